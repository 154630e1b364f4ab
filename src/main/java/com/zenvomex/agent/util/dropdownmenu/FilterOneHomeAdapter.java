/*
 * Lists filter entities as rows made of a title and a colored container, recycling row views
 * through a ViewHolder kept in each view's tag. The selected flag on each entity, set by
 * setSelectedEntity, decides the title color. setbackground decides the container color of
 * unselected rows. setbackground takes effect on the next redraw, while setSelectedEntity triggers
 * a redraw itself.
 */
package com.zenvomex.agent.util.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zenvomex.agent.R;
import com.zenvomex.agent.data.FilterEntity;

import java.util.List;

public class FilterOneHomeAdapter extends BaseListAdapter<FilterEntity>
{
    private FilterEntity selectedEntity;

    /**
     * When true, unselected rows get a white container; when false they share the selected rows'
     * color_fff5f5f5 background.
     */
    private boolean isGralde;
    public FilterOneHomeAdapter(Context context)
    {
        super(context);
    }

    public FilterOneHomeAdapter(Context context, List<FilterEntity> list)
    {
        super(context, list);
    }
    public void setbackground(boolean isGralde){
        this.isGralde = isGralde;
    }
    /**
     * Selects exactly the entries whose key equals the given entity's key and clears all others,
     * so several entries with the same key all become selected; a null argument or a null key in
     * the data throws.
     */
    public void setSelectedEntity(FilterEntity selectedEntity)
    {
        this.selectedEntity = selectedEntity;
        for (FilterEntity filterEntity : getData())
        {
            filterEntity.setSelected(filterEntity.getKey().equals(this.selectedEntity.getKey()));
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder viewHolder;
        // A null convertView means there is no recycled row, so one is inflated and its holder is
        // stored in the tag, letting later calls skip the id lookups.
        if (convertView == null)
        {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_filter_one_home, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        FilterEntity entity = getItem(position);

        viewHolder.tvTitle.setText(entity.getKey());

        if (entity.isSelected())
        {
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_00ae66));
            viewHolder.mLinc.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff5f5f5));
        }
        else
        {
            viewHolder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.color_23274));

            if(isGralde){
                viewHolder.mLinc.setBackgroundColor(mContext.getResources().getColor(R.color.white));

            }else {
                viewHolder.mLinc.setBackgroundColor(mContext.getResources().getColor(R.color.color_fff5f5f5));
            }
        }
        return convertView;
    }

    static class ViewHolder
    {
        @Bind(R.id.iv_image)
        ImageView ivImage;
        @Bind(R.id.tv_title)
        TextView  tvTitle;
        @Bind(R.id.line)
        View line;
        @Bind(R.id.lin_c)
        LinearLayout mLinc;
        ViewHolder(View view)
        {
            ButterKnife.bind(this, view);
        }
    }
}
