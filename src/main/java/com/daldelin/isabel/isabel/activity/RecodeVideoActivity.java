/*
 * Records a video take from the device camera into one MP4 in the app's files directory, then
 * hands a kept take to a preview screen. The surface callback opens and frees the camera, and the
 * check box drives startRecord and stopRecord. mHandler is handed to RecordTimeUtils and turns its
 * what-0 messages into progress bar and time label updates. isRecording, mCamera and
 * mMediaRecorder are the shared state: startRecord unlocks the camera for the recorder and
 * releaseRecorder locks it back, so the preview keeps the camera between takes. A long enough kept
 * take goes to VideoPreviewActivity with a first-frame cover, and a String posted on the bus then
 * returns its path as the result and closes the screen.
 */
package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.cache.Key;
import com.daldelin.isabel.isabel.utils.RecordTimeUtils;
import com.daldelin.isabel.isabel.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecodeVideoActivity extends BaseActivity {

    @BindView(R.id.backview)
    ImageView mBackView;
    @BindView(R.id.record_surfaceView)
    SurfaceView mSurfaceView;
    @BindView(R.id.switching_camera_img)
    ImageView mSwitchingCameraImg;
    @BindView(R.id.timer_ll)
    LinearLayout mTimerLl;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.record_time_tv)
    TextView mRecordTimeTv;
    @BindView(R.id.video_record_progress)
    ProgressBar mProgressBar;
    @BindView(R.id.record_video_img)
    CheckBox mRecordVideoImg;

    /**
     * Takes shorter than this are dropped in stopRecord, unless the recorder stopped them itself
     * at RECORD_TIME_MAX.
     */
    private int RECORD_TIME_MIN = 1*1000;         //最短录制时间限制，单位ms
    /**
     * Longest take, 180000 ms or three minutes; it is both the progress bar's maximum and the
     * recorder's max duration, so the bar is full when the recorder stops itself.
     */
    private int RECORD_TIME_MAX = 180*1000;
    /**
     * True only between a successful recorder start and the next stopRecord; it makes stopRecord
     * run once per take and blocks camera switching mid-take.
     */
    private boolean isRecording;

    private RecordTimeUtils timeUtils;
    /**
     * Request code for the preview screen, matched in onActivityResult.
     */
    private static final int RECORDCOMPLETE = 1;
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only what 0 is handled; arg1 is scaled by 1000 to match the bar's millisecond range,
            // so arg1 5 sets progress 5000 of 180000 and builds the label from 5000.
            if (msg.what==0){
                int recLen = msg.arg1;
                mProgressBar.setProgress(recLen*1000);
                mRecordTimeTv.setText(ViewUtils.makeTimeString(recLen*1000));
            }
        }
    };


    @Override
    public void initContentView(View view) {
        ButterKnife.bind(this, view);
        // Keeps the display from timing out during a take of up to three minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Unregistered in onDestroy, so the bus keeps no reference to a closed screen.
        EventBus.getDefault().register(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_recode_video_layout;
    }

    @Override
    protected void initViews() {
        mTitleTv.setText(R.string.video_record);
        mProgressBar.setMax(RECORD_TIME_MAX);
        timeUtils = new RecordTimeUtils(mHandler);
        mSurfaceView.getHolder().addCallback(mSurfaceCallback);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwitchingCameraImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchCamera();
            }
        });
        // The box is checked while a take is running: checking starts one, unchecking ends it.
        mRecordVideoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mRecordVideoImg.isChecked()) {
                    startRecord();
                } else {
                    stopRecord(true);
                }
            }
        });
    }

    private Camera mCamera;
    private int mCameraFacing = Camera.CameraInfo.CAMERA_FACING_BACK;
    private MediaRecorder mMediaRecorder;
    private File mVideoFile;
    private long mStartTime;
    private boolean mMaxReached;

    /**
     * The preview lives as long as the surface: it opens with the surface and is released with it,
     * so leaving the screen frees the camera and coming back opens it again.
     */
    private SurfaceHolder.Callback mSurfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            openCamera();
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            // Any running take is ended and discarded first, because releaseRecorder locks the
            // camera back before releaseCamera frees it.
            stopRecord(false);
            releaseCamera();
        }
    };

    private void openCamera() {
        // Frees any camera already held, so switchCamera can reopen with the other facing without
        // keeping the old one open.
        releaseCamera();
        try {
            mCamera = Camera.open(cameraIndex(mCameraFacing));
            mCamera.setDisplayOrientation(displayOrientation());
            mCamera.setPreviewDisplay(mSurfaceView.getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // Frees a camera that opened but failed a later step, leaving mCamera null so
            // startRecord refuses to record.
            releaseCamera();
            ConstantInfo.getInstance().showToast(this, "无法打开相机");
        }
    }

    private void releaseCamera() {
        // The null check lets surfaceDestroyed and onDestroy both call this; the second call does
        // nothing.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Index of the first camera facing the given way, or 0 when there is none.
     */
    private int cameraIndex(int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == facing) {
                return i;
            }
        }
        return 0;
    }

    private int displayDegrees() {
        // Turns the screen rotation constant into degrees; ROTATION_0 and any other value give 0.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    /**
     * Preview rotation from the camera's mount angle and the screen rotation. Back camera with
     * mount 90 at rotation 0 gives (90 - 0 + 360) % 360 = 90. The front preview is mirrored, so
     * its sum is taken from 360: mount 270 at rotation 0 gives (360 - 270) % 360 = 90.
     */
    private int displayOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex(mCameraFacing), info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // The outer % 360 turns 360 into 0: mount 270 at rotation 90 gives (270 + 90) % 360 =
            // 0, then 360 - 0 = 360, then 0.
            return (360 - (info.orientation + displayDegrees()) % 360) % 360;
        }
        // Adding 360 keeps the value non-negative: mount 90 at rotation 270 gives (90 - 270 + 360)
        // % 360 = 180.
        return (info.orientation - displayDegrees() + 360) % 360;
    }

    /**
     * Rotation written into the video so it plays upright the way the screen showed it.
     */
    private int videoOrientation() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraIndex(mCameraFacing), info);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // Unlike the preview, the front value is not mirrored: mount 270 at rotation 0 gives
            // 270 here, where the preview gets 90.
            return (info.orientation + displayDegrees()) % 360;
        }
        return (info.orientation - displayDegrees() + 360) % 360;
    }

    private void switchCamera() {
        // Switching is refused mid-take because the recorder holds the camera, and on devices with
        // fewer than two cameras.
        if (isRecording || Camera.getNumberOfCameras() < 2) {
            return;
        }
        // Only the wanted facing changes here; openCamera turns it into an index through
        // cameraIndex.
        mCameraFacing = mCameraFacing == Camera.CameraInfo.CAMERA_FACING_BACK
                ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
        openCamera();
    }

    private void startRecord() {
        if (mCamera == null) {
            // The click has already checked the box, so it is unchecked again when there is no
            // camera to record with.
            mRecordVideoImg.setChecked(false);
            ConstantInfo.getInstance().showToast(this, "无法打开相机");
            return;
        }
        File dir = getExternalFilesDir(null);
        // getExternalFilesDir gives null when external storage is unavailable, so the cache dir is
        // used instead; the fixed name means each take overwrites the last file.
        mVideoFile = new File(dir != null ? dir : getCacheDir(), Key.RECORD_VIDEO_NAME + ".mp4");
        // Cleared per take so that a RuntimeException from stop is judged afresh.
        mMaxReached = false;
        try {
            // The camera must be unlocked before the recorder can take it over; releaseRecorder
            // locks it back.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            // Sources are set before setProfile, as MediaRecorder requires, since the profile also
            // sets the output format and encoders.
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            int cameraIndex = cameraIndex(mCameraFacing);
            // 480p when this camera offers it, else the camera's highest quality profile.
            mMediaRecorder.setProfile(CamcorderProfile.get(cameraIndex,
                    CamcorderProfile.hasProfile(cameraIndex, CamcorderProfile.QUALITY_480P)
                            ? CamcorderProfile.QUALITY_480P : CamcorderProfile.QUALITY_HIGH));
            mMediaRecorder.setOrientationHint(videoOrientation());
            mMediaRecorder.setOutputFile(mVideoFile.getAbsolutePath());
            // At 180000 ms the recorder stops itself and reports it through the info listener
            // below.
            mMediaRecorder.setMaxDuration(RECORD_TIME_MAX);
            mMediaRecorder.setPreviewDisplay(mSurfaceView.getHolder().getSurface());
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        // Set before stopping so stopRecord keeps the take even if stop throws,
                        // and skips the minimum length check.
                        mMaxReached = true;
                        stopRecord(true);
                    }
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (IOException | RuntimeException e) {
            // Frees a partly set up recorder and relocks the camera so the preview keeps working;
            // isRecording stays false.
            releaseRecorder();
            mRecordVideoImg.setChecked(false);
            ConstantInfo.getInstance().showToast(this, "录制失败");
            return;
        }
        isRecording = true;
        // elapsedRealtime is monotonic, so wall-clock changes during a take do not skew the length
        // check.
        mStartTime = SystemClock.elapsedRealtime();
        // Hidden so the facing cannot be changed mid-take; resetView shows it again.
        mSwitchingCameraImg.setVisibility(View.INVISIBLE);
        timeUtils.start();
    }

    /**
     * Ends the running take. A kept take shorter than RECORD_TIME_MIN is dropped with a toast; a
     * longer one opens the preview. keep is false when the screen goes away mid-take.
     */
    private void stopRecord(boolean keep) {
        if (!isRecording) {
            return;
        }
        // Cleared first so a later call, from the info listener, surface teardown or onDestroy,
        // returns at once.
        isRecording = false;
        timeUtils.stop();
        // The length comes from the clock, not from the file.
        long duration = SystemClock.elapsedRealtime() - mStartTime;
        boolean saved;
        try {
            mMediaRecorder.stop();
            saved = true;
        } catch (RuntimeException e) {
            // stop throws when no data was written; after the maximum the file is already closed.
            saved = mMaxReached;
        }
        releaseRecorder();
        resetView();
        // Three outcomes: keep false always deletes. A take cut at the maximum skips the length
        // check. Any other take is kept only if stop succeeded and it ran at least 1000 ms, so a
        // 600 ms take is deleted with a toast.
        if (!keep) {
            mVideoFile.delete();
        } else if (!saved || (!mMaxReached && duration < RECORD_TIME_MIN)) {
            mVideoFile.delete();
            ConstantInfo.getInstance().showToast(this, "录制时间太短");
        } else {
            Intent intent = new Intent(this, VideoPreviewActivity.class);
            intent.putExtra(VideoPreviewActivity.VIDEOPATH, mVideoFile.getAbsolutePath());
            // The cover path is null when no frame could be read.
            intent.putExtra(VideoPreviewActivity.COVERPATH, saveCover(mVideoFile));
            startActivityForResult(intent, RECORDCOMPLETE);
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // reset puts the recorder back to idle before release frees it.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        if (mCamera != null) {
            // Relocked so the camera serves the preview again and can be unlocked for the next
            // take.
            mCamera.lock();
        }
    }

    private void resetView() {
        // Also unchecks the box when the recorder stopped itself, so the next click starts a new
        // take.
        mRecordVideoImg.setChecked(false);
        mProgressBar.setProgress(0);
        mRecordTimeTv.setText(ViewUtils.makeTimeString(0));
        mSwitchingCameraImg.setVisibility(View.VISIBLE);
    }

    /**
     * Saves the first frame of the video as a JPEG next to it; null when no frame can be had.
     */
    private String saveCover(File video) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(video.getAbsolutePath());
            // The time is in microseconds; 0 asks for a frame at or near the start.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null) {
                return null;
            }
            // Fixed name beside the video, so each cover overwrites the last one.
            File cover = new File(video.getParentFile(), Key.RECORD_VIDEO_NAME + ".jpg");
            FileOutputStream out = new FileOutputStream(cover);
            try {
                // JPEG quality 90 of 100; the stream is closed in finally even if compress throws.
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return cover.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            // Any read or write failure gives null, the same as having no frame.
            return null;
        } finally {
            try {
                // release can throw itself; that is swallowed so the cover result stands.
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    /**
     * The preview's re-record (RESULT_OK) or back leaves this screen ready for a new take.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECORDCOMPLETE) {
            // Any result code resets the controls; the take's file stays in place until the next
            // take overwrites it.
            resetView();
        }
    }

    /**
     * Posted by the preview's release image: the take is kept and handed back under "file".
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void release(String event) {
        // EventBus delivers every String posted on the default bus here, whatever its text.
        // mVideoFile is null only if no take was ever started, which gives a null path.
        Intent intent = new Intent();
        intent.putExtra("file", mVideoFile != null ? mVideoFile.getAbsolutePath() : null);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Ends and discards a take still running, then frees the camera if the surface has not
        // done so already.
        stopRecord(false);
        releaseCamera();
        // Drops pending timer messages so none reach the views after the screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
