/*
 * Each of the three levels comes through its own success method with the same DataBean list type,
 * so the implementer tells levels apart by which method is called.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.addressselector.AddressProviceBean;
import com.daldelin.isabel.isabel.base.BaseView;

import java.util.List;

/**
 * Province, city and area lists of AddressPresenter.
 */
public interface AddressView extends BaseView {
    void onProviceSuccessResult(List<AddressProviceBean.DataBean> result);

    void onCitySuccessResult(List<AddressProviceBean.DataBean> result);

    void onAreaSuccessResult(List<AddressProviceBean.DataBean> result);

    void onErrorResult(Throwable e);
}
