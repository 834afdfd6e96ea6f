package com.daldelin.isabel.isabel.wxpay;

import android.content.Context;
import android.text.TextUtils;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.http.DataManager;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信支付：asks the server for the order's pay parameters and sends them to WeChat as a PayReq.
 * WeChat reports the outcome to wxapi.WXPayEntryActivity. With no WeChat app installed sendReq
 * sends nothing, so the order stays unpaid.
 */
public class PayWechat {
    private final Context context;
    private final String appId;
    private final IWXAPI api;

    public PayWechat(Context context) {
        this.context = context;
        // The app id is a setting (R.string.wx_app_id), left empty in this project.
        this.appId = context.getString(R.string.wx_app_id);
        // Registration is a separate step, done by the caller through registerApp.
        this.api = WXAPIFactory.createWXAPI(context, appId);
    }

    public boolean registerApp() {
        return api.registerApp(appId);
    }

    /**
     * @param orderNo the order made by insertYsbOrder
     * @param price   the order's amount, as the order bean gives it
     */
    public void payInfo(String orderNo, String price) {
        // The price arrives as text; a null or unreadable one shows a toast and sends no request.
        double money;
        try {
            money = Double.parseDouble(price);
        } catch (NumberFormatException | NullPointerException e) {
            ConstantInfo.getInstance().showToast(context, "订单金额有误");
            return;
        }
        // The request runs on the io scheduler; results come back on the main thread, where the
        // toasts and sendReq run.
        new DataManager(context).wxPay(orderNo, money)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<OrderResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<OrderResult> response) {
                        // A response without data counts as a failure even when the call itself
                        // succeeded.
                        if (response != null && response.getData() != null) {
                            pay(response.getData());
                        } else {
                            ConstantInfo.getInstance().showToast(context, "获取支付信息失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ConstantInfo.getInstance().showToast(context, e.getLocalizedMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void pay(OrderResult result) {
        PayReq req = new PayReq();
        // The server's appid is used when present; an empty one falls back to the configured id.
        req.appId = TextUtils.isEmpty(result.getAppid()) ? appId : result.getAppid();
        req.partnerId = result.getPartnerid();
        req.prepayId = result.getPrepayid();
        req.packageValue = result.getPackageValue();
        req.nonceStr = result.getNoncestr();
        req.timeStamp = result.getTimestamp();
        req.sign = result.getSign();
        // false means nothing reached WeChat, so WXPayEntryActivity will not open for this order.
        if (!api.sendReq(req)) {
            ConstantInfo.getInstance().showToast(context, "无法打开微信支付");
        }
    }
}
