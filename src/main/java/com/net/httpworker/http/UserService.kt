/*
 * Declares the Retrofit endpoints for user accounts, app and ab config, blocking, likes, call
 * records, blur-message cards, the daily box, intimacy and profiles. Every method is a POST whose
 * only argument is a prebuilt RequestBody, so the caller assembles all fields before the call.
 * Most methods return an RxJava Observable of BaseResponse wrapping an entity type, which the
 * caller subscribes to. userProfileSync instead returns a Retrofit Call for the same profile path,
 * to be run with execute() or enqueue(). Return types differ in nullability, so some results need
 * safe calls.
 */
package com.net.httpworker.http

import com.library.common.http.BaseResponse
import com.net.httpworker.entity.AbConfig
import com.net.httpworker.entity.AccountData
import com.net.httpworker.entity.AdsViewData
import com.net.httpworker.entity.AnchorCommentEntity
import com.net.httpworker.entity.AnchorData
import com.net.httpworker.entity.AnchorListData
import com.net.httpworker.entity.AppConfigData
import com.net.httpworker.entity.Block
import com.net.httpworker.entity.BlurMsgEntity
import com.net.httpworker.entity.CallRecordData
import com.net.httpworker.entity.DayBoxConfig
import com.net.httpworker.entity.DayBoxData
import com.net.httpworker.entity.FavLanguage
import com.net.httpworker.entity.IntimacyExplain
import com.net.httpworker.entity.IntimacyUser
import com.net.httpworker.entity.LevelData
import com.net.httpworker.entity.LikeVisitorData
import com.net.httpworker.entity.OnlineData
import com.net.httpworker.entity.PlayHistoryEntity
import com.net.httpworker.entity.PwdData
import com.net.httpworker.entity.RecommendAnchorData
import com.net.httpworker.entity.ServiceData
import com.net.httpworker.entity.StoryRespond
import com.net.httpworker.entity.SystemConfigData
import com.net.httpworker.entity.UserData
import com.net.httpworker.entity.UserToken

