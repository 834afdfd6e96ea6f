package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.daldelin.isabel.isabel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherIsCreatedThroughBaseActivityWithItsViewsBound() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // BaseActivity inflated bindLayoutId() and ButterKnife bound it in initContentView.
        assertSame(activity.findViewById(R.id.activity_main_btn), activity.activity_main_btn);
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
}
