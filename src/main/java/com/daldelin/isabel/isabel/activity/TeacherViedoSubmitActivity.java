/*
 * Collects a recorded video plus class, name, piece and remark for a student, and submits them
 * through TeacherViedoSubmitPresenter. Tapping the video card asks for camera, storage and audio
 * permissions, then starts RecodeVideoActivity for a result. The returned file path is shown in
 * the VideoView and handed to the presenter for upload. The presenter reports back through
 * submitView: onUploadResult stores the uploaded video's address in mFilePath, and
 * onBaseResponseResult shows a dialog after the final submission. A two-second timer tints the
 * submit button by whether the address and text fields are filled, while submit() checks them
 * again and names the first one missing.
 */
package com.daldelin.isabel.isabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.daldelin.isabel.isabel.R;
import com.daldelin.isabel.isabel.base.BaseActivity;
import com.daldelin.isabel.isabel.base.ConstantInfo;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.cache.Key;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;
import com.daldelin.isabel.isabel.obs.ObsTextView;
import com.daldelin.isabel.isabel.oss.OSSUpload;
import com.daldelin.isabel.isabel.presenter.TeacherViedoSubmitPresenter;
import com.daldelin.isabel.isabel.utils.TeacherDialog;
import com.daldelin.isabel.isabel.view.TeacherViedoSubmitView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 教师提交视频
 */

public class TeacherViedoSubmitActivity extends BaseActivity{
    /**
     * Request code passed to startActivityForResult in record() and matched in onActivityResult.
     */
    private static int REQUST_VIDEO = 1;
    @BindView(R.id.include_header_layout_title)
    TextView include_header_layout_title;
    @BindView(R.id.activity_teacher_viedo_submit_layout_submit)
    ObsTextView activity_teacher_viedo_submit_layout_submit;
    @BindView(R.id.activity_teacher_viedo_submit_layout_vedio_cv)
    CardView activity_teacher_viedo_submit_layout_vedio_cv;
    //班级
    @BindView(R.id.activity_teacher_viedo_submit_layout_class)
    RegistrationInfoEditLayout activity_teacher_viedo_submit_layout_class;
    //姓名
    @BindView(R.id.activity_teacher_viedo_submit_layout_name)
    RegistrationInfoEditLayout activity_teacher_viedo_submit_layout_name;
    //曲目
    @BindView(R.id.activity_teacher_viedo_submit_layout_music)
    RegistrationInfoEditLayout activity_teacher_viedo_submit_layout_music;
    //备注
    @BindView(R.id.activity_teacher_viedo_submit_layout_desc)
    RegistrationInfoEditLayout activity_teacher_viedo_submit_layout_desc;

    @BindView(R.id.activity_teacher_viedo_submit_layout_vedio_ll)
    LinearLayout activity_teacher_viedo_submit_layout_vedio_ll;

    @BindView(R.id.activity_teacher_viedo_submit_layout_vedio_vv)
    VideoView activity_teacher_viedo_submit_layout_vedio_vv;
    private Uri videoPath;
    /**
     * Address of the uploaded video, not the local recording. It is null until the presenter's
     * upload result arrives and is cleared again when a new take comes back. Both the button tint
     * and submit() require it.
     */
    private String mFilePath;
    private OSSAsyncTask mVideoTask;
    private Timer timer;
    /**
     * Created together with this activity, but it reports to submitView only after initViews
     * attaches it, and it is detached again in onDestroy.
     */
    private TeacherViedoSubmitPresenter presenter = new TeacherViedoSubmitPresenter(this);
    private TeacherDialog dialog;
    /**
     * Only the left button is configured on the success dialog, so only onLeftBtn has work: it
     * closes the dialog and then this screen.
     */
    private TeacherDialog.OnBtnClickListener onBtnClickListener = new TeacherDialog.OnBtnClickListener() {
        @Override
        public void onLeftBtn() {
            if(dialog != null && dialog.isShowing()){
                dialog.dismiss();
            }
            finish();
        }

        @Override
        public void onRightBtn() {

        }
    };

