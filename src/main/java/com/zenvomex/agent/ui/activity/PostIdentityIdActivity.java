/*
 * Collects photos of both sides of an identity card, uploads each as soon as it is picked, then
 * submits both returned URLs to complete the profile. mIndex records which side the picker was
 * opened for: 1 is the front, 2 the back. onActivityResult uses it to pick the preview, and the
 * PostHeaderData reply uses it to store the URL and set isOne or isTwo. The next button calls
 * postHeaderH only when both flags are set. A "200" GlobalTemplate reply then opens
 * PostHeadPortraitActivity with the token, which a SaveUserToken event can replace beforehand.
 */
package com.zenvomex.agent.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpActivity;
import com.zenvomex.agent.contract.PostIdentityIdContract;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.PostHeaderData;
import com.zenvomex.agent.data.RefreshUrl;
import com.zenvomex.agent.data.SaveUserToken;
import com.zenvomex.agent.presenter.PostIdentityIdPresenter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CustomProgressDialog;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PostIdentityIdActivity extends BaseMvpActivity<PostIdentityIdPresenter> implements PostIdentityIdContract.View {
    @Bind(R.id.fl_close)
    FrameLayout flClose;
    @Bind(R.id.rl_front)
    RelativeLayout rlFront;
    @Bind(R.id.rl_reverse)
    RelativeLayout rlReverse;

    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.img_front)
    ImageView imgFront;
    @Bind(R.id.img_reverse)
    ImageView imgReverse;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created lazily on the first tap and reused afterwards.
     */
    private RxPermissions rxPermissions;
    /**
     * Starts at 1, so it names the front side before any pick. It changes only after camera
     * permission is granted, so a denied request keeps the previous side.
     */
    private int mIndex=1;
    /**
     * Server URLs for the front and back images, filled from upload replies. Each stays null until
     * its side uploads successfully.
     */
    private String idCardFront;
    private String idCardSide;
    /**
     * Set to true per side on a successful upload and never reset. If a re-pick of that side later
     * fails, the earlier URL and flag stay in place.
     */
    private boolean isOne;
    private boolean isTwo;

    @Bind(R.id.img_front_camera)
    ImageView imgFrontcamera;
    @Bind(R.id.img_reserse_camera)
    ImageView imgResersecamera;
    private String token = "";
    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        // The launcher passes the token under "token". An empty value finishes the activity.
        token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)){
            finish();
        }
        tvTitle.setText("身份证上传");
    }
    @OnClick({R.id.fl_close, R.id.rl_front, R.id.rl_reverse,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                finish();
                break;
            case R.id.rl_front:
                //正
                rxCallPermission(1);
                break;
            case R.id.rl_reverse:
                //反
                rxCallPermission(2);
                break;
            case R.id.tv_next:
                // Both sides must have uploaded successfully. Otherwise a toast asks for the ID
                // card.
                if (isOne&&isTwo){
                    postHeaderH();
                }else {
                    showToast("请上传身份证");
                }
                break;
        }
    }
    @Override
    public void refreshuserPoststatus(PostHeaderData postHeaderData) {
        CustomProgressDialog.stopLoading();
        if (postHeaderData.getCode().equals("200")) {
            // mIndex holds the side last opened in the picker, so the reply is filed under that
            // side.
            if (mIndex==1){
                isOne = true;
                idCardFront = postHeaderData.getData().getImgUrl();
                Log.d("qian==",idCardFront);
            }else if (mIndex==2){
                isTwo=true;
                idCardSide = postHeaderData.getData().getImgUrl();
                Log.d("hou==",idCardSide);
            }
        } else {
            // On failure the side's flag and URL keep their previous values.
            showToast(postHeaderData.getMsg());
        }
    }

    @Override
    public void refreshuserPoststatus(GlobalTemplate globalTemplate) {
        CustomProgressDialog.stopLoading();
        if (globalTemplate.getCode().equals("200")) {
            // Passes the token under the key the avatar screen reads. This activity is not
            // finished, so it stays on the back stack.
            Intent intent = new Intent(mContext,PostHeadPortraitActivity.class);
            intent.putExtra("token",token);
            startActivity(intent);
        }else {
            showToast(globalTemplate.getMsg());
        }
    }

    @Override
    public void showToast(String s) {
        ToastUtil(s);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.real_name_input_fragment;
    }

    @Override
    protected PostIdentityIdPresenter getPresenter() {
        return new PostIdentityIdPresenter(mContext, this);
    }

    /**
     * Same encoding as the avatar screen: JPEG quality 40, then Base64.DEFAULT, which inserts line
     * breaks.
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //参数：第一个是压缩的格式，第二个是压缩的程度, 第三个是储存压缩后数据的流
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Returns the cache path under external storage whether or not mkdirs created the directory.
     */
    private String getPath() {
        File file = null;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/banmaagent/img/Cache/";
        file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    /**
     * 上传身份证图片
     */
    private void postHeader(String img) {
        // Either reply handler or stopLoading closes this dialog.
        CustomProgressDialog.showLoading(this,false);
        Map<String, String> map = new HashMap<>();
        // The file name is the current epoch milliseconds plus ".jpg".
        map.put("fileName", System.currentTimeMillis() + ".jpg");
        map.put("base64String", img);
        mPresenter.postHeader(map);

    }

    /**
     * 完善个人信息
     */
    private void postHeaderH() {
        CustomProgressDialog.showLoading(this,false);
        Map<String, String> map = new HashMap<>();
        // Both URLs are non-null here, because the click handler checked isOne and isTwo first.
        map.put("idCardFront", idCardFront);
        map.put("idCardSide", idCardSide);
        map.put("token", token);
        map.put("userId", AbSharedUtil.getString(this,"YLJJRID"));
        mPresenter.postHeaderH(map);

    }

    /**
     * EventBus handler. A non-empty token from the event replaces the current one, so the final
     * submit and the next screen use the latest token. Empty tokens are ignored.
     */
    @Subscribe
    public void saveUsreToken(SaveUserToken saveUserToken) {
        if (!TextUtils.isEmpty(saveUserToken.getToken())) {
            token = saveUserToken.getToken();
        }
    }

    /**
     * side is the side being picked. Unlike the avatar screen, the crop here is not forced square.
     */
    @SuppressLint("CheckResult")
    public void rxCallPermission(int side) {
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(this);
        }
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The side is recorded before the picker opens, so onActivityResult and the
                    // later upload reply can both read it.
                    mIndex=side;
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(50);
                    new PickConfig.Builder(PostIdentityIdActivity.this)
                            .isneedcrop(true)
                            .actionBarcolor(Color.parseColor("#00AE66"))
                            .statusBarcolor(Color.parseColor("#00D81B60"))
                            .isneedcamera(true)
                            .isSqureCrop(false)
                            .setUropOptions(options)
                            .maxPickSize(1)
                            .spanCount(2)
                            .pickMode(1)
                            .build();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            // Only the first returned path is used, matching maxPickSize(1).
            ArrayList<String> result = data.getStringArrayListExtra("data");
            File file = new File("" + result.get(0).toString());
            Uri uri = Uri.fromFile(file);
            // Any side other than 1 goes to the back preview.
            if (mIndex==1) {
                Glide.with(PostIdentityIdActivity.this)
                        .load(uri).centerCrop()
                        .error(R.mipmap.img_default_femal)
                        .into(imgFront);
                // Hides the camera icon that sits over the front preview.
                imgFrontcamera.setVisibility(View.GONE);
            }else {
                imgResersecamera.setVisibility(View.GONE);
                Glide.with(PostIdentityIdActivity.this)
                        .load(uri).centerCrop()
                        .error(R.mipmap.img_default_femal)
                        .into(imgReverse);
            }
            // The upload call is the same for both sides. The reply handler decides the side from
            // mIndex.
            postHeader(Bitmap2StrByBase64(BitmapFactory.decodeFile(file.getPath())));
        }
    }

    @Override
    public void stopLoading() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * For the value 1000001, opens LoginActivity with index 100000 and blanks the stored token and
     * "YLJJRID". Other values are ignored.
     */
    @Subscribe
    public void refreshData(RefreshUrl refreshUrl) {
        if (refreshUrl.getmValue() == 1000001) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 100000);
            LoginActivity.newInstance(mContext, bundle);
            AbSharedUtil.putString(mContext,"token","");
            AbSharedUtil.putString(mContext,"YLJJRID","");
        }
    }
}
