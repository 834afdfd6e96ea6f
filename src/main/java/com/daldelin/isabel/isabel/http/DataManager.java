/*
 * Gives the rest of the app its HTTP calls through a thin layer over RetrofitService. The
 * constructor fetches the service from RetrofitHelper with the given Context. Every method
 * forwards its arguments unchanged and in the same order to the service method of the same name,
 * and returns that Observable as is. No scheduler, error mapping or caching is added here, so
 * callers pick threads, subscribe and read the BaseResponse themselves.
 */
package com.daldelin.isabel.isabel.http;

import android.content.Context;

import com.daldelin.isabel.isabel.bean.BaseResponse;
import com.daldelin.isabel.isabel.bean.CompetitionBean;
import com.daldelin.isabel.isabel.bean.CompetitionBranchBean;
import com.daldelin.isabel.isabel.bean.CompetitionTypeBean;
import com.daldelin.isabel.isabel.bean.HomeBean;
import com.daldelin.isabel.isabel.bean.InfoDetailBean;
import com.daldelin.isabel.isabel.bean.LoginBean;
import com.daldelin.isabel.isabel.bean.OrderBean;
import com.daldelin.isabel.isabel.bean.SignUpBean;
import com.daldelin.isabel.isabel.bean.UploadSuccessBean;
import com.daldelin.isabel.isabel.bean.VideoPlayerInfoBean;
import com.daldelin.isabel.isabel.wxpay.OrderResult;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Field;
import retrofit2.http.Query;

public class DataManager {
    /**
     * The only state, set once in the constructor and used by every call made through this
     * instance.
     */
    private RetrofitService retrofitService;

    public DataManager(Context context) {
        // The Context is only passed on to RetrofitHelper; this class keeps no reference to it.
        retrofitService = RetrofitHelper.getInstance(context).getServer();
    }

    public Observable<BaseResponse<HomeBean>> getMatchDeatil(long id, String playId){
        // Retrofit leaves a null playId out of the query string, so the request then carries only
        // id, e.g. ?id=5.
        return retrofitService.getMatchDeatil(id,playId);
    }

    public Observable<BaseResponse> sendMessage(String phoneId){
        // The phone number becomes a URL-encoded path segment, e.g. 12345 gives
        // .../sendMessage/12345; a null value makes Retrofit throw while building the request.
        return retrofitService.sendMessage(phoneId);
    }

    public Observable<BaseResponse<LoginBean>> login(String userName, String code){
        // Both values go as form fields in a POST body, not in the URL.
        return retrofitService.login(userName,code);
    }

    public Observable<BaseResponse<CompetitionBean>> getCompetitionSelectList(long matchId){
        return retrofitService.getCompetitionSelectList(matchId);
    }

    public Observable<BaseResponse<CompetitionBranchBean>> getCompetitionBranchSelectList(long matchId, long competitionId){
        // Both ids go in the query string, so the branch list depends on the chosen competition as
        // well as the match, e.g. ?matchId=3&competitionId=7.
        return retrofitService.getCompetitionBranchSelectList(matchId,competitionId);
    }

    public Observable<BaseResponse<CompetitionTypeBean>> getCompetitionTypeSelectList(long matchId){
        return retrofitService.getCompetitionTypeSelectList(matchId);
    }

    /**
     * The token is taken apart from the 23 form fields; it is sent as a request header while
     * everything else goes into the form body.
     */
    public Observable<BaseResponse<SignUpBean>> addPlayer(String token,
                                                          long competitionId,
                                                          String competitionName,
                                                          long competitionBranchId,
                                                          String competitionBranchName,
                                                          long competitionTypeId,
                                                          String competitionTypeName,
                                                          String playerPictureUrl,
                                                          String playerName,
                                                          int playerSex,
                                                          String playerPhone,
                                                          String playerIdCard,
                                                          String playerBirthday,
                                                          int playerProvinceCode,
                                                          String playerProvinceName,
                                                          int playerCityCode,
                                                          String playerCityName,
                                                          int playerAreaCode,
                                                          String playerAreaName,
                                                          String playerAddress,
                                                          String playerEntries,
                                                          String instructorName,
                                                          String instructorPhone,
                                                          String selectionUnit){
        // Arguments are positional, and several neighbours share a type, such as each id and name
        // pair and the three int area codes, so swapping two of them still compiles and sends the
        // values under the wrong field names.
        return retrofitService.addPlayer(token,
                competitionId,
                competitionName,
                competitionBranchId,
                competitionBranchName,
                competitionTypeId,
                competitionTypeName,
                playerPictureUrl,
                playerName,
                playerSex,
                playerPhone,
                playerIdCard,
                playerBirthday,
                playerProvinceCode,
                playerProvinceName,
                playerCityCode,
                playerCityName,
                playerAreaCode,
                playerAreaName,
                playerAddress,
                playerEntries,
                instructorName,
                instructorPhone,
                selectionUnit);
    }

