package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import com.daldelin.isabel.isabel.cache.Key;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDisplay;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecodeVideoActivityTest {

    /** A back camera (0) and a front one (1), each with a 480p profile. */
    @Before
    public void setUp() {
        camera(0, Camera.CameraInfo.CAMERA_FACING_BACK, 90);
        camera(1, Camera.CameraInfo.CAMERA_FACING_FRONT, 270);
    }

    private static void camera(int id, int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        ShadowCamera.addCameraInfo(id, info);
        ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                0, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 48000, 1));
    }

    /** The recorder with its surface created, as the window would. */
    static ActivityController<RecodeVideoActivity> openRecorder(Intent intent) {
        ActivityController<RecodeVideoActivity> controller = Robolectric.buildActivity(RecodeVideoActivity.class, intent).setup();
        RecodeVideoActivity activity = controller.get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) shadowOf(activity.mSurfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
        }
        return controller;
    }

    /** Checks the record box and lets the given time pass; the camera writes the take's bytes. */
    static MediaRecorder record(RecodeVideoActivity activity, long millis) throws Exception {
        activity.mRecordVideoImg.performClick();
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mMediaRecorder");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getOutputPath())) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return recorder;
    }

    @Test
    public void aTakeRecordsWhileCheckedCountsTheSecondsAndOpensThePreview() throws Exception {
        RecodeVideoActivity activity = openRecorder(null).get();
        Camera camera = ReflectionHelpers.getField(activity, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(activity.mSurfaceView.getHolder(), shadowOf(camera).getPreviewDisplay());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        activity.mSwitchingCameraImg.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(camera).isReleased());
        activity.mSwitchingCameraImg.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        MediaRecorder recorder = record(activity, 3000);
        ShadowMediaRecorder shadow = shadowOf(recorder);
        assertEquals(ReflectionHelpers.getField(activity, "mCamera"), shadow.getCamera());
        assertEquals(180 * 1000, shadow.getMaxDuration());
        String path = shadow.getOutputPath();
        assertTrue(path.endsWith("/" + Key.RECORD_VIDEO_NAME + ".mp4"));
        assertEquals(View.INVISIBLE, activity.mSwitchingCameraImg.getVisibility());
        assertEquals(3000, activity.mProgressBar.getProgress());
        assertEquals("00:03", activity.mRecordTimeTv.getText().toString());

        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        activity.mRecordVideoImg.performClick();
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadow.getState());
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(path, preview.getStringExtra(VideoPreviewActivity.VIDEOPATH));
        assertTrue(new File(preview.getStringExtra(VideoPreviewActivity.COVERPATH)).length() > 0);
        assertEquals(0, activity.mProgressBar.getProgress());

        activity.mBackView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTakeUnderTheMinimumIsDroppedAndTheMaximumEndsOne() throws Exception {
        RecodeVideoActivity activity = openRecorder(null).get();
        MediaRecorder recorder = record(activity, 500);
        File take = new File(shadowOf(recorder).getOutputPath());
        activity.mRecordVideoImg.performClick();
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        assertFalse(take.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        recorder = record(activity, 180 * 1000);
        assertTrue(activity.mRecordVideoImg.isChecked());
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertFalse(activity.mRecordVideoImg.isChecked());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(take.getPath(), preview.getStringExtra(VideoPreviewActivity.VIDEOPATH));
        assertNull(preview.getStringExtra(VideoPreviewActivity.COVERPATH));
    }

    /** Keeps the rotation the recorder is told to write into the take. */
    @Implements(MediaRecorder.class)
    public static class ShadowHintRecorder extends ShadowMediaRecorder {
        static int hint = -1;

        @Implementation
        protected void setOrientationHint(int degrees) {
            hint = degrees;
        }
    }

    /** ShadowCamera's setDisplayOrientation overwrites the stored sensor orientation: setUp puts it back before each take. */
    @Test
    @Config(shadows = ShadowHintRecorder.class)
    public void onAScreenTurnedAQuarterBothCamerasWriteTheTakeUpright() throws Exception {
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        RecodeVideoActivity activity = openRecorder(null).get();
        setUp();
        activity.mRecordVideoImg.performClick();
        assertEquals(0, ShadowHintRecorder.hint);
        activity.mRecordVideoImg.performClick();
        activity.mSwitchingCameraImg.performClick();
        setUp();
        activity.mRecordVideoImg.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(0, ShadowHintRecorder.hint);
    }
}
