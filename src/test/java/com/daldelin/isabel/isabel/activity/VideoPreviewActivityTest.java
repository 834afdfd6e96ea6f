/*
 * Chains the recorder and the preview screens. A two-second take is recorded with
 * RecodeVideoActivityTest's helpers, and the intent the recorder starts is used to build
 * VideoPreviewActivity. Playback is driven through the JZVideoPlayer library: the test raises the
 * texture callback and the shadow MediaPlayer's listeners by hand and checks play and pause,
 * fullscreen back handling and completion. Re-record returns to the recorder for a new take.
 * Release closes both screens with the first take's path, and neither screen is left registered
 * with EventBus.
 */
package com.daldelin.isabel.isabel.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import com.daldelin.isabel.isabel.StandIn;
import com.daldelin.isabel.isabel.utils.Window;

import cn.jzvd.JZMediaManager;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerManager;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    /** A two-second take: the recorder's request for its preview. */
    private static IntentForResult take(RecodeVideoActivity recorder) throws Exception {
        // 2000 ms is over the recorder's minimum and far under its 180 s cap, so stopping the take
        // starts the preview.
        RecodeVideoActivityTest.record(recorder, 2000);
        recorder.mRecordVideoImg.performClick();
        return shadowOf(recorder).getNextStartedActivityForResult();
    }

    @Test
    public void thePreviewPlaysTheTakeThenReRecordsOrReleasesIt() throws Exception {
        // The camera set-up is an instance method of the other test class, so a new instance is
        // made to register the two cameras.
        new RecodeVideoActivityTest().setUp();
        // Every media source reports a 2000 ms duration and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        ActivityController<RecodeVideoActivity> recorderController = RecodeVideoActivityTest.openRecorder();
        RecodeVideoActivity recorder = recorderController.get();
        IntentForResult started = take(recorder);
        String path = started.intent.getStringExtra(VideoPreviewActivity.VIDEOPATH);

        ActivityController<VideoPreviewActivity> controller =
                Robolectric.buildActivity(VideoPreviewActivity.class, started.intent).setup();
        VideoPreviewActivity preview = controller.get();
        // The player view's height is set to Window.getWith().
        assertEquals(Window.getWith(), preview.mVideoPlayView.getLayoutParams().height);
        assertEquals(path, preview.mVideoPlayView.getCurrentUrl());
        // The decoder's stand-in: the texture comes up, the player prepares, the first frame shows.
        preview.mVideoStartStopCb.performClick();
        // The library's texture view never gets a real surface, so its listener is called with a
        // SurfaceTexture at 320 by 240; that lets the library's media system create and start its
        // MediaPlayer.
        JZMediaManager.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 320, 240);
        JZMediaSystem media = (JZMediaSystem) JZMediaManager.instance().jzMediaInterface;
        StandIn.await(() -> media.mediaPlayer != null && media.mediaPlayer.isPlaying());
        ShadowMediaPlayer player = shadowOf(media.mediaPlayer);
        // The rendering-start info is what moves the player view into its playing state.
        player.invokeInfoListener(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        StandIn.await(() -> preview.mVideoPlayView.currentState == JZVideoPlayer.CURRENT_STATE_PLAYING);
        // Unchecking the box pauses the shadow player and checking it again resumes it.
        preview.mVideoStartStopCb.performClick();
        assertFalse(player.isReallyPlaying());
        preview.mVideoStartStopCb.performClick();
        assertTrue(player.isReallyPlaying());
        // Back in fullscreen only leaves the fullscreen.
        preview.mVideoPlayView.fullscreenButton.performClick();
        // The fullscreen player is held as the manager's second floor.
        assertNotNull(JZVideoPlayerManager.getSecondFloor());
        // Waits longer than the library's fullscreen delay before pressing back.
        Thread.sleep(JZVideoPlayer.FULL_SCREEN_NORMAL_DELAY + 50);
        preview.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertNull(JZVideoPlayerManager.getSecondFloor());
        assertFalse(preview.isFinishing());
        // When playback completes, the play box is unchecked.
        player.invokeCompletionListener();
        StandIn.await(() -> !preview.mVideoStartStopCb.isChecked());

        // Re-record: back to the recorder, ready for a new take.
        preview.mVideoRerecordView.performClick();
        assertTrue(preview.isFinishing());
        // Re-record finishes the preview with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        controller.pause().stop().destroy();
        // The recorder receives that result with no data and is then ready for another take.
        shadowOf(recorder).receiveResult(started.intent, Activity.RESULT_OK, null);
        started = take(recorder);

        // Release: both screens close, the recorder hands the take back.
        controller = Robolectric.buildActivity(VideoPreviewActivity.class, started.intent).setup();
        VideoPreviewActivity second = controller.get();
        second.mVideoReleaseImg.performClick();
        assertTrue(second.isFinishing());
        assertTrue(recorder.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(recorder).getResultCode());
        // The released path equals the first take's, as each take is written to the same file.
        assertEquals(path, shadowOf(recorder).getResultIntent().getStringExtra("file"));
        controller.pause().stop().destroy();
        recorderController.pause().stop().destroy();
        // Both screens are destroyed here, and neither is left registered with EventBus.
        assertFalse(EventBus.getDefault().isRegistered(second) || EventBus.getDefault().isRegistered(recorder));
    }
}
