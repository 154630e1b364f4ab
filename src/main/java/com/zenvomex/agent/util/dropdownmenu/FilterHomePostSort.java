/*
 * A drop-down sort panel: it inflates a sort header, a dimming mask and a list panel that is three
 * quarters of the window height. A tap on the header only reports position 1 to
 * OnFilterClickListener. The panel opens through showFilterLayout, which for position 1 fills the
 * right list from the sort entries set by setFilterData and slides the panel down. Picking an
 * entry relabels the header, hides the panel and passes the entry to OnItemSortClickListener. The
 * hideChange callback is called on every show and hide, so it and the filter data must be set
 * before the panel is opened.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.data.FilterHomeData;
import com.zenvomex.agent.util.DensityUtil;

public class FilterHomePostSort extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.view_mask_bg)
    View viewMaskBg;
    @Bind(R.id.ll_sort)
    RelativeLayout llSort;
    @Bind(R.id.ll_content_list_view)
    LinearLayout llContentListView;
    @Bind(R.id.lin_left)
    LinearLayout mLInLeft;
    @Bind(R.id.fl_parent)
    FrameLayout flParent;
    @Bind(R.id.tv_sort)
    TextView tvSort;
    @Bind(R.id.iv_sort_arrow)
    ImageView ivSortArrow;
    @Bind(R.id.post_number_tv)
    TextView post_number_tv;

    @Bind(R.id.lv_left)
    ListView lvLeft;
    @Bind(R.id.lv_right)
    ListView lvRight;

    private Context mContext;
    /**
     * This is true from show until hide, and showFilterLayout checks it so an open panel is not
     * animated in a second time.
     */
    private boolean isShowing = false;
    /**
     * This is measured in show's layout pass. It stays 0 until the first show, so a hide before
     * then animates from 0 to 0.
     */
    private int panelHeight;
    //filter  position
    private int filterPosition = -1;

    private int textColor_default,textColor_select;

    private FilterHomeData filterData;

    private OnFilterClickListener onFilterClickListener;

    /**
     * This is built on the first setSortAdapter call and reused after that, so the item click
     * listener is attached only once.
     */
    private PostSortAdapter sortAdapter;
    private FilterEntity selectedSortEntity;
    private OnItemSortClickListener onItemSortClickListener;

    private hideChange hideChange;

    public FilterHomePostSort(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FilterHomePostSort(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Order matters: the layout must be inflated before binding so the ids exist, and binding must
     * happen before initView and initListener, which use the bound fields.
     */
    private void init(Context context) {
        mContext = context;
        textColor_default = mContext.getResources().getColor(R.color.font_black_2);
        textColor_select = mContext.getResources().getColor(R.color.select_ed);
        View view = LayoutInflater.from(context).inflate(R.layout.filter_home_post_sort, this);
        initData();
        ButterKnife.bind(this,view);
        initView();
        initListener();
    }

    /**
     * Appending "" turns the count into text. setText with a bare int would be read as a string
     * resource id.
     */
    public void notificationPostChange(int number){
        if(post_number_tv!=null){
            post_number_tv.setText(number + "");
        }
    }


    private void initView(){
        viewMaskBg.setVisibility(View.GONE);
        llContentListView.setVisibility(View.GONE);
        // The cast requires the panel's parent to be a FrameLayout; any other parent type makes it
        // throw.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) llContentListView.getLayoutParams();
        int windowHeight = DensityUtil.getWindowManger(mContext).getDefaultDisplay().getHeight();
        // Integer division happens first. For example, 1920 gives 480 * 3 = 1440, and 1001 gives
        // 250 * 3 = 750.
        params.height = windowHeight/4*3;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        llContentListView.setLayoutParams(params);
    }

    private void initListener(){
        llSort.setOnClickListener(this);
        mLInLeft.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        llContentListView.setOnClickListener(this);
    }

    private void initData(){

    }


    public void resetFilterStatus(){
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow_default);

    }

    /**
     * This restores the default arrow and closes the panel.
     */
    public void resetAllStatus() {
        resetFilterStatus();
        hide();
    }
    /**
     * Only position 1 loads content. Any other position still opens the panel, with whatever the
     * lists held before.
     */
    public void showFilterLayout(int position){

        resetFilterStatus();
        switch (position) {
            case 0:

                break;
            case 1:
                setSortAdapter();
                break;
        }

        //如果已经展现，就啥都不做，继续展现
        if (isShowing) {
            return;
        }
        show();
    }




    /**
     * The left column and its list are hidden, so only the right list shows the sort entries.
     */
    public void setSortAdapter(){
        ivSortArrow.setImageResource(R.mipmap.home_down_arrow_select);
        mLInLeft.setVisibility(GONE);
        lvLeft.setVisibility(GONE);
        lvRight.setVisibility(View.VISIBLE);
        if (sortAdapter == null) {
            sortAdapter = new PostSortAdapter(mContext, filterData.getSorts());
            lvRight.setAdapter(sortAdapter);
            // When no entry is flagged as selected, the first entry becomes the default. When one
            // is flagged, selectedSortEntity is left unchanged and may still be null.
            if (filterData.getSorts() != null && !filterData.getSorts().isEmpty()) {
                boolean hasSelectedEntity = false;
                for (int i = 0; i < filterData.getSorts().size(); i++) {
                    FilterEntity entity = filterData.getSorts().get(i);
                    if (entity.isSelected()) {
                        hasSelectedEntity = true;
                    }
                }

                if (!hasSelectedEntity) {
                    selectedSortEntity = filterData.getSorts().get(0);
                    sortAdapter.setSelectedEntity(selectedSortEntity);
                }
            }
            lvRight.setOnItemClickListener(new ListView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The adapter was built on this same sort list, so the clicked row position is
                    // also the index into that list.
                    selectedSortEntity = filterData.getSorts().get(position);
                    sortAdapter.setSelectedEntity(selectedSortEntity);
                    // One exact key is shown on the header as a fixed label; every other key is
                    // shown as it is.
                    if(TextUtils.equals(selectedSortEntity.getKey(),"综合排序")){
                        tvSort.setText("排序");
                    }else {
                        tvSort.setText(selectedSortEntity.getKey());
                    }
                    hide();
                    if (onItemSortClickListener != null) {
                        onItemSortClickListener.onItemSortClick(selectedSortEntity);
                    }
                }
            });
        } else {
            // On later opens the adapter already exists, so it only redraws to pick up changes to
            // the same list.
            sortAdapter.notifyDataSetChanged();
        }
    }


    public void setOnItemSortClickListener(OnItemSortClickListener onItemSortClickListener) {
        this.onItemSortClickListener = onItemSortClickListener;
    }

    /**
     * The panel height is known only after layout. The listener removes itself on its first call,
     * so it runs once per show and slides the panel from minus its height to 0 over 200 ms.
     */
    private void show() {
        isShowing = true;
        hideChange.change(false);
        viewMaskBg.setVisibility(View.VISIBLE);
        llContentListView.setVisibility(View.VISIBLE);
        llContentListView.getViewTreeObserver().addOnGlobalLayoutListener(
                 new ViewTreeObserver.OnGlobalLayoutListener(){
                    @Override
                    public void onGlobalLayout() {
                        llContentListView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        panelHeight = llContentListView.getHeight();
                        ObjectAnimator.ofFloat(llContentListView, "translationY", -panelHeight, 0).setDuration(200).start();

                    }
                });
    }

    public void hide() {
        isShowing = false;
        resetFilterStatus();
        viewMaskBg.setVisibility(GONE);
        llContentListView.setVisibility(GONE);
        // This uses the height measured at the last show, which is 0 if the panel has not been
        // shown yet.
        ObjectAnimator.ofFloat(llContentListView, "translationY", 0, -panelHeight).setDuration(200).start();
        hideChange.change(true);
    }

    public boolean isShowing() {
        return isShowing;
    }


    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.onFilterClickListener = onFilterClickListener;
    }

    @Override
    public void onClick(View v) {
        // Taps on the left strip, the mask or the panel background close the panel. A tap on the
        // header only sends a notification and does not open anything.
        switch (v.getId()) {


            case R.id.lin_left:
            case R.id.view_mask_bg:
            case R.id.ll_content_list_view:
                hide();
                break;

            case R.id.ll_sort:
                // This is stored so the listener always receives 1, which is the position
                // showFilterLayout uses for the sort list.
                filterPosition = 1;
                if (onFilterClickListener != null) {
                    onFilterClickListener.onFilterClick(filterPosition);
                }
                break;


        }
    }

    public void setFilterData(FilterHomeData filterData) {
        this.filterData = filterData;
    }


    public com.zenvomex.agent.util.dropdownmenu.FilterHomePostSort.hideChange getHideChange() {
        return hideChange;
    }

    public void setHideChange(com.zenvomex.agent.util.dropdownmenu.FilterHomePostSort.hideChange hideChange) {
        this.hideChange = hideChange;
    }

    public interface OnFilterClickListener {
        void onFilterClick(int position);

    }

    public interface OnItemSortClickListener {
        void onItemSortClick(FilterEntity entity);
    }


    public interface hideChange{
        void change(boolean isHide);
    }
}
