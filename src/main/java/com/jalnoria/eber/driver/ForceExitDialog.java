/*
 * A notification dialog whose closing calls finishAffinity on the splash activity held by the
 * given SettingsCallback, which finishes every activity in the task.
 */
package com.jalnoria.eber.driver;

import android.content.Context;

import com.jalnoria.eber.driver.components.NotificationDialog;

class ForceExitDialog extends NotificationDialog {

    final SettingsCallback settingsCallback;

    ForceExitDialog(SettingsCallback settingsCallback, Context context, String message) {
        super(context, message);
        this.settingsCallback = settingsCallback;
    }

    @Override
    public void onClose() {
        settingsCallback.activity.finishAffinity();
    }
}
