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

import e.a.g_2;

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
    g_2<BaseResult<Object>> login(@Body RequestBody body);

    @POST("v3/loginCheck")
    g_2<BaseResult<LoginCheckBean>> checkLogin(@Body RequestBody body);

    @POST("v1/bingwx")
    g_2<BaseResult<Object>> bindWeChat(@Body RequestBody body);

    @POST("v3/bindwxandtelnew")
    g_2<BaseResult<Object>> bindWeChatAndPhone(@Body RequestBody body);

    @GET("v1/newmsg")
    g_2<BaseResult<Object>> getNewMessage();

    @POST("v1/wxstatus")
    g_2<BaseResult<Object>> getWeChatStatus();

    @POST("v1/wxlog")
    g_2<BaseResult<Object>> logWeChat(@Body RequestBody body);

    @GET("v3/my/account")
    g_2<BaseResult<FirmMyBean>> getMyAccount();

    @POST("v3/authenticationnew")
    g_2<BaseResult> authenticate(@Body RequestBody body);

    @POST("v3/changePhone")
    g_2<BaseResult<Object>> changePhone(@Body RequestBody body);

    @GET("v3/craftsman/jobtypes")
    g_2<BaseResult<ArrayList<JobCateBean>>> getJobCategories();

    /**
     * Same path as getJobCategories. Only the element type the list is read into differs, so a
     * change to this endpoint or its response has to be made to both methods.
     */
    @GET("v3/craftsman/jobtypes")
    g_2<BaseResult<List<PositionTypeBean>>> getJobTypes();

    // ===================== 功能详情 =====================

    @GET("v3/craftsman/jobtype")
    g_2<BaseResult<List<PositionTypeBean>>> getJobType(@Query("id") int id);

    /**
     * All three ids are always sent. com_accid comes last and has the same int type as the other
     * two.
     */
    @GET("v3/mycraftsman/callvalidationnew")
    g_2<BaseResult<StatusBean>> checkCallValidation(@Query("account_id") int accountId, @Query("user_type") int userType, @Query("com_accid") int comAccid);

    @POST("v3/invited_interview")
    g_2<BaseResult<CheckBean>> inviteInterview(@Body RequestBody body);

    /**
     * A null city is left out of the URL rather than sent as an empty value.
     */
    @GET("v3/craftsman/hotsearch")
    g_2<BaseResult<ArrayList<TagBean>>> getHotSearch(@Query("city") String city);

    /**
     * Same path and id parameter as getJobType, but the elements are read as JobCateBean. Both
     * methods follow any change to that response.
     */
    @GET("v3/craftsman/jobtype")
    g_2<BaseResult<ArrayList<JobCateBean>>> getJobTypeCates(@Query("id") int id);

    /**
     * Each map entry becomes one query parameter. Retrofit throws IllegalArgumentException for a
     * null key or value, so an absent filter has to be left out of the map rather than put as
     * null.
     */
    @GET("v3/craftsman/searchnew")
    g_2<BaseResult<ArrayList<CraftsManBean>>> searchCraftsmen(@QueryMap HashMap<String, Object> params);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/craftsman/personnew")
    g_2<BaseResult<CraftsmanDetailBean>> getCraftsmanPerson(@QueryMap HashMap<String, Object> params);

    @GET("v3/craftsman/personvideo")
    g_2<BaseResult<ArrayList<VideoBean>>> getPersonVideos(@Query("id") int id, @Query("page") int page);

    @GET("v3/craftsman/personchecknew")
    g_2<BaseResult<CheckBean>> checkPerson(@Query("id") int id);

    /**
     * Both ints become path segments: useCoin(12, 3) requests v3/craftsman/usecoin/12/3. No body
     * is declared, so the PUT goes out with an empty body.
     */
    @PUT("v3/craftsman/usecoin/{id}/{coinno}")
    g_2<BaseResult<CheckBean>> useCoin(@Path("id") int id, @Path("coinno") int coinno);

    @GET("v3/craftsman/personsocial")
    g_2<BaseResult<ArrayList<DynamicBean>>> getPersonSocial(@Query("id") int id, @Query("page") int page);

    @POST("v1/changenumber")
    g_2<BaseResult<Object>> changeNumber(@Body RequestBody body);

    @GET("v3/craftsman/personpics")
    g_2<BaseResult<ArrayList<PictureBean>>> getPersonPictures(@Query("id") int id, @Query("page") int page);

    // ===================== 社交相关 =====================

    @GET("v3/social/single")
    g_2<BaseResult<DynamicBean>> getSocialSingle(@Query("id") int id, @Query("account_id") int accountId, @Query("user_type") int userType);

    @GET("v3/social/validateuser")
    g_2<BaseResult> validateUser(@Query("account_id") int accountId, @Query("user_type") int userType);

    @GET("v3/social/del")
    g_2<BaseResult> deleteSocial(@Query("account_id") int accountId, @Query("id") int id);

    @POST("v1/inform")
    g_2<BaseResult> reportInform(@Body RequestBody body);

    /**
     * type comes before id. Both are ints, so the compiler does not catch a swap.
     */
    @GET("v3/share/index")
    g_2<BaseResult<ShareNumberBean>> getShareNumber(@Query("type") int type, @Query("id") int id);

    @GET("v1/sharegetcoin")
    g_2<BaseResult<Object>> shareGetCoin();

    /**
     * Also posted with an empty body.
     */
    @POST("v3/getOpenScreen")
    g_2<BaseResult<OpenScreenBean>> getOpenScreen();

    @POST("v1/invitecode")
    g_2<BaseResult<Object>> submitInviteCode(@Body RequestBody body);

    @GET("v3/my/looked")
    g_2<BaseResult<List<ResumeStateBean>>> getLookedResumes(@Query("page") int page);

    @GET("v3/my/yollowstripsnew")
    g_2<BaseResult> getYellowStrips(@Query("id") int id);

    @GET("v3/company/jobdetailnew")
    g_2<BaseResult<EnterpriseJobDetailBean>> getJobDetail(@Query("id") int id);

    @GET("v3/craftsman/companycheck")
    g_2<BaseResult<CheckBean>> checkCompany(@Query("id") int id);

    @POST("v3/homepage/indexnew")
    g_2<BaseResult<DetailCheckBean>> getHomepageCheck(@Body RequestBody body);

    // ===================== 发送简历 =====================

    @POST("v3/company/sendresume")
    g_2<BaseResult> sendResume(@Body RequestBody body);

    @GET("v3/company/sendchecknew")
    g_2<BaseResult<CheckBean>> checkSendNew(@Query("id") int id);

    @POST("v3/company/sendjob")
    g_2<BaseResult> sendJob(@Body RequestBody body);

    @GET("v3/job/jobmanage")
    g_2<BaseResult<List<PositionBean>>> getJobManage(@Query("type") int type, @Query("page") int page);

    @GET("v3/my/resumenew")
    g_2<BaseResult<MyResumeBean>> getMyResume();

    @POST("v3/company/editinfos")
    g_2<BaseResult> editCompanyInfos(@Body RequestBody body);

    @POST("v1/companyapi/craftsmanwxpay")
    g_2<BaseResult<PayWeChatBean>> payWeChatCraftsman(@Body RequestBody body);

    @POST("v1/companyapi/craftsmanalipay")
    g_2<BaseResult<PayAliBean>> payAlipayCraftsman(@Body RequestBody body);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v1/companyapi/myorder")
    g_2<BaseResult<List<MyOrderBean>>> getMyOrders(@QueryMap Map<String, Object> params);

    @GET("v3/company/mycompanythird")
    g_2<BaseResult<EnterpriseInfoBean>> getCompanyThird();

    @GET("v3/mycompany/getcompanyhome")
    g_2<BaseResult<FirmMyBean>> getCompanyHome(@Query("account_id") int accountId);

    /**
     * The id travels in the query string, as in v1/editstatus?id=5, and the PUT body is empty.
     */
    @PUT("v1/editstatus")
    g_2<BaseResult<Object>> editStatus(@Query("id") int id);

    @POST("v3/company/mycompany")
    g_2<BaseResult> updateMyCompany(@Body RequestBody body);

    @POST("v1/companyapi/alipay")
    g_2<BaseResult<PayAliBean>> payAlipayCompany(@Body RequestBody body);

    @POST("v1/companyapi/wxpay")
    g_2<BaseResult<PayWeChatBean>> payWeChatCompany(@Body RequestBody body);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/company/list")
    g_2<BaseResult<EnterpriseBean>> getCompanyList(@QueryMap HashMap<String, Object> params);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/collect/my")
    g_2<BaseResult<List<EnterpriseJobBean>>> getMyCollect(@QueryMap Map<String, Object> params);


    // ===================== 找工作 =====================

    @GET("v3/company/searchjobnew")
    g_2<BaseResult<ArrayList<EnterpriseJobBean>>> searchJobs(@QueryMap HashMap<String, Object> params);

    /**
     * userId goes to user_account_id and accountId to account_id. Both are ints, so swapped
     * arguments still compile and query the other account.
     */
    @GET("v3/company/homepage")
    g_2<BaseResult<EnterpriseDynamicDetailBean>> getEnterpriseHomepage(@Query("user_account_id") int userId, @Query("account_id") int accountId, @Query("page") int page);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/company/searchcompanynew")
    g_2<BaseResult<List<EnterpriseSearchBean>>> searchCompanyNew(@QueryMap HashMap<String, Object> params);

    @POST("v3/shield/companyseek")
    g_2<BaseResult<List<TagBean>>> searchShieldCompany(@Body RequestBody body);

    @POST("v3/company/improper")
    g_2<BaseResult> reportImproper(@Body RequestBody body);

    /**
     * page comes before account_id here, the reverse of getSocialIndex.
     */
    @GET("v3/collect/company")
    g_2<BaseResult<List<FansEnterpriseBean>>> getFansEnterprises(@Query("page") int page, @Query("account_id") int accountId);

    @GET("v3/craftsman/bannernew")
    g_2<BaseResult<ArrayList<BannerBean>>> getCraftsmanBanners();

    @GET("v3/company/bannernew")
    g_2<BaseResult<ArrayList<BannerBean>>> getCompanyBanners();

    /**
     * accountId comes before id. Both are ints, so only the caller keeps the order right.
     */
    @GET("v3/discover/details")
    g_2<BaseResult<FoundDetailBean>> getDiscoverDetails(@Query("account_id") int accountId, @Query("id") int id);

    @GET("v3/discover/index")
    g_2<BaseResult<List<FoundBean>>> getDiscoverIndex(@Query("account_id") int accountId, @Query("type_id") int typeId, @Query("page") int page);

    @GET("v3/discover/type")
    g_2<BaseResult<List<FoundSceneItemBean>>> getDiscoverTypes();

    /**
     * A null city or key is dropped from the query string, and the other parameter is still sent.
     */
    @GET("v3/craftsman/searchlikenew")
    g_2<BaseResult<ArrayList<TagBean>>> searchLikeCraftsmen(@Query("city") String city, @Query("key") String key);

    @GET("v1/officeup")
    g_2<BaseResult> upOffice(@Query("id") int id);

    @POST("v3/reauthnew")
    g_2<BaseResult> reauth(@Body RequestBody body);

    /**
     * Same null-city rule as getHotSearch.
     */
    @GET("v3/company/companyHotsearch")
    g_2<BaseResult<ArrayList<TagBean>>> getCompanyHotSearch(@Query("city") String city);

    /**
     * The Java name is company_id, but the value is sent under the query key id.
     */
    @GET("v3/company/companyjobs")
    g_2<BaseResult<EnterpriseDetailBean>> getCompanyJobs(@Query("id") int company_id, @Query("page") int page);

    /**
     * The three ints go in the order account_id, type, collect_id. A swapped call still compiles.
     */
    @GET("v3/collect/del")
    g_2<BaseResult> delXcolText(@Query("account_id") int account_id, @Query("type") int type, @Query("collect_id") int collect_id);

    /**
     * The DELETE carries its id in the query string, as in v1/delmsg?id=7.
     */
    @DELETE("v1/delmsg")
    g_2<BaseResult<Object>> deleteMessage(@Query("id") int id);

    @POST("v3/collect/add")
    g_2<BaseResult> addCollect(@Body RequestBody body);

    @GET("v3/craftsman/facecheck")
    g_2<BaseResult<CheckBean>> checkFace(@Query("id") int id);

    /**
     * Same order as getFansEnterprises: page first, then account_id.
     */
    @GET("v3/collect/craftsman")
    g_2<BaseResult<List<FansCraftsmanBean>>> getFansCraftsmen(@Query("page") int page, @Query("account_id") int account_id);

    // ===================== 我的 =====================

    @GET("v3/get_craf_or_com_byuuid")
    g_2<BaseResult<ResumeIdBean>> getResumeIdByUuid(@Query("uuid") String uuid);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/craftsman/indexnew")
    g_2<BaseResult<CraftsmanHomeBean>> getCraftsmanIndex(@QueryMap HashMap<String, Object> params);

    @GET("v3/my/unsuit")
    g_2<BaseResult<List<ResumeStateBean>>> getUnsuitResumes(@Query("page") int page);

    /**
     * The flag is a path segment. hide = 1 requests v3/my/hideresume/1, and the PUT body is empty.
     */
    @PUT("v3/my/hideresume/{hide}")
    g_2<BaseResult> setResumeHidden(@Path("hide") int hide);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/my/interview")
    g_2<BaseResult<List<ResumeStateBean>>> getMyInterviews(@QueryMap HashMap<String, Object> params);

    @GET("v3/social/index")
    g_2<BaseResult<ArrayList<DynamicBean>>> getSocialIndex(@Query("account_id") int accountId, @Query("page") int page);

    /**
     * A null company_name is left out of the URL. craf_id and page are always sent.
     */
    @GET("v3/shield/getshieldlike")
    g_2<BaseResult<List<ShieldBean>>> getShieldLike(@Query("company_name") String company_name, @Query("craf_id") int craf_id, @Query("page") int page);

    @GET("v3/share_gift_coin")
    g_2<BaseResult<Object>> shareGiftCoin();

    @GET("v3/my/sended")
    g_2<BaseResult<List<ResumeStateBean>>> getSendedResumes(@Query("page") int page);

    @GET("v3/message/systemmsgnew")
    g_2<BaseResult<List<SystemMessageBean>>> getSystemMessages(@Query("user_type") int userType, @Query("page") int page);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/company/getresume")
    g_2<BaseResult<ReceiveResumeBean>> getReceivedResume(@QueryMap Map<String, Object> params);

    @POST("v3/company/covernew")
    g_2<BaseResult> updateCover(@Body RequestBody body);

    @GET("v1/companyauth")
    g_2<BaseResult<AuthStatusBean>> getCompanyAuth();

    @GET("v3/company/companynew")
    g_2<BaseResult<EnterpriseDetailBean>> getCompanyDetail(@Query("id") int id);

    @PUT("v3/my/flushresume")
    g_2<BaseResult> flushResume();

    /**
     * Same argument order as getEnterpriseHomepage: userId, then accountId, then page.
     */
    @GET("v3/craftsman/homepage")
    g_2<BaseResult<CraftsmanDynamicsDetailbean>> getCraftsmanHomepage(@Query("user_account_id") int userId, @Query("account_id") int accountId, @Query("page") int page);

    @GET("v3/collect/mycompany")
    g_2<BaseResult<List<ConcernEnterpriseBean>>> getConcernEnterprises(@Query("page") int page);

    @GET("v3/collect/mycraftsman")
    g_2<BaseResult<List<ConcernCraftsmanBean>>> getMyCollectCraftsmen(@Query("page") int page);

    @POST("v3/received_resumes_buy")
    g_2<BaseResult> buyReceivedResumes(@Body RequestBody body);

    @GET("v3/my/flushpage")
    g_2<BaseResult<FlushCountBean>> flushPage();

    @GET("v3/accept_interview")
    g_2<BaseResult> acceptInterview(@Query("resume_id") int resume_id);

    @GET("v3/refuse_interview")
    g_2<BaseResult> refuseInterview(@Query("resume_id") int resume_id);

    @GET("v1/deloffices")
    g_2<BaseResult> delOfficial(@Query("id") int id);