    /**
     * Callbacks the presenter invokes when its requests finish. They write fields and touch views
     * of this activity directly.
     */
    private TeacherViedoSubmitView submitView = new TeacherViedoSubmitView() {
        @Override
        public void onBaseResponseResult(BaseResponse response) {
            if(response != null){
                // The dialog is built on the first success and reused if the callback fires again.
                if(dialog == null){
                    dialog = new TeacherDialog(TeacherViedoSubmitActivity.this);
                }
                dialog.content("上传成功",13,"#343434");
                dialog.setOnBtnClickListener(onBtnClickListener);
                dialog.leftBtn("继续传",15,"#343434");
                dialog.show();
            }
        }

        @Override
        public void onUploadResult(BaseResponse response) {
            if(response != null){
                // The response data is cast to the address string. Once it is set, both the timer
                // and submit() treat the video as present.
                mFilePath = (String) response.getData();
            }
        }

        @Override
        public void onErrorResult(Throwable e) {
            // Errors reported by the presenter are only shown as a toast. mFilePath and the form
            // are left as they were.
            ConstantInfo.getInstance().showToast(TeacherViedoSubmitActivity.this,e.getLocalizedMessage());
        }
    };

    @Override
    public void initContentView(View view) {

        ButterKnife.bind(this, view);
        // Start with the record prompt visible and the player hidden. onActivityResult swaps them
        // once a recording comes back.
        activity_teacher_viedo_submit_layout_vedio_ll.setVisibility(View.VISIBLE);
        activity_teacher_viedo_submit_layout_vedio_vv.setVisibility(View.GONE);
        include_header_layout_title.setText("学生信息");

    }

    @Override
    protected void initViews() {
        activity_teacher_viedo_submit_layout_submit.setBackgroundResource(R.drawable.activity_main_tv_bg2);
        // The presenter is started before the view is attached. The timer is started last, so its
        // first tick finds the views already bound.
        presenter.onCreate();
        presenter.attachView(submitView);
        initTextView();
    }

