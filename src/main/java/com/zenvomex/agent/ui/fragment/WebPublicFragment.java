/*
 * Hosts a WebView whose address comes from a PublicModle passed in the arguments, and bridges that
 * page to native features. initWebView sets up the page: its chrome client routes file-input
 * requests to a camera, video or file picker, and a Contact object is exposed to page scripts as
 * "control". Picker results come back through onActivityResult, which answers whichever upload
 * callback is pending and then clears it; answerNoFile clears both callbacks when a picker cannot
 * run. Share requests from the page fill a Bundle, start an image download service and open
 * CustomShareBoard. The place picked on the board is stored in type, and later event-bus callbacks
 * report the share to the presenter through sendShare.
 */
package com.zenvomex.agent.ui.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.ShareContract;
import com.zenvomex.agent.data.AgentCenterShareModel;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.data.RefreshUrl;
import com.zenvomex.agent.data.ShareBean;
import com.zenvomex.agent.data.WxShareType;
import com.zenvomex.agent.presenter.ShsrePresenter;
import com.zenvomex.agent.service.WeixinImageDownServer;
import com.zenvomex.agent.ui.activity.HomeHuiPaiPageActivity;
import com.zenvomex.agent.ui.activity.LoginActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.CustomShareBoard;
import com.zenvomex.agent.util.DonwloadSaveImg;
import com.zenvomex.agent.util.FileUtils;
import com.zenvomex.agent.util.MyApplication;
import com.zenvomex.agent.util.StringUtils;
import com.google.gson.Gson;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * 公共webview
 */

public class WebPublicFragment extends BaseMvpFragment<ShsrePresenter> implements ShareContract.View, CustomShareBoard.OnClickListener {

