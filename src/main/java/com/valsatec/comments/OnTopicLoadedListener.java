/*
 * Callback fired after the header has shown successfully loaded topic data.
 */
package com.valsatec.comments;

public interface OnTopicLoadedListener {

    public void onLoaded();
}
