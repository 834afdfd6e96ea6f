/*
 * Drives the registration detail page's pay row under Robolectric against the stub ApiServer and
 * checks the three outcomes of a tap: a paid entry creates an order and asks for its pay
 * parameters, a WeChat pay result read on resume decides whether the page moves on, and a free
 * branch skips payment. Each test first signs a player up through detailOfPlayerIn, which keeps
 * the new player's id in playerId for the later asserts. deliverPayResult is called while the
 * detail controller is paused, and the result is then read when the controller resumes.
 */
package com.daldelin.isabel.isabel.activity;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InformationDetailPayTest {

    private Application app;
    private ApiServer server;
    /**
     * Id the server gave the player signed up in detailOfPlayerIn; order fields and intent extras
     * are compared against it.
     */
    private long playerId;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
    }

    /** Signs in and signs up a player in the given branch; the detail page then shows its pay row. */
    private ActivityController<InformationDetailActivity> detailOfPlayerIn(long branchId) throws Exception {
        String token = StandIn.login(app, server, "13800000006");
        // The branch id decides the fee the page shows: in these tests branch 1 shows a fee of
        // 180.0 and branch 2 shows free entry.
        StandIn.call("POST", "ysb/ysb/addPlayer", "competitionId=1&competitionBranchId=" + branchId
                + "&competitionTypeId=1&playerName=" + StandIn.enc("李四") + "&playerSex=1", token);
        // Reads the first stored player, so this sign-up has to be the only player on the server.
        playerId = server.players().get(0).get("id").getAsLong();
        ActivityController<InformationDetailActivity> controller =
                Robolectric.buildActivity(InformationDetailActivity.class,
                        new Intent().putExtra("diff", 5L).putExtra("registrationEnd", "2026-12-31")).setup();
        InformationDetailActivity activity = controller.get();
        // The fee row is filled after a server round trip, so the helper waits for it to have text
        // before any test reads it.
        StandIn.await(() -> activity.activity_infomation_detail_layout_money.getText().length() > 0);
        return controller;
    }

    /** The payment screen as WeChat would open it, handed the given result. */
    private void deliverPayResult(int errCode) {
        // Builds the entry activity directly and calls onResp itself; the assert checks that the
        // entry screen closes after the result.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payTapMakesTheOrderThenAsksForItsPayParameters() throws Exception {
        InformationDetailActivity activity = detailOfPlayerIn(1).get();
        assertEquals("报名费：¥180.0", activity.activity_infomation_detail_layout_money.getText().toString());

        tap(activity.activity_registration_information_layout_pay);
        // The tap shows a pay popup, which is the application's latest popup window.
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        tap(popup.getContentView().findViewById(R.id.popup_window_pay_layout_open_tv));
        // Choosing the open option dismisses the popup before the order is made.
        assertFalse(popup.isShowing());

        // payRequests appears on the stored order only after the app has asked for its pay
        // parameters, so waiting for it covers both server calls.
        StandIn.await(() -> !server.orders().isEmpty() && server.orders().get(0).has("payRequests"));
        JsonObject order = server.orders().get(0);
        assertEquals(playerId, order.get("playerId").getAsLong());
        assertEquals(1, order.get("orderType").getAsInt());
        assertEquals(1, order.get("competitionBranchId").getAsLong());
        // The shown fee of 180.0 reaches the order as a two-decimal string, 180.00.
        assertEquals("180.00", order.get("commission").getAsString());
        // Exactly one pay-parameter request was made for this order.
        assertEquals(1, order.get("payRequests").getAsInt());
        // With no WeChat app the PayReq is not sent: the order stays unpaid and nothing moves on.
        StandIn.await(() -> "无法打开微信支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(order.get("paid").getAsBoolean());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void onlyAPaidResultMovesTheDetailPageOnToTheVideoScreen() throws Exception {
        ActivityController<InformationDetailActivity> controller = detailOfPlayerIn(1);
        // Makes the order directly against the server, with no token, so the test has an order
        // number to mark paid without going through the popup.
        String orderNo = StandIn.call("POST", "ysb/ysb/insertYsbOrder", "playerId=" + playerId
                + "&orderType=1&competitionBranchId=1&payPrice=180.0", null)
                .getAsJsonObject("data").get("orderno").getAsString();

        // Cancelled in WeChat: the result is read once on resume and the page stays.
        controller.pause();
        deliverPayResult(BaseResp.ErrCode.ERR_USER_CANCEL);
        controller.resume();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // The cancelled result leaves the PAY preference at false.
        assertFalse(ConstantInfo.getInstance().getPreValueByKey(app, "PAY", false));

        // Paid: the test's own result and the billing stand-in's mark.
        controller.pause();
        deliverPayResult(BaseResp.ErrCode.ERR_OK);
        server.markPaid(orderNo);
        controller.resume();
        // On resume the page starts the video screen, passing the player id as resultId and the
        // diff it was opened with.
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(InformationVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(playerId, next.getLongExtra("resultId", -1));
        assertEquals(5, next.getLongExtra("diff", -1));
    }

    @Test
    public void freeEntryGoesStraightToTheVideoScreen() throws Exception {
        // Branch 2 is shown as free.
        InformationDetailActivity activity = detailOfPlayerIn(2).get();
        assertEquals("免费", activity.activity_infomation_detail_layout_money.getText().toString());

        tap(activity.activity_registration_information_layout_pay);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(InformationVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(playerId, next.getLongExtra("resultId", -1));
        assertEquals(5, next.getLongExtra("diff", -1));
        // A free entry never creates an order.
        assertTrue(server.orders().isEmpty());
    }
}
