/*
 * Runs on the delayed message from the clear-cache click. It closes the loading dialog if it is
 * still open and shows the cache-cleared toast.
 */
package com.valsatec.my.view;

import android.os.Handler;
import android.os.Message;

class ClearCacheHandler extends Handler {
    final MenuView menu;

    ClearCacheHandler(MenuView menu) {
        this.menu = menu;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (menu.loadingDialog != null && menu.loadingDialog.isShowing()) {
            menu.loadingDialog.dismiss();
        }
        menu.showToast("缓存已清空");
    }
}
