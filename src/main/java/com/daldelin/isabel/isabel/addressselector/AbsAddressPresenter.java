package com.daldelin.isabel.isabel.addressselector;

import android.content.Context;

import com.daldelin.isabel.isabel.base.BaseView;

/**
 * Base of the address presenter: the constructor only keeps the context (it may be null),
 * onCreate builds the addressManager and attachView sets the view results go to.
 */
public abstract class AbsAddressPresenter {
    protected Context context;
    protected AddressManager addressManager;
    protected BaseView mBaseView;

    public AbsAddressPresenter(Context context) {
        this.context = context;
    }

    public void onCreate() {
        // addressManager is null until this runs, so it must be called before any address request.
        addressManager = new AddressManager(context);
    }

    public void attachView(BaseView baseView) {
        // mBaseView stays null until a view is attached.
        mBaseView = baseView;
    }
}
