/*
 * Declares the app's HTTP API for Retrofit, which builds the implementation at runtime from the
 * annotations. Every path is relative, so it is resolved against the base URL the Retrofit
 * instance was built with. Every call returns an RxJava Observable of BaseResponse, some typed
 * with a bean for the data. GET calls put their values in the URL through @Query or @Path. The
 * other calls send @Field values as a form-encoded body by POST or PUT; addPlayer also adds a
 * token header, and uploadVideoFile sends a single multipart part.
 */
package com.daldelin.isabel.isabel.http;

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
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RetrofitService {

    /**
     * 获取赛事信息
     * @param id 赛事id
     * @param playId 当前用户的id（用户需登录，否则不传）
     * @return
     */
    @GET("ysb/ysb/getMatchDeatil")
    Observable<BaseResponse<HomeBean>> getMatchDeatil(@Query("id") long id, @Query("playId") String playId);

    /**
     * 发送短信
     * @param phoneId 手机号
     * @return
     */
    @GET("ysb/user/sendMessage/{phoneId}")
    Observable<BaseResponse> sendMessage(@Path("phoneId") String phoneId);

    /**
     * 登陆验证
     * @param userName 手机号
     * @param code 短信验证码
     * @return
     */
    @FormUrlEncoded
    @POST("ysb/user/userLogin")
    Observable<BaseResponse<LoginBean>> login(@Field("userName") String userName, @Field("code") String code);

    /**
     * 获取专项选择项列表
     * @param matchId 赛事id
     * @return
     */
    @GET("ysb/ysb/getCompetitionSelectList")
    Observable<BaseResponse<CompetitionBean>> getCompetitionSelectList(@Query("matchId") long matchId);

    /**
     * 获取分支选择项列表
     * @param matchId 赛事id
     * @param competitionId 专项id
     * @return
     */
    @GET("ysb/ysb/getCompetitionBranchSelectList")
    Observable<BaseResponse<CompetitionBranchBean>> getCompetitionBranchSelectList(@Query("matchId") long matchId, @Query("competitionId") long competitionId);

    /**
     * 获取类型选择项列表
     * @param matchId 赛事id
     * @return
     */
    @GET("ysb/ysb/getCompetitionTypeSelectList")
    Observable<BaseResponse<CompetitionTypeBean>> getCompetitionTypeSelectList(@Query("matchId") long matchId);

    /**
     * 添加考生信息
     * @param token 用户token
     * @return
     */
    @FormUrlEncoded
    @POST("ysb/ysb/addPlayer")
    Observable<BaseResponse<SignUpBean>> addPlayer(@Header("token") String token,
                                                   @Field("competitionId") long competitionId,
                                                   @Field("competitionName") String competitionName,
                                                   @Field("competitionBranchId") long competitionBranchId,
                                                   @Field("competitionBranchName") String competitionBranchName,
                                                   @Field("competitionTypeId") long competitionTypeId,
                                                   @Field("competitionTypeName") String competitionTypeName,
                                                   @Field("playerPictureUrl") String playerPictureUrl,
                                                   @Field("playerName") String playerName,
                                                   @Field("playerSex") int playerSex,
                                                   @Field("playerPhone") String playerPhone,
                                                   @Field("playerIdCard") String playerIdCard,
                                                   @Field("playerBirthday") String playerBirthday,
                                                   @Field("playerProvinceCode") int playerProvinceCode,
                                                   @Field("playerProvinceName") String playerProvinceName,
                                                   @Field("playerCityCode") int playerCityCode,
                                                   @Field("playerCityName") String playerCityName,
                                                   @Field("playerAreaCode") int playerAreaCode,
                                                   @Field("playerAreaName") String playerAreaName,
                                                   @Field("playerAddress") String playerAddress,
                                                   @Field("playerEntries") String playerEntries,
                                                   @Field("instructorName") String instructorName,
                                                   @Field("instructorPhone") String instructorPhone,
                                                   @Field("selectionUnit") String selectionUnit);

    /**
     * 获取个人信息
     * @param accountId 用户id
     * @return
     */
    @GET("ysb/ysb/getPlayerInfoByAccountId")
    Observable<BaseResponse<InfoDetailBean>> getPlayerInfoByAccountId(@Query("accountId") String accountId);

    /**
     * 修改考生信息
     * @return
     */
    @FormUrlEncoded
    @PUT("ysb/ysb/updatePlayer")
    Observable<BaseResponse> updatePlayer(@Field("competitionId") long competitionId,
                                                   @Field("competitionName") String competitionName,
                                                   @Field("competitionBranchId") long competitionBranchId,
                                                   @Field("competitionBranchName") String competitionBranchName,
                                                   @Field("competitionTypeId") long competitionTypeId,
                                                   @Field("competitionTypeName") String competitionTypeName,
                                                   @Field("playerPictureUrl") String playerPictureUrl,
                                                   @Field("playerName") String playerName,
                                                   @Field("playerSex") int playerSex,
                                                   @Field("playerPhone") String playerPhone,
                                                   @Field("playerIdCard") String playerIdCard,
                                                   @Field("playerBirthday") String playerBirthday,
                                                   @Field("playerProvinceCode") int playerProvinceCode,
                                                   @Field("playerProvinceName") String playerProvinceName,
                                                   @Field("playerCityCode") int playerCityCode,
                                                   @Field("playerCityName") String playerCityName,
                                                   @Field("playerAreaCode") int playerAreaCode,
                                                   @Field("playerAreaName") String playerAreaName,
                                                   @Field("playerAddress") String playerAddress,
                                                   @Field("playerEntries") String playerEntries,
                                                   @Field("instructorName") String instructorName,
                                                   @Field("instructorPhone") String instructorPhone,
                                                   @Field("selectionUnit") String selectionUnit,
                                                   @Field("id") long id);

    /**
     * 保存视频上传信息
     * @param playerId 考生id
     * @param videoUrl 视频地址
     * @param musicName 编码名称
     * @param author 编码
     * @param teachingMaterial 自选教材
     * @return
     */
    @FormUrlEncoded
    @POST("ysb/ysb/addVideo")
    Observable<BaseResponse<UploadSuccessBean>> addVideo(@Field("playerId") long playerId,
                                                         @Field("videoUrl") String videoUrl,
                                                         @Field("musicName") String musicName,
                                                         @Field("author") String author,
                                                         @Field("teachingMaterial") String teachingMaterial);
    
    /**
     * 修改视频上传信息
     * @param id 考生id
     * @param videoUrl 视频地址
     * @param musicName 编码名称
     * @param author 编码
     * @param teachingMaterial 自选教材
     * @return
     */
    @FormUrlEncoded
    @PUT("ysb/ysb/updateVideoInfoByPlayerId")
    Observable<BaseResponse> updateVideoInfoByPlayerId(@Field("id") long id,
                                                       @Field("videoUrl") String videoUrl,
                                                       @Field("musicName") String musicName,
                                                       @Field("author") String author,
                                                       @Field("teachingMaterial") String teachingMaterial);

    /**
     * 查询视频上传信息
     * @param playerId 考生id
     * @return
     */
    @GET("ysb/ysb/getVideoInfoByPlayerId")
    Observable<BaseResponse<VideoPlayerInfoBean>> getVideoInfoByPlayerId(@Query("playerId") long playerId);

    /**
     * 生成订单
     * @param playerId 考生id
     * @param orderType 订单类型  1.报名费2.视频费 3.报名费+视频费
     * @param competitionBranchId 分支id
     * @param payPrice 支付金额
     * @return
     */
    @FormUrlEncoded
    @POST("ysb/ysb/insertYsbOrder")
    Observable<BaseResponse<OrderBean>> insertYsbOrder(@Field("playerId") long playerId,
                                                       @Field("orderType") int orderType,
                                                       @Field("competitionBranchId") long competitionBranchId,
                                                       @Field("payPrice") double payPrice);

    /**
     * 统一下单
     * @param orderNo 订单号
     * @param money 支付金额
     * @return
     */
    @FormUrlEncoded
    @POST("ysb/ysb/wxPay")
    Observable<BaseResponse<OrderResult>> wxPay(@Field("orderNo") String orderNo, @Field("money") double money);

    /**
     * 老师上传视频
     * @param videoUrl
     * @param musicName
     * @param author
     * @param studentName
     * @param className
     * @return
     */
    @FormUrlEncoded
    @POST("ysb/teacher/addTeacherVideo")
    Observable<BaseResponse> addTeacherVideo(@Field("videoUrl") String videoUrl,
                                                 @Field("musicName") String musicName,
                                                 @Field("author") String author,
                                                 @Field("studentName") String studentName,
                                                 @Field("className") String className);

    /**
     * 老师上传文件
     * @param videoPart
     * @return
     */
    @Multipart
    @POST("ysb/ysb/uploadVideoFile")
    Observable<BaseResponse> uploadVideoFile(@Part MultipartBody.Part videoPart);

}
