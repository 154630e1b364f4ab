/*
 * Retrofit declaration of the agent app's HTTP endpoints. Each method maps to one server path and
 * returns an RxJava Observable that makes the call only when subscribed, emitting the parsed
 * response bean or an error. Most methods take a String map that Retrofit turns into URL query
 * parameters, while the form-encoded POSTs send the map as a request body. Presenters get an
 * implementation from RetrofitClient.getApiService with a base address from API. The streaming
 * download takes its address through @Url rather than a fixed path and returns the raw body
 * without buffering it.
 */
package com.zenvomex.agent.request;

import com.zenvomex.agent.data.AgentInfo;
import com.zenvomex.agent.data.AppUpdate;
import com.zenvomex.agent.data.BankcardNameModel;
import com.zenvomex.agent.data.BindBankCardResult;
import com.zenvomex.agent.data.BindPhoneResult;
import com.zenvomex.agent.data.CashWithdrawalResult;
import com.zenvomex.agent.data.FirstLoginResult;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.GotoBindCardResult;
import com.zenvomex.agent.data.HomeAgencyList;
import com.zenvomex.agent.data.HomeJobList;
import com.zenvomex.agent.data.HomeMember;
import com.zenvomex.agent.data.HomeUserUnRead;
import com.zenvomex.agent.data.IncomeExpendModel;
import com.zenvomex.agent.data.LoginData;
import com.zenvomex.agent.data.MemberMailList;
import com.zenvomex.agent.data.MyUserInfo;
import com.zenvomex.agent.data.MyUserInfoBean;
import com.zenvomex.agent.data.PostHeaderData;
import com.zenvomex.agent.data.PostModelBeanNew;
import com.zenvomex.agent.data.ShareBean;
import com.zenvomex.agent.data.TongLianVerificationCodeResult;
import com.zenvomex.agent.data.UserExitBean;
import com.zenvomex.agent.data.UserInfo;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.data.UtmLogData;
import com.zenvomex.agent.data.VerifyMemberResult;
import com.zenvomex.agent.data.VerifyResult;
import com.zenvomex.agent.data.VersionBean;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    /**
     * 获取验证码
     */
    @GET("/userServer/userLogin/sendVerificationCode")
    Observable<GlobalTemplate> sendSms(@QueryMap Map<String, String> map);

    /**
     * 登录
     */
    @POST("userServer/userLogin/v1/agentLogin")
    Observable<LoginData> loginHuiPai(@QueryMap Map<String, String> map);

    /**
     * 获取代理人信息
     */
    @GET("/userServer/agentInfo/base")
    Observable<AgentInfo> getAgentInfo(@QueryMap Map<String, String> map);

    /**
     * 保存代理人信息
     */
    @POST("/userServer/agentInfo/saveAgentInfo")
    Observable<GlobalTemplate> saveAgentInfo(@QueryMap Map<String, String> map);

    /**
     * 获取个人资料
     */
    @GET("/rest/v1/user/info")
    Observable<UserInfo> getUserinfo(@QueryMap Map<String, String> map);

    /**
     * 保存个人资料
     */
    @POST("/rest/v1/user/saveUserInfo")
    Observable<GlobalTemplate> saveUserInfo(@QueryMap Map<String, String> map);

    /**
     * 我的页面
     */
    @GET("/api/platform/v6/index/PersonalCenterInfoNew")
    Observable<MyUserInfo> getMyUserPersonal(@QueryMap Map<String, String> map);

    /**
     * 获取版本更新数据
     */
    @GET("/rest/v1/system/update")
    Observable<AppUpdate> updateApp();

    /**
     * 获取版本更新数据
     */
    @GET("/userServer/agentInfo/version")
    Observable<VersionBean> getVersionData(@QueryMap Map<String, String> map);

    /**
     * 退出登录
     */
    @GET("/userServer/userLogin/logout")
    Observable<UserExitBean> getExitData(@QueryMap Map<String, String> map);

    /**
     * 绑定手机号码
     */
    @POST("/userServer/agentInfo/bindPhone")
    Observable<BindPhoneResult> bindPhone(@QueryMap Map<String, String> map);

    /**
     * 获取下载apk
     */
    @Streaming
    @GET
    Observable<ResponseBody> downapp(@Url String fileUrl);

    @FormUrlEncoded
    @POST("/ossServer/aliyun/oss/newUploadImgBase64 ")
    Observable<PostHeaderData> saveHeaerPortrait(@FieldMap Map<String, String> map);

    @POST("/userServer/agentInfo/updateStaffImg")
    Observable<GlobalTemplate> saveHederPortraitH(@QueryMap Map<String, String> map);

    @POST("/userServer/share/saveShareInfo")
    Observable<ShareBean> getShareData(@QueryMap Map<String, String> map);

    /**
     * 获取收支明细
     */
    @GET("/userServer/agentInfo/incomeExpendDetal")
    Observable<IncomeExpendModel> requestIncomeExpendDetail(@QueryMap Map<String, String> map);


    /**
     * 用户绑定银行卡
     */
    @GET("/userServer/agentInfo/boundBankCardToAccount")
    Observable<BindBankCardResult> bindBankCard(@QueryMap Map<String, String> map);

    @GET("/userServer/agentInfo/findBankCardName")
    Observable<BankcardNameModel> findBankCardName(@QueryMap Map<String, String> map);

    /**
     * 获取提现账户以及提现账户明细
     */
    @GET("/userServer/agentInfo/getCommissionByAgentId")
    Observable<UserMoneyModel> getCommissionByAgentId(@QueryMap Map<String, String> map);

    @GET("/memberServer/memberBase/memberIndex")
    Observable<HomeMember> getHomeMemberData(@QueryMap Map<String, String> map);

    /**
     * The map's entries become query parameters in the map's iteration order, and Retrofit
     * URL-encodes each key and value.
     */
    @GET("/rest/v1/job/jobList")
    Observable<HomeJobList> getHomeJobList(@QueryMap Map<String, String> map);

    @GET("/orderServer/orderDealMessage/allAgencyByParam")
    Observable<HomeAgencyList> getHomeAgencyData(@QueryMap Map<String, String> map);

    /**
     * Each home-screen call is a separate GET with no state shared in this interface, so callers
     * may issue them in any order.
     */
    @GET("/orderServer/orderDealMessage/findMessageCount")
    Observable<HomeUserUnRead> getUnreadCount(@QueryMap Map<String, String> map);


    @GET("/memberServer/memberBase/memberBook")
    Observable<MemberMailList> getMemnerMailList(@QueryMap Map<String, String> map);

    @GET("/positionServer/v1/positionBase/positionByParam")
    Observable<PostModelBeanNew> HomePostListParames(@QueryMap Map<String, String> map);

    /**
     * 判断用户第一次登陆还是非第一次登陆
     */
    @GET("userServer/userLogin/v1/verdictFirstLogin")
    Observable<FirstLoginResult> verdictFirstLogin(@QueryMap Map<String, String> map);

    /**
     * 提现到银行卡
     */
    @GET("/userServer/agentInfo/getMoneyToBankCard")
    Observable<CashWithdrawalResult> getMoneyToBankCard(@QueryMap Map<String, String> map);


    /**
     * 跳转到绑定银行卡页面 接口
     */
    @GET("/userServer/agentInfo/boundBankCard")
    Observable<GotoBindCardResult> gotoBindBankCard(@QueryMap Map<String, String> map);

    /**
     * 验证通联会员
     */
    @GET("/userServer/agentInfo/verifyTonglianMember")
    Observable<VerifyMemberResult> verifyTonglianMember(@QueryMap Map<String, String> map);

    /*发送通联验证码接口*/
    @GET("/userServer/agentInfo/sendTonglianVerificationCode")
    Observable<TongLianVerificationCodeResult> sendTonglianVerificationCode(@QueryMap Map<String, String> map);

    /*获取二要素验证结果接口*/
    @GET("/userServer/agentInfo/getVerificationCode")
    Observable<VerifyResult> getVerificationCode(@QueryMap Map<String, String> map);

    /**
     * Form-encoded like the image upload, so these values travel in the request body rather than
     * the URL.
     */
    @FormUrlEncoded
    @POST("/userServer/agentInfo/saveIdCard")
    Observable<GlobalTemplate> saveUserID(@FieldMap Map<String, String> map);

    /**
     * Paths without a leading slash, like this one and the login and first-login paths, are
     * resolved relative to the base URL's path, while slash-prefixed paths start from the host
     * root. The base addresses in API end at the host root, so both forms reach the same place.
     */
    @POST("userServer/userLogin/saveUtmLog")
    Observable<UtmLogData> saveUtmLog(@QueryMap Map<String, String> map);
}
