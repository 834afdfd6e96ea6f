/*
 * Runs the phone-number login screen: the login button turns on only when the number field holds
 * 11 characters and the password field holds 6, and a second button requests a code for the typed
 * number. Clicks go to LoginPresenter, and its answers come back through the loginView callbacks,
 * which are attached in initViews. On a successful login the token and the account data read from
 * it are saved in preferences, MainActivity is started and this screen finishes. Both input fields
 * share this activity as their text watcher, which is registered again on each resume.
 */
package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.JwtTokenBean;
import com.daldelin.isabel.isabel.bean.LoginBean;
import com.daldelin.isabel.isabel.presenter.LoginPresenter;
import com.daldelin.isabel.isabel.utils.CountDownUtils;
import com.daldelin.isabel.isabel.utils.JWTUtils;
import com.daldelin.isabel.isabel.view.LoginView;
import com.google.gson.Gson;

import io.jsonwebtoken.Claims;

import java.security.SignatureException;

public class LoginActivity extends BaseActivity implements TextWatcher {

    @BindView(R.id.activity_login_layout_login_tv)
    TextView activity_login_layout_login_tv;
    @BindView(R.id.activity_login_layout_username)
    EditText activity_login_layout_username;
    @BindView(R.id.activity_login_layout_password)
    EditText activity_login_layout_password;
    @BindView(R.id.activity_login_layout_verification_code)
    TextView activity_login_layout_verification_code;
    @BindView(R.id.activity_login_layout_agreement_tv)
    TextView activity_login_layout_agreement_tv;

    /**
     * The span offsets in initViews depend on this exact text. The first 《 is at index 7 and the
     * last at index 16, and the fixed lengths 9 and 8 cover each bracketed title with its
     * brackets, so any change to the wording needs new numbers.
     */
    private String agreement = "登录即已同意 《艺赛宝隐私协议》《用户使用协议》";
    /**
     * Built at construction with this activity; onCreate and attachView are only called later, in
     * initViews.
     */
    private LoginPresenter loginPresenter = new LoginPresenter(this);

    @Override
    public int bindLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initContentView(View contentView) {
        ButterKnife.bind(this,contentView);
    }

