package com.daldelin.isabel.isabel.activity;

import android.os.Handler;
import android.os.Message;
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
import com.daldelin.isabel.isabel.utils.RecordTimeUtils;
import com.daldelin.isabel.isabel.utils.ViewUtils;

import org.greenrobot.eventbus.EventBus;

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
     * Both limits are in milliseconds: 1 second minimum and 180 seconds maximum.
     */
    private int RECORD_TIME_MIN = 1*1000;         //最短录制时间限制，单位ms
    private int RECORD_TIME_MAX = 180*1000;
    private boolean isRecording;

    private RecordTimeUtils timeUtils;
    private static final int RECORDCOMPLETE = 1;
    /**
     * Built with the no-argument Handler constructor, so it runs on the looper of the thread that
     * creates the activity, which keeps the view updates on the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 0 update the display; RECORDCOMPLETE (1) and any other
            // value fall through untouched.
            if (msg.what==0){
                int recLen = msg.arg1;
                // The handler treats arg1 as whole seconds and scales by 1000, so 3 seconds sets
                // progress to 3000 and formats 3000 ms; the bar's maximum must be set in
                // milliseconds to match.
                mProgressBar.setProgress(recLen*1000);
                mRecordTimeTv.setText(ViewUtils.makeTimeString(recLen*1000));
            }
        }
    };


    @Override
    public void initContentView(View view) {
        ButterKnife.bind(this, view);
        // Keeps the screen from turning off while this window is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Registering here means a matching unregister is needed before the activity is destroyed,
        // or the bus keeps a reference to it.
        EventBus.getDefault().register(this);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_recode_video_layout;
    }

    @Override
    protected void initViews() {

    }

}
