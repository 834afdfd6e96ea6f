package com.daldelin.isabel.isabel.base;

import android.content.Context;

import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.http.DataManager;

/**
 * Base of the presenters. Presenters are built in field initialisers, before the activity is
 * attached, so the constructor only keeps the context; onCreate builds the DataManager and
 * attachView sets the view that results are reported to.
 */
public abstract class AbsPresenter {
    protected Context context;
    protected DataManager manager;
    protected BaseView mBaseView;
    protected BaseResponse mBaseResponse;

    public AbsPresenter(Context context) {
        this.context = context;
    }

    public void onCreate() {
        // manager is null until this runs, so it must be called before any request.
        manager = new DataManager(context);
    }

    public void attachView(BaseView baseView) {
        // Results have nowhere to go until a view is attached.
        mBaseView = baseView;
    }
}
