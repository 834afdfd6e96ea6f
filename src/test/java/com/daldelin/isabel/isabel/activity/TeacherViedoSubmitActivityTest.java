/*
 * Tests the teacher's video upload flow. The launcher entry is TeacherLoginActivity, whose button
 * starts the submit screen. On that screen the video card starts RecodeVideoActivity for result,
 * and the returned file is played in the screen's VideoView and uploaded to the ApiServer. After
 * the form is filled, a timer-driven check makes the submit button ready. Submitting posts one
 * teacher video record, shows a dialog, and the screen's timer thread ends once the activity is
 * destroyed. A second test checks that submit asks for the video, the class, the name, the music
 * and the notes in that order, and posts nothing until all are given.
 */
package com.daldelin.isabel.isabel.activity;

import static com.daldelin.isabel.isabel.StandIn.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherViedoSubmitActivityTest {

    /**
     * The take's file content; the server's stored object is compared against it byte for byte.
     */
    private static final byte[] TAKE = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
    /**
     * Class, student name, music and notes, in the order fill writes them.
     */
    private static final String[] FORM = {"三年二班", "王小明", "致爱丽丝", "钢琴独奏"};
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
        // These permissions are granted before each test, so the flows below find them already
        // granted.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The video card opens the recorder, which hands back a take; the screen shows and uploads it. */
    private void recordAndUpload(TeacherViedoSubmitActivity activity) throws Exception {
        tap(activity.activity_teacher_viedo_submit_layout_vedio_cv);
        IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecodeVideoActivity.class.getName(), recorder.intent.getComponent().getClassName());
        // The take is written under the app's files dir as record_video.mp4; the server later
        // stores it under that same name.
        File take = Files.write(new File(app.getFilesDir(), "record_video.mp4").toPath(), TAKE).toFile();
        // The take's path comes back in the "file" extra, the one the recorder sets when it hands
        // back a take.
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().putExtra("file", take.getPath()));
        // An earlier take's address is not kept while this one uploads.
        assertNull(ReflectionHelpers.getField(activity, "mFilePath"));
        // The new take is shown in the VideoView before its upload finishes.
        assertEquals(take.getPath(), shadowOf(activity.activity_teacher_viedo_submit_layout_vedio_vv).getVideoPath());
        // Waits for the upload to finish and the remote address to be kept.
        StandIn.await(() -> ReflectionHelpers.getField(activity, "mFilePath") != null);
    }

    /** Class, name, music and notes, as many as given. */
    private static void fill(TeacherViedoSubmitActivity a, String... values) {
        // Values fill the fields in this order, so fewer than four values fill only the leading
        // fields.
        RegistrationInfoEditLayout[] fields = {a.activity_teacher_viedo_submit_layout_class, a.activity_teacher_viedo_submit_layout_name,
                a.activity_teacher_viedo_submit_layout_music, a.activity_teacher_viedo_submit_layout_desc};
        for (int i = 0; i < values.length; i++) {
            fields[i].setContent(values[i]);
        }
    }

    @Test
    public void theTeacherLogsInRecordsFillsTheFormAndSubmits() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The manifest's launcher entry is the teacher login screen.
        assertTrue(app.getPackageManager().queryIntentActivities(launcher, 0).stream()
                .anyMatch(r -> r.activityInfo.name.equals(TeacherLoginActivity.class.getName())));
        TeacherLoginActivity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        tap(login.findViewById(R.id.activity_information_video_layout_player_submit));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TeacherViedoSubmitActivity.class.getName(), next.getComponent().getClassName());

        // Live threads are recorded before the submit screen exists, so timer threads it starts
        // can be told apart at the end.
        Set<Thread> threads = new HashSet<>(Thread.getAllStackTraces().keySet());
        ActivityController<TeacherViedoSubmitActivity> controller = Robolectric.buildActivity(TeacherViedoSubmitActivity.class, next).setup();
        TeacherViedoSubmitActivity activity = controller.get();
        recordAndUpload(activity);
        // A second take replaces the first; the kept address and the server object below belong to
        // it.
        recordAndUpload(activity);
        String url = ReflectionHelpers.getField(activity, "mFilePath");
        assertTrue(url.endsWith("/files/teacher/record_video.mp4"));
        // The server keeps the upload in its "teacher" bucket under the take's file name.
        assertArrayEquals(TAKE, server.object("teacher", "record_video.mp4"));
        fill(activity, FORM);
        // The form's check turns the submit button ready once everything is there, on the UI
        // thread: a tick of its timer changes nothing until the main looper runs.
        View submit = activity.activity_teacher_viedo_submit_layout_submit;
        // Sleeps 2100 ms so the form's timer has ticked at least once with everything filled; the
        // background is still the not-ready one.
        Thread.sleep(2100);
        assertEquals(R.drawable.activity_main_tv_bg2, shadowOf(submit.getBackground()).getCreatedFromResId());
        StandIn.await(() -> shadowOf(submit.getBackground()).getCreatedFromResId() == R.drawable.activity_main_tv_bg);
        tap(activity.activity_teacher_viedo_submit_layout_submit);
        // Waits for the result dialog to show after the post.
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The record maps the fields as follows: the first to className, the second to
        // studentName, the third to musicName and the fourth to author, with the kept upload
        // address as videoUrl.
        assertEquals("{\"id\":1,\"videoUrl\":\"" + url + "\",\"musicName\":\"致爱丽丝\",\"author\":\"钢琴独奏\","
                + "\"studentName\":\"王小明\",\"className\":\"三年二班\"}", server.teacherVideos().get(0).toString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("上传成功", ((TextView) dialog.findViewById(R.id.dialog_teacher_layout_content)).getText().toString());
        TextView again = dialog.findViewById(R.id.dialog_teacher_layout_left_btn);
        assertEquals("继续传", again.getText().toString());
        // The dialog's left button finishes the submit screen.
        again.performClick();
        assertTrue(activity.isFinishing());
        // The closed screen's form check stops with it.
        controller.pause().stop().destroy();
        // java.util.Timer names its threads "Timer-N"; the test waits until no such thread started
        // during the test is still alive.
        StandIn.await(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> !threads.contains(t) && t.getName().startsWith("Timer-")));
    }

    @Test
    public void submitAsksForTheFirstMissingOneOfVideoClassNameMusicAndNotes() throws Exception {
        // Built with no intent, and no take yet.
        TeacherViedoSubmitActivity activity = Robolectric.buildActivity(TeacherViedoSubmitActivity.class).setup().get();
        tap(activity.activity_teacher_viedo_submit_layout_submit);
        // The video is asked for first.
        assertEquals("请录制视频", ShadowToast.getTextOfLatestToast());
        recordAndUpload(activity);
        String[] asked = {"请输入班级", "请输入姓名", "请输入曲目", "请输入备注"};
        for (int i = 0; i < asked.length; i++) {
            // copyOf(FORM, i) fills the first i fields: with i = 0 nothing is filled and the class
            // is asked for, and with i = 3 only the notes are missing.
            fill(activity, Arrays.copyOf(FORM, i));
            tap(activity.activity_teacher_viedo_submit_layout_submit);
            assertEquals(asked[i], ShadowToast.getTextOfLatestToast());
        }
        // None of the failed submits reached the server.
        assertTrue(server.teacherVideos().isEmpty());
    }
}
