/*
 * Builds a full-screen share popup over an Activity and sends the chosen content to WeChat as a
 * chat webpage card, a mini-program card, or a timeline post. The static share()/shareLittle()
 * helpers construct the board from a Bundle, show it centred on the decor view and then restyle
 * it. A tap on the wechat or wechat_circle buttons reaches onClick, which picks a sending method
 * from the Bundle flags and optionally reports the choice back. Each sending method dismisses the
 * board, builds a SendMessageToWX request, attaches a PNG thumbnail made by bmpToByteArray and
 * calls sendReq. The mini-program path first compresses a stored poster image with Luban and sends
 * from the compression callback.
 */
package com.zenvomex.agent.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvomex.agent.R;
import com.zenvomex.agent.jpush.Logger;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class CustomShareBoard extends PopupWindow implements View.OnClickListener {

    /**
     * Most of these keys name Bundle entries the constructor reads; TYPE through JOBID further
     * down name the rest.
     */
    public static final String SCREVIEW = "SCREVIEW";
    public static final String QQ_TITLE = "qq_title";
    public static final String QQZONE_TITLE = "qqzone_title";
    public static final String LITTLE_APPCATION_PATH = "little_appcation_path";
    public static final String LITTLEAPP_DEFAULT_IMG_RESID = "default_img_resid";
    public static final String VIEW_GONE = "VIEW_GONE";
    public static final String FRIEND_CIRCLE = "FRIEND_CIRCLE";
    public static final String FUNCTION = "function";
    private Activity mActivity;
    private String type;
    private String title;
    private String content;
    private String targetUrl;
    private String imageUrl;
    private String jobid;
    /**
     * Only the value 1 changes behaviour: the wechat button then sends a mini-program card instead
     * of a webpage card; -1 when the key is absent.
     */
    private int view_gone;
    /**
     * When 1, initView hides the ll_bg_wx_friend and ll_bg_qq_zone rows; -1 when the key is
     * absent.
     */
    private int function;

    /**
     * When non-empty, replaces title for the timeline share at the moment wechat_circle is tapped.
     */
    private String friend_circle;

    private String littleAppPath;
    private String qq_title;
    private String qqzone_title;
    /**
     * Drawable used for the mini-program thumbnail whenever the poster image is missing, fails to
     * decode or fails to compress.
     */
    private int littleAppdefaultResId;

    /**
     * Static, so it is shared by every board: the last shareLittle call sets the key that any
     * later mini-program share reads, even from a board opened through share().
     */
    private static String image_urlkey;
    /**
     * Set by shareLittle on its own board only, so boards opened through share() report to no one.
     */
    OnClickListener onFilterClickListener=null;
    public interface OnClickListener{
         void onClickType(String type);
    }
    public static final String TYPE = "type";
    public static final String OnShareResultListener = "OnShareResultListener";
    public static final String TITLE = "title";  //标题
    public static final String CONTENT = "content";  //内容
    public static final String TARGETURL = "targetUrl";  //跳转的targetUrl
    public static final String IMAGEURL = "imageUrl"; //分享显示的图片地址
    public static final String JOBID = "jobId"; //职位id

    /**
     * Edge in pixels of the square mini-program thumbnail; the webpage shares scale to 90 instead.
     */
    private static final int THUMB_SIZE = 150;

    private Button buttonCancle;

    public interface OnShareResultListener {
        void failure(String message);

        void success(int code);
    }

    /**
     * The context must be an Activity, since it is cast for its decor view; any other Context
     * throws ClassCastException here.
     */
    public static void share(Context context, Bundle bundle) {
        CustomShareBoard shareBoard = new CustomShareBoard(context, bundle);
        View mView = ((Activity) context).getWindow().getDecorView();
        shareBoard.showAtLocation(mView, Gravity.CENTER, 0, 0);
        // Tracking hook that mirrors the showAtLocation call above with the same arguments.
        VdsAgent.showAtLocation(shareBoard, mView, Gravity.CENTER, 0, 0);
        shareBoard.setAnimationStyle(R.style.popupAnimation);//设置动画
        shareBoard.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // The animation and white background are set after the window is already showing, so
        // update() is needed for them to take effect on the visible popup.
        shareBoard.update();
    }


    /**
     * @param image_url  小程序分享海报背景的key
     * @param clickListener  返回点击的号
     */
    public static void shareLittle(Context context, Bundle bundle, String image_url, OnClickListener clickListener) {
        // Same as share(), except that it also stores the poster key in a static field that
        // outlives this board, and gives this board the click listener.
        CustomShareBoard shareBoard = new CustomShareBoard(context, bundle);
        View mView = ((Activity) context).getWindow().getDecorView();
        shareBoard.showAtLocation(mView, Gravity.CENTER, 0, 0);
        VdsAgent.showAtLocation(shareBoard, mView, Gravity.CENTER, 0, 0);
        shareBoard.setAnimationStyle(R.style.popupAnimation);//设置动画
        shareBoard.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        image_urlkey =image_url;
        shareBoard.update();
        shareBoard.onFilterClickListener = clickListener;
    }

    /**
     * Missing string keys leave title, content, targetUrl, imageUrl, jobid and friend_circle null,
     * while the path and QQ titles default to an empty string. initView must run last because it
     * reads function.
     */
    public CustomShareBoard(Context context, Bundle bundle) {
        super(context);
        mActivity = (Activity) context;
        type = bundle.getString(TYPE);
        title = bundle.getString(TITLE);
        content = bundle.getString(CONTENT);
        targetUrl = bundle.getString(TARGETURL);
        imageUrl = bundle.getString(IMAGEURL);
        jobid = bundle.getString(JOBID);
        view_gone = bundle.getInt(VIEW_GONE, -1);
        function = bundle.getInt(FUNCTION, -1);
        friend_circle = bundle.getString(FRIEND_CIRCLE);

        littleAppPath = bundle.getString(LITTLE_APPCATION_PATH, "");
        qq_title = bundle.getString(QQ_TITLE, "");
        qqzone_title = bundle.getString(QQZONE_TITLE, "");

        // Falls back to R.mipmap.little_app_default when the caller supplies no resource id.
        littleAppdefaultResId = bundle.getInt(LITTLEAPP_DEFAULT_IMG_RESID, R.mipmap.little_app_default);
        initView(mActivity);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.custom_board, null);
        view.findViewById(R.id.wechat).setOnClickListener(this);
        view.findViewById(R.id.wechat_circle).setOnClickListener(this);
        view.findViewById(R.id.qq).setOnClickListener(this);
        view.findViewById(R.id.qzone).setOnClickListener(this);
        view.findViewById(R.id.sms).setOnClickListener(this);
        view.findViewById(R.id.get_money_rule).setOnClickListener(this);

        RelativeLayout rl = view.findViewById(R.id.share_board_rel);
        TextView tv = view.findViewById(R.id.get_money_);
        // Example: a Bundle with FUNCTION set to 1 shows the board without the two hidden rows;
        // any other value, including the default -1, shows both.
        if (function == 1) {
            view.findViewById(R.id.ll_bg_wx_friend).setVisibility(View.GONE);
            view.findViewById(R.id.ll_bg_qq_zone).setVisibility(View.GONE);
        }

        // rv_main is the outer layout, so a tap on the backdrop rather than a share button closes
        // the board.
        view.findViewById(R.id.rv_main).setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                CustomShareBoard.this.dismiss();
            }
        });
        setContentView(view);
        // 设置SelectPicPopupWindow弹出窗体的宽
        setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
        // Focusable is needed for the popup to receive the back key and outside touches; the
        // backgrounds set here and later in share() make those touches dismiss it.
        setFocusable(true);
        //设置点击popupwindow以外的空白区域点击有效
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
    }


    /**
     * Sends a WeChat mini-program card to a chat. The thumbnail comes from the poster found
     * through image_urlkey, compressed by Luban into the getPath() folder, or from
     * littleAppdefaultResId when there is no poster or compression fails. sendReq is called from
     * whichever of three branches runs, so the request goes out once per call; imgurl is not read.
     */
    public void shareLitttleApple(Context mContext, String targeturl, String text, String title, String imgurl, String littleAppPath) {
        try {
            // The last argument asks the SDK to check the WeChat app signature.
            IWXAPI finalWeixin = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);


            // Returns with a toast and leaves the board open when WeChat is absent.
            if (!finalWeixin.isWXAppInstalled()) {
                Toast mToast = Toast.makeText(mContext, "您尚未安装微信", Toast.LENGTH_SHORT);
                mToast.show();
                VdsAgent.showToast(mToast);
                return;
            }
            // Registration must happen before sendReq or WeChat does not accept the request.
            finalWeixin.registerApp("YOUR_WECHAT_APP_ID");

            // The board closes before the thumbnail is ready, so the asynchronous compression can
            // still be running after dismissal.
            CustomShareBoard.this.dismiss();
            WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
            miniProgramObj.webpageUrl = targeturl; // 兼容低版本的网页链接
            miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
            miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
            miniProgramObj.path = littleAppPath; //小程序页面路径
            WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
            msg.title = title; // 小程序消息title
            msg.description = text; // 小程序消息desc

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // The current time in milliseconds gives each request a distinct transaction id, which
            // WeChat echoes back in its response.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;  // 目前支持会话

            // image_urlkey is null if shareLittle was never called; the default thumbnail is used.
            Log.i("========image_url old", "==" + image_urlkey);
            // The key stored by shareLittle is resolved through AbSharedUtil to a file path; an
            // empty result takes the else branch with the default thumbnail.
            String image_url = AbSharedUtil.getString(image_urlkey);
            Log.i("========image_url", "==" + new File(image_url));
            if (!StringUtils.isEmpty(image_url)) {
                // ignoreBy(100) leaves files under 100 KB uncompressed, and the output goes into
                // the folder created by getPath().
                Luban.with(mContext).load(image_url).ignoreBy(100).setTargetDir(getPath()).filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false skips compression for empty paths and GIF files, matched
                        // case-insensitively, e.g. "poster.GIF".
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                        .setCompressListener(new OnCompressListener() { //设置回调

                            @Override
                            public void onStart() {
                            }

                            @Override
                            public void onSuccess(File file) {
                                // 压缩成功后调用，返回压缩后的图片文件

                                Log.i("========", "kevin==" + file.getPath());
                                // The compressed file is decoded first, with the default drawable
                                // as fallback, then scaled to 150×150 and recycled once converted
                                // to bytes.
                                Bitmap thumb = null;
                                Bitmap bmp = AbImageUtil.getBitmap(file);
                                if (bmp == null) {
                                    bmp = BitmapFactory.decodeResource(mActivity.getResources(), littleAppdefaultResId);
                                }
                                if (bmp != null) {
                                    thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                                }
                                if (thumb != null) {
                                    byte[] thumbByte = bmpToByteArray(thumb, true);
                                    msg.thumbData = thumbByte;
                                }

                                // Sent even when no thumbnail could be built, in which case
                                // msg.thumbData stays unset.
                                boolean isReq = finalWeixin.sendReq(req);
                                Log.v("TAG", "kevin isReq==" + isReq);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // 当压缩过程出现问题时调用

                                Bitmap thumb = null;
                                // On compression failure the poster is not used at all; only the
                                // default drawable can supply the thumbnail.
                                Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), littleAppdefaultResId);
                                if (bmp != null) {
                                    thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                                }
                                if (thumb != null) {
                                    byte[] thumbByte = bmpToByteArray(thumb, true);
                                    msg.thumbData = thumbByte;
                                }

                                boolean isReq = finalWeixin.sendReq(req);
                                Log.v("TAG", "kevin onError isReq==" + isReq);
                            }
                        }).launch();
            } else {

                // No poster path: same thumbnail construction as the onError branch, done
                // synchronously.
                Bitmap thumb = null;
                Bitmap bmp = BitmapFactory.decodeResource(mActivity.getResources(), littleAppdefaultResId);
                if (bmp != null) {
                    thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE, true);
                }
                if (thumb != null) {
                    byte[] thumbByte = bmpToByteArray(thumb, true);
                    msg.thumbData = thumbByte;
                }

                boolean isReq = finalWeixin.sendReq(req);
                Log.v("TAG", "kevin else isReq==" + isReq);
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 分享给微信好友
     */
    public void shareToWeiXinFriends(Context mContext, String targeturl, String text, String title, String imgurl) {
        try {
            IWXAPI finalWeixin = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);

            if (!finalWeixin.isWXAppInstalled()) {
                Toast mToast = Toast.makeText(mContext, "您尚未安装微信", Toast.LENGTH_SHORT);
                mToast.show();
                VdsAgent.showToast(mToast);
                return;
            }

            // Registration must precede sendReq.
            finalWeixin.registerApp("YOUR_WECHAT_APP_ID");
            CustomShareBoard.this.dismiss();
            WXWebpageObject webpage = new WXWebpageObject(targeturl);
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description = text;

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;// 目前支持会话
            new DownloadImage(new getSucess() {
                @Override
                public void sucess(Bitmap bitmap) {
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                    byte[] thumbByte = bmpToByteArray(thumb, false);
                    msg.thumbData = thumbByte;
                    finalWeixin.sendReq(req);
                }

                @Override
                public void failue() {
                    Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                    byte[] thumbByte = bmpToByteArray(thumb, false);
                    msg.thumbData = thumbByte;
                    finalWeixin.sendReq(req);
                }
            });
            // The launcher icon is scaled to 90×90 and converted without recycling, since
            // needRecycle is false.
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
            byte[] thumbByte = bmpToByteArray(thumb, false);
            msg.thumbData = thumbByte;
            finalWeixin.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享到微信朋友圈
     */
    public void shareToWeiXinCircle(Context mContext, String targeturl, String text, String title, String imgurl) {
        try {
            IWXAPI finalWeixin = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID", true);

            if (!finalWeixin.isWXAppInstalled()) {
                Toast mToast = Toast.makeText(mContext, "您尚未安装微信", Toast.LENGTH_SHORT);
                mToast.show();
                VdsAgent.showToast(mToast);
                return;
            }

            finalWeixin.registerApp("YOUR_WECHAT_APP_ID");
            CustomShareBoard.this.dismiss();
            WXWebpageObject webpage = new WXWebpageObject(targeturl);
            WXTextObject textObj = new WXTextObject();
            textObj.text = text;
            final WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webpage;
            msg.title = title;
            msg.description = text;

            final SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            // WXSceneTimeline posts to the user's moments instead of a conversation.
            req.scene = SendMessageToWX.Req.WXSceneTimeline;// 分享到朋友圈
            new DownloadImage(new getSucess() {
                @Override
                public void sucess(Bitmap bitmap) {
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                    byte[] thumbByte = bmpToByteArray(thumb, false);
                    msg.thumbData = thumbByte;
                    finalWeixin.sendReq(req);
                }

                @Override
                public void failue() {
                    Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
                    Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
                    byte[] thumbByte = bmpToByteArray(thumb, false);
                    msg.thumbData = thumbByte;
                    finalWeixin.sendReq(req);
                }
            });

            // Builds the same 90×90 launcher-icon thumbnail as the chat share before sending.
            Bitmap bitmap = BitmapFactory.decodeResource(mActivity.getResources(), R.mipmap.ic_launcher);
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 90, 90, true);
            byte[] thumbByte = bmpToByteArray(thumb, false);
            msg.thumbData = thumbByte;
            finalWeixin.sendReq(req);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the two WeChat button ids are handled; the other buttons wired in initView match no
     * case and do nothing beyond the tracking call.
     */
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.wechat:
                // Repeated taps that CommonUtils reports as too fast are ignored, which keeps one
                // tap from sending two requests.
                if (!CommonUtils.isFastDoubleClick()){
                    Logger.d("wechat","targetUrl=" + targetUrl+"/n content="+content+"/n imageUrl="+imageUrl+"/n jobid="+jobid);
                    // view_gone decides the card type: 1 sends a mini-program card, any other
                    // value a webpage card.
                    if (view_gone == 1) {
                        //小程序分享
                        shareLitttleApple(mActivity, targetUrl, content, title, imageUrl, littleAppPath);
                    } else {
                        shareToWeiXinFriends(mActivity, targetUrl, content, title, imageUrl);
                    }
                    // Reports "2" for the chat button; only boards opened through shareLittle have
                    // a listener.
                    if (onFilterClickListener!=null)
                        onFilterClickListener.onClickType("2");
                }
                break;
            case R.id.wechat_circle:
                if (!CommonUtils.isFastDoubleClick()){
                    // Overwrites the title field itself, so the friend_circle text stays as this
                    // board's title afterwards.
                    if (!TextUtils.isEmpty(friend_circle)) {
                        title = friend_circle;
                    }
                    shareToWeiXinCircle(mActivity, targetUrl, content, title, imageUrl);
                    // Reports "1" for the timeline button.
                    if (onFilterClickListener!=null)
                        onFilterClickListener.onClickType("1");
                }
                break;
        }
    }


    /**
     * Encodes the bitmap as PNG and returns the bytes. Because PNG is lossless the quality value
     * 100 has no effect on size. With needRecycle true the bitmap is recycled, so callers must not
     * draw it afterwards.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling is safe only here, after compress has already written every pixel into output.
        if (needRecycle) {
            bmp.recycle();
        }

        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect; the bytes were already copied into
            // result.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }


    /**
     * Downloads one image URL on a background thread and hands the decoded bitmap to a getSucess
     * callback on the main thread.
     */
    class DownloadImage extends AsyncTask<String, Void, Bitmap> {
        getSucess getSucess;

        public DownloadImage(CustomShareBoard.getSucess getSucess) {
            this.getSucess = getSucess;
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A null bitmap, meaning a download or decode failure, goes to failue() instead of
            // sucess().
            if (bitmap != null && getSucess != null) {
                getSucess.sucess(bitmap);
            } else {
                getSucess.failue();
            }
        }

        @Override
        protected Bitmap doInBackground(String... url) {
            return getBitmapStream(url[0]);
        }

        /**
         * Returns a bitmap downsampled to roughly 200×100, or null on any exception. Two GET
         * requests are made: the first stream is read only for the image bounds, and the second is
         * decoded with the computed sample size.
         */
        public Bitmap getBitmapStream(String url) {
            HttpGet httpRequest = new HttpGet(url);
            try {
                HttpClient httpclient = new DefaultHttpClient();
                HttpResponse response = httpclient.execute(httpRequest);
                HttpEntity entity = response.getEntity();
                InputStream is = entity.getContent();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeStream returns no bitmap and only fills
                // outWidth and outHeight; on failure both are -1, which gives a sample size of 1.
                BitmapFactory.decodeStream(is, null, options);
                options.inSampleSize = calculateInSampleSize(options, 200, 100);
                // 读取图片内容
                options.inJustDecodeBounds = false;

                // The first stream has been consumed by the bounds decode, so the image is fetched
                // again to decode the pixels.
                HttpResponse httpResponse = httpclient.execute(httpRequest);
                HttpEntity entitys = httpResponse.getEntity();
                InputStream iss = entitys.getContent();

                return BitmapFactory.decodeStream(iss, null, options);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        /**
         * Picks a power-of-two divisor from half the source size. Example: a 1000×800 image with
         * target 200×100 gives halves 500 and 400. The loop passes at 1 (500>200, 400>100) and at
         * 2 (250>200, 200>100), then stops at 4 (125 is not above 200), so it returns 4 and the
         * decode is 250×200.
         */
        public int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
            int inSampleSize = 1;
            // 源图片的高度和宽度
            final int height = options.outHeight;
            final int width = options.outWidth;
            if (height > reqHeight || width > reqWidth) {
                final int heightRatio = height / 2;
                final int widthRatio = width / 2;
                // inSampleSize 取2的次方，每次翻倍直到缩放后的尺寸不再同时大于目标宽高
                while ((heightRatio / inSampleSize) > reqHeight
                        && (widthRatio / inSampleSize) > reqWidth) {
                    inSampleSize *= 2;
                }
            }
            return inSampleSize;
        }
    }

    /**
     * Callback for DownloadImage: sucess receives a non-null bitmap, failue is called otherwise.
     */
    public interface getSucess {
        void sucess(Bitmap bitmap);

        void failue();
    }

    /**
     * Returns a cache folder under external storage, creating it if needed. mkdirs returns false
     * when the folder already exists; that result is not checked, so the path is returned either
     * way.
     */
    private String getPath() {

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/banmaagent/img/Cache/";


        File file = new File(path);
        file.mkdirs();// 如果没有这个文件夹，就创建

        return path;
    }
}
