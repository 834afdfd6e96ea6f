package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.cache.Key;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TeacherViedoSubmitActivityTest {

    private static final byte[] TAKE = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'};
    private Application app;
    private ApiServer server;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = StandIn.server();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A tap through ButterKnife's debouncing listener; idling runs its re-enable post. */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The video card opens the recorder, which hands back a take; the screen uploads it. */
    private void recordAndUpload(TeacherViedoSubmitActivity activity) throws Exception {
        tap(activity.activity_teacher_viedo_submit_layout_vedio_cv);
        ShadowActivity.IntentForResult recorder = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(RecodeVideoActivity.class.getName(), recorder.intent.getComponent().getClassName());
        File take = new File(app.getFilesDir(), Key.RECORD_VIDEO_NAME + ".mp4");
        try (FileOutputStream out = new FileOutputStream(take)) {
            out.write(TAKE);
        }
        shadowOf(activity).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().putExtra("file", take.getPath()));
        assertEquals(View.VISIBLE, activity.activity_teacher_viedo_submit_layout_vedio_vv.getVisibility());
        assertEquals(View.GONE, activity.activity_teacher_viedo_submit_layout_vedio_ll.getVisibility());
        assertEquals(take.getPath(), shadowOf(activity.activity_teacher_viedo_submit_layout_vedio_vv).getVideoPath());
        StandIn.await(() -> ReflectionHelpers.getField(activity, "mFilePath") != null);
    }

    @Test
    public void theTeacherLogsInRecordsFillsTheFormAndSubmits() throws Exception {
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()), 0);
        assertTrue(launchers.stream().anyMatch(r -> r.activityInfo.name.equals(TeacherLoginActivity.class.getName())));
        TeacherLoginActivity login = Robolectric.buildActivity(TeacherLoginActivity.class).setup().get();
        tap(login.findViewById(R.id.activity_information_video_layout_player_submit));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TeacherViedoSubmitActivity.class.getName(), next.getComponent().getClassName());

        TeacherViedoSubmitActivity activity = Robolectric.buildActivity(TeacherViedoSubmitActivity.class, next).setup().get();
        recordAndUpload(activity);
        String url = ReflectionHelpers.getField(activity, "mFilePath");
        assertTrue(url.endsWith("/files/teacher/" + Key.RECORD_VIDEO_NAME + ".mp4"));
        assertArrayEquals(TAKE, server.object("teacher", Key.RECORD_VIDEO_NAME + ".mp4"));

        activity.activity_teacher_viedo_submit_layout_class.setContent("三年二班");
        activity.activity_teacher_viedo_submit_layout_name.setContent("王小明");
        activity.activity_teacher_viedo_submit_layout_music.setContent("致爱丽丝");
        activity.activity_teacher_viedo_submit_layout_desc.setContent("钢琴独奏");
        tap(activity.activity_teacher_viedo_submit_layout_submit);
        StandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        JsonObject saved = server.teacherVideos().get(0);
        assertEquals(url, saved.get("videoUrl").getAsString());
        assertEquals("致爱丽丝", saved.get("musicName").getAsString());
        assertEquals("钢琴独奏", saved.get("author").getAsString());
        assertEquals("王小明", saved.get("studentName").getAsString());
        assertEquals("三年二班", saved.get("className").getAsString());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("上传成功", ((TextView) dialog.findViewById(R.id.dialog_teacher_layout_content)).getText().toString());
        TextView again = dialog.findViewById(R.id.dialog_teacher_layout_left_btn);
        assertEquals("继续传", again.getText().toString());
        again.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void submitAsksForTheFirstMissingOneOfVideoClassNameMusicAndNotes() throws Exception {
        TeacherViedoSubmitActivity activity = Robolectric.buildActivity(TeacherViedoSubmitActivity.class).setup().get();
        assertToastOnSubmit(activity, "请录制视频");
        recordAndUpload(activity);
        assertToastOnSubmit(activity, "请输入班级");
        activity.activity_teacher_viedo_submit_layout_class.setContent("三年二班");
        assertToastOnSubmit(activity, "请输入姓名");
        activity.activity_teacher_viedo_submit_layout_name.setContent("王小明");
        assertToastOnSubmit(activity, "请输入曲目");
        activity.activity_teacher_viedo_submit_layout_music.setContent("致爱丽丝");
        assertToastOnSubmit(activity, "请输入备注");
        assertTrue(server.teacherVideos().isEmpty());
    }

    private static void assertToastOnSubmit(TeacherViedoSubmitActivity activity, String toast) {
        tap(activity.activity_teacher_viedo_submit_layout_submit);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }
}
