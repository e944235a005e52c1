/*
 * Classifies the device's current connection as Wi-Fi, mobile, a mobile link whose access point
 * name is cmwap, or none, and returns the matching TYPE_ constant. Wi-Fi is chosen when the
 * adapter is enabled or enabling and joined to a network; otherwise the mobile network info
 * decides.
 */
package com.component.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

public class NetworkUtil
{
  public static final int TYPE_CMWAP = 0;
  public static final int TYPE_MOBILE = 1;
  public static final int TYPE_WIFI = 2;
  public static final int TYPE_UNKNOWN = 3;
  public static final int TYPE_NONE = -1;
  private static ConnectivityManager connectivityManager = null;
  private static WifiManager wifiManager = null;

  public static int getNetworkType(Context context)
  {
    // The static manager fields are fetched again from the given context on every call.
    connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
    wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
    int wifiState = wifiManager.getWifiState();
    int type;
    if ((wifiManager.getConnectionInfo().getNetworkId() != -1) && ((wifiState == WifiManager.WIFI_STATE_ENABLED) || (wifiState == WifiManager.WIFI_STATE_ENABLING)))
    {
      type = TYPE_WIFI;
    }
    else
    {
      NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
      // A connected mobile link that reports no extra info counts as none, because the cmwap test
      // reads the access point name from that info.
      if ((mobileInfo != null) && (mobileInfo.isConnected()) && (mobileInfo.getExtraInfo() != null))
      {
        if ((mobileInfo.getType() == ConnectivityManager.TYPE_MOBILE) && (mobileInfo.getExtraInfo().toLowerCase().equals("cmwap")))
          type = TYPE_CMWAP;
        else
          type = TYPE_MOBILE;
      }
      else
      {
        type = TYPE_NONE;
      }
    }
    return type;
  }
}
