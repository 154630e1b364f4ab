/*
 * Shows and edits the user's profile. onLazyInitView reads a UserInfo from the arguments under
 * "serializable" and fills the name, job, gender, school and phone views, or backs out when the
 * data is missing. The user edits name and job text and picks a gender in a DialogPlus. The save
 * click validates name and position and sends them with the token, device id and gender through
 * the presenter. refreshUserSaveStatus then reacts to the response code.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.UserCenterContract;
import com.zenvomex.agent.data.FreshUserInfo;
import com.zenvomex.agent.data.GlobalTemplate;
import com.zenvomex.agent.data.UserInfo;
import com.zenvomex.agent.presenter.UserCenterPresenter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserCenterFragment extends BaseMvpFragment<UserCenterPresenter> implements UserCenterContract.View {


    @Bind(R.id.edt_user_name)
    EditText mEdtUserName;
    @Bind(R.id.tv_user_sex)
    TextView mTvUserSex;
    @Bind(R.id.rl_user_sex)
    RelativeLayout mRlUserSex;
    @Bind(R.id.tv_user_job)
    TextView mTvUserJob;
    @Bind(R.id.rl_user_job)
    RelativeLayout mRlUserJob;
    @Bind(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @Bind(R.id.tv_user_school)
    TextView mTvUserSchool;


    /**
     * Set once from the arguments in onLazyInitView and only read there.
     */
    private UserInfo mUserInfo;
    /**
     * Holds "1" or "2"; it changes only through the gender dialog and is sent as "sex" on save.
     */
    private String mUserGender = "1";

    /**
     * The caller must place a UserInfo under "serializable" in args; otherwise the screen closes
     * itself when first shown.
     */
    public static UserCenterFragment newInstance(Bundle args) {
        UserCenterFragment fragment = new UserCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Returning right after onBackPressed keeps every line below from touching a missing
        // UserInfo or its data.
        mUserInfo = (UserInfo) getArguments().getSerializable("serializable");
        if (mUserInfo == null || mUserInfo.getData() == null) {
            _mActivity.onBackPressed();
            return;
        }
        mEdtUserName.setText(mUserInfo.getData().getName());
        // Moves the cursor to the end of the loaded name so typing appends to it.
        mEdtUserName.setSelection(mEdtUserName.getText().length());
        mTvUserJob.setText(mUserInfo.getData().getPosition());
        // A profile without a gender keeps the default "1".
        if (mUserInfo.getData().getGender() != null) {
            mUserGender = mUserInfo.getData().getGender();
        }
        // "1" selects the man label; any other value, such as "2", selects the woman label.
        mTvUserSex.setText(Res.getString(mUserGender.equals("1") ? R.string.man : R.string.woman));
        mTvUserSchool.setText(mUserInfo.getData().getPipelineSchoolName());
        mTvUserPhone.setText(mUserInfo.getData().getMobile());
    }


    /*******************************************************************
     *                 * 点击事件 *
     ****************************************************************/


    @OnClick({R.id.rl_save, R.id.rl_back, R.id.rl_user_phone, R.id.rl_user_sex, R.id.rl_user_school, R.id.rl_user_job})
    public void onViewClicked(View view) {
        // Rapid repeats are dropped before the switch. rl_user_job is bound but has no case, so
        // its clicks fall through to default.
        if (CommonUtils.isFastDoubleClick()) {//防止多次点击
            return;
        }
        switch (view.getId()) {
            case R.id.rl_save://保存
                saveUserInfo();

                break;
            case R.id.rl_back://返回
                _mActivity.onBackPressed();
                break;
            case R.id.rl_user_phone:
                ToastUtil(Res.getString(R.string.phone_no_edit));
                break;
            case R.id.rl_user_school:
                ToastUtil(Res.getString(R.string.school_no_edit));
                break;
            case R.id.rl_user_sex://选择性别
                // Hides the keyboard for both text views before the gender picker appears over
                // them.
                CommonUtils.hideKeyboard(mEdtUserName);
                CommonUtils.hideKeyboard(mTvUserJob);

                View contentView = LayoutInflater.from(_mActivity).inflate(R.layout.dialog_choose_sex, null);
                if (dialogPlus == null) {
                    dialogPlus = DialogPlus.newDialog(_mActivity)
                            .setContentHolder(new ViewHolder(contentView))
                            .create();
                }
                dialogPlus.show();
                RelativeLayout rlMan = (RelativeLayout) contentView.findViewById(R.id.rl_man);
                RelativeLayout rlWoman = (RelativeLayout) contentView.findViewById(R.id.rl_woman);
                // Picking a row sets mUserGender ("1" for man, "2" for woman), dismisses the
                // dialog and updates the label. The choice reaches the server only when save is
                // pressed.
                rlMan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        // Reports the click to GrowingIO before the handler changes any state.
                        VdsAgent.onClick(this, v);
                        mUserGender = "1";
                        dialogPlus.dismiss();
                        mTvUserSex.setText(Res.getString(R.string.man));
                    }
                });
                rlWoman.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                        mUserGender = "2";
                        dialogPlus.dismiss();
                        mTvUserSex.setText(Res.getString(R.string.woman));
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Created on the first gender click and reused on later ones.
     */
    private DialogPlus dialogPlus;

    //保存
    private void saveUserInfo() {
        // Name is checked before position, so with both empty only the name toast appears and
        // nothing is sent.
        String name = mEdtUserName.getText().toString();
        String position = mTvUserJob.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtil(Res.getString(R.string.user_name_is_empty));
            return;
        }
        if (TextUtils.isEmpty(position)) {
            ToastUtil(Res.getString(R.string.user_position_is_empty));
            return;
        }
        // Only name, position and sex come from the form; token is read from stored preferences
        // and phoneModel from CommonUtils.getUserDiviceID().
        Map<String, String> map = new HashMap<>();
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        map.put("phoneModel", CommonUtils.getUserDiviceID());
        map.put("name", name);
        map.put("sex", mUserGender);
        map.put("position", position);
        getPresenter().saveUserInfo(map);
    }


    @Override
    public void refreshUserSaveStatus(GlobalTemplate globalTemplate) {
        // Codes are compared as strings. "200" confirms the save and posts FreshUserInfo for any
        // EventBus subscribers, "10001" calls toLogin(true), and any other code gives no feedback
        // here.
        if (globalTemplate.getCode().equals("200")) {
            showToast(Res.getString(R.string.save_success));
            EventBus.getDefault().post(new FreshUserInfo());
        } else if (globalTemplate.getCode().equals("10001")) {
            toLogin(true);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    /*******************************************************************
     *                 * 页面基本参数，model *
     ****************************************************************/


    @Override
    protected UserCenterPresenter getPresenter() {
        // Builds a new UserCenterPresenter tied to the host activity each time getPresenter() is
        // called, including once per save.
        return new UserCenterPresenter(_mActivity, this);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercenter;
    }


}
