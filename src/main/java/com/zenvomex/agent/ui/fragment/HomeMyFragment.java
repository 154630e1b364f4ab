/*
 * Shows the signed-in user's profile tab and routes its menu taps to other screens. When the
 * fragment is visible and a token is stored, it asks the presenter for the profile, and the
 * presenter answers through refreshUserInfo, which fills the avatar, gender icon and text fields.
 * Most taps open JumpBearingActivity with an "index" number in a Bundle, some also carrying a web
 * address built from the stored user id and token. Commission and wallet taps take two steps: the
 * tapped id is kept in click_id, a membership check goes to the presenter, and
 * refreshVerifyTonglianMember picks the next step from that id. Calling customer service goes
 * through a confirmation dialog and a runtime CALL_PHONE permission request.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.MyUserCenterContract;
import com.zenvomex.agent.data.MyUserInfoBean;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.data.UserMoneyModel;
import com.zenvomex.agent.data.VerifyMemberResult;
import com.zenvomex.agent.dialog.CallPhoneDialog;
import com.zenvomex.agent.dialog.OnDialogClickListener;
import com.zenvomex.agent.presenter.MyUserInfoPresenter;
import com.zenvomex.agent.ui.activity.DragPhotoActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.StringUtils;
import com.zenvomex.agent.util.UserUtils;
import com.zenvomex.agent.util.permission.EasyPermissions;
import com.zenvomex.agent.util.ui.MyPersonItem;
import com.zenvomex.agent.util.ui.SelectableRoundedImageView;
import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 我
 */
public class HomeMyFragment extends BaseMvpFragment<MyUserInfoPresenter> implements EasyPermissions.PermissionCallbacks, MyUserCenterContract.View {
    /**
     * Fields below are filled by the generated binder when the view is created and nulled again on
     * unbind.
     */
    @Bind(R.id.img_user_avatar)
    SelectableRoundedImageView img_user_avatar;
    @Bind(R.id.fl_head)
    FrameLayout flHead;
    @Bind(R.id.tv_username)
    TextView tvUsername;
    @Bind(R.id.iv_sexual)
    ImageView iv_sexual;
    @Bind(R.id.company_name_tv)
    TextView companyNameTv;
    @Bind(R.id.home_my_qr)
    ImageView homeMyQr;
    @Bind(R.id.ll_lookforwork_wait_interview)
    LinearLayout llLookforworkWaitInterview;
    @Bind(R.id.card_view)
    CardView cardView;

    @Bind(R.id.my_set)
    MyPersonItem mySet;

    @Bind(R.id.my_tell)
    MyPersonItem my_tell;

    @Bind(R.id.my_commission)
    MyPersonItem my_commission;

    @Bind(R.id.grade_tv)
    TextView grade_tv;

    @Bind(R.id.entry_num)
    TextView entry_num;

    //访问量
    @Bind(R.id.visits_num)
    MyPersonItem visits_num;

    //拨打的电话号码
    private String mRealDialNum = "4001234567";
    /**
     * Request code passed to EasyPermissions in goTel and matched in onPermissionsGranted to know
     * the grant came from that request.
     */
    private static final int PHONE_STATE_PREM = 126;

    //拨打电话弹窗
    private CallPhoneDialog phoneDialog;

    /**
     * Recreated on each call request, so it always wraps the current activity.
     */
    private RxPermissions rxPermissions;

