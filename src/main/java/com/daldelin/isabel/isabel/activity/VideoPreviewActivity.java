/*
 * Plays back a freshly recorded video from the video and cover paths passed in the intent. The
 * window is full-screen and the player's height is fixed in code. The re-record image and the
 * first back press both finish with RESULT_OK. Clicks on the play checkbox are forwarded to the
 * player's own start button. The screen is registered with the default EventBus from
 * initContentView until onDestroy, and pausing stops all playback and unchecks the play checkbox.
 */
package com.daldelin.isabel.isabel.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;

import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.utils.VideoPlayView;
import com.daldelin.isabel.isabel.utils.Window;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频录制的回看页面
 */

public class VideoPreviewActivity extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the local video path and its cover image path.
     */
    public static final String VIDEOPATH = "videopath";
    public static final String COVERPATH = "coverpath";
    private String videoPath;
    private String coverPath;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.backview)
    ImageView mBackView;
    @BindView(R.id.video_play_view)
    VideoPlayView mVideoPlayView;
    @BindView(R.id.video_rerecord_img)
    ImageView mVideoRerecordView;
    @BindView(R.id.release_video_start_stop_cb)
    CheckBox mVideoStartStopCb;
    @BindView(R.id.vider_release_img)
    ImageView mVideoReleaseImg;

    @Override
    public int bindLayoutId() {
        return R.layout.activity_video_preview;
    }

    @Override
    protected void initViews() {

    }


    @Override
    public void initContentView(View view) {
        ButterKnife.bind(this, view);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Registered here and unregistered in onDestroy. While registered, any String posted to
        // the default bus finishes this screen.
        EventBus.getDefault().register(this);
        getScreenSize();
        initTitle();
        initView();
        initListener();
    }


    /**
     * 获取屏幕的尺寸，动态设置videoview的大小
     */
    private void getScreenSize() {
        // Replaces the player's layout size with the full parent width and a height taken from
        // Window.getWith(). Any height set in the layout file is therefore overridden.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Window.getWith());
        mVideoPlayView.setLayoutParams(layoutParams);
    }

    private void initTitle() {
        mTitleTv.setText(R.string.video_record);
        mTitleTv.setTextColor(Color.parseColor("#000000"));
        mBackView.setVisibility(View.VISIBLE);
    }

    private void initView() {
        Intent intent = getIntent();
        videoPath = intent.getStringExtra(VIDEOPATH);
        coverPath = intent.getStringExtra(COVERPATH);
        // Without a video path the player is left unset. The cover is decoded only when a path
        // exists, and a cover that cannot be decoded gives a null bitmap, which leaves the
        // thumbnail empty.
        if (videoPath != null) {
            mVideoPlayView.setUp(videoPath, JZVideoPlayer.SCREEN_WINDOW_NORMAL, "");
            Bitmap bitmap = BitmapFactory.decodeFile(coverPath);
            mVideoPlayView.thumbImageView.setImageBitmap(bitmap);
        }

    }

    private void initListener() {
        mVideoRerecordView.setOnClickListener(mOnClickListener);
        mVideoStartStopCb.setOnClickListener(mOnClickListener);
        mVideoReleaseImg.setOnClickListener(mOnClickListener);
        mBackView.setOnClickListener(mOnClickListener);
        mVideoPlayView.setOnPlayCompleteListener(mOnPlayCompleteListener);
    }

    /**
     * The release image posts a String event: this screen and the recorder both close on it.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.video_rerecord_img:
                    againRecord();
                    break;
                case R.id.release_video_start_stop_cb:
                    // The checkbox does not drive playback itself: its click is passed to the
                    // player's start button, which decides what happens.
                    mVideoPlayView.onClick(mVideoPlayView.startButton);
                    break;
                case R.id.backview:
                    finish();
                    break;
                case R.id.vider_release_img:
                    EventBus.getDefault().post("release");
                    break;
            }
        }
    };
    private VideoPlayView.OnPlayCompleteListener mOnPlayCompleteListener = new VideoPlayView.OnPlayCompleteListener() {
        @Override
        public void complete() {
            // Unchecks the box when playback ends, so it no longer shows the video as playing.
            mVideoStartStopCb.setChecked(false);
        }
    };

    /**
     * Receives every String event, not only "release", and finishes on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void release(String event) {
        finish();
    }

    /**
     * 重新录制视频
     */
    private void againRecord() {
        // RESULT_OK without data is the caller's signal to record again.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // backPress() returns true when the player handled the press itself, for example by
        // leaving fullscreen, and the activity then stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoStartStopCb.setChecked(false);
        // Stops every player when the screen leaves the foreground, and unchecks the box so it
        // does not show as playing after returning.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * The first back key press, where repeat count is 0, leaves the player's fullscreen if it is
     * in it, and otherwise counts as re-record. Repeated key events go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            if (!JZVideoPlayer.backPress()) {
                againRecord();
            }
            return true;
        } else return super.onKeyDown(keyCode, event);
    }

}
