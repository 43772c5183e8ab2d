/*
 * Declares the server endpoints as a Retrofit interface: a Retrofit client turns each method into
 * an HTTP call whose relative path is resolved against that client's base URL. Every method
 * returns an rx.Observable, so no request goes out until something subscribes, and each
 * subscription sends its own request; an ApiCallback can be that subscriber. Many endpoints take a
 * sign string and a timeStamp together as query parameters, and POST endpoints carry an okhttp3
 * RequestBody that the caller builds. No headers are declared here.
 */
package app.net;

import com.cat.http.BaseResponse;
import com.cloud.cat.gaming.response.AdLimitResponse;
import com.cloud.cat.gaming.response.AdLotteryResponse;
import com.cloud.cat.gaming.response.AddStartGameResponse;
import com.cloud.cat.gaming.response.BannerResponse;
import com.cloud.cat.gaming.response.BillBoardResponse;
import com.cloud.cat.gaming.response.CheckinResponse;
import com.cloud.cat.gaming.response.ConvertUpgradeResponse;
import com.cloud.cat.gaming.response.GameListResponse;
import com.cloud.cat.gaming.response.GameResponse;
import com.cloud.cat.gaming.response.GameVisualResponse;
import com.cloud.cat.gaming.response.GooglePlayCreateOrderResponse;
import com.cloud.cat.gaming.response.HookCountResponse;
import com.cloud.cat.gaming.response.HookGainResponse;
import com.cloud.cat.gaming.response.InvitationVerifyResponse;
import com.cloud.cat.gaming.response.LoginResponse;
import com.cloud.cat.gaming.response.MyOrderResponse;
import com.cloud.cat.gaming.response.NotificationInfoResponse;
import com.cloud.cat.gaming.response.NotificationListResponse;
import com.cloud.cat.gaming.response.PayPalOrderResponse;
import com.cloud.cat.gaming.response.PayTypeResponse;
import com.cloud.cat.gaming.response.PaymentDataResponse;
import com.cloud.cat.gaming.response.PayssionOrderResponse;
import com.cloud.cat.gaming.response.PromotionResponse;
import com.cloud.cat.gaming.response.StripeOrderResponse;
import com.cloud.cat.gaming.response.UpdateResponse;
import com.cloud.cat.gaming.response.UpgradeSubResponse;
import com.cloud.cat.gaming.response.UserInfoResponse;
import com.cloud.cat.gaming.response.VerifyPayPalSubscriptionResponse;
import com.cloud.cat.gaming.response.VersionResponse;

import retrofit2.http.POST;
import retrofit2.http.Query;

import okhttp3.RequestBody;

public interface ApiService {

    /**
     * Returns the bare BaseResponse, so the only outcome is its code and message.
     */
    @retrofit2.http.GET("dailyFree")
    rx.Observable<BaseResponse> claimDailyFree();

    /**
     * The boolean argument named type goes out as not_use with the text true or false; a null
     * email or code drops that parameter, as Retrofit omits null query values.
     */
    @retrofit2.http.GET("activate_email")//用户邮箱激活
    rx.Observable<BaseResponse> activateEmail(@Query("email") String email,
                                               @Query("activate_code") String code, @Query("not_use") boolean type);

    /**
     * The v2 prefix is part of the relative path, not a separate base URL.
     */
    @retrofit2.http.GET("v2/userinfo")//获取用户信息
    rx.Observable<UserInfoResponse> getUserInfo(@Query("sign") String sign,
                                                     @Query("timeStamp") long timeStamp);

    /**
     * The code travels as invite_code; a null value drops the parameter entirely.
     */
    @retrofit2.http.GET("invitationCode/check")
    rx.Observable<InvitationVerifyResponse> checkInvitationCode(@Query("invite_code") String code);


    /**
     * Because timeStamp is a primitive long it is always sent, while a null sign is left out of
     * the URL.
     */
    @retrofit2.http.GET("check_update")
    rx.Observable<UpdateResponse> checkUpdate(@Query("sign") String sign,
                                                   @Query("timeStamp") long timeStamp);

    /**
     * Same sign and timeStamp query pair as the other signed GET routes.
     */
    @retrofit2.http.GET("checkin")//checkin signin

    rx.Observable<CheckinResponse> checkIn(@Query("sign") String sign,
                                                @Query("timeStamp") long timeStamp );

    /**
     * The carousel route answers with BannerResponse.
     */
    @retrofit2.http.GET("carousel")
    rx.Observable<BannerResponse> getBanners(@Query("sign") String sign,
                                                  @Query("timeStamp") long timeStamp);

    /**
     * Signed like getUserInfo, with no further parameters.
     */
    @retrofit2.http.GET("game/status")
    rx.Observable<GameResponse> getGameStatus(@Query("sign") String sign,
                                                   @Query("timeStamp") long timeStamp);
    //----------------------------------------- Vip -----------------------------------------
    @retrofit2.http.GET("vip_discount")//获取会员可用升级功能
    rx.Observable<ConvertUpgradeResponse> getVipDiscount();

