/*
 * Runs WeChat and Weibo sharing, WeChat login authorization and WeChat and Alipay payment through
 * one shared instance. install must run first, since it creates the WeChat API object, the share
 * reporter and the Weibo SDK setup the other methods use. The share entry points store title, url,
 * description, text and thumbnail in fields, then dispatch by platform: WeChat gets a web page
 * request at once, while Weibo opens WBShareActivity, which builds its message from the same
 * fields. Results return through onResp, the Weibo share callbacks and payHandler, and reach
 * shareCallback, shareListener and the server report. Because every field is shared, starting a
 * new share or payment overwrites the state of one still in progress.
 */
package com.garvebex.life.share;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.garvebex.life.R;
import com.garvebex.life.WBShareActivity;
import com.garvebex.life.bean.BaseResult;
import com.garvebex.life.bean.PayWeChatBean;
import com.garvebex.life.ui.message.event.MessageCountEvent;
import com.garvebex.life.ui.mine.enterprise.callback.ResultCallback;
import com.garvebex.life.ui.mine.enterprise.presenter.SharePresenter;
import com.garvebex.life.util.UserPrefs;

import org.greenrobot.eventbus.EventBus;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Map;

public class ShareManager implements IWXAPIEventHandler, WbShareCallback, ResultCallback {
    /**
     * Created lazily on the first getInstance call.
     */
    private static ShareManager instance;

    private IWXAPI wxApi;
    /**
     * Set by every share entry point; the Weibo paths cast it to Activity, so it must be an
     * Activity there.
     */
    private Context context;
    private SsoHandler ssoHandler;
    private SharePlatform platform;
    /**
     * Stored non-empty only by shareWithImageUrl and cleared by shareWithBitmap; the Weibo message
     * builders use it to decide whether to attach an image.
     */
    private String imageUrl;
    private String title;
    private String text;
    private String description;
    private String url;
    /**
     * Set to 0 by both Weibo launch paths; the Weibo message builders choose their web page or
     * text branch on value 0.
     */
    private int shareType;
    /**
     * Image reused by both WeChat thumbnails and Weibo image objects; the timeline share recycles
     * it.
     */
    private Bitmap thumbnail;

    private ShareResultListener shareListener;
    private SharePresenter shareHelper;

    /**
     * Replaced by each call that takes a callback, so only the most recent caller hears later
     * results.
     */
    private ShareCallback shareCallback;

