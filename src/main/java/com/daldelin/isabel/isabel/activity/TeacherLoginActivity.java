/*
 * Shows the agreement text with its first two bracketed titles made tappable, each opening
 * AgreementActivity with its own title and page address, and sends the submit button to
 * TeacherViedoSubmitActivity. initViews builds the spans on a SpannableStringBuilder, and the
 * TextView needs LinkMovementMethod for the spans to receive taps.
 */
package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;

/**
 *
 * 功能：指导老师登录界面
 */
public class TeacherLoginActivity extends BaseActivity {

    @BindView(R.id.activity_teacher_login_layout_agree)
    TextView activity_teacher_login_layout_agree;

    private String agreement = "您可阅读《服务协议》和《隐私政策》了解详细信息。"
            +"如您使用我们的产品，即表示默认“同意”开始接受《服务协议》和《隐私政策》即我们的服务。";

    @Override
    public int bindLayoutId() {
        return R.layout.activity_teacher_login_layout;
    }

    @Override
    public void initContentView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initViews() {
        SpannableStringBuilder builder=new SpannableStringBuilder();
        builder.append(agreement);
        // Offsets depend on the text layout: 《服务协议》 is six characters starting at the first 《, and
        // 《隐私政策》 starts one character later at firstTitleIndex+7 and ends at firstTitleIndex+13.
        // Changing the wording before or between the first two titles moves these spans.
        int firstTitleIndex=agreement.indexOf("《");
        ClickableSpan agreementSpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(TeacherLoginActivity.this, AgreementActivity.class);
                intent.putExtra("title","服务协议");
                intent.putExtra("url", "http://html.docs.example/html/service-agreement.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // super applies the default link colour and underline, which the next two lines
                // then replace.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#62DC7D"));
                ds.setUnderlineText(false);     //去掉下划线
            }
        };
        // With the first 《 at index 4, this span covers 4 up to 10, the six characters 《服务协议》
        // including brackets.
        builder.setSpan(agreementSpan,firstTitleIndex,firstTitleIndex+6,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacySpan=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent=new Intent(TeacherLoginActivity.this, AgreementActivity.class);
                intent.putExtra("title","隐私政策");
                intent.putExtra("url", "http://html.docs.example/html/privacy-policy.html");
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#62DC7D"));
                ds.setUnderlineText(false);     //去掉下划线
            }
        };
        // Here 11 up to 17, covering 《隐私政策》; the later repeats of both titles in the text stay
        // plain.
        builder.setSpan(privacySpan,firstTitleIndex+7,firstTitleIndex+13,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps on to the ClickableSpans.
        activity_teacher_login_layout_agree.setMovementMethod(LinkMovementMethod.getInstance());
        activity_teacher_login_layout_agree.setText(builder, TextView.BufferType.SPANNABLE);
        // A transparent highlight keeps a tapped title from flashing a background colour.
        activity_teacher_login_layout_agree.setHighlightColor(ContextCompat.getColor(TeacherLoginActivity.this, R.color.transparent));
    }

    @OnClick(R.id.activity_information_video_layout_player_submit)
    public void onClick(View view) {
        // The switch has one case; a click reported from any other view builds an intent and does
        // nothing with it.
        Intent intent=new Intent();
        switch (view.getId()){
            case R.id.activity_information_video_layout_player_submit:
                intent.setClass(TeacherLoginActivity.this,TeacherViedoSubmitActivity.class);
                startActivity(intent);
                break;
        }
    }
}
