/*
 * Adapter for the events ListView that shows a title and an image for each EventBean. setEvents
 * swaps the list and triggers a redraw, and getCount sizes the rows from that list. getView fills
 * either a recycled row or a newly inflated one, caching the row's two child views in an
 * EventViewHolder stored as its tag.
 */
package com.valsatec.event;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.event.bean.EventBean;

import java.util.List;

public class EventAdapter extends BaseAdapter {

    private Context context;
    private List<EventBean> events;

    public EventAdapter(Context context) {
        this.context = context;
    }

    public void setEvents(List<EventBean> events) {
        this.events = events;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list, as before the first load or when the server sends none, gives zero rows, so
        // no row is requested from getView.
        return events == null ? 0 : events.size();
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

        EventBean bean = events.get(position);

        EventViewHolder holder = null;
        if (convertView == null) {
            holder = new EventViewHolder();
            convertView = View.inflate(context, R.layout.activity_event_item,
                    null);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.w_event_item_img);
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.w_event_item_title);

            // Stored so that a recycled row skips the findViewById lookups in the else branch.
            convertView.setTag(holder);
        } else {
            holder = (EventViewHolder) convertView.getTag();
        }

        holder.titleView.setText(bean.getTitle());
        ImageLoader.display(context, holder.imageView, bean.getImage());

        return convertView;
    }

    class EventViewHolder {
        TextView titleView;
        ImageView imageView;
    }
}