    /**
     * The no-argument Handler binds to the looper of the thread that creates the instance, so
     * Alipay results are handled there.
     */
    @SuppressLint("HandlerLeak")
    private Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                // 6 is the what value payAlipay's worker thread uses for its result map.
                case 6: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.parseResult();
                    // Result status "9000" is reported with onResult("alipay"); any other status
                    // goes to onResultWithMessage with the parsed result text.
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")){
                        shareCallback.onResult("alipay");
                    }
                    else
                        shareCallback.onResultWithMessage("alipay",payResult.toString());
                    break;
                }
            }
        }
    };

    public interface ShareResultListener{
        void onShareResult(SharePlatform platform);
    }

    /**
     * instance
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }
    /**
     * Returns a new, downscaled JPEG-decoded bitmap and leaves the input untouched.
     */
    public static Bitmap compressBitmap(Bitmap image) {

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        //判断压缩后图片是否大于1024kb,大于则再压缩一次

        if (baos.toByteArray().length / 1024 > 1024) {
            //重置baos即清空baos
            baos.reset();
            //这里按质量80压缩，把压缩后的数据存放到baos中
            image.compress(Bitmap.CompressFormat.JPEG, 80, baos);
        }
        //把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        //先只读取图片尺寸
        BitmapFactory.Options newOpts = new BitmapFactory.Options();
        //开始读入图片，此时把options.inJustDecodeBounds 设回true了
        newOpts.inJustDecodeBounds = true;
        // With inJustDecodeBounds set this decode returns no pixels; it only fills outWidth and
        // outHeight.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
        newOpts.inJustDecodeBounds = false;
        int w = newOpts.outWidth;
        int h = newOpts.outHeight;
        //目标宽高设置为200
        float hh = 200f;//
        float ww = 200f;//
        //缩放比，由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        int be = 1;//be=1表示不缩放
        // The longer side divided by 200 and truncated gives the sample size, e.g. 1080x1920 gives
        // (int)(1920/200) = 9, while 150x300 gives (int)1.5 = 1.
        if (w > h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (w / ww);
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (h / hh);
        } else if (w == h && w > ww) {

            be = (int) (w / ww);
        }
        if (be <= 0) be = 1;
        newOpts.inSampleSize = be;//设置缩放比例
        //重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
        isBm = new ByteArrayInputStream(baos.toByteArray());
        bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);

        return  bitmap;


    }
    /**
     * The text parameter is not used here; the caller stores it before this runs.
     */
    private void shareWithResourceThumb(int bitmap,SharePlatform platform,String text)
    {
        thumbnail =BitmapFactory.decodeResource(context.getResources(), bitmap);


        // Goes through the web dispatch, which differs from shareBySso only for Weibo.
        shareByWeb(platform);
    }
    /**
     * Only WEIXIN, WEIXIN_CIRCLE and WEIBO are acted on; other platforms do nothing.
     */
    private void shareBySso(SharePlatform platform)
    {
        if(SharePlatform.WEIXIN == platform) {
            shareToWeChatSession();
        }
        if(SharePlatform.WEIXIN_CIRCLE == platform) {
            shareToWeChatTimeline();
        }
        if(SharePlatform.WEIBO == platform) {
            shareWeiboSso();
        }
    }
    private void notifyAuthCode(String code) {
        shareCallback.onResult(code);
    }
    /**
     * Short URLs (under 4 characters) and the two fixed image URLs use the bundled logo right
     * away; any other URL is loaded first.
     */
    private void loadThumbnailFromUrl(String url,SharePlatform platform) {

        if(url.length()<4||url.equals("https://cdn.example/tif_data_logo.png")||url.equals("https://cdn.example/icon/icon.png"))
        {
            thumbnail = BitmapFactory.decodeResource(context.getResources(), R.mipmap.about_logo);
            shareBySso(platform);
        }
        else {
            ImageLoader.LoadCallback<Bitmap> callback;
            callback = new ImageLoader.LoadCallback<Bitmap>() {
                @Override
                public void onStart(Uri uri) {
                }

                @Override
                public void onSuccess(Uri uri, Bitmap bitmap) {
                    thumbnail = bitmap;
                    // Runs on the main thread once the copied bitmap arrives, so sharing starts
                    // only after the thumbnail is ready.
                    shareBySso(platform);
                }

                @Override
                public void onFailure(Uri uri, Throwable t) {

                }
            };

            ImageLoader.getInstance().load(url, callback);
        }
    }
    /**
     * Same as shareBySso except that Weibo starts the activity with the extra type 1.
     */
    private void shareByWeb(SharePlatform platform)
    {
        if(SharePlatform.WEIXIN == platform){
            shareToWeChatSession();
        }
        if(SharePlatform.WEIXIN_CIRCLE == platform) {
            shareToWeChatTimeline();
        }
        if(SharePlatform.WEIBO == platform) {
            shareWeiboWeb();
        }
    }
    /**
     * Both image builders wrap the current thumbnail, so it must be set before the Weibo activity
     * asks for a message.
     */
    private ImageObject createImageObject(){
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(thumbnail);
        return imageObject;
    }
    private ImageObject createImageObjectFromThumb(){
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(thumbnail);
        return imageObject;
    }
    /**
     * description fills both the description and the default text of the Weibo web page.
     */
    private WebpageObject createWebpageObject() {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.title = title;
        mediaObject.description = description;
        mediaObject.setThumbImage(thumbnail);
        mediaObject.actionUrl =url;
        mediaObject.defaultText = description;
        return mediaObject;
    }
    private TextObject createTextObject(){
        TextObject textObject = new TextObject();
        // Text and link are joined with a single space.
        textObject.text = text+" "+url;
        return textObject;
    }

    /**
     * Despite the name this starts authorization, not a share: WeChat login for WEIXIN, Weibo SSO
     * for WEIBO, nothing for other platforms.
     */
    private void shareWeChat() {
        if(SharePlatform.WEIXIN == platform) {
            checkAndShareWeChatAuth();
        }
        if(SharePlatform.WEIBO == platform)
        {
            authorizeWeibo();
        }
    }

    /**
     * Reports the share to the server through SharePresenter; its answer returns through
     * onResult(BaseResult).
     */
    private void reportShare()
    {
        // The value sent to share() comes from UserPrefs.getType().
        int userid =  UserPrefs.getInstance().getType();
        shareHelper.share(userid);
    }

    /**
     * shareType 0 selects the web page or text branch when WBShareActivity later calls back for
     * the message.
     */
    private void shareWeiboSso(){
        shareType = 0;
        WbShareHandler shareHandler = new WbShareHandler((Activity)context);
        shareHandler.registerApp();
 ////视图推微博
        Intent intent = new Intent(context, com.garvebex.life.WBShareActivity.class);
        context.startActivity(intent);
    }
    /**
     * Like shareWeiboSso, but the activity receives extra "type" = 1.
     */
    private void shareWeiboWeb(){
        shareType = 0;
        WbShareHandler shareHandler = new WbShareHandler((Activity)context);
        shareHandler.registerApp();
        //////视图推微博
        Intent intent = new Intent(context, WBShareActivity.class);
        context.startActivity(intent.putExtra("type",1));
    }
    /**
     * Sends the stored url, title and description as a web page to a WeChat chat; the transaction
     * id is the current time in milliseconds.
     */
    private void shareToWeChatSession() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;


        Bitmap bmp = thumbnail;
        bmp = compressBitmap(bmp);
        msg.setThumbImage(bmp);
        // Only the compressed copy is recycled, so thumbnail itself stays usable after a chat
        // share.
        bmp.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;
        wxApi.sendReq(req);
    }

    private void shareToWeChatTimeline() {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);

        msg.title = title;
        msg.description = description;
        // The compressed copy goes to the message, then the stored thumbnail itself is recycled,
        // so a later share needs a new thumbnail.
        msg.setThumbImage(compressBitmap(thumbnail));
        thumbnail.recycle();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        wxApi.sendReq(req);
    }
    /**
     * The handler is kept in a field; the result arrives in WeiboAuthListener.
     */
    private void authorizeWeibo() {
        ssoHandler = new SsoHandler((Activity)context);
        ssoHandler.authorizeClientSso( new WeiboAuthListener());
    }
    @Override
    public void onStart() {

    }

    /**
     * payV2 blocks, so it runs on a new thread and the result map is handed back to payHandler as
     * message what 6.
     */
    public void payAlipay(final Activity activity, final String payInfo, ShareCallback callback){

        shareCallback = callback;

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String,String> result = alipay.payV2(payInfo,true);
                Log.i("msp", result.toString());

                Message msg = new Message();
                msg.what = 6;
                msg.obj = result;
                payHandler.sendMessage(msg);
            };
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
    /**
     * Must run before any share, pay or handleIntent call, since those use wxApi and shareHelper.
     */
    public void install(Context context) {
        shareHelper = new SharePresenter(context, this);
        // The WeChat API is created and registered with AppConfig.WECHAT_APP_ID; the Weibo SDK is
        // installed with the other AppConfig values.
        wxApi = WXAPIFactory.createWXAPI(context, AppConfig.WECHAT_APP_ID, false);
        wxApi.registerApp(AppConfig.WECHAT_APP_ID);
        ////////微博
        AuthInfo authInfo = new AuthInfo(context,AppConfig.WEIBO_APP_KEY, AppConfig.WEIBO_REDIRECT_URL,AppConfig.WEIBO_SCOPE);
        WbSdk.install(context,authInfo);
    }
    /**
     * Stores callback, context and platform, then requests authorization through shareWeChat.
     */
    public void startShare(Context context, SharePlatform platform, ShareCallback callback) {
        shareCallback = callback;
        this.context = context;
        this.platform = platform;
        shareWeChat();
    }
    /**
     * Clearing imageUrl means shareWeiboMessage sends only the web page, while shareWeiboWithText
     * still attaches the non-null thumbnail.
     */
    public void shareWithBitmap(Context context,String url,
                                String title,Bitmap thumb,
                                String description,SharePlatform platform){

        this.context = context;

        this.description = description;
        this.title = title;
        this.url = url;

        thumbnail = thumb;
        imageUrl  = "";
        shareBySso(platform);
    }
    /**
     * The resource id is decoded into thumbnail before dispatch through the web path.
     */
    public void shareWithResource(Context context,String url,
                               String title,String text,int thumb,
                               String description, SharePlatform platform) {
        this.context = context;
        this.title = title;
        this.text  = text;

        this.description = description;
        this.url = url;
        shareWithResourceThumb(thumb,platform,text);
    }
    /**
     * Dispatch waits for the thumbnail; a short URL or one of the fixed URLs falls back to the
     * bundled logo.
     */
    public void shareWithImageUrl(Context context,String url,
                                  String title,String imageUrl,
                                  String description,SharePlatform platform) {

        this.context = context;
        this.title = title;

        this.imageUrl = imageUrl;
        this.description = description;
        this.url = url;
        loadThumbnailFromUrl(imageUrl,platform);
    }
    /**
     * WeChat results come back through this intent; wxApi then calls onReq or onResp on this
     * instance.
     */
    public void handleIntent(Intent data)
    {
        wxApi.handleIntent(data,ShareManager.this);
    }
    /**
     * The intent argument is not read; the message comes entirely from the stored fields.
     */
    public void shareWeiboMessage(Intent intent,WbShareHandler shareHandler )
    {

        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        if(shareType == 0) {
            weiboMessage.mediaObject = createWebpageObject();
            // Only a non-empty imageUrl adds an image object next to the web page.
            if (imageUrl != null && !imageUrl.equals("")) {
                ImageObject imageObject = createImageObjectFromThumb();
                weiboMessage.imageObject = imageObject;
            }
        }
        else
        {
            // Branch for any shareType other than 0: image only.
            ImageObject imageObject = createImageObject();
            weiboMessage.imageObject = imageObject;
        }
        shareHandler.shareMessage(weiboMessage,false);
    }
    /**
     * Reply to reportShare; a MessageCountEvent(0) is posted on the default EventBus whatever the
     * result holds.
     */
    @Override
    public void onResult(BaseResult<Object> result) {

        MessageCountEvent msg=new MessageCountEvent(0);
        EventBus.getDefault().post(msg);
    }
    /**
     * A null bean or an exception is logged and reported to shareCallback as a failure. Otherwise
     * the outcome arrives later in onResp.
     */
    public void payWeChat(PayWeChatBean payWeChatBean,ShareCallback callback)
    {
        shareCallback = callback;
        try {
            if (payWeChatBean != null) {
                // Each PayReq field is copied from the bean; the timestamp is turned into a
                // String.
                PayReq req = new PayReq();
                req.appId = payWeChatBean.getAppid();
                req.nonceStr = payWeChatBean.getNoncestr();
                req.packageValue = payWeChatBean.getmPackage();
                req.partnerId = payWeChatBean.getPartnerid();
                req.sign = payWeChatBean.getSign();
                req.prepayId = payWeChatBean.getPrepayid();
                req.timeStamp = String.valueOf(payWeChatBean.getTimestamp());
                Log.d("ThirdApi", "正常调起支付");
                wxApi.sendReq(req);


            } else {
                Log.d("ThirdApi", "服务器请求错误");
                shareCallback.onResultWithMessage("Weixin","");


            }
        } catch (Exception e) {
            Log.e("ThirdApi", "异常：" + e.getMessage());
            shareCallback.onResultWithMessage("Weixin","");

        }
    }
    /**
     * May stay null; each use checks for null before calling.
     */
    public void setShareResultListener(ShareResultListener listener) {
        this.shareListener = listener;
    }

    @Override
    public void onComplete() {

    }

    /**
     * Only cancel reports anything: onResultWithMessage("Weibo", "").
     */
    private class WeiboAuthListener implements WbAuthListener {
        @Override
        public void onSuccess(final Oauth2AccessToken oauth2AccessToken) {

        }

        @Override
        public void cancel() {
            shareCallback.onResultWithMessage("Weibo","");
        }

        @Override
        public void onFailure(WbConnectErrorMessage wbConnectErrorMessage) {

        }
    }

    /**
     * shareType 0 sends the text and link, plus an image when a thumbnail exists or, without one,
     * when imageUrl is non-empty; any other shareType sends only the image.
     */
    public void shareWeiboWithText(Intent intent, WbShareHandler shareHandler) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
        if(shareType == 0) {
            weiboMessage.textObject = createTextObject();
            if (thumbnail == null) {
                if (imageUrl != null && !imageUrl.equals("")) {
                    ImageObject imageObject = createImageObjectFromThumb();
                    weiboMessage.imageObject = imageObject;
                }
            } else {
                ImageObject imageObject = createImageObjectFromThumb();
                weiboMessage.imageObject = imageObject;
            }
        }
        else
        {
            ImageObject imageObject = createImageObject();
            weiboMessage.imageObject = imageObject;
        }
        shareHandler.shareMessage(weiboMessage,false);
    }

    /**
     * With no WeChat client a toast is shown and no callback fires.
     */
    public void checkAndShareWeChatAuth() {
        if(!wxApi.isWXAppInstalled())
        {
            Toast.makeText(context,"您的设备未安装微信客户端",Toast.LENGTH_SHORT).show();
            return;
        }
        // The response arrives in onResp as type 1, and its code is passed to
        // shareCallback.onResult.
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";

        req.state = "again_wx_login";
        wxApi.sendReq(req);
    }
    /**
     * The Weibo SDK reads the result intent and calls onWbShareSuccess, onWbShareCancel or
     * onWbShareFail on this instance.
     */
    public void handleWeiboResult(Intent intent, WbShareHandler shareHandler) {
        shareHandler.doResultIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Dispatches first on errCode, then on the response type.
     */
    @Override
    public void onResp(BaseResp resp) {

        int type = resp.getType();
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK: {
                switch (type)
                {
                    // The response is cast to SendAuth.Resp, and its code goes to
                    // shareCallback.onResult.
                    case 1:{
                        notifyAuthCode(((SendAuth.Resp) resp).code);
                        break;
                    }
                    // Counted as a completed share: the listener hears WEIXIN and the share is
                    // reported to the server.
                    case 2:{
                        if(shareListener != null)
                            shareListener.onShareResult(SharePlatform.WEIXIN);
                        reportShare();
                        break;
                    }
                    // Success of this type is reported as onResult("Weixin").
                    case 5:{
                        shareCallback.onResult("Weixin");
                        break;
                    }
                }
                break;
            }

            // An errCode of 5 is only logged.
            case 5:{
                Log.i("ThirdApi", "onResp: " + String.valueOf(resp.errCode));
                break;
            }

            // Only type 5 reports this error; other types ignore it.
            case BaseResp.ErrCode.ERR_COMM:{
                if(type == 5)
                    shareCallback.onResultWithMessage("Weixin","");
                break;
            }

            // For types other than 5 there is no break, so this falls into the cancel case.
            case BaseResp.ErrCode.ERR_AUTH_DENIED:{
                // For example, type 1 skips this block and falls into the cancel case, giving
                // onResultWithMessage("Weixin", "").
                if(type == 5) {
                    shareCallback.onResultWithMessage("Weixin","");
                    break;
                }
                //继续按取消处理
            }

            // Types 1, 2 and 5 report onResultWithMessage("Weixin", ""); other types and errCodes
            // not listed above are ignored.
            case BaseResp.ErrCode.ERR_USER_CANCEL:{
                if(type == 1 || type == 2 || type == 5) {
                    shareCallback.onResultWithMessage("Weixin", "");
                }
                break;
            }
        }
    }

    /**
     * Same outcome as a WeChat type 2 success: the listener hears WEIBO and the share is reported.
     */
    @Override
    public void onWbShareSuccess() {
        if(shareListener != null)
            shareListener.onShareResult(SharePlatform.WEIBO);
        reportShare();
    }

    /**
     * Only a toast is shown here; shareCallback is not called.
     */
    @Override
    public void onWbShareCancel() {
        //Toast一条 "取消分享" 字样
        Toast.makeText(context, "取消分享", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWbShareFail() {

    }

}
