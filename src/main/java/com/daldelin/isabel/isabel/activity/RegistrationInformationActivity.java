/*
 * Collects a contest registration form and sends it to the presenter. On the sign-up path it calls
 * addPlayer; on the edit path it calls updatePlayer. Zone, branch, type, gender, region and
 * birthday are picked from popups. Each pick sets a label and, for zone, branch, type, gender and
 * region, also a stored id or code that is sent with the form. Zone, branch and type lists come
 * back through the presenter into the informationView callbacks, which open the matching popup. A
 * picked photo is uploaded first, and its returned address is what gets submitted. In edit mode
 * the saved record is fetched at start and copied into the same fields by initData.
 */
package com.daldelin.isabel.isabel.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.SignUpBean;
import com.daldelin.isabel.isabel.cache.Key;
import com.daldelin.isabel.isabel.common.AddressPopupWinow;
import com.daldelin.isabel.isabel.common.BranchPopupWindow;
import com.daldelin.isabel.isabel.common.CompetitionPopupWindow;
import com.daldelin.isabel.isabel.common.GlideUtil;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;
import com.daldelin.isabel.isabel.common.RegistrationInfoLayout;
import com.daldelin.isabel.isabel.common.StringPopupWindow;
import com.daldelin.isabel.isabel.common.TypePopupWindow;
import com.daldelin.isabel.isabel.oss.OSSUpload;
import com.daldelin.isabel.isabel.photo.PhotoPickerActivity;
import com.daldelin.isabel.isabel.photo.SelectModel;
import com.daldelin.isabel.isabel.photo.intent.PhotoPickerIntent;
import com.daldelin.isabel.isabel.presenter.RegistrationInformationPresenter;
import com.daldelin.isabel.isabel.utils.DateView;
import com.daldelin.isabel.isabel.utils.GenderUtils;
import com.daldelin.isabel.isabel.utils.KeyBoard;
import com.daldelin.isabel.isabel.utils.TimeUtil;
import com.daldelin.isabel.isabel.view.RegistrationInformationView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 报名信息页面
 */
public class RegistrationInformationActivity extends BaseActivity{

    /**
     * Field comments are Chinese: each TextView and ImageView pair is one picker row (label plus
     * arrow icon). Each RegistrationInfoEditLayout is a free-text row read through getContent.
     */
    @BindView(R.id.activity_registration_information_layout_container)
    LinearLayout activity_registration_information_layout_container;//容器

    @BindView(R.id.custom_registration_info_layout_content)
    TextView custom_registration_info_layout_content;//赛区内容

    @BindView(R.id.custom_registration_info_layout_arrow_iv)
    ImageView custom_registration_info_layout_arrow_iv;//赛区图标

    @BindView(R.id.custom_registration_info_layout_content2)
    TextView custom_registration_info_layout_content2;//分赛区内容

    @BindView(R.id.custom_registration_info_layout_arrow_iv2)
    ImageView custom_registration_info_layout_arrow_iv2;//分赛区图标

    @BindView(R.id.custom_registration_info_layout_content3)
    TextView custom_registration_info_layout_content3;//参赛类型内容

    @BindView(R.id.custom_registration_info_layout_arrow_iv3)
    ImageView custom_registration_info_layout_arrow_iv3;//参赛类型图标

    @BindView(R.id.activity_registration_information_layout_player_name)
    RegistrationInfoEditLayout activity_registration_information_layout_player_name;//选手姓名

    @BindView(R.id.custom_registration_info_layout_content4)
    TextView custom_registration_info_layout_content4;//参赛性别内容

    @BindView(R.id.custom_registration_info_layout_arrow_iv4)
    ImageView custom_registration_info_layout_arrow_iv4;//参赛性别图标

    @BindView(R.id.activity_registration_information_layout_player_phone)
    RegistrationInfoEditLayout activity_registration_information_layout_player_phone;//选手联系电话

    @BindView(R.id.activity_registration_information_layout_player_card)
    RegistrationInfoEditLayout activity_registration_information_layout_player_card;//选手身份证号

    @BindView(R.id.custom_registration_info_layout_content5)
    TextView custom_registration_info_layout_content5;//选手所在地区

    @BindView(R.id.custom_registration_info_layout_arrow_iv5)
    ImageView custom_registration_info_layout_arrow_iv5;//选手地区图标

    @BindView(R.id.activity_registration_information_layout_player_address)
    RegistrationInfoEditLayout activity_registration_information_layout_player_address;//选手通信地址

    @BindView(R.id.activity_registration_information_layout_player_song1)
    RegistrationInfoEditLayout activity_registration_information_layout_player_song1;//参赛曲目1

    @BindView(R.id.activity_registration_information_layout_player_song2)
    RegistrationInfoEditLayout activity_registration_information_layout_player_song2;//参赛曲目2

    @BindView(R.id.activity_registration_information_layout_player_song3)
    RegistrationInfoEditLayout activity_registration_information_layout_player_song3;//参赛曲目3

    @BindView(R.id.activity_registration_information_layout_player_song4)
    RegistrationInfoEditLayout activity_registration_information_layout_player_song4;//参赛曲目4

    @BindView(R.id.activity_registration_information_layout_teacher_name)
    RegistrationInfoEditLayout activity_registration_information_layout_teacher_name;//指导老师姓名

    @BindView(R.id.activity_registration_information_layout_teacher_phone)
    RegistrationInfoEditLayout activity_registration_information_layout_teacher_phone;//指导老师电话

    @BindView(R.id.activity_registration_information_layout_company)
    RegistrationInfoEditLayout activity_registration_information_layout_company;//选送单位

    @BindView(R.id.custom_registration_info_layout_content6)
    TextView custom_registration_info_layout_content6;//生日

    @BindView(R.id.custom_registration_info_layout_arrow_iv6)
    ImageView custom_registration_info_layout_arrow_iv6;//生日的图标

    @BindView(R.id.activity_registration_information_layout_photo1)
    ImageView activity_registration_information_layout_photo1;//上传图片1

