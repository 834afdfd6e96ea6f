/*
 * Shows a player's submitted registration as a read-only form and leads on either to paying the
 * entry fee or to the video step. initContentView attaches detailView to the presenter and
 * requests the player's info. The reply goes through detailView to initData, which fills the
 * fields and sets the payment state (needPay, competitionMoney, branchId, resultId) that the click
 * handlers read later. A paid entry goes presenter.insertYsbOrder, then onOrderResult, then WeChat
 * pay; onResume later checks a stored PAY flag to continue to the video step. The header card is
 * chosen from the intent extras diff and playStatus.
 */
package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.adapter.InforAdapter;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.OrderBean;
import com.daldelin.isabel.isabel.common.GlideUtil;
import com.daldelin.isabel.isabel.common.PayPopupWindow;
import com.daldelin.isabel.isabel.common.RegistrationFailedDialog;
import com.daldelin.isabel.isabel.presenter.InformationDetailPresenter;
import com.daldelin.isabel.isabel.utils.KeyBoard;
import com.daldelin.isabel.isabel.view.InformationDetailView;
import com.daldelin.isabel.isabel.wxpay.PayWechat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报名资料详情页
 */
public class InformationDetailActivity extends BaseActivity {

    @BindView(R.id.activity_infomation_detail_layout_container)
    LinearLayout activity_infomation_detail_layout_container;
    @BindView(R.id.activity_infomation_detail_layout_edit_iv)
    ImageView activity_infomation_detail_layout_edit_iv;
    @BindView(R.id.activity_infomation_detail_layout_header_cv)
    CardView activity_infomation_detail_layout_header_cv;
    @BindView(R.id.activity_infomation_detail_layout_header_cv_ll)
    LinearLayout activity_infomation_detail_layout_header_cv_ll;
    @BindView(R.id.activity_infomation_detail_layout_header_cv_iv)
    ImageView activity_infomation_detail_layout_header_cv_iv;
    @BindView(R.id.activity_infomation_detail_layout_header_cv_title)
    TextView activity_infomation_detail_layout_header_cv_title;
    @BindView(R.id.activity_infomation_detail_layout_header_cv_end_time)
    TextView activity_infomation_detail_layout_header_cv_end_time;
    @BindView(R.id.activity_infomation_detail_layout_header_cv_desc)
    TextView activity_infomation_detail_layout_header_cv_desc;

    @BindView(R.id.activity_infomation_detail_layout_avatar_iv)
    ImageView activity_infomation_detail_layout_avatar_iv;//照片
    @BindView(R.id.activity_infomation_detail_layout_sign_up_num)
    TextView activity_infomation_detail_layout_sign_up_num;//参赛证号码
    @BindView(R.id.activity_infomation_detail_layout_player_name)
    EditText activity_infomation_detail_layout_player_name;//姓名
    @BindView(R.id.activity_infomation_detail_layout_player_gender)
    TextView activity_infomation_detail_layout_player_gender;//性别
    @BindView(R.id.activity_infomation_detail_layout_gender_ll)
    LinearLayout activity_infomation_detail_layout_gender_ll;
    @BindView(R.id.activity_infomation_detail_layout_player_number)
    EditText activity_infomation_detail_layout_player_number;//电话
    @BindView(R.id.activity_infomation_detail_layout_player_card)
    EditText activity_infomation_detail_layout_player_card;//证件
    @BindView(R.id.activity_infomation_detail_layout_player_birthday)
    TextView activity_infomation_detail_layout_player_birthday;//生日
    @BindView(R.id.activity_infomation_detail_layout_player_birthday_ll)
    LinearLayout activity_infomation_detail_layout_player_birthday_ll;
    @BindView(R.id.activity_infomation_detail_layout_player_area)
    TextView activity_infomation_detail_layout_player_area;//地区
    @BindView(R.id.activity_infomation_detail_layout_player_area_ll)
    LinearLayout activity_infomation_detail_layout_player_area_ll;
    @BindView(R.id.activity_infomation_detail_layout_address)
    EditText activity_infomation_detail_layout_address;//详细地址
    @BindView(R.id.activity_infomation_detail_layout_entries_rv)
    RecyclerView activity_infomation_detail_layout_entries_rv;//参赛项目
    private InforAdapter adapter;
    @BindView(R.id.activity_infomation_detail_layout_teacher_name)
    EditText activity_infomation_detail_layout_teacher_name;//所在教练
    @BindView(R.id.activity_infomation_detail_layout_teacher_phone)
    EditText activity_infomation_detail_layout_teacher_phone;//教练电话
    @BindView(R.id.activity_infomation_detail_layout_company)
    EditText activity_infomation_detail_layout_company;//选拔单位

