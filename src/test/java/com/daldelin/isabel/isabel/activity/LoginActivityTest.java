/*
 * Checks the SMS-code sign-in screen under Robolectric against the stub ApiServer. Asking for a
 * code starts a 60-second countdown on the code button. A matching code stores the token, phone
 * and account id in preferences, finishes the screen and opens the home. An empty phone or a wrong
 * code is refused. The last test pins the rule that the login button is enabled only with an
 * 11-character phone and a 6-character code.
 */
package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.base.ConstantInfo;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Eleven digits, the phone length the login button needs.
     */
    private static final String PHONE = "13900000003";

    @Test
    public void smsCodeSignsInAndTheHomeShowsThePhone() throws Exception {
        ApiServer server = StandIn.server();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.activity_login_layout_username.setText(PHONE);
        a.activity_login_layout_verification_code.performClick();
        StandIn.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The countdown starts at 60s with the button disabled, so no second code can be asked for
        // meanwhile.
        assertEquals("60s", a.activity_login_layout_verification_code.getText().toString());
        assertFalse(a.activity_login_layout_verification_code.isEnabled());
        // Advances the main looper's clock by 60 seconds so the countdown runs out without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", a.activity_login_layout_verification_code.getText().toString());
        assertTrue(a.activity_login_layout_verification_code.isEnabled());

        // Uses the code the server issued for this phone, as the user would read it from the SMS.
        a.activity_login_layout_password.setText(server.codeFor(PHONE));
        a.activity_login_layout_login_tv.performClick();
        // A successful sign-in finishes the login screen.
        StandIn.await(a::isFinishing);
        Context context = RuntimeEnvironment.getApplication();
        ConstantInfo prefs = ConstantInfo.getInstance();
        assertFalse(prefs.getPreValueByKey(context, "user_token", "").isEmpty());
        assertEquals(PHONE, prefs.getPreValueByKey(context, "user_phone", ""));
        // The account signed in here has id 1.
        assertEquals(1L, prefs.getPreValueByKeyLong(context, "user_accountId", -1));

        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Starts the home from the same intent so its phone line can be checked against the stored
        // phone.
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, home.activity_main_username.getVisibility());
        assertEquals("用户手机号：" + PHONE, home.activity_main_username.getText().toString());
    }

    @Test
    public void emptyPhoneAndWrongCodeAreRefused() throws Exception {
        ApiServer server = StandIn.server();
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        a.activity_login_layout_verification_code.performClick();
        // Only posted main-thread work is run; the empty phone is refused without waiting on the
        // server.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // The button stays enabled, so no countdown started.
        assertTrue(a.activity_login_layout_verification_code.isEnabled());

        a.activity_login_layout_username.setText(PHONE);
        a.activity_login_layout_verification_code.performClick();
        // Waits until the server has issued a code so that it can be altered below.
        StandIn.await(() -> server.codeFor(PHONE) != null);
        String code = server.codeFor(PHONE);
        // Changes the first digit so the code is always wrong: 482913 is sent as 982913, and
        // 912345 as 012345.
        a.activity_login_layout_password.setText((code.charAt(0) == '9' ? "0" : "9") + code.substring(1));
        a.activity_login_layout_login_tv.performClick();
        StandIn.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
        // The refused code stored no token.
        assertEquals("", ConstantInfo.getInstance().getPreValueByKey(a, "user_token", ""));
    }

    @Test
    public void loginIsEnabledOnlyAtElevenAndSixCharacters() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(a.activity_login_layout_login_tv.isEnabled());
        a.activity_login_layout_username.setText(PHONE);
        a.activity_login_layout_password.setText("12345");
        // A five-character code is one short.
        assertFalse(a.activity_login_layout_login_tv.isEnabled());
        a.activity_login_layout_password.setText("123456");
        assertTrue(a.activity_login_layout_login_tv.isEnabled());
        // A ten-digit phone disables the button again even with a six-character code.
        a.activity_login_layout_username.setText("1390000000");
        assertFalse(a.activity_login_layout_login_tv.isEnabled());
    }
}
