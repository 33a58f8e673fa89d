/*
 * A Button that loads its font from the app's assets during inflation and applies it. If loading
 * fails, the error is logged and the theme font stays.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import app.media.AppLog;

import com.ridery.conductores.R;

public class MyFontButton extends Button {
    /**
     * Cached per button, not shared, so every instance reads the asset once.
     */
    private Typeface typeface;

    public MyFontButton(Context context, AttributeSet attrs) {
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

    /**
     * Returns false without touching the typeface when the asset load throws.
     */
    private boolean loadTypeface(Context context, String fontName) {

        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/urbanist_variablefont_wght.ttf");
            }
        } catch (Exception e) {
            // Logging here keeps an asset error from aborting inflation.
            AppLog.handleException("MyFontButton", e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }

}
