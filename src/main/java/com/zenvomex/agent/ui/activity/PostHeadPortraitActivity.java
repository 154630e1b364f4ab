/*
 * Lets the user pick or shoot one square-cropped photo and upload it as an avatar in two server
 * steps before moving on. Tapping the image frame asks for camera permission and opens the picker.
 * onActivityResult previews the file, JPEG-encodes it to Base64 and sends it through postHeader. A
 * "200" PostHeaderData reply passes the returned image URL, with the token and the stored
 * "YLJJRID" id, to postHeaderH. The GlobalTemplate reply to that call sets isPostSuccess, which
 * the next button requires before it opens JumpBearingActivity.
 */
package com.zenvomex.agent.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpActivity;
import com.zenvomex.agent.contract.PostHeadPortraitContract;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.PostHeaderData;
import com.zenvomex.agent.data.RefreshUrl;
import com.zenvomex.agent.presenter.PostHeadPortraitPresenter;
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

public class PostHeadPortraitActivity extends BaseMvpActivity<PostHeadPortraitPresenter> implements PostHeadPortraitContract.View {
    @Bind(R.id.fl_close)
    FrameLayout flClose;
    @Bind(R.id.fl_post_img)
    FrameLayout flPostImg;
    @Bind(R.id.img_header)
    ImageView imgHeader;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_status)
    TextView tvStatus;

    @Bind(R.id.tv_next)
    TextView tvNext;
    /**
     * Created lazily on the first tap and reused for later requests.
     */
    private RxPermissions rxPermissions;
    private Uri mUri;
    private int mIndex=0;
    private String token = "";
    /**
     * Set only by the second-step reply and reset to false when that step fails, so a failed
     * re-upload blocks the next button again.
     */
    private boolean isPostSuccess;

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        // PostIdentityIdActivity launches this screen with the token under "token". The token is
        // forwarded to the profile request and to the next screen.
        token = getIntent().getStringExtra("token");
        if (TextUtils.isEmpty(token)){
            finish();
        }
        tvTitle.setText("上传头像");
        // No close control is shown on this screen.
        flClose.setVisibility(View.GONE);
    }

    /**
     * Copies every extra in bundle into the intent. Callers must include a non-empty "token",
     * because initViewAndData finishes the activity otherwise.
     */
    public static void newInstance(Context context, Bundle bundle) {
        Intent starter = new Intent(context, PostHeadPortraitActivity.class);
        starter.putExtras(bundle);
        context.startActivity(starter);
    }

    @OnClick({R.id.fl_close, R.id.fl_post_img,R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_close:
                finish();
                break;
            case R.id.fl_post_img:
                //相机权限
                rxCallPermission();
                break;
            case R.id.tv_next:
            //下一步
                if (isPostSuccess){
                    Bundle bundle = new Bundle();
                    bundle.putInt("index",15);
                    bundle.putString("token",token);
                    JumpBearingActivity.newInstance(this,bundle);
                }else {
                    showToast("请上传头像");
                }
                break;
        }
    }

    /**
     * 上传头像
     */
    private void postHeader(String img) {
        // The dialog is closed by either refreshuserPoststatus overload or by stopLoading.
        CustomProgressDialog.showLoading(this);
        Map<String, String> map = new HashMap<>();
        // The file name is the current epoch milliseconds plus ".jpg", so uploads started in
        // different milliseconds get distinct names.
        map.put("fileName", System.currentTimeMillis() + ".jpg");
        map.put("base64String", img);
        mPresenter.postHeader(map);

    }

    /**
     * 完善个人信息
     */
    private void postHeaderH(String img) {
        // Second step: sends the server-side image URL from the first reply, not the image bytes,
        // with the token and the user id read from shared preferences under "YLJJRID".
        CustomProgressDialog.showLoading(this);
        Map<String, String> map = new HashMap<>();
        map.put("staffImg", img);
        map.put("token", token);
        map.put("userId", AbSharedUtil.getString(this,"YLJJRID"));
        mPresenter.postHeaderH(map);

    }

    @Override
    public void refreshuserPoststatus(PostHeaderData postHeaderData) {
        CustomProgressDialog.stopLoading();
        // The code is compared as a string. Any other code shows the server message and ends the
        // chain here, leaving isPostSuccess as it was.
        if (postHeaderData.getCode().equals("200")) {
            // postHeaderH reopens the loading dialog right after it was stopped above.
            postHeaderH(postHeaderData.getData().getImgUrl());
        } else {
            showToast(postHeaderData.getMsg());
        }
    }

    @Override
    public void refreshuserPoststatus(GlobalTemplate globalTemplate) {
        CustomProgressDialog.stopLoading();
        if (globalTemplate.getCode().equals("200")) {
            isPostSuccess = true;
        } else {
            showToast(globalTemplate.getMsg());
            isPostSuccess = false;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_postheaderportrait;
    }

    @Override
    protected PostHeadPortraitPresenter getPresenter() {
        return new PostHeadPortraitPresenter(mContext, this);
    }


    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    /**
     * Compresses the bitmap at JPEG quality 40 into memory and returns Base64 text. Base64.DEFAULT
     * wraps the output with line breaks. For example, a 30,000-byte JPEG becomes 40,000 Base64
     * characters plus those breaks.
     */
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        //参数：第一个是压缩的格式，第二个是压缩的程度, 第三个是储存压缩后数据的流
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Returns the cache directory path under external storage whether or not mkdirs created it.
     * mkdirs also returns false when the directory already exists.
     */
    private String getPath() {
        File file = null;
        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/banmaagent/img/Cache/";
        file = new File(path);
        if (file.mkdirs()) {
        }
        return path;
    }

    @SuppressLint("CheckResult")
    public void rxCallPermission() {
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(this);
        }
        // Only a granted permission opens the picker. A denial does nothing and shows no message.
        rxPermissions.request(Manifest.permission.CAMERA).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    // The cropped output is JPEG at quality 50. onActivityResult then re-encodes
                    // the file at quality 40 for upload.
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(50);
                    // Configured for one image, a square crop and a camera option. The pick comes
                    // back to onActivityResult under PickConfig.PICK_REQUEST_CODE.
                    new PickConfig.Builder(PostHeadPortraitActivity.this)
                            .isneedcrop(true)
                            .actionBarcolor(Color.parseColor("#00AE66"))
                            .statusBarcolor(Color.parseColor("#00D81B60"))
                            .isneedcamera(true)
                            .isSqureCrop(true)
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
            // The picker returns file paths in the "data" extra. Only the first is used, matching
            // maxPickSize(1).
            ArrayList<String> result = data.getStringArrayListExtra("data");
            File file = new File("" + result.get(0).toString());
            Uri uri = Uri.fromFile(file);
            // Glide shows the chosen file centre-cropped and falls back to the default image if
            // loading fails.
            Glide.with(PostHeadPortraitActivity.this)
                    .load(uri).centerCrop()
                    .error(R.mipmap.img_default_femal)
                    .into(imgHeader);
            // Hides the status text once an image has been chosen.
            tvStatus.setVisibility(View.GONE);
            // Decodes the whole file to a Bitmap and re-encodes it for the first upload step.
            postHeader(Bitmap2StrByBase64(BitmapFactory.decodeFile(file.getPath())));
        }
    }
    @Override
    public void stopLoading() {
        CustomProgressDialog.stopLoading();
    }

    /**
     * EventBus handler. For the value 1000001 it opens LoginActivity with index 100000 and blanks
     * the stored token and "YLJJRID". Other values are ignored.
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
