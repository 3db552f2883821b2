/*
 * Listens for connectivity broadcasts and posts the network state on RxBus. It posts true under
 * event codes 25 and 33 when the network is connected and available, and false under both codes
 * otherwise.
 */
package com.rennevan.module.book.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rennevan.utils.rxbus.RxBus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 网络变化广播
 */

public class NetWorkChangReceiver extends BroadcastReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if( PatchProxy.proxy(new Object[]{context,intent}, this, changeQuickRedirect, false, 513, new Class[]{Context.class,Intent.class}, Void.TYPE).isSupported){ return; }

        // 只有判断ConnectivityManager.CONNECTIVITY_ACTION即可在对应地方做处理
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            // If the broadcast carries no NetworkInfo, nothing is posted.
            NetworkInfo mNetworkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
            if (null != mNetworkInfo) {
                // 通过RxBus通知网络状态变化
                if (NetworkInfo.State.CONNECTED == mNetworkInfo.getState() && mNetworkInfo.isAvailable()) {
                    RxBus.$().post(25, true);
                    RxBus.$().post(33, true);
                } else {
                    RxBus.$().post(25, false);
                    RxBus.$().post(33, false);

                }
            }

        }
    }


}
