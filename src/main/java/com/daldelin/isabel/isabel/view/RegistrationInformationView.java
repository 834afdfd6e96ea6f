/*
 * The three picker lists (competitions, branches and types) each arrive through their own callback
 * with their own nested item type. Submit, detail loading and update each have a separate callback
 * as well. A failure in any of these requests goes to the single onErrorResult.
 */
package com.daldelin.isabel.isabel.view;

import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.SignUpBean;

import java.util.List;

/**
 * Results of RegistrationInformationPresenter: the picker lists, submit, detail and update.
 */
public interface RegistrationInformationView extends BaseView {
    void onCompetitionSuccessResult(List<CompetitionBean.CompetitionListBean> list);

    void onBranchSuccessResult(List<CompetitionBranchBean.CompetitionBrachListBean> list);

    void onTypeSuccessResult(List<CompetitionTypeBean.CompetitionTypeListBean> list);

    void onSubmitResult(SignUpBean result);

    void onInfoDetailResult(InfoDetailBean infoDetailBean);

    /**
     * The update outcome arrives as a bare double, not as a response bean.
     */
    void onUpdateResult(double result);

    void onErrorResult(Throwable throwable);
}
