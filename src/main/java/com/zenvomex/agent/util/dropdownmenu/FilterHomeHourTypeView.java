/*
 * Drop-down filter bar with an area tab, a job category tab and a more-filters tab, which open one
 * shared content panel over a dimming mask. A tab click only reports its position through
 * OnFilterClickListener and updates the arrow icons. The panel opens when
 * showFilterLayout(position) is called: it fills the panel with area lists, job type tags or the
 * more-filters grid, then slides it in. Each panel's adapter is built on its first opening and
 * reused afterwards. filterData must be set before the area or category panel opens, and
 * hideChange must be set before show or hide run, because both call it unconditionally. Choices
 * leave through OnItemCategoryClickListener (sub-area), OnItemSortClickListener (job tags) and the
 * grid's OnItemFilterClickListener.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.data.FilterHomeData;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.DensityUtil;
import com.zenvomex.agent.util.MyApplication;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.tagflowlayout.ModelUtil;
import com.zenvomex.agent.util.tagflowlayout.OnFlexboxSubscribeListener;
import com.zenvomex.agent.util.tagflowlayout.TagFlowLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class FilterHomeHourTypeView extends LinearLayout implements View.OnClickListener {
    /**
     * Built lazily by createDoubleGrid the first time the more-filters panel or restored
     * selections need it. While it is null, resetAllFilterData skips the filter reset.
     */
    private DoubleHomeHourTypeGridView doubleGridView;
    private OnFilterClickListener onFilterClickListener;
    private OnItemCategoryClickListener onItemCategoryClickListener;
    private OnItemSortClickListener onItemSortClickListener;
    private OnItemFilterClickListener onItemFilterClickListener;
    private OnFilterDoneListener onFilterDoneListener;
    /**
     * Left area list, built once from filterData.getSorts() on the first opening of the area
     * panel.
     */
    private FilterOneHomeAdapter categoryCityAdapter;
    private FilterOneHomeAdapter categoryAdapter;
    /**
     * Right sub-area list. It is created on the first left-list click and refilled in place on
     * later clicks.
     */
    private FilterOneHomeAdapter categoryAdapterTwo;
    private FilterOneHomeAdapter sortAdapter;
    /**
     * Left-list area whose key selects the sub-area list. The first entry is preselected when none
     * is marked selected.
     */
    private FilterEntity selectedCategoryEntityCity;
    /**
     * Last sub-area picked. Its key becomes the area tab's text.
     */
    private FilterEntity selectedCategoryEntityCityScend;
    private FilterEntity selectedCategoryEntity;
    private FilterEntity selectedSortEntity;
    private FilterEntity selectedFilterEntity;
    /**
     * Job type tag adapter, created on the first opening of the category panel. A non-null value
     * also tells resetAllFilterData that tag state exists to clear.
     */
    private StringHomeTagAdapter mMobileTagAdapter;


    private int textColor_default;//未选中的颜色
    private int textColor_select;//选中的颜色

    /**
     * Stays 0 until the first show measures it, so a hide before any show animates from 0 to 0.
     */
    private int panelHeight=0;//content内容的高度，根据这个参数来定义动画效果
    private int filterPosition=-1;  //当前选中的下拉框位置，0代表地区，1代表类别 2代表筛选。
    private boolean isShowing=false;//是否正在显示
    private boolean isChange;
    /**
     * Set only by setFilterAdapter(List) with a non-empty list. It makes createDoubleGrid
     * preselect mSelectItems in the top grid.
     */
    private boolean mIsSelectItems;
    /**
     * Supplies the area lists and job category tags. setAllCityAdapter and setCategoryAdapter read
     * it without a null check.
     */
    private FilterHomeData filterData;

    /**
     * Filled by ButterKnife.bind in init; null before init and after unbind.
     */
    @Bind(R.id.tv_category) TextView tvCategory;
    @Bind(R.id.iv_category_arrow) ImageView ivCategoryArrow;
    @Bind(R.id.iv_category_arrow_city) ImageView ivCategoryArrowCity;
    @Bind(R.id.tv_sort) TextView tvSort;
    @Bind(R.id.iv_sort_arrow) ImageView ivSortArrow;
    @Bind(R.id.tv_filter) TextView tvFilter;
    @Bind(R.id.iv_filter_arrow) ImageView ivFilterArrow;
    @Bind(R.id.ll_category) LinearLayout llCategory;
    @Bind(R.id.ll_sort) RelativeLayout llSort;
    @Bind(R.id.ll_filter) LinearLayout llFilter;
    @Bind(R.id.lv_left_city) ListView mLvLeftCity;
    @Bind(R.id.lv_right_city) ListView mLvRightCity;



    @Bind(R.id.ll_head_layout) LinearLayout llHeadLayout;
    /**
     * Sliding panel. initView fixes its height at three quarters of the screen, and show and hide
     * animate its translationY.
     */
    @Bind(R.id.ll_content_list_view) LinearLayout llContentListView;
    /**
     * Dimming layer shown with the panel. A click on it closes the panel through onClick.
     */
    @Bind(R.id.view_mask_bg) View viewMaskBg;
    @Bind(R.id.btn_cancel) TextView mBtncancel;
    @Bind(R.id.bt_confirm) TextView mBtnConfirm;
    /**
     * Holds the more-filters grid. A click that lands on the container itself, not on the grid,
     * closes the panel.
     */
    @Bind(R.id.lin_left) LinearLayout mLInLeft;
    /**
     * Holds the two area ListViews. It is visible only for the area panel.
     */
    @Bind(R.id.lin_List) LinearLayout mLinList;

    @Bind(R.id.ll_category_city) LinearLayout mLLCategroyCity;
    @Bind(R.id.tv_category_city) TextView mTvCategroyCity;


    private Context mContext;

    @Bind(R.id.fl_parent)
    FrameLayout flParent;
    @Bind(R.id.grid_top)
    TagFlowLayout mTopGrid;
    @Bind(R.id.ov_job_select)
    LinearLayout mOvJobSelect;

    /**
     * Only stores the flag.
     */
    public void setChange(boolean change) {
        isChange = change;
    }
    /**
     * Both constructors take an AttributeSet and run the same init, so the view is built through
     * one of these two.
     */
    public FilterHomeHourTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterHomeHourTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: the colors are read first, and the views must be bound before initView and
     * initListener touch them.
     */
    private void init(Context context) {
        mContext = context;
        textColor_default = mContext.getResources().getColor(R.color.color_23274);
        textColor_select = mContext.getResources().getColor(R.color.color_00ae66);
        // inflate with this as root attaches the layout to this view, so bind finds every id
        // inside it.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_filter_layout_home, this));
        initData();
        initView();
        initListener();
    }

    /**
     * The panel starts hidden, and its height is fixed here rather than measured from its content.
     */
    private void initView() {
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        FrameLayout.LayoutParams contentLayoutParams= (FrameLayout.LayoutParams) llContentListView.getLayoutParams();
        // Integer division runs before the multiply: a 1920 px display gives 1920/4*3 = 1440, and
        // 1922 also gives 480*3 = 1440. The cast above assumes the panel sits in a FrameLayout.
        contentLayoutParams.height =DensityUtil.getWindowManger(mContext).getDefaultDisplay().getHeight()/4*3;
        contentLayoutParams.width =LayoutParams.MATCH_PARENT;
        llContentListView.setLayoutParams(contentLayoutParams);
    }

    /**
     * Routes the tabs, the mask, the panel and the grid container to onClick. The tag buttons and
     * list items get their own listeners when their panels are built.
     */
    private void initListener() {
        llCategory.setOnClickListener(this);
        llSort.setOnClickListener(this);
        llFilter.setOnClickListener(this);
        mLInLeft.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        llContentListView.setOnClickListener(this);
        mLLCategroyCity.setOnClickListener(this);
    }

    private void initData() {
    }

    /**
     * Empty, yet called before every panel switch and on every hide, so code added here runs at
     * each of those points.
     */
    public void resetFilterStatus() {
    }

    /**
     * 所有过滤条件，恢复默认状态
     */
    public void resetAllFilterData() {
        //清空筛选条件，地址，类型，推荐
        // The job type tags clear their selection, and the header goes back to the plain label.
        if (mMobileTagAdapter!=null){
            mMobileSelectData.clear();
            mMobileTagAdapter.notifyDataSetChanged();
            tvCategory.setText(Res.getString(R.string.jobs_user));
            tvCategory.setTextColor(textColor_default);
            // Cleared so that the next "全部" tag tap again selects it alone, instead of being
            // treated as a tap that removes it.
            isAllSlect=false;
        }
        // The sort label resets only when a sort entity was held. That entity is then dropped.
        if (selectedSortEntity!=null){
            tvSort.setText(Res.getString(R.string.jobs_user));
            tvSort.setTextColor(textColor_default);
            selectedSortEntity=null;
        }
        // The more-filters grid resets only if it was ever built. Before that there is no grid
        // state to clear.
        if (doubleGridView!=null){
            doubleGridView.resetFilterData();
            tvFilter.setText(Res.getString(R.string.screen));
            tvFilter.setTextColor(textColor_default);
        }
    }

    /**
     * 重置所有窗体的状态
     */
    public void resetAllStatus() {
        resetFilterStatus();
        hide();
    }

    /**
     * Content is swapped even while the panel is open. Only the show animation is skipped then, so
     * switching tabs changes the panel without sliding it in again. A position outside 0 to 2
     * leaves the current content but still opens the panel.
     */
    public void showFilterLayout(int position) {
        resetFilterStatus();
        switch (position) {
            case 0:
                setAllCityAdapter();
                break;
            case 1:
                setCategoryAdapter();
                break;
            case 2:
                setFilterAdapter();
                break;
            default:
                break;
        }
        if (isShowing) {
            return;
        }
        show();
    }

    /**
     * Only the visibility changes happen on every call. The adapter, the default selection and the
     * click listener are set up on the first call only, so later opens keep the list built from
     * the filterData of that first call.
     */
    private void setAllCityAdapter() {
        mLvLeftCity.setVisibility(View.VISIBLE);
        mLvRightCity.setVisibility(VISIBLE);
        mLinList.setVisibility(VISIBLE);
        mLInLeft.setVisibility(GONE);
        mOvJobSelect.setVisibility(GONE);
        if(categoryCityAdapter==null) {
            categoryCityAdapter = new FilterOneHomeAdapter(mContext, filterData.getSorts());
            categoryCityAdapter.setbackground(true);
            mLvLeftCity.setAdapter(categoryCityAdapter);
            // If no area is marked selected, the first one is preselected as the default.
            if (filterData.getSorts() != null && !filterData.getSorts().isEmpty()) {
                // isAll becomes true if any entry is already selected. For example, sorts [A,
                // B(selected)] give true and keep B, while all unselected gives false and
                // preselects A. The preselection does not fill the right list; that happens only
                // on a click.
                boolean isAll = false;
                for (int i = 0; i < filterData.getSorts().size(); i++) {
                    if (filterData.getSorts().get(i).isSelected()) {
                        isAll = true;
                    }
                }
                if (!isAll) {
                    selectedCategoryEntityCity = filterData.getSorts().get(0);
                    categoryCityAdapter.setSelectedEntity(selectedCategoryEntityCity);
                }
                // The listener is attached only when sorts has entries, so an empty list leaves
                // the left list inert.
                mLvLeftCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @Instrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        VdsAgent.onItemClick(this, parent, view, position, id);
                        // Indexes the same getSorts() list the adapter was built from, so a
                        // position maps straight to its entity.
                        selectedCategoryEntityCity = filterData.getSorts().get(position);
                        categoryCityAdapter.setSelectedEntity(selectedCategoryEntityCity);
                        setAllMoreCityAdapter(selectedCategoryEntityCity);
                    }
                });
            }
        }
    }

    /**
     * The first call creates the right adapter. Later calls refill the list the adapter exposes
     * through getData(). The item listener is replaced on each call, so it always captures the
     * latest left entity.
     */
    private void setAllMoreCityAdapter(final FilterEntity filterEntity ) {
        if(categoryAdapterTwo==null) {
            categoryAdapterTwo = new FilterOneHomeAdapter(mContext, ModelUtil.getCityLists(filterEntity.getKey()));
            categoryAdapterTwo.setbackground(false);
            mLvRightCity.setAdapter(categoryAdapterTwo);
        }else{
            categoryAdapterTwo.getData().clear();
            categoryAdapterTwo.getData().addAll(ModelUtil.getCityLists(filterEntity.getKey()));
            categoryAdapterTwo.notifyDataSetChanged();
        }
        mLvRightCity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The pick is looked up in filterData.getCityScends() under the left key, not in
                // the adapter's list. The position is therefore right only when that map's list
                // matches the order of ModelUtil.getCityLists for the same key.
                selectedCategoryEntityCityScend = filterData.getCityScends().get(filterEntity.getKey()).get(position);
                categoryAdapterTwo.setSelectedEntity(selectedCategoryEntityCityScend);
                // The area tab shows the chosen key in the selected color. The listener is told
                // next, then the panel closes.
                mTvCategroyCity.setText(selectedCategoryEntityCityScend.getKey());
                mTvCategroyCity.setTextColor(textColor_select);
                if (onItemCategoryClickListener != null) {
                    onItemCategoryClickListener.onItemCategoryClick(selectedCategoryEntityCityScend);
                }
                hide();
            }
        });
    }


    /**
     * The list views are hidden and the tag area shown. Cancel and confirm get fresh listeners on
     * every call, replacing the previous ones. The tag adapter is created only once.
     */
    private void setCategoryAdapter() {
        mOvJobSelect.setVisibility(VISIBLE);
        mLvLeftCity.setVisibility(GONE);
        mLvRightCity.setVisibility(GONE);
        mLinList.setVisibility(GONE);
        mLInLeft.setVisibility(GONE);
        mBtncancel.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // A tap is ignored when isFastDoubleClick() reports a repeat. Cancel clears the
                // selection and reports the empty list, calling onItemSortClickListener without a
                // null check, so it must be set. The panel stays open.
                if (!CommonUtils.isFastDoubleClick()) {
                    mMobileSelectData.clear();
                    mMobileTagAdapter.notifyDataSetChanged();
                    tvCategory.setTextColor(textColor_default);
                    tvCategory.setText(Res.getString(R.string.jobs_user));
                    onItemSortClickListener.onItemSortClick(mMobileSelectData);
                    isAllSlect=false;
                }
            }
        });
        mBtnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // The count decides both color and text: 3 picks give the jobs_user text plus
                // "(3)" in the selected color, and 0 picks give the plain text in the default
                // color.
                tvCategory.setTextColor(mMobileSelectData.size()==0?textColor_default:textColor_select);
                tvCategory.setText(mMobileSelectData.size()==0
                        ?Res.getString(R.string.jobs_user)
                        : Res.getString(R.string.jobs_user)+"("+(mMobileSelectData.size()==0?"":mMobileSelectData.size())+")");

                if(onItemSortClickListener != null){
                    onItemSortClickListener.onItemSortClick(mMobileSelectData);
                }
                // Hands the adapter the shared selection list itself, then redraws and closes the
                // panel.
                mMobileTagAdapter.setSelectItems(mMobileSelectData);
                mMobileTagAdapter.notifyDataSetChanged();
                hide();
            }
        });

        // mMobileSelectData goes in as the adapter's selection list, which this listener rewrites.
        if(mMobileTagAdapter == null){
            mTopGrid.setMode(0);
            mMobileTagAdapter = new StringHomeTagAdapter(mContext, filterData.getCategorys(),mMobileSelectData,101);
            mMobileTagAdapter.setLineNum(4);
            mTopGrid.setAdapter(mMobileTagAdapter);
            mMobileTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> selects) {
                    mMobileSelectData.clear();
                    // Six or more picks are refused: the selection was already cleared above, and
                    // a toast explains the limit of five.
                    if(selects.size() > 5 ){
                        // More than five picks are refused: the tags show the cleared selection.
                        mMobileTagAdapter.notifyDataSetChanged();
                        Toast toast= Toast.makeText(mContext,R.string.most_five_job,Toast.LENGTH_SHORT);
                        toast.show();
                        VdsAgent.showToast(toast);
                    } else {
                        // A probe entity keyed "全部". contains depends on FilterEntity.equals
                        // matching it against the real tag.
                        FilterEntity selectJobs = new FilterEntity();
                        selectJobs.setKey("全部");
                        selectJobs.setValue("");
                        selectJobs.setSelected(false);
                        if(selects.contains(selectJobs)){
                            mMobileSelectData.clear();
                            // While "全部" is the lone selection, a selection still holding it means
                            // another tag was added. "全部" is dropped and the rest kept: [全部] plus
                            // tapping X gives [X]. Otherwise "全部" was just picked, and it replaces
                            // everything: [X, Y] plus tapping 全部 gives [全部].
                            if(isAllSlect){
                                isAllSlect=false;
                                for(int i=0;i<selects.size();i++){
                                    if(selects.get(i).getKey().equals("全部")){
                                        selects.remove(i);
                                    }
                                }
                                mMobileSelectData.addAll(selects);
                            }else{
                                isAllSlect=true;
                                // Also empties the list handed in by the adapter, not just this
                                // class's copy.
                                selects.clear();
                                mMobileSelectData.add(selectJobs);
                            }
                            Log.d("mMobileSelectData",mMobileSelectData.size()+"=="+selects.size());
                            mMobileTagAdapter.notifyDataSetChanged();
                        }else{
                            // Without "全部", the selection is copied as is.
                            mMobileSelectData.clear();
                            mMobileSelectData.addAll(selects);
                            mMobileTagAdapter.notifyDataSetChanged();
                            Log.d("mMobileSelectData1111",mMobileSelectData.size()+"=="+selects.size());
                        }
                    }

                    }
            });
        } else{
            // On later opens only a redraw is needed to show the current mMobileSelectData.
            mMobileTagAdapter.notifyDataSetChanged();
        }
    }
    /**
     * True while the selection is the lone "全部" entry. The cancel button and resetAllFilterData
     * set it back to false.
     */
    private boolean isAllSlect=false;
    /**
     * The one selection list for job tags. It is cleared and refilled but never reassigned, and
     * the same object goes to the tag adapter and to onItemSortClick.
     */
    private List<FilterEntity> mMobileSelectData = new ArrayList<>();

    /**
     * Only switches the sort text to the selected color, when an entity other than "综合排序" is held.
     * It never switches it back.
     */
    public void setSortAdapter() {
        if (selectedSortEntity != null && !TextUtils.equals(selectedSortEntity.getKey(), "综合排序" )) {
            tvSort.setTextColor(textColor_select);
        }
    }

    /**
     * 设置筛选条件
     */
    private void setFilterAdapter() {
        // The filter tab's color follows the count reported by the grid or restored by
        // setFilterAdapter(List).
        if (filterSelectNum != 0) {
            tvFilter.setTextColor(textColor_select);
        }
        mLvRightCity.setVisibility(View.GONE);
        mLvLeftCity.setVisibility(View.GONE);
        mOvJobSelect.setVisibility(GONE);
        mLinList.setVisibility(View.GONE);
        mLInLeft.setVisibility(View.VISIBLE);
        if (doubleGridView==null){
            // The container is emptied first so that it holds exactly one grid.
            mLInLeft.removeAllViews();
            mLInLeft.addView(createDoubleGrid());
        }
    }

    /**
     * 再次进入页面，筛选重新展开的适配器
     *
     * @param selectItems 选中的数据
     */
    public void setFilterAdapter(List<FilterEntity> selectItems) {
        if (selectItems != null && selectItems.size() > 0) {
            mIsSelectItems = true;
            mSelectItems = selectItems;
            filterSelectNum = selectItems.size();
            if (filterSelectNum != 0) {
                tvFilter.setText("筛选(" + filterSelectNum + ")");
                tvFilter.setTextColor(textColor_select);
            } else {
                tvFilter.setText("筛选");
                tvFilter.setTextColor(textColor_default);
            }
            // Shows the grid container but does not open the panel.
            mLInLeft.setVisibility(View.VISIBLE);
            if (doubleGridView == null) {
                mLInLeft.removeAllViews();
                mLInLeft.addView(createDoubleGrid());
            }
        }
    }
    private List<FilterEntity> mSelectItems;

    /**
     * 替换内容View
     *
     * @return 返回内容View
     */
    private View createDoubleGrid() {
        MyApplication.setmNumber(6);
        doubleGridView = new DoubleHomeHourTypeGridView(mContext);
        doubleGridView.setPositions(100);
        List<FilterEntity> configureTop = new ArrayList<>();
        configureTop.add(new FilterEntity("包住宿", "包住"));
        configureTop.add(new FilterEntity("包用餐", "包吃"));
        configureTop.add(new FilterEntity("缴纳社保", "缴纳社保"));
        configureTop.add(new FilterEntity("免费体检", "免费体检"));
        configureTop.add(new FilterEntity("用餐补贴", "餐补"));
        configureTop.add(new FilterEntity("住房补贴", "住房补贴"));
        configureTop.add(new FilterEntity("班车接送", "班车"));
        List<FilterEntity> requireEntities = new ArrayList<>();

        requireEntities.add(new FilterEntity("学历不限", "1"));
        requireEntities.add(new FilterEntity("初中", "3"));
        requireEntities.add(new FilterEntity("高中", "5"));
        requireEntities.add(new FilterEntity("中专/技校", "4"));
        requireEntities.add(new FilterEntity("大专", "6"));
        requireEntities.add(new FilterEntity("本科及以上", "7"));

        List<FilterEntity> paymentEntities = new ArrayList<>();
        paymentEntities.add(new FilterEntity("按月结", "2"));
        paymentEntities.add(new FilterEntity("按天结", "4"));
        paymentEntities.add(new FilterEntity("按小时结", "5"));

        List<FilterEntity> salaryEntities = new ArrayList<>();
        salaryEntities.add(new FilterEntity("薪资不限", ""));
        salaryEntities.add(new FilterEntity("2000以下", "0-2000"));
        salaryEntities.add(new FilterEntity("2000~3000", "2000-3000"));
        salaryEntities.add(new FilterEntity("3000~4000", "3000-4000"));
        salaryEntities.add(new FilterEntity("4000~5000", "4000-5000"));
        salaryEntities.add(new FilterEntity("5000~6000", "5000-6000"));
        salaryEntities.add(new FilterEntity("6000~7000", "6000-7000"));
        salaryEntities.add(new FilterEntity("7000~8000", "7000-8000"));
        salaryEntities.add(new FilterEntity("8000以上", "8000-0"));

        List<FilterEntity> dayTypeEntities = new ArrayList<>();
        dayTypeEntities.add(new FilterEntity("薪资不限", ""));
        dayTypeEntities.add(new FilterEntity("100以下", "0-100"));
        dayTypeEntities.add(new FilterEntity("100~150", "100-150"));
        dayTypeEntities.add(new FilterEntity("150~200", "150-200"));
        dayTypeEntities.add(new FilterEntity("200~250", "200-250"));
        dayTypeEntities.add(new FilterEntity("250~300", "250-300"));
        dayTypeEntities.add(new FilterEntity("300以上", "300-"));

        List<FilterEntity> hourEntities = new ArrayList<>();
        hourEntities.add(new FilterEntity("薪资不限", "0"));
        hourEntities.add(new FilterEntity("10以下", "0-10"));
        hourEntities.add(new FilterEntity("10~15", "10-15"));
        hourEntities.add(new FilterEntity("15~20", "15-20"));
        hourEntities.add(new FilterEntity("20~25", "20-25"));
        hourEntities.add(new FilterEntity("25~30", "25-30"));
        hourEntities.add(new FilterEntity("30以上", "30-0"));

        doubleGridView.setFilterView(this);
        // Restored selections from setFilterAdapter(List) preselect the top grid. Otherwise it
        // starts with nothing chosen.
        if (mIsSelectItems) {
            doubleGridView.setTopGridData(configureTop, mSelectItems);
        } else {
            doubleGridView.setTopGridData(configureTop);
        }
        doubleGridView.setBottomGridList(requireEntities);
        doubleGridView.setsalaryGridList(salaryEntities);
        doubleGridView.setaccountGridList(paymentEntities);
        // The same salaryEntities object feeds both salary setters.
        doubleGridView.setchoosesalaryGridList(salaryEntities);
        doubleGridView.setDayType(dayTypeEntities);
        doubleGridView.setHourType(hourEntities);
        // The grid gets onItemFilterClickListener at build time. A listener set after the grid
        // exists does not reach it.
        doubleGridView.setOnFilterDoneListener(onItemFilterClickListener);
        // Keeps filterSelectNum and the tab in step with the grid: 2 choices give the more_select
        // text plus "(2)" in the selected color, and 0 gives the screen text in the default color.
        doubleGridView.setOnSelectChangeListener(new DoubleHomeHourTypeGridView.OnSelectChangeListener() {
            @Override
            public void change(int filterSelectNumber) {
                Log.d("changefliter=", filterSelectNumber + "");
                filterSelectNum = filterSelectNumber;
                if (filterSelectNumber != 0) {
                    tvFilter.setText(Res.getString(R.string.more_select) + "(" + filterSelectNumber + ")");
                    tvFilter.setTextColor(textColor_select);
                } else {
                    tvFilter.setText(Res.getString(R.string.screen));
                    tvFilter.setTextColor(textColor_default);
                }
            }
        });
        return doubleGridView;
    }
    public DoubleHomeHourTypeGridView getDoubleHomeGridView(){
        return doubleGridView;
    }
    /**
     * Number of more-filter choices, updated by the grid callback and by setFilterAdapter(List). 0
     * until then.
     */
    private int filterSelectNum;

    /**
     * The panel is made visible first so that it gets laid out. The height is read only after
     * layout, then the panel slides from -height to 0 over 200 ms. The layout listener removes
     * itself, so the animation runs once per show.
     */
    private void show() {
        isShowing = true;
        hideChange.change(false);

        viewMaskBg.setVisibility(View.VISIBLE);
        llContentListView.setVisibility(View.VISIBLE);
        llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                panelHeight = llContentListView.getHeight();
                ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();
            }
        });
    }

    /**
     * The panel and mask are hidden at once, so the slide to -panelHeight plays on a view that is
     * already gone. The arrows return to their default icons, and hideChange hears true. It runs
     * in full even when already hidden.
     */
    public void hide() {
        isShowing=false;
        resetFilterStatus();
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
        ObjectAnimator.ofFloat(llContentListView, "translationY",0,-panelHeight).setDuration(200).start();

        ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
        ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
        ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
        hideChange.change(true);
    }
    public boolean isShowing(){
        return isShowing;
    }
    public void setFilterData(FilterHomeData data){
        this.filterData=data;
    }
    /**
     * Drops filterData. setFilterData must run again before the area or category panel opens.
     */
    public void cleanFilterData(FilterHomeData data){
        this.filterData=null;
    }
    public void setOnFilterClickListener(OnFilterClickListener listener) {
        this.onFilterClickListener = listener;
    }
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()){
            case R.id.ll_category_city://地址
                filterPosition=0;
                if (onFilterClickListener!=null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                if(isShowing){
                    ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow);
                }else{
                    ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
                }
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
                ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
                llCategory.setBackgroundResource(R.color.white);
                llFilter.setBackgroundResource(R.color.white);
                break;
            case R.id.ll_category://类型
                filterPosition=1;
                if (onFilterClickListener!=null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                llFilter.setBackgroundResource(R.color.white);
                mLLCategroyCity.setBackgroundResource(R.color.white);
                ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
                if (isShowing) {
                    ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow);
                } else {
                    ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
                }
                ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
                break;
            case R.id.ll_sort://排序
                filterPosition=1;
                if (onFilterClickListener!=null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;
            case R.id.ll_filter://筛选
                filterPosition=2;
                if (onFilterClickListener!=null){
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                ivCategoryArrowCity.setImageResource(R.mipmap.home_down_arrow_default);
                ivCategoryArrow.setImageResource(R.mipmap.home_down_arrow_default);
                if (isShowing) {
                    ivFilterArrow.setImageResource(R.mipmap.home_down_arrow);
                } else {
                    ivFilterArrow.setImageResource(R.mipmap.home_down_arrow_default);
                }
                llCategory.setBackgroundResource(R.color.white);
                mLLCategroyCity.setBackgroundResource(R.color.white);
                break;
            // Clicks on the mask, the panel background or the grid container close the panel.
            case R.id.view_mask_bg:
            case R.id.ll_content_list_view:
            case R.id.lin_left:
            case R.id.lin_dis:
                hide();
                break;
            default:
                break;
        }
    }

    public void setOnItemCategoryClickListener(OnItemCategoryClickListener listener) {
        this.onItemCategoryClickListener = listener;
    }

    public void setOnItemSortClickListener(OnItemSortClickListener listener) {
        this.onItemSortClickListener = listener;
    }

    public void setOnItemFilterClickListener(OnItemFilterClickListener listener) {
        this.onItemFilterClickListener = listener;
    }

    public void setOnFilterDoneListener(OnFilterDoneListener onFilterDoneListener) {
        this.onFilterDoneListener = onFilterDoneListener;
    }

    public interface OnFilterClickListener {
        public void onFilterClick(int position);
    }

    public interface OnItemCategoryClickListener {
        public void onItemCategoryClick(FilterEntity entity);
    }
    public interface OnItemSortClickListener {
        public void  onItemSortClick(List<FilterEntity> entity);
    }
    public interface OnItemFilterClickListener {
        public void onItemFilterClick(List<FilterEntity> configureTopEntities, List<FilterEntity> requireBottomEntities
                ,List<FilterEntity> paymentBottomEntities,List<FilterEntity> salaryBottomEntities, String hourSalaryId);
    }
    /**
     * change(false) is sent when the panel opens and change(true) when it closes.
     */
    public interface hideChange{
        public void change(boolean hide);
    }
    private hideChange hideChange;

    public hideChange getHideChange() {
        return hideChange;
    }

    public void setHideChange(hideChange hideChange) {
        this.hideChange = hideChange;
    }

    /**
     * Drops the sort adapter and resets every filter. It closes the panel only if it is open.
     */
    public void updateSortAdapter() {
        sortAdapter = null;
        resetAllFilterData();
        if(isShowing){
            hide();
        }
    }
}
