/*
 * Tests the home screen under Robolectric. It checks that the views are bound through the base
 * activity, that the match served by the stub ApiServer appears in the texts, status icon, WebView
 * and banner, and that the main button routes by sign-in and sign-up state. A sign-in or sign-up
 * made while the home is stopped takes effect when the home resumes, which the tests drive through
 * ActivityController lifecycle calls. The match loads asynchronously, so the tests wait for the
 * match name to be filled before reading it.
 */
package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.bean.MatchBean;
import com.daldelin.isabel.isabel.presenter.MainPresenter;
import com.daldelin.isabel.isabel.utils.MyWebViewClient;
import com.daldelin.isabel.isabel.view.MainView;
import com.youth.banner.adapter.BannerAdapter;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIsCreatedThroughBaseActivityWithItsViewsBound() {
        // No server is prepared here; only view binding is checked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // BaseActivity inflated bindLayoutId() and ButterKnife bound it in initContentView.
        assertSame(activity.findViewById(R.id.activity_main_btn), activity.activity_main_btn);
        // Each of these fields was bound to a view.
        assertNotNull(activity.activity_main_webview);
        assertNotNull(activity.activity_main_banner);
        assertNotNull(activity.activity_main_match_name);
        assertNotNull(activity.activity_main_match_status_iv);
        assertNotNull(activity.activity_main_match_status_tv);
        assertNotNull(activity.activity_main_rigistration);
        assertNotNull(activity.activity_main_competition);
        assertNotNull(activity.activity_main_sponsor_name);
        assertNotNull(activity.activity_main_username);
    }

    @Test
    public void homeShowsTheServedMatch() throws Exception {
        // The returned server is not needed in this test.
        StandIn.server();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = controller.get();
        StandIn.await(() -> a.activity_main_match_name.getText().length() > 0);

        assertEquals("青少年器乐与声乐展演", a.activity_main_match_name.getText().toString());
        assertEquals("报名时间：2024-01-01-2030-12-31", a.activity_main_rigistration.getText().toString());
        assertEquals("比赛时间：2031-01-10-2031-01-20", a.activity_main_competition.getText().toString());
        assertEquals("主办方:  市青少年音乐协会", a.activity_main_sponsor_name.getText().toString());
        // Worked out at run time because the day count depends on today's date.
        long days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 12, 31));
        assertEquals("报名中，距离报名结束还有" + days + "天", a.activity_main_match_status_tv.getText().toString());
        assertEquals("立即报名", a.activity_main_btn.getText().toString());
        // The status icon is identified by the drawable resource it was created from.
        assertEquals(R.drawable.activity_infomation_detail_layout_hrader_bg,
                shadowOf(a.activity_main_match_status_iv.getDrawable()).getCreatedFromResId());
        // No one is signed in yet, so the phone line is hidden.
        assertEquals(View.GONE, a.activity_main_username.getVisibility());

        WebView web = a.activity_main_webview;
        assertEquals("http://www.example/match/1", shadowOf(web).getLastLoadedUrl());
        // A link in the page opens in the same WebView.
        assertTrue(shadowOf(web).getWebViewClient() instanceof MyWebViewClient);
        // shouldOverrideUrlLoading returns true and loads the link itself, which the last loaded
        // url confirms.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://www.example/rules"));
        assertEquals("http://www.example/rules", shadowOf(web).getLastLoadedUrl());

        BannerAdapter<?, ?> banner = (BannerAdapter<?, ?>) a.activity_main_banner.getAdapter();
        // The server provides one banner image.
        assertEquals(1, banner.getRealCount());
        assertEquals("http://images.example/match/1.jpg", banner.getData(0));

        // Signed in while the home is stopped (its banner stopped): the phone line shows on resume.
        controller.pause().stop();
        // Signing in stores the phone in preferences, which the home reads again when it resumes.
        StandIn.login(RuntimeEnvironment.getApplication(), StandIn.server(), "13800000002");
        controller.restart().start().resume();
        assertEquals(View.VISIBLE, a.activity_main_username.getVisibility());
        assertEquals("用户手机号：13800000002", a.activity_main_username.getText().toString());

        // The presenter asks for the match it is given: the stand-in has no match 2.
        MainPresenter presenter = new MainPresenter(a);
        // Built by hand on the activity, separate from the home's own presenter, so its callback
        // can be swapped for the recorder below.
        presenter.onCreate();
        // A one-slot array lets the anonymous callback record its outcome.
        Object[] result = new Object[1];
        presenter.attachView(new MainView() {
            @Override
            public void onSuccessResult(MatchBean matchBean) {
                result[0] = matchBean;
            }

            @Override
            public void onErrorResult() {
                result[0] = "error";
            }
        });
        // No match 2 is served, so the presenter reports onErrorResult.
        presenter.getMatchDeatil(2L, "-1");
        StandIn.await(() -> result[0] != null);
        assertEquals("error", result[0]);
    }

    @Test
    public void homeButtonRoutesByTokenAndPlayStatus() throws Exception {
        ApiServer server = StandIn.server();
        Context context = RuntimeEnvironment.getApplication();

        MainActivity guest = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandIn.await(() -> guest.activity_main_match_name.getText().length() > 0);
        guest.activity_main_btn.performClick();
        // A guest is sent to login with no extras.
        Intent next = shadowOf(guest).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras() == null || next.getExtras().isEmpty());

        // Signed in but not yet signed up, this account is sent to registration with playStatus 1.
        String token = StandIn.login(context, server, "13800000001");
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity newcomer = controller.get();
        StandIn.await(() -> newcomer.activity_main_match_name.getText().length() > 0);
        newcomer.activity_main_btn.performClick();
        next = shadowOf(newcomer).getNextStartedActivity();
        assertEquals(RegistrationInformationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("from", 0));
        assertEquals(1L, next.getLongExtra("matchId", 0));
        // diff is the number of days from today to the registration end, the same count shown in
        // the status text.
        assertEquals(ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2030, 12, 31)), next.getLongExtra("diff", -9));
        assertEquals("2030-12-31", next.getStringExtra("registrationEnd"));
        assertEquals(1, next.getIntExtra("playStatus", 0));

        // Signed up meanwhile: the resumed home reloads, gets playStatus 2 and manages the registration.
        StandIn.call("POST", "ysb/ysb/addPlayer", "playerName=" + StandIn.enc("张三"), token);
        // Stopping and resuming the same home makes it reload the match.
        controller.pause().stop().restart().start().resume();
        StandIn.await(() -> "报名管理".equals(newcomer.activity_main_btn.getText().toString()));
        newcomer.activity_main_btn.performClick();
        next = shadowOf(newcomer).getNextStartedActivity();
        assertEquals(InformationDetailActivity.class.getName(), next.getComponent().getClassName());
        // playStatus 2 now routes the button to the detail page.
        assertEquals(2, next.getIntExtra("playStatus", 0));
        // Runs ButterKnife's posted re-enable, which a later test's clicks would otherwise wait for.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