    //用户信息
    private MyUserInfoBean userBean;

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_my;
    }

    /**
     * The presenter gets both the host activity and this fragment, and reports results back
     * through the contract's refresh methods.
     */
    @Override
    protected MyUserInfoPresenter getPresenter() {
        return new MyUserInfoPresenter(this._mActivity,this);
    }


    /**
     * The Bundle is empty; the fragment needs no arguments because all user data is read from
     * shared preferences.
     */
    public static HomeMyFragment newInstance() {
        Bundle args = new Bundle();
        HomeMyFragment fragment = new HomeMyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    /**
     * Reloads the profile each time the fragment resumes, but only when it is shown and a token
     * exists, so a hidden tab or a signed-out user triggers no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()&&!AbSharedUtil.getString(mContext,"token").equals("")) {
            Log.d("onre===",isHidden()+"");
            showUserInfo();
        }
    }

    /**
     * Show and hide through fragment transactions do not call onResume, so this covers the tab
     * becoming visible again; hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.d("onre===2222",isHidden()+"");
        if (!hidden&&!AbSharedUtil.getString(mContext,"token").equals("")) {
            showUserInfo();
        }
    }

    /**
     * Sends the stored user id and token; the answer comes back asynchronously through
     * refreshUserInfo.
     */
    public void showUserInfo() {
        Map<String,String> params = new HashMap<>();
        params.put("userId", AbSharedUtil.getString(_mActivity,"YLJJRID"));
        params.put("token",AbSharedUtil.getString(_mActivity,"token"));
        mPresenter.getPersonalCenterInfo(params);
    }

    /**
     * Starts the membership check; refreshVerifyTonglianMember handles the reply and reads
     * click_id to decide what the tap was for.
     */
    private void verifyTonglianMember(){
        Map<String,String> params = new HashMap<>();
        params.put("agentId", AbSharedUtil.getString(_mActivity,"YLJJRID"));
        params.put("token", AbSharedUtil.getString("token"));
        mPresenter.verifyTonglianMember(params);
    }

    /**
     * Id of the last commission or wallet tap, -1 before any; it is never cleared, so a later
     * reply is always interpreted against the most recent tap.
     */
    private int click_id = -1;
    /**
     * Acts only on code "200" with data. Flag "1" continues the tapped action: for my_wallet_item
     * it fetches the commission, and for my_commission it opens index 13 with the commission web
     * page. Flag "2" opens index 20 with from_type 3 and the returned mobile number, whichever
     * item was tapped. Any other flag does nothing, and a non-200 code shows the server message.
     * Example: tap wallet, click_id becomes my_wallet_item, the reply has flag "1",
     * getCommissionByAgentId runs, and a later code "200" opens index 18.
     */
    @Override
    public void refreshVerifyTonglianMember(VerifyMemberResult verifyMemberResult) {
        if (verifyMemberResult == null) {
            return;
        }
        if (TextUtils.equals(verifyMemberResult.getCode(),"200") && verifyMemberResult.getData() != null) {
            if (TextUtils.equals(verifyMemberResult.getData().getFlag(),"1")) {
                if (click_id == R.id.my_wallet_item) {
                    getCommissionByAgentId();
                } else if (click_id == R.id.my_commission) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("index", 13);
                    PublicModle publicModle = new PublicModle();
                    publicModle.setmUrl("https://agent-h5.example/#/myCommission?appSource=Android&agentId=" +
                            AbSharedUtil.getString(_mActivity, "YLJJRID") + "&token=" + AbSharedUtil.getString(_mActivity, "token"));
                    bundle.putSerializable("serializable", publicModle);
                    JumpBearingActivity.newInstance(_mActivity, bundle);
                }
            } else if (TextUtils.equals(verifyMemberResult.getData().getFlag(),"2")) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 20);
                bundle.putInt("from_type", 3);
                bundle.putString("phone_num",verifyMemberResult.getData().getMobile());
                bundle.putString("token",AbSharedUtil.getString("token"));
                JumpBearingActivity.newInstance(_mActivity, bundle);
            }
        }else {
            showToast(verifyMemberResult.getMessage());
        }
    }

    @OnClick({R.id.my_set, R.id.jjr_lin, R.id.my_task_lin, R.id.my_tell, R.id.item_feedback, R.id.item_invitecode, R.id.server_jjr, R.id.my_data_item,R.id.visits_num, R.id.my_wallet_item,R.id.my_commission, R.id.fl_head})
    public void onViewClicked(View view) {
        // A second guard against rapid repeat taps, applied to every id before the switch.
        if(CommonUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.fl_head:
                // The viewer opens only when a profile has loaded and it has a non-empty image
                // address; otherwise the tap does nothing.
                ArrayList<String>  mUrl_photo=new ArrayList<String>();
                mUrl_photo.clear();
                if(userBean!=null&&userBean.getData()!=null&& !StringUtils.isEmpty(userBean.getData().getStaffImg())){
                    mUrl_photo.add(userBean.getData().getStaffImg());
                    goPhoto(flHead,mUrl_photo);
                }
                break;
            case R.id.my_set: //    我的设置
                Bundle  mSet=new Bundle();
                mSet.putInt("index", 10);
                JumpBearingActivity.newInstance(_mActivity, mSet);
                break;
            case R.id.my_tell: //联系客服
                // Checks for a SIM before offering a call, because without one the dial intent
                // could not place a call.
                if (UserUtils.hasSimCard()){
                    showCallPhoneDialog();
                }else{
                    ToastUtil(Res.getString(R.string.nosim));
                }
                break;
            case R.id.my_commission: //我的佣金

                // The tapped id is recorded before the request so the asynchronous reply knows
                // which action to continue.
                click_id = R.id.my_commission;
                verifyTonglianMember();

                break;
            case R.id.item_feedback: //意见反馈
                ToastUtil("暂未开放");
                break;
            // Index 13 pages carry a PublicModle whose address includes the agent or user id and
            // token as query parameters; the cases below follow the same pattern with different
            // paths.
            case R.id.item_invitecode: //我的邀请码
                Bundle  bundle1=new Bundle();
                bundle1.putInt("index", 13);
                PublicModle yqPublicModle=new PublicModle();
                yqPublicModle.setmUrl("https://agent-h5.example/#/myInviteCode?appSource=Android&agentId="+AbSharedUtil.getString(_mActivity,"YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity,"token"));
                bundle1.putSerializable("serializable",yqPublicModle);
                JumpBearingActivity.newInstance(_mActivity, bundle1);
                break;
            case R.id.my_wallet_item: //我的钱包

                click_id = R.id.my_wallet_item;
                verifyTonglianMember();

                break;
            case R.id.jjr_lin://我的信息
                Bundle  bundle2=new Bundle();
                bundle2.putInt("index", 13);
                PublicModle idjjr=new PublicModle();
                idjjr.setmUrl("https://agent-h5.example/#/viewInfo?appSource=Android&userId="+AbSharedUtil.getString(_mActivity,"YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity,"token"));
                bundle2.putSerializable("serializable",idjjr);
                JumpBearingActivity.newInstance(_mActivity, bundle2);
                break;
            case R.id.my_task_lin://我的任务
                // Index 9 needs no payload beyond the index.
                Bundle bundle = new Bundle();
                bundle.putInt("index", 9);
                JumpBearingActivity.newInstance(_mActivity, bundle);
                break;
            case R.id.my_data_item://我的数据
                Bundle my_data_item=new Bundle();
                my_data_item.putInt("index", 13);
                PublicModle data_item=new PublicModle();
                data_item.setmUrl("https://agent-h5.example/#/infoStatistics?appSource=Android&userId="+AbSharedUtil.getString(_mActivity,"YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity,"token"));
                my_data_item.putSerializable("serializable",data_item);
                JumpBearingActivity.newInstance(_mActivity, my_data_item);
                break;
            case R.id.visits_num://访问量
                Bundle visits_num=new Bundle();
                visits_num.putInt("index", 13);
                PublicModle visits_num_item=new PublicModle();
                visits_num_item.setmUrl("https://agent-h5.example/#/myShop?appSource=Android&userId="+AbSharedUtil.getString(_mActivity,"YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity,"token"));
                visits_num.putSerializable("serializable",visits_num_item);
                JumpBearingActivity.newInstance(_mActivity, visits_num);
                break;

            case R.id.server_jjr://客服
                Bundle server_jjr=new Bundle();
                server_jjr.putInt("index", 13);
                PublicModle server_jjr_item=new PublicModle();
                server_jjr_item.setmUrl("https://agent-h5.example/#/service?appSource=Android&userId="+AbSharedUtil.getString(_mActivity,"YLJJRID")+"&token="+AbSharedUtil.getString(_mActivity,"token"));
                server_jjr.putSerializable("serializable",server_jjr_item);
                JumpBearingActivity.newInstance(_mActivity, server_jjr);
                break;

            default:
                break;
        }
    }
    /**
     * The reply arrives through refreshCommissionByAgentId.
     */
    private void getCommissionByAgentId() {

        Map<String, String> params = new HashMap<>();
        params.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        params.put("token", AbSharedUtil.getString("token"));

        mPresenter.getCommissionByAgentId(params);
    }

    /**
     * Only code "200" moves on, opening index 18 with the whole model serialized into the Bundle;
     * "400" and every other code show the server message, and a null model is ignored.
     */
    @Override
    public void refreshCommissionByAgentId(UserMoneyModel userMoneyModel) {

        if (userMoneyModel == null) {
            return;
        }
        if (TextUtils.equals(userMoneyModel.getCode(), "400")) {
            showToast(userMoneyModel.getMessage());
        } else if (TextUtils.equals(userMoneyModel.getCode(), "200")) {
            Bundle bundle = new Bundle();
            bundle.putInt("index", 18);
            bundle.putSerializable("user_money_model", userMoneyModel);
            JumpBearingActivity.newInstance(_mActivity, bundle);
        }else {
            showToast(userMoneyModel.getMessage());
        }

    }

    //跳转显示头像详情
    private void goPhoto(FrameLayout photo, List<String> mimg){
        // 数据源
        List<String> mUrl=new ArrayList<String>();
        // Copied into a new ArrayList so it can be passed as a string list extra.
        mUrl.addAll(mimg);
        Intent intent = new Intent(_mActivity, DragPhotoActivity.class);
        // 图片的起始x坐标
        int[] location={0,0};
        // Fills the array with the frame's x and y on screen, which, together with its size, lets
        // the viewer start from the avatar's position.
        photo.getLocationOnScreen(location);
        intent.putExtra("left", location[0]);
        // 图片的起始y坐标
        intent.putExtra("top", location[1]);
        // 图片的高度
        intent.putExtra("height", photo.getHeight());
        // 图片的宽度
        intent.putExtra("width", photo.getWidth());
        // 图片地址
        intent.putStringArrayListExtra("IMGURL", (ArrayList) mUrl);
        // Passing 0 for both animations right after starting turns off the default transition, so
        // the viewer can run its own.
        _mActivity.startActivity(intent);
        // 覆盖渐变动画
        _mActivity.overridePendingTransition(0, 0);
    }

    public void showCallPhoneDialog() {
        // The close icon is hidden, yet its id is still handled in the listener below.
        phoneDialog = new CallPhoneDialog<>(_mActivity);
        phoneDialog.setText(R.id.tip_message_tv, "400-1234-567");
        phoneDialog.setViewVisiable(R.id.img_colose, View.GONE);
        phoneDialog.show();
        // The listener is set after show but before any tap can reach it. Confirming dismisses the
        // dialog before asking for the permission, so the system prompt is not covered.
        phoneDialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onDialogClick(Dialog dialog, int viewId) {
                switch (viewId) {
                    case R.id.call_phone: //外呼
                        phoneDialog.dismiss();
                        rxCallPermission();
                        break;
                    case R.id.exit: //取消
                    case R.id.img_colose:
                        phoneDialog.dismiss();
                        break;
                }
            }
        });

    }
    //检测拨打电话的权限
    public void rxCallPermission() {
        // Emits true when CALL_PHONE is granted; when denied, nothing happens and no message is
        // shown. ACTION_CALL dials directly, which is why the permission is required.
        rxPermissions = new RxPermissions(_mActivity);
        rxPermissions.request(android.Manifest.permission.CALL_PHONE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {  // 权限已申请通过
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse("tel:" + mRealDialNum);
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });
    }

    //拨打电话
    public void goTel(){
        // Calls at once if already granted; otherwise the request shows the rationale string, and
        // the grant comes back through onPermissionsGranted with code 126.
        if (EasyPermissions.hasPermissions(_mActivity, android.Manifest.permission.CALL_PHONE)) {
            telPhone();
        }
        else {
            EasyPermissions.requestPermissions(_mActivity, Res.getString(R.string.phone_telpe),
                    PHONE_STATE_PREM, android.Manifest.permission.CALL_PHONE);
        }
    }

    //拨打电话
    private void telPhone() {
        if (UserUtils.hasSimCard()){
            // An empty number is reset to the default before dialing, so the call always has a
            // target.
            if (!TextUtils.isEmpty(mRealDialNum)){
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mRealDialNum)));
            }else{
                mRealDialNum = "4001234567";
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mRealDialNum)));
            }
        }else {
            ToastUtil(Res.getString(R.string.nosim));
        }
    }



    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Grants for other request codes are ignored.
        if (requestCode == PHONE_STATE_PREM) {
            telPhone();
        }
    }

    @Override
    public void refreshUserInfo(MyUserInfoBean mMyUserInfoBean) {
        // The profile is kept for the avatar tap only when it has data; a null reply leaves the
        // screen as it was.
        if(mMyUserInfoBean!=null&&mMyUserInfoBean.getData()!=null){

            userBean=mMyUserInfoBean;
            MyUserInfoBean.DataBean mDataBean=mMyUserInfoBean.getData();
            // An empty gender is treated as male. "男" gets the male icon and "女" the female one,
            // and any other value leaves the icon and avatar unchanged. Each branch falls back to
            // its default picture when the image address is empty or fails to load.
            if(TextUtils.isEmpty(mDataBean.getGender())){
                iv_sexual.setImageResource(R.mipmap.man_sex);
                if(TextUtils.isEmpty(mDataBean.getStaffImg())){
                    Glide.with(_mActivity).load(R.mipmap.img_default_male).into(img_user_avatar);
                }else{
                    Glide.with(_mActivity).load(mDataBean.getStaffImg()).centerCrop().error(R.mipmap.img_default_male).into(img_user_avatar);
                }
            }else {
                if(TextUtils.equals(mDataBean.getGender(),"男")){
                    iv_sexual.setImageResource(R.mipmap.man_sex);
                    if(TextUtils.isEmpty(mDataBean.getStaffImg())){
                        Glide.with(_mActivity).load(R.mipmap.img_default_male).into(img_user_avatar);
                    }else{
                        Glide.with(_mActivity).load(mDataBean.getStaffImg()).centerCrop().error( R.mipmap.img_default_male).into(img_user_avatar);
                    }
                }else  if(TextUtils.equals(mDataBean.getGender(),"女")){
                    iv_sexual.setImageResource(R.mipmap.woman_sex);
                    if(TextUtils.isEmpty(mDataBean.getStaffImg())){
                        Glide.with(_mActivity).load(R.mipmap.icon_woman_head).into(img_user_avatar);
                    }else{
                        Glide.with(_mActivity).load(mDataBean.getStaffImg()).centerCrop().error(R.mipmap.icon_woman_head).into(img_user_avatar);
                    }
                }
            }

            // Null values show as empty text, and null score or monthly entry shows "0".
            companyNameTv.setText(mDataBean.getCorpTouchName()!=null?mDataBean.getCorpTouchName():"");
            tvUsername.setText(mDataBean.getUserName()!=null?mDataBean.getUserName():"");
            grade_tv.setText(mDataBean.getScore()!=null?mDataBean.getScore():"0");
            entry_num.setText(mDataBean.getMonthEntry()!=null?mDataBean.getMonthEntry():"0");
        }
    }

    /**
     * Lets the presenter report messages through the shared toast helper.
     */
    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }
}
