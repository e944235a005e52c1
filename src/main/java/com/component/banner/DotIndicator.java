package com.component.banner;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class DotIndicator
{
  private int count;
  private int selectedIndex = 0;
  private int normalResId;
  private int selectedResId;
  private ImageView[] dots;
  private Context context;
  private LinearLayout container;
  private ImageView dot;

  public DotIndicator(Context paramContext, LinearLayout paramLinearLayout, int paramInt1, int paramInt2, int paramInt3)
  {
    this.context = paramContext;
    this.count = paramInt1;
    this.container = paramLinearLayout;
    this.normalResId = paramInt2;
    this.selectedResId = paramInt3;
    paramLinearLayout.removeAllViews();
    createDots();
  }

  private void createDots()
  {
    this.dots = new ImageView[this.count];
    for (int i = 0; i < this.count; i++)
    {
      LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-2, -2);
      localLayoutParams.setMargins(8, 0, 8, 0);
      this.dot = new ImageView(this.context);
      this.dot.setLayoutParams(localLayoutParams);
      this.dots[i] = this.dot;
      if (i == 0)
        this.dots[i].setBackgroundResource(this.selectedResId);
      else
        this.dots[i].setBackgroundResource(this.normalResId);
      container.addView(this.dots[i]);
    }
  }

  boolean isAtFirst()
  {
    return 0 == this.selectedIndex;
  }

  public void select(int i)
  {
    for(int j=0; j<this.dots.length; j++){
        this.dots[i].setBackgroundResource(this.selectedResId);
        if(i != j){
            this.dots[j].setBackgroundResource(this.normalResId);
        }
    }
  }
}
