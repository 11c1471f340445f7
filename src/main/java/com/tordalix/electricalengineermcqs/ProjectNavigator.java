/*
 * Asks ConnectivityManager for the NetworkInfo of one legacy network type and reports whether that
 * network is connected.
 */
package com.tordalix.electricalengineermcqs;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether Wi-Fi or mobile data is connected.
 */
public class ProjectNavigator {

    public static boolean wlanIsConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean mobileNetworkIsConnected(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_MOBILE);
    }

    private static boolean isConnected(Context context, int networkType) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getNetworkInfo returns null when the device has no network of that type, and the null
        // check counts that as not connected.
        NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networkType);
        return networkInfo != null && networkInfo.isConnected();
    }
}