import io.reactivex.Observable

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface UserService {

    /**未登录请求**/
    @POST("/v1/config")
    fun getConfig(@Body body: RequestBody?): Observable<BaseResponse<AppConfigData>>?

    /**ab测试*/
    @POST("/v1/user/ab/config")
    fun abConfig(@Body body: RequestBody?): Observable<BaseResponse<AbConfig>>?

    @POST("/v1/user/socialLogin")
    fun socialLogin(@Body body: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/user/info")
    fun userInfo(@Body body: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/user/update")
    fun userUpdate(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    @POST("/v1/user/token")
    fun checkToken(@Body body: RequestBody?): Observable<BaseResponse<UserToken>>

    /**
     * Like most methods here, the Observable type is nullable, so Kotlin callers must use a safe
     * call or a null check before subscribing. checkToken and getCloseRecommond, by contrast, are
     * declared non-null.
     */
    @POST("/v1/user/levels/config")
    fun getLevels(@Body body: RequestBody?): Observable<BaseResponse<LevelData>>?

    @POST("/v1/user/system_setting")
    fun getSystemConfig(@Body body: RequestBody?): Observable<BaseResponse<SystemConfigData>>?

    @POST("/v1/user/block/list")
    fun blockList(@Body body: RequestBody?): Observable<BaseResponse<AnchorListData>>?

    @POST("/v1/user/block")
    fun blockUser(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**点赞主播*/
    @POST("/v1/profile/like")
    fun likeAnchor(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**点赞主播的用户列表*/
    @POST("/v1/anchor/list/like")
    fun likeVisitorList(@Body body: RequestBody?): Observable<BaseResponse<LikeVisitorData?>?>

    /**关闭直播间的推荐主播列表*/
    @POST("/v1/anchor/list/close_call")
    fun getCloseRecommond(@Body body: RequestBody?): Observable<BaseResponse<RecommendAnchorData>>

    /**获取服务链接*/
    @POST("/v1/config/help")
    fun getServiceLink(@Body body: RequestBody?): Observable<BaseResponse<ServiceData>>

    /**设置常用语言*/
    @POST("/v1/user/language/set")
    fun setFavLanguage(@Body body: RequestBody?): Observable<BaseResponse<Any>>?

    /**获取常用语言列表*/
    @POST("/v1/user/language/getNew")
    fun getFavLanguage(@Body body: RequestBody?): Observable<BaseResponse<FavLanguage>>?

    @POST("/v1/user/block/check")
    fun userIsBlock(@Body body: RequestBody?): Observable<BaseResponse<Block>>?

    @POST("/v1/user/destroy")
    fun destroyAccount(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**获取通话记录*/
    @POST("/v1/user/profit")
    fun callLogs(@Body body: RequestBody?): Observable<BaseResponse<CallRecordData>>

    /**获取用户的金币，亲密度等数据*/
    @POST("/v1/user/account")
    fun userAccount(@Body body: RequestBody?): Observable<BaseResponse<AccountData>>?

    @POST("/v1/user/profile")
    fun userProfile(@Body body: RequestBody?): Observable<BaseResponse<AnchorData>>?

    @POST("/v1/user/profile")
    fun userProfileSync(@Body body: RequestBody?): Call<BaseResponse<AnchorData>>?

    /**上报推送token*/
    @POST("/v1/user/fcmcode")
    fun reportToken(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Yields PwdData rather than UserData, so its result is a separate entity from the one both
     * login calls return. Its Observable is non-null.
     */
    @POST("/v1/user/pwd")
    fun accountPwd(@Body body: RequestBody?): Observable<BaseResponse<PwdData>>

    /**
     * Shares the UserData result type with socialLogin, so code that handles a logged-in user can
     * treat both login paths alike. Only the path and the fields in the body differ.
     */
    @POST("/v1/user/accountLogin")
    fun accountLogin(@Body body: RequestBody?): Observable<BaseResponse<UserData>>?

    @POST("/v1/user/stay")
    fun reportStay(@Body body: RequestBody?): Observable<BaseResponse<Any>>

    /**
     * Posts to /v1/user/ad/view and wraps AdsViewData. It lives on this interface, apart from the
     * AdService that AdModel uses for its own ad calls.
     */
    @POST("/v1/user/ad/view")
    fun getAdsView(@Body body: RequestBody?): Observable<BaseResponse<AdsViewData>>

    /**模糊消息相关开始****************************************************/
    @POST("/v1/user/card/list_order")
    fun listHistoryRecords(@Body body: RequestBody?): Observable<BaseResponse<PlayHistoryEntity>>
    //开通模糊消息
    @POST("/v1/user/card/add_order")
    fun cardOrder(@Body body: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>
    //获取模糊信息视频
    @POST("/v1/user/card/unlock_video_list")
    fun getUnlockVideos(@Body body: RequestBody?): Observable<BaseResponse<BlurMsgEntity>>
    //取消模糊信息展示
    @POST("/v1/user/card/no_thank")
    fun noThank(@Body body: RequestBody?): Observable<BaseResponse<Any>>
    //模糊信息/解锁相册/查看手机号 上报消费
    @POST("/v1/user/view/pay")
    fun blurPay(@Body body: RequestBody?): Observable<BaseResponse<Any>>
    //信息化（聊天）的vip限制检测
    @POST("/v1/user/viplimit_check")
    fun vipLimeCheck(@Body body: RequestBody?): Observable<BaseResponse<Any>>
    /**模糊消息相关结束****************************************************/

    /**每日金币获取相关start**********************************************************/
    //获取当日宝箱信息
    @POST("/v1/user/task/box_config")
    fun dayBoxConfig(@Body body: RequestBody?): Observable<BaseResponse<DayBoxConfig>>?
    //打开当日宝箱,用户领取金币成功
    @POST("/v1/user/task/open_box")
    fun openDayBox(@Body body: RequestBody?): Observable<BaseResponse<DayBoxData>>?
    /**每日金币获取相关end**********************************************************/

    /**
     * 用户状态同步
     */
    @POST("/v1/user/online")
    fun getUserStatus(@Body body: RequestBody?): Observable<BaseResponse<OnlineData>>?

    @POST("/v1/user/add_friends")
    fun addFriends(@Body body: RequestBody?): Observable<BaseResponse<Any>>
    //获取联系人列表详情
    @POST("/v1/user/all_intimacy_user_v2")
    fun getIntimacyUser(@Body body: RequestBody?): Observable<BaseResponse<IntimacyUser>>
    //获取亲密度值说明
    @POST("/v1/user/intimacy_explain")
    fun getIntimacyExplain(@Body body: RequestBody?): Observable<BaseResponse<IntimacyExplain>>

    /**
     * This is the only method here that takes a non-null RequestBody, so callers cannot pass null,
     * though its Observable return is still nullable. It posts to /v1/user/profile/marks, under
     * the path prefix of userProfile and userProfileSync.
     */
    @POST("/v1/user/profile/marks")
    fun getAnchorComments(@Body body: RequestBody): Observable<BaseResponse<AnchorCommentEntity>>?

    @POST("/v1/user/album/unlock")
    fun unlockAlbums(@Body body: RequestBody?): Observable<BaseResponse<Any>>?
    //解锁安全词接口
    @POST("/v1/user/answer_script/v2")
    fun answerScript(@Body body: RequestBody?): Observable<BaseResponse<StoryRespond>>
    /**
     * Uses the same LikeVisitorData type as likeVisitorList but posts to like_me instead of like.
     * In both, the BaseResponse and the data inside it are nullable, so each level must be
     * null-checked before reading the list.
     */
    @POST("/v1/anchor/list/like_me")
    fun anchorLikeList(@Body body: RequestBody?): Observable<BaseResponse<LikeVisitorData?>?>
}
