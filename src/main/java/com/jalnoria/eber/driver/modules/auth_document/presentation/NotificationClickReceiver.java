/*
 * Whatever broadcast arrives, it ignores the incoming intent and sends a fresh in-process local
 * broadcast for the vehicle-list modal action instead.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class NotificationClickReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent intentActivity = new Intent("SHOW_MODAL_VEHICLE_LIST");
        // The local broadcast reaches only receivers registered with LocalBroadcastManager in this
        // app process for that exact action string.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intentActivity);
    }

}
