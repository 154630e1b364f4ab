/*
 * Shows the identity-card binding result screen with a fixed title. When the view is first set up,
 * it reads the caller type and a token from the fragment arguments. Tapping close or finish leaves
 * the screen. If the caller type is 1, it then opens JumpBearingActivity and passes the same token
 * on.
 */
package com.zenvomex.agent.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.util.CommonUtils;

public class IdcardBindResultFragment extends BaseMvpFragment {

    /**
     * Argument key for the caller type that newInstance callers put in the Bundle.
     */
    public static final String FROME_TYPE = "from_type";

    @Bind(R.id.tv_title)
    TextView tvTitle;

    private String token;

    /**
     * Stays -1 when there are no arguments or the key is absent, and then no follow-up page is
     * opened.
     */
    private int mType = -1;

    public static IdcardBindResultFragment newInstance( Bundle data ) {
        IdcardBindResultFragment fragment = new IdcardBindResultFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onLazyInitView( @Nullable Bundle savedInstanceState ) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText("绑定结果");
        if( getArguments() != null ) {
            // Arguments are read here, at lazy init, so mType and token are only valid after this
            // fragment has been shown once.
            mType = getArguments().getInt(FROME_TYPE , -1);
            token = getArguments().getString("token" , "");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_idcardbind_result;
    }

    @OnClick({R.id.fl_close, R.id.tv_finish})
    public void onViewClicked(View view) {
        // An extra fast-double-click guard on top of the binder's debounced listener, so a quick
        // second tap does not pop back twice or launch the next page twice.
        if( CommonUtils.isFastDoubleClick() ) return;
        switch (view.getId()) {
            case R.id.fl_close:
            case R.id.tv_finish:
                // The fragment is popped first, and only afterwards is the activity for the next
                // step started with the saved token.
                _mActivity.onBackPressed();
                // Opened from the card binding flow: continue to the next page
                if( mType == 1 ) {
                    Bundle data = new Bundle();
                    data.putInt("index" , 15);
                    data.putString("token" , token);
                    JumpBearingActivity.newInstance(_mActivity , data);
                }
                break;
        }
    }
}
