package app.media;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

/**
 * Number formats for amounts in the wallet's currency, which the server's data sets.
 */
public final class CurrencyFormatHelper {
    private static CurrencyFormatHelper instance;
    private String currencyCode;

    private CurrencyFormatHelper(Context context) {
        currencyCode = PreferenceHelper.getInstance(context).getCurrencyCode();
    }

    public static synchronized CurrencyFormatHelper getInstance(Context context) {
        if (instance == null) {
            instance = new CurrencyFormatHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void updateCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    /** A format for the given currency code, or for the wallet's currency when it is empty or unknown. */
    public NumberFormat getCurrencyFormat(String code) {
        NumberFormat format = NumberFormat.getCurrencyInstance(Locale.US);
        String wanted = code == null || code.isEmpty() ? currencyCode : code;
        try {
            format.setCurrency(Currency.getInstance(wanted));
        } catch (RuntimeException e) {
            AppLog.handleException("CurrencyFormatHelper", e);
        }
        return format;
    }
}
