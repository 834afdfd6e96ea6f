/*
 * Lets a user pick a local video, upload it to object storage and send its public URL with three
 * text fields to a presenter, which creates or updates the entry for the player id passed in the
 * intent. On start the presenter is attached and asked for an existing record, and its reply fills
 * the fields and switches the screen into the replace state. A submit click either goes through
 * uploadVideo, whose success callback posts submitInfo or update to the UI thread, or calls update
 * directly when no new file was picked. The fields type, cancel, filePath, mFilePath and videoId
 * are state shared by the click handler, the picker result, the upload callbacks and the presenter
 * callbacks.
 */
package com.daldelin.isabel.isabel.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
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
import com.daldelin.isabel.isabel.bean.UploadSuccessBean;
import com.daldelin.isabel.isabel.bean.VideoPlayerInfoBean;
import com.daldelin.isabel.isabel.cache.Key;
import com.daldelin.isabel.isabel.common.RegistrationInfoEditLayout;
import com.daldelin.isabel.isabel.common.UploadVideoErrorDialog;
import com.daldelin.isabel.isabel.common.WaitDialog;
import com.daldelin.isabel.isabel.oss.OSSUpload;
import com.daldelin.isabel.isabel.presenter.InformationVideoPresenter;
import com.daldelin.isabel.isabel.utils.UriToPath;
import com.daldelin.isabel.isabel.view.InformationVideoView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Screen for submitting or replacing a video entry. type 1 means a new submission; type 2 means
 * one already exists. cancel 2 means the server has returned an existing record, so submit only
 * updates the text fields; a newly picked file sets cancel back to 1, so submit uploads it first.
 */
public class InformationVideoActivity extends BaseActivity {
    @BindView(R.id.include_header_layout_title)
    TextView include_header_layout_title;

    @BindView(R.id.activity_information_video_layout_upload_cv)
    CardView activity_information_video_layout_upload_cv;
    @BindView(R.id.activity_information_video_layout_upload_vv)
    VideoView videoView;
    @BindView(R.id.activity_information_video_layout_upload_start)
    ImageView activity_information_video_layout_upload_start;
    @BindView(R.id.activity_information_video_layout_player_song)
    RegistrationInfoEditLayout activity_information_video_layout_player_song;
    @BindView(R.id.activity_information_video_layout_player_author)
    RegistrationInfoEditLayout activity_information_video_layout_player_author;
    @BindView(R.id.activity_information_video_layout_player_book)
    RegistrationInfoEditLayout activity_information_video_layout_player_book;
    @BindView(R.id.activity_information_video_layout_player_time)
    TextView activity_information_video_layout_player_time;
    @BindView(R.id.activity_information_video_layout_player_submit)
    TextView activity_information_video_layout_player_submit;
    @BindView(R.id.activity_information_video_layout_edit_video)
    LinearLayout activity_information_video_layout_edit_video;

    /**
     * Player id from the intent, 1 when the extra is absent. It is used both to load the existing
     * record and as the owner in addVideo.
     */
    private long resultId;
    private String registrationEnd;
    /**
     * Read with -1 as the default, so a missing extra counts as closed. Any negative value makes
     * edit, submit and the play toggle stop with a toast.
     */
    private long diff;
    /**
     * Either a local path from the picker or the video URL from the server. The click handler
     * treats any non-empty value as a video being present.
     */
    private String filePath;
    private InformationVideoPresenter presenter;
    /**
     * Created on the first upload and reused for later ones.
     */
    private WaitDialog waitDialog;
    /**
     * Both start at 1, so with no record yet a submit with a picked file uploads it and then calls
     * submitInfo(); onGetInfoResult and onUploadSuccessResult set both to 2, and a newly picked file
     * sets cancel back to 1.
     */
    private int type = 1, cancel = 1;
    /**
     * The record's id used by update(), set by onGetInfoResult or onUploadSuccessResult from the
     * server's reply.
     */
    private long videoId;

    /**
     * Built on the first upload failure and reused afterwards.
     */
    private UploadVideoErrorDialog dialog;

    /**
     * The presenter exists before any view does. It is wired to informationVideoView only in
     * initContent.
     */
    public InformationVideoActivity() {
        presenter = new InformationVideoPresenter(this);
    }

    @Override
    public void initContentView(View view) {

        // Binding has to come first, because initContent writes to the bound views.
        ButterKnife.bind(this, view);

        initContent();
    }


