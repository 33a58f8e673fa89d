/*
 * Non-cancelable, full-width dialog that shows a message with a close button wired to the
 * subclass's onClose; the dialog doesn't dismiss itself.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ridery.conductores.R;

public abstract class NotificationDialog extends Dialog implements View.OnClickListener {
    private MyFontTextView messageText;
    private MyFontButton closeButton;

    public NotificationDialog(Context context, String message) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);


        this.setContentView(R.layout.dialog_notification_window);

        messageText =  findViewById(R.id.tvNotifyMessage);
        closeButton = findViewById(R.id.btnClose);
        closeButton.setOnClickListener(this);
        messageText.setText(message);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);
        // A dim amount of 0 leaves the content behind the dialog undarkened.
        getWindow().setDimAmount(0);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside taps don't close it, so leaving goes through onClose or a
        // dismiss call elsewhere.
        this.setCancelable(false);
    }

    public abstract void onClose();

    @Override
    public void onClick(View view) {
        // Any click on a view using this listener reaches onClose; only the close button registers
        // it here.
        onClose();
    }
}
