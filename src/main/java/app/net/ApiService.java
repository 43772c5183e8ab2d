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

import g.p.l;
import g.p.q;

import okhttp3.RequestBody;

/**
 * Instances come from ApiServiceFactory, which builds this same interface through three different
 * clients.
 */
public interface ApiService {

    @g.p.e_2("dailyFree")
    h.b<BaseResponse> claimDailyFree();

    @g.p.e_2("activate_email")//用户邮箱激活
    h.b<BaseResponse> activateEmail(@q("email") String email,
                                               @q("activate_code") String code, @q("not_use") boolean type);

    /**
     * Like most game and account calls here, this takes a sign with a timeStamp. Both are computed
     * by the caller, not here.
     */
    @g.p.e_2("v2/userinfo")//获取用户信息
    h.b<UserInfoResponse> getUserInfo(@q("sign") String sign,
                                                     @q("timeStamp") long timeStamp);

    @g.p.e_2("invitationCode/check")
    h.b<InvitationVerifyResponse> checkInvitationCode(@q("invite_code") String code);


    @g.p.e_2("check_update")
    h.b<UpdateResponse> checkUpdate(@q("sign") String sign,
                                                   @q("timeStamp") long timeStamp);

    @g.p.e_2("checkin")//checkin signin

    h.b<CheckinResponse> checkIn(@q("sign") String sign,
                                                @q("timeStamp") long timeStamp );

    @g.p.e_2("carousel")
    h.b<BannerResponse> getBanners(@q("sign") String sign,
                                                  @q("timeStamp") long timeStamp);

    @g.p.e_2("game/status")
    h.b<GameResponse> getGameStatus(@q("sign") String sign,
                                                   @q("timeStamp") long timeStamp);
    //----------------------------------------- Vip -----------------------------------------
    @g.p.e_2("vip_discount")//获取会员可用升级功能
    h.b<ConvertUpgradeResponse> getVipDiscount();

    @g.p.e_2("rise_user_level")
    h.b<BaseResponse> riseUserLevel();

    @g.p.e_2("verifySubscription")//校验订阅
    h.b<VerifyPayPalSubscriptionResponse> verifySubscription();

    @g.p.e_2("subscription/cancel")
    h.b<BaseResponse> cancelSubscription();

    @g.p.e_2("product/list")//支付列表
    h.b<PayTypeResponse> getProductList();

    @g.p.e_2("send_email")//发送邮箱验证
    h.b<BaseResponse> sendEmail(@q("userName") String name
            , @q("checkUser") boolean isUseLogin);

    @g.p.e_2("billboard")
    h.b<BillBoardResponse> getBillboard(@q("sign") String sign,
                                                       @q("timeStamp") long timeStamp);

    /**
     * Same response type as getGameList, so a change to GameListResponse affects both. This one
     * also takes a language string.
     */
    @g.p.e_2("v2/game/support")
    h.b<GameListResponse> getSupportedGames(@q("sign") String sign,
                                                           @q("timeStamp") long timeStamp,
                                                           @q("language") String language);

    @g.p.e_2("ad/limit")
    h.b<AdLimitResponse> getAdLimit();

    /**
     * The "v2/" prefix is part of the endpoint string. It is independent of the ApiVersion value
     * "v1" in HeaderInterceptor.
     */
    @g.p.e_2("v2/game/list")
    h.b<GameListResponse> getGameList(@q("sign") String sign,
                                                     @q("timeStamp") long timeStamp);

    /**
     * Takes four String arguments in a fixed order. Swapped values still compile, so check the
     * order at call sites.
     */
    @g.p.e_2("google/paySuccess")
    h.b<BaseResponse> reportGooglePaySuccess(@q("order_no") String orderNo, @q("purchase_token") String googleToken, @q("purchase_product_id") String productKey, @q("package_name") String packageName);

    @g.p.e_2("ad/lottery")
    h.b<AdLotteryResponse> getAdLottery();

    /**
     * Shares AdLotteryResponse with getAdLottery. The extra bonus_key string is the only
     * difference in the signature.
     */
    @g.p.e_2("ad/bonusLottery")
    h.b<AdLotteryResponse> getBonusLottery(@q("bonus_key") String bonusKey);

    /**
     * Body-carrying calls take an okhttp3 RequestBody. Its contents and media type are set by
     * whoever builds it.
     */
    @l("stripe/createOrder")
    h.b<StripeOrderResponse> createStripeOrder(@g.p.a RequestBody requestBody);

    /**
     * Game operations that take a body also take the sign and timeStamp pair. Account and payment
     * bodies do not.
     */
    @l("game/add_and_start")
    h.b<AddStartGameResponse> addAndStartGame(@q("sign") String sign,
                                                             @q("timeStamp") long timeStamp,
                                                             @g.p.a RequestBody params);


