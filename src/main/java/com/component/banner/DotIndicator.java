/*
 * Draws one ImageView dot per page into a LinearLayout and marks the selected one by giving it a
 * different background drawable. The constructor clears the container and builds the dots with the
 * first one selected, and select moves the mark later.
 */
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

  public DotIndicator(Context context, LinearLayout container, int count, int normalResId, int selectedResId)
  {
    this.context = context;
    this.count = count;
    this.container = container;
    this.normalResId = normalResId;
    this.selectedResId = selectedResId;
    container.removeAllViews();
    createDots();
  }

  private void createDots()
  {
    this.dots = new ImageView[this.count];
    for (int i = 0; i < this.count; i++)
    {
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // These margins are raw pixels: 8 on each side, so neighbouring dots sit 16 apart.
      params.setMargins(8, 0, 8, 0);
      this.dot = new ImageView(this.context);
      this.dot.setLayoutParams(params);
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
    // i must lie between 0 and count-1, or dots[i] throws; with zero dots the loop body never
    // runs.
    for(int j=0; j<this.dots.length; j++){
        this.dots[i].setBackgroundResource(this.selectedResId);
        if(i != j){
            this.dots[j].setBackgroundResource(this.normalResId);
        }
    }
  }
}
