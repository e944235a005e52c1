/*
 * Builds the wiki header shown above the talk list and relays refresh requests. createView
 * inflates the layout, finds its seven icons and binds them: six open WikiActivity with a class_id
 * and a title, and the seventh opens ToolsActivity. refresh only forwards to the Refreshable set
 * by setListener, which TalkController uses to reload talks, and the panel holds no data of its
 * own to refresh. One instance is kept per activity.
 */
package com.valsatec.discovery.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.valsatec.R;
import com.valsatec.home.refresh.Refreshable;

public class WikiPanel {

    private static WikiPanel instance;

    private ImageView wikiIcon1, wikiIcon2, wikiIcon3, wikiIcon4, wikiIcon5, wikiIcon6, wikiIcon7;

    private Refreshable refreshListener;

    Activity activity;

    private WikiPanel(Activity activity) {
        this.activity = activity;
    }

    /**
     * A new main screen (a login opens one over the first) gets its own; the first keeps its.
     */
    public static WikiPanel getInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            instance = new WikiPanel(activity);
        }
        return instance;
    }

    public View createView() {
        View wikiView = View.inflate(activity, R.layout.fragment_wiki, null);

        wikiIcon1 = (ImageView) wikiView.findViewById(R.id.w_wiki_1);
        wikiIcon2 = (ImageView) wikiView.findViewById(R.id.w_wiki_2);
        wikiIcon3 = (ImageView) wikiView.findViewById(R.id.w_wiki_3);
        wikiIcon4 = (ImageView) wikiView.findViewById(R.id.w_wiki_4);
        wikiIcon5 = (ImageView) wikiView.findViewById(R.id.w_wiki_5);
        wikiIcon6 = (ImageView) wikiView.findViewById(R.id.w_wiki_6);
        wikiIcon7 = (ImageView) wikiView.findViewById(R.id.w_wiki_7);
        bindClickListeners();
        return wikiView;
    }

    private void bindClickListeners() {
        // Icon order to class_id: 1→32, 2→49, 3→4, 4→25, 5→26, 6→48; the ids do not follow icon
        // order.
        wikiIcon1.setOnClickListener(new WikiClassId32Listener(this));
        wikiIcon2.setOnClickListener(new WikiClassId49Listener(this));
        wikiIcon3.setOnClickListener(new WikiClassId4Listener(this));
        wikiIcon4.setOnClickListener(new WikiClassId25Listener(this));
        wikiIcon5.setOnClickListener(new WikiClassId26Listener(this));
        wikiIcon6.setOnClickListener(new WikiClassId48Listener(this));
        wikiIcon7.setOnClickListener(new ToolsClickListener(this));
    }

    private void notifyListener() {
        // Without a listener a refresh does nothing, e.g. before TalkController.bindListeners has
        // run.
        if (refreshListener != null) {
            refreshListener.refresh();
        }
    }


    public void refresh() {
        notifyListener();
    }

    public void setListener(Refreshable listener) {
        this.refreshListener = listener;
    }

}
