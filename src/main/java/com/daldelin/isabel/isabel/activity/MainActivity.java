/*
 * Shows the detail of one match, with a button whose target depends on the login state and on the
 * match's playStatus. On each resume it reads the token, phone and account id that LoginActivity
 * saved, shows or hides the phone label, and asks MainPresenter for match 1 with that account id.
 * The result comes back through mainView into initDataViews, which fills the web page, banner and
 * text views and stores matchId, registrationEnd, diff and playStatus. onClick later forwards
 * those stored values to the next screen, so they always reflect the last detail received.
 */
package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.MatchBean;
import com.daldelin.isabel.isabel.presenter.MainPresenter;
import com.daldelin.isabel.isabel.utils.BannerUtils;
import com.daldelin.isabel.isabel.utils.MatchStatusUtils;
import com.daldelin.isabel.isabel.utils.MyWebViewClient;
import com.daldelin.isabel.isabel.utils.TimeUtil;
import com.daldelin.isabel.isabel.view.MainView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends BaseActivity {


    @BindView(R.id.activity_main_webview)
    WebView activity_main_webview;

    @BindView(R.id.activity_main_banner)
    Banner activity_main_banner;

    @BindView(R.id.activity_main_match_name)
    TextView activity_main_match_name;

    @BindView(R.id.activity_main_match_status_iv)
    ImageView activity_main_match_status_iv;
    @BindView(R.id.activity_main_rigistration)
    TextView activity_main_rigistration;
    @BindView(R.id.activity_main_competition)
    TextView activity_main_competition;

    @BindView(R.id.activity_main_match_status_tv)
    TextView activity_main_match_status_tv;

    @BindView(R.id.activity_main_sponsor_name)
    TextView activity_main_sponsor_name;

    @BindView(R.id.activity_main_btn)
    TextView activity_main_btn;

    @BindView(R.id.activity_main_username)
    TextView activity_main_username;

    private BannerUtils bannerUtils;

    /**
     * These defaults apply until the first detail arrives. A logged-in tap before then opens
     * RegistrationInformationActivity with matchId 0 and diff 0.
     */
    private int status = 1;
    long diff = 0;
    //比赛id，跳转下一页面时传递
    private long matchId;
    //用于保存当前用户是否登录
    private String token;
    //报名截止日期，跳转报名页面时传递
    private String registrationEnd;
    //用于传递比赛状态
    int playStatus = 1;

    private MainPresenter mainPresenter = new MainPresenter(this);

    @Override
    protected void initViews() {
        initWebView();

        mainPresenter.onCreate();
        // No request is made here; the first detail request comes from resumeView.
        mainPresenter.attachView(mainView);

    }

    @Override
    protected void resumeView() {
        super.resumeView();

        // Read again on every resume, so coming back after a login shows the phone label and
        // changes where the button leads. A missing account id is sent as the string -1.
        token = ConstantInfo.getInstance().getPreValueByKey(MainActivity.this, "user_token", "");
        String phone = ConstantInfo.getInstance().getPreValueByKey(MainActivity.this, "user_phone", "");
        long accountId = ConstantInfo.getInstance().getPreValueByKeyLong(MainActivity.this, "user_accountId", -1);

        if (TextUtils.isEmpty(token)){
            activity_main_username.setVisibility(View.GONE);
            activity_main_username.setText("");
        }else {
            activity_main_username.setVisibility(View.VISIBLE);
            activity_main_username.setText("用户手机号："+phone);
        }
        //1.获取详情
        mainPresenter.getMatchDeatil(1L,String.valueOf(accountId));
    }

    private void initWebView() {
        activity_main_webview.getSettings().setJavaScriptEnabled(true);
        activity_main_webview.setBackgroundColor(Color.parseColor("#232229"));
        //使网页在当前WebView中继续加载，而不是弹出一个系统浏览器。
        activity_main_webview.setWebViewClient(new MyWebViewClient());

    }



    @OnClick({R.id.activity_main_btn})
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.activity_main_btn:
                // Without a token the intent carries no extras and only opens the login screen.
                if (TextUtils.isEmpty(token)) {
                    intent.setClass(MainActivity.this, LoginActivity.class);
                } else {
                    if (playStatus == 1){
                        intent.setClass(MainActivity.this, RegistrationInformationActivity.class);
                    }else if (playStatus == 2){
                        intent.setClass(MainActivity.this, InformationDetailActivity.class);
                    }
                    // Both screens receive the same five extras, and from is always 1 here.
                    intent.putExtra("matchId", matchId);
                    intent.putExtra("from", 1);
                    intent.putExtra("diff", diff);
                    intent.putExtra("registrationEnd", registrationEnd);
                    intent.putExtra("playStatus", playStatus);
                }
                startActivity(intent);
                break;
        }
    }





    private MainView mainView = new MainView() {
        @Override
        public void onSuccessResult(MatchBean matchBean) {
            if (matchBean!=null){
                initDataViews(matchBean);
            }

        }

        @Override
        public void onErrorResult() {
            ConstantInfo.getInstance().showSafeToast(MainActivity.this, "网络不给力");
        }
    };

    private void initDataViews(MatchBean matchBean) {
        //首先获取matchId 用于传递下一页面
        matchId = matchBean.getId();

        String matchUrl = matchBean.getMatchUrl();
        activity_main_webview.loadUrl(matchUrl);

        String matchPictureUrl = matchBean.getMatchPictureUrl();
        // The banner gets a one-item list that holds the single match picture.
        List<String> bannerUrls = new ArrayList<>();
        bannerUrls.add(matchPictureUrl);


        // Created on the first result and reused on later ones, so each resume refreshes the same
        // banner.
        if (bannerUtils==null){
            bannerUtils = new BannerUtils(activity_main_banner);
        }
        bannerUtils.initBanner(bannerUrls);

        String matchName = matchBean.getMatchName();
        if (!TextUtils.isEmpty(matchName)){
            activity_main_match_name.setText(matchName);
        }else {
            activity_main_match_name.setText("");
        }
        //======报名时间
        String registrationBeginTime = matchBean.getRegistrationBeginTime();
        StringBuffer registrationBuffer = new StringBuffer();
        registrationBuffer.append("报名时间：");
        // Only the part before T is kept, so a value shaped yyyy-MM-ddTHH:mm:ss becomes
        // yyyy-MM-dd. The hyphen is appended after the begin date, so a missing end date leaves a
        // trailing hyphen.
        if (!TextUtils.isEmpty(registrationBeginTime)){
            int registrationBeginIndex = registrationBeginTime.indexOf("T");
            registrationBuffer.append(registrationBeginTime.substring(0,registrationBeginIndex)+"-");
        }
        String registrationEndTime = matchBean.getRegistrationEndTime();
        if (!TextUtils.isEmpty(registrationEndTime)){
            int registrationEndIndex = registrationEndTime.indexOf("T");
            // registrationEnd is kept in a field for the countdown and for the next screen. When
            // the end time is empty, it keeps its earlier value.
            registrationEnd = registrationEndTime.substring(0, registrationEndIndex);
            registrationBuffer.append(registrationEnd);
        }

        activity_main_rigistration.setText(registrationBuffer.toString());

        //======比赛时间
        String competitionBeginTime = matchBean.getCompetitionBeginTime();
        StringBuffer competitionBuffer = new StringBuffer();
        competitionBuffer.append("比赛时间：");
        if (!TextUtils.isEmpty(competitionBeginTime)){
            int competitionBeginIndex = competitionBeginTime.indexOf("T");
            competitionBuffer.append(competitionBeginTime.substring(0,competitionBeginIndex)+"-");
        }
        String competitionEndTime = matchBean.getCompetitionEndTime();
        if (!TextUtils.isEmpty(competitionEndTime)){
            int competitionEndIndex = competitionEndTime.indexOf("T");
            competitionBuffer.append(competitionEndTime.substring(0, competitionEndIndex));
        }
        activity_main_competition.setText(competitionBuffer.toString());

        //=====是否倒计时
        String today = TimeUtil.parseString_yyyy_mm_dd(System.currentTimeMillis());
        if (!TextUtils.isEmpty(today)){

            // diff compares today with registrationEnd in the same yyyy-MM-dd pattern, and it is
            // passed both to MatchStatusUtils and to the next screen.
            diff = TimeUtil.dateDiff(today, registrationEnd,"yyyy-MM-dd");
        }

        //=================playStatus 1：显示赛事状态   2：报名管理
        playStatus = matchBean.getPlayStatus();
        status = matchBean.getStatus();
        // Any playStatus other than 1 or 2 leaves the status views and the button text as they
        // were.
        if (playStatus==1){
            MatchStatusUtils.setStatus(status, activity_main_match_status_iv, activity_main_match_status_tv,diff, activity_main_btn);
        }else if (playStatus==2){
            activity_main_btn.setText("报名管理");
        }

        String sponsorName = matchBean.getSponsorName();
        if (!TextUtils.isEmpty(sponsorName)){
            activity_main_sponsor_name.setText("主办方:  "+sponsorName);
        }else {
            activity_main_sponsor_name.setText("主办方:  ");
        }
    }

    @Override
    protected void stopView() {
        super.stopView();
        // bannerUtils exists only after the first result arrives, hence the null check.
        if (bannerUtils!=null){
            bannerUtils.setStop();
        }
    }

    @Override
    public void initContentView(View contentView) {
        ButterKnife.bind(this,contentView);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_main;
    }
}
