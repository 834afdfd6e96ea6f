package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void eachLoginScreenLinkOpensItsAgreementPage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TeacherLoginActivity teacher = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        openLinks(login, login.activity_login_layout_agreement_tv, "艺赛宝隐私协议", "用户使用协议");
        openLinks(teacher, teacher.activity_teacher_login_layout_agree, "服务协议", "隐私政策");
    }

    /** Each link covers its 《title》 and opens AgreementActivity with that title and a page; back closes it. */
    private static void openLinks(Activity screen, TextView text, String... titles) {
        Spanned spanned = (Spanned) text.getText();
        // Spans are matched to titles by index, so the screen must attach its links in the same
        // order as the titles are listed here.
        ClickableSpan[] links = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(titles.length, links.length);
        for (int i = 0; i < titles.length; i++) {
            ClickableSpan link = links[i];
            assertEquals("《" + titles[i] + "》",
                    spanned.subSequence(spanned.getSpanStart(link), spanned.getSpanEnd(link)).toString());
            link.onClick(text);
            // getNextStartedActivity takes the intent off the shadow's queue, so each loop pass
            // sees only the one started by its own click.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            assertEquals(AgreementActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(titles[i], intent.getStringExtra("title"));

            AgreementActivity page = Robolectric.buildActivity(AgreementActivity.class, intent).setup().get();
            assertEquals(titles[i], page.include_header_layout_title.getText().toString());
            assertTrue(intent.getStringExtra("url").startsWith("http://"));
            // Reads the last URL the shadow WebView was asked to load.
            assertEquals(intent.getStringExtra("url"), shadowOf(page.webView).getLastLoadedUrl());
            page.findViewById(R.id.activity_header_back).performClick();
            // Idling runs any work the back click posted before isFinishing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isFinishing());
        }
    }
}
