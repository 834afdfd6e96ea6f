/*
 * Delivers one MatchBean on success. onErrorResult takes no argument, so the cause of a failure is
 * not passed on.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.MatchBean;

/**
 * Match-detail results of MainPresenter.
 */
public interface MainView extends BaseView {
    void onSuccessResult(MatchBean matchBean);

    void onErrorResult();
}
