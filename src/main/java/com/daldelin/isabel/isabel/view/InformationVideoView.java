/*
 * Upload, update and info-fetch results each have their own callback: upload gives an
 * UploadSuccessBean, update a plain BaseResponse and info a VideoPlayerInfoBean. Every failure
 * shares onErrorResult.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.UploadSuccessBean;
import com.daldelin.isabel.isabel.bean.VideoPlayerInfoBean;

/**
 * Video-record results of InformationVideoPresenter.
 */
public interface InformationVideoView extends BaseView {
    void onUploadSuccessResult(UploadSuccessBean response);

    void onUpdateSuccessResult(BaseResponse response);

    void onGetInfoResult(VideoPlayerInfoBean bean);

    void onErrorResult(Throwable e);
}
