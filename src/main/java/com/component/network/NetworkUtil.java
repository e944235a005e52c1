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

  public static int getNetworkType(Context paramContext)
  {
    connectivityManager = (ConnectivityManager)paramContext.getSystemService("connectivity");
    wifiManager = (WifiManager)paramContext.getSystemService("wifi");
    int i = wifiManager.getWifiState();
    int k;
    if ((wifiManager.getConnectionInfo().getNetworkId() != -1) && ((i == 3) || (i == 2)))
    {
      k = 2;
    }
    else
    {
      NetworkInfo localNetworkInfo = connectivityManager.getNetworkInfo(0);
      if ((localNetworkInfo != null) && (localNetworkInfo.isConnected()) && (localNetworkInfo.getExtraInfo() != null))
      {
        if ((localNetworkInfo.getType() == 0) && (localNetworkInfo.getExtraInfo().toLowerCase().equals("cmwap")))
          k = 0;
        else
          k = 1;
      }
      else
      {
        k = -1;
      }
    }
    return k;
  }
}
