package com.daldelin.isabel.isabel.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调：WeChat opens this screen with the pay result. It stores PAY (a result came) and
 * PAYCODE (non-empty only when paid) for InformationDetailActivity to read on resume, then closes.
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built from the same setting, R.string.wx_app_id, as PayWechat.
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the intent handled when the open screen gets
        // another result.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // handleIntent calls onResp for a WeChat result; anything else is not WeChat's and closes.
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay results are stored; other response types just close the screen.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            ConstantInfo.getInstance().setPreValueByKey(this, "PAY", true);
            // ERR_OK is stored as its String.valueOf text; a cancel or failure stores "".
            ConstantInfo.getInstance().setPreValueByKey(this, "PAYCODE",
                    resp.errCode == BaseResp.ErrCode.ERR_OK ? String.valueOf(resp.errCode) : "");
        }
        finish();
    }
}
