/*
 * Shows the result of an agent's identity review. onLazyInitView reads an AgentInfo from the
 * formIndex argument and, when its code is "2", switches the page to the failure state. That state
 * shows the failure image, the failure tip, the server message and a re-certify button, and hides
 * the status text. Re-certifying opens PostIdentityIdActivity carrying the agent's token. Back
 * exits the app through AppManager and blanks the stored token.
 */
package com.zenvomex.agent.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.data.AgentInfo;
import com.zenvomex.agent.ui.activity.PostIdentityIdActivity;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.AppManager;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.StringUtils;

/**
 * @desc 审核状态
 */
public class AuditStatusFragment extends BaseMvpFragment {

    @Bind(R.id.tv_title)
    TextView tvTitle;//标题
    @Bind(R.id.img_status)
    ImageView imgStatus;//状态图片
    @Bind(R.id.tv_tip)
    TextView tvTips; //状态提示
    @Bind(R.id.tv_status)
    TextView tvStatus;
    @Bind(R.id.tv_noncompliance)
    TextView tvNoNcmpliance;
    @Bind(R.id.btn_re_certification)
    Button btnRecertification;

    private AgentInfo agentInfo;

    public static AuditStatusFragment newInstance(Bundle bundle) {
        AuditStatusFragment fragment = new AuditStatusFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_auditstatus;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // A missing arguments bundle or a value of another type throws here; the catch leaves
        // agentInfo null, so the page keeps its default waiting look.
        try {
            agentInfo = (AgentInfo) getArguments().getSerializable("formIndex");
        } catch (Exception e) {
        }
        tvTitle.setText(Res.getString(R.string.waiting_status));
        // Only code "2" changes the views; for any other code the layout's defaults remain.
        if (agentInfo != null && agentInfo.getCode().equals("2")) {
            tvTips.setVisibility(View.VISIBLE);
            tvTips.setText("审核失败，请重新提交审核");
            tvNoNcmpliance.setVisibility(View.VISIBLE);
            btnRecertification.setVisibility(View.VISIBLE);
            imgStatus.setImageResource(R.mipmap.examine_failue);
            tvStatus.setVisibility(View.GONE);
            if (agentInfo != null) {
                tvNoNcmpliance.setText(agentInfo.getMessage());
            }
        }

    }

    @OnClick({R.id.fl_close, R.id.btn_re_certification})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_close:
                _mActivity.onBackPressed();
                break;
            case R.id.btn_re_certification://重新认证
                Intent intent = new Intent(_mActivity, PostIdentityIdActivity.class);
                // Without an AgentInfo, or with an empty token, the tap does nothing.
                if (agentInfo != null) {
                    if (!StringUtils.isEmpty(agentInfo.getToken())) {
                        intent.putExtra("token", agentInfo.getToken());
                        startActivity(intent);
                    }
                }
                break;
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // The app is exited and the stored token is set to an empty string before the base
        // handling runs, so later reads of "token" get an empty string.
        AppManager.getAppManager().AppExit(_mActivity);
        AbSharedUtil.putString(_mActivity, "token", "");
        return super.onBackPressedSupport();
    }
}
