/*
 * Builds the related-reading rows inside a given LinearLayout and reports a hit when a row is
 * tapped. bindItems inflates one row per NewsBean and gives each row its own
 * RelatedItemClickListener. That listener starts the detail page and then calls recordClick, which
 * sends a signed request whose response goes to RelatedRequestCallback. The text size offset comes
 * from CacheStore.
 */
package com.valsatec.detail.adapter;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.component.network.image.ImageLoader;
import com.valsatec.R;
import com.valsatec.cache.CacheStore;
import com.valsatec.home.bean.NewsBean;
import com.valsatec.util.ApiSigner;
import com.valsatec.api.ApiRequest;
import com.valsatec.util.api.ApiUrls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 相关阅读适配器
 */
public class RelatedReadView {
	Activity activity;
	private LinearLayout container;
	private List<NewsBean> items;
	private CacheStore settings;
	public RelatedReadView(Activity activity) {
		super();
		this.activity = activity;
		this.settings = CacheStore.getInstance(activity);
	}
	/**
	 * Clears the container first, so calling this again replaces the rows rather than appending to
	 * them.
	 */
	public void bindItems(LinearLayout container,List<NewsBean> items){
		this.container = container;
		this.items=items;
		container.removeAllViews();
		View view;
		TextView title;
		ImageView image;
		if(items!=null && items.size()>0){
			container.setVisibility(View.VISIBLE);
			for (int i=0 ; i < items.size();i++){
				final  NewsBean item=items.get(i);
				view = View.inflate(activity,R.layout.activity_detail_read_item,null);
				title=(TextView)view.findViewById(R.id.w_read_title);
				image=(ImageView)view.findViewById(R.id.w_read_img);
				title.setText(item.getTitle());
				// A row with no pictures hides its image view instead of loading one.
				if(item.getPic_src_list()==null || item.getPic_src_list().length==0){
					image.setVisibility(View.GONE);
				}else{
					ImageLoader.display(activity, image, item.getPic_src_list()[0]);
				}
				view.setOnClickListener(new RelatedItemClickListener(this,item));
				// Adds the stored offset to the row's inflated size, so 42px plus 6 gives 48px.
				// Rows are freshly inflated on each bind, so the offset never accumulates.
				title.setTextSize(TypedValue.COMPLEX_UNIT_PX, title.getTextSize()+settings.getMutiple());
				// Index i keeps the rows in list order because the container was emptied above.
				container.addView(view, i);
				
			}
		}else{
			// INVISIBLE keeps the container's layout space, whereas GONE would remove it.
			container.setVisibility(View.INVISIBLE);
		}
	}
	
	final void recordClick(NewsBean item){
        Map<String, String>params=new HashMap<String,String>();
        params.put("id", item.getId());
        params.put("class_id", item.getClass_id());
        // Each request carries a fresh random UUID as tm.
        params.put("tm", UUID.randomUUID().toString());
        // The token is computed while the map holds only id, class_id and tm; reqtoken itself is
        // added after signing.
        params.put("reqtoken", ApiSigner.signEncoded(ApiUrls.ARTICLE_HITS_PATH, params));
        // The response goes to RelatedRequestCallback, whose methods are empty.
        ApiRequest.initClient(activity).get(ApiUrls.ARTICLE_HITS_URL, params, new RelatedRequestCallback(this));
    }
}