    @Override
    protected void initViews() {

    }

    private void initContent() {
        Intent intent = getIntent();
        resultId = intent.getLongExtra("resultId", 1);
        diff = intent.getLongExtra("diff", -1);
        registrationEnd = intent.getStringExtra("registrationEnd");
        activity_information_video_layout_player_time.setText("截止时间：" + registrationEnd);
        include_header_layout_title.setText("提交视频");
        // Past the deadline the submit button is restyled and a toast is shown. Clicks still reach
        // onClick, where each diff check stops them.
        if (diff < 0) {
            ConstantInfo.getInstance().showToast(this, "已结束");
            activity_information_video_layout_player_submit.setText("提交");
            activity_information_video_layout_player_submit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            activity_information_video_layout_player_submit.setTextColor(Color.parseColor("#FFFFFF"));
            activity_information_video_layout_player_submit.setBackgroundResource(R.drawable.activity_main_tv_bg2);
        }
        presenter.onCreate();
        // The view is attached before getVideoInfoByPlayerId, so the reply can reach
        // informationVideoView.
        presenter.attachView(informationVideoView);
        presenter.getVideoInfoByPlayerId(resultId);

    }

    @Override
    public int bindLayoutId() {
        return R.layout.activity_information_video_layout;
    }

    /**
     * Detached so that a reply arriving after the screen is closed reaches no view.
     */
    @Override
    protected void onDestroy() {
        presenter.attachView(null);
        super.onDestroy();
    }