    @BindView(R.id.activity_infomation_detail_layout_pay_ll)
    LinearLayout activity_infomation_detail_layout_pay_ll;
    @BindView(R.id.activity_infomation_detail_layout_money)
    TextView activity_infomation_detail_layout_money;//费用
    @BindView(R.id.activity_registration_information_layout_pay)
    TextView activity_registration_information_layout_pay;//支付
    @BindView(R.id.activity_registration_information_layout_submit)
    TextView activity_registration_information_layout_submit;//提交

    @BindView(R.id.activity_infomation_detail_layout_competition_ll)
    LinearLayout activity_infomation_detail_layout_competition_ll;//参赛赛事
    @BindView(R.id.activity_infomation_detail_layout_competition_name)
    TextView activity_infomation_detail_layout_competition_name;//赛事名称

    @BindView(R.id.activity_infomation_detail_layout_branch_ll)
    LinearLayout activity_infomation_detail_layout_branch_ll;//参赛分组
    @BindView(R.id.activity_infomation_detail_layout_branch_name)
    TextView activity_infomation_detail_layout_branch_name;//参赛分组名称

    @BindView(R.id.activity_infomation_detail_layout_type_ll)
    LinearLayout activity_infomation_detail_layout_type_ll;//参赛类型
    @BindView(R.id.activity_infomation_detail_layout_type_name)
    TextView activity_infomation_detail_layout_type_name;//参赛类型名称

    private PayPopupWindow payPopupWindow;
    String commission;
    String orderno;

