package app.media;

import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context in the app's language: "es" is Spanish for Spain, any other language US English,
 * as appLocale reads it.
 */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Context wrap(Context context, String language) {
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale("es".equals(language) ? new Locale("es", "ES") : Locale.US);
        return context.createConfigurationContext(configuration);
    }
}
