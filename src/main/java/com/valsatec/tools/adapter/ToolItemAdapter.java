/*
 * Renders the tool tiles of one category. Each ADSBean becomes a tile with its title and an image
 * that FinalBitmap loads from bean.getImg() and caches under the ImageFileCache directory. Tapping
 * a tile opens the web page through ToolItemClickListener, which reads the package-visible context
 * field.
 */
package com.valsatec.tools.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.network.image.ImageFileCache;
import com.valsatec.R;
import com.valsatec.detail.bean.ADSBean;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ToolItemAdapter extends BaseAdapter {
     /**
      * Package-visible so ToolItemClickListener can start activities from it.
      */
     Context context;
    private List<ADSBean> items;
    private ImageFileCache cacheConfig;
    private FinalBitmap bitmapLoader = null;

    public ToolItemAdapter(Context context) {
        this.context = context;
        cacheConfig = new ImageFileCache(context);
        // Each adapter instance creates its own loader over the cache directory; the def_img_col
        // color is shown both while an image loads and when loading fails.
        bitmapLoader = FinalBitmap.create(context, cacheConfig.getCacheDir());
        bitmapLoader.configLoadingImage(R.color.def_img_col);
        bitmapLoader.configLoadfailImage(R.color.def_img_col);
    }

    public void setItems(List<ADSBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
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
        ViewHolder viewHolder;
        final ADSBean bean = items.get(position);
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.activity_tools_item, null);
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.w_utils_img);
            viewHolder.title = (TextView) convertView.findViewById(R.id.w_utils_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.title.setText(bean.getTitle());
        bitmapLoader.display(viewHolder.icon, bean.getImg());

        // The listener is replaced on every bind, so a recycled view opens the bean now at this
        // position, not the one it showed before.
        convertView.setOnClickListener(new ToolItemClickListener(this,bean));
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView title;
    }

}