    private long diff;
    private String desc = "您的参赛资料已提交，报名时间结束前仍可修改\n截止时间：";
    /**
     * Created with this activity at field initialisation; its detail and order replies reach the
     * screen only through detailView, once that is attached.
     */
    private InformationDetailPresenter presenter = new InformationDetailPresenter(this);
    private List<String> list = new ArrayList<>();
    /**
     * Stays -1 until the first detail reply, when initData overwrites it from the bean.
     */
    private long competitionId = -1;//赛事id
    /**
     * Overwritten in initContentView from the intent, which gives -1 when the extra is absent;
     * only the value 2 changes the header.
     */
    private int playStatus = 1;//报名状态
    private RegistrationFailedDialog dialog;
    /**
     * Asks again for the same account's info; the new reply goes through detailView, which clears
     * list and runs initData again.
     */
    private RegistrationFailedDialog.OnReSignUp onReSignUp = new RegistrationFailedDialog.OnReSignUp() {
        @Override
        public void onItemClick() {
            presenter.getPlayerInfoByAccountId(accountId);
        }
    };
    private long resultId;
    private String registrationEnd;
    private String accountId;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_infomation_detail_layout;
    }

    /**
     * Detached so that a reply arriving after the screen is closed reaches no view.
     */
    @Override
    protected void onDestroy() {
        presenter.attachView(null);
        super.onDestroy();
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void initContentView(View rootView) {
        ButterKnife.bind(this, rootView);
        // Read from the "user_accountId" preference, falling back to 1 when it is unset, and
        // turned into a string because the presenter takes a string id.
        accountId = String.valueOf(ConstantInfo.getInstance().getPreValueByKeyLong(this, "user_accountId", 1L));
        presenter.onCreate();
        // Attached after onCreate and before the request so that the reply has a view to deliver
        // to.
        presenter.attachView(detailView);
        presenter.getPlayerInfoByAccountId(accountId);
        initRv();
        // The form starts locked; editing is done on RegistrationInformationActivity, opened from
        // the edit icon.
        setClick(false);
        KeyBoard.hintKeyBoard(this);

        Intent intent = getIntent();
        // A missing diff becomes -1, which the check below treats as registration already ended.
        diff = intent.getLongExtra("diff", -1);
        playStatus = intent.getIntExtra("playStatus", -1);
        registrationEnd = intent.getStringExtra("registrationEnd");
        // Ended registration wins over playStatus. diff -1 shows "registration ended" whatever
        // playStatus holds; diff 3 with playStatus 2 shows "registering now". Any other mix leaves
        // the header card as the layout defines it.
        if (diff < 0) {
            activity_infomation_detail_layout_header_cv.setVisibility(View.VISIBLE);
            activity_infomation_detail_layout_header_cv_ll.setBackgroundResource(R.drawable.activity_main_tv_bg2);
            activity_infomation_detail_layout_header_cv_iv.setVisibility(View.VISIBLE);
            activity_infomation_detail_layout_header_cv_title.setText("报名结束");
        } else if (playStatus == 2) {
            activity_infomation_detail_layout_header_cv.setVisibility(View.VISIBLE);
            activity_infomation_detail_layout_header_cv_ll.setBackgroundResource(R.drawable.activity_infomation_detail_layout_hrader_bg);
            activity_infomation_detail_layout_header_cv_iv.setVisibility(View.VISIBLE);
            activity_infomation_detail_layout_header_cv_title.setText("正在报名");
            // diff 3 gives "距离报名结束还有3天", so diff is shown as a count of days; the line below
            // appends registrationEnd after desc's "deadline:" prefix.
            activity_infomation_detail_layout_header_cv_end_time.setText("距离报名结束还有" + diff + "天");
            activity_infomation_detail_layout_header_cv_desc.setText(desc + registrationEnd);
        }
    }

    /**
     * Reuses one dialog across calls and sets the re-sign-up listener again before each show.
     */
    private void initDialog() {
        if (dialog == null) {
            dialog = new RegistrationFailedDialog(this);
        }
        dialog.setOnReSignUp(onReSignUp);
        dialog.show();
    }

    /**
     * The adapter holds the same list instance that initData fills, so new entries appear through
     * notifyDataSetChanged and the adapter is never replaced.
     */
    private void initRv() {
        activity_infomation_detail_layout_entries_rv.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new InforAdapter(this, list);
        }
        activity_infomation_detail_layout_entries_rv.setAdapter(adapter);
    }

    /**
     * false makes the text fields unfocusable, so no keyboard opens, and the photo, competition,
     * branch, type, gender, birthday and area rows unclickable; true restores both.
     */
    private void setClick(boolean editable) {
        activity_infomation_detail_layout_player_name.setFocusable(editable);//姓名
        activity_infomation_detail_layout_player_name.setFocusableInTouchMode(editable);
        activity_infomation_detail_layout_player_number.setFocusable(editable);//电话
        activity_infomation_detail_layout_player_number.setFocusableInTouchMode(editable);
        activity_infomation_detail_layout_player_card.setFocusable(editable);//证件
        activity_infomation_detail_layout_player_card.setFocusableInTouchMode(editable);
        activity_infomation_detail_layout_address.setFocusable(editable);//详细地址
        activity_infomation_detail_layout_address.setFocusableInTouchMode(editable);
        activity_infomation_detail_layout_teacher_name.setFocusable(editable);//所在教练
        activity_infomation_detail_layout_teacher_name.setFocusableInTouchMode(editable);
        activity_infomation_detail_layout_teacher_phone.setFocusable(editable);//教练电话
        activity_infomation_detail_layout_teacher_phone.setFocusableInTouchMode(editable);
        activity_infomation_detail_layout_company.setFocusable(editable);//选拔单位
        activity_infomation_detail_layout_company.setFocusableInTouchMode(editable);

        activity_infomation_detail_layout_avatar_iv.setClickable(editable);
        activity_infomation_detail_layout_competition_ll.setClickable(editable);
        activity_infomation_detail_layout_branch_ll.setClickable(editable);
        activity_infomation_detail_layout_type_ll.setClickable(editable);
        activity_infomation_detail_layout_gender_ll.setClickable(editable);
        activity_infomation_detail_layout_player_birthday_ll.setClickable(editable);
        activity_infomation_detail_layout_player_area_ll.setClickable(editable);
    }

    @OnClick({R.id.activity_header_back, R.id.activity_infomation_detail_layout_edit_iv,
            R.id.activity_registration_information_layout_submit, R.id.activity_registration_information_layout_pay})
    public void onClick(View view) {
        // One Intent is shared; each branch sets its own target class and extras before starting
        // it.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.activity_registration_information_layout_submit://提交
                intent.setClass(this, InformationVideoActivity.class);
                // resultId comes from the last detail reply and is still 0 if no reply has arrived
                // yet.
                intent.putExtra("resultId", resultId);
                intent.putExtra("diff", diff);
                intent.putExtra("registrationEnd", registrationEnd);
                startActivity(intent);
                break;
            case R.id.activity_header_back://返回
                finish();
                break;
            case R.id.activity_infomation_detail_layout_edit_iv://编辑
                intent.setClass(this, RegistrationInformationActivity.class);
                // from = 2 is passed to the edit screen along with the deadline extras.
                intent.putExtra("from", 2);
                intent.putExtra("diff", diff);
                intent.putExtra("registrationEnd", registrationEnd);
                startActivity(intent);
                break;
            case R.id.activity_registration_information_layout_pay://支付
                // needPay is true only for a positive fee; free entries skip payment and go
                // straight to the video step.
                if (needPay) {
                    // Built once and then reused for later pay taps.
                    if (payPopupWindow == null) {
                        payPopupWindow = new PayPopupWindow(InformationDetailActivity.this);
                    }
                    // The listener is set again before each show, so the chosen method always
                    // reaches onPayListener.
                    payPopupWindow.setPayListener(onPayListener);
                    payPopupWindow.showAsDropDown(activity_infomation_detail_layout_container, 0, 0, Gravity.CENTER);

                } else {
                    intent.setClass(this, InformationVideoActivity.class);
                    intent.putExtra("resultId", resultId);
                    intent.putExtra("diff", diff);
                    intent.putExtra("registrationEnd", registrationEnd);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Uses the payment values from the last initData, so a fee order is placed for the entry and
     * branch currently shown.
     */
    private PayPopupWindow.OnPayListener onPayListener = new PayPopupWindow.OnPayListener() {
        @Override
        public void onPayMethod(int method) {
            presenter.insertYsbOrder(resultId, method, branchId, competitionMoney);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from the WeChat payment flow.
        getWXPay();
    }

    private void getWXPay() {
        // The PAY flag defaults to false, so nothing happens unless something set it.
        if (ConstantInfo.getInstance().getPreValueByKey(this, "PAY", false)) {
            String payCode = ConstantInfo.getInstance().getPreValueByKey(this, "PAYCODE", "");
            // Only checks whether a pay code was stored. A missing or empty code gives -3 and a
            // non-empty one gives 0; for example, "PAYCODE" unset gives -3, so a toast is shown
            // and the screen stays here.
            int code = TextUtils.isEmpty(payCode) ? -3 : 0;
            if (code == 0) {
                Intent intent = new Intent();
                intent.setClass(this, InformationVideoActivity.class);
                intent.putExtra("resultId", resultId);
                intent.putExtra("diff", diff);
                intent.putExtra("registrationEnd", registrationEnd);
                startActivity(intent);
            } else {
                // The toast is shown with empty text.
                ConstantInfo.getInstance().showToast(this, "");
            }
        }
        // Cleared on every path so that one payment result is handled only once, not on each later
        // resume.
        ConstantInfo.getInstance().setPreValueByKey(this, "PAY", false);
    }

    /**
     * Receives presenter replies and forwards them to the UI.
     */
    private InformationDetailView detailView = new InformationDetailView() {
        @Override
        public void onInfoDetailResult(InfoDetailBean infoDetailBean) {
            // Cleared before filling so that repeated replies, such as after re-sign-up, do not
            // duplicate entries. A null bean leaves the list empty and the fields as they were.
            list.clear();
            if (infoDetailBean != null) {
                initData(infoDetailBean);
            }
        }

        @Override
        public void onErrorResult(Throwable e) {
            // Shows the throwable's localized message as a toast; the form keeps its current
            // contents.
            ConstantInfo.getInstance().showToast(InformationDetailActivity.this, e.getLocalizedMessage());
        }

        @Override
        public void onOrderResult(OrderBean orderBean) {
            if (orderBean != null) {
                String price = orderBean.getCommission();
                String orderNo = orderBean.getOrderno();
                PayWechat wechat = new PayWechat(InformationDetailActivity.this);
                // Each reply builds a new PayWechat and registers the app on it before payInfo
                // starts payment with the returned order number and commission.
                wechat.registerApp();
                wechat.payInfo(orderNo, price);
            }
        }
    };

    /**
     * Set only when payStatus is 1; sent with the order in onPayListener.
     */
    private double competitionMoney;
    /**
     * Set from the bean on every reply and passed to insertYsbOrder.
     */
    private long branchId;
    private long typeId;
    /**
     * Keeps its previous value when payStatus is neither 1 nor 2.
     */
    private boolean needPay = false;//是否需要支付

    private void initData(InfoDetailBean bean) {
        GlideUtil.setImage(this, bean.getPlayerPictureUrl(), activity_infomation_detail_layout_avatar_iv);
        String registrationNumber = bean.getRegistrationNumber();
        // Each text field follows the same rule: a null or empty value clears the view so that
        // nothing from an earlier reply is left.
        if (!TextUtils.isEmpty(registrationNumber)) {
            activity_infomation_detail_layout_sign_up_num.setText(registrationNumber);
        } else {
            activity_infomation_detail_layout_sign_up_num.setText("");
        }
        String competitionName = bean.getCompetitionName();
        competitionId = bean.getCompetitionId();
        if (!TextUtils.isEmpty(competitionName)) {
            activity_infomation_detail_layout_competition_name.setText(competitionName);
        } else {
            activity_infomation_detail_layout_competition_name.setText("");
        }
        String competitionBranchName = bean.getCompetitionBranchName();
        branchId = bean.getCompetitionBranchId();
        if (!TextUtils.isEmpty(competitionBranchName)) {
            activity_infomation_detail_layout_branch_name.setText(competitionBranchName);
        } else {
            activity_infomation_detail_layout_branch_name.setText("");
        }
        String competitionTypeName = bean.getCompetitionTypeName();
        typeId = bean.getCompetitionTypeId();
        if (!TextUtils.isEmpty(competitionTypeName)) {
            activity_infomation_detail_layout_type_name.setText(competitionTypeName);
        } else {
            activity_infomation_detail_layout_type_name.setText("");
        }

        String playerName = bean.getPlayerName();
        if (!TextUtils.isEmpty(playerName)) {
            activity_infomation_detail_layout_player_name.setText(playerName);
        } else {
            activity_infomation_detail_layout_player_name.setText("");
        }
        // Any value other than 1, including 0 or unset, is shown as female ("女").
        if (bean.getPlayerSex() == 1) {//1为男
            activity_infomation_detail_layout_player_gender.setText("男");
        } else {
            activity_infomation_detail_layout_player_gender.setText("女");
        }
        String playerPhone = bean.getPlayerPhone();
        if (!TextUtils.isEmpty(playerPhone)) {
            activity_infomation_detail_layout_player_number.setText(playerPhone);
        } else {
            activity_infomation_detail_layout_player_number.setText("");
        }
        String playerIdCard = bean.getPlayerIdCard();
        if (!TextUtils.isEmpty(playerIdCard)) {
            activity_infomation_detail_layout_player_card.setText(playerIdCard);
        } else {
            activity_infomation_detail_layout_player_card.setText("");
        }
        String playerBirthday = bean.getPlayerBirthday();
        if (!TextUtils.isEmpty(playerBirthday)) {
            activity_infomation_detail_layout_player_birthday.setText(playerBirthday);
        } else {
            activity_infomation_detail_layout_player_birthday.setText("");
        }
        bean.getPlayerProvinceCode();
        bean.getPlayerCityCode();
        bean.getPlayerAreaCode();
        // Non-empty parts are joined with commas. Province "P", city empty, area "A" gives "P,A";
        // an empty province with city "C" gives ",C", with a leading comma.
        StringBuffer areaSb = new StringBuffer();
        String playerProvinceName = bean.getPlayerProvinceName();
        String playerCityName = bean.getPlayerCityName();
        String playerAreaName = bean.getPlayerAreaName();
        if (!TextUtils.isEmpty(playerProvinceName)) {
            areaSb.append(playerProvinceName);
        }
        if (!TextUtils.isEmpty(playerCityName)) {
            areaSb.append("," + playerCityName);
        }
        if (!TextUtils.isEmpty(playerAreaName)) {
            areaSb.append("," + playerAreaName);
        }
        activity_infomation_detail_layout_player_area.setText(areaSb.toString());
        String playerAddress = bean.getPlayerAddress();
        if (!TextUtils.isEmpty(playerAddress)) {
            activity_infomation_detail_layout_address.setText(playerAddress);
        } else {
            activity_infomation_detail_layout_address.setText("");
        }
        String playerEntries = bean.getPlayerEntries();
        if (!TextUtils.isEmpty(playerEntries)) {
            // "a,b" gives two rows. split drops trailing empty strings, so "," gives zero items.
            List<String> itemList = Arrays.asList(playerEntries.split(","));
            // With zero items, such as for ",", nothing is added and the adapter is not notified.
            if (itemList != null && itemList.size() > 0) {
                list.addAll(itemList);
                adapter.notifyDataSetChanged();
            }
        }

        String instructorName = bean.getInstructorName();
        if (!TextUtils.isEmpty(instructorName)) {
            activity_infomation_detail_layout_teacher_name.setText(instructorName);
        } else {
            activity_infomation_detail_layout_teacher_name.setText("");
        }

        String instructorPhone = bean.getInstructorPhone();
        if (!TextUtils.isEmpty(instructorPhone)) {
            activity_infomation_detail_layout_teacher_phone.setText(instructorPhone);
        } else {
            activity_infomation_detail_layout_teacher_phone.setText("");
        }

        String selectionUnit = bean.getSelectionUnit();
        if (!TextUtils.isEmpty(selectionUnit)) {
            activity_infomation_detail_layout_company.setText(selectionUnit);
        } else {
            activity_infomation_detail_layout_company.setText("");
        }

        // 1 shows the pay section and hides submit; 2 does the reverse. Any other value leaves
        // both as they were.
        int payStatus = bean.getPayStatus();
        if (payStatus == 1) {
            activity_infomation_detail_layout_pay_ll.setVisibility(View.VISIBLE);
            activity_registration_information_layout_submit.setVisibility(View.GONE);
            competitionMoney = bean.getCompetitionMoney();
            // The double is compared exactly through BigDecimal: 50.0 is positive, so the fee text
            // reads "报名费：¥50.0", while 0.0 shows "免费" with a confirm-only button.
            if (new BigDecimal(competitionMoney).compareTo(BigDecimal.ZERO) > 0) {
                needPay = true;
                activity_infomation_detail_layout_money.setText("报名费：¥" + competitionMoney);
                activity_registration_information_layout_pay.setText("确认报名并支付");

            } else {
                needPay = false;
                activity_infomation_detail_layout_money.setText("免费");
                activity_registration_information_layout_pay.setText("确认报名");
            }
        } else if (payStatus == 2) {
            // Already paid: only the submit button is offered, and it goes to the video step.
            activity_infomation_detail_layout_pay_ll.setVisibility(View.GONE);
            activity_registration_information_layout_submit.setVisibility(View.VISIBLE);
        }
        // Set last; the video-step intents and the fee order use it to name this registration.
        resultId = bean.getId();
    }
}