// ===================== 红娘相关 =====================

    @GET("v3/love/index")
    g_2<BaseResult<List<MessageLoveBean>>> getLoveIndex(@Query("page") int page, @Query("account_id") int account_id);

    @POST("v3/love/add")
    g_2<BaseResult<NumberBean>> addLove(@Body RequestBody body);

    @POST("v3/love/del")
    g_2<BaseResult<NumberBean>> delLove(@Body RequestBody body);

// ===================== 聊天相关 =====================

    @GET("v3/com_talk_vali")
    g_2<BaseResult<StatusBean>> validateTalk(@Query("job_id") int job_id);

    @GET("v1/isremind")
    g_2<BaseResult<InviteCodeBean>> getIsRemind();

// ===================== 会员信息 =====================

    @GET("v1/vipget")
    g_2<BaseResult<VipInfoBean>> getVipInfo();

    @GET("v3/craf_vip_interface")
    g_2<BaseResult<VipInfoBean>> getCfVipData(@Query("acc_id") int accId);

// ===================== 应用更新 =====================

    @GET("v1/version/{type}")
    g_2<BaseResult<VersionBean>> getAppUpdate(@Path("type") int type);

// ===================== 简历管理 =====================

    @GET("v1/officedoum")
    g_2<BaseResult> getOfficeDoum(@Query("id") int id);

    @GET("v1/editoffice")
    g_2<BaseResult<JobSendBean>> getEditOffice(@Query("id") int id);

    @GET("v3/my/craftsmannew")
    g_2<BaseResult<MyInfoBean>> getMyCraftsman();

    @GET("v3/mycraftsman/getcraftinfo")
    g_2<BaseResult<ResumeInfoBean>> getCraftInfo();

    @POST("v3/mycraftsman/upcraft")
    g_2<BaseResult> upCraftNew(@Body RequestBody body);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/company/inviteeesume")
    g_2<BaseResult<List<ResumeStateBean>>> getInviteeResume(@QueryMap Map<String, Object> params);

    /**
     * Same null handling as searchLikeCraftsmen.
     */
    @GET("v3/company/companySearchlike")
    g_2<BaseResult<ArrayList<TagBean>>> searchCompanyLike(@Query("city") String city, @Query("key") String key);

