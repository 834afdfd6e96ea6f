/*
 * Loads the option lists a registration form needs (competitions, branches and types for a match),
 * fetches a player's stored details, and submits either a new registration or an update to an
 * existing player. Every method follows the same pattern. The manager's request runs on an io
 * scheduler and its callbacks arrive on the Android main thread. onNext stores the response data
 * in a field, and onComplete hands that field to the attached RegistrationInformationView, while
 * onError forwards the throwable. attachView must run before results arrive, because each callback
 * skips the view while it is null.
 */
package com.daldelin.isabel.isabel.presenter;

import android.content.Context;

import com.daldelin.isabel.isabel.base.AbsPresenter;
import com.daldelin.isabel.isabel.base.BaseView;
import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.SignUpBean;
import com.daldelin.isabel.isabel.view.RegistrationInformationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RegistrationInformationPresenter extends AbsPresenter {

    public RegistrationInformationPresenter(Context context) {
        super(context);
    }

    /**
     * Result buffers shared by all calls of their load method. Each one is written in onNext and
     * read in onComplete, both on the main thread.
     */
    private List<CompetitionBean.CompetitionListBean> competitionList =new ArrayList<>();
    private List<CompetitionBranchBean.CompetitionBrachListBean> brachListBeans=new ArrayList<>();
    private List<CompetitionTypeBean.CompetitionTypeListBean> typeListBeans=new ArrayList<>();

    /**
     * Data of the latest add and detail responses. They are kept between onNext and onComplete so
     * the view gets them only after the stream ends without error.
     */
    private SignUpBean signUpBean;

    private InfoDetailBean infoDetailBean;

    /**
     * Data of the latest update response, unboxed from a Double. It stays 0.0 until an update
     * response has been read.
     */
    private double update;

    private RegistrationInformationView informationView;

    @Override
    public void attachView(BaseView baseView) {
        super.attachView(baseView);
        // Casts the stored base view to the registration view type; attaching any other view type
        // throws ClassCastException here.
        informationView = (RegistrationInformationView) mBaseView;
    }

    //赛事选择列表
    public void getCompetitionSelectList(long matchId) {
        // Loads the competitions for this match. The view gets them in
        // onCompetitionSuccessResult.
        manager.getCompetitionSelectList(matchId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CompetitionBean>>() {
                    // Only the subscribeOn nearest the source takes effect, so the request runs on
                    // Schedulers.io() and the later newThread subscribeOn does not move it.
                    // observeOn delivers these callbacks on the main thread.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CompetitionBean> competitionBeanBaseResponse) {
                        // Clearing first means a response whose data is null leaves an empty list
                        // for onComplete to deliver.
                        competitionList.clear();
                        if(competitionBeanBaseResponse != null){
                            CompetitionBean competitionBean = competitionBeanBaseResponse.getData();
                            if(competitionBean != null){
                                // Replaces the field with the bean's own list rather than copying
                                // into it, so the view receives that list object.
                                competitionList = competitionBean.getCompetitionList();
                            }
                        }
                    }

                    // A failed request ends here only, so onCompetitionSuccessResult is not called
                    // for it.
                    @Override
                    public void onError(Throwable e) {
                        if(informationView != null){
                            informationView.onErrorResult(e);
                        }
                    }

                    // Reached only when the stream finishes without error; it delivers whatever
                    // onNext last stored.
                    @Override
                    public void onComplete() {
                        if(informationView != null){
                            informationView.onCompetitionSuccessResult(competitionList);
                        }
                    }
                });
    }


    /**
     * Loads the branches of one competition of this match. The view gets them in
     * onBranchSuccessResult.
     */
    public void getCompetitionBranchSelectList(long matchId, long competitionId) {
        // Same flow as the competition list: the request runs on io, results are stored in onNext
        // and delivered in onComplete.
        manager.getCompetitionBranchSelectList(matchId, competitionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CompetitionBranchBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<CompetitionBranchBean> competitionBranchBeanBaseResponse) {
                        // With a null data object the cleared, empty list is what the view gets.
                        brachListBeans.clear();
                        if(competitionBranchBeanBaseResponse != null){
                            CompetitionBranchBean competitionBranchBean = competitionBranchBeanBaseResponse.getData();
                            if(competitionBranchBean != null){
                                // The field now refers to the bean's list, not the one just
                                // cleared.
                                brachListBeans =competitionBranchBean.getCompetitionBrachList();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(informationView != null){
                            // Errors skip onBranchSuccessResult entirely.
                            informationView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(informationView != null){
                            informationView.onBranchSuccessResult(brachListBeans);
                        }
                    }
                });
    }

    /**
     * Loads the competition types of a match.
     */
    public void getCompetitionTypeSelectList(long matchId) {
        // The types depend only on the match, not on a chosen competition or branch.
        manager.getCompetitionTypeSelectList(matchId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<CompetitionTypeBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResponse<CompetitionTypeBean> competitionTypeBeanBaseResponse) {
                        // Emptied first so a response without data yields an empty list.
                        typeListBeans.clear();
                        if(competitionTypeBeanBaseResponse != null){
                            CompetitionTypeBean competitionTypeBean = competitionTypeBeanBaseResponse.getData();
                            if(competitionTypeBean != null){
                                typeListBeans = competitionTypeBean.getCompetitionTypeList();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(informationView != null){
                            informationView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(informationView != null){
                            // Delivered in onTypeSuccessResult after a stream that ends without
                            // error.
                            informationView.onTypeSuccessResult(typeListBeans);
                        }
                    }
                });
    }

    /**
     * Submits a new registration.
     */
    public void addPlayer(String token, long competitionId, String competitionName, long competitionBranchId, String competitionBranchName, long competitionTypeId, String competitionTypeName,
                          String playerPictureUrl, String playerName, int playerSex, String playerPhone, String playerIdCard, String playerBirthday, int playerProvinceCode,
                          String playerProvinceName, int playerCityCode, String playerCityName, int playerAreaCode, String playerAreaName, String playerAddress, String playerEntries, String instructorName, String instructorPhone, String selectionUnit) {
        // Unlike updatePlayer, this call carries a token and no player id. The arguments are
        // passed on unchanged and in the same order, so changing the request means changing both
        // signatures together.
        manager.addPlayer(token, competitionId, competitionName, competitionBranchId, competitionBranchName, competitionTypeId, competitionTypeName, playerPictureUrl, playerName, playerSex, playerPhone,
                playerIdCard, playerBirthday, playerProvinceCode, playerProvinceName, playerCityCode, playerCityName, playerAreaCode, playerAreaName, playerAddress, playerEntries, instructorName, instructorPhone,selectionUnit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<SignUpBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<SignUpBean> signUpBeanBaseResponse) {
                        if(signUpBeanBaseResponse != null){
                            // Keeps whatever getData returns, which onSubmitResult then receives
                            // as is.
                            signUpBean =signUpBeanBaseResponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(informationView != null){
                            // A failed submit reports only through onErrorResult; onSubmitResult
                            // is not called.
                            informationView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(informationView != null){
                            informationView.onSubmitResult(signUpBean);
                        }
                    }
                });
    }

    /**
     * Fetches the stored details of the player linked to an account id. The view gets them in
     * onInfoDetailResult once the stream completes.
     */
    public void getPlayerInfoByAccountId(String accountId) {
        manager.getPlayerInfoByAccountId(accountId)
                .subscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<InfoDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<InfoDetailBean> infoDetailBeanBaseResponse) {
                        if(infoDetailBeanBaseResponse != null){
                            // Stored until onComplete so the view sees the details only after a
                            // successful stream.
                            infoDetailBean = infoDetailBeanBaseResponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(informationView != null){
                            informationView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(informationView != null){
                            informationView.onInfoDetailResult(infoDetailBean);
                        }
                    }
                });
    }

    /**
     * Updates an existing player by id.
     */
    public void updatePlayer(long competitionId, String competitionName, long competitionBranchId, String competitionBranchName, long competitionTypeId, String competitionTypeName, String playerPictureUrl, String playerName,
                             int playerSex, String playerPhone, String playerIdCard, String playerBirthday, int playerProvinceCode, String playerProvinceName, int playerCityCode,
                             String playerCityName, int playerAreaCode, String playerAreaName, String playerAddress, String playerEntries, String instructorName, String instructorPhone, String selectionUnit, long id) {
        // Takes the same fields as addPlayer but no token, with the player id last. subscribeOn
        // placed after observeOn still affects only subscription, so the request runs on io and
        // the callbacks on the main thread.
        manager.updatePlayer(competitionId, competitionName, competitionBranchId, competitionBranchName, competitionTypeId, competitionTypeName, playerPictureUrl, playerName, playerSex, playerPhone, playerIdCard,
                playerBirthday, playerProvinceCode, playerProvinceName, playerCityCode, playerCityName, playerAreaCode, playerAreaName, playerAddress, playerEntries, instructorName, instructorPhone,
                selectionUnit, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if(baseResponse != null){
                            // The raw data is cast to Double and unboxed into update; data of any
                            // other type fails the cast here.
                            update =(Double) baseResponse.getData();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if(informationView != null){
                            informationView.onErrorResult(e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if(informationView != null){
                            // Hands the unboxed number to the view; a stream that completes
                            // without emitting passes the value stored by an earlier update, or
                            // 0.0.
                            informationView.onUpdateResult(update);
                        }
                    }
                });
    }


}
