/*
 * A base dialog without a title bar that shows a settable message and one button. Clicking the
 * button reaches the subclass's onActionClick through this dialog acting as the click listener.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import com.ridery.conductores.R;

/**
 * Plain dialog with an information text and one action button, which calls onActionClick.
 */
public abstract class ActionDialog extends Dialog implements View.OnClickListener {
    /**
     * Bound once in the constructor, after setContentView, so setMessage works at any time after
     * construction.
     */
    private final MyFontTextView messageText;

    public ActionDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_action);
        messageText = findViewById(R.id.tvActionMessage);
        findViewById(R.id.btnAction).setOnClickListener(this);
    }

    public void setMessage(CharSequence message) {
        messageText.setText(message);
    }

    protected abstract void onActionClick();

    /**
     * Only btnAction is registered with this listener, so every click here is the action. The
     * dialog is not dismissed automatically.
     */
    @Override
    public void onClick(View view) {
        onActionClick();
    }
}
