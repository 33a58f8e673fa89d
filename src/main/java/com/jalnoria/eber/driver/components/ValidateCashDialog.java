/*
 * Bottom sheet that shows a cash total and asks for accept or reject, forwarding each button to
 * onAccept or onReject; the subclass handles the result and closing.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.ridery.conductores.R;

public abstract class ValidateCashDialog extends BottomSheetDialog implements View.OnClickListener {

    MyFontButton acceptButton, rejectButton;
    MyAppTitleFontTextView totalText;

    public ValidateCashDialog(Context context, String currency, int totalCash) {
        super(context);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.dialog_validate_cash);
        totalText = findViewById(R.id.tvtotalCash);
        // The text is a space, the currency, then the whole-number total with no separator:
        // currency "$" and 25 show " $25".
        totalText.setText( " " + currency + totalCash);
        acceptButton = findViewById(R.id.btnAccept);
        rejectButton = findViewById(R.id.btnReject);
        acceptButton.setOnClickListener(this);
        rejectButton.setOnClickListener(this);

        Window window = getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(param);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public abstract void onAccept();

    public abstract void onReject();

    @Override
    public void onClick(View view) {
        // Buttons are told apart by id, so one listener serves both; other ids do nothing.
        switch (view.getId()) {
            case R.id.btnAccept:
                onAccept();
                break;
            case R.id.btnReject:
                onReject();
                break;
        }
    }
}
