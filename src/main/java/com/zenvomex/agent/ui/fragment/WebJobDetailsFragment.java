/*
 * Shows one job's detail web page with a collect toggle. The toggle's label follows whether a row
 * with the same job id exists in the local LiteOrm database. initView reads the job from the
 * arguments, sets the title and label, loads the page and wires the back and collect clicks.
 * findStored is asked both at start and on every click, so the label comes from the database
 * rather than from a kept flag.
 */
package com.zenvomex.agent.ui.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.data.HomeJobListItem;
import com.zenvomex.agent.request.API;
import com.zenvomex.agent.util.MyApplication;

/**
 * 职位详情: the position-detail page of the job in "serializable", with a collect toggle that
 * saves the job in LiteOrm or deletes it there. UserCollectionJobFragment lists the saved jobs.
 */
public class WebJobDetailsFragment extends BaseMvpFragment {

    private HomeJobListItem mJob;
    private TextView mTvCollect;

    /**
     * The bundle must carry a HomeJobListItem under "serializable", since initView reads it
     * without a null check.
     */
    public static WebJobDetailsFragment newInstance(Bundle bundle) {
        WebJobDetailsFragment fragment = new WebJobDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_web_job_details;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView(View view) {
        super.initView(view);
        mJob = (HomeJobListItem) getArguments().getSerializable("serializable");
        ((TextView) view.findViewById(R.id.tv_title)).setText(mJob.getJobType());
        mTvCollect = (TextView) view.findViewById(R.id.tv_collect);
        showCollected(findStored() != null);
        WebView webView = (WebView) view.findViewById(R.id.web_job_details);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        // A plain WebViewClient keeps the links the page follows inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        // For a job id of 42, the page loaded is H5_POSITION_DETAIL followed by "?positionId=42".
        webView.loadUrl(API.H5_POSITION_DETAIL + "?positionId=" + mJob.getJobId());
        view.findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HomeJobListItem stored = findStored();
                if (stored == null) {
                    MyApplication.getLiteOrm().save(mJob);
                } else {
                    MyApplication.getLiteOrm().delete(stored);
                }
                // stored == null means the job was just saved, so the label switches to collected;
                // otherwise the job was just deleted.
                showCollected(stored == null);
            }
        });
    }

    /**
     * The stored row of this job, matched by job id, or null when it is not collected.
     */
    private HomeJobListItem findStored() {
        // Loads every stored job and compares ids one by one; the first match wins.
        for (HomeJobListItem item : MyApplication.getLiteOrm().query(HomeJobListItem.class)) {
            if (item.getJobId().equals(mJob.getJobId())) {
                return item;
            }
        }
        return null;
    }

    private void showCollected(boolean collected) {
        mTvCollect.setText(collected ? "已收藏" : "收藏");
    }
}