    /**
     * Takes no parameters and returns only a code and message.
     */
    @retrofit2.http.GET("rise_user_level")
    rx.Observable<BaseResponse> riseUserLevel();

    /**
     * Answers with a typed VerifyPayPalSubscriptionResponse instead of the bare BaseResponse.
     */
    @retrofit2.http.GET("verifySubscription")//校验订阅
    rx.Observable<VerifyPayPalSubscriptionResponse> verifySubscription();

    @retrofit2.http.GET("subscription/cancel")
    rx.Observable<BaseResponse> cancelSubscription();

    @retrofit2.http.GET("product/list")//支付列表
    rx.Observable<PayTypeResponse> getProductList();

    /**
     * isUseLogin goes out as checkUser; a null name drops userName.
     */
    @retrofit2.http.GET("send_email")//发送邮箱验证
    rx.Observable<BaseResponse> sendEmail(@Query("userName") String name
            , @Query("checkUser") boolean isUseLogin);

    @retrofit2.http.GET("billboard")
    rx.Observable<BillBoardResponse> getBillboard(@Query("sign") String sign,
                                                       @Query("timeStamp") long timeStamp);

    /**
     * Same response type as getGameList, but this route also takes a language value, which is
     * omitted when null.
     */
    @retrofit2.http.GET("v2/game/support")
    rx.Observable<GameListResponse> getSupportedGames(@Query("sign") String sign,
                                                           @Query("timeStamp") long timeStamp,
                                                           @Query("language") String language);

    @retrofit2.http.GET("ad/limit")
    rx.Observable<AdLimitResponse> getAdLimit();

    /**
     * Unlike getSupportedGames, this list call sends no language.
     */
    @retrofit2.http.GET("v2/game/list")
    rx.Observable<GameListResponse> getGameList(@Query("sign") String sign,
                                                     @Query("timeStamp") long timeStamp);

    /**
     * A GET, so the order number, purchase token, product key and package name all appear as query
     * parameters in the URL.
     */
    @retrofit2.http.GET("google/paySuccess")
    rx.Observable<BaseResponse> reportGooglePaySuccess(@Query("order_no") String orderNo, @Query("purchase_token") String googleToken, @Query("purchase_product_id") String productKey, @Query("package_name") String packageName);

    /**
     * Shares AdLotteryResponse with getBonusLottery; this variant needs no key.
     */
    @retrofit2.http.GET("ad/lottery")
    rx.Observable<AdLotteryResponse> getAdLottery();

    /**
     * A null bonusKey drops bonus_key from the request.
     */
    @retrofit2.http.GET("ad/bonusLottery")
    rx.Observable<AdLotteryResponse> getBonusLottery(@Query("bonus_key") String bonusKey);

    /**
     * Order data travels in the body rather than in query parameters.
     */
    @POST("stripe/createOrder")
    rx.Observable<StripeOrderResponse> createStripeOrder(@retrofit2.http.Body RequestBody requestBody);

    /**
     * Adds and starts a game in one call: sign and timeStamp go in the query, the game parameters
     * in the body.
     */
    @POST("game/add_and_start")
    rx.Observable<AddStartGameResponse> addAndStartGame(@Query("sign") String sign,
                                                             @Query("timeStamp") long timeStamp,
                                                             @retrofit2.http.Body RequestBody params);


    /**
     * Same signed query plus body shape as addAndStartGame, but answers with only a BaseResponse.
     */
    @POST("game/stop_script")//游戏停止自定义
    rx.Observable<BaseResponse> stopScript(@Query("sign") String sign,
                                                @Query("timeStamp") long timeStamp,
                                                @retrofit2.http.Body RequestBody params);

    /**
     * Unlike addAndStartGame, this returns a bare BaseResponse with no start data.
     */
    @POST("game/add")
    rx.Observable<BaseResponse> addGame(@Query("sign") String sign,
                                         @Query("timeStamp") long timeStamp,
                                         @retrofit2.http.Body RequestBody params);

    /**
     * Same signed query plus body shape as addGame.
     */
    @POST("game/delete")
    rx.Observable<BaseResponse> deleteGame(@Query("sign") String sign,
                                            @Query("timeStamp") long timeStamp,
                                            @retrofit2.http.Body RequestBody params);

    @POST("paypal/create")
    rx.Observable<PayPalOrderResponse> createPayPalOrder(@retrofit2.http.Body RequestBody requestBody);

    /**
     * Uses POST although it reads records, so its parameters go in the body.
     */
    @POST("pay/record")//用户支付记录
    rx.Observable<MyOrderResponse> getPayRecords(@retrofit2.http.Body RequestBody requestBody);

