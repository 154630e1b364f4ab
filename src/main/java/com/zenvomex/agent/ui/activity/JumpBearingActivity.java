/*
 * Shows one of many screens inside a single host activity, picked by the integer "index" in the
 * launch extras. newInstance copies the caller's bundle into an intent and starts this activity.
 * initViewAndData reads "index" and loads the matching fragment as the root of the fl_parent
 * container, handing the full extras to the fragments that take arguments. onActivityResult passes
 * each incoming result on to the attached fragments. A caller must put "index" in the bundle
 * before calling newInstance.
 */
package com.zenvomex.agent.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpActivity;
import com.zenvomex.agent.ui.fragment.AddBankCradFragment;
import com.zenvomex.agent.ui.fragment.AddNewLableFragment;
import com.zenvomex.agent.ui.fragment.AgentclassRoomFragment;
import com.zenvomex.agent.ui.fragment.AuditStatusFragment;
import com.zenvomex.agent.ui.fragment.AuthenticationBankcardFragment;
import com.zenvomex.agent.ui.fragment.AuthenticationFragment;
import com.zenvomex.agent.ui.fragment.BindBankcardResultFragment;
import com.zenvomex.agent.ui.fragment.IdcardBindResultFragment;
import com.zenvomex.agent.ui.fragment.IncomeExpendDetailFragment;
import com.zenvomex.agent.ui.fragment.MemberMailListFragment;
import com.zenvomex.agent.ui.fragment.MyCommissionFragment;
import com.zenvomex.agent.ui.fragment.MyPersonDataFragment;
import com.zenvomex.agent.ui.fragment.MyPhoneAlterFragment;
import com.zenvomex.agent.ui.fragment.MyTaskFragment;
import com.zenvomex.agent.ui.fragment.PerfectingPersonalDataFragment;
import com.zenvomex.agent.ui.fragment.PostSearchFragment;
import com.zenvomex.agent.ui.fragment.ServiceAgreementFragment;
import com.zenvomex.agent.ui.fragment.SetSystemFragment;
import com.zenvomex.agent.ui.fragment.UserCenterFragment;
import com.zenvomex.agent.ui.fragment.UserCollectionJobFragment;
import com.zenvomex.agent.ui.fragment.UserMoneyFragment;
import com.zenvomex.agent.ui.fragment.UserMoneyWithdrawalResultFragment;
import com.zenvomex.agent.ui.fragment.WebJobDetailsFragment;
import com.zenvomex.agent.ui.fragment.WebPublicFragment;

/**
 * 跳转中间界面
 */
