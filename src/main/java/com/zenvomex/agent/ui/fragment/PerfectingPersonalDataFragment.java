/*
 * Lets a user complete their agent profile. It loads the existing profile, lets them pick and
 * upload an avatar, and submits a nickname, two contact fields and a short introduction through
 * PerfectingPersonalDataPresenter. The "token" argument and the stored "YLJJRID" user ID go with
 * every request. An avatar upload takes two requests in order: postHeader sends the image as
 * Base64, and the image URL from its result is passed to postHeaderH, whose result sets
 * isPostSuccess. Submission is refused until isPostSuccess is true.
 */
package com.zenvomex.agent.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.PerfectingPersonalDataContract;
import com.zenvomex.agent.data.AgentInfo;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.PostHeaderData;
import com.zenvomex.agent.presenter.PerfectingPersonalDataPresenter;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CustomProgressDialog;
import com.zenvomex.agent.util.MaxLengthWatcher;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.dropdownmenu.GlideCircleTransform;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wq.photo.widget.PickConfig;
import com.yalantis.ucrop.UCrop;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class PerfectingPersonalDataFragment extends BaseMvpFragment<PerfectingPersonalDataPresenter> implements PerfectingPersonalDataContract.View {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.edt_nike_name)
    EditText edtNikeName;
    @Bind(R.id.edt_qq)
    EditText edtQq;
    @Bind(R.id.edt_wx)
    EditText edtWx;
    @Bind(R.id.edt_input_introduction)
    EditText edtInputIntroduction;
    @Bind(R.id.tv_sy)
    TextView tvSy;
    @Bind(R.id.btn_sumbit)
    Button btnSumbit;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_id)
    TextView tvUserId;
    @Bind(R.id.img_user_gender)
    ImageView imgUserGender;
    @Bind(R.id.img_user_avatar)
    ImageView imgUserAvatar;
    private RxPermissions rxPermissions;

    /**
     * Set from the "token" argument in onLazyInitView and sent with every profile request.
     */
    private String token = "";

    public static PerfectingPersonalDataFragment newInstance(Bundle bundle) {
        PerfectingPersonalDataFragment fragment = new PerfectingPersonalDataFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // getArguments() must not be null here, so the fragment has to be created through
        // newInstance with a Bundle.
        token = getArguments().getString("token");
        if (TextUtils.isEmpty(token)) {
            _mActivity.onBackPressed();
        }
        tvTitle.setText(Res.getString(R.string.perfectpersonal));
        // Caps the introduction at 60 characters. The handler is passed along so the watcher can
        // post to it, and only messages whose what is 2 update the remaining-count label.
        edtInputIntroduction.addTextChangedListener(new MaxLengthWatcher(60, edtInputIntroduction, handler));
        // The profile returned for this request is shown in refreshUserAgentUserInfo, which also
        // decides whether an avatar already counts as uploaded.
        getUserInfo();
        edtNikeName.addTextChangedListener(new TextWatcher() {
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            private int textCount = 0;

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int before, int count) {

                // textCount ends up as the field's full length after filtering, and
                // afterTextChanged compares it against 8.
                textCount = before + count;
                String text = edtNikeName.getText().toString();
                String filtered = PerfectingPersonalDataFragment.stringFilter(text);
                if (!text.equals(filtered)) {
                    // setText replaces the text, so the watcher runs again on the filtered string.
                    // That pass finds nothing to strip and skips this branch, which ends the
                    // re-entry. For example, "ab!" becomes "ab".
                    edtNikeName.setText(filtered);
                }
                // Keeps the cursor at the end of the text, including after a replacement by
                // setText.
                edtNikeName.setSelection(edtNikeName.length());
                textCount = edtNikeName.length();
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // When the name is over 8 characters, only the first 8 are kept. For example, 10
                // characters become the first 8.
                if (textCount > 8) {
                    selectionEnd = edtNikeName.getSelectionEnd();
                    editable.delete(8, editable.length());
                    // Setting the shortened text runs the watcher again. There textCount becomes
                    // the new length of 8, so this branch no longer applies.
                    edtNikeName.setText(editable.toString());
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on a successful result with the picker's request code. Only the first path in
        // the "data" list is used, which matches the single-image limit set in rxCallPermission.
        if (resultCode == Activity.RESULT_OK && requestCode == PickConfig.PICK_REQUEST_CODE) {
            ArrayList<?> list = data.getStringArrayListExtra("data");
            File file = new File("" + list.get(0).toString());
            Uri fileUri = Uri.fromFile(file);
            // The local file is shown at once as a preview, before the upload finishes.
            Glide.with(_mActivity).load(fileUri).centerCrop()
                    .placeholder(R.mipmap.img_upload_head)
                    .error(R.mipmap.img_upload_head)
                    .into(imgUserAvatar);
            Bitmap mBitmap = BitmapFactory.decodeFile(file.getPath());
            String streamBeanString = Bitmap2StrByBase64(mBitmap);
            postHeader(streamBeanString);
        }
    }

    /**
     * Updates the remaining-count label. For example, with 45 characters typed it shows "15/60".
     * Lengths over 60 leave the label unchanged.
     */
    @SuppressLint("HandlerLeak") private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2:
                    if (edtInputIntroduction.length() <= 60) {
                        tvSy.setText((60 - edtInputIntroduction.length()) + "/60");
                    }
                    break;
            }

        }
    };

    @Override
    public void stopLoading() {
        CustomProgressDialog.stopLoading();
    }

    // 图片转换为 Base64 字符串
    public static String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 40 to keep the upload small; postHeader names the file ".jpg".
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes = bos.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output. The resulting string is sent
        // unchanged as the base64String field.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    private void postHeader(String stringBase64) {
        // The loading dialog stays up until refreshuserPoststatus(PostHeaderData) stops it.
        CustomProgressDialog.showLoading(_mActivity);
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("fileName", System.currentTimeMillis() + ".jpg");
        datas.put("base64String", stringBase64);
        mPresenter.postHeader(datas);
    }

    /**
     * Second step of the avatar upload: sends the image URL from the first step as staffImg,
     * together with the token and the stored user ID.
     */
    private void postHeaderH(String headerpath) {
        CustomProgressDialog.showLoading(_mActivity);
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("staffImg", headerpath);
        datas.put("token", token);
        datas.put("userId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        mPresenter.postHeaderH(datas);
    }

    @Override
    public void refreshuserPoststatus(PostHeaderData data) {
        // On success postHeaderH shows the dialog again for the second request, and the other
        // refreshuserPoststatus overload stops it.
        CustomProgressDialog.stopLoading();
        // The code is compared as a string, so getCode() must not be null. Only "200" continues to
        // the second request.
        if (data.getCode().equals("200")) {
            postHeaderH(data.getData().getImgUrl());
        } else {
            showToast(data.getMsg());
        }
    }

    @Override
    public void refreshuserPoststatus(GlobalTemplate data) {
        CustomProgressDialog.stopLoading();
        if (data.getCode().equals("200")) {
            // The submit button checks this flag, so a failed second step blocks submission until
            // a later upload succeeds.
            isPostSuccess = true;
        } else {
            showToast(data.getMsg());
            isPostSuccess = false;
        }
    }

    @SuppressLint("CheckResult")
    public void rxCallPermission() {
        // The RxPermissions instance is created on first use and reused for later avatar taps.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(_mActivity);
        }
        // Only the camera permission is requested. If it is refused, nothing happens.
        rxPermissions.request("android.permission.CAMERA").subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    // The picker's crop step is set to JPEG at quality 50. The upload path later
                    // recompresses the decoded image at quality 40.
                    UCrop.Options options = new UCrop.Options();
                    options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
                    options.setCompressionQuality(50);

                    // Configured for a single image, with a square crop and a camera option.
                    new PickConfig.Builder(_mActivity)
                            .isneedcrop(true)
                            .actionBarcolor(Color.parseColor("#00AE66"))
                            .statusBarcolor(Color.parseColor("#00D81B60"))
                            .isneedcamera(true).isSqureCrop(true)
                            .setUropOptions(options)
                            .maxPickSize(1).spanCount(2).pickMode(1).build();

                }
            }
        });
    }

    /**
     * True once the avatar is known to be stored. It is set either by a successful second upload
     * step or by a loaded profile with a non-empty staffImg.
     */
    private boolean isPostSuccess;

    @OnClick({R.id.img_user_avatar, R.id.fl_close, R.id.btn_sumbit}) public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_user_avatar:
                rxCallPermission();
                break;
            case R.id.fl_close:
                _mActivity.onBackPressed();
                break;
            case R.id.btn_sumbit:
                // The field values are copied into members so that sumbitUserInfo can read them.
                userNickName = edtNikeName.getText().toString();
                userQQ = edtQq.getText().toString();
                userWX = edtWx.getText().toString();
                userIntroducation = edtInputIntroduction.getText().toString();

                // The checks run in order: a non-empty nickname, a nickname made only of
                // characters accepted by isGB2312, then an uploaded avatar. For example, "中文"
                // passes the second check while "中a" fails it.
                if (TextUtils.isEmpty(userNickName)) {
                    showToast(Res.getString(R.string.please_input_nike_name));
                    return;
                }
                if (!isGB2312(userNickName)) {
                    ToastUtil("请输入中文昵称");
                    return;
                }
                if (!isPostSuccess) {
                    ToastUtil("请先上传头像");

                    return;
                }

                sumbitUserInfo();

                break;
        }
    }

    private String userNickName;
    private String userQQ;
    private String userWX;
    private String userIntroducation;

    /**
     * The contact fields and the introduction are sent as typed, even when empty. Only the
     * nickname is validated, and the reply is handled in refreshUserAlterStatus.
     */
    private void sumbitUserInfo() {
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("userId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        datas.put("nickName", userNickName);
        datas.put("qqNumber", userQQ);
        datas.put("wechatNumber", userWX);
        datas.put("autograph", userIntroducation);
        datas.put("token", token);
        mPresenter.saveAgentInfo(datas);
    }

    private void getUserInfo() {
        Map<String, String> datas = new HashMap<String, String>();
        datas.put("userId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        datas.put("token", token);
        mPresenter.getAgentInfo(datas);

    }

    @Override
    public void refreshUserAlterStatus(GlobalTemplate data) {

        // On success, opens JumpBearingActivity with an "index" of 16 and, under "formIndex", a
        // new AgentInfo whose code is set to "1".
        if (data.getCode().equals("200")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 16);
            AgentInfo agentInfo = new AgentInfo();
            agentInfo.setCode("1");
            bundle.putSerializable("formIndex", agentInfo);
            JumpBearingActivity.newInstance(_mActivity, bundle);
        } else {
            showToast(data.getMsg());
        }

    }

    @Override
    public void refreshUserAgentUserInfo(AgentInfo data) {
        if (data.getCode().equals("200")) {
            // A "200" response with no data leaves both the screen and isPostSuccess as they were.
            if (data.getData() != null) {
                tvUserName.setText(data.getData().getUserName());
                tvUserId.setText(data.getData().getIdCardValue());
                // Gender "1" shows the man icon and any other value shows the woman icon.
                // getGender() must not be null.
                Glide.with(_mActivity).load(data.getData().getGender().equals("1") ? R.mipmap.man_sex : R.mipmap.woman_sex).centerCrop()
                        .error(R.mipmap.man_sex).into(imgUserGender);
                // The avatar is drawn as a circle. A failed load falls back to the upload
                // placeholder image.
                Glide.with(_mActivity).load(data.getData().getStaffImg()).placeholder(R.mipmap.img_upload_head)
                        .error(R.mipmap.img_upload_head).crossFade().transform(new BitmapTransformation[]{new GlideCircleTransform(_mActivity)}).into(imgUserAvatar);


                // A profile that already has an avatar counts as uploaded, so the user can submit
                // without picking a new one.
                if (!TextUtils.isEmpty(data.getData().getStaffImg())) {
                    isPostSuccess = true;
                } else {
                    isPostSuccess = false;
                }
            }
        } else {
            // This response type gives its text through getMessage, unlike the getMsg used by the
            // other responses.
            showToast(data.getMessage());
        }

    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    @Override
    protected PerfectingPersonalDataPresenter getPresenter() {
        return new PerfectingPersonalDataPresenter(_mActivity, this);
    }

    /**
     * 过滤掉特殊符号
     */
    public static String stringFilter(String str) throws PatternSyntaxException {
        // Matches single ASCII and full-width punctuation characters, and replaceAll removes every
        // match. For example, "a#b（c）" becomes "abc".
        String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]"; // 要过滤掉的字符
        Pattern p = Pattern.compile(regEx);
        Matcher m = p.matcher(str);
        return m.replaceAll("");

    }

    /**
     * 是否全部为汉字
     */
    public static Boolean isGB2312(String str) {
        // Each character is tested on its own against the range U+4E00 to U+9FA5, and the first
        // one outside it returns false. For example, "中文a" fails at index 2. An empty string
        // returns true, which is why the submit handler checks for emptiness first.
        String regEx = "[\u4e00-\u9fa5]";

        for (int i = 0; i < str.length(); i++) {
            String matchStr = str.substring(i, i + 1);
            Boolean ischinese = Pattern.matches(regEx, matchStr);
            if (!ischinese) {
                return ischinese;
            }

        }
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_perfecting_personaldata;
    }
}
