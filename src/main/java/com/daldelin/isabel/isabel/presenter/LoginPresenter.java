/*
 * Runs a phone login flow for a LoginView: sendMessage asks the server for a verification code for
 * a phone number, and login submits the phone together with that code. Both requests run on the io
 * scheduler and call back on the Android main thread. onNext stores the result, onComplete hands
 * it to the view, and each method sends failures to its own error callback. The code result is
 * kept in mBaseResponse, a field inherited from the base presenter, and the login data is kept in
 * mLoginBean.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.base.AbsPresenter;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.LoginBean;
import com.daldelin.isabel.isabel.view.LoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class LoginPresenter extends AbsPresenter {
    private LoginView loginView;
    private LoginBean mLoginBean;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Reads mBaseView only after super.attachView has run, and throws ClassCastException if
        // the view does not implement LoginView.
        loginView = (LoginView) mBaseView;
    }

    public LoginPresenter(Context context) {
        super(context);
    }

    /**
     * 验证码
     *
     * @param phone
     */
    public void sendMessage(String phone) {
        manager.sendMessage(phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null) {
                            // Writes the inherited mBaseResponse, so this response is the value
                            // the base class holds afterwards.
                            mBaseResponse = response;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loginView != null) {
                            // The view is told only that sending failed. The Throwable is not
                            // passed on, unlike in login's error path.
                            loginView.onMessageErrorResult();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.onMessageSuccessResult(mBaseResponse);
                        }
                    }
                });
    }

    /**
     * 登录
     *
     * @param phone
     * @param verCode
     */
    public void login(String phone, String verCode) {
        manager.login(phone, verCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<LoginBean> response) {
                        if (response != null) {
                            // mLoginBean keeps the last login data. A completion with no item
                            // reports the previous value, or null on the first attempt.
                            mLoginBean = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loginView != null) {
                            loginView.onLoginErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (loginView != null) {
                            loginView.onLoginSuccessResult(mLoginBean);
                        }
                    }
                });
    }

}
