/*
 * Handles a teacher's video submission in two independent requests. uploadVideoFile sends a local
 * file as a multipart part, and addTeacherVideo posts the video's details along with a video URL.
 * Each request runs on an io scheduler, keeps its response in a field during onNext and hands it
 * to the attached TeacherViedoSubmitView in onComplete. Errors from either request go to
 * onErrorResult. The presenter does not link the two calls, so the view receives each result
 * separately.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.base.AbsPresenter;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.view.TeacherViedoSubmitView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TeacherViedoSubmitPresenter extends AbsPresenter {

    private TeacherViedoSubmitView teacherViedoSubmitView;

    public TeacherViedoSubmitPresenter(Context context) {
        super(context);
    }

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Casts the argument directly, so attaching a view of another type throws
        // ClassCastException.
        teacherViedoSubmitView = (TeacherViedoSubmitView) baseView;
    }

    /**
     * The two requests keep separate fields, so an upload and a submit running at once do not
     * overwrite each other's result.
     */
    private BaseResponse submitBean;
    private BaseResponse uploadBean;

    public void addTeacherVideo(String videoUrl, String musicName, String author, String studentName, String className) {
        manager.addTeacherVideo(videoUrl, musicName, author, studentName, className)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse != null){
                            // Stores the whole response, not just its data, for
                            // onBaseResponseResult.
                            submitBean = baseResponse;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(teacherViedoSubmitView != null){
                            teacherViedoSubmitView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(teacherViedoSubmitView != null){
                            teacherViedoSubmitView.onBaseResponseResult(submitBean);
                        }
                    }
                });
    }


    public void uploadVideoFile(File file) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("video/*"), file);
        // The form field is named "file" and the filename is the file's own name, for example
        // clip.mp4 for a file at /sdcard/clip.mp4.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        manager.uploadVideoFile(part)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse != null){
                            // Kept until onComplete, so onUploadResult fires only after the upload
                            // stream ends without error.
                            uploadBean = baseResponse;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(teacherViedoSubmitView != null){
                            teacherViedoSubmitView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(teacherViedoSubmitView != null){
                            teacherViedoSubmitView.onUploadResult(uploadBean);
                        }
                    }
                });
    }
}