    /**
     * These four fields are filled by the generated view binder and set to null again on unbind.
     */
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.pushPrograssBar)
    ProgressBar mPushPrograssBar;
    @Bind(R.id.web_public)
    WebView mWebPublic;
    @Bind(R.id.rl_back)
    RelativeLayout rlBack;

    /**
     * Set in onLazyInitView. sendShare reads its URL, so the model must be loaded before any share
     * is reported.
     */
    private PublicModle mPublicModle;


    /**
     * sharelittleUrl and shareMUrl are written by toShare and by agentCenterToShare. sendShare
     * picks one of them according to the share place.
     */
    private String sharelittleUrl;
    private String shareMUrl;
    /**
     * Set to "2" by JobDetailToShare and to "1" by agentCenterToShare. wxShareRefresh sends it as
     * shareType.
     */
    String SourceType;

    /**
     * Created in onLazyInitView. takePicture and recordVideo create it again if it is null, but
     * callPhone uses it directly.
     */
    private RxPermissions rxPermissions;

    @Override
    public void refreshShareStatus(ShareBean shareBean) {

    }

    @Override
    public void showToast(String msg) {

    }


    /**
     * Called back by CustomShareBoard with the chosen place. wxShareRefresh later passes that
     * value to sendShare as sharePlace.
     */
    @Override
    public void onClickType(String type) {
        this.type = type;
    }

    /**
     * The bundle is expected to carry a serialized PublicModle under the key "serializable";
     * onLazyInitView reads it there.
     */
    public static WebPublicFragment newInstance(Bundle bundle) {
        WebPublicFragment fragment = new WebPublicFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_webpublic;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Created before the page loads, because the page's callPhone bridge uses this instance
        // without a null check.
        rxPermissions = new RxPermissions(_mActivity);
        mPublicModle = (PublicModle) getArguments().getSerializable("serializable");
        // Without a model the screen closes at once. The WebView is never configured and nothing
        // is loaded.
        if (mPublicModle == null) {
            _mActivity.onBackPressed();
            return;
        }
        initWebView();
        Log.d("url======", mPublicModle.getmUrl());
        mWebPublic.loadUrl(mPublicModle.getmUrl());
        VdsAgent.loadUrl(mWebPublic, mPublicModle.getmUrl());
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // A second tap that comes too soon after the first is ignored.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rl_back:

                // Back steps through the WebView's history first and leaves the screen only when
                // there is no page to return to. onBackPressedSupport applies the same rule to the
                // system back key.
                if (mWebPublic.canGoBack()) {
                    mWebPublic.goBack();
                } else {
                    _mActivity.onBackPressed();

                }
                break;
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        WebSettings settings = mWebPublic.getSettings();
        settings.setAllowFileAccess(true);
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setSupportZoom(false);//设置不能放大缩小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);//设置网页在加载的时候随窗口调整大小
        settings.setUseWideViewPort(true);//将图片调整到适合webView的大小
        //设置支持JS
        settings.setJavaScriptEnabled(true);
        settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);//中等密度
        settings.setBuiltInZoomControls(true); //设置显示缩放按钮
        settings.setDefaultFontSize(20);
        mWebPublic.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染的优先级
        mWebPublic.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  //不使用缓存，只从网络获取数据
        mWebPublic.getSettings().setDomStorageEnabled(true);//DOM Storage
        mWebPublic.getSettings().setPluginState(WebSettings.PluginState.ON);//开启插件支持
        mWebPublic.getSettings().setDatabaseEnabled(true);   //开启 database storage API 功能
        mWebPublic.setOverScrollMode(View.OVER_SCROLL_NEVER);//取消滚动白边
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0之后https和http的在webView中的处理被分开了，5.0之后默认不允许加载http与https混合内容；兼容模式只放行图片等被动内容，不放行http脚本
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebPublic.setWebViewClient(new WebViewClient() {

            // Returning the default result, which is false, keeps every navigation inside this
            // WebView instead of handing it to another app.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                //消息的拦截,只在7.0(API 24)及以上系统调用
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d("asdf", url);
            }
        });


        WebChromeClient chromeClient = new WebChromeClient() {

            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // Saved so that onActivityResult or answerNoFile can answer it later. The page's
                // file input stays busy until one of them calls onReceiveValue.
                mUploadCallbackAboveL = filePathCallback;
                String acceptType="";
                String[] acceptTypes = fileChooserParams.getAcceptTypes();
                if (acceptTypes != null && acceptTypes.length > 0) {
                     acceptType = acceptTypes[0];
                }

                if (TextUtils.equals(acceptType,"image/*")){
                    takePicture();
                }else if (TextUtils.equals(acceptType,"video/*")){
                    recordVideo();
                }else {
                    // The platform builds this picker intent from the page's parameters. Its
                    // result comes back under OTHERTYPECHOOSER_RESULTCODE and is handled in the
                    // second branch of onActivityResult.
                    Intent intent= fileChooserParams.createIntent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try{
                        startActivityForResult(intent, OTHERTYPECHOOSER_RESULTCODE);
                    }catch (Exception e){
                        e.printStackTrace();
                        answerNoFile();
                    }
                }
                // Returning true tells the WebView that this code will invoke filePathCallback,
                // including on the failure paths that go through answerNoFile.
                return true;
            }


            // The openFileChooser overloads carry no @Override and run only if the WebView calls
            // them by name. They fill mUploadMessage, the single-Uri callback, rather than the
            // array callback.
            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                mUploadMessage = valueCallback;

                //take picture
                takePicture();
            }

            // Unlike onShowFileChooser, any type other than image or video opens openFolder
            // instead of a platform-built intent.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
                Log.v("TAG", "mira acceptType==" + acceptType);
                mUploadMessage = valueCallback;
                if (TextUtils.equals(acceptType,"image/*")){
                    takePicture();
                }else if (TextUtils.equals(acceptType,"video/*")){
                    recordVideo();
                }else {
                    openFolder();
                }

            }

            // The capture argument is only logged; the choice depends on acceptType alone.
            public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
                Log.v("TAG", "mira acceptType==" + acceptType + "  capture==" + capture);
                mUploadMessage = valueCallback;
                if (TextUtils.equals(acceptType,"image/*")){
                    takePicture();
                }else if (TextUtils.equals(acceptType,"video/*")){
                    recordVideo();
                }else {
                    openFolder();
                }
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                VdsAgent.onProgressChangedStart(view, newProgress);
                super.onProgressChanged(view, newProgress);
                VdsAgent.onProgressChangedEnd(view, newProgress);

            }
        };
        mWebPublic.setWebChromeClient(chromeClient);
        VdsAgent.setWebChromeClient(mWebPublic, chromeClient);

        // Page scripts reach the Contact methods as window.control.<name>(...). Only methods
        // marked @JavascriptInterface are visible to them.
        mWebPublic.addJavascriptInterface(new Contact(), "control");

    }

    /**
     * Offers files of any MIME type. The result arrives under OPENFILE_REQUEST; if no app can
     * handle the intent, the pending callback is answered with no file.
     */
    private void openFolder() {

        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setType("*/*");
        try {

            startActivityForResult(i, OPENFILE_REQUEST);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
            answerNoFile();
        }
    }

    /**
     * 拍照
     */
    //开启拍照相关Intent
    private void takePicture() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(_mActivity);
        }
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // If the camera permission is refused, the page still gets an answer, with
                        // no file.
                        if (aBoolean) {
                            // Photos go to a folder named after the package, inside the public
                            // Pictures directory, which is created if it is missing.
                            File imageStorageDir = new File(
                                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                                    , "com.zenvomex.agent");


                            if (!imageStorageDir.exists()) {
                                imageStorageDir.mkdirs();
                            }
                            // The file name is "IMG_" followed by the current time in milliseconds
                            // and ".jpg", so each capture gets a new file.
                            File file = new File(imageStorageDir + File.separator + "IMG_"
                                    + String.valueOf(System.currentTimeMillis())
                                    + ".jpg");
                            // Kept in a field because a camera app that writes to EXTRA_OUTPUT may
                            // return no data. onActivityResult then falls back to this Uri.
                            imageUri = Uri.fromFile(file);

                            final List<Intent> cameraIntents = new ArrayList<>();
                            final Intent captureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                            final PackageManager packageManager = WebPublicFragment.this._mActivity.getPackageManager();
                            // One explicit intent is built per installed camera app, each told to
                            // write to imageUri. These are added as extra choices beside the
                            // gallery picker in a single chooser. If no camera app is installed,
                            // only the gallery remains.
                            final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
                            Log.v("TAG", "mira listCam==" + listCam + "  listCam.size==" + listCam.size());
                            for (ResolveInfo res : listCam) {
                                final String packageName = res.activityInfo.packageName;
                                final Intent intent = new Intent(captureIntent);
                                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                                intent.setPackage(packageName);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                                cameraIntents.add(intent);
                            }

                            final Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
                            galleryIntent.addCategory(Intent.CATEGORY_OPENABLE);
                            galleryIntent.setType("image/*");


                            final Intent chooserIntent = Intent.createChooser(galleryIntent, "请选择图片来源");
                            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));

                            // The answer comes back under FILECHOOSER_RESULTCODE, whether the user
                            // picked the camera or the gallery.
                            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
                        } else {
                            answerNoFile();
                        }
                    }
                });


    }


    private void recordVideo() {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(_mActivity);
        }
        rxPermissions
                .request(Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // 3. 录制视频
                            // 3.1 指定意图
                            Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            // 3.2 指定视频的质量  0 1 (0--- 1)
                            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 1);
                            // 3.3 调用actityvity启动
                            try {
                                // No EXTRA_OUTPUT is given, so the recorder returns the video's
                                // Uri in the result intent's data. The VIDEO_REQUEST branch passes
                                // that Uri on to the page.
                                WebPublicFragment.this.startActivityForResult(intent, VIDEO_REQUEST);
                            } catch (Exception e) {
                                e.printStackTrace();
                                ToastUtil("打开视频录制失败！");
                                answerNoFile();
                            }
                        } else {
                            answerNoFile();
                        }
                    }
                });

    }

    /**
     * The WebView calls these bridge methods on a thread other than the main one. callPhone
     * therefore posts its work to the UI thread before it uses rxPermissions.
     */
    private final class Contact {


        /**
         * 跳转到HomeHuiPaiPageActivity
         */
        @JavascriptInterface
        public void toHomePost() {
            Intent intent = new Intent(_mActivity, HomeHuiPaiPageActivity.class);
            intent.putExtra("positionCode", 1009024);
            startActivity(intent);
        }

        /**
         * 登录界面
         */

        @JavascriptInterface
        public void toLogin() {
            // toLogin and toLoginin open the login screen with the same bundle, so the page can
            // call either name.
            Bundle mBundle = new Bundle();
            mBundle.putInt("index", 100000);
            LoginActivity.newInstance(_mActivity, mBundle);
        }

        /**
         * 登录界面
         */
        @JavascriptInterface
        public void toLoginin() {
            Bundle mBundle = new Bundle();
            mBundle.putInt("index", 100000);
            LoginActivity.newInstance(_mActivity, mBundle);
        }

        /**
         * 关闭当前页面
         */
        @JavascriptInterface
        public void goBack() {
            _mActivity.onBackPressed();
        }

        /**
         * 保存海报
         *
         * @param url 海报地址
         */
        @JavascriptInterface
        @SuppressLint("CheckResult")
        public void saveHaibao(String url) {
            Log.d("url=====haibao", url);
            // A null url is ignored. Any exception raised while downloading becomes a toast
            // instead of reaching the page.
            if (url != null)
                try {
                    DonwloadSaveImg.donwloadImg(_mActivity, url);
                } catch (Exception e) {
                    ToastUtil("保存失败，请打开权限");
                }
        }

        @JavascriptInterface
        public void JobDetailToShare(String nameStr, String salary, String company, String describe, String Img, String number, String Id, String pathUrl, String webUrl) {

            // Set before toShare, so the later share report carries source type "2".
            SourceType="2";
            toShare(nameStr, salary, company, describe, Img, number, Id, pathUrl, webUrl);

        }

        /**
         * Calls with only three arguments are accepted and do nothing.
         */
        @JavascriptInterface
        public void JobDetailToShare(String nameStr, String describe, String Img) {

        }

        /**
         * 拨打电话
         */
        @JavascriptInterface
        public void callPhone(final String phone) {
            // An empty number does nothing. ACTION_DIAL only fills in the dialer; the user still
            // places the call, and a refused permission also does nothing.
            if (!TextUtils.isEmpty(phone)) {
                _mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        rxPermissions.request(Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    Uri data = Uri.parse("tel:" + phone);
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        });

                    }
                });

            }

        }


        @JavascriptInterface
        public void saveImg(String path) {
            ToastUtil("暂未" + path);
        }

        /**
         * 代理中心点击分享按钮
         */
        @JavascriptInterface
        public void agentCenterToShare(String object) {
            SourceType="1";
            Log.v("TAG", "mira object==" + object);
            // The argument must be JSON that matches AgentCenterShareModel. A parse failure or any
            // later exception is caught and logged, and the share board is not shown.
            try {
                Gson gson = new Gson();
                AgentCenterShareModel agentCenterShareModel = gson.fromJson(object, AgentCenterShareModel.class);
                //先保存图片，在分享
                Intent intent = new Intent(_mActivity, WeixinImageDownServer.class);
                intent.putExtra("imagedownUrl", agentCenterShareModel.getHeadImg());
                intent.putExtra("imagePathKey", "AgentHome_share");
                intent.putExtra("defaultResId", R.mipmap.ic_launcher);
                _mActivity.startService(intent);

                Bundle bundle = new Bundle();
                bundle.putString("targetUrl", agentCenterShareModel.getWebUrl());
                // The helped-people count defaults to "0" when the model's value is empty, so the
                // text then reads "累计协助0人".
                String number = "0";
                if (!StringUtils.isEmpty(agentCenterShareModel.getPeopleNum())) {
                    number = agentCenterShareModel.getPeopleNum();
                }
                bundle.putString("content", "刚发布新职位，工资" + agentCenterShareModel.getMoney() +
                        "元/月以上。累计协助" + number + "人通过面试，好评" + agentCenterShareModel.getGrade() + "分" + "，专业，靠谱");
                bundle.putString("imageUrl", agentCenterShareModel.getHeadImg());
                bundle.putString("FRIEND_CIRCLE", "星河人才-" + agentCenterShareModel.getName() + ","
                        + "刚发布新职位，工资" + agentCenterShareModel.getMoney()
                        + "元/月以上。累计协助" + number + "人通过面试，好评"
                        + agentCenterShareModel.getGrade() + "分"
                        + "，专业，靠谱");

                bundle.putString("type", "2");
                bundle.putString("little_appcation_path", agentCenterShareModel.getPathUrl());
                bundle.putInt("VIEW_GONE", 1);
                bundle.putString("title", "星河人才-" + agentCenterShareModel.getName() + ","
                        + "刚发布新职位，工资" + agentCenterShareModel.getMoney()
                        + "元/月以上。累计协助" + number + "人通过面试，好评"
                        + agentCenterShareModel.getGrade() + "分"
                        + "，专业，靠谱");
                bundle.putInt("default_img_resid", R.mipmap.ic_launcher);
                AbSharedUtil.getString("AgentHome_share");
                CustomShareBoard.shareLittle(_mActivity, bundle, "AgentHome_share", WebPublicFragment.this);
                // Kept so that sendShare can report the URL that matches the place chosen on the
                // board.
                WebPublicFragment.this.sharelittleUrl = agentCenterShareModel.getPathUrl();
                WebPublicFragment.this.shareMUrl = agentCenterShareModel.getWebUrl();
                // Registers mToShareIndex; wxShareRefresh acts only on WxShareType events that
                // carry this same index.
                MyApplication.setOtherIndex(mToShareIndex);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * A fixed tag for this screen's shares, compared in wxShareRefresh against the index carried
     * by incoming WxShareType events.
     */
    private int mToShareIndex = 65002;


    public void toShare(String nameStr, String salary, String company, String describe, String Img, String number,
                        String id, String pathUrl, String webUrl) {
        // These URLs are stored before the board opens, so sendShare can read them when the share
        // is confirmed.
        sharelittleUrl = pathUrl;
        shareMUrl = webUrl;
        Log.i("start", System.currentTimeMillis() + "");
        // With an image URL, the service downloads it after this method returns. Without one, the
        // default picture is written to a file right away and its path is stored under
        // "weixin_FILE_PATH", the key shareLittle receives.
        if (Img != null) {
            //开启服务异步下载图片
            Intent intent = new Intent(_mActivity, WeixinImageDownServer.class);
            intent.putExtra("imagedownUrl", Img);
            intent.putExtra("imagePathKey", "weixin_FILE_PATH");
            intent.putExtra("defaultResId", R.mipmap.little_app_default);
            _mActivity.startService(intent);
        } else {
            File file = FileUtils.getFile(BitmapFactory.decodeResource(_mActivity.getResources(), R.mipmap.little_app_default));
            AbSharedUtil.putString(_mActivity, "weixin_FILE_PATH", file.getAbsolutePath());
        }
        Log.i("end", System.currentTimeMillis() + "");
        Bundle bundle = new Bundle();
        StringBuffer stringBuffer = new StringBuffer();
        if (StringUtils.isEmpty(describe)) {
            describe = "";
        }
        // A present salary is wrapped in text and commas. For example, nameStr "X", salary "5000"
        // and describe "Y" give the title "急招X,综合薪资:工资5000元/月以上,Y". A null salary adds nothing.
        if (salary != null) {
            if (salary != null) {
                salary = ",综合薪资:工资" + salary + "元/月以上,";
            }
        } else {
            salary = "";
        }
        bundle.putString("targetUrl", shareMUrl);
        bundle.putString("content", salary + describe);
        bundle.putString("FRIEND_CIRCLE", "急招" + nameStr + salary + describe);
        bundle.putString("title", "急招" + nameStr + salary + describe);
        bundle.putString("type", "2");
        bundle.putString("little_appcation_path", sharelittleUrl);
        bundle.putInt("VIEW_GONE", 1);
        bundle.putInt("default_img_resid", R.mipmap.little_app_default);
        AbSharedUtil.getString("weixin_FILE_PATH");

        CustomShareBoard.shareLittle(_mActivity, bundle, "weixin_FILE_PATH", this);
        MyApplication.setOtherIndex(mToShareIndex);
    }

    /**
     * The share place last reported by onClickType. It stays null until the board reports a click.
     */
    String type;

    /**
     * 分享
     *
     * @param sharePlace
     */
    public void sendShare(String sharePlace, String sourceType) {
        // The URL is chosen by place: "2" uses sharelittleUrl, "1" uses shareMUrl, any other
        // non-empty value sends "", and an empty place keeps the page URL. For example, wxHB
        // passes "" and so reports the page URL with shareType "3".
        String url = mPublicModle.getmUrl();
        if (!StringUtils.isEmpty(sharePlace)) {
            if (sharePlace.equals("2")) {
                //小程序
                url = sharelittleUrl;
            } else if (sharePlace.equals("1")) {
                //朋友圈
                url = shareMUrl;
            } else {
                //其他 例如保存海报
                url = "";
            }
        }
        Map<String, String> params = new HashMap<>();
        params.put("shareUrl", url);
        // The agent id and token are read from stored preferences on every call.
        params.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        params.put("token", AbSharedUtil.getString(_mActivity, "token"));
        params.put("shareType", sourceType);
        params.put("sharePlace", sharePlace);
        // getPresenter returns a new ShsrePresenter on each call, so each report goes through a
        // fresh presenter.
        getPresenter().shareInfo(params);
    }

    @Override
    public boolean onBackPressedSupport() {


        // If the WebView consumes the back press by stepping back in its history, the activity
        // does not handle it.
        if (mWebPublic.canGoBack()) {
            mWebPublic.goBack();
            return true;
        } else {
            return super.onBackPressedSupport();
        }


    }

    @Subscribe
    public void wxShareRefresh(WxShareType wxShareType) {
        // Events carrying another index are ignored, and repeats that arrive too close together
        // are dropped by the double-click check.
        if (wxShareType.getIndex() == mToShareIndex) {
            Log.d("TAG", "微信分享回调ok");
            if (!CommonUtils.isFastDoubleClick()) {
                sendShare(type, SourceType);
            }
        }
    }


    /**
     * 微信分红
     *
     * @param url
     */
    @Subscribe
    public void wxHB(RefreshUrl url) {


        // Only events with this exact value trigger a report. The report uses an empty place, so
        // the page URL is sent with shareType "3".
        if (url.getmValue() == 789456) {


            if (!CommonUtils.isFastDoubleClick()) {
                sendShare("", "3");

            }
        }


    }


    private static final int REQUEST_CAMERA_PERMISSION = 12603;
    private static final int REQUEST_VIDEO_PERMISSION = 12604;
    /**
     * Code 1011 is handled by the first branch of onActivityResult; codes 1013, 1014 and 1015
     * share the second branch.
     */
    private static final int FILECHOOSER_RESULTCODE = 1011;
    private static final int VIDEO_REQUEST = 1014;
    private static final int OTHERTYPECHOOSER_RESULTCODE = 1013;
    private static final int OPENFILE_REQUEST = 1015;
    /**
     * mUploadMessage takes a single Uri and is filled by the openFileChooser overloads.
     * mUploadCallbackAboveL takes an array and is filled by onShowFileChooser. Whichever is
     * answered is cleared straight away.
     */
    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    private Uri imageUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == FILECHOOSER_RESULTCODE) {
            // With no callback pending, the result is ignored.
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            // The result is null when the user cancels or when no intent comes back.
            Uri result = intent == null || resultCode != _mActivity.RESULT_OK ? null : intent.getData();

            // The array callback is checked first and handled in onActivityResultAboveL.
            if (mUploadCallbackAboveL != null) {
                onActivityResultAboveL(requestCode, resultCode, intent);
            } else if (mUploadMessage != null) {


                Log.e("result", "" + result);
                // OK with no data means the camera wrote to imageUri, so that file is returned. A
                // cancel returns the null result.
                if (result == null && resultCode == Activity.RESULT_OK) {
                    mUploadMessage.onReceiveValue(imageUri);
                    mUploadMessage = null;
                    Log.e("imageUri", "" + imageUri);
                } else {

                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }


            }
        } else if (requestCode == VIDEO_REQUEST || requestCode == OTHERTYPECHOOSER_RESULTCODE || requestCode == OPENFILE_REQUEST) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) return;
            Uri result = intent == null || resultCode != _mActivity.RESULT_OK ? null : intent.getData();

            if (mUploadCallbackAboveL != null) {
                Log.v("TAG", "mira mUploadCallbackAboveL!=null");
                // OK sends a one-element array holding the data Uri. A cancel sends an empty
                // array.
                if (resultCode == _mActivity.RESULT_OK) {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                    mUploadCallbackAboveL = null;
                } else {
                    mUploadCallbackAboveL.onReceiveValue(new Uri[]{});
                    mUploadCallbackAboveL = null;
                }

            } else if (mUploadMessage != null) {
                Log.v("TAG", "mira mUploadMessage!=null");
                if (resultCode == _mActivity.RESULT_OK) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                } else {
                    // A cancel on the single-Uri path sends Uri.EMPTY rather than null.
                    mUploadMessage.onReceiveValue(Uri.EMPTY);
                    mUploadMessage = null;
                }

            }
        }


    }

    /**
     * 5.0 回调
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        // Only the image chooser's request code is handled here; any other code returns without
        // answering.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;

        if (resultCode == Activity.RESULT_OK) {
            // An OK result with no intent comes from a camera app that wrote to imageUri.
            if (data == null) {
                results = new Uri[]{imageUri};

            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // Several picked items are gathered from the clip data, but a data string, when
                // present, replaces them. A clip of two items plus a data string therefore yields
                // one Uri.
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = item.getUri();
                    }

                }
                if (dataString != null) {
                    results = new Uri[]{Uri.parse(dataString)};
                }
                // A camera that wrote to imageUri may still return an intent without data.
                if (results == null) {
                    results = new Uri[]{imageUri};
                }

            }
        }
        // A cancel leaves results null, so the page receives an array holding Uri.EMPTY. The
        // callback is cleared in both branches.
        if (results != null) {

            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            results = new Uri[]{Uri.EMPTY};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
        return;
    }

    /**
     * Answers the pending file chooser with no file, so the page can open it again.
     */
    private void answerNoFile() {
        // Both callbacks are answered and cleared, whichever of them is pending.
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    @Override
    protected ShsrePresenter getPresenter() {
        return new ShsrePresenter(_mActivity, this);
    }

    private String getPath() {
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/banmaagent/img/Cache/";
        File file = new File(path);
        boolean mdire = file.mkdirs();
        if (mdire) ;
        return path;
    }

}