    @l("game/stop_script")//游戏停止自定义
    h.b<BaseResponse> stopScript(@q("sign") String sign,
                                                @q("timeStamp") long timeStamp,
                                                @g.p.a RequestBody params);

    @l("game/add")
    h.b<BaseResponse> addGame(@q("sign") String sign,
                                         @q("timeStamp") long timeStamp,
                                         @g.p.a RequestBody params);

    @l("game/delete")
    h.b<BaseResponse> deleteGame(@q("sign") String sign,
                                            @q("timeStamp") long timeStamp,
                                            @g.p.a RequestBody params);

    @l("paypal/create")
    h.b<PayPalOrderResponse> createPayPalOrder(@g.p.a RequestBody requestBody);

    @l("pay/record")//用户支付记录
    h.b<MyOrderResponse> getPayRecords(@g.p.a RequestBody requestBody);

    @l("game/visual")
    h.b<GameVisualResponse> getGameVisual(@q("sign") String sign,
                                                         @q("timeStamp") long timeStamp,
                                                         @g.p.a RequestBody requestBody);

    @g.p.e_2("payment/all")
    h.b<PaymentDataResponse> getAllPayments();

    @l("payermax/create")
    h.b<PayssionOrderResponse> createPayermaxOrder(@g.p.a RequestBody requestBody);

    /**
     * Same response type as getAllPayments; only the endpoint string differs.
     */
    @g.p.e_2("payment/my")
    h.b<PaymentDataResponse> getMyPayments();

    /**
     * Returns PayssionOrderResponse like createPayermaxOrder, so that class serves both calls.
     */
    @l("payssion/create")
    h.b<PayssionOrderResponse> createPayssionOrder(@g.p.a RequestBody requestBody);



    //----------------------------------------- HOOK -----------------------------------------
    @g.p.e_2("eventPoints/hookCounts")//获取钩子数
    h.b<HookCountResponse> getHookCounts(@q("sign") String sign,
                                                        @q("timeStamp") long timeStamp);

    @g.p.e_2("hook/gain")//增加钩子数
    h.b<HookGainResponse> gainHook(@q("sign") String sign,
                                                  @q("timeStamp") long timeStamp,
                                                  @q("hook_id") int id);

    @l("game/stop")
    h.b<BaseResponse> stopGame(@q("sign") String sign, @q("timeStamp") long timeStamp, @g.p.a RequestBody requestBody);
    /**
     * All login calls and registerByPassword return LoginResponse, so a change to that class
     * touches every one of them.
     */
    @l("login/visitor")//用登入
    h.b<LoginResponse> loginAsVisitor(@g.p.a RequestBody requestBody);

    @l("login/password")//用登入

    h.b<LoginResponse> loginWithPassword(@g.p.a RequestBody requestBody);

    @l("game/start")//游戏直接启动逻辑
    h.b<BaseResponse> startGame(@q("sign") String sign,
                                               @q("timeStamp") long timeStamp, @g.p.a RequestBody requestBody);

    @l("login/third/google")
    h.b<LoginResponse> loginWithGoogle(@g.p.a RequestBody requestBody);

    @l("login/third/fb")
    h.b<LoginResponse> loginWithFacebook(@g.p.a RequestBody requestBody);

    @l("register/pwd")//用户注册
    h.b<LoginResponse> registerByPassword(@g.p.a RequestBody requestBody);

    @l("reset/pwd")//密码重新设置
    h.b<BaseResponse> resetPassword(@g.p.a RequestBody requestBody);
    @l("subscription/upgrade")
    h.b<UpgradeSubResponse> upgradeSubscription(@g.p.a RequestBody requestBody);

    @l("promotion/verify")
    h.b<PromotionResponse> verifyPromotion(@g.p.a RequestBody requestBody);

    //----------------------------------------- Message -----------------------------------------
    @g.p.e_2("message")
    h.b<NotificationListResponse> getMessages(@q("sign") String sign,
                                                         @q("timeStamp") long timeStamp);

    @g.p.e_2("message_detail")//获取消息信息
    h.b<NotificationInfoResponse> getMessageDetail(@q("sign") String sign,
                                                                  @q("timeStamp") long timeStamp,
                                                                  @q("id") int id);
    //----------------------------------------- Other -----------------------------------------
    @g.p.e_2("version")
    h.b<VersionResponse> getVersion();

    @l("auth/fb/events")
    h.b<BaseResponse> reportFacebookEvents(@g.p.a RequestBody requestBody);


    @l("google/createOrder")
    h.b<GooglePlayCreateOrderResponse> createGooglePayOrder(@g.p.a RequestBody requestBody);

}
