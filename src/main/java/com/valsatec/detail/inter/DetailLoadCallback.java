package com.valsatec.detail.inter;

/**
 * Notified when detail content has loaded; carries no data.
 */
public interface DetailLoadCallback {

    void onDetailLoaded();

}
