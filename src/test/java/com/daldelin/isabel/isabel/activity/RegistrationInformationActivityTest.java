package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
        pick(app, "西湖区");
        tap(a.findViewById(R.id.custom_registration_info_layout_content_ll6));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2010, 4, 6);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));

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
        System.out.println(p);
    }

    static void setPhoto(RegistrationInformationActivity a, String url) throws Exception {
        java.lang.reflect.Field f = RegistrationInformationActivity.class.getDeclaredField("uploadPath");
        f.setAccessible(true);
        f.set(a, url);
    }
}
