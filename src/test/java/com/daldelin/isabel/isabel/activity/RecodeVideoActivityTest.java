/*
 * Drives the video recorder screen under Robolectric, using shadowed cameras, a shadowed recorder
 * and the main looper's clock. setUp registers two cameras, each with a 480p profile. openRecorder
 * brings the activity up and fires the surface callbacks. record clicks the record box, advances
 * time and writes bytes into the output file so the take exists on disk. The tests check several
 * things: the preview's wiring, camera switching, the timer's progress and text, and the hand-off
 * of the take and a cover frame to the preview screen. They also check that a take under the
 * minimum is dropped, the stop at the maximum duration, and the orientation hint on a
 * quarter-turned display.
 */
package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.Surface;
import android.view.SurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class RecodeVideoActivityTest {

    /** A back camera (0, sensor at 90) and a front one (1, at 270), each with a 480p profile. */
    @Before
    public void setUp() {
        // Camera ids 0 and 1 double as the facing value, so id 0 is the back camera and id 1 the
        // front one in Camera.CameraInfo's terms.
        for (int id = 0; id < 2; id++) {
            Camera.CameraInfo info = new Camera.CameraInfo();
            info.facing = id;
            // For id 0 this is 90 + 0 = 90; for id 1 it is 90 + 180 = 270.
            info.orientation = 90 + 180 * id;
            ShadowCamera.addCameraInfo(id, info);
            // A profile is registered under each camera id so the activity finds a 480p profile
            // whichever camera is open.
            ShadowCamcorderProfile.addProfile(id, CamcorderProfile.QUALITY_480P, ShadowCamcorderProfile.createProfile(
                    0, CamcorderProfile.QUALITY_480P, 2, 2, 2000000, 30, 720, 480, 3, 96000, 48000, 1));
        }
    }

    /** The recorder with its surface created, as the window would. */
    static ActivityController<RecodeVideoActivity> openRecorder() {
        ActivityController<RecodeVideoActivity> controller = Robolectric.buildActivity(RecodeVideoActivity.class).setup();
        // Robolectric's SurfaceView never creates a real surface; its fake holder only keeps the
        // callbacks the activity added, so the test has to call them itself.
        SurfaceHolder holder = ((ShadowSurfaceView) shadowOf(controller.get().mSurfaceView)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            // Every registered callback gets surfaceCreated with the fake holder, as the window
            // would do once its surface came up.
            callback.surfaceCreated(holder);
        }
        return controller;
    }

    /** Checks the record box and lets the time pass while the camera writes into the take. */
    static MediaRecorder record(RecodeVideoActivity activity, long millis) throws Exception {
        activity.mRecordVideoImg.performClick();
        // The field is read after the click so the caller gets the recorder that this take uses.
        MediaRecorder recorder = ReflectionHelpers.getField(activity, "mMediaRecorder");
        // Advancing the main looper's clock runs the activity's posted timer work; 3000 ms here
        // gives progress 3000 and the text "00:03" in the first test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The shadow recorder writes no file, so a few bytes are written to its output path; the
        // take then exists and is non-empty when the activity stops, keeps or deletes it.
        try (FileOutputStream out = new FileOutputStream(shadowOf(recorder).getOutputPath())) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        }
        return recorder;
    }

    @Test
    public void aTakeRecordsWhileCheckedCountsTheSecondsAndOpensThePreview() throws Exception {
        RecodeVideoActivity activity = openRecorder().get();
        // The camera is private, so it is read by reflection to reach its shadow.
        Camera camera = ReflectionHelpers.getField(activity, "mCamera");
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(activity.mSurfaceView.getHolder(), shadowOf(camera).getPreviewDisplay());
        // With the back camera's sensor at 90 and the display at its default rotation, the preview
        // is turned 90 degrees.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        // Two switches open the front camera (id 1) and then the back one again, so the take below
        // records with camera 0.
        activity.mSwitchingCameraImg.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        activity.mSwitchingCameraImg.performClick();

        ShadowMediaRecorder recorder = shadowOf(record(activity, 3000));
        // The recorder is capped at 180 seconds, given in milliseconds.
        assertEquals(180 * 1000, recorder.getMaxDuration());
        String path = recorder.getOutputPath();
        assertTrue(path.endsWith("/record_video.mp4"));
        assertEquals(3000, activity.mProgressBar.getProgress());
        assertEquals("00:03", activity.mRecordTimeTv.getText().toString());

        // The shadow retriever only returns frames that were registered for a path; a 4x4 bitmap
        // at time 0 gives the activity a frame to save as the cover.
        ShadowMediaMetadataRetriever.addFrame(path, 0, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        activity.mRecordVideoImg.performClick();
        // The second click stops the take and releases the recorder before the preview starts.
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        Intent preview = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(VideoPreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(path, preview.getStringExtra(VideoPreviewActivity.VIDEOPATH));
        // The cover path named in the intent points at a written, non-empty file.
        assertTrue(new File(preview.getStringExtra(VideoPreviewActivity.COVERPATH)).length() > 0);

        activity.mBackView.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aTakeUnderTheMinimumIsDroppedAndTheMaximumEndsOne() throws Exception {
        RecodeVideoActivity activity = openRecorder().get();
        // A 500 ms take, which the activity treats as below its minimum.
        File take = new File(shadowOf(record(activity, 500)).getOutputPath());
        activity.mRecordVideoImg.performClick();
        // Stopping it shows the too-short toast, deletes the file and starts no preview.
        assertEquals("录制时间太短", ShadowToast.getTextOfLatestToast());
        assertFalse(take.exists());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A take that runs the full 180 000 ms cap.
        MediaRecorder recorder = record(activity, 180 * 1000);
        // The shadow recorder never fires the max-duration event itself, so the test calls the
        // activity's info listener with it.
        shadowOf(recorder).getInfoListener().onInfo(recorder, MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED, 0);
        assertFalse(activity.mRecordVideoImg.isChecked());
        Intent preview = shadowOf(activity).getNextStartedActivity();
        // The preview gets the same path as the dropped take, so each take reuses one output file
        // name.
        assertEquals(take.getPath(), preview.getStringExtra(VideoPreviewActivity.VIDEOPATH));
        // No frame was registered for this path in this test, and the intent carries no cover
        // path.
        assertNull(preview.getStringExtra(VideoPreviewActivity.COVERPATH));
    }

    /** Keeps the rotation the recorder is told to write into the take. */
    @Implements(MediaRecorder.class)
    public static class ShadowHintRecorder extends ShadowMediaRecorder {
        /**
         * Stays -1 until the activity calls setOrientationHint during a take.
         */
        static int hint = -1;

        @Implementation
        protected void setOrientationHint(int degrees) {
            // The degrees are only stored; nothing is forwarded to a real recorder.
            hint = degrees;
        }
    }

    /** ShadowCamera's setDisplayOrientation overwrites the stored sensor orientation: setUp puts it back. */
    @Test
    @Config(shadows = ShadowHintRecorder.class)
    public void onAScreenTurnedAQuarterBothCamerasWriteTheTakeUpright() throws Exception {
        // The display is turned a quarter before the activity is built, so the camera and recorder
        // set-up sees rotation 90.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(Surface.ROTATION_90);
        RecodeVideoActivity activity = openRecorder().get();
        setUp();
        activity.mRecordVideoImg.performClick();
        // The back camera's sensor is at 90 and the screen is turned 90, and the recorder is told
        // 0.
        assertEquals(0, ShadowHintRecorder.hint);
        activity.mRecordVideoImg.performClick();
        // The take is stopped first, then the front camera is opened; opening it sets the display
        // orientation again, hence the second setUp.
        activity.mSwitchingCameraImg.performClick();
        setUp();
        activity.mRecordVideoImg.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // The front camera's sensor is at 270, 180 degrees from the back one, and on this rotation
        // it too gives a hint of 0.
        assertEquals(0, ShadowHintRecorder.hint);
    }
}
