/*
 * Non-cancelable dialog that shows an HTML-formatted message and waits for the yes button, which
 * calls the subclass's onYes; nothing here dismisses it.
 */
package com.jalnoria.eber.driver.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ridery.conductores.R;

public abstract class ContractualRelationDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private MyAppTitleFontTextView titleText;
    private MyFontTextView messageText, pdfText;
    public MyFontButton yesButton;

    public ContractualRelationDialog(Context context,String message) {
        super(context);
        this.context = context;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_provider_contractual_relation);
        titleText = findViewById(R.id.tvDialogLabel);
        messageText = findViewById(R.id.tvDialogMessage);
        yesButton = findViewById(R.id.btnYes);
        pdfText = findViewById(R.id.tvPdf);
        // The message is rendered as HTML in compact mode, so tags in it become formatting rather
        // than literal text.
        pdfText.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        yesButton.setOnClickListener(this);
        WindowManager.LayoutParams mLayoutParams = this.getWindow().getAttributes();
        mLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        this.getWindow().setAttributes(mLayoutParams);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps don't close it, so closing is left to the onYes
        // implementation or to other code.
        this.setCancelable(false);
    }

    public abstract void onYes();

    @Override
    public void onClick(View view) {
        // Only btnYes is dispatched; clicks from other views do nothing.
        switch (view.getId()) {
            case R.id.btnYes:
                onYes();
                break;
        }
    }
}
