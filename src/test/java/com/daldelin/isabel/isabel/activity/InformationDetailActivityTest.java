/*
 * Drives InformationDetailActivity against the shared ApiServer, which StandIn.server() resets to
 * its seed state before each test. Each test signs a player up over HTTP with a logged-in token
 * and then opens the screen. detail() waits until the asynchronous load has filled the sign-up
 * number. The first test checks every shown field, the pay row and the entries list for an unpaid
 * player while registration is open. The second test first places and marks an order as paid, and
 * checks the submit row, the closed header card and the intent that the submit row starts.
 */
package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.daldelin.isabel.isabel.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class InformationDetailActivityTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
    }

    /** Signs the token's account up in 华东赛区 / 钢琴组 (fee 180) with the given entries. */
    static void signUp(String token, String entries) throws Exception {
        // Alternating keys and values: even indexes are form field names and the odd index after
        // each is that field's value.
        String[] f = {"competitionId", "1", "competitionName", "华东赛区", "competitionBranchId", "1",
                "competitionBranchName", "钢琴组", "competitionTypeId", "1", "competitionTypeName", "个人",
                "playerPictureUrl", "http://images.example/avatar/a.jpg", "playerName", "张三", "playerSex", "1",
                "playerPhone", "13900000003", "playerIdCard", "440106201001010011", "playerBirthday", "2010-01-01",
                "playerProvinceCode", "440000", "playerProvinceName", "广东省", "playerCityCode", "440100",
                "playerCityName", "广州市", "playerAreaCode", "440106", "playerAreaName", "天河区",
                "playerAddress", "天河路2号", "playerEntries", entries, "instructorName", "钱老师",
                "instructorPhone", "13900000004", "selectionUnit", "少年宫"};
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < f.length; i += 2) {
            // Every value is URL-encoded and pairs are joined with '&', with no separator before
            // the first. For example, the form begins "competitionId=1&competitionName=" followed
            // by the encoded name.
            form.append(i == 0 ? "" : "&").append(f[i]).append('=').append(StandIn.enc(f[i + 1]));
        }
        StandIn.call("POST", "ysb/ysb/addPlayer", form.toString(), token);
    }

    static InformationDetailActivity detail(Intent intent) throws Exception {
        InformationDetailActivity a = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
        // setup() only starts the load. Waiting, for at most 10 s, for the sign-up number to be
        // non-empty ensures the server's detail has reached the views before any assertion.
        StandIn.await(() -> a.activity_infomation_detail_layout_sign_up_num.getText().length() > 0);
        return a;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void detailShowsEveryFieldOfTheAccountsPlayer() throws Exception {
        signUp(StandIn.login(app, server, "13800000007"), "梁祝,卡门,流浪者之歌");
        // diff 30 with playStatus 2 is what selects the open-registration header card and its
        // "30天" countdown checked below.
        InformationDetailActivity a = detail(new Intent().putExtra("diff", 30L)
                .putExtra("registrationEnd", "2030-12-31").putExtra("playStatus", 2));
        String[] shown = {"sign_up_num", "BM000001", "competition_name", "华东赛区", "branch_name", "钢琴组",
                "type_name", "个人", "player_name", "张三", "player_gender", "男", "player_number", "13900000003",
                "player_card", "440106201001010011", "player_birthday", "2010-01-01", "player_area", "广东省,广州市,天河区",
                "address", "天河路2号", "teacher_name", "钱老师", "teacher_phone", "13900000004", "company", "少年宫",
                // An unpaid player in a paid branch: the branch's fee.
                "money", "报名费：¥180.0",
                // Signed up while registration is open.
                "header_cv_title", "正在报名", "header_cv_end_time", "距离报名结束还有30天",
                "header_cv_desc", "您的参赛资料已提交，报名时间结束前仍可修改\n截止时间：2030-12-31"};
        for (int i = 0; i < shown.length; i += 2) {
            // Builds each view id from the shared prefix plus the suffix in the array. A suffix
            // with no matching id gives 0, findViewById returns null, and the test fails with a
            // NullPointerException rather than an assertion.
            int id = a.getResources().getIdentifier("activity_infomation_detail_layout_" + shown[i], "id", a.getPackageName());
            // The suffix is passed as the assertion message, so a mismatch names the field.
            assertEquals(shown[i], shown[i + 1], text((TextView) a.findViewById(id)));
        }
        assertEquals("确认报名并支付", text(a.activity_registration_information_layout_pay));
        assertEquals(View.VISIBLE, a.activity_infomation_detail_layout_pay_ll.getVisibility());
        assertEquals(View.GONE, a.activity_registration_information_layout_submit.getVisibility());
        // One entries row per comma-separated title.
        RecyclerView rv = a.activity_infomation_detail_layout_entries_rv;
        // RecyclerView creates its rows only during layout, so it is measured and laid out at a
        // fixed 1000×3000 before the rows are counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        // The three comma-separated entries give three rows, and row 1 holds the second title.
        assertEquals(3, rv.getChildCount());
        assertEquals("卡门", text((TextView) rv.getChildAt(1)));
    }

    @Test
    public void aPaidPlayerGetsTheSubmitRowToTheVideoScreenAndAnEndedSignUpItsCard() throws Exception {
        signUp(StandIn.login(app, server, "13800000007"), "梁祝");
        // Takes the first player the server lists, and relies on it being the one just signed up
        // after the reset.
        long id = server.players().get(0).get("id").getAsLong();
        String orderNo = StandIn.call("POST", "ysb/ysb/insertYsbOrder", "playerId=" + id
                + "&orderType=1&competitionBranchId=1&payPrice=180.0", null)
                .getAsJsonObject("data").get("orderno").getAsString();
        // Marked paid before the screen opens, so the detail load already sees a paid order.
        server.markPaid(orderNo);
        // No diff extra is passed, which selects the closed sign-up card whatever the play status.
        InformationDetailActivity a = detail(new Intent());

        assertEquals(View.GONE, a.activity_infomation_detail_layout_pay_ll.getVisibility());
        assertEquals(View.VISIBLE, a.activity_registration_information_layout_submit.getVisibility());
        // No diff (the sign-up time is over): the closed card, whatever the status.
        assertEquals("报名结束", text(a.activity_infomation_detail_layout_header_cv_title));

        // StandIn.tap idles after the click, so the debouncing listener's re-enable post runs
        // inside the test.
        StandIn.tap(a.activity_registration_information_layout_submit);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationVideoActivity.class.getName(), next.getComponent().getClassName());
        // The -1 default makes a missing resultId extra fail the assertion instead of matching by
        // chance.
        assertEquals(id, next.getLongExtra("resultId", -1));
    }
}
