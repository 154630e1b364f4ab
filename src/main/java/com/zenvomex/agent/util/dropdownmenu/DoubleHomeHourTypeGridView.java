/*
 * A vertical filter panel with four tag grids: mTopGrid, mBottomGrid, mGridSalary and
 * grid_jiesuan, each with its own selection list. The host supplies option lists through the set*
 * methods. The first supply to a grid builds its StringHomeTagAdapter and subscribe listener, and
 * later supplies only notify it. Every selection change rewrites the matching selection list in
 * place and reports the combined count through OnSelectChangeListener. A settlement pick swaps the
 * salary grid to a stored month, day or hour list and sets salaryType. Confirm and cancel then
 * pass all four selections plus salaryType to the OnItemFilterClickListener.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.util.CommonUtils;
import com.zenvomex.agent.util.Res;
import com.zenvomex.agent.util.tagflowlayout.OnFlexboxSubscribeListener;
import com.zenvomex.agent.util.tagflowlayout.TagFlowLayout;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

public class DoubleHomeHourTypeGridView extends LinearLayout {

    /**
     * 福利
     */
    @Bind(R.id.grid_top)
    TagFlowLayout mTopGrid;
    /**
     * 学历
     */
    @Bind(R.id.grid_bottom)
    TagFlowLayout mBottomGrid;
    @Bind(R.id.grid_salary)
    TagFlowLayout mGridSalary;

    /**
     * 结算标签
     */
    @Bind(R.id.grid_jiesuan)
    TagFlowLayout grid_jiesuan;

    @Bind(R.id.bt_confirm)
    TextView bt_confirm;


    @Bind(R.id.btn_cancel)
    TextView btn_cancel;


    /**
     * Optional. When it is null, selecetChange does nothing.
     */
    private OnSelectChangeListener onSelectChangeListener;


    /**
     * 福利数据集合
     */
    private List<FilterEntity> mMobileData = new ArrayList<>();
    /**
     * 学历数据集合
     */
    private List<FilterEntity> mBottomData = new ArrayList<>();
    /**
     * 薪资数据集合
     */
    private List<FilterEntity> msalaryData = new ArrayList<>();
    /**
     * 结算标签
     */
    private List<FilterEntity> maccountData = new ArrayList<>();

    private List<FilterEntity> defaultCurrent = new ArrayList<>();

    /**
     * Salary options held back for each settlement type, filled by setchoosesalaryGridList,
     * setDayType and setHourType. They appear only when setsalaryGridList copies one of them into
     * msalaryData.
     */
    private List<FilterEntity> maccount_mouthData = new ArrayList<>();
    private List<FilterEntity> maccount_DayData = new ArrayList<>();
    private List<FilterEntity> maccount_HourData = new ArrayList<>();
    /**
     * 福利选择集合
     */
    private List<FilterEntity> mMobileSelectData = new ArrayList<>();
    /**
     * 学历选择集合
     */
    private List<FilterEntity> mBottomSelectData = new ArrayList<>();
    /**
     * 薪资选择集合
     */
    private List<FilterEntity> msalarySelectData = new ArrayList<>();

    /**
     * 结算标签选择
     */
    private List<FilterEntity> maccountSelectData = new ArrayList<>();

    private Context mContext;
    /**
     * Each adapter gets a data list and its selection list. The code afterwards only clears and
     * refills those same list objects and then notifies, except msalaryTagAdapters, which
     * setsalaryGridList rebuilds.
     */
    private StringHomeTagAdapter mMobileTagAdapter;
    private StringHomeTagAdapter mBottomTagAdapters;
    private StringHomeTagAdapter msalaryTagAdapters;
    private StringHomeTagAdapter accountTagAdapter;
    private int positions;
    /**
     * Hidden after a confirm; it must be set through setFilterView before confirm is pressed while
     * a done listener is present.
     */
    private FilterHomeHourTypeView filterView;
    private String value = "";
    private String valuebootom = "";
    private String valuesalary = "";

    private FilterHomeHourTypeView.OnItemFilterClickListener onFilterDoneListener;
    /**
     * Starts empty. It takes the value of the first selected settlement entry, or "2" on cancel,
     * or "2" on confirm when both the salary and settlement selections are empty.
     */
    private String salaryType="";

    public DoubleHomeHourTypeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public void setPositions(int positions) {
        this.positions = positions;
    }

    public void setFilterView(FilterHomeHourTypeView filterView) {
        this.filterView = filterView;
    }

    /**
     * Delegates with null attributes, so both constructors end in init.
     */
    public DoubleHomeHourTypeGridView(Context context) {
        this(context, null);


    }

    /**
     * The order is required: inflating creates the ids that ButterKnife.bind looks up, and bind
     * must fill bt_confirm and btn_cancel before initAdapter attaches their click listeners.
     */
    private void init(Context context) {
        this.mContext = context;
        setOrientation(VERTICAL);
        inflate(mContext, R.layout.merge_filter_hourtype_home, this);
        setBackgroundColor(Res.getColor(R.color.distance));
        ButterKnife.bind(this, this);
        initAdapter(context);
    }

    private void initAdapter(Context context) {


        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                // With no done listener set, confirm does nothing and the panel stays open.
                if (onFilterDoneListener != null) {
                    // This overwrites any salaryType left from an earlier settlement pick whose
                    // tags were later deselected.
                    if (maccountSelectData.size()==0&&msalarySelectData.size()==0){

                         salaryType="2";

                    }
                    onFilterDoneListener.onItemFilterClick(mMobileSelectData, mBottomSelectData, msalarySelectData, maccountSelectData, salaryType);
                    filterView.hide();

                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);

                // Cancel requires all four adapters and the done listener to exist already, since
                // it uses them without null checks.
                mBottomSelectData.clear();
                mMobileSelectData.clear();
                msalarySelectData.clear();
                salaryType="2";
                maccountSelectData.clear();
                mMobileTagAdapter.notifyDataSetChanged();
                mBottomTagAdapters.notifyDataSetChanged();
                msalaryTagAdapters.notifyDataSetChanged();
                mMobileTagAdapter.notifyDataSetChanged();
                accountTagAdapter.notifyDataSetChanged();
                // Restores the month salary options and clears the salary selection again. If no
                // month list was ever supplied, setsalaryGridList returns early and the salary
                // grid keeps its current options.
                setsalaryGridList(maccount_mouthData);
                //清空后传接口
                selecetChange();

                // Unlike confirm, this reports the emptied selections at once and does not hide
                // the panel.
                onFilterDoneListener.onItemFilterClick(mMobileSelectData, mBottomSelectData, msalarySelectData, maccountSelectData, salaryType);

                Log.d("chanecancle===", ""+mMobileSelectData.size()+mBottomSelectData.size()+msalarySelectData.size());


            }
        });

    }

    /**
     * Appends to the existing options and never clears them, so repeating a call shows the entries
     * twice. Input that CommonUtils.isEmpty rejects is ignored.
     */
    public void setTopGridData(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mMobileData.addAll(data);
        setMobileTagAdapter();
    }

    /**
     * The preselected entries go into mMobileSelectData before the adapter is built or refreshed,
     * so they show as selected. If data is empty, selectList is ignored as well.
     */
    public void setTopGridData(List<FilterEntity> data, List<FilterEntity> selectList) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mMobileData.addAll(data);
        mMobileSelectData.addAll(selectList);
        setMobileTagAdapter();
    }

    /**
     * 福利数据标签
     */
    private void setMobileTagAdapter() {
        // Only the top grid uses mode 0; the other three grids use mode 1 and call
        // setSingleSelectModeFalse(false) on their adapters.
        if (mMobileTagAdapter == null) {
            mTopGrid.setMode(0);
            mMobileTagAdapter = new StringHomeTagAdapter(mContext, mMobileData, mMobileSelectData, 101);
            mMobileTagAdapter.setLineNum(4);
            mTopGrid.setAdapter(mMobileTagAdapter);
            // Reports the count right away, because the two-argument setTopGridData may have
            // preselected entries.
            selecetChange();
            mMobileTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> data) {
                    // The selection list is refilled rather than replaced, so the adapter keeps
                    // working on the same list object.
                    mMobileSelectData.clear();
                    mMobileSelectData.addAll(data);
                    selecetChange();

                    Log.d("chanefuli===", ""+mMobileSelectData.size()+mBottomSelectData.size()+msalarySelectData.size());


                }
            });
        } else {
            mMobileTagAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 学历标签
     */
    private void setHighestEDUTagAdapter() {
        // Built on the first setBottomGridList call; later calls only notify.
        if (mBottomTagAdapters == null) {
            mBottomTagAdapters = new StringHomeTagAdapter(mContext, mBottomData, mBottomSelectData, 101);
            mBottomTagAdapters.setLineNum(4);
            mBottomTagAdapters.setSingleSelectModeFalse(false);
            mBottomGrid.setMode(1);
            mBottomGrid.setAdapter(mBottomTagAdapters);
            mBottomTagAdapters.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> data) {
                    mBottomSelectData.clear();
                    mBottomSelectData.addAll(data);
                    selecetChange();
                    Log.d("chanexueli===", ""+mMobileSelectData.size()+mBottomSelectData.size()+msalarySelectData.size()+maccountSelectData.size());

                }
            });
        } else {
            mBottomTagAdapters.notifyDataSetChanged();
        }
    }


    /**
     * 结算标签
     */
    private void setAccountType() {
        // Built on the first setaccountGridList call. Its listener drives both salaryType and
        // which salary list is shown.
        if (accountTagAdapter == null) {
            accountTagAdapter = new StringHomeTagAdapter(mContext, maccountData, maccountSelectData, 101);
            accountTagAdapter.setLineNum(4);
            accountTagAdapter.setSingleSelectModeFalse(false);
            grid_jiesuan.setMode(1);
            grid_jiesuan.setAdapter(accountTagAdapter);
            accountTagAdapter.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> data) {
                    maccountSelectData.clear();
                    maccountSelectData.addAll(data);
                    selecetChange();
                    Log.d("chanexueli===", ""+mMobileSelectData.size()+mBottomSelectData.size()+msalarySelectData.size()+maccountSelectData.size());



                    // After the count is reported, an empty selection leaves salaryType and the
                    // salary grid unchanged.
                    if (CommonUtils.isEmpty(data)) {
                        return;
                    }
                    // Only the first selected entry decides the settlement type.
                    FilterEntity filterEntity = data.get(0);
                    if (filterEntity != null) {
                        // A key other than the three cases changes neither salaryType nor the
                        // salary grid.
                        switch (filterEntity.getKey()) {
                            case "按月结":
                               //月结

                                salaryType=filterEntity.getValue();

                                // setsalaryGridList also clears the salary selection and reports
                                // the new count.
                                setsalaryGridList(maccount_mouthData);

                                break;
                            case "按天结":

                                //日结
                                salaryType=filterEntity.getValue();

                                setsalaryGridList(maccount_DayData);


                                break;
                            case "按小时结":
                                //时薪
                                salaryType=filterEntity.getValue();

                                setsalaryGridList(maccount_HourData);

                                break;
                        }
                    }

                }
            });
        } else {
            accountTagAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 薪资标签
     */
    private void setSalaryTagAdapter() {
        // Built again after every setsalaryGridList call, because that method nulls this field
        // first.
        if (msalaryTagAdapters == null) {
            msalaryTagAdapters = new StringHomeTagAdapter(mContext, msalaryData, msalarySelectData, 101);
            // The salary grid uses 3 per line, while the other grids use 4.
            msalaryTagAdapters.setLineNum(3);
            msalaryTagAdapters.setSingleSelectModeFalse(false);
            mGridSalary.setMode(1);
            mGridSalary.setAdapter(msalaryTagAdapters);
            msalaryTagAdapters.setOnSubscribeListener(new OnFlexboxSubscribeListener<FilterEntity>() {
                @Override
                public void onSubscribe(List<FilterEntity> data) {
                    msalarySelectData.clear();
                    msalarySelectData.addAll(data);
                    selecetChange();
                    Log.d("chanexinzi===", ""+mMobileSelectData.size()+mBottomSelectData.size()+msalarySelectData.size()+maccountSelectData.size());


                }
            });
        } else {
            msalaryTagAdapters.notifyDataSetChanged();
        }
    }


    /**
     * Clears the welfare, education and salary selections, but keeps maccountSelectData and
     * salaryType. It does not call the done listener. The top, bottom and salary adapters must
     * exist before this is called.
     */
    public void resetFilterData() {
        mBottomSelectData.clear();
        mMobileSelectData.clear();
        msalarySelectData.clear();
        mMobileTagAdapter.notifyDataSetChanged();
        mBottomTagAdapters.notifyDataSetChanged();
        msalaryTagAdapters.notifyDataSetChanged();
        mMobileTagAdapter.notifyDataSetChanged();

        selecetChange();
    }

    /**
     * Reports the sum of the four selection sizes. For example, 2 top + 1 bottom + 0 salary + 1
     * settlement gives change(4).
     */
    private void selecetChange() {
        if (onSelectChangeListener != null) {

            Log.d("chaneshezhi===", ""+mMobileSelectData.size()+mBottomSelectData.size()+msalarySelectData.size()+maccountSelectData.size());

            onSelectChangeListener.change(mMobileSelectData.size() + mBottomSelectData.size()+msalarySelectData.size()+maccountSelectData.size());


        }

    }


    /**
     * Appends, like setTopGridData, and creates the bottom adapter on the first non-empty call.
     */
    public void setBottomGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        mBottomData.addAll(data);
        setHighestEDUTagAdapter();
    }


    /**
     * Called from the settlement listener with the stored month, day or hour list, and from cancel
     * with the month list.
     */
    public void setsalaryGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        // Swapping the salary list drops the previous salary selection, and the new count is
        // reported. The adapter is nulled so setSalaryTagAdapter builds a fresh one on the new
        // data instead of only notifying.
        msalarySelectData.clear();
        msalaryData.clear();
        msalaryData.addAll(data);
        msalaryTagAdapters=null;

        setSalaryTagAdapter();
        selecetChange();
    }


    /**
     * Appends settlement options and creates the settlement adapter on the first non-empty call.
     */
    public void setaccountGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }
        maccountData.addAll(data);
        setAccountType();
    }

    /**
     * Only stores the month list. Nothing is drawn until a settlement pick or a cancel passes it
     * to setsalaryGridList.
     */
    public void setchoosesalaryGridList(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }

        maccount_mouthData.addAll(data);

    }


    /**
     * Stores the day list used when the day settlement tag is picked. It appends on each call.
     */
    public void setDayType(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }

        maccount_DayData.addAll(data);

    }

    /**
     * Stores the hour list used when the hour settlement tag is picked. It appends on each call.
     */
    public void setHourType(List<FilterEntity> data) {
        if (CommonUtils.isEmpty(data)) {
            return;
        }

        maccount_HourData.addAll(data);

    }



    /**
     * Receives the four selection lists and salaryType on confirm and on cancel.
     */
    public void setOnFilterDoneListener(FilterHomeHourTypeView.OnItemFilterClickListener listener) {
        this.onFilterDoneListener = listener;
    }


    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /**
     * Receives the total number of selected tags across all four grids after each change.
     */
    public interface OnSelectChangeListener {

        void change(int count);
    }

}
