// Stand-in for the Stripe Android SDK (com.stripe:stripe-android): the served versions cannot be
// resolved here (their dependencies miss artifacts), and there is no Stripe service to pay with.
package com.stripe.android.view;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.stripe.android.model.PaymentMethodCreateParams;

import java.util.Calendar;

/** Three plain fields: card number, expiry (MM/YY) and CVC, checked locally. */
public class CardMultilineWidget extends LinearLayout {
    private final EditText numberField;
    private final EditText expiryField;
    private final EditText cvcField;

    public CardMultilineWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        numberField = addField(context, "Card number", InputType.TYPE_CLASS_NUMBER);
        expiryField = addField(context, "MM/YY", InputType.TYPE_CLASS_DATETIME);
        cvcField = addField(context, "CVC", InputType.TYPE_CLASS_NUMBER);
    }

    /** Marks each invalid field with an error and returns whether all are valid. */
    public boolean validateAllFields() {
        boolean numberOk = isValidNumber(digits(numberField));
        boolean expiryOk = expiry() != null;
        boolean cvcOk = isValidCvc(digits(cvcField));
        numberField.setError(numberOk ? null : "Invalid card number");
        expiryField.setError(expiryOk ? null : "Invalid expiry date");
        cvcField.setError(cvcOk ? null : "Invalid CVC");
        return numberOk && expiryOk && cvcOk;
    }

    /** The entered card, or null while any field is invalid. */
    public PaymentMethodCreateParams.Card getPaymentMethodCard() {
        String number = digits(numberField);
        int[] expiry = expiry();
        String cvc = digits(cvcField);
        if (!isValidNumber(number) || expiry == null || !isValidCvc(cvc)) {
            return null;
        }
        return new PaymentMethodCreateParams.Card(number, expiry[0], expiry[1], cvc);
    }

    private EditText addField(Context context, String hint, int inputType) {
        EditText field = new EditText(context);
        field.setHint(hint);
        field.setInputType(inputType);
        addView(field, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return field;
    }

    private static String digits(EditText field) {
        return field.getText().toString().replaceAll("[\\s-]", "");
    }

    /** 12 to 19 digits passing the Luhn check. */
    private static boolean isValidNumber(String number) {
        if (!number.matches("\\d{12,19}")) {
            return false;
        }
        int sum = 0;
        boolean doubleIt = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubleIt) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubleIt = !doubleIt;
        }
        return sum % 10 == 0;
    }

    private static boolean isValidCvc(String cvc) {
        return cvc.matches("\\d{3,4}");
    }

    /** {month, four-digit year} for a valid MM/YY (or MM/YYYY) not in the past, else null. */
    private int[] expiry() {
        String text = expiryField.getText().toString().trim();
        if (!text.matches("\\d{1,2}/(\\d{2}|\\d{4})")) {
            return null;
        }
        String[] parts = text.split("/");
        int month = Integer.parseInt(parts[0]);
        int year = Integer.parseInt(parts[1]);
        if (parts[1].length() == 2) {
            year += 2000;
        }
        if (month < 1 || month > 12) {
            return null;
        }
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);
        int thisMonth = now.get(Calendar.MONTH) + 1;
        if (year < thisYear || (year == thisYear && month < thisMonth)) {
            return null;
        }
        return new int[] {month, year};
    }
}