// ===================== 屏蔽功能 =====================

    @POST("v3/shield/addshield")
    g_2<BaseResult> addShield(@Body RequestBody body);

    @GET("v3/shield/getshieldlist")
    g_2<BaseResult<ShieldResultBean>> getShieldList(@Query("account_id") int account_id);

    @GET("v3/shield/cancelshield")
    g_2<BaseResult> cancelShield(@Query("id") int id);

// ===================== 删除功能 =====================

    @GET("v3/social/checkisdel")
    g_2<BaseResult> checkIsDel(@Query("id") int id);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/mycompany/seeresumecheck")
    g_2<BaseResult<StatusBean>> checkSeeResume(@QueryMap Map<String, Object> params);

    @POST("v3/company/flushmange")
    g_2<BaseResult> flushMange(@Body RequestBody body);

    // ===================== 下载 =====================

    /** 下载文件（URL 参数化，支持任意地址）*/
    @GET
    @Streaming
    Call<ResponseBody> downloadUrl(@Url String url);

    // ===================== 短视频 =====================

    @GET("v3/topic/index")
    g_2<BaseResult<List<TagBean>>> getTopicIndex(@Query("page") int page);

    /**
     * A null name is dropped from the URL. account_id and page are always sent.
     */
    @GET("v3/topic/usertopic")
    g_2<BaseResult<TopicsDetailBean>> getTopic(@Query("account_id") int account_id, @Query("name") String name, @Query("page") int page);

    @POST("v3/social/image-article")
    g_2<BaseResult> updateImageArticle(@Body RequestBody body);

    /**
     * Map entries follow the same non-null rule as searchCraftsmen.
     */
    @GET("v3/get_video")
    g_2<BaseResult<List<TikTokBean>>> getVideos(@QueryMap HashMap<String, Object> params);

    @POST("v3/social/video-article")
    g_2<BaseResult> updateTikVideo(@Body RequestBody body);
}
