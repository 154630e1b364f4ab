/*
 * Shows a paged, filterable list of job posts, with a row of toggle labels and a sort dropdown
 * above it. A change of label, sort or city, or a pull, starts a refresh through mRefreshLayout,
 * whose listener sets mIsRefresh and mIndex and then calls loadPostList. loadPostList reads the
 * label flags and sends paging, sort and a JSON search map to the presenter. Replies arrive
 * through refreshPostInfo, which replaces or appends rows according to mIsRefresh and rebuilds the
 * label row from corpTouchId, and through refreshPostfinally, which closes the spinner, clears
 * mIsRefresh and shows the network panel when needed. Every path shares mIsRefresh and mIndex, so
 * each handler sets them before its request goes out.
 */
package com.zenvomex.agent.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnRVItemClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.HomePostContract;
import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.data.FilterHomeData;
import com.zenvomex.agent.data.HomeJobLabelsData;
import com.zenvomex.agent.data.PostModelBeanNew;
import com.zenvomex.agent.data.PublicModle;
import com.zenvomex.agent.presenter.HomePostPresenter;
import com.zenvomex.agent.ui.activity.CityPickerActivity;
import com.zenvomex.agent.ui.activity.JumpBearingActivity;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.LoadingLayout;
import com.zenvomex.agent.util.NetworkUtils;
import com.zenvomex.agent.util.StringUtils;
import com.zenvomex.agent.util.dropdownmenu.FilterHomePostSort;
import com.zenvomex.agent.util.tagflowlayout.ModelUtil;
import com.bumptech.glide.Glide;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePostFragment extends BaseMvpFragment<HomePostPresenter> implements HomePostContract.View {
  @Bind(R.id.refresh_layout_post)
  TwinklingRefreshLayout mRefreshLayout;
  @Bind(R.id.recyclerView_post)
  RecyclerView recyclerView;
  @Bind(R.id.recyclerView_type)
  RecyclerView recyclerView_type;
  @Bind(R.id.net_lin)
  NestedScrollView net_lin;
  @Bind(R.id.try_load)
  TextView try_load;
  @Bind(R.id.et_search)
  TextView et_search;
  @Bind(R.id.tv_city)
  TextView tv_city;
  @Bind(R.id.ll_loading)
  LoadingLayout ll_loading;
  @Bind(R.id.flite_view)
  FilterHomePostSort fliteView;

  private JoneBaseAdapter<PostModelBeanNew.DataBean.RowsBean> mJobDataAdapter;
  private JoneBaseAdapter<HomeJobLabelsData.DataBean> TypeAdapter;

  private FilterHomeData filterData;
  /**
   * Index of the open dropdown tab, or -1 when none is open; a second tap on the same index closes
   * the tab instead of reopening it.
   */
  private int filterPosition = -1;
  /**
   * Sent unchanged as the "sort" request parameter, and replaced by the value of whichever sort
   * entry is picked.
   */
  private String mOderType = "defaultSort";
  /**
   * Page counter sent as "offset". It starts at 0, rises by 1 on each load-more that brings rows
   * and goes back to 0 on any refresh or filter change. It counts pages, not rows: with limit 20,
   * the third page is sent as offset=2.
   */
  private int mIndex = 0;
  /**
   * True while the pending request should replace the list, false for a load-more. It starts true
   * so the first reply replaces. refreshPostfinally sets it false once a refresh ends, and that
   * false value is what lets onResume and onHiddenChanged start another refresh.
   */
  private boolean mIsRefresh = true;
  /**
   * Set to "异常" by showToast when the network failure message arrives, and reset by every
   * refreshPostInfo; refreshPostfinally keeps the network panel visible while it holds that value.
   */
  private String notNet = "";
  /**
   * Sent as workBranchId in the search map; it stays "0" until a city comes back from
   * CityPickerActivity.
   */
  private String mBranchId = "0";
  /**
   * These three flags are "1" when their label is selected and empty otherwise;
   * getSelectedTypeValue sets them just before each request.
   */
  private String isSubsidy = "";//入职奖励
  private String isSkySalary = "";//是否是满天薪
  private String IsCommissionMoney = "";//是否是有佣金的
  /**
   * Last reply, kept so that row binding can read its corpTouchId; every reply replaces it, a null
   * one included.
   */
  private PostModelBeanNew postModelBeanNew = null;
  /**
   * Backing list for the label row. It starts empty and is refilled from the three label objects
   * below on each reply that carries data, so the selection lives in those objects and survives
   * every refill.
   */
  private ArrayList<HomeJobLabelsData.DataBean> dataBeans = new ArrayList<>();
  private HomeJobLabelsData.DataBean commissionDataBean;//有佣金
  private HomeJobLabelsData.DataBean salaryDataBean;//满天薪
  private HomeJobLabelsData.DataBean rewardDataBean;//入职奖励

  public static HomePostFragment newInstance() {
    Bundle args = new Bundle();
    HomePostFragment fragment = new HomePostFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.home_fragment_post;
  }


  @Override
  protected HomePostPresenter getPresenter() {
    // Returns a new presenter on every call, and loadPostList calls this for each request, so
    // every request goes through its own presenter instance.
    return new HomePostPresenter(_mActivity, this);
  }

  @Override
  public void onLazyInitView(@Nullable Bundle savedInstanceState) {
    super.onLazyInitView(savedInstanceState);
  }

  @Override
  public void initView(View view) {
    super.initView(view);
    //init Adapter
    initRecycleView();
    initTypeRecycleView();
    initFilterView(0);
    initData();
    // Shows "全国" when onActivityResult has never saved a city name.
    if (TextUtils.isEmpty(AbSharedUtil.getString(mContext, "cityName"))) {
      tv_city.setText("全国");
    } else
      tv_city.setText(AbSharedUtil.getString(mContext, "cityName"));
    // Runs last because its startRefresh triggers the first load, and the reply writes into
    // mJobDataAdapter, TypeAdapter and fliteView, which must already exist.
    initRefresh();
  }


  @Override
  public void onResume() {
    super.onResume();
    // mIsRefresh is false once a refresh has finished or during a load-more, so coming back to the
    // fragment reloads page 0; while a refresh is pending it is true and no second one starts.
    if (mRefreshLayout != null && !mIsRefresh) {
      mRefreshLayout.startRefresh();
    }
  }

  private void initTypeRecycleView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.HORIZONTAL, false);
    recyclerView_type.setLayoutManager(linearLayoutManager);

    TypeAdapter = new JoneBaseAdapter<HomeJobLabelsData.DataBean>(recyclerView_type, R.layout.item_post_type) {
      @Override
      public void fillItemData(BGAViewHolderHelper helper, int position, HomeJobLabelsData.DataBean model) {
        // Each label shows its name and one of two background images, chosen by its selected flag.
        helper.setText(R.id.tv_name, model.getTypeName());
        if (model.isSelected()) {
          helper.setImageResource(R.id.img_city, R.mipmap.post_select_bg);
        } else {
          helper.setImageResource(R.id.img_city, R.mipmap.post_un_select_bg);
        }
      }
    };
    recyclerView_type.setHasFixedSize(true);
    recyclerView_type.setAdapter(TypeAdapter);
    TypeAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
      @Override
      public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        HomeJobLabelsData.DataBean tabData = TypeAdapter.getItem(position);
        // Toggling a label restarts from the first page and replaces the list. The new selection
        // is read in getSelectedTypeValue during loadPostList.
        mIndex = 0;
        mIsRefresh = true;
        if (tabData.isSelected()) {
          tabData.setSelected(false);
        } else {
          tabData.setSelected(true);
        }
        TypeAdapter.notifyItemChanged(position);
        // startRefresh goes through onRefresh, which sets mIsRefresh and mIndex again before
        // calling loadPostList.
        mRefreshLayout.startRefresh();
      }
    });
  }

  private void initFilterView(int currentPostion) {
    //过滤数据重置
    filterData = new FilterHomeData();
    filterData.setSorts(ModelUtil.getPostSortData());
    fliteView.setFilterData(filterData);


    fliteView.setOnFilterClickListener(new FilterHomePostSort.OnFilterClickListener() {
      @Override
      public void onFilterClick(int position) {
        // Tapping a different tab switches the dropdown to that tab's panel; only a repeat tap on
        // the open tab resets all tabs.
        if (filterPosition == position) {
          //重复点击关闭显示
          fliteView.resetAllStatus();
          filterPosition = -1;
        } else {
          filterPosition = position;
          fliteView.showFilterLayout(position);
        }
      }
    });

    fliteView.setHideChange(new FilterHomePostSort.hideChange() {
      @Override
      public void change(boolean isFilter) {
        // Pull-to-refresh is disabled while the dropdown is open. mIsRefresh is left to the
        // request in flight, so its reply still replaces or appends as it was sent.
        if (isFilter) {
          // Overscroll stays off in both branches. filterPosition is reset here so that the next
          // tap on a tab opens it rather than closing it.
          mRefreshLayout.setEnableRefresh(true);
          mRefreshLayout.setEnableOverScroll(false);
          filterPosition = -1;
        } else {
          mRefreshLayout.setEnableRefresh(false);
          mRefreshLayout.setEnableOverScroll(false);
        }
      }
    });

    fliteView.setOnItemSortClickListener(new FilterHomePostSort.OnItemSortClickListener() {
      @Override
      public void onItemSortClick(FilterEntity entity) {
        // Picking a sort closes the tab state and restarts from page 0. Only the entry's value is
        // sent; its key is just logged.
        filterPosition = -1;
        Log.d("tag", "onItemSortClick<>" + entity.getKey());
        mOderType = entity.getValue();
        mIndex = 0;
        mRefreshLayout.startRefresh();
      }
    });
  }

  private void initData() {

    HomeJobLabelsData labelsData = new HomeJobLabelsData();
    labelsData.setData(dataBeans);
    // The three labels are created once, unselected, and resetDataBeanState reuses the same
    // objects on every reply, so a toggle holds until the user undoes it.
    commissionDataBean = new HomeJobLabelsData.DataBean();
    commissionDataBean.setSelected(false);
    commissionDataBean.setTypeName("有佣金");
    salaryDataBean = new HomeJobLabelsData.DataBean();
    salaryDataBean.setSelected(false);
    salaryDataBean.setTypeName("满天薪");
    rewardDataBean = new HomeJobLabelsData.DataBean();
    rewardDataBean.setSelected(false);
    rewardDataBean.setTypeName("入职奖励");
    // The row starts empty, and labels appear only after the first reply that carries data.
    TypeAdapter.setData(dataBeans);
    TypeAdapter.notifyDataSetChanged();

  }

  /**
   * Picks which two labels are shown: corpTouchId "1" gives 满天薪 and 入职奖励, while any other value,
   * null included, gives 有佣金 and 满天薪.
   */
  private void resetDataBeanState(String mCorpTouchId) {
    dataBeans.clear();
    if (TextUtils.equals(mCorpTouchId, "1")) {
      dataBeans.add(salaryDataBean);
      dataBeans.add(rewardDataBean);
    } else {
      dataBeans.add(commissionDataBean);
      dataBeans.add(salaryDataBean);
    }
    TypeAdapter.notifyDataSetChanged();

  }

  /**
   * Matches labels by display name, so a flag whose label is not in the current row keeps its last
   * value. For example, after a reply with corpTouchId "1" the row has no 有佣金 entry, and
   * IsCommissionMoney stays as it was last set.
   */
  private void getSelectedTypeValue() {
    if (TypeAdapter != null && TypeAdapter.getData() != null) {
      for (int i = 0; i < TypeAdapter.getData().size(); i++) {
        if (TypeAdapter.getData().get(i).getTypeName().equals("有佣金")) {
          if (TypeAdapter.getData().get(i).isSelected()) {
            IsCommissionMoney = "1";
          } else {
            IsCommissionMoney = "";
          }
        } else if (TypeAdapter.getData().get(i).getTypeName().equals("满天薪")) {
          if (TypeAdapter.getData().get(i).isSelected()) {
            isSkySalary = "1";
          } else {
            isSkySalary = "";
          }
        } else if (TypeAdapter.getData().get(i).getTypeName().equals("入职奖励")) {
          if (TypeAdapter.getData().get(i).isSelected()) {
            isSubsidy = "1";
          } else {
            isSubsidy = "";
          }
        }
      }
    }
  }

  /**
   * Builds one page request from the current state. Example: after a refresh and two load-mores,
   * with the default sort and no city picked, it sends offset "2", limit "20", sort "defaultSort"
   * and a searchMap whose workBranchId is "0".
   */
  public void loadPostList() {
    getSelectedTypeValue();
    Map<String, String> maps = new HashMap<>();
    maps.put("offset", "" + mIndex);
    maps.put("limit", String.valueOf(20));
    // token and agentId are read from AbSharedUtil on every call rather than kept in fields.
    maps.put("token", AbSharedUtil.getString(_mActivity, "token"));
    maps.put("sort", mOderType);

    JSONObject jsonObject = new JSONObject();//这个是搜索条件
    try {
      jsonObject.put("agentId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
      jsonObject.put("workBranchId", mBranchId);
      jsonObject.put("title", "");
      jsonObject.put("isSubsidy", isSubsidy);
      jsonObject.put("isSkySalary", isSkySalary);
      jsonObject.put("IsCommissionMoney", IsCommissionMoney);
    } catch (JSONException e) {
      e.printStackTrace();
    }
    maps.put("searchMap", jsonObject.toString());
    getPresenter().showPostList(maps);
  }

  private void initRefresh() {

    ProgressLayout headerView = new ProgressLayout(_mActivity);
    mRefreshLayout.setHeaderView(headerView);
    mRefreshLayout.setFloatRefresh(true);
    mRefreshLayout.setEnableOverScroll(false);
    mRefreshLayout.setHeaderHeight(100);
    mRefreshLayout.setMaxHeadHeight(120);
    mRefreshLayout.setBottomHeight(40);
    mRefreshLayout.setMaxBottomHeight(80);
    // The recycler is the scroll target, so the pull and load-more gestures follow its scroll
    // position.
    mRefreshLayout.setTargetView(recyclerView);
    mRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
      @Override
      public void onRefresh(TwinklingRefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // A pull or startRefresh always goes back to page 0 and replaces the list.
        mIsRefresh = true;
        mIndex = 0;
        loadPostList();
      }

      @Override
      public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        mIsRefresh = false;
        // Advances before the request. A load-more that brings no rows rolls it back.
        mIndex += 1;
        loadPostList();

      }
    });
    // Starts the first load; the header stays visible while it is pending.
    mRefreshLayout.startRefresh();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Follows the same rule as onResume: a fragment shown again reloads page 0 unless a refresh is
    // already pending.
    if (!hidden && mRefreshLayout != null && !mIsRefresh) {
      mRefreshLayout.startRefresh();
    }
  }

  @Override
  public void refreshPostInfo(PostModelBeanNew allBean) {
    notNet = "";
    // Views are cleared on unbind, and a reply that arrives after that is dropped, though notNet
    // has already been reset.
    if (mRefreshLayout == null) {
      return;
    }
    postModelBeanNew = allBean;
    if (allBean != null && allBean.getData() != null) {
      // Rebuilds the label row from corpTouchId on any reply with data, before it is known whether
      // the reply has rows.
      resetDataBeanState(allBean.getData().getCorpTouchId());
    }
    if (allBean != null && allBean.getData() != null
        && allBean.getData().getPageResult() != null
        && allBean.getData().getPageResult().getRows() != null && allBean.getData().getPageResult().getRows().size() > 0) {
      //show data
      setViewViable(true);
      // A refresh swaps the whole list for this page, while a load-more appends to it; with limit
      // 20, two load-mores after a refresh leave up to 60 rows.
      if (mIsRefresh) {
        mJobDataAdapter.getData().clear();
        mJobDataAdapter.getData().addAll(allBean.getData().getPageResult().getRows());
      } else {
        mJobDataAdapter.getData().addAll(allBean.getData().getPageResult().getRows());
      }
      mJobDataAdapter.notifyDataSetChanged();
      // Load-more is enabled again after every reply, whether it had rows or not.
      mRefreshLayout.setEnableLoadmore(true);
      // The filter bar's count gets the total from the reply, not the number of rows shown.
      int count = allBean.getData().getPageResult().getTotal();
      fliteView.notificationPostChange(count);
    } else {
      // A null response shows the content state. An empty refresh then overrides that with the
      // empty state. An empty or failed load-more leaves the existing rows untouched and its page
      // to be asked for again.
      if (allBean == null)
        setViewViable(true);
      if (mIsRefresh) {
        //show empty
        setViewViable(false);
        mJobDataAdapter.getData().clear();
        mJobDataAdapter.notifyDataSetChanged();
        fliteView.notificationPostChange(0);
      } else {
        // Example: the request took mIndex from 2 to 3, and an empty reply puts it back to 2, so
        // the next load-more asks for offset 3 again.
        mIndex -= 1;
      }
      mRefreshLayout.setEnableLoadmore(true);
    }
  }

  @Override
  public void refreshPostfinally() {
    if (mRefreshLayout == null) {
      return;
    }
    // refreshPostInfo needs the value that was set for the request, so it must see it before this
    // clears it.
    if (mIsRefresh) {
      mIsRefresh = false;
      mRefreshLayout.finishRefreshing();
    } else {
      mRefreshLayout.finishLoadmore();
    }
    // The network panel shows when there is no connection, or when a network error toast has come
    // in since the last reply.
    if (!NetworkUtils.isNetConnected(_mActivity)) {
      net_lin.setVisibility(View.VISIBLE);
    } else {
      if (notNet.equals("异常")) {
        net_lin.setVisibility(View.VISIBLE);
      } else {
        net_lin.setVisibility(View.GONE);
      }
    }
  }

  private void setViewViable(boolean isViable) {
    if (isViable) {
      //show data
      ll_loading.setStatus(0);
    } else {
      //show empty
      ll_loading.setStatus(1);
    }
  }


  private void initRecycleView() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
    recyclerView.setLayoutManager(linearLayoutManager);

    mJobDataAdapter = new JoneBaseAdapter<PostModelBeanNew.DataBean.RowsBean>(recyclerView, R.layout.item_good_job_forth) {
      @Override
      public void fillItemData(BGAViewHolderHelper bgaViewHolderHelper, int i, PostModelBeanNew.DataBean.RowsBean dataBean) {
        // The hot and 满天薪 badges show only for the exact string "1".
        if (TextUtils.equals(dataBean.getAsHot(), "1")) {
          bgaViewHolderHelper.getView(R.id.img_recommend).setVisibility(View.VISIBLE);
        } else {
          bgaViewHolderHelper.getView(R.id.img_recommend).setVisibility(View.GONE);
        }
        if (TextUtils.equals(dataBean.getIsSkySalary(), "1")) {
          bgaViewHolderHelper.getView(R.id.img_xin).setVisibility(View.VISIBLE);
        } else {
          bgaViewHolderHelper.getView(R.id.img_xin).setVisibility(View.GONE);
        }
        // corpTouchId of the last reply decides the reward area: "1" shows the 入职奖励 badge and
        // hides the amount, and any other value hides that badge and shows the amount.
        if (postModelBeanNew != null && postModelBeanNew.getData() != null
            && TextUtils.equals(postModelBeanNew.getData().getCorpTouchId(), "1")) {//不显示悬赏金额,显示入职奖励
          if (TextUtils.equals(dataBean.getIsSubsidy(), "1")) {
            bgaViewHolderHelper.getView(R.id.img_bu).setVisibility(View.VISIBLE);
          } else {
            bgaViewHolderHelper.getView(R.id.img_bu).setVisibility(View.GONE);
          }
          bgaViewHolderHelper.getView(R.id.fl_reward).setVisibility(View.INVISIBLE);
        } else {
          // The amount shows only when it parses to more than zero: "12.5" gives "￥12.5", while an
          // empty string, "0" or "-3" hide it.
          if (TextUtils.isEmpty(dataBean.getMoney())) {
            bgaViewHolderHelper.getView(R.id.fl_reward).setVisibility(View.INVISIBLE);
          } else if (Double.parseDouble(dataBean.getMoney()) <= 0) {
            bgaViewHolderHelper.getView(R.id.fl_reward).setVisibility(View.INVISIBLE);
          } else {
            bgaViewHolderHelper.getView(R.id.fl_reward).setVisibility(View.VISIBLE);
            bgaViewHolderHelper.setText(R.id.tv_reward, "￥" + dataBean.getMoney() + "");
          }
          bgaViewHolderHelper.getView(R.id.img_bu).setVisibility(View.GONE);
        }
        String mSexString = "";
        // Gender 0, 1 and 2 each map to a label; any other value leaves the string empty and hides
        // the label.
        if (dataBean.getGender() == 0) {
          mSexString = "男女不限";
        } else if (dataBean.getGender() == 1) {
          mSexString = "男";
        } else if (dataBean.getGender() == 2) {
          mSexString = "女";
        }
        if (!StringUtils.isEmpty(mSexString)) {
          bgaViewHolderHelper.setText(R.id.tv_label01, "" + mSexString);
          bgaViewHolderHelper.getView(R.id.tv_label01).setVisibility(View.VISIBLE);
        } else {
          bgaViewHolderHelper.getView(R.id.tv_label01).setVisibility(View.GONE);
        }
        // The age range shows only when both ends are nonzero: 18 and 45 give "18～45岁", and a zero
        // at either end hides it.
        if (dataBean.getAgeFrom() != 0 && dataBean.getAgeTo() != 0) {
          bgaViewHolderHelper.setText(R.id.tv_label02, "" + dataBean.getAgeFrom() + "～" + dataBean.getAgeTo() + "岁");
          bgaViewHolderHelper.getView(R.id.tv_label02).setVisibility(View.VISIBLE);
        } else {
          bgaViewHolderHelper.getView(R.id.tv_label02).setVisibility(View.GONE);
        }
        if (!StringUtils.isEmpty(dataBean.getTotalSalary())) {
          bgaViewHolderHelper.setText(R.id.tv_money, "" + dataBean.getTotalSalary());
        } else {
          bgaViewHolderHelper.setText(R.id.tv_money, "");
        }
        if (!TextUtils.isEmpty(dataBean.getWorkAddress())) {
          // An address that contains the text "null" anywhere is shown blank.
          if (dataBean.getWorkAddress().contains("null")) {
            bgaViewHolderHelper.setText(R.id.tv_focus, "");
          } else
            bgaViewHolderHelper.setText(R.id.tv_focus, dataBean.getWorkAddress());
        } else {
          bgaViewHolderHelper.setText(R.id.tv_focus, "");
        }
        if (TextUtils.isEmpty(dataBean.getTitle())) {
          bgaViewHolderHelper.setText(R.id.tv_company_name, "");
        } else {
          bgaViewHolderHelper.setText(R.id.tv_company_name, dataBean.getTitle());
        }
        // Glide shows the placeholder image while loading and on failure, and dontAnimate stops it
        // fading in on recycled rows.
        Glide.with(_mActivity).load(dataBean.getCorpImg())
            .placeholder(R.mipmap.item_job_placeholder_img)
            .error(R.mipmap.item_job_placeholder_img).dontAnimate().into(bgaViewHolderHelper.getImageView(R.id.img_logo));
        if (TextUtils.isEmpty(dataBean.getChannelBusinessName())) {
          // The prefix 发布机构: is shown even when there is no publisher name.
          bgaViewHolderHelper.setText(R.id.tv_pulish_name, "发布机构:");
        } else {
          bgaViewHolderHelper.setText(R.id.tv_pulish_name, "发布机构:" + dataBean.getChannelBusinessName());
        }
      }
    };
    recyclerView.setAdapter(mJobDataAdapter);
    mJobDataAdapter.setOnRVItemClickListener(new BGAOnRVItemClickListener() {
      @Override
      public void onRVItemClick(ViewGroup viewGroup, View view, int position) {
        // RecyclerView gives a negative position when the row is no longer in the adapter, and
        // such clicks are ignored.
        if (position < 0) {
          return;
        }
        if (!CommonUtils.isFastDoubleClick()) {
          Bundle bundle = new Bundle();
          bundle.putInt("index", 13);
          PublicModle modle = new PublicModle();
          // The detail page address carries the user id, token, post id and device id as query
          // values.
          modle.setmUrl("https://h5.app.example/#/positionDetail?appSource=Android&userId="
              + AbSharedUtil.getString(_mActivity, "YLJJRID")
              + "&token=" + AbSharedUtil.getString(_mActivity, "token") + "&positionId="
              + mJobDataAdapter.getData().get(position).getId() + "&clientId=" + CommonUtils.getUserDiviceID()
          );
          bundle.putSerializable("serializable", modle);
          JumpBearingActivity.newInstance(_mActivity, bundle);
        }
      }
    });
  }


  @Override
  public void showToast(String toast) {
    if (!StringUtils.isEmpty(toast)) {
      // Only this exact network failure text sets notNet; any other message is just shown.
      if (toast.contains("网络连接异常，稍后重试")) {
        notNet = "异常";
      }
      ToastUtil(toast);
    }
  }


  @OnClick({R.id.tv_city, R.id.try_load, R.id.et_search})
  public void onViewClicked(View view) {
    // Fast repeated taps are dropped before any branch runs.
    if (CommonUtils.isFastDoubleClick())
      return;
    switch (view.getId()) {
      case R.id.tv_city:
        Intent intent = new Intent(_mActivity, CityPickerActivity.class);
        // 233 is the request code, though onActivityResult switches only on resultCode.
        startActivityForResult(intent, 233);
        break;
      case R.id.try_load:
        // Reloads page 0 directly without startRefresh, so no header animation shows;
        // refreshPostfinally still calls finishRefreshing because mIsRefresh is true.
        mIndex = 0;
        mIsRefresh = true;
        loadPostList();
        break;
      case R.id.et_search:
        Bundle bundle = new Bundle();
        bundle.putInt("index", 17);
        bundle.putSerializable("serializable", new PublicModle());
        JumpBearingActivity.newInstance(_mActivity, bundle);
        break;
      default:
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any RESULT_OK is handled as a city pick.
    switch (resultCode) {
      case Activity.RESULT_OK:
        // Both the name and the id must be present, otherwise nothing changes.
        if (TextUtils.isEmpty(data.getStringExtra("picked_city")) || TextUtils.isEmpty(data.getStringExtra("picked_city_id"))) {
          return;
        } else {
          String cityName = data.getStringExtra("picked_city");
          String cityId = data.getStringExtra("picked_city_id");
          Log.v("TAG", "cityName=" + cityName + " cityId=" + cityId);
          tv_city.setText(cityName);
          // The city id becomes workBranchId for the next request and is saved under two keys,
          // along with the name.
          mBranchId = cityId;
          AbSharedUtil.putString(_mActivity, "cityName", cityName);
          AbSharedUtil.putString(_mActivity, "citycode", cityId);
          AbSharedUtil.putString(_mActivity, "cityCodeSecond", cityId);
          mIsRefresh = true;
          // startRefresh leads to onRefresh, which also resets mIndex to 0.
          mRefreshLayout.startRefresh();
        }
        break;
      default:
        break;
    }
  }
}
