/*
 * Loads the three levels of an address picker through addressManager: provinces, then cities for a
 * province code, then areas for a city code. Each level is reported to an AddressView. Each
 * request runs off the main thread and calls back on the Android main thread. onNext stores the
 * response's data list in the field for that level, and onComplete hands that field to the view.
 * An error goes to onErrorResult instead, and then onComplete is not called. attachView has to run
 * before the requests for results to reach a view, because every callback skips the view while it
 * is null.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.addressselector.AbsAddressPresenter;
import com.daldelin.isabel.isabel.addressselector.AddressProviceBean;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.view.AddressView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressPresenter extends AbsAddressPresenter {
    /**
     * Each list starts empty and keeps the last result between calls. A request that completes
     * without emitting an item therefore hands the view the previous list, or the empty one.
     */
    private List<AddressProviceBean.DataBean> proviceList = new ArrayList<>();
    private List<AddressProviceBean.DataBean> cityList = new ArrayList<>();
    private List<AddressProviceBean.DataBean> areaList = new ArrayList<>();

    private AddressView addressView;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Reads mBaseView only after super.attachView has run, and throws ClassCastException if
        // the view does not implement AddressView.
        addressView = (AddressView) mBaseView;
    }

    public AddressPresenter(Context context) {
        super(context);
    }

    public void getProvinces() {
        addressManager.getProvinces()
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressProviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressProviceBean response) {
                        if (response != null) {
                            // A null getData() replaces the list with null, and onComplete then
                            // passes that null to the view.
                            proviceList = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addressView != null) {
                            addressView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (addressView != null) {
                            addressView.onProviceSuccessResult(proviceList);
                        }
                    }
                });
    }

    public void getCity(String provinceCode) {
        // Same flow as getProvinces, with the province code passed through to the manager; the
        // result lands in cityList and reaches onCitySuccessResult.
        addressManager.getCity(provinceCode)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressProviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressProviceBean response) {
                        if (response != null) {
                            cityList = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addressView != null) {
                            addressView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (addressView != null) {
                            addressView.onCitySuccessResult(cityList);
                        }
                    }
                });
    }

    public void getArea(String cityCode) {
        // Same flow again for the areas under cityCode, ending in areaList and
        // onAreaSuccessResult.
        addressManager.getArea(cityCode)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<AddressProviceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AddressProviceBean response) {
                        if (response != null) {
                            areaList = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (addressView != null) {
                            addressView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (addressView != null) {
                            addressView.onAreaSuccessResult(areaList);
                        }
                    }
                });
    }




}
