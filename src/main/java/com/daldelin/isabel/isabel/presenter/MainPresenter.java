/*
 * Fetches the detail of one match for a given account and gives it to a MainView. The request runs
 * on the io scheduler and calls back on the Android main thread. onNext pulls the match out of the
 * response's HomeBean, and onComplete hands it to the view, while an error calls onErrorResult
 * without any details.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.base.AbsPresenter;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.HomeBean;
import com.daldelin.isabel.isabel.bean.MatchBean;
import com.daldelin.isabel.isabel.view.MainView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MainPresenter extends AbsPresenter {
    private MatchBean mMatchBean;
    private MainView mainView;

    public MainPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Reads mBaseView only after super.attachView has run, and throws ClassCastException if
        // the view does not implement MainView.
        mainView = (MainView) mBaseView;
    }

    public void getMatchDeatil(long matchId, String accountId) {
        manager
                .getMatchDeatil(matchId, accountId)

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<HomeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<HomeBean> response) {
                        if (response != null) {
                            // Only the response itself is null-checked, so getData() must be
                            // non-null or the call to getMatch() throws NullPointerException. Only
                            // the match part of the HomeBean is kept.
                            mMatchBean = response.getData().getMatch();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mainView != null) {
                            mainView.onErrorResult();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mainView != null) {
                            // mMatchBean persists between calls, so a stream that completes
                            // without an item reports the previous match, or null.
                            mainView.onSuccessResult(mMatchBean);
                        }
                    }
                });


    }
}
