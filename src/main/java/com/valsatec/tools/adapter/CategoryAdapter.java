/*
 * Renders one row per UtilBean category, each showing the category title and a NoScrollGridView of
 * its ADSBean tools fed by a fresh ToolItemAdapter. Rows are recycled through a CategoryViewHolder
 * stored as the view tag. setItems replaces the whole list and triggers a redraw.
 */
package com.valsatec.tools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valsatec.R;
import com.valsatec.customview.NoScrollGridView;
import com.valsatec.tools.bean.UtilBean;

import java.util.List;

public class CategoryAdapter extends BaseAdapter {
    private Context context;

    private List<UtilBean> items;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<UtilBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Before setItems is called, or after it is given null, the count is zero, so the ListView
        // asks for no rows and getView never reads the null list.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        UtilBean bean = items.get(position);
        if (convertView == null) {
            viewHolder = new CategoryViewHolder();
            convertView = View.inflate(context, R.layout.activity_tools_category_item, null);
            viewHolder.title = (TextView) convertView.findViewById(R.id.w_utils_category);
            viewHolder.gridView = (NoScrollGridView) convertView.findViewById(R.id.w_utils_list);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(bean.getTitle());
        // A new child adapter is built on every bind, including for recycled rows, so the grid
        // shows the tools of the category now at this position rather than those the recycled row
        // last held.
        ToolItemAdapter adapter = new ToolItemAdapter(context);
        adapter.setItems(bean.getItems());
        viewHolder.gridView.setAdapter(adapter);
        return convertView;
    }





    class CategoryViewHolder {
        TextView title;
        NoScrollGridView gridView;
    }

}
