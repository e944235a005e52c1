package com.valsatec.detail.inter;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.valsatec.author.AuthorActivity;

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
}