    @BindView(R.id.activity_registration_information_layout_photo2)
    ImageView activity_registration_information_layout_photo2;//上传图片2

    /**
     * Passed to the photo picker as the already-selected paths so it can show which photos are
     * checked.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//已选中的图片
    /**
     * Replaced by each picker result in onActivityResult; only its first path is previewed and
     * uploaded.
     */
    private ArrayList<String> imageList=new ArrayList<>();//选择的图片
    /**
     * Request code passed to startActivityForResult; onActivityResult ignores any result that does
     * not carry this code.
     */
    public static final int CLIENT_REQUEST_CAMERA_CODE=20;//照片请求拍照
    /**
     * Read from preferences in initViews and sent only by the sign-up call addPlayer, not by
     * updatePlayer.
     */
    private String token;//token
    /**
     * The photo address sent on submit. It is set by a successful upload or by initData, and
     * cleared when a new upload starts or fails; both submit paths refuse to continue while it is
     * empty.
     */
    private String uploadPath;//服务器返回的图片地址
    /**
     * Holds the handle returned by the upload request for the latest upload.
     */
    private OSSAsyncTask uploadTask;

    /**
     * -1 means no zone has been chosen yet. The branch and type rows test for it before fetching
     * their lists; it is set by the zone popup callback or by initData.
     */
    private long competitionId=-1;//赛区id
    private List<CompetitionBean.CompetitionListBean> competitionList=new ArrayList<>();//赛区数据

    /**
     * Stays 0 until a branch is picked or loaded by initData; it is sent as-is with the label
     * text.
     */
    private long branchId;//分赛区id
    private List<CompetitionBranchBean.CompetitionBrachListBean> branchList=new ArrayList<>();//分赛区数据

    /**
     * Stays 0 until a type is picked or loaded by initData.
     */
    private long typeId;//参赛类型id
    private List<CompetitionTypeBean.CompetitionTypeListBean> typeList=new ArrayList<>();//参赛类型

    /**
     * Read from the launching intent and forwarded to the detail page after a successful sign-up.
     */
    private int playStatus=1;//报名状态

    private CompetitionPopupWindow competitionPopupWindow;//赛区弹窗
    private BranchPopupWindow branchPopupWindow;//分赛区弹窗
    private TypePopupWindow typePopupWindow;//参赛类型弹窗

    /**
     * Created with the activity. It is started and given informationView in initContentView, and
     * detached in onDestroy.
     */
    private RegistrationInformationPresenter presenter = new RegistrationInformationPresenter(this);

    /**
     * Receives the zone id after the zone popup listener has updated the label, so the id and the
     * shown name change together.
     */
    private RegistrationInfoLayout.InfoCompetition infoCompetition =new RegistrationInfoLayout.InfoCompetition() {

        @Override
        public void onItemListener(long matchId, long competitionId, String competitionName) {
            RegistrationInformationActivity.this.competitionId=competitionId;
        }
    };

    /**
     * Stores the branch id passed on from onBranchPopup.
     */
    private RegistrationInfoLayout.InfoBranch infoBranch =new RegistrationInfoLayout.InfoBranch() {

        @Override
        public void onItemListener(long branchId, String name) {
            RegistrationInformationActivity.this.branchId=branchId;
        }
    };

    /**
     * Stores the type id passed on from onTypePopup.
     */
    private RegistrationInfoLayout.InfoType infoType =new RegistrationInfoLayout.InfoType() {

        @Override
        public void onItemListener(long typeId, String name) {
            RegistrationInformationActivity.this.typeId=typeId;
        }
    };

    /**
     * Chooses which request the submit button sends: 1 calls sutmit, which calls addPlayer; 2
     * calls update, which calls updatePlayer. Any other value makes submit do nothing.
     */
    private int from=1;//1 代表从报名按钮过来的，2代表我的信息修改过来的
    /**
     * Binds the views before anything touches them. It then starts the presenter and attaches the
     * view callbacks before any request can reply. Finally it reads the launch extras, and on the
     * edit path it requests the saved record.
     */
    @Override
    public void initContentView(View contentView) {
        // Must run first: every @BindView field is null until ButterKnife binds it against the
        // inflated content view.
        ButterKnife.bind(this, contentView);
        // The presenter is started and given its view here, before the edit-mode request below, so
        // that request's reply has a view to reach.
        presenter.onCreate();
        presenter.attachView(informationView);
        Intent intent=getIntent();
        // Defaults to 1, so an intent without this extra behaves as a new sign-up.
        from=intent.getIntExtra("from",1);//来源
        playStatus=intent.getIntExtra("playStatus",1);//报名状态
        diff=intent.getLongExtra("diff",-1);
        registrationEnd=intent.getStringExtra("registrationEnd");
        // The edit page is opened without matchId, so it falls back to match 1 like the sign-up path.
        matchId=intent.getLongExtra("matchId",1);
        if(from==2){
            // The account id is stored in preferences as a long, read with default 1, and sent as
            // a string. The reply arrives in onInfoDetailResult, which fills the form through
            // initData.
            String accountId= String.valueOf(ConstantInfo.getInstance().getPreValueByKeyLong(this, "user_accountId",1));
            presenter.getPlayerInfoByAccountId(accountId);
        }

    }

    /**
     * Runs separately from initContentView; it only loads the stored token used later by
     * addPlayer.
     */
    @Override
    protected void initViews() {
        token= ConstantInfo.getInstance().getPreValueByKey(this, "user_token","");
    }

    /**
     * Supplies the layout that BaseActivity inflates and hands to initContentView.
     */
    @Override
    public int bindLayoutId() {
        return R.layout.activity_registration_information_layout;
    }

    /**
     * Detached so that a reply arriving after the screen is closed reaches no view.
     */
    @Override
    protected void onDestroy() {
        presenter.attachView(null);
        super.onDestroy();
    }

