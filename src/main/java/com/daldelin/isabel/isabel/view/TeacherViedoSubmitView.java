/*
 * Form submission and file upload both report a BaseResponse through separate methods, so the
 * implementer can tell which request finished. Failures share onErrorResult.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;

/**
 * Form and file-upload results of TeacherViedoSubmitPresenter.
 */
public interface TeacherViedoSubmitView extends BaseView {
    void onBaseResponseResult(BaseResponse response);

    void onUploadResult(BaseResponse response);

    void onErrorResult(Throwable e);
}
