/*
 * Shows the job listings saved on the device in a pull-to-refresh list. On lazy init, initViewData
 * sets up the refresh layout, the RecyclerView and an inline adapter, then starts a refresh. The
 * refresh callback calls getUserCollection, which asks for storage-read permission and queries the
 * stored HomeJobListItem rows through LiteOrm. It then shows either the list or the empty view and
 * hands the rows to the adapter in reverse order. Tapping a row opens JumpBearingActivity with
 * that item, and the back bar calls onBackPressed.
 */
package com.zenvomex.agent.ui.fragment;

import android.Manifest;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.data.HomeJobListItem;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.adapter.HomeJobHallAdapter;
import com.zenvomex.agent.util.DensityUtil;
import com.zenvomex.agent.util.MyApplication;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.dropdownmenu.ImageManager;
import com.zenvomex.agent.util.tagflowlayout.StringTagAdapter;
import com.zenvomex.agent.util.tagflowlayout.TagFlowLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UserCollectionJobFragment extends BaseMvpFragment {

    /**
     * These four views are filled in by the view binder; initViewData and getUserCollection assume
     * all of them are bound.
     */
    @Bind(R.id.twinkling_refreshlayout)
    TwinklingRefreshLayout mTwinklingRefreshlayout;
    @Bind(R.id.rv_user_collection)
    RecyclerView mRvUserCollection;
    @Bind(R.id.lin_empty_view)
    LinearLayout mLinEmptyView;
    @Bind(R.id.rl_back)
    RelativeLayout mRlBack;
    private HomeJobHallAdapter mHomeJobHallAdapter;
    /**
     * Starts empty rather than null, and each refresh replaces it with the result of a fresh
     * query.
     */
    private List<HomeJobListItem> homeJobListItems = new ArrayList<>();


    /**
     * The arguments bundle is empty, and nothing in this class reads it.
     */
    public static UserCollectionJobFragment newInstance() {
        Bundle args = new Bundle();
        UserCollectionJobFragment fragment = new UserCollectionJobFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_usercollectionjob;
    }

    @Override

    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Runs only after super.onLazyInitView, so the fragment's views and _mActivity are ready
        // when the list is set up.
        initViewData();
    }

    private void initViewData() {
        ProgressLayout progressLayout = new ProgressLayout(_mActivity);
        mTwinklingRefreshlayout.setHeaderView(progressLayout);
        mTwinklingRefreshlayout.setFloatRefresh(true);//浮动刷新
        mTwinklingRefreshlayout.setEnableOverScroll(false);
        // The header rests at 100 and can be dragged to 120, and the footer sizes are 40 and 80;
        // the units are whatever TwinklingRefreshLayout uses.
        mTwinklingRefreshlayout.setHeaderHeight(100);
        mTwinklingRefreshlayout.setMaxHeadHeight(120);
        mTwinklingRefreshlayout.setBottomHeight(40);
        mTwinklingRefreshlayout.setMaxBottomHeight(80);
        mTwinklingRefreshlayout.setTargetView(mRvUserCollection);
        // Load-more is turned off because one query returns the whole collection, so the
        // onLoadMore override below does nothing extra.
        mTwinklingRefreshlayout.setEnableLoadmore(false);
        mTwinklingRefreshlayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Every pull-down reloads the full list from local storage.
                getUserCollection();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        mRvUserCollection.setLayoutManager(linearLayoutManager);

        mHomeJobHallAdapter = new HomeJobHallAdapter<HomeJobListItem>(mRvUserCollection, R.layout.adapter_jobs_item) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, HomeJobListItem model) {
                helper.setText(R.id.tv_company_name, model.getCompanyName());
                new ImageManager(_mActivity).loadCircleImage(model.getLogoPath(), helper.getImageView(R.id.img_company_icon), R.mipmap.company_logo);
                helper.setText(R.id.tv_job_name, model.getJobType());
                // Salary text picks the first matching case. From "0" and to "0" shows the
                // face-to-face string, and an empty from fills money_down with the upper bound. An
                // empty to fills money_up with the lower bound, so "3000" and "" gives money_up
                // formatted with "3000". Any other pair fills money_cx with both bounds.
                if (model.getSalaryFrom().equals("0") && model.getSalaryTo().equals("0")) {
                    helper.setText(R.id.tv_month_money, Res.getString(R.string.salary_face_to_face));
                } else if (model.getSalaryFrom().equals("")) {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_down), model.getSalaryTo()));
                } else if (model.getSalaryTo().equals("")) {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_up), model.getSalaryFrom()));
                } else {
                    helper.setText(R.id.tv_month_money, String.format(Res.getString(R.string.money_cx), model.getSalaryFrom(), model.getSalaryTo()));
                }


                // Labels are stored as one comma-separated string. An input of "a,b,c,d,e,f,g" is
                // split into seven parts, of which only a to e are kept.
                if (!model.getJobLabel().equals("")) {
                    String[] strings = model.getJobLabel().split(",");
                    TagFlowLayout layout = helper.getView(R.id.tag_job_waflar);
                    layout.setVisibility(View.VISIBLE);
                    layout.setMode(1);
                    // show at most the first five labels
                    List<String> slectlist = new ArrayList<>();
                    for (int i = 0; i < strings.length; i++) {
                        if (i < 5) {
                            slectlist.add(strings[i]);
                        }
                    }
                    StringTagAdapter stringTagAdapter = new StringTagAdapter(_mActivity, slectlist, new ArrayList<String>(), 107);
                    stringTagAdapter.setLineNum(5);
                    stringTagAdapter.setTextInfoFor106(11, DensityUtil.dip2px(_mActivity, 27), DensityUtil.dip2px(_mActivity, 6), DensityUtil.dip2px(_mActivity, 6));
                    layout.setAdapter(stringTagAdapter);
                    layout.setMaxSelection(0);
                } else {
                    TagFlowLayout layout = helper.getView(R.id.tag_job_waflar);
                    // The tag row is hidden explicitly because rows are recycled, and a reused row
                    // could otherwise keep labels from an earlier item.
                    layout.setVisibility(View.GONE);
                }
                helper.setText(R.id.tv_company_address, model.getCityName());
                helper.setText(R.id.tv_education, model.getEducationName());
                helper.setText(R.id.tv_need_people_number, String.format(Res.getString(R.string.people_need), model.getRecruitCount()));
            }
        };

        mRvUserCollection.setAdapter(mHomeJobHallAdapter);

        // Starting the refresh fires onRefresh, which triggers the first load. It comes after
        // setAdapter so the adapter exists when setData is called.
        mTwinklingRefreshlayout.startRefresh();

        mHomeJobHallAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
            @Override
            public void onRVItemClick(ViewGroup viewGroup, View view, int i) {
                Bundle bundle = new Bundle();
                bundle.putInt("index", 2);
                // Position i indexes the adapter's current data, which is the reversed list. The
                // bundle carries the clicked item under "serializable" and the value 2 under
                // "index".
                bundle.putSerializable("serializable", (HomeJobListItem) mHomeJobHallAdapter.getData().get(i));
                JumpBearingActivity.newInstance(_mActivity, bundle);
            }
        });

        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is passed to VdsAgent before the fragment's own back action runs.
                VdsAgent.onClick(this, view);
                _mActivity.onBackPressed();
            }
        });
    }

    private void getUserCollection() {
        // The permission callback shows and hides views, so the work is posted to the UI thread.
        _mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new RxPermissions(_mActivity)
                        .request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // The true branch loads data. The false branch only shows a toast and
                        // leaves the current list as it is.
                        if (aBoolean) {
                            homeJobListItems = MyApplication.getLiteOrm().query
                                    (HomeJobListItem
                                            .class);
                            // A null or empty query result shows the empty view in place of the
                            // list.
                            if (homeJobListItems == null || homeJobListItems.size() == 0) {
                                mLinEmptyView.setVisibility(View.VISIBLE);
                                mRvUserCollection.setVisibility(View.GONE);
                            } else {
                                mLinEmptyView.setVisibility(View.GONE);
                                mRvUserCollection.setVisibility(View.VISIBLE);
                            }
                            // show in reverse of the stored order
                            Collections.reverse(homeJobListItems);
                            mHomeJobHallAdapter.setData(homeJobListItems);
                            // finishRefreshing is called in both branches, so the header stops
                            // spinning whether the permission is granted or denied.
                            mTwinklingRefreshlayout.finishRefreshing();
                        } else {
                            ToastUtil(Res.getString(R.string.please_open_peemissions));
                            mTwinklingRefreshlayout.finishRefreshing();
                        }
                    }
                });
            }
        });
    }
}
