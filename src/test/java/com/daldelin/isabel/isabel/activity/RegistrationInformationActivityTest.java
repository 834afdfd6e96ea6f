package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegistrationInformationActivityTest {

    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
    }

    static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the latest popup's list to hold a row with this text, then taps that row. */
    static void pick(Application app, String text) throws Exception {
        View[] row = new View[1];
        StandIn.await(() -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            return popup != null && popup.isShowing() && (row[0] = rowOf(popup.getContentView(), text)) != null;
        });
        tap(row[0]);
    }

    private static View rowOf(View view, String text) {
        if (view instanceof RecyclerView && view.isShown()) {
            RecyclerView rv = (RecyclerView) view;
            rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1000, 3000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View child = rv.getChildAt(i);
                if (text.equals(((TextView) child).getText().toString())) {
                    return child;
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static RegistrationInformationActivity form(int from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RegistrationInformationActivity.class)
                .putExtra("from", from).putExtra("matchId", 1L).putExtra("diff", 30L)
                .putExtra("registrationEnd", "2030-12-31").putExtra("playStatus", 1);
        return Robolectric.buildActivity(RegistrationInformationActivity.class, intent).setup().get();
    }

    @Test
    public void newUserSignsUpThroughEveryPicker() throws Exception {
        StandIn.login(app, server, "13800000005");
        RegistrationInformationActivity a = form(1);
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll));
        pick(app, "华南赛区");
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll2));
        pick(app, "小提琴组");
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll3));
        pick(app, "集体");
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll4));
        pick(app, "女");
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll5));
        pick(app, "浙江省");
        pick(app, "杭州市");
        // Each tab goes back to its level's list.
        View address = shadowOf(app).getLatestPopupWindow().getContentView();
        ViewGroup tabs = address.findViewById(R.id.address_selector_layout_tabs);
        StandIn.await(() -> rowOf(address, "西湖区") != null);
        tap(tabs.getChildAt(0));
        assertNotNull(rowOf(address, "广东省"));
        tap(tabs.getChildAt(1));
        assertNotNull(rowOf(address, "宁波市"));
        tap(tabs.getChildAt(2));
        pick(app, "西湖区");
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll6));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2010, 4, 6);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));

        // The text rows take their title, hint and input type from the layout's attributes.
        View phone = a.activity_registration_information_layout_player_phone;
        assertEquals("手机号", ((TextView) phone.findViewById(R.id.custom_registration_info_edit_layout_title)).getText().toString());
        EditText phoneEdit = phone.findViewById(R.id.custom_registration_info_edit_layout_content);
        assertEquals("请输入手机号", phoneEdit.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, phoneEdit.getInputType());
        assertEquals(InputType.TYPE_TEXT_FLAG_MULTI_LINE, ((EditText) a.activity_registration_information_layout_player_address
                .findViewById(R.id.custom_registration_info_edit_layout_content)).getInputType());

        a.activity_registration_information_layout_player_name.setContent("王五");
        a.activity_registration_information_layout_player_phone.setContent("13900000001");
        a.activity_registration_information_layout_player_card.setContent("330106201005060011");
        a.activity_registration_information_layout_player_address.setContent("文三路1号");
        a.activity_registration_information_layout_player_song1.setContent("梁祝");
        a.activity_registration_information_layout_player_song3.setContent("流浪者之歌");
        a.activity_registration_information_layout_teacher_name.setContent("赵老师");
        a.activity_registration_information_layout_teacher_phone.setContent("13900000002");
        a.activity_registration_information_layout_company.setContent("少年宫");
        setPhoto(a, "http://images.example/avatar/p.jpg");
        tap(a.findViewById(R.id.activity_registration_information_layout_submit));

        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(InformationDetailActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject p = server.players().get(0);
        assertEquals("BM000001", p.get("registrationNumber").getAsString());
        assertEquals("2", p.get("competitionId").getAsString());
        assertEquals("华南赛区", p.get("competitionName").getAsString());
        assertEquals(3, p.get("competitionBranchId").getAsLong());
        assertEquals("小提琴组", p.get("competitionBranchName").getAsString());
        assertEquals(2, p.get("competitionTypeId").getAsLong());
        assertEquals("集体", p.get("competitionTypeName").getAsString());
        assertEquals(2, p.get("playerSex").getAsInt());
        assertEquals(330000, p.get("playerProvinceCode").getAsInt());
        assertEquals("杭州市", p.get("playerCityName").getAsString());
        assertEquals(330106, p.get("playerAreaCode").getAsInt());
        assertEquals("2010-05-06", p.get("playerBirthday").getAsString());
        assertEquals("梁祝,流浪者之歌", p.get("playerEntries").getAsString());
        assertEquals("http://images.example/avatar/p.jpg", p.get("playerPictureUrl").getAsString());
        assertEquals("少年宫", p.get("selectionUnit").getAsString());
    }

    /** The uploaded photo's URL, as the upload callback sets it (the picker and upload are tested apart). */
    static void setPhoto(RegistrationInformationActivity a, String url) {
        try {
            java.lang.reflect.Field f = RegistrationInformationActivity.class.getDeclaredField("uploadPath");
            f.setAccessible(true);
            f.set(a, url);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The form in edit mode, opened by the detail page's edit icon once it shows the saved player. */
    private RegistrationInformationActivity editForm() throws Exception {
        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class,
                new Intent().putExtra("diff", 30L).putExtra("registrationEnd", "2030-12-31").putExtra("playStatus", 2)).setup().get();
        StandIn.await(() -> detail.activity_infomation_detail_layout_sign_up_num.getText().length() > 0);
        tap(detail.activity_infomation_detail_layout_edit_iv);
        RegistrationInformationActivity a = Robolectric.buildActivity(RegistrationInformationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        StandIn.await(() -> a.activity_registration_information_layout_player_name.getContent().length() > 0);
        return a;
    }

    @Test
    public void editModeFillsTheSavedPlayerAndUpdatesIt() throws Exception {
        // Another account signs up first, so this player's id (2) is not the match's id (1).
        InformationDetailActivityTest.signUp(StandIn.login(app, server, "13800000008"), "梁祝");
        InformationDetailActivityTest.signUp(StandIn.login(app, server, "13800000009"), "梁祝,卡门");
        RegistrationInformationActivity a = editForm();
        assertEquals("华东赛区", a.custom_registration_info_layout_content.getText().toString());
        assertEquals("钢琴组", a.custom_registration_info_layout_content2.getText().toString());
        assertEquals("男", a.custom_registration_info_layout_content4.getText().toString());
        assertEquals("广东省,广州市,天河区", a.custom_registration_info_layout_content5.getText().toString());
        assertEquals("2010-01-01", a.custom_registration_info_layout_content6.getText().toString());
        assertEquals("13900000003", a.activity_registration_information_layout_player_phone.getContent());

        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll2));
        pick(app, "声乐组");
        a.activity_registration_information_layout_player_name.setContent("张小三");
        tap(a.findViewById(R.id.activity_registration_information_layout_submit));

        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        JsonObject p = server.players().get(1);
        assertEquals("张小三", p.get("playerName").getAsString());
        assertEquals(2, p.get("competitionBranchId").getAsLong());
        assertEquals("梁祝,卡门", p.get("playerEntries").getAsString());
        assertEquals(440106, p.get("playerAreaCode").getAsInt());
        assertEquals("张三", server.players().get(0).get("playerName").getAsString());

        InformationDetailActivity detail = Robolectric.buildActivity(InformationDetailActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        StandIn.await(() -> detail.activity_infomation_detail_layout_player_name.getText().length() > 0);
        assertEquals("张小三", detail.activity_infomation_detail_layout_player_name.getText().toString());
        assertEquals("声乐组", detail.activity_infomation_detail_layout_branch_name.getText().toString());
        assertEquals("免费", detail.activity_infomation_detail_layout_money.getText().toString());
        assertEquals("确认报名", detail.activity_registration_information_layout_pay.getText().toString());
        // Registration is still open: no "报名结束" card.
        assertEquals(View.GONE, detail.activity_infomation_detail_layout_header_cv.getVisibility());
    }

    @Test
    public void submitNamesTheFirstMissingFieldInOrder() {
        RegistrationInformationActivity a = form(1);
        String[] toasts = {"请选择赛区", "请选择分赛区", "请选择参赛类型", "请上传照片", "请输入选手姓名", "请输入选手联系手机号",
                "请选择选手性别", "请输入选手身份证号", "请输入选手所在地区", "请输入选手通讯地址", "请输入参赛曲目",
                "请输入指导老师姓名", "请输入指导老师电话", "请输入选送单位", "请选择出生日期"};
        Runnable[] fills = {
                () -> a.custom_registration_info_layout_content.setText("华东赛区"),
                () -> a.custom_registration_info_layout_content2.setText("钢琴组"),
                () -> a.custom_registration_info_layout_content3.setText("个人"),
                () -> setPhoto(a, "http://images.example/avatar/p.jpg"),
                () -> a.activity_registration_information_layout_player_name.setContent("王五"),
                () -> a.activity_registration_information_layout_player_phone.setContent("13900000001"),
                () -> a.custom_registration_info_layout_content4.setText("男"),
                () -> a.activity_registration_information_layout_player_card.setContent("330106201005060011"),
                () -> a.custom_registration_info_layout_content5.setText("浙江省,杭州市,西湖区"),
                () -> a.activity_registration_information_layout_player_address.setContent("文三路1号"),
                () -> a.activity_registration_information_layout_player_song4.setContent("梁祝"),
                () -> a.activity_registration_information_layout_teacher_name.setContent("赵老师"),
                () -> a.activity_registration_information_layout_teacher_phone.setContent("13900000002"),
                () -> a.activity_registration_information_layout_company.setContent("少年宫")};
        for (int i = 0; i < toasts.length; i++) {
            tap(a.findViewById(R.id.activity_registration_information_layout_submit));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
            if (i < fills.length) {
                fills[i].run();
            }
        }
    }

    @Test
    public void branchAndTypePickersWantAZoneFirst() {
        RegistrationInformationActivity a = form(1);
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll2));
        assertEquals("请先选择赛区", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll3));
        assertEquals("请先选择赛区", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void entriesAreSplitIntoTheSongRowsByPositionAndJoinedSkippingBlanks() throws Exception {
        InformationDetailActivityTest.signUp(StandIn.login(app, server, "13800000009"), "梁祝,卡门,流浪者之歌");
        RegistrationInformationActivity a = editForm();
        assertEquals("梁祝", a.activity_registration_information_layout_player_song1.getContent());
        assertEquals("卡门", a.activity_registration_information_layout_player_song2.getContent());
        assertEquals("流浪者之歌", a.activity_registration_information_layout_player_song3.getContent());
        assertEquals("", a.activity_registration_information_layout_player_song4.getContent());

        a.activity_registration_information_layout_player_song1.setContent("");
        a.activity_registration_information_layout_player_song3.setContent("");
        a.activity_registration_information_layout_player_song4.setContent("卡农");
        tap(a.findViewById(R.id.activity_registration_information_layout_submit));
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("卡门,卡农", server.players().get(0).get("playerEntries").getAsString());
    }
}