    /**
     * accountId is a String query value; as with playId, a null drops the parameter.
     */
    public Observable<BaseResponse<InfoDetailBean>> getPlayerInfoByAccountId(@Query("accountId") String accountId){
        return retrofitService.getPlayerInfoByAccountId(accountId);
    }

    /**
     * Takes the same fields as addPlayer in the same order, but no token, and adds the record id
     * last; the service sends them as a PUT form body.
     */
    public Observable<BaseResponse> updatePlayer(long competitionId,
                                                 String competitionName,
                                                 long competitionBranchId,
                                                 String competitionBranchName,
                                                 long competitionTypeId,
                                                 String competitionTypeName,
                                                 String playerPictureUrl,
                                                 String playerName,
                                                 int playerSex,
                                                 String playerPhone,
                                                 String playerIdCard,
                                                 String playerBirthday,
                                                 int playerProvinceCode,
                                                 String playerProvinceName,
                                                 int playerCityCode,
                                                 String playerCityName,
                                                 int playerAreaCode,
                                                 String playerAreaName,
                                                 String playerAddress,
                                                 String playerEntries,
                                                 String instructorName,
                                                 String instructorPhone,
                                                 String selectionUnit,
                                                 long id){
        return retrofitService.updatePlayer(competitionId,
                competitionName,
                competitionBranchId,
                competitionBranchName,
                competitionTypeId,
                competitionTypeName,
                playerPictureUrl,
                playerName,
                playerSex,
                playerPhone,
                playerIdCard,
                playerBirthday,
                playerProvinceCode,
                playerProvinceName,
                playerCityCode,
                playerCityName,
                playerAreaCode,
                playerAreaName,
                playerAddress,
                playerEntries,
                instructorName,
                instructorPhone,
                selectionUnit,
                id);
    }

    /**
     * Sends the same four strings as updateVideoInfoByPlayerId, but keyed by playerId and sent by
     * POST instead of by id and PUT.
     */
    public Observable<BaseResponse<UploadSuccessBean>> addVideo(@Field("playerId") long playerId,
                                                                @Field("videoUrl") String videoUrl,
                                                                @Field("musicName") String musicName,
                                                                @Field("author") String author,
                                                                @Field("teachingMaterial") String teachingMaterial){
        return retrofitService.addVideo(playerId,videoUrl,musicName,author,teachingMaterial);
    }

    public Observable<BaseResponse> updateVideoInfoByPlayerId(long id,
                                                 String videoUrl,
                                                 String musicName,
                                                 String author,
                                                 String teachingMaterial){
        return retrofitService.updateVideoInfoByPlayerId(id,videoUrl,musicName,author,teachingMaterial);
    }

    public Observable<BaseResponse<VideoPlayerInfoBean>> getVideoInfoByPlayerId(long playerId){
        return retrofitService.getVideoInfoByPlayerId(playerId);
    }

    public Observable<BaseResponse<OrderBean>> insertYsbOrder(long playerId,
                                                 int orderType,
                                                 long competitionBranchId,
                                                 double payPrice){
        // payPrice is a double and is written into the form in its Java string form, e.g. 100
        // becomes "100.0" and 0.01 stays "0.01".
        return retrofitService.insertYsbOrder(playerId,orderType,competitionBranchId,payPrice);
    }

    public Observable<BaseResponse<OrderResult>> wxPay(String orderNo, double money){
        // money follows the same double-to-text rule; values of ten million or more switch to
        // exponent form, e.g. "1.0E7".
        return retrofitService.wxPay(orderNo,money);
    }

    public Observable<BaseResponse> addTeacherVideo(String videoUrl,
                                                       String musicName,
                                                       String author,
                                                       String studentName,
                                                       String className){
        // Unlike addVideo, no player id is sent; the video is described only by these five
        // strings.
        return retrofitService.addTeacherVideo(videoUrl,musicName,author,studentName,className);
    }

    public Observable<BaseResponse> uploadVideoFile(MultipartBody.Part videoPart){
        // The part must carry its own form-data name and filename, because the service's @Part
        // annotation names none; MultipartBody.Part.createFormData builds such a part.
        return retrofitService.uploadVideoFile(videoPart);
    }

}
