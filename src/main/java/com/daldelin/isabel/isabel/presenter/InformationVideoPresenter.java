/*
 * Handles a player's video record for an InformationVideoView: reading it by player id, adding a
 * new one and updating an existing one. All three requests follow one pattern: the work runs on a
 * background scheduler, callbacks arrive on the Android main thread, onNext stores what came back
 * in a field, and onComplete hands that field to the view. Any error goes to onErrorResult and
 * skips onComplete. Each request writes its own field, so one kind of result never overwrites
 * another.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.base.AbsPresenter;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.UploadSuccessBean;
import com.daldelin.isabel.isabel.bean.VideoPlayerInfoBean;
import com.daldelin.isabel.isabel.view.InformationVideoView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InformationVideoPresenter extends AbsPresenter {
    /**
     * These fields keep their last value between calls. infoBean and successBean hold unwrapped
     * response data. updateBean keeps the whole BaseResponse, because the update stream is typed
     * as a raw BaseResponse.
     */
    private VideoPlayerInfoBean infoBean;
    private InformationVideoView informationVideoView;
    private UploadSuccessBean successBean;
    private BaseResponse updateBean;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Casts the view passed in, so a view that does not implement InformationVideoView throws
        // ClassCastException here.
        informationVideoView = (InformationVideoView) baseView;
    }

    public InformationVideoPresenter(Context context) {
        super(context);
    }

    public void getVideoInfoByPlayerId(long playerId) {
        manager.getVideoInfoByPlayerId(playerId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse<VideoPlayerInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<VideoPlayerInfoBean> response) {
                        if (response != null) {
                            // A null getData() is stored as is, so onGetInfoResult then receives
                            // null.
                            infoBean = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (informationVideoView != null) {
                            informationVideoView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (informationVideoView != null) {
                            informationVideoView.onGetInfoResult(infoBean);
                        }
                    }
                });
    }

    public void addVideo(long playerId, String videoUrl, String musicName, String author, String teachingMaterial) {
        // Sends the uploaded file's url and the three text fields to the server; the result
        // reaches the view through onUploadSuccessResult.
        manager.addVideo(playerId, videoUrl, musicName, author, teachingMaterial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse<UploadSuccessBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<UploadSuccessBean> response) {
                        if (response != null) {
                            // As with the read, a null payload is stored and reaches
                            // onUploadSuccessResult as null.
                            successBean = response.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (informationVideoView != null) {
                            informationVideoView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (informationVideoView != null) {
                            informationVideoView.onUploadSuccessResult(successBean);
                        }
                    }
                });
    }

    /**
     * Sends the record id with the four video fields; the view gets the whole response rather than
     * a data payload.
     */
    public void updateVideoInfoByPlayerId(long id, String videoUrl, String musicName, String author, String teachingMaterial) {
        manager.updateVideoInfoByPlayerId(id, videoUrl, musicName, author, teachingMaterial)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse response) {
                        if (response != null) {
                            // Unlike the other two methods, nothing is unwrapped here, so the
                            // response object itself is what onUpdateSuccessResult receives.
                            updateBean = response;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (informationVideoView != null) {
                            informationVideoView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (informationVideoView != null) {
                            informationVideoView.onUpdateSuccessResult(updateBean);
                        }
                    }
                });
    }
}
