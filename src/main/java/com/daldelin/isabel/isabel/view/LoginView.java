/*
 * Message sending and login each have a success and an error callback. Only the login error
 * carries a Throwable, while onMessageErrorResult takes no argument.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.LoginBean;

/**
 * Verification-code and login results of LoginPresenter.
 */
public interface LoginView extends BaseView {
    void onMessageSuccessResult(BaseResponse response);

    void onMessageErrorResult();

    void onLoginSuccessResult(LoginBean loginBean);

    void onLoginErrorResult(Throwable throwable);
}
