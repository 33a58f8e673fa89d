/*
 * A TextView that applies a bold font during inflation. On API 26 and later it reads the font from
 * resources, and on older versions from the app's assets. A failure on either path is logged and
 * leaves the default typeface.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

import app.media.AppLog;

import com.ridery.conductores.R;

public class MyTitleFontTextView extends TextView {
    /**
     * Per-instance cache; it stays null until one of the two load paths succeeds.
     */
    private Typeface typeface;

    public MyTitleFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FontAttributes);
        String fontName = typedArray.getString(R.styleable.FontAttributes_font_name);
        loadTypeface(context, fontName);
        typedArray.recycle();
    }

    private boolean loadTypeface(Context context, String fontName) {

        try {
            if (typeface == null) {
                // Resources.getFont exists only from API 26, so older devices fall back to the
                // asset copy.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    typeface = getResources().getFont(R.font.urbanist_bold);
                } else {
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            "fonts/urbanist_bold.ttf");
                }
            }
        } catch (Exception e) {
            // Catches failures from both load paths, so a missing font never stops inflation.
            AppLog.handleException("MyTitleFontTextView", e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }

}