    /**
     * One handler for all picker rows, the photo row and the submit button. Each picker row first
     * hides the soft keyboard so the popup is not covered.
     */
    @OnClick({R.id.custom_registration_info_layout_content_ll, R.id.custom_registration_info_layout_content_ll2,
              R.id.custom_registration_info_layout_content_ll3, R.id.custom_registration_info_layout_content_ll4,
              R.id.custom_registration_info_layout_content_ll5, R.id.custom_registration_info_layout_content_ll6,
                R.id.activity_registration_information_layout_photo_ll,R.id.activity_registration_information_layout_submit})
    public void onClick(View view){
        switch (view.getId()) {
            case R.id.custom_registration_info_layout_content_ll:
                //赛区
                KeyBoard.hintKeyBoard(this);
                // Choosing a zone again blanks the branch and type labels and resets their arrows.
                // Both submit paths check these labels, so the user must pick a branch and type
                // again after changing the zone.
                custom_registration_info_layout_content2.setText("");
                custom_registration_info_layout_arrow_iv2.setImageResource(R.mipmap.home_division_arrow);
                custom_registration_info_layout_content3.setText("");
                custom_registration_info_layout_arrow_iv3.setImageResource(R.mipmap.home_division_arrow);
                // Only fetches. The zone popup is opened later in onCompetitionSuccessResult, and
                // only if the list is not empty.
                presenter.getCompetitionSelectList(matchId);
                break;
            case R.id.custom_registration_info_layout_content_ll2:
                //分赛区
                KeyBoard.hintKeyBoard(this);
                // Branches depend on the zone, so without a chosen zone (-1) the user gets a toast
                // and nothing is requested.
                if (competitionId==-1){
                    ConstantInfo.getInstance().showSafeToast(this,"请先选择赛区");
                    return;
                }
                // The reply goes to onBranchSuccessResult, which opens the branch popup.
                presenter.getCompetitionBranchSelectList(matchId,competitionId);
                break;

            case R.id.custom_registration_info_layout_content_ll3:
                //参赛类型
                KeyBoard.hintKeyBoard(this);
                // The type list request below takes only matchId, but the row is still blocked
                // until a zone is chosen.
                if (competitionId==-1){
                    ConstantInfo.getInstance().showSafeToast(this,"请先选择赛区");
                    return;
                }
                presenter.getCompetitionTypeSelectList(matchId);
                break;
            case R.id.custom_registration_info_layout_content_ll4:
                //参赛性别
                KeyBoard.hintKeyBoard(this);
                // The gender popup is created once and reused. The listener and the gender list
                // are set again on each click before it is shown.
                if(stringPopupWindow==null){
                    stringPopupWindow=new StringPopupWindow(this);
                }
                stringPopupWindow.setOnStringPopup(onStringPopup);
                // The index of the picked entry in this list decides the gender code, in
                // onStringPopup.
                stringPopupWindow.setData(GenderUtils.getGenderList());
                stringPopupWindow.showAsDropDown(activity_registration_information_layout_container,0,0, Gravity.CENTER);
                break;
            case R.id.custom_registration_info_layout_content_ll5:
                //所在地区
                KeyBoard.hintKeyBoard(this);
                // The region popup is created once and reused. Its listener stores the province,
                // city and area names and codes used by both submit paths.
                if(addressPopupWinow==null){
                    addressPopupWinow=new AddressPopupWinow(this);
                }
                addressPopupWinow.setAddressListener(addressListener);
                addressPopupWinow.showAsDropDown(activity_registration_information_layout_container,0,0,Gravity.CENTER);
                break;
            case R.id.custom_registration_info_layout_content_ll6:
                //生日
                KeyBoard.hintKeyBoard(this);
                // The date picker object is created once but initialised again on every click, and
                // its listener is attached right after.
                if(dateView==null){
                    dateView=new DateView();
                }
                dateView.initDateView(this,true, true, true, false, false, false);
                dateView.setOnDataClickListener(onDataClickListener);
                break;
            case R.id.activity_registration_information_layout_photo_ll:
                //上传头像
                checkPermissions(Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.activity_registration_information_layout_submit:
                //提交
                if(from==1){
                    // Sign-up path, sending the stored token.
                    sutmit();
                }else if(from==2){
                    //修改
                    update();
                }
                break;
        }
    }

    /**
     * Edit path. It runs the same checks as sutmit, in the same order, then sends updatePlayer
     * with the player's id and without the token.
     */
    private void update(){
        // Every value is read from the screen at submit time. The trimmed label texts decide
        // whether a popup choice was made; the ids sent with them come from the fields set by the
        // popup callbacks or by initData.
        String competition = custom_registration_info_layout_content.getText().toString().trim();//赛区

        String competitionBranch = custom_registration_info_layout_content2.getText().toString().trim();//分赛区

        String competitionType = custom_registration_info_layout_content3.getText().toString().trim();//参赛类型

        String playerName = activity_registration_information_layout_player_name.getContent();//选手姓名

        String playerSex = custom_registration_info_layout_content4.getText().toString().trim();//性别

        String playPhone = activity_registration_information_layout_player_phone.getContent();//选手手机

        String playCard = activity_registration_information_layout_player_card.getContent();//选手身份证号

        String addressText = custom_registration_info_layout_content5.getText().toString().trim();//地址信息

        String playAddress = activity_registration_information_layout_player_address.getContent();//选手通信地址
        String playerEntries1 = activity_registration_information_layout_player_song1.getContent();//选手参赛曲目

        String playerEntries2 = activity_registration_information_layout_player_song2.getContent();//选手参赛曲目

        String playerEntries3 = activity_registration_information_layout_player_song3.getContent();//选手参赛曲目

        String playerEntries4 = activity_registration_information_layout_player_song4.getContent();//选手参赛曲目

        String instructorName = activity_registration_information_layout_teacher_name.getContent();//指导老师姓名

        String instructorPhone = activity_registration_information_layout_teacher_phone.getContent();//指导老师电话

        String selectionUnit = activity_registration_information_layout_company.getContent();//选送单位

        String playBirthday = custom_registration_info_layout_content6.getText().toString().trim();//生日


        // Song titles are joined with commas and blank slots are skipped. For example, song1 "A",
        // song2 empty and song3 "C" give "A,C", and song1 empty with song2 "B" gives "B".
        StringBuffer stringBuffer=new StringBuffer();
        if(!TextUtils.isEmpty(playerEntries1)){
            stringBuffer.append(playerEntries1);
        }
        if(!TextUtils.isEmpty(playerEntries2)){
            stringBuffer.append(","+playerEntries2);
        }
        if(!TextUtils.isEmpty(playerEntries3)){
            stringBuffer.append(","+playerEntries3);
        }
        if(!TextUtils.isEmpty(playerEntries4)){
            stringBuffer.append(","+playerEntries4);
        }

        String playEntries=stringBuffer.toString().replaceFirst("^,","");//最终结果给服务器
        // Checks stop at the first gap and show one toast, so the user fixes fields one at a time
        // in this order.
        if(TextUtils.isEmpty(competition)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择赛区");
            return;
        }

        if(TextUtils.isEmpty(competitionBranch)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择分赛区");
            return;
        }
        if(TextUtils.isEmpty(competitionType)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择参赛类型");
            return;
        }
        // A photo chosen but not yet uploaded still fails here, because uploadPath is only set
        // once the upload succeeds.
        if(TextUtils.isEmpty(uploadPath)){
            ConstantInfo.getInstance().showSafeToast(this,"请上传照片");
            return;
        }
        if(TextUtils.isEmpty(playerName)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手姓名");
            return;
        }
        if(TextUtils.isEmpty(playPhone)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手联系手机号");
            return;
        }
        if(TextUtils.isEmpty(playerSex)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择选手性别");
            return;
        }
        if(TextUtils.isEmpty(playCard)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手身份证号");
            return;
        }
        if(TextUtils.isEmpty(addressText)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手所在地区");
            return;
        }

        if(TextUtils.isEmpty(playAddress)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手通讯地址");
            return;
        }
        if(TextUtils.isEmpty(playEntries)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入参赛曲目");
            return;
        }
        if(TextUtils.isEmpty(instructorName)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入指导老师姓名");
            return;
        }
        if(TextUtils.isEmpty(instructorPhone)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入指导老师电话");
            return;
        }

        if(TextUtils.isEmpty(selectionUnit)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选送单位");
            return;
        }
        if(TextUtils.isEmpty(playBirthday)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择出生日期");
            return;
        }
        // parseInt needs numeric province, city and area codes. The region label checked above is
        // filled only by the region listener or by initData, and both also set these codes. Gender
        // is the code kept by onStringPopup or initData, not the label text.
        presenter.updatePlayer(competitionId,competition,branchId,competitionBranch,typeId,competitionType,uploadPath,playerName,gender,
                playPhone,playCard,playBirthday,Integer.parseInt(provinceId),provinceName,Integer.parseInt(cityId),cityName,Integer.parseInt(areaId),areaName,playAddress,
                playEntries,instructorName,instructorPhone,selectionUnit,playerId);
    }

    /**
     * Returns the four song rows in slot order. initData relies on this order to put entry i of
     * the saved list into slot i+1.
     */
    private List<RegistrationInfoEditLayout> addSongList(){
        List<RegistrationInfoEditLayout> list=new ArrayList<>();
        list.add(activity_registration_information_layout_player_song1);
        list.add(activity_registration_information_layout_player_song2);
        list.add(activity_registration_information_layout_player_song3);
        list.add(activity_registration_information_layout_player_song4);
        return list;
    }

    /**
     * 提交
     */
    private void sutmit() {

        // Same field reads as update. Keep the two methods in step when a field is added or its
        // check changes.
        String competition = custom_registration_info_layout_content.getText().toString().trim();//赛区

        String competitionBranch = custom_registration_info_layout_content2.getText().toString().trim();//分赛区

        String competitionType = custom_registration_info_layout_content3.getText().toString().trim();//参赛类型

        String playerName = activity_registration_information_layout_player_name.getContent();//选手姓名

        String playerSex = custom_registration_info_layout_content4.getText().toString().trim();//性别

        String playPhone = activity_registration_information_layout_player_phone.getContent();//选手手机

        String playCard = activity_registration_information_layout_player_card.getContent();//选手身份证号

        String addressText = custom_registration_info_layout_content5.getText().toString().trim();//地址信息

        String playAddress = activity_registration_information_layout_player_address.getContent();//选手通信地址
        String playerEntries1 = activity_registration_information_layout_player_song1.getContent();//选手参赛曲目

        String playerEntries2 = activity_registration_information_layout_player_song2.getContent();//选手参赛曲目

        String playerEntries3 = activity_registration_information_layout_player_song3.getContent();//选手参赛曲目

        String playerEntries4 = activity_registration_information_layout_player_song4.getContent();//选手参赛曲目

        String instructorName = activity_registration_information_layout_teacher_name.getContent();//指导老师姓名

        String instructorPhone = activity_registration_information_layout_teacher_phone.getContent();//指导老师电话

        String selectionUnit = activity_registration_information_layout_company.getContent();//选送单位

        String playBirthday = custom_registration_info_layout_content6.getText().toString().trim();//生日


        // Song titles are joined in slot order and empty slots are skipped. For example, song2 "B"
        // and song4 "D" alone give ",B,D" here.
        StringBuffer stringBuffer=new StringBuffer();
        if(!TextUtils.isEmpty(playerEntries1)){
            stringBuffer.append(playerEntries1);
        }
        if(!TextUtils.isEmpty(playerEntries2)){
            stringBuffer.append(","+playerEntries2);
        }
        if(!TextUtils.isEmpty(playerEntries3)){
            stringBuffer.append(","+playerEntries3);
        }
        if(!TextUtils.isEmpty(playerEntries4)){
            stringBuffer.append(","+playerEntries4);
        }

        // Strips only a single leading comma, turning ",B,D" into "B,D". Commas between filled
        // slots are kept.
        String playEntries=stringBuffer.toString().replaceFirst("^,","");//最终结果给服务器
        if(TextUtils.isEmpty(competition)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择赛区");
            return;
        }

        if(TextUtils.isEmpty(competitionBranch)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择分赛区");
            return;
        }
        if(TextUtils.isEmpty(competitionType)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择参赛类型");
            return;
        }
        // The photo check comes fourth, after zone, branch and type and before the player's own
        // fields.
        if(TextUtils.isEmpty(uploadPath)){
            ConstantInfo.getInstance().showSafeToast(this,"请上传照片");
            return;
        }
        if(TextUtils.isEmpty(playerName)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手姓名");
            return;
        }
        if(TextUtils.isEmpty(playPhone)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手联系手机号");
            return;
        }
        if(TextUtils.isEmpty(playerSex)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择选手性别");
            return;
        }
        if(TextUtils.isEmpty(playCard)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手身份证号");
            return;
        }
        if(TextUtils.isEmpty(addressText)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手所在地区");
            return;
        }

        if(TextUtils.isEmpty(playAddress)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选手通讯地址");
            return;
        }
        if(TextUtils.isEmpty(playEntries)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入参赛曲目");
            return;
        }
        if(TextUtils.isEmpty(instructorName)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入指导老师姓名");
            return;
        }
        if(TextUtils.isEmpty(instructorPhone)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入指导老师电话");
            return;
        }

        if(TextUtils.isEmpty(selectionUnit)){
            ConstantInfo.getInstance().showSafeToast(this,"请输入选送单位");
            return;
        }
        if(TextUtils.isEmpty(playBirthday)){
            ConstantInfo.getInstance().showSafeToast(this,"请选择出生日期");
            return;
        }
        // Sends the token and no player id; a successful reply lands in onSubmitResult.
        presenter.addPlayer(token,competitionId,competition,branchId,competitionBranch,typeId,competitionType,uploadPath,playerName,gender,
                playPhone,playCard,playBirthday,Integer.parseInt(provinceId),provinceName,Integer.parseInt(cityId),cityName,Integer.parseInt(areaId),areaName,playAddress,
        playEntries,instructorName,instructorPhone,selectionUnit);

    }

    /**
     * Created lazily on the first gender click and reused after that.
     */
    private StringPopupWindow stringPopupWindow;

    /**
     * Gender code sent to the server. It starts at 1, so with no pick the code is 1, but the label
     * check in both submit paths still requires a pick.
     */
    private int gender=1;//性别
    private StringPopupWindow.OnStringPopup onStringPopup=new StringPopupWindow.OnStringPopup() {

        @Override
        public void onItemListener(String result, int index) {

            // Code = index + 1, so the first list entry gives 1 and the second gives 2. initData
            // uses the same codes when it loads a record.
            gender=index+1;
            if(!TextUtils.isEmpty(result)){
                custom_registration_info_layout_content4.setText(result);
                custom_registration_info_layout_arrow_iv4.setImageResource(R.mipmap.home_division_sdrrow);
            }else{
                custom_registration_info_layout_content4.setText("");
                custom_registration_info_layout_arrow_iv4.setImageResource(R.mipmap.home_division_arrow);
            }
        }
    };

    /**
     * Created lazily on the first region click.
     */
    private AddressPopupWinow addressPopupWinow;

    /**
     * Names and string codes of the chosen region. Both submit paths send the names as they are
     * and parse the codes to int.
     */
    private String provinceName;
    private String provinceId;
    private String cityName;
    private String cityId;
    private String areaName;
    private String areaId;

    /**
     * Stores all six values before looking at the label text. This way a later pick always
     * replaces every code, even when its label is empty.
     */
    private AddressPopupWinow.OnAddressListener addressListener=new AddressPopupWinow.OnAddressListener() {

        @Override
        public void onItemClickListener(String addressText, String provinceName, String provinceId, String cityName, String cityId,  String areaName, String areaId) {

            // The codes are stored as strings here and parsed only at submit time.
            RegistrationInformationActivity.this.provinceName=provinceName;
            RegistrationInformationActivity.this.provinceId=provinceId;
            RegistrationInformationActivity.this.cityName=cityName;
            RegistrationInformationActivity.this.cityId=cityId;
            RegistrationInformationActivity.this.areaName=areaName;
            RegistrationInformationActivity.this.areaId=areaId;
            if(!TextUtils.isEmpty(addressText)){
                if(!TextUtils.isEmpty(addressText)){
                    custom_registration_info_layout_content5.setText(addressText);
                    custom_registration_info_layout_arrow_iv5.setImageResource(R.mipmap.home_division_sdrrow);
                }else{
                    custom_registration_info_layout_content5.setText("");
                    custom_registration_info_layout_arrow_iv5.setImageResource(R.mipmap.home_division_arrow);
                }
            }
        }
    };

    /**
     * Created lazily on the first birthday click.
     */
    private DateView dateView;

    /**
     * Formats the picked date with TimeUtil and puts the text in the birthday label. That label
     * text is sent as the birthday on submit.
     */
    private DateView.OnDataClickListener onDataClickListener =new DateView.OnDataClickListener() {
        @Override
        public void onItemListener(Date date) {
            // An empty formatted string blanks the label and restores the plain arrow, so the
            // birthday check fails until a date is picked again.
            String dateText= TimeUtil.parseStringTo(date);
            if(!TextUtils.isEmpty(dateText)){
                RegistrationInformationActivity.this.custom_registration_info_layout_content6.setText(dateText);
                RegistrationInformationActivity.this.custom_registration_info_layout_arrow_iv6.setImageResource(R.mipmap.home_division_sdrrow);
            }else{
                RegistrationInformationActivity.this.custom_registration_info_layout_content6.setText("");
                RegistrationInformationActivity.this.custom_registration_info_layout_arrow_iv6.setImageResource(R.mipmap.home_division_arrow);
            }
        }
    };

    /**
     * 权限申请
     */
    private void checkPermissions(String cameraPermission,String storagePermission){
        // A new RxPermissions is built for each click. Its request emits one boolean that is true
        // only when both permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(cameraPermission,storagePermission)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // If either permission is denied, nothing happens and no message is shown.
                        if (granted) {
                            PhotoPickerIntent intent = new PhotoPickerIntent(RegistrationInformationActivity.this);
                            // Single-select mode with a maximum of one, so the result list carries
                            // at most the one photo that the form uses.
                            intent.setSelectModel(SelectModel.SINGLE);
                            intent.setShowCarema(true); // 是否显示拍照
                            intent.setMaxTotal(1); // 最多选择照片数量
                            intent.setSelectedPaths(imagePaths); // 已选中的照片地址， 用于回显选中状态
                            startActivityForResult(intent, CLIENT_REQUEST_CAMERA_CODE);
                        }
                    }
                });
    }

    /**
     * Handles only results for CLIENT_REQUEST_CAMERA_CODE that came back with RESULT_OK. A
     * cancelled pick leaves the preview and uploadPath as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CLIENT_REQUEST_CAMERA_CODE) {
            if (resultCode == RESULT_OK) {
                // The result list replaces imageList; a null or empty list changes nothing on
                // screen.
                imageList = data.getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT);
                if (imageList != null && imageList.size() > 0) {
                    //隐藏上传按钮，并显示所选的图片
                    activity_registration_information_layout_photo1.setVisibility(View.GONE);
                    activity_registration_information_layout_photo2.setVisibility(View.VISIBLE);
                    // Only the first path is used, because the picker was limited to one photo.
                    String path =imageList.get(0);
                    GlideUtil.setImage(this,path,activity_registration_information_layout_photo2);
                    // The preview is shown before the upload finishes; uploadPath stays null until
                    // onSuccess runs.
                    upLoadImage(path);
                }
            }
        }
    }

    /**
     * 上传图片
     */
    private void upLoadImage(String imagePath) {

        // Each new pick clears uploadPath and starts a new upload, so the previous photo is not
        // submitted meanwhile. The last upload to report back decides uploadPath, and a failure
        // clears it to null.
        uploadPath=null;
        // Uploads to the picture bucket under the avatar folder. The callbacks store the result in
        // uploadPath, which both submit paths read.
        uploadTask = OSSUpload.getUpload().request(Key.BUCKET_NAME_PICTRUE, Key.MW_OSS_AVATAR_FOLDER, imagePath, new OSSUpload.OnOSSUploadCallbac() {
            @Override
            public void onSuccess(String result) {

                // The key returned by the upload is put after a fixed base address, and the full
                // string becomes the submitted photo address.
                uploadPath="http://images.example/"+result;

            }

            @Override
            public void onFailure() {
                // Clearing here makes submit show the "upload a photo" toast, even though the
                // failed picture is still in the preview.
                uploadPath=null;
                ConstantInfo.getInstance().showSafeToast(RegistrationInformationActivity.this,"上传失败");
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int percent) {

            }
        });
    }

    /**
     * Zone pick callback: sets the label and arrow, passes the zone id on through infoCompetition,
     * then closes the popup.
     */
    private CompetitionPopupWindow.OnCompetitionWindow onCompetitionWindow = new CompetitionPopupWindow.OnCompetitionWindow() {

        @Override
        public void onItemListener(long matchId, long competitionId, String competitionName) {

            // An empty name resets the row to its unpicked look, so the zone check on submit
            // fails.
            if(!TextUtils.isEmpty(competitionName)){
                custom_registration_info_layout_content.setText(competitionName);
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_sdrrow);
            }else{
                custom_registration_info_layout_content.setText("");
                custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
            }
            if(infoCompetition!=null){
                infoCompetition.onItemListener(matchId,competitionId,competitionName);
            }
            // Dismissed only if still showing, so closing an already-hidden popup is skipped.
            if (competitionPopupWindow != null && competitionPopupWindow.isShowing()) {
                competitionPopupWindow.dismiss();
            }
        }
    };

    /**
     * Branch pick callback; same steps as the zone callback, with the id going to branchId through
     * infoBranch.
     */
    private BranchPopupWindow.OnBranchPopup onBranchPopup = new BranchPopupWindow.OnBranchPopup() {

        @Override
        public void onItemListener(String name, long competitionBranchId) {

            if(!TextUtils.isEmpty(name)){
                custom_registration_info_layout_content2.setText(name);
                custom_registration_info_layout_arrow_iv2.setImageResource(R.mipmap.home_division_sdrrow);
            }else{
                custom_registration_info_layout_content2.setText("");
                custom_registration_info_layout_arrow_iv2.setImageResource(R.mipmap.home_division_arrow);
            }
            if(infoBranch!=null){
                infoBranch.onItemListener(competitionBranchId,name);
            }
            if (branchPopupWindow != null && branchPopupWindow.isShowing()) {
                branchPopupWindow.dismiss();
            }
        }
    };

    /**
     * Type pick callback; same steps, with the id going to typeId through infoType.
     */
    private TypePopupWindow.OnTypePopup onTypePopup = new TypePopupWindow.OnTypePopup() {

        @Override
        public void onItemListener(String name, long competitionTypeId) {

            if(!TextUtils.isEmpty(name)){
                custom_registration_info_layout_content3.setText(name);
                custom_registration_info_layout_arrow_iv3.setImageResource(R.mipmap.home_division_sdrrow);
            }else{
                custom_registration_info_layout_content3.setText("");
                custom_registration_info_layout_arrow_iv3.setImageResource(R.mipmap.home_division_arrow);
            }

            if(infoType!=null){
                infoType.onItemListener(competitionTypeId,name);
            }
            if (typePopupWindow != null && typePopupWindow.isShowing()) {
                typePopupWindow.dismiss();
            }
        }
    };

    /**
     * Presenter replies for the three pick lists, submit, update, record load and errors. All of
     * them touch views of this activity.
     */
    private RegistrationInformationView informationView=new RegistrationInformationView() {
        @Override
        public void onCompetitionSuccessResult(List<CompetitionBean.CompetitionListBean> list) {

            // The stored list is cleared on every reply, so an empty or null reply leaves it empty
            // and shows no popup or message.
            competitionList.clear();
            if(list!=null&&list.size()>0){
                // The popup is created on the first non-empty reply and reused after that. The
                // listener is set before show and the data after it.
                if(competitionPopupWindow==null){
                    competitionPopupWindow=new CompetitionPopupWindow(RegistrationInformationActivity.this);
                }
                competitionPopupWindow.setOnCompetitionWindow(onCompetitionWindow);
                competitionPopupWindow.showAsDropDown(activity_registration_information_layout_container,0,0,Gravity.CENTER);
                competitionList.addAll(list);
                competitionPopupWindow.setData(list);
            }
        }

        @Override
        public void onBranchSuccessResult(List<CompetitionBranchBean.CompetitionBrachListBean> list) {

            // Same pattern as the zone reply: clear, then show the reused popup only for a
            // non-empty list.
            branchList.clear();
            if(list!=null&&list.size()>0){
                if(branchPopupWindow==null){
                    branchPopupWindow=new BranchPopupWindow(RegistrationInformationActivity.this);
                }
                branchPopupWindow.setOnBranchPopup(onBranchPopup);
                branchPopupWindow.showAsDropDown(activity_registration_information_layout_container,0,0,Gravity.CENTER);
                branchList.addAll(list);
                branchPopupWindow.setData(list);
            }
        }

        @Override
        public void onTypeSuccessResult(List<CompetitionTypeBean.CompetitionTypeListBean> list) {

            // Same pattern for the type list.
            typeList.clear();
            if(list!=null&&list.size()>0){
                if(typePopupWindow==null){
                    typePopupWindow=new TypePopupWindow(RegistrationInformationActivity.this);
                }
                typePopupWindow.setOnTypePopup(onTypePopup);
                typePopupWindow.showAsDropDown(activity_registration_information_layout_container,0,0,Gravity.CENTER);
                typeList.addAll(list);
                typePopupWindow.setData(list);
            }
        }

        // A non-null result opens the detail page with the countdown values and registration
        // status from the launching intent. This page is not finished, so it stays on the back
        // stack.
        @Override
        public void onSubmitResult(SignUpBean result) {
            if(result!=null){
                Intent intent=new Intent(RegistrationInformationActivity.this,InformationDetailActivity.class);
                intent.putExtra("diff",diff);
                intent.putExtra("registrationEnd",registrationEnd);
                intent.putExtra("playStatus",playStatus);
                startActivity(intent);
            }
        }

        // A non-null record is copied into every field by initData; a null one leaves the form
        // empty.
        @Override
        public void onInfoDetailResult(InfoDetailBean infoDetailBean) {
            if(infoDetailBean!=null){
                initData(infoDetailBean);
            }
        }

        // Only a result equal to 1 counts as success. The detail page then gets diff and
        // registrationEnd, but not playStatus.
        @Override
        public void onUpdateResult(double result) {
            if(result==1){
                Intent intent=new Intent(RegistrationInformationActivity.this,InformationDetailActivity.class);
                intent.putExtra("diff",diff);
                intent.putExtra("registrationEnd",registrationEnd);
                startActivity(intent);
            }
        }

        // A failed request leaves the form unchanged and shows the error.
        @Override
        public void onErrorResult(Throwable throwable) {
            ConstantInfo.getInstance().showToast(RegistrationInformationActivity.this,throwable.getLocalizedMessage());
        }
    };

    /**
     * Fills the form from a saved record. It also sets every id, code, gender and photo value that
     * update later sends, so editing without touching a picker resubmits the saved choices.
     */
    private void initData(InfoDetailBean infoDetailBean) {

        // In edit mode the record's id is the id updatePlayer sends.
        playerId =infoDetailBean.getId();
        // The return value is not kept.
        infoDetailBean.getRegistrationNumber();

        String competitionName = infoDetailBean.getCompetitionName();
        // Setting competitionId from the record also unlocks the branch and type rows, which test
        // it against -1.
        competitionId = infoDetailBean.getCompetitionId();
        if(!TextUtils.isEmpty(competitionName)){
            custom_registration_info_layout_content.setText(competitionName);
            custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_sdrrow);
        }else{
            custom_registration_info_layout_content.setText("");
            custom_registration_info_layout_arrow_iv.setImageResource(R.mipmap.home_division_arrow);
        }

        String competitionBranchName = infoDetailBean.getCompetitionBranchName();
        branchId = infoDetailBean.getCompetitionBranchId();
        if(!TextUtils.isEmpty(competitionBranchName)){
            custom_registration_info_layout_content2.setText(competitionBranchName);
            custom_registration_info_layout_arrow_iv2.setImageResource(R.mipmap.home_division_sdrrow);
        }else{
            custom_registration_info_layout_content2.setText("");
            custom_registration_info_layout_arrow_iv2.setImageResource(R.mipmap.home_division_arrow);
        }
        String competitionTypeName = infoDetailBean.getCompetitionTypeName();
        typeId = infoDetailBean.getCompetitionTypeId();
        if(!TextUtils.isEmpty(competitionTypeName)){
            custom_registration_info_layout_content3.setText(competitionTypeName);
            custom_registration_info_layout_arrow_iv3.setImageResource(R.mipmap.home_division_sdrrow);
        }else{
            custom_registration_info_layout_content3.setText("");
            custom_registration_info_layout_arrow_iv3.setImageResource(R.mipmap.home_division_arrow);
        }

        String playerName = infoDetailBean.getPlayerName();
        if(!TextUtils.isEmpty(playerName)){
            activity_registration_information_layout_player_name.setContent(playerName);
        }else{
            activity_registration_information_layout_player_name.setContent("");
        }


        // Any value other than 1 is shown as the second gender and stored as code 2. For example,
        // a stored 0 would be resent as 2.
        int playerSex = infoDetailBean.getPlayerSex();
        if(playerSex==1){
            custom_registration_info_layout_content4.setText("男");
            gender=1;
        }else{
            custom_registration_info_layout_content4.setText("女");
            gender=2;
        }
        custom_registration_info_layout_arrow_iv4.setImageResource(R.mipmap.home_division_sdrrow);


        String playerPhone = infoDetailBean.getPlayerPhone();
        if(!TextUtils.isEmpty(playerPhone)){
            activity_registration_information_layout_player_phone.setContent(playerPhone);
        }else{
            activity_registration_information_layout_player_phone.setContent("");
        }

        String playerIdCard = infoDetailBean.getPlayerIdCard();
        if(!TextUtils.isEmpty(playerIdCard)){
            activity_registration_information_layout_player_card.setContent(playerIdCard);
        }else{
            activity_registration_information_layout_player_card.setContent("");
        }
        String playerBirthday = infoDetailBean.getPlayerBirthday();
        if(!TextUtils.isEmpty(playerBirthday)){
            custom_registration_info_layout_content6.setText(playerBirthday);
            custom_registration_info_layout_arrow_iv6.setImageResource(R.mipmap.home_division_sdrrow);
        }else{
            custom_registration_info_layout_content6.setText("");
            custom_registration_info_layout_arrow_iv6.setImageResource(R.mipmap.home_division_arrow);
        }

        // Numeric codes become strings here, so the parseInt calls on submit turn them back. For
        // example, 110000 becomes "110000" and then 110000 again.
        provinceId = String.valueOf(infoDetailBean.getPlayerProvinceCode());
        cityId = String.valueOf(infoDetailBean.getPlayerCityCode());
        areaId = String.valueOf(infoDetailBean.getPlayerAreaCode());
        // The region label joins the non-empty names with commas. For example, province "P", city
        // empty and area "Q" give "P,Q".
        StringBuffer stringBuffer=new StringBuffer();
        String playerProvinceName = infoDetailBean.getPlayerProvinceName();
        String playerCityName = infoDetailBean.getPlayerCityName();
        String playerAreaName = infoDetailBean.getPlayerAreaName();
        provinceName = playerProvinceName;
        cityName = playerCityName;
        areaName = playerAreaName;
        if(!TextUtils.isEmpty(playerProvinceName)){
            stringBuffer.append(playerProvinceName);
        }
        if(!TextUtils.isEmpty(playerCityName)){
            stringBuffer.append(","+playerCityName);
        }
        if(!TextUtils.isEmpty(playerAreaName)){
            stringBuffer.append(","+playerAreaName);
        }
        custom_registration_info_layout_content5.setText(stringBuffer.toString());
        // The arrow is set to the picked look even when all three names are empty.
        custom_registration_info_layout_arrow_iv5.setImageResource(R.mipmap.home_division_sdrrow);

        String playerAddress = infoDetailBean.getPlayerAddress();
        if(!TextUtils.isEmpty(playerAddress)){
            activity_registration_information_layout_player_address.setContent(playerAddress);
        }else{
            activity_registration_information_layout_player_address.setContent("");
        }

        // The saved entries string is split on commas and spread across the song rows in slot
        // order.
        String playerEntries = infoDetailBean.getPlayerEntries();
        List<RegistrationInfoEditLayout> infoEditLayouts = addSongList();

        if(!TextUtils.isEmpty(playerEntries)){
            // For example, "A,B,C" fills song1 to song3 and leaves song4 as it was. A fifth title
            // would be dropped by the bound check below.
            List<String> list = Arrays.asList(playerEntries.split(","));
            if(list!=null&&list.size()>0){
                // Stops at whichever runs out first: the titles or the four song rows.
                for (int i = 0; i < list.size() && i < infoEditLayouts.size(); i++) {
                    String entry=list.get(i);
                    RegistrationInfoEditLayout editLayout=infoEditLayouts.get(i);
                    editLayout.setContent(entry);
                }
            }
        }

        String instructorName = infoDetailBean.getInstructorName();
        if(!TextUtils.isEmpty(instructorName)){
            activity_registration_information_layout_teacher_name.setContent(instructorName);
        }else{
            activity_registration_information_layout_teacher_name.setContent("");
        }

        String instructorPhone = infoDetailBean.getInstructorPhone();
        if(!TextUtils.isEmpty(instructorPhone)){
            activity_registration_information_layout_teacher_phone.setContent(instructorPhone);
        }else{
            activity_registration_information_layout_teacher_phone.setContent("");
        }
        String selectionUnit = infoDetailBean.getSelectionUnit();
        if(!TextUtils.isEmpty(selectionUnit)){
            activity_registration_information_layout_company.setContent(selectionUnit);
        }else{
            activity_registration_information_layout_company.setContent("");
        }

        // The saved photo address counts as already uploaded, so update can pass the photo check
        // without a new pick.
        uploadPath  = infoDetailBean.getPlayerPictureUrl();
        // With no saved address the upload placeholder stays visible, and the photo check fails
        // until a photo is uploaded.
        if(!TextUtils.isEmpty(uploadPath)){
            activity_registration_information_layout_photo1.setVisibility(View.GONE);
            activity_registration_information_layout_photo2.setVisibility(View.VISIBLE);
            GlideUtil.setImage(this,uploadPath,activity_registration_information_layout_photo2);
        }

    }

    /**
     * Read from the launching intent with default -1 and forwarded unchanged to the detail page.
     */
    private long diff;
    /**
     * Read from the launching intent and forwarded unchanged to the detail page; it may be null.
     */
    private String registrationEnd;

    /**
     * Sent with the zone, branch and type list requests.
     */
    private long matchId;//赛事id

    /**
     * Set only by initData, so it stays 0 on the sign-up path; update sends it as the record to
     * change.
     */
    private long playerId;//考生id

}