    /**
     * Signed query pair plus a body, like the other game routes.
     */
    @POST("game/visual")
    rx.Observable<GameVisualResponse> getGameVisual(@Query("sign") String sign,
                                                         @Query("timeStamp") long timeStamp,
                                                         @retrofit2.http.Body RequestBody requestBody);

    /**
     * getAllPayments and getMyPayments share PaymentDataResponse and differ only in path.
     */
    @retrofit2.http.GET("payment/all")
    rx.Observable<PaymentDataResponse> getAllPayments();

    /**
     * Answers with PayssionOrderResponse, the same type as createPayssionOrder, so both order
     * kinds are read alike.
     */
    @POST("payermax/create")
    rx.Observable<PayssionOrderResponse> createPayermaxOrder(@retrofit2.http.Body RequestBody requestBody);

    @retrofit2.http.GET("payment/my")
    rx.Observable<PaymentDataResponse> getMyPayments();

    @POST("payssion/create")
    rx.Observable<PayssionOrderResponse> createPayssionOrder(@retrofit2.http.Body RequestBody requestBody);



    //----------------------------------------- HOOK -----------------------------------------
    @retrofit2.http.GET("eventPoints/hookCounts")//获取钩子数
    rx.Observable<HookCountResponse> getHookCounts(@Query("sign") String sign,
                                                        @Query("timeStamp") long timeStamp);

    /**
     * hook_id is an int, so it is always sent, even when it is zero.
     */
    @retrofit2.http.GET("hook/gain")//增加钩子数
    rx.Observable<HookGainResponse> gainHook(@Query("sign") String sign,
                                                  @Query("timeStamp") long timeStamp,
                                                  @Query("hook_id") int id);

    /**
     * Signed query pair plus body, like startGame.
     */
    @POST("game/stop")
    rx.Observable<BaseResponse> stopGame(@Query("sign") String sign, @Query("timeStamp") long timeStamp, @retrofit2.http.Body RequestBody requestBody);
    /**
     * Every login route, and registerByPassword, returns LoginResponse, so callers can read their
     * results the same way.
     */
    @POST("login/visitor")//用登入
    rx.Observable<LoginResponse> loginAsVisitor(@retrofit2.http.Body RequestBody requestBody);

    @POST("login/password")//用登入

    rx.Observable<LoginResponse> loginWithPassword(@retrofit2.http.Body RequestBody requestBody);

    /**
     * Starts a game directly, without the add step of addAndStartGame.
     */
    @POST("game/start")//游戏直接启动逻辑
    rx.Observable<BaseResponse> startGame(@Query("sign") String sign,
                                               @Query("timeStamp") long timeStamp, @retrofit2.http.Body RequestBody requestBody);

    @POST("login/third/google")
    rx.Observable<LoginResponse> loginWithGoogle(@retrofit2.http.Body RequestBody requestBody);

    @POST("login/third/fb")
    rx.Observable<LoginResponse> loginWithFacebook(@retrofit2.http.Body RequestBody requestBody);

    @POST("register/pwd")//用户注册
    rx.Observable<LoginResponse> registerByPassword(@retrofit2.http.Body RequestBody requestBody);

    /**
     * Returns only a code and message, not a LoginResponse like registration.
     */
    @POST("reset/pwd")//密码重新设置
    rx.Observable<BaseResponse> resetPassword(@retrofit2.http.Body RequestBody requestBody);
    @POST("subscription/upgrade")
    rx.Observable<UpgradeSubResponse> upgradeSubscription(@retrofit2.http.Body RequestBody requestBody);

    /**
     * The promotion details travel in the body and come back as PromotionResponse.
     */
    @POST("promotion/verify")
    rx.Observable<PromotionResponse> verifyPromotion(@retrofit2.http.Body RequestBody requestBody);

    //----------------------------------------- Message -----------------------------------------
    @retrofit2.http.GET("message")
    rx.Observable<NotificationListResponse> getMessages(@Query("sign") String sign,
                                                         @Query("timeStamp") long timeStamp);

    /**
     * id is a primitive int and always sent alongside the signed pair.
     */
    @retrofit2.http.GET("message_detail")//获取消息信息
    rx.Observable<NotificationInfoResponse> getMessageDetail(@Query("sign") String sign,
                                                                  @Query("timeStamp") long timeStamp,
                                                                  @Query("id") int id);
    //----------------------------------------- Other -----------------------------------------
    @retrofit2.http.GET("version")
    rx.Observable<VersionResponse> getVersion();

    @POST("auth/fb/events")
    rx.Observable<BaseResponse> reportFacebookEvents(@retrofit2.http.Body RequestBody requestBody);


    /**
     * Creates a Google Play order by POST with a body, unlike the GET used to report payment
     * success.
     */
    @POST("google/createOrder")
    rx.Observable<GooglePlayCreateOrderResponse> createGooglePayOrder(@retrofit2.http.Body RequestBody requestBody);

}
