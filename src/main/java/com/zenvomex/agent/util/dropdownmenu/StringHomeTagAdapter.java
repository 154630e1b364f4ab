/*
 * Builds one StringHomeTagView per filter entity, sized by a layout preset number chosen at
 * construction. The base TagAdapter supplies the context, drawables and text colors that are
 * copied onto each tag. checkIsItemSame and checkIsItemNull judge entities only by their key.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenvomex.agent.data.FilterEntity;
import com.zenvomex.agent.util.DensityUtil;
import com.zenvomex.agent.util.tagflowlayout.StringHomeTagView;
import com.zenvomex.agent.util.tagflowlayout.TagAdapter;

import java.util.List;

public class StringHomeTagAdapter extends TagAdapter<StringHomeTagView, FilterEntity> {
    private Context context;
    /**
     * Columns per row for preset 101; -1 means unset, which leaves the tag width as the layout
     * gives it.
     */
    private int lineNum = -1;
    /**
     * Layout preset; constructors without a number leave it at 0, which falls through to the
     * five-column default.
     */
    private int mNumber;
    public StringHomeTagAdapter(Context context, List<FilterEntity> data, List<FilterEntity> chosenData) {
        super(context, data, chosenData);
        this.context = context;
    }
    public StringHomeTagAdapter(Context context, List<FilterEntity> data, List<FilterEntity> chosenData,int number) {
        super(context, data, chosenData);
        this.context = context;
        mNumber = number;
    }
    public StringHomeTagAdapter(Context context, List<FilterEntity> data) {
        this(context, data, null);
    }

    @Override
    protected boolean checkIsItemSame(StringHomeTagView view, FilterEntity item) {
        return TextUtils.equals(view.getItem().getKey(), item.getKey());
    }

    @Override
    protected boolean checkIsItemNull(FilterEntity item) {
        return TextUtils.isEmpty(item.getKey());
    }

    @Override
    protected StringHomeTagView addTag(FilterEntity item) {
        StringHomeTagView itemView = new StringHomeTagView(getContext());
        TextView tv = itemView.getTextView();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // mNumber 决定标签的样式和尺寸
        if (mNumber == 2){
            itemView.setPadding(0, 10, 0, 10);
            layoutParams.width = (wm.getDefaultDisplay().getWidth() - 190) / 2;
            layoutParams.height = DensityUtil.dip2px(context, 25);
        } else if (mNumber == 100){
            itemView.setPadding(10, 10, 10, 10);
            layoutParams.height = DensityUtil.dip2px(context, 28);
        } else if (mNumber == 101){
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int space = DensityUtil.dip2px(context, 10);
            // With lineNum 3 and a 10 dp gap of 30 px on a 3x screen, the width is (1080 - 4*30)/3
            // = 320 px, leaving one gap before, between and after the columns.
            if (lineNum != -1){
                layoutParams.width = (wm.getDefaultDisplay().getWidth() - ((lineNum +1) * space)) / lineNum;
                itemView.setPadding(0, 10, 0, 10);
            }
            layoutParams.height = DensityUtil.dip2px(context, 32);
        } else if (mNumber == 102) {
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            itemView.setPadding(4, 4, 4, 4);
            layoutParams.height = DensityUtil.dip2px(context, 18);
        }else {
            itemView.setPadding(10, 10, 10, 10);
            layoutParams.width = (wm.getDefaultDisplay().getWidth()-45) / 5;
            layoutParams.height = DensityUtil.dip2px(context, 36);
        }
        tv.setGravity(Gravity.CENTER);
        itemView.setItemDefaultDrawable(itemDefaultDrawable);
        itemView.setItemSelectDrawable(itemSelectDrawable);
        itemView.setItemDefaultTextColor(itemDefaultTextColor);
        itemView.setItemSelectTextColor(itemSelectTextColor);
        itemView.setItem(item);
        // Blank-key entries are made INVISIBLE rather than GONE, so they still take up their slot
        // in the layout.
        if (checkIsItemNull(item)) {
            itemView.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    /**
     * Affects only tags created after this call, and only under preset 101.
     */
    public void setLineNum(@NonNull int lineNum){
        this.lineNum = lineNum;
    }
}