public class JumpBearingActivity extends BaseMvpActivity {
    /**
     * parms must not be null, since putExtras and getBoolean are called on it directly. Every key
     * in it, including "index", becomes an intent extra that initViewAndData and the receiving
     * fragment later read. For example, a bundle with index 18 and isNewTask true opens the
     * withdrawal screen in the new-task mode set below.
     */
    public static void newInstance(Context context, Bundle parms) {
        Intent intent = new Intent(context, JumpBearingActivity.class);
        intent.putExtras(parms);
        // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
        // or service context. CLEAR_TOP removes any activities stacked above an existing instance
        // of this activity in its task.
        if (parms.getBoolean("isNewTask", false)) {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain a container with id fl_parent, because every branch below loads
        // its fragment into it.
        return R.layout.activity_jumpbearing;
    }

    @Override
    protected void initViewAndData(Bundle savedInstanceState) {
        super.initViewAndData(savedInstanceState);
        // getInt returns 0 when "index" is absent, and no case matches 0 or 5, so those values
        // fall to default and leave the container empty. Cases that pass getIntent().getExtras()
        // hand the fragment the whole launch bundle, "index" included, so keys a caller adds for
        // the fragment arrive unchanged.
        switch (getIntent().getExtras().getInt("index")) {
            case 2:/*职位详情*/
                loadRootFragment(R.id.fl_parent, WebJobDetailsFragment.newInstance(getIntent().getExtras()));
                break;
            case 1:/*个人详情*/
                loadRootFragment(R.id.fl_parent, UserCenterFragment.newInstance(getIntent().getExtras()));
                break;
            case 3:/*我收藏的职位*/
                loadRootFragment(R.id.fl_parent, UserCollectionJobFragment.newInstance());
                break;
            case 4:/*服务协议*/
                loadRootFragment(R.id.fl_parent, ServiceAgreementFragment.newInstance());
                break;
            case 17:
                // The search screen always gets the fixed argument 0 here, whatever the extras
                // hold.
                loadRootFragment(R.id.fl_parent, PostSearchFragment.newInstance(0));
                break;
            case 11:/*人才库分组(添加人员)*/
                loadRootFragment(R.id.fl_parent, AddNewLableFragment.newInstance());
                break;
            case 6:
                loadRootFragment(R.id.fl_parent, AgentclassRoomFragment.newInstance());
                break;
            case 12:
                loadRootFragment(R.id.fl_parent, MemberMailListFragment.newInstance());
                break;
            case 7:/*我的提成*/
                loadRootFragment(R.id.fl_parent, MyCommissionFragment.newInstance());
                break;
            case 13:/*网页通用*/
                loadRootFragment(R.id.fl_parent, WebPublicFragment.newInstance(getIntent().getExtras()));
                break;
            case 10:/*系统设置*/
                loadRootFragment(R.id.fl_parent, SetSystemFragment.newInstance());
                break;
            case 9:/*我的任务*/
                loadRootFragment(R.id.fl_parent, MyTaskFragment.newInstance());
                break;
            case 8:/*我的个人资料*/
                loadRootFragment(R.id.fl_parent, MyPersonDataFragment.newInstance());
                break;
            case 14:/*我的手机*/
                loadRootFragment(R.id.fl_parent, MyPhoneAlterFragment.newInstance());
                break;
            case 15:/*个人资料*/
                // Like cases 2, 1, 13 and 16 to 23, this screen reads its arguments from the
                // launch bundle, so the caller must have put them in the bundle given to
                // newInstance.
                loadRootFragment(R.id.fl_parent, PerfectingPersonalDataFragment.newInstance(getIntent().getExtras()));
                break;
            case 16://实名认证审核
                loadRootFragment(R.id.fl_parent, AuditStatusFragment.newInstance(getIntent().getExtras()));
                break;
            case 18://提现
                loadRootFragment(R.id.fl_parent, UserMoneyFragment.newInstance(getIntent().getExtras()));
                break;
            case 19://提现结果
                loadRootFragment(R.id.fl_parent, UserMoneyWithdrawalResultFragment.newInstance(getIntent().getExtras()));
                break;
            case 20://实名认证
                loadRootFragment(R.id.fl_parent, AuthenticationFragment.newInstance(getIntent().getExtras()));
                break;
            case 21://实名认证+银行卡
                loadRootFragment(R.id.fl_parent, AuthenticationBankcardFragment.newInstance(getIntent().getExtras()));
                break;
            case 22://添加银行卡
                loadRootFragment(R.id.fl_parent, AddBankCradFragment.newInstance(getIntent().getExtras()));
                break;
            case 23://实名认证结果
                loadRootFragment(R.id.fl_parent, IdcardBindResultFragment.newInstance(getIntent().getExtras()));
                break;
            case 24://绑定银行卡结果
                // Unlike the other bank-card and identity screens, this result screen is built
                // without the launch extras.
                loadRootFragment(R.id.fl_parent, BindBankcardResultFragment.newInstance());
                break;
            case 25://账户明细
                // With no break here, control falls into default, which only breaks, so the result
                // is the same as a break.
                loadRootFragment(R.id.fl_parent,IncomeExpendDetailFragment.newInstance());
            default:
                break;
        }
    }

    /**
     * 将结果转发给所有子 Fragment
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The base implementation handles the result before it is passed on to fragments below.
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed: a null list would throw in the for-each loop, and an empty list
        // simply skips it.
        if (getSupportFragmentManager().getFragments() != null
                && getSupportFragmentManager().getFragments().size() > 0) {
            // Fragments started from a child fragment with startActivityForResult route their
            // results through this activity, so each one attached to the support manager gets the
            // same request code, result code and data, and each must check the request code itself
            // to ignore results meant for others. A removed fragment leaves a null in the list.
            for (Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment != null)
                    fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

}
