/*
 * Shows a member contact list with a first-letter header above each group of names, a side letter
 * bar that jumps to a group, a name filter and tap-to-call on each row. A pull on the refresh
 * layout sends the stored user id and token to the presenter. refreshMemberMailList takes the
 * result, refills memberMailListItemList in place and rebuilds letterIndexes, and stopRefresh ends
 * the refresh animation. The search box switches the adapter's data between the full list and a
 * filtered list, while letterIndexes always points into the full list. Views are bound in
 * onCreateView, set up in onLazyInitView (which ends by starting the first refresh) and unbound in
 * onDestroyView.
 */
package com.zenvomex.agent.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.androidcommon.adapter.BGAOnItemChildClickListener;
import cn.bingoogolapple.androidcommon.adapter.BGAViewHolderHelper;

import com.zenvomex.agent.R;
import com.zenvomex.agent.base.BaseMvpFragment;
import com.zenvomex.agent.contract.MemberMailListContract;
import com.zenvomex.agent.data.MemberMailList;
import com.zenvomex.agent.data.MemberMailListItem;
import com.zenvomex.agent.presenter.MemberMailListPresenter;
import com.zenvomex.agent.ui.adapter.JoneBaseAdapter;
import com.zenvomex.agent.util.AbSharedUtil;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.PinyinUtils;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.SideLetterBarMailList;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.progresslayout.ProgressLayout;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberMailListFragment extends BaseMvpFragment<MemberMailListPresenter> implements MemberMailListContract.View {
    @Bind(R.id.twinkling_refreshlayout)
    TwinklingRefreshLayout twinklingRefreshLayout;
    @Bind(R.id.lin_content)
    LinearLayout linearLayout;
    @Bind(R.id.img_save)
    ImageView imgSave;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.lin_empty_view)
    LinearLayout linEmptyView;
    @Bind(R.id.rv_mail_list)
    RecyclerView rvMailList;
    @Bind(R.id.rv_mail_list_result)
    RecyclerView rvMailListResult;
    @Bind(R.id.tv_letter_overlay)
    TextView tvLetterOverlay;
    @Bind(R.id.side_letter_bar)
    SideLetterBarMailList sideLetterBarMailList;
    @Bind(R.id.edt_search_member)
    EditText edtsearchMember;


    /**
     * Maps a first letter to the index of the first item with that letter; it is cleared and
     * rebuilt with each list that arrives.
     */
    private HashMap<String, Integer> letterIndexes = new HashMap<>();
    /**
     * Adapter of rvMailList; its data is either memberMailListItemList or a list built by the name
     * filter, depending on the search text.
     */
    private JoneBaseAdapter mAdapter;
    private JoneBaseAdapter mAdapterResult;
    /**
     * The full list from the last successful load. refreshMemberMailList refills this same object
     * in place and then only notifies mAdapter, and the name filter always searches this list.
     */
    private List<MemberMailListItem> memberMailListItemList = new ArrayList<>();
    /**
     * Holds the result of the latest non-empty search.
     */
    private List<MemberMailListItem> memberMailListItemListSearch = new ArrayList<>();

    private int mToPosition;
    private boolean mShouldScroll;


    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static MemberMailListFragment newInstance() {

        Bundle args = new Bundle();

        MemberMailListFragment fragment = new MemberMailListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Created in onLazyInitView and used to ask for CALL_PHONE each time a row is tapped.
     */
    private RxPermissions rxPermissions;

    /**
     * Must run after onCreateView has bound the views, since every step touches a bound field. The
     * refresh listener is registered before startRefresh is called at the end, so the first load
     * runs through that listener.
     */
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        tvTitle.setText( Res.getString(R.string.member_mail));
        rxPermissions = new RxPermissions(_mActivity);
        ProgressLayout headerView = new ProgressLayout(_mActivity);
        twinklingRefreshLayout.setHeaderView(headerView);
        twinklingRefreshLayout.setFloatRefresh(true);
        twinklingRefreshLayout.setEnableOverScroll(false); //关闭越界回弹功能

        twinklingRefreshLayout.setHeaderHeight(100); //头部视图高度
        twinklingRefreshLayout.setMaxHeadHeight(120);   //头部视图最大可拖拽高度
        twinklingRefreshLayout.setBottomHeight(40); //底部视图的高度
        twinklingRefreshLayout.setMaxBottomHeight(80);   //底部视图最大可拖拽高度
        twinklingRefreshLayout.setTargetView(linearLayout); //可滚动的目标视图，内部使用视图检测是否可以滚动，以判断是否需要拖拽
        twinklingRefreshLayout.setEnableLoadmore(false); //是否开启自动加载更多
        twinklingRefreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull fetches the list only while the letter bar reports isShowBg() as false;
                // getMemberMailList only sends the request.
                if (!sideLetterBarMailList.isShowBg()) {
                    getMemberMailList();
                }
            }
        });
        imgSave.setVisibility(View.GONE);

        sideLetterBarMailList.setTwinklingRefreshLayout(twinklingRefreshLayout);
        sideLetterBarMailList.setOverlay(tvLetterOverlay);
        sideLetterBarMailList.setOnLetterChangedListener(new SideLetterBarMailList.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                // getLetterPosition gives the row index in the full list where the letter's group
                // starts, or -1 when no loaded name has that first letter.
                int position = getLetterPosition(letter);
                rvMailList.scrollToPosition(position);
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity, LinearLayoutManager.VERTICAL, false);
        rvMailList.setLayoutManager(linearLayoutManager);
        // Each row shows the name and phone, plus a letter header only when its first pinyin
        // letter differs from the row above. Example: rows with letters A, A, B show the header on
        // rows 0 and 2 and hide it on row 1.
        mAdapter = new JoneBaseAdapter<MemberMailListItem>(rvMailList, R.layout.adapter_member_mail_list) {
            @Override
            public void fillItemData(BGAViewHolderHelper helper, int position, MemberMailListItem model) {
                helper.setText(R.id.tv_user_name, model.getName());
                helper.setText(R.id.tv_item_phone, model.getPhoneNumber());
                String currentLetter = PinyinUtils.getFirstLetter(model.getPinyin());
                // The previous letter is read from the adapter's own data, so headers follow
                // whichever list is shown, full or filtered. Row 0 always gets its header through
                // the first branch.
                String previousLetter = position >= 1 ? PinyinUtils.getFirstLetter(getData().get(position - 1).getPinyin()) : "";
                if (position == 0) {
                    helper.setVisibility(R.id.tv_item_city_listview_letter, View.VISIBLE);
                    helper.setText(R.id.tv_item_city_listview_letter, currentLetter);
                } else {
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        helper.setVisibility(R.id.tv_item_city_listview_letter, View.VISIBLE);
                        helper.setText(R.id.tv_item_city_listview_letter, currentLetter);
                    } else {
                        helper.setVisibility(R.id.tv_item_city_listview_letter, View.GONE);
                    }
                }
                // Only rl_member is registered, so the listener below treats every child click as
                // a call request without checking the view id.
                helper.setItemChildClickListener(R.id.rl_member);
            }
        };
        mAdapter.setOnItemChildClickListener(new BGAOnItemChildClickListener() {
            @Override
            public void onItemChildClick(ViewGroup parent, View childView, final int position) {
                // Each tap requests CALL_PHONE, and the call starts only when the result is true.
                // ACTION_CALL places the call directly instead of opening the dialer, which is why
                // the permission is needed.
                rxPermissions.request(Manifest.permission.CALL_PHONE)
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    Intent intent = new Intent(Intent.ACTION_CALL);
                                    // The number comes from mAdapter's current data at the tapped
                                    // position, so a tap in a filtered list dials the member in
                                    // that filtered row.
                                    Uri data = Uri.parse("tel:" + ((MemberMailListItem) mAdapter.getData().get(position)).getPhoneNumber());
                                    intent.setData(data);
                                    startActivity(intent);
                                }
                            }
                        });

            }
        });
        mAdapter.setData(memberMailListItemList);
        rvMailList.setAdapter(mAdapter);

        edtsearchMember.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text restores the full list. Otherwise the filter keeps names that contain
                // the text, matched case-sensitively: typing "an" keeps "Jiang" and "Dan" but not
                // "ANNA".
                String editable = s.toString();
                if (TextUtils.isEmpty(editable)) {
                    mAdapter.setData(memberMailListItemList);
                } else {
                    memberMailListItemListSearch = isContanit(editable);
                    // isContanit never returns null, so the else branch runs only when the full
                    // list is empty, and in that case the empty full list is shown.
                    if (memberMailListItemListSearch != null && memberMailListItemList.size() > 0) {
                        mAdapter.setData(isContanit(editable));
                    } else {
                        mAdapter.setData(memberMailListItemList);
                    }
                }

            }
        });
        twinklingRefreshLayout.startRefresh();
    }

    /**
     * Returns -1 when the letter has no entry in letterIndexes, which includes the time before any
     * list has loaded.
     */
    public int getLetterPosition(String letter) {
        Integer integer = letterIndexes.get(letter);
        return integer == null ? -1 : integer;
    }

    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 跳转位置在firstItem之前(mRecyclerView显示区域之前),则使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem和lastItem之间,则计算出要滚动的距离,调用mRecyclerView.smoothScrollBy来滑动
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 跳转位置在lastItem之后,则使用smoothScrollToPosition
            mRecyclerView.smoothScrollToPosition(position);
            // 记录需要滚动的位置
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /*
    查询联系人*/
    private List<MemberMailListItem> isContanit(String s) {
        List<MemberMailListItem> searchList = new ArrayList<>();
        for (MemberMailListItem model : memberMailListItemList) {
            if (model.getName().contains(s)) {
                searchList.add(model);
            }
        }
        return searchList;
    }

    /**
     * Status code "200" with a non-empty data list shows the list. "200" with no data shows the
     * empty view, and any other code shows the empty view and a toast with the server message.
     * getCode() must be non-null, because equals is called on it.
     */
    @Override
    public void refreshMemberMailList(MemberMailList memberMailList) {
        if (memberMailList.getCode().equals("200")) {
            if (memberMailList.getData() != null && memberMailList.getData().size() > 0) {
                linEmptyView.setVisibility(View.GONE);
                rvMailList.setVisibility(View.VISIBLE);
                // Refilling the existing list, instead of assigning a new one, keeps it the same
                // object that was passed to mAdapter.setData in onLazyInitView.
                memberMailListItemList.clear();
                memberMailListItemList.addAll(memberMailList.getData());
                letterIndexes.clear();
                // 仅仅需要把第一个出现的该字母的位置纪录即可
                for (int i = 0; i < memberMailListItemList.size(); i++) {
                    String currentLetter = PinyinUtils.getFirstLetter(memberMailListItemList.get(i).getPinyin());
                    String previousLetter = i >= 1 ? PinyinUtils.getFirstLetter(memberMailListItemList.get(i - 1).getPinyin()) : "";
                    if (!TextUtils.equals(currentLetter, previousLetter)) {
                        letterIndexes.put(currentLetter, i);
                    }
                }
                mAdapter.notifyDataSetChangedWrapper();
            } else {
                linEmptyView.setVisibility(View.VISIBLE);
                rvMailList.setVisibility(View.GONE);
            }
        } else {
            linEmptyView.setVisibility(View.VISIBLE);
            rvMailList.setVisibility(View.GONE);
            showToast(memberMailList.getMessage());
        }
    }

    @Override
    public void stopRefresh(boolean isError) {
        // The refresh animation ends on both success and error. Only an error also hides the list;
        // on success, the visibility set by refreshMemberMailList stays.
        twinklingRefreshLayout.finishRefreshing();
        if (isError) {
            rvMailList.setVisibility(View.GONE);
            linEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil(msg);
    }

    /**
     * Builds the presenter with the host activity and with this fragment as its contract view.
     */
    @Override
    protected MemberMailListPresenter getPresenter() {
        return new MemberMailListPresenter(_mActivity, this);
    }

    //获取通讯录好友列表
    private void getMemberMailList() {
        Map<String, String> map = new HashMap<>();
        // The request carries the user id stored under the key "YLJJRID" and the token. Both are
        // read from shared preferences each time, so every refresh uses the currently stored
        // values.
        map.put("userId", AbSharedUtil.getString(_mActivity, "YLJJRID"));
        map.put("token", AbSharedUtil.getString(_mActivity, "token"));
        mPresenter.getMemberMailList(map);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_mail_list;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the layout, and binding has to come after so that the fields
        // refer to views in that layout.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no code may touch them until the view is
        // created again.
        ButterKnife.unbind(this);
    }


    /**
     * Ignores a click that CommonUtils reports as a fast double click. Only the close area has a
     * case, and it finishes the host activity; a click on the save icon, which onLazyInitView
     * hides, has no effect.
     */
    @OnClick({R.id.img_save, R.id.fl_close})
    public void onViewClicked(View view) {
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.fl_close:
                _mActivity.finish();
                break;
        }
    }
}