    @Override
    protected void initViews() {
        // The button starts grey and disabled, which is the same look afterTextChanged gives it
        // when the lengths do not match.
        activity_login_layout_login_tv.setTextColor(Color.parseColor("#979797"));
        activity_login_layout_login_tv.setBackgroundResource(R.drawable.activity_login_layout_tv_bg);
        activity_login_layout_login_tv.setEnabled(false);
        //添加点击文字链接的实现
        SpannableStringBuilder builder = new SpannableStringBuilder();
        //添加文本内容
        builder.append(agreement);

        //两个协议名称分别设置点击效果
        int clickFirstIndex = agreement.indexOf("《");
        // Worked example: indexOf gives 7, so the span covers index 7 up to 16 exclusive, nine
        // characters including both brackets. SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of the link.
        int clickFirstLength = 9;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                // Each link opens AgreementActivity with a title and a page address as extras; the
                // two spans differ only in these values and in their range.
                Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
                intent.putExtra("title","艺赛宝隐私协议");
                intent.putExtra("url","http://pages.example/html/20211124/502bad22-d77c-44f8-9d2b-4d465697fb35.html");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                // super runs first so the default link styling is kept, and only the color and
                // underline are then overridden.
                super.updateDrawState(ds);
                //设置文字的颜色
                ds.setColor(Color.parseColor("#62DC7D"));
                //去掉下滑线
                ds.setUnderlineText(false);
            }
        }, clickFirstIndex, clickFirstIndex + clickFirstLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Worked example: lastIndexOf gives 16, so this span runs from 16 to 24, the last eight
        // characters up to the end of the text.
        int clickSecondIndex = agreement.lastIndexOf("《");
        int clickSecondLength = 8;
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this,AgreementActivity.class);
                intent.putExtra("title","用户使用协议");
                intent.putExtra("url","http://pages.example/html/20211124/b023f41e-986b-4958-9ec6-89ae6666b021.html");
                startActivity(intent);
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字的颜色
                ds.setColor(Color.parseColor("#62DC7D"));
                //去掉下滑线
                ds.setUnderlineText(false);
            }
        }, clickSecondIndex, clickSecondIndex + clickSecondLength, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView does not pass taps on to its ClickableSpans, so
        // neither title would respond.
        activity_login_layout_agreement_tv.setMovementMethod(LinkMovementMethod.getInstance());
        activity_login_layout_agreement_tv.setText(builder, TextView.BufferType.SPANNABLE);
        // A transparent highlight hides the colored block that is otherwise drawn behind a tapped
        // span.
        activity_login_layout_agreement_tv.setHighlightColor(ContextCompat.getColor(this,R.color.transparent));

        // onCreate runs before attachView. loginView is declared further down, but it is already
        // set here because field initializers run when the activity is constructed.
        loginPresenter.onCreate();
        loginPresenter.attachView(loginView);


    }

    @Override
    protected void resumeView() {
        super.resumeView();
        // Both fields share this activity as their watcher, so editing either field reruns
        // afterTextChanged. It is removed first so that each resume leaves it added once.
        activity_login_layout_username.removeTextChangedListener(this);
        activity_login_layout_password.removeTextChangedListener(this);
        activity_login_layout_username.addTextChangedListener(this);
        activity_login_layout_password.addTextChangedListener(this);
    }

    @OnClick({R.id.activity_login_layout_login_tv,R.id.activity_login_layout_verification_code})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.activity_login_layout_login_tv:
                // The text is sent as typed, with no trimming. A disabled view gets no clicks, so
                // this branch runs only while afterTextChanged has matched the lengths 11 and 6.
                submit(activity_login_layout_username.getText().toString(),activity_login_layout_password.getText().toString());
                break;
            case R.id.activity_login_layout_verification_code:
                String username = activity_login_layout_username.getText().toString();
                // Only emptiness is checked. The countdown gets 60000 ms in total in 1000 ms steps
                // on the code button itself, and the request is sent right after it starts. An
                // empty field shows a prompt toast and sends nothing.
                if (!TextUtils.isEmpty(username)){
                    CountDownUtils.countDownTimer(60*1000, 1000, activity_login_layout_verification_code);
                    getVerification(username);
                }else {
                    ConstantInfo.getInstance().showSafeToast(this,"请输入手机号");
                }

                break;
        }
    }

    //提交登录
    private void submit(String userName,String pwd){
        loginPresenter.login(userName,pwd);
    }
    //发送验证码
    private void getVerification(String phone){
        loginPresenter.sendMessage(phone);

    }







    /**
     * The callbacks through which the presenter reports results. All of them only show toasts,
     * except a successful login, which saves the session and leaves the screen.
     */
    private LoginView loginView = new LoginView() {
        @Override
        public void onMessageSuccessResult(BaseResponse response) {
            // A null response is ignored with no toast; otherwise the server's message is shown
            // unchanged.
            if (response!=null){
                String message = response.getMessage();
                ConstantInfo.getInstance().showSafeToast(LoginActivity.this,message);
            }
        }

        @Override
        public void onMessageErrorResult() {
            ConstantInfo.getInstance().showSafeToast(LoginActivity.this,"网络不给力");
        }

        @Override
        public void onLoginSuccessResult(LoginBean loginBean) {
            if (loginBean!=null){
                String jwt = loginBean.getJwt();
                int status = loginBean.getStatus();


                // The token is stored before it is parsed, so it stays in preferences even if
                // parsing yields no claims or no bean and the screen stays open.
                if (!TextUtils.isEmpty(jwt)){
                    ConstantInfo.getInstance().setPreValueByKey(LoginActivity.this, "user_token", jwt);
                    Claims claims = null;
                    try {
                        claims = JWTUtils.parseJWT(jwt);
                        if (claims!=null){
                            Gson gson = new Gson();
                            // The claims subject holds JSON that Gson maps onto JwtTokenBean.
                            // accountName is saved under user_phone and accountId under
                            // user_accountId, the keys MainActivity reads on resume.
                            JwtTokenBean jwtTokenBean = gson.fromJson(claims.getSubject(), JwtTokenBean.class);
                            if (jwtTokenBean!=null){

                                long accountId = jwtTokenBean.getAccountId();
                                String accountName = jwtTokenBean.getAccountName();
                                ConstantInfo.getInstance().setPreValueByKey(LoginActivity.this, "user_phone", accountName);
                                ConstantInfo.getInstance().setPreValueByKeyLong(LoginActivity.this, "user_accountId", accountId);


                                Intent intent = new Intent(LoginActivity.this,MainActivity.class);
                                // The login status travels as the user_status extra, and finish
                                // removes this screen so that back does not return to it.
                                intent.putExtra("user_status",status);
                                startActivity(intent);
                                finish();
                            }
                        }
                    } catch (SignatureException e) {
                        e.printStackTrace();
                    }

                }

            }
        }

        @Override
        public void onLoginErrorResult(Throwable throwable) {
            // A message that contains 412 anywhere is shown as a wrong-code toast. Any other
            // non-empty message shows the network toast, and an empty one shows nothing.
            String message = throwable.getMessage();
            if (!TextUtils.isEmpty(message)){
                if (message.contains("412")){
                    ConstantInfo.getInstance().showSafeToast(LoginActivity.this,"验证码错误");
                }else {
                    ConstantInfo.getInstance().showSafeToast(LoginActivity.this,"网络不给力");
                }
            }
        }
    };


    /**
     * TextWatcher requires this method, but it is left empty; only afterTextChanged reacts to
     * edits.
     */
    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable!=null){
            // Both lengths are read from the fields rather than from editable, because either
            // field may have triggered this call.
            int usernameLength = activity_login_layout_username.getText().toString().length();
            int passwordLength = activity_login_layout_password.getText().toString().length();

            // The lengths must match exactly. For example, 10 or 12 characters in the number field
            // keep the button off.
            if (usernameLength==11&&passwordLength==6){
                activity_login_layout_login_tv.setEnabled(true);
                activity_login_layout_login_tv.setTextColor(Color.WHITE);
                activity_login_layout_login_tv.setBackgroundResource(R.drawable.activity_login_layout_tv_bg2);
            }else {
                activity_login_layout_login_tv.setTextColor(Color.parseColor("#979797"));
                activity_login_layout_login_tv.setBackgroundResource(R.drawable.activity_login_layout_tv_bg);
                activity_login_layout_login_tv.setEnabled(false);
            }
        }
    }





}
