package com.valsatec.detail.inter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.valsatec.author.AuthorActivity;
import com.valsatec.util.api.ApiUrls;

public class JSToAndroid {

      private Activity activity;
      private String shareTitle;

      public JSToAndroid(Activity activity){
        this.activity=activity;
      }

    @JavascriptInterface
      public void authorInfo(String producer_id){
          Intent intent=new Intent(activity, AuthorActivity.class);
          intent.putExtra("producer_id",producer_id);
          activity.startActivity(intent);
      }

   private int height;

    @JavascriptInterface
   public void setHeight(int h){
      this.height=h;
       Toast.makeText(activity,h+"--",Toast.LENGTH_SHORT).show();
   }

    @JavascriptInterface
    public void setShareTitle(String shareTitle){
        this.shareTitle=shareTitle;
    }

      public String getShareTitle(){
          return shareTitle;
      }

      public int getHeight(){
          return height;
      }

    /**
     * Only the app's own pages load beside this interface: any other link (an outside page, a
     * phone number, a mail address) goes to the app that takes it, and true is returned.
     */
    public static boolean openOutside(Activity activity, String url) {
        if (url.startsWith(ApiUrls.WEB_BASE_URL)) {
            return false;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            // No app on the device takes this link.
        }
        return true;
    }
}