    /**
     * One handler for all five bound views.
     */
    @OnClick({R.id.activity_header_back, R.id.activity_information_video_layout_player_submit, R.id.activity_information_video_layout_edit_video, R.id.activity_information_video_layout_upload_start, R.id.activity_information_video_layout_upload_cv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_header_back:
                finish();
                break;
            // With a video present, a tap on the card only hides the play icon, and does nothing
            // once the icon is hidden. With no video it requests storage permission and then opens
            // the picker.
            case R.id.activity_information_video_layout_upload_cv:
                if (!TextUtils.isEmpty(filePath)) {
                    if (activity_information_video_layout_upload_start.getVisibility() == View.INVISIBLE) {
                        return;
                    } else {
                        activity_information_video_layout_upload_start.setVisibility(View.INVISIBLE);
                    }
                } else {
                    checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                }
                break;
            case R.id.activity_information_video_layout_edit_video:
                if (diff < 0) {
                    ConstantInfo.getInstance().showToast(this, "已结束");
                    return;
                }
                checkPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
                break;
            case R.id.activity_information_video_layout_player_submit:
                if (diff < 0) {
                    ConstantInfo.getInstance().showToast(this, "已结束");
                    return;
                }
                // In state 1 a new entry needs a local file. The wait dialog stays up until an
                // upload callback dismisses it.
                if (type == 1) {
                    if (TextUtils.isEmpty(filePath)) {
                        ConstantInfo.getInstance().showToast(this, "请点击上传视频");
                        return;
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        if (waitDialog == null) {
                            waitDialog = WaitDialog.show(this);
                        } else {
                            waitDialog.show();
                        }
                        uploadVideo();
                    }
                } else if (type == 2) {
                    // Cancel 1 means a new file was picked over an existing record, so it is
                    // uploaded and the callback then calls update(). Cancel 2 keeps the current
                    // video and sends only the text fields.
                    if (cancel == 1) {
                        if (!TextUtils.isEmpty(filePath)) {
                            if (waitDialog == null) {
                                waitDialog = WaitDialog.show(this);
                            } else {
                                waitDialog.show();
                            }
                            uploadVideo();
                        }
                    } else if (cancel == 2) {
                        update();
                    }
                }
                break;
            case R.id.activity_information_video_layout_upload_start:
                if (diff < 0) {
                    ConstantInfo.getInstance().showToast(this, "已结束");
                    return;
                }
                // isStart true means paused. The first tap starts playback and hides the icon, and
                // the next tap pauses and shows it again.
                if (!TextUtils.isEmpty(filePath)) {
                    if (isStart) {
                        videoView.start();
                        isStart = false;
                        activity_information_video_layout_upload_start.setVisibility(View.INVISIBLE);
                    } else {
                        videoView.pause();
                        isStart = true;
                        activity_information_video_layout_upload_start.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Starts true because a freshly loaded video is not playing.
     */
    private boolean isStart = true;
    /**
     * Checks song, author and book in that order and stops at the first empty one with its toast.
     * Only when all three are set does it ask the presenter to update videoId, sending mFilePath,
     * which is the URL from this screen's latest successful upload.
     */
    private void update() {
        String song = activity_information_video_layout_player_song.getContent();
        String author = activity_information_video_layout_player_author.getContent();
        String book = activity_information_video_layout_player_book.getContent();
        if (TextUtils.isEmpty(song)) {
            ConstantInfo.getInstance().showToast(this, "请输入曲目名称");
        } else if (TextUtils.isEmpty(author)) {
            ConstantInfo.getInstance().showToast(this, "请输入作曲家");
        } else if (TextUtils.isEmpty(book)) {
            ConstantInfo.getInstance().showToast(this, "请输入作品出处");
        } else {
            presenter.updateVideoInfoByPlayerId(videoId, mFilePath, song, author, book);
        }

    }

    /**
     * RxPermissions emits true only when every requested permission is granted. In that case a
     * picker limited to video types opens with request code 100, which onActivityResult matches.
     */
    private void checkPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this); // where this is an Activity or Fragment instance
        rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent();
                    intent.setType("video/*"); // 只选择视频文件
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                    startActivityForResult(intent, 100);
                } else {
                    ConstantInfo.getInstance().showSafeToast(InformationVideoActivity.this, "权限被拒绝，请去设置界面去设置权限");
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful pick under code 100 is handled. A cancelled picker leaves filePath and
        // cancel unchanged.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();// 得到uri，后面就是将uri转化成file的过程。
            // filePath takes the picked path only once the file is found and within the limit, so
            // a too large or missing file is never uploaded.
            String path = UriToPath.getFilePathByUri(this, uri);
            // If the resolved file doesn't exist, nothing changes and no message is shown.
            File file = new File(path);
            if (file.exists()) {
                // The limit is 100 * 1024 * 1024 = 104857600 bytes. A file of exactly that size
                // passes, and one byte more is refused with a toast.
                if (file.length() > 100 * 1024 * 1024) {
                    ConstantInfo.getInstance().showToast(this, "上传的视频不能超过100M");
                } else {
                    filePath = path;
                    // Resetting cancel to 1 makes the next submit on an existing record upload
                    // this file before updating.
                    cancel = 1;
                    videoView.setVideoPath(filePath);
                    if (!TextUtils.isEmpty(filePath)) {
                        activity_information_video_layout_upload_start.setVisibility(View.VISIBLE);
                        activity_information_video_layout_edit_video.setVisibility(View.VISIBLE);
                    } else {
                        activity_information_video_layout_upload_start.setVisibility(View.INVISIBLE);
                        activity_information_video_layout_edit_video.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Public URL of the uploaded object, set in onSuccess and cleared in onFailure. addVideo and
     * update send this value, not filePath.
     */
    private String mFilePath;

    /**
     * Handle of the running upload request, kept in a field.
     */
    private OSSAsyncTask mVideoTask;
    //视频上传
    private void uploadVideo() {
        // Uploads filePath to the video bucket and folder named in Key. The callback decides what
        // happens next: submitInfo or update on success, an error dialog on failure.
        mVideoTask = OSSUpload.getUpload().request(Key.BUCKET_NAME_VIDEO, Key.MW_OSS_VIDEO_FOLDER, filePath, new OSSUpload.OnOSSUploadCallbac() {
            @Override
            public void onSuccess(String objectKey) {
                // The stored URL is the fixed host prefix followed by the object key the upload
                // reports. For key "a/b.mp4" it ends in "/a/b.mp4".
                mFilePath = "http://video.media-host.example/" + objectKey;
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                // The follow-up is posted to the UI thread because it reads the edit fields, shows
                // toasts and calls the presenter. Type chooses between addVideo for a first
                // submission and update for a replacement.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ConstantInfo.getInstance().showToast(InformationVideoActivity.this, "视频文件上传成功");
                        if (type == 1) {
                            submitInfo();
                        } else if (type == 2) {
                            update();
                        }
                    }
                });
            }

            @Override
            public void onProgress(long currentSize, long totalSize, int progress) {

            }

            @Override
            public void onFailure() {
                // Clearing mFilePath keeps a later update from sending the URL of an earlier
                // upload. The error dialog is created once and given the restart listener each
                // time it is shown.
                mFilePath = null;
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }

                if (dialog == null) {
                    dialog = new UploadVideoErrorDialog(InformationVideoActivity.this);
                }
                dialog.setOnRstart(onRstart);
                dialog.show();
            }
        });

    }

    private UploadVideoErrorDialog.OnRstart onRstart = new UploadVideoErrorDialog.OnRstart() {
        @Override
        public void onItem() {

        }
    };

    /**
     * Runs the same field checks as update but creates a record under resultId. If a field is
     * empty, the upload has already finished and only the toast appears.
     */
    private void submitInfo() {
        String song = activity_information_video_layout_player_song.getContent();
        String author = activity_information_video_layout_player_author.getContent();
        String book = activity_information_video_layout_player_book.getContent();
        if (TextUtils.isEmpty(song)) {
            ConstantInfo.getInstance().showToast(this, "请输入曲目名称");
        } else if (TextUtils.isEmpty(author)) {
            ConstantInfo.getInstance().showToast(this, "请输入作曲家");
        } else if (TextUtils.isEmpty(book)) {
            ConstantInfo.getInstance().showToast(this, "请输入作品出处");
        } else {
            presenter.addVideo(resultId, mFilePath, song, author, book);
        }
    }

    /**
     * Presenter callbacks. They write the same state fields that the click handler and the upload
     * callbacks read.
     */
    private InformationVideoView informationVideoView = new InformationVideoView() {
        @Override
        public void onUploadSuccessResult(UploadSuccessBean response) {
            // After a first add, the returned id becomes videoId and filePath takes the server
            // URL. With type and cancel at 2, a further submit without a new pick only updates the
            // text.
            if (response != null) {
                type = 2;
                cancel = 2;
                activity_information_video_layout_player_submit.setText("重新提交");
                videoId = response.getId();
                filePath = response.getVideoUrl();
            }

        }

        @Override
        public void onUpdateSuccessResult(BaseResponse response) {
            if (response != null) {
                // The data field is cast to Double and unboxed. Only a value equal to 1 shows the
                // success toast, and any other result is silent.
                double result = (double) response.getData();
                if (result == 1) {
                    ConstantInfo.getInstance().showToast(InformationVideoActivity.this, "修改成功");
                }
            }

        }

        @Override
        public void onGetInfoResult(VideoPlayerInfoBean bean) {
            // A null bean leaves the screen in its first-submission state, with type and cancel at
            // 1.
            if (bean != null) {
                videoId = bean.getId();
                String author = bean.getAuthor();
                if (!TextUtils.isEmpty(author)) {
                    activity_information_video_layout_player_author.setContent(author);
                } else {
                    activity_information_video_layout_player_author.setContent("");
                }
                String song = bean.getMusicName();
                if (!TextUtils.isEmpty(song)) {
                    activity_information_video_layout_player_song.setContent(song);
                } else {
                    activity_information_video_layout_player_song.setContent("");
                }

                String book = bean.getTeachingMaterial();

                if (!TextUtils.isEmpty(book)) {
                    activity_information_video_layout_player_book.setContent(book);
                } else {
                    activity_information_video_layout_player_book.setContent("");
                }
                // The server URL becomes filePath, so the VideoView streams it and the submit and
                // card checks see a video present.
                filePath = bean.getVideoUrl();
                videoView.setVideoPath(filePath);
                if (!TextUtils.isEmpty(filePath)) {
                    activity_information_video_layout_upload_start.setVisibility(View.VISIBLE);
                    activity_information_video_layout_edit_video.setVisibility(View.VISIBLE);
                } else {
                    activity_information_video_layout_upload_start.setVisibility(View.INVISIBLE);
                    activity_information_video_layout_edit_video.setVisibility(View.GONE);
                }
                activity_information_video_layout_player_submit.setText("重新提交");
                // From here a submit without a newly picked file goes straight to update().
                type = 2;
                cancel = 2;
            }

        }

        @Override
        public void onErrorResult(Throwable e) {
            // Errors from any presenter request are shown as a toast carrying the exception's
            // localized message.
            ConstantInfo.getInstance().showToast(InformationVideoActivity.this, e.getLocalizedMessage());
        }
    };
}