    private void initTextView() {
        // The Timer is cancelled in onDestroy; each tick does its work on the UI thread.
        timer = new Timer();
        // Runs at once and then every 2000 ms. With an address and all four text fields non-empty,
        // the button gets activity_main_tv_bg, otherwise activity_main_tv_bg2. For example, a
        // filled form switches to the active background within two seconds of the upload result
        // arriving.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String className = activity_teacher_viedo_submit_layout_class.getContent();
                        String name = activity_teacher_viedo_submit_layout_name.getContent();
                        String music = activity_teacher_viedo_submit_layout_music.getContent();
                        String desc = activity_teacher_viedo_submit_layout_desc.getContent();
                        if(TextUtils.isEmpty(mFilePath)
                                || TextUtils.isEmpty(className)
                                || TextUtils.isEmpty(name)
                                || TextUtils.isEmpty(music)
                                || TextUtils.isEmpty(music)
                                || TextUtils.isEmpty(desc)){
                            activity_teacher_viedo_submit_layout_submit.setBackgroundResource(R.drawable.activity_main_tv_bg2);

                        }else{
                            activity_teacher_viedo_submit_layout_submit.setBackgroundResource(R.drawable.activity_main_tv_bg);
                        }
                    }
                });
            }
        },0,2000);
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops further ticks, and attaching null replaces submitView in the
        // presenter.
        timer.cancel();
        presenter.attachView(null);
        super.onDestroy();
    }

    /**
     * One handler for the three bound clicks, dispatched by view id. The binding class wires these
     * ids to it.
     */
    @OnClick({R.id.activity_teacher_viedo_submit_layout_vedio_cv,R.id.activity_teacher_viedo_submit_layout_submit,R.id.activity_header_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_header_back:
                finish();
                break;
            case R.id.activity_teacher_viedo_submit_layout_vedio_cv:
                // Asks for all four permissions in one request. Recording starts only if every one
                // is granted.
                checkPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.activity_teacher_viedo_submit_layout_submit:
                submit();
                break;
        }

    }

    /**
     * Checks the fields in a fixed order (video, class, name, piece, remark) and toasts only the
     * first one missing. For example, an empty class and an empty name yield just the class
     * prompt. Only when all five are present does the presenter receive them, with the address
     * first.
     */
    private void submit() {
        String className = activity_teacher_viedo_submit_layout_class.getContent();
        String name = activity_teacher_viedo_submit_layout_name.getContent();
        String music = activity_teacher_viedo_submit_layout_music.getContent();
        String desc = activity_teacher_viedo_submit_layout_desc.getContent();
        if(TextUtils.isEmpty(mFilePath)){
            ConstantInfo.getInstance().showToast(this,"请录制视频");
        }else if(TextUtils.isEmpty(className)){
            ConstantInfo.getInstance().showToast(this,"请输入班级");
        }else if(TextUtils.isEmpty(name)){
            ConstantInfo.getInstance().showToast(this,"请输入姓名");
        }else if(TextUtils.isEmpty(music)){
            ConstantInfo.getInstance().showToast(this,"请输入曲目");
        }else if(TextUtils.isEmpty(desc)){
            ConstantInfo.getInstance().showToast(this,"请输入备注");
        }else{
            presenter.addTeacherVideo(mFilePath,music,desc,name,className);
        }
    }

    /**
     * With several permissions, RxPermissions' request emits one Boolean that is true only when
     * all of them are granted. A denial shows a toast pointing to the system settings instead of
     * recording.
     */
    private void checkPermissions(final String permission, final String permission2, final String permission3, final String permission4) {
        new RxPermissions(this)
                .request(permission, permission2, permission3, permission4)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isAllow) throws Exception {
                        if (isAllow) {
                            record();
                        } else {
                            ConstantInfo.getInstance().showSafeToast(TeacherViedoSubmitActivity.this, "存储和相机权限被拒绝，请去设置界面去设置权限");
                        }
                    }
                });
    }

    private void record() {
        // The result is read back in onActivityResult from the "file" string extra.
        Intent intent = new Intent(this,RecodeVideoActivity.class);
        startActivityForResult(intent,REQUST_VIDEO);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for REQUST_VIDEO with a non-empty path is used. Any other result
        // leaves the current video and address untouched.
        if(resultCode == Activity.RESULT_OK){
            if(requestCode == REQUST_VIDEO){
                String filePath = data.getStringExtra("file");
                if(!TextUtils.isEmpty(filePath)){
                    activity_teacher_viedo_submit_layout_vedio_ll.setVisibility(View.GONE);
                    activity_teacher_viedo_submit_layout_vedio_vv.setVisibility(View.VISIBLE);
                    activity_teacher_viedo_submit_layout_vedio_vv.setVideoPath(filePath);
                    // The previous take's address is dropped until this one is uploaded.
                    mFilePath = null;
                    // The local file goes to the presenter, whose upload result later fills
                    // mFilePath through submitView.
                    File file = new File(filePath);
                    presenter.uploadVideoFile(file);
                }

            }
        }

    }

    /**
     * Uploads the file at the given path to the folder Key.MW_OSS_VIDEO_FOLDER. On success it sets
     * mFilePath to a fixed address prefix followed by the returned object key. A failure is
     * reported as a toast.
     */
    private void upload(String path){
        mVideoTask = OSSUpload.getUpload().request("example-video-bucket", Key.MW_OSS_VIDEO_FOLDER,path
                , new OSSUpload.OnOSSUploadCallbac() {
                    @Override
                    public void onProgress(long currentSize, long totalSize, int percent) {

                    }

                    @Override
                    public void onFailure() {
                        // The toast is posted with runOnUiThread, so it is shown on the main
                        // thread whichever thread reports the failure.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ConstantInfo.getInstance().showToast(TeacherViedoSubmitActivity.this,"视频文件上传失败");
                            }
                        });
                    }

                    @Override
                    public void onSuccess(String objectKey) {
                        mFilePath = "http://video.example/" + objectKey;
                    }
                });
    }
    @Override
    public int bindLayoutId() {
        return R.layout.activity_teacher_viedo_submit_layout;
    }
}
