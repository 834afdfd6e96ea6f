/*
 * Tests the player sign-up form against the ApiServer from StandIn. A new user picks every option
 * through popup lists and a date dialog, fills the text rows and submits. Edit mode is opened from
 * the detail page, shows the saved player and updates it. Submit names the first missing field,
 * the branch and type pickers refuse to open without a zone, and the song rows split and join
 * entries. The helpers v, fill and pick find views by a name suffix, set their contents directly,
 * and wait for a popup row, so the tests read as pairs of names and values.
 */
package com.daldelin.isabel.isabel.activity;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;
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

    /** The view whose id is the form's prefix plus name: "content2", "content_ll3", "player_name", "submit". */
    static View v(Activity a, String name) {
        // getIdentifier returns 0 when no id has that name, so the custom layout prefix is tried
        // first and the activity prefix is the fallback; "content2" and "player_name" resolve
        // under different prefixes this way.
        int id = a.getResources().getIdentifier("custom_registration_info_layout_" + name, "id", a.getPackageName());
        return a.findViewById(id != 0 ? id : a.getResources().getIdentifier(
                "activity_registration_information_layout_" + name, "id", a.getPackageName()));
    }

    /** Fills rows and shown picker texts by name/value pairs; a null value is the uploaded photo. */
    static void fill(RegistrationInformationActivity a, String... pairs) {
        // pairs is read as name, value, name, value, so it must have an even length.
        for (int i = 0; i < pairs.length; i += 2) {
            View view = v(a, pairs[i]);
            // A null value skips the photo upload and sets the private uploadPath by reflection to
            // a fixed image URL, which the first test expects to see stored as playerPictureUrl.
            if (pairs[i + 1] == null) {
                try {
                    java.lang.reflect.Field f = RegistrationInformationActivity.class.getDeclaredField("uploadPath");
                    f.setAccessible(true);
                    f.set(a, "http://images.example/avatar/p.jpg");
                } catch (ReflectiveOperationException e) {
                    throw new AssertionError(e);
                }
            } else if (view instanceof RegistrationInfoEditLayout) {
                ((RegistrationInfoEditLayout) view).setContent(pairs[i + 1]);
            } else {
                ((TextView) view).setText(pairs[i + 1]);
            }
        }
    }

    /** Waits for the latest popup's list to hold a row with this text, then taps that row. */
    static void pick(Application app, String text) throws Exception {
        // A one-element array lets the lambda hand the found row out of the wait.
        View[] row = new View[1];
        StandIn.await(() -> {
            PopupWindow popup = shadowOf(app).getLatestPopupWindow();
            // The assignment inside the condition keeps the row from the check that succeeds, so
            // the tap below uses exactly that row.
            return popup != null && popup.isShowing() && (row[0] = rowOf(popup.getContentView(), text)) != null;
        });
        tap(row[0]);
    }

    private static View rowOf(View view, String text) {
        // A RecyclerView creates no row views until it is measured and laid out, so any shown one
        // gets an exact 1000 by 3000 pass before its children are searched.
        if (view instanceof RecyclerView && view.isShown()) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1000, 3000);
        }
        // The search is depth-first and returns the first matching row in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // A view matches only when its direct parent is a RecyclerView and its text equals the
        // target; rows sitting directly in a RecyclerView are cast to TextView.
        return view.getParent() instanceof RecyclerView && text.equals(((TextView) view).getText().toString()) ? view : null;
    }

    private RegistrationInformationActivity form() {
        // The same from and matchId extras that RegistrationPhotoTest passes when it opens the
        // form as MainActivity does.
        return Robolectric.buildActivity(RegistrationInformationActivity.class,
                new Intent().putExtra("from", 1).putExtra("matchId", 1L)).setup().get();
    }

    /** The form in edit mode, opened by the detail page's edit icon once it shows the saved player. */
    private RegistrationInformationActivity editForm() throws Exception {
        InformationDetailActivity detail = InformationDetailActivityTest.detail(new Intent().putExtra("diff", 30L));
        tap(detail.activity_infomation_detail_layout_edit_iv);
        RegistrationInformationActivity a = Robolectric.buildActivity(RegistrationInformationActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        // Waits until the saved player has been loaded into the name row.
        StandIn.await(() -> a.activity_registration_information_layout_player_name.getContent().length() > 0);
        return a;
    }

    private static String text(Activity a, String name) {
        return ((TextView) v(a, name)).getText().toString();
    }

    @Test
    public void newUserSignsUpThroughEveryPicker() throws Exception {
        // Logs in as a fresh account, so this user has no saved player yet.
        StandIn.login(app, server, "13800000005");
        RegistrationInformationActivity a = form();
        // Row suffix and option pairs: each tap opens that row's popup and pick chooses the
        // option; "ll5" opens the region selector at its province level.
        String[] picks = {"ll", "华南赛区", "ll2", "小提琴组", "ll3", "集体", "ll4", "女", "ll5", "浙江省"};
        for (int i = 0; i < picks.length; i += 2) {
            tap(v(a, "content_" + picks[i]));
            pick(app, picks[i + 1]);
        }
        // Choosing the province moves the region selector on to the city list.
        pick(app, "杭州市");
        // The region's tabs each go back to their level's list.
        View address = shadowOf(app).getLatestPopupWindow().getContentView();
        ViewGroup tabs = address.findViewById(R.id.address_selector_layout_tabs);
        // The district list comes up after the city is picked; the tabs are only tried once it is
        // showing.
        StandIn.await(() -> rowOf(address, "西湖区") != null);
        // Tab 0 goes back to the province list, where another province is listed, and tab 1 goes
        // back to the city list, where another city of the chosen province is listed.
        tap(tabs.getChildAt(0));
        assertNotNull(rowOf(address, "广东省"));
        tap(tabs.getChildAt(1));
        assertNotNull(rowOf(address, "宁波市"));
        tap(tabs.getChildAt(2));
        pick(app, "西湖区");
        tap(v(a, "content_ll6"));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 4 is May, and the player is stored with the
        // birthday 2010-05-06.
        date.updateDate(2010, 4, 6);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // The text rows take their title, hint and input type from the layout's attributes.
        View phone = v(a, "player_phone");
        assertEquals("手机号", ((TextView) phone.findViewById(R.id.custom_registration_info_edit_layout_title)).getText().toString());
        EditText edit = phone.findViewById(R.id.custom_registration_info_edit_layout_content);
        assertEquals("请输入手机号", edit.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_PHONE, edit.getInputType());
        edit = v(a, "player_address").findViewById(R.id.custom_registration_info_edit_layout_content);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, edit.getInputType());

        // Song rows 2 and 4 are left blank, so the stored entries join only songs 1 and 3.
        fill(a, "photo", null, "player_name", "王五", "player_phone", "13900000001", "player_card", "330106201005060011",
                "player_address", "文三路1号", "player_song1", "梁祝", "player_song3", "流浪者之歌",
                "teacher_name", "赵老师", "teacher_phone", "13900000002", "company", "少年宫");
        tap(v(a, "submit"));

        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(InformationDetailActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        JsonObject p = server.players().get(0);
        // Field name and expected stored value pairs for the new player; the numbers are the ids
        // the server holds for the chosen options.
        String[] stored = {"accountId", "1", "registrationNumber", "BM000001", "competitionId", "2",
                "competitionBranchId", "3", "competitionTypeName", "集体", "playerSex", "2", "playerCityName", "杭州市",
                "playerAreaCode", "330106", "playerBirthday", "2010-05-06", "playerEntries", "梁祝,流浪者之歌",
                "playerPictureUrl", "http://images.example/avatar/p.jpg", "selectionUnit", "少年宫"};
        for (int i = 0; i < stored.length; i += 2) {
            // The field name is the failure message, so a mismatch names the field.
            assertEquals(stored[i], stored[i + 1], p.get(stored[i]).getAsString());
        }
    }

    @Test
    public void editModeFillsTheSavedPlayerAndUpdatesIt() throws Exception {
        // Another account signs up first, so this player's id (2) is not the match's id (1).
        InformationDetailActivityTest.signUp(StandIn.login(app, server, "13800000008"), "梁祝");
        // The player being edited belongs to the last account that logged in, and editForm opens
        // it.
        InformationDetailActivityTest.signUp(StandIn.login(app, server, "13800000009"), "梁祝,卡门");
        RegistrationInformationActivity a = editForm();
        // The picker rows show the saved values as text; the region row shows its three levels
        // joined with commas.
        assertEquals("钢琴组", text(a, "content2"));
        assertEquals("男", text(a, "content4"));
        assertEquals("广东省,广州市,天河区", text(a, "content5"));
        assertEquals("2010-01-01", text(a, "content6"));

        tap(v(a, "content_ll2"));
        pick(app, "声乐组");
        fill(a, "player_name", "张小三");
        tap(v(a, "submit"));

        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        // Index 1 is the second sign-up, the one this form edits.
        JsonObject p = server.players().get(1);
        assertEquals("张小三", p.get("playerName").getAsString());
        assertEquals(2, p.get("competitionBranchId").getAsLong());
        // The area code is unchanged because only the branch and the name were edited.
        assertEquals(440106, p.get("playerAreaCode").getAsInt());
        // The detail page is built from the intent the form started after the update.
        InformationDetailActivity detail = InformationDetailActivityTest.detail(shadowOf(a).getNextStartedActivity());
        assertEquals("张小三", detail.activity_infomation_detail_layout_player_name.getText().toString());
        assertEquals("免费", detail.activity_infomation_detail_layout_money.getText().toString());
        assertEquals("确认报名", detail.activity_registration_information_layout_pay.getText().toString());
        // Registration is still open: no "报名结束" card.
        assertEquals(View.GONE, detail.activity_infomation_detail_layout_header_cv.getVisibility());
    }

    @Test
    public void submitNamesTheFirstMissingFieldInOrder() {
        RegistrationInformationActivity a = form();
        // The array is read in triples: the toast submit should show, the field to fill, and the
        // value to put there; the last entry is a toast with nothing left to fill.
        String[] steps = {"请选择赛区", "content", "华东赛区", "请选择分赛区", "content2", "钢琴组",
                "请选择参赛类型", "content3", "个人", "请上传照片", "photo", null, "请输入选手姓名", "player_name", "王五",
                "请输入选手联系手机号", "player_phone", "139", "请选择选手性别", "content4", "男",
                "请输入选手身份证号", "player_card", "330", "请输入选手所在地区", "content5", "浙江省,杭州市,西湖区",
                "请输入选手通讯地址", "player_address", "文三路", "请输入参赛曲目", "player_song4", "梁祝",
                "请输入指导老师姓名", "teacher_name", "赵", "请输入指导老师电话", "teacher_phone", "139",
                "请输入选送单位", "company", "少年宫", "请选择出生日期"};
        // There are 14 triples plus one toast, 43 entries in all; at the final i = 42, i + 2 = 44
        // is past the end, so the loop only submits and checks the birth date toast.
        for (int i = 0; i < steps.length; i += 3) {
            tap(v(a, "submit"));
            assertEquals(steps[i], ShadowToast.getTextOfLatestToast());
            if (i + 2 < steps.length) {
                // Short values such as "139" and "330" move on to the next message, so each check
                // here passes once its field is filled.
                fill(a, steps[i + 1], steps[i + 2]);
            }
        }
    }

    @Test
    public void branchAndTypePickersWantAZoneFirst() {
        RegistrationInformationActivity a = form();
        tap(v(a, "content_ll2"));
        assertEquals("请先选择赛区", ShadowToast.getTextOfLatestToast());
        // The toast from the first tap is cleared, so the next assertion can only pass on a toast
        // raised by the type row.
        ShadowToast.reset();
        tap(v(a, "content_ll3"));
        assertEquals("请先选择赛区", ShadowToast.getTextOfLatestToast());
        // Neither tap opened a popup.
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void entriesAreSplitIntoTheSongRowsByPositionAndJoinedSkippingBlanks() throws Exception {
        InformationDetailActivityTest.signUp(StandIn.login(app, server, "13800000009"), "梁祝,卡门,流浪者之歌");
        RegistrationInformationActivity a = editForm();
        // The three saved entries land in song rows 1 to 3 by position, and row 4 stays empty.
        String[] songs = {"梁祝", "卡门", "流浪者之歌", ""};
        for (int i = 0; i < 4; i++) {
            assertEquals(songs[i], ((RegistrationInfoEditLayout) v(a, "player_song" + (i + 1))).getContent());
        }
        // Rows 1 and 3 are cleared and row 4 gets a song, so the blanks are skipped when joining:
        // "卡门" from row 2 and "卡农" from row 4.
        fill(a, "player_song1", "", "player_song3", "", "player_song4", "卡农");
        tap(v(a, "submit"));
        StandIn.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("卡门,卡农", server.players().get(0).get("playerEntries").getAsString());
    }
}
