/*
 * Drives a player detail screen: it fetches a player's info by account id, places an order, and
 * reports both results to an InformationDetailView. Each request runs on a background scheduler
 * and calls back on the Android main thread. onNext stores the response's data in a field, and
 * onComplete passes that field to the view, while an error goes to onErrorResult. The two requests
 * write separate fields, so their results do not overwrite each other.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.base.AbsPresenter;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.OrderBean;
import com.daldelin.isabel.isabel.view.InformationDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InformationDetailPresenter extends AbsPresenter {

    private InformationDetailView informationDetailView;

    private List<CompetitionBean.CompetitionListBean> competitionList = new ArrayList<>();
    private List<CompetitionBranchBean.CompetitionBrachListBean> brachListBeans = new ArrayList<>();
    private List<CompetitionTypeBean.CompetitionTypeListBean> typeListBeans = new ArrayList<>();

    /**
     * Each field holds the data of the last response and survives between calls. A stream that
     * completes without an item therefore reports the previous value, or null if there has been
     * none.
     */
    private OrderBean orderBean;
    private InfoDetailBean infoDetailBean;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Casts the view passed in, so a view that does not implement InformationDetailView throws
        // ClassCastException here.
        informationDetailView = (InformationDetailView) baseView;
    }

    public InformationDetailPresenter(Context context) {
        super(context);
    }

    public void getPlayerInfoByAccountId(String accountId) {
        manager.getPlayerInfoByAccountId(accountId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<InfoDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<InfoDetailBean> response) {
                        if (response != null) {
                            infoDetailBean = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (informationDetailView != null) {
                            informationDetailView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (informationDetailView != null) {
                            informationDetailView.onInfoDetailResult(infoDetailBean);
                        }
                    }
                });
    }

    /**
     * Passes the player id, order type, competition branch id and price to the manager as given;
     * the created order comes back through onOrderResult.
     */
    public void insertYsbOrder(long playerId, int orderType, long competitionBranchId, double payPrice) {
        manager.insertYsbOrder(playerId, orderType, competitionBranchId, payPrice)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse<OrderBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<OrderBean> orderBeanResponse) {
                        if (orderBeanResponse != null) {
                            orderBean = orderBeanResponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (informationDetailView != null) {
                            informationDetailView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (informationDetailView != null) {
                            informationDetailView.onOrderResult(orderBean);
                        }
                    }
                });
    }


}
