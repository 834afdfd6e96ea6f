/*
 * Detail and order results arrive through separate methods. Both requests share onErrorResult,
 * which carries only the Throwable.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.OrderBean;

/**
 * Player-detail and order results of InformationDetailPresenter.
 */
public interface InformationDetailView extends BaseView {
    void onInfoDetailResult(InfoDetailBean infoDetailBean);

    void onErrorResult(Throwable e);

    void onOrderResult(OrderBean orderBean);
}
