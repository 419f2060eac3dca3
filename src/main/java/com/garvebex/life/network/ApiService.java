/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and RetrofitClient builds the one
 * shared implementation of it. Each method maps to a relative path, which resolves under the
 * client's base URL. Parameters become query strings, path segments or a request body. Nearly
 * every method returns an RxJava2 Observable of BaseResult, with the payload bean parsed by Gson,
 * and the request is sent only when that Observable is subscribed. The one exception is
 * downloadUrl, which returns a plain Call of the raw streamed body and takes an absolute URL that
 * bypasses the base URL.
 */
package com.garvebex.life.network;

import com.garvebex.life.bean.AuthStatusBean;
import com.garvebex.life.bean.BannerBean;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.CheckBean;
import com.garvebex.life.bean.ConcernCraftsmanBean;
import com.garvebex.life.bean.ConcernEnterpriseBean;
import com.garvebex.life.bean.CraftsManBean;
import com.garvebex.life.bean.CraftsmanDetailBean;
import com.garvebex.life.bean.CraftsmanDynamicsDetailbean;
import com.garvebex.life.bean.CraftsmanHomeBean;
import com.garvebex.life.bean.DetailCheckBean;
import com.garvebex.life.bean.DynamicBean;
import com.garvebex.life.bean.EnterpriseBean;
import com.garvebex.life.bean.EnterpriseDetailBean;
import com.garvebex.life.bean.EnterpriseDynamicDetailBean;
import com.garvebex.life.bean.EnterpriseInfoBean;
import com.garvebex.life.bean.EnterpriseJobBean;
import com.garvebex.life.bean.EnterpriseJobDetailBean;
import com.garvebex.life.bean.EnterpriseSearchBean;
import com.garvebex.life.bean.FansCraftsmanBean;
import com.garvebex.life.bean.FansEnterpriseBean;
import com.garvebex.life.bean.FirmMyBean;
import com.garvebex.life.bean.FlushCountBean;
import com.garvebex.life.bean.FoundBean;
import com.garvebex.life.bean.FoundDetailBean;
import com.garvebex.life.bean.FoundSceneItemBean;
import com.garvebex.life.bean.InviteCodeBean;
import com.garvebex.life.bean.JobCateBean;
import com.garvebex.life.bean.JobSendBean;
import com.garvebex.life.bean.LoginCheckBean;
import com.garvebex.life.bean.MessageLoveBean;
import com.garvebex.life.bean.MyInfoBean;
import com.garvebex.life.bean.MyOrderBean;
import com.garvebex.life.bean.MyResumeBean;
import com.garvebex.life.bean.NumberBean;
import com.garvebex.life.bean.OpenScreenBean;
import com.garvebex.life.bean.PayAliBean;
import com.garvebex.life.bean.PayWeChatBean;
import com.garvebex.life.bean.PictureBean;
import com.garvebex.life.bean.PositionBean;
import com.garvebex.life.bean.PositionTypeBean;
import com.garvebex.life.bean.ReceiveResumeBean;
import com.garvebex.life.bean.ResumeIdBean;
import com.garvebex.life.bean.ResumeInfoBean;
import com.garvebex.life.bean.ResumeStateBean;
import com.garvebex.life.bean.ShareNumberBean;
import com.garvebex.life.bean.ShieldBean;
import com.garvebex.life.bean.ShieldResultBean;
import com.garvebex.life.bean.StatusBean;
import com.garvebex.life.bean.SystemMessageBean;
import com.garvebex.life.bean.TagBean;
import com.garvebex.life.bean.TikTokBean;
import com.garvebex.life.bean.TopicsDetailBean;
import com.garvebex.life.bean.VersionBean;
import com.garvebex.life.bean.VideoBean;
import com.garvebex.life.bean.VipInfoBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public interface ApiService {

    // ===================== 登录 / 注册 =====================

    @POST("v3/loginnew")
    Observable<BaseResult<Object>> login(@Body RequestBody body);

    /**
     * Bodies are ready-made okhttp RequestBody objects, which Retrofit sends unchanged and without
     * running the Gson converter, so callers must serialise the JSON themselves.
     */
    @POST("v3/loginCheck")
    Observable<BaseResult<LoginCheckBean>> checkLogin(@Body RequestBody body);

    @POST("v1/bingwx")
    Observable<BaseResult<Object>> bindWeChat(@Body RequestBody body);

    @POST("v3/bindwxandtelnew")
    Observable<BaseResult<Object>> bindWeChatAndPhone(@Body RequestBody body);

    /**
     * There are no parameters, so the server can identify the user only through the sessionid
     * header that RetrofitClient's interceptor adds to every request.
     */
    @GET("v1/newmsg")
    Observable<BaseResult<Object>> getNewMessage();

    @POST("v1/wxstatus")
    Observable<BaseResult<Object>> getWeChatStatus();

    @POST("v1/wxlog")
    Observable<BaseResult<Object>> logWeChat(@Body RequestBody body);

    /**
     * The same FirmMyBean type is also returned by getCompanyHome from a different path, so one
     * bean has to fit both responses.
     */
    @GET("v3/my/account")
    Observable<BaseResult<FirmMyBean>> getMyAccount();

    /**
     * The raw BaseResult gives Gson no type for the type parameter, so any payload comes back
     * untyped and callers can rely only on the wrapper's own fields.
     */
    @POST("v3/authenticationnew")
    Observable<BaseResult> authenticate(@Body RequestBody body);

    @POST("v3/changePhone")
    Observable<BaseResult<Object>> changePhone(@Body RequestBody body);

    /**
     * The same path is declared again just below with a different element type: Gson parses the
     * one JSON array into JobCateBean or PositionTypeBean, depending on which method the caller
     * uses.
     */
    @GET("v3/craftsman/jobtypes")
    Observable<BaseResult<ArrayList<JobCateBean>>> getJobCategories();

    /**
     * This is the same endpoint as getJobCategories. Fields missing from PositionTypeBean are
     * ignored by Gson, and bean fields missing from the JSON keep their default values.
     */
    @GET("v3/craftsman/jobtypes")
    Observable<BaseResult<List<PositionTypeBean>>> getJobTypes();

    // ===================== 功能详情 =====================

    @GET("v3/craftsman/jobtype")
    Observable<BaseResult<List<PositionTypeBean>>> getJobType(@Query("id") int id);

    /**
     * All three ids are primitive ints, so they are always sent. A value of 0 goes out as "0" and
     * is never left off the query.
     */
    @GET("v3/mycraftsman/callvalidationnew")
    Observable<BaseResult<StatusBean>> checkCallValidation(@Query("account_id") int accountId, @Query("user_type") int userType, @Query("com_accid") int comAccid);

    @POST("v3/invited_interview")
    Observable<BaseResult<CheckBean>> inviteInterview(@Body RequestBody body);

    @GET("v3/craftsman/hotsearch")
    Observable<BaseResult<ArrayList<TagBean>>> getHotSearch(@Query("city") String city);

    /**
     * This shares its path with getJobType above and differs only in the element type Gson builds
     * from the response.
     */
    @GET("v3/craftsman/jobtype")
    Observable<BaseResult<ArrayList<JobCateBean>>> getJobTypeCates(@Query("id") int id);

    /**
     * Each map entry becomes one query parameter, using the value's toString. For example,
     * {"city":"x","page":2} gives ?city=x&page=2, in HashMap iteration order. A null key or value
     * makes Retrofit throw IllegalArgumentException when the call is built.
     */
    @GET("v3/craftsman/searchnew")
    Observable<BaseResult<ArrayList<CraftsManBean>>> searchCraftsmen(@QueryMap HashMap<String, Object> params);

    @GET("v3/craftsman/personnew")
    Observable<BaseResult<CraftsmanDetailBean>> getCraftsmanPerson(@QueryMap HashMap<String, Object> params);

    /**
     * The page value is passed through as given. Any starting index or page size is decided by the
     * server.
     */
    @GET("v3/craftsman/personvideo")
    Observable<BaseResult<ArrayList<VideoBean>>> getPersonVideos(@Query("id") int id, @Query("page") int page);

    @GET("v3/craftsman/personchecknew")
    Observable<BaseResult<CheckBean>> checkPerson(@Query("id") int id);

    /**
     * Both ints are written into the path, so useCoin(7, 3) sends PUT v3/craftsman/usecoin/7/3
     * with an empty body.
     */
    @PUT("v3/craftsman/usecoin/{id}/{coinno}")
    Observable<BaseResult<CheckBean>> useCoin(@Path("id") int id, @Path("coinno") int coinno);

    @GET("v3/craftsman/personsocial")
    Observable<BaseResult<ArrayList<DynamicBean>>> getPersonSocial(@Query("id") int id, @Query("page") int page);

    @POST("v1/changenumber")
    Observable<BaseResult<Object>> changeNumber(@Body RequestBody body);

    @GET("v3/craftsman/personpics")
    Observable<BaseResult<ArrayList<PictureBean>>> getPersonPictures(@Query("id") int id, @Query("page") int page);

    // ===================== 社交相关 =====================

    @GET("v3/social/single")
    Observable<BaseResult<DynamicBean>> getSocialSingle(@Query("id") int id, @Query("account_id") int accountId, @Query("user_type") int userType);

    /**
     * This returns the raw BaseResult, so the caller learns the outcome only from the wrapper.
     */
    @GET("v3/social/validateuser")
    Observable<BaseResult> validateUser(@Query("account_id") int accountId, @Query("user_type") int userType);

    /**
     * Deletion goes through a GET: the entry is chosen by id, together with the caller's
     * account_id.
     */
    @GET("v3/social/del")
    Observable<BaseResult> deleteSocial(@Query("account_id") int accountId, @Query("id") int id);

    @POST("v1/inform")
    Observable<BaseResult> reportInform(@Body RequestBody body);

    @GET("v3/share/index")
    Observable<BaseResult<ShareNumberBean>> getShareNumber(@Query("type") int type, @Query("id") int id);

    @GET("v1/sharegetcoin")
    Observable<BaseResult<Object>> shareGetCoin();

    /**
     * A POST with no arguments: Retrofit sends an empty body and the response is parsed into
     * OpenScreenBean.
     */
    @POST("v3/getOpenScreen")
    Observable<BaseResult<OpenScreenBean>> getOpenScreen();

    @POST("v1/invitecode")
    Observable<BaseResult<Object>> submitInviteCode(@Body RequestBody body);

    @GET("v3/my/looked")
    Observable<BaseResult<List<ResumeStateBean>>> getLookedResumes(@Query("page") int page);

    @GET("v3/my/yollowstripsnew")
    Observable<BaseResult> getYellowStrips(@Query("id") int id);

    @GET("v3/company/jobdetailnew")
    Observable<BaseResult<EnterpriseJobDetailBean>> getJobDetail(@Query("id") int id);

    @GET("v3/craftsman/companycheck")
    Observable<BaseResult<CheckBean>> checkCompany(@Query("id") int id);

    /**
     * This is a POST whose response is a single DetailCheckBean, not a list.
     */
    @POST("v3/homepage/indexnew")
    Observable<BaseResult<DetailCheckBean>> getHomepageCheck(@Body RequestBody body);

    // ===================== 发送简历 =====================

    @POST("v3/company/sendresume")
    Observable<BaseResult> sendResume(@Body RequestBody body);

    /**
     * This goes with sendResume above and uses the same id-only query style as the other check
     * endpoints that return CheckBean.
     */
    @GET("v3/company/sendchecknew")
    Observable<BaseResult<CheckBean>> checkSendNew(@Query("id") int id);

    @POST("v3/company/sendjob")
    Observable<BaseResult> sendJob(@Body RequestBody body);

    @GET("v3/job/jobmanage")
    Observable<BaseResult<List<PositionBean>>> getJobManage(@Query("type") int type, @Query("page") int page);

    @GET("v3/my/resumenew")
    Observable<BaseResult<MyResumeBean>> getMyResume();

    @POST("v3/company/editinfos")
    Observable<BaseResult> editCompanyInfos(@Body RequestBody body);

    /**
     * Craftsman payments use the craftsman-prefixed paths here and in the next method. Company
     * payments further down use wxpay/alipay. Each pair returns PayWeChatBean for WeChat and
     * PayAliBean for Alipay.
     */
    @POST("v1/companyapi/craftsmanwxpay")
    Observable<BaseResult<PayWeChatBean>> payWeChatCraftsman(@Body RequestBody body);

    @POST("v1/companyapi/craftsmanalipay")
    Observable<BaseResult<PayAliBean>> payAlipayCraftsman(@Body RequestBody body);

    @GET("v1/companyapi/myorder")
    Observable<BaseResult<List<MyOrderBean>>> getMyOrders(@QueryMap Map<String, Object> params);

    @GET("v3/company/mycompanythird")
    Observable<BaseResult<EnterpriseInfoBean>> getCompanyThird();

    /**
     * accountId goes out as account_id. The response type is shared with getMyAccount.
     */
    @GET("v3/mycompany/getcompanyhome")
    Observable<BaseResult<FirmMyBean>> getCompanyHome(@Query("account_id") int accountId);

    /**
     * A PUT that carries only the id query, so Retrofit sends an empty body.
     */
    @PUT("v1/editstatus")
    Observable<BaseResult<Object>> editStatus(@Query("id") int id);

    @POST("v3/company/mycompany")
    Observable<BaseResult> updateMyCompany(@Body RequestBody body);

    @POST("v1/companyapi/alipay")
    Observable<BaseResult<PayAliBean>> payAlipayCompany(@Body RequestBody body);

    @POST("v1/companyapi/wxpay")
    Observable<BaseResult<PayWeChatBean>> payWeChatCompany(@Body RequestBody body);

    /**
     * Unlike the other list and search calls, this returns a single EnterpriseBean, so any list
     * must live inside that bean.
     */
    @GET("v3/company/list")
    Observable<BaseResult<EnterpriseBean>> getCompanyList(@QueryMap HashMap<String, Object> params);

    @GET("v3/collect/my")
    Observable<BaseResult<List<EnterpriseJobBean>>> getMyCollect(@QueryMap Map<String, Object> params);


    // ===================== 找工作 =====================

    @GET("v3/company/searchjobnew")
    Observable<BaseResult<ArrayList<EnterpriseJobBean>>> searchJobs(@QueryMap HashMap<String, Object> params);

    /**
     * The first int is sent as user_account_id and the second as account_id. Both are ints, so
     * swapping them still compiles but queries with the ids reversed.
     */
    @GET("v3/company/homepage")
    Observable<BaseResult<EnterpriseDynamicDetailBean>> getEnterpriseHomepage(@Query("user_account_id") int userId, @Query("account_id") int accountId, @Query("page") int page);

    @GET("v3/company/searchcompanynew")
    Observable<BaseResult<List<EnterpriseSearchBean>>> searchCompanyNew(@QueryMap HashMap<String, Object> params);

    @POST("v3/shield/companyseek")
    Observable<BaseResult<List<TagBean>>> searchShieldCompany(@Body RequestBody body);

    @POST("v3/company/improper")
    Observable<BaseResult> reportImproper(@Body RequestBody body);

    /**
     * Paging comes first here and the account second, the opposite order from most other methods,
     * so check the argument order at call sites.
     */
    @GET("v3/collect/company")
    Observable<BaseResult<List<FansEnterpriseBean>>> getFansEnterprises(@Query("page") int page, @Query("account_id") int accountId);

    @GET("v3/craftsman/bannernew")
    Observable<BaseResult<ArrayList<BannerBean>>> getCraftsmanBanners();

    @GET("v3/company/bannernew")
    Observable<BaseResult<ArrayList<BannerBean>>> getCompanyBanners();

    @GET("v3/discover/details")
    Observable<BaseResult<FoundDetailBean>> getDiscoverDetails(@Query("account_id") int accountId, @Query("id") int id);

    @GET("v3/discover/index")
    Observable<BaseResult<List<FoundBean>>> getDiscoverIndex(@Query("account_id") int accountId, @Query("type_id") int typeId, @Query("page") int page);

    @GET("v3/discover/type")
    Observable<BaseResult<List<FoundSceneItemBean>>> getDiscoverTypes();

    /**
     * String values are URL-encoded by Retrofit. A null city or key is left out of the query
     * instead of being sent as "null".
     */
    @GET("v3/craftsman/searchlikenew")
    Observable<BaseResult<ArrayList<TagBean>>> searchLikeCraftsmen(@Query("city") String city, @Query("key") String key);

    @GET("v1/officeup")
    Observable<BaseResult> upOffice(@Query("id") int id);

    @POST("v3/reauthnew")
    Observable<BaseResult> reauth(@Body RequestBody body);

    @GET("v3/company/companyHotsearch")
    Observable<BaseResult<ArrayList<TagBean>>> getCompanyHotSearch(@Query("city") String city);

    /**
     * The Java parameter company_id is sent under the query name id.
     */
    @GET("v3/company/companyjobs")
    Observable<BaseResult<EnterpriseDetailBean>> getCompanyJobs(@Query("id") int company_id, @Query("page") int page);

    /**
     * This removes a collected entry through a GET. The type query tells collect_id apart across
     * kinds of entries, and the name is kept as it stands.
     */
    @GET("v3/collect/del")
    Observable<BaseResult> delXcolText(@Query("account_id") int account_id, @Query("type") int type, @Query("collect_id") int collect_id);

    /**
     * A DELETE with the id in the query string and no body.
     */
    @DELETE("v1/delmsg")
    Observable<BaseResult<Object>> deleteMessage(@Query("id") int id);

    /**
     * This adds a collect entry and pairs with delXcolText. The entry to add is described entirely
     * by the request body.
     */
    @POST("v3/collect/add")
    Observable<BaseResult> addCollect(@Body RequestBody body);

    @GET("v3/craftsman/facecheck")
    Observable<BaseResult<CheckBean>> checkFace(@Query("id") int id);

    @GET("v3/collect/craftsman")
    Observable<BaseResult<List<FansCraftsmanBean>>> getFansCraftsmen(@Query("page") int page, @Query("account_id") int account_id);

    // ===================== 我的 =====================

    @GET("v3/get_craf_or_com_byuuid")
    Observable<BaseResult<ResumeIdBean>> getResumeIdByUuid(@Query("uuid") String uuid);

    /**
     * The whole query comes from the map, so the parameter names this endpoint needs are set by
     * its callers.
     */
    @GET("v3/craftsman/indexnew")
    Observable<BaseResult<CraftsmanHomeBean>> getCraftsmanIndex(@QueryMap HashMap<String, Object> params);

    @GET("v3/my/unsuit")
    Observable<BaseResult<List<ResumeStateBean>>> getUnsuitResumes(@Query("page") int page);

    /**
     * The flag is written into the path, so setResumeHidden(1) sends PUT v3/my/hideresume/1 with
     * an empty body.
     */
    @PUT("v3/my/hideresume/{hide}")
    Observable<BaseResult> setResumeHidden(@Path("hide") int hide);

    @GET("v3/my/interview")
    Observable<BaseResult<List<ResumeStateBean>>> getMyInterviews(@QueryMap HashMap<String, Object> params);

    @GET("v3/social/index")
    Observable<BaseResult<ArrayList<DynamicBean>>> getSocialIndex(@Query("account_id") int accountId, @Query("page") int page);

    /**
     * company_name may be null, in which case it is left out. craf_id and page are always sent.
     */
    @GET("v3/shield/getshieldlike")
    Observable<BaseResult<List<ShieldBean>>> getShieldLike(@Query("company_name") String company_name, @Query("craf_id") int craf_id, @Query("page") int page);

    @GET("v3/share_gift_coin")
    Observable<BaseResult<Object>> shareGiftCoin();

    @GET("v3/my/sended")
    Observable<BaseResult<List<ResumeStateBean>>> getSendedResumes(@Query("page") int page);

    /**
     * user_type is sent along with page, so the same endpoint serves both kinds of account.
     */
    @GET("v3/message/systemmsgnew")
    Observable<BaseResult<List<SystemMessageBean>>> getSystemMessages(@Query("user_type") int userType, @Query("page") int page);

    /**
     * This takes any Map. Parameter names and the response shape are fixed only by callers and
     * ReceiveResumeBean.
     */
    @GET("v3/company/getresume")
    Observable<BaseResult<ReceiveResumeBean>> getReceivedResume(@QueryMap Map<String, Object> params);

    @POST("v3/company/covernew")
    Observable<BaseResult> updateCover(@Body RequestBody body);

    @GET("v1/companyauth")
    Observable<BaseResult<AuthStatusBean>> getCompanyAuth();

    @GET("v3/company/companynew")
    Observable<BaseResult<EnterpriseDetailBean>> getCompanyDetail(@Query("id") int id);

    /**
     * A PUT with no arguments and an empty body. This call changes data, in contrast to the GET of
     * flushPage below.
     */
    @PUT("v3/my/flushresume")
    Observable<BaseResult> flushResume();

    /**
     * This mirrors getEnterpriseHomepage: user_account_id first, account_id second, then page.
     */
    @GET("v3/craftsman/homepage")
    Observable<BaseResult<CraftsmanDynamicsDetailbean>> getCraftsmanHomepage(@Query("user_account_id") int userId, @Query("account_id") int accountId, @Query("page") int page);

    @GET("v3/collect/mycompany")
    Observable<BaseResult<List<ConcernEnterpriseBean>>> getConcernEnterprises(@Query("page") int page);

    @GET("v3/collect/mycraftsman")
    Observable<BaseResult<List<ConcernCraftsmanBean>>> getMyCollectCraftsmen(@Query("page") int page);

    @POST("v3/received_resumes_buy")
    Observable<BaseResult> buyReceivedResumes(@Body RequestBody body);

    @GET("v3/my/flushpage")
    Observable<BaseResult<FlushCountBean>> flushPage();

    /**
     * Accepting and refusing are both GETs keyed only by resume_id.
     */
    @GET("v3/accept_interview")
    Observable<BaseResult> acceptInterview(@Query("resume_id") int resume_id);

    @GET("v3/refuse_interview")
    Observable<BaseResult> refuseInterview(@Query("resume_id") int resume_id);

    @GET("v1/deloffices")
    Observable<BaseResult> delOfficial(@Query("id") int id);

// ===================== 红娘相关 =====================

    @GET("v3/love/index")
    Observable<BaseResult<List<MessageLoveBean>>> getLoveIndex(@Query("page") int page, @Query("account_id") int account_id);

    /**
     * Adding and removing here both return NumberBean, read from the server's reply rather than
     * counted on the device.
     */
    @POST("v3/love/add")
    Observable<BaseResult<NumberBean>> addLove(@Body RequestBody body);

    @POST("v3/love/del")
    Observable<BaseResult<NumberBean>> delLove(@Body RequestBody body);

// ===================== 聊天相关 =====================

    @GET("v3/com_talk_vali")
    Observable<BaseResult<StatusBean>> validateTalk(@Query("job_id") int job_id);

    /**
     * The response is parsed into InviteCodeBean, even though the path is about reminders.
     */
    @GET("v1/isremind")
    Observable<BaseResult<InviteCodeBean>> getIsRemind();

// ===================== 会员信息 =====================

    @GET("v1/vipget")
    Observable<BaseResult<VipInfoBean>> getVipInfo();

    /**
     * The account id is sent as acc_id, not account_id as elsewhere.
     */
    @GET("v3/craf_vip_interface")
    Observable<BaseResult<VipInfoBean>> getCfVipData(@Query("acc_id") int accId);

// ===================== 应用更新 =====================

    @GET("v1/version/{type}")
    Observable<BaseResult<VersionBean>> getAppUpdate(@Path("type") int type);

// ===================== 简历管理 =====================

    @GET("v1/officedoum")
    Observable<BaseResult> getOfficeDoum(@Query("id") int id);

    /**
     * This fetches an existing posting for editing, parsed into JobSendBean.
     */
    @GET("v1/editoffice")
    Observable<BaseResult<JobSendBean>> getEditOffice(@Query("id") int id);

    @GET("v3/my/craftsmannew")
    Observable<BaseResult<MyInfoBean>> getMyCraftsman();

    @GET("v3/mycraftsman/getcraftinfo")
    Observable<BaseResult<ResumeInfoBean>> getCraftInfo();

    /**
     * This saves the craftsman info that getCraftInfo reads, sending it all in the prebuilt body.
     */
    @POST("v3/mycraftsman/upcraft")
    Observable<BaseResult> upCraftNew(@Body RequestBody body);

    /**
     * These are the company's invited resumes, with query parameters taken from the caller's map.
     */
    @GET("v3/company/inviteeesume")
    Observable<BaseResult<List<ResumeStateBean>>> getInviteeResume(@QueryMap Map<String, Object> params);

    @GET("v3/company/companySearchlike")
    Observable<BaseResult<ArrayList<TagBean>>> searchCompanyLike(@Query("city") String city, @Query("key") String key);

// ===================== 屏蔽功能 =====================

    @POST("v3/shield/addshield")
    Observable<BaseResult> addShield(@Body RequestBody body);

    /**
     * This returns one ShieldResultBean for the account, not a paged list.
     */
    @GET("v3/shield/getshieldlist")
    Observable<BaseResult<ShieldResultBean>> getShieldList(@Query("account_id") int account_id);

    /**
     * This cancels by the shield entry's own id. No account id is sent.
     */
    @GET("v3/shield/cancelshield")
    Observable<BaseResult> cancelShield(@Query("id") int id);

// ===================== 删除功能 =====================

    @GET("v3/social/checkisdel")
    Observable<BaseResult> checkIsDel(@Query("id") int id);

    /**
     * The check result comes back as StatusBean, with all query parameters taken from the map.
     */
    @GET("v3/mycompany/seeresumecheck")
    Observable<BaseResult<StatusBean>> checkSeeResume(@QueryMap Map<String, Object> params);

    /**
     * A POST with a prebuilt body, returning only the raw wrapper.
     */
    @POST("v3/company/flushmange")
    Observable<BaseResult> flushMange(@Body RequestBody body);

    // ===================== 下载 =====================

    /** 下载文件（URL 参数化，支持任意地址）*/
    @GET
    @Streaming
    Call<ResponseBody> downloadUrl(@Url String url);

    // ===================== 短视频 =====================

    @GET("v3/topic/index")
    Observable<BaseResult<List<TagBean>>> getTopicIndex(@Query("page") int page);

    /**
     * The topic is chosen by name. A null name is left out of the query.
     */
    @GET("v3/topic/usertopic")
    Observable<BaseResult<TopicsDetailBean>> getTopic(@Query("account_id") int account_id, @Query("name") String name, @Query("page") int page);

    @POST("v3/social/image-article")
    Observable<BaseResult> updateImageArticle(@Body RequestBody body);

    /**
     * The video feed's filters and paging all come from the map, so the same null-value rule
     * applies.
     */
    @GET("v3/get_video")
    Observable<BaseResult<List<TikTokBean>>> getVideos(@QueryMap HashMap<String, Object> params);

    /**
     * This uploads a video post, the counterpart of updateImageArticle, using a prebuilt
     * RequestBody.
     */
    @POST("v3/social/video-article")
    Observable<BaseResult> updateTikVideo(@Body RequestBody body);
}
