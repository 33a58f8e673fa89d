/*
 * An AutoCompleteTextView that applies a font from the app's assets when it is inflated. A failed
 * load is logged and leaves the default typeface in place.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

import app.media.AppLog;

import com.ridery.conductores.R;

public class MyFontAutocompleteView extends AutoCompleteTextView {
    /**
     * Per-instance cache of the loaded font. It is null until a load succeeds.
     */
    private Typeface typeface;

    public MyFontAutocompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        // Recycled right after loadTypeface, because a TypedArray must not be held.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FontAttributes);
        String fontName = typedArray.getString(R.styleable.FontAttributes_font_name);
        loadTypeface(context, fontName);
        typedArray.recycle();
    }

    /**
     * Returns true once the font is applied, or false after a logged load failure.
     */
    private boolean loadTypeface(Context context, String fontName) {

        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/urbanist_variablefont_wght.ttf");
            }
        } catch (Exception e) {
            // Swallows the failure so the view still inflates with its default font.
            AppLog.handleException("MyFontAutocompleteView", e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }

}
