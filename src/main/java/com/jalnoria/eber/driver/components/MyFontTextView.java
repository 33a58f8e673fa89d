/*
 * An AppCompatTextView that, when constructed, applies a font from the app's assets and sets
 * compound drawables from custom XML attributes. A failed font load is logged and leaves the
 * default typeface.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.media.AppLog;

import com.ridery.conductores.R;

public class MyFontTextView extends AppCompatTextView {
    /**
     * Loaded once per view instance. It stays null until createFromAsset succeeds.
     */
    private Typeface typeface;

    public MyFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readFontAttributes(context, attrs);
        applyCompoundDrawables(context, attrs);
    }

    private void readFontAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.FontAttributes);
        String fontName = typedArray.getString(R.styleable.FontAttributes_font_name);
        loadTypeface(context, fontName);
        typedArray.recycle();
    }

    /**
     * Returns false when the asset cannot be loaded, and in that case setTypeface is never called.
     */
    private boolean loadTypeface(Context context, String fontName) {

        try {
            if (typeface == null) {
                typeface = Typeface.createFromAsset(context.getAssets(),
                        "fonts/urbanist_variablefont_wght.ttf");
            }
        } catch (Exception e) {
            // Logs the error so a missing font does not break inflation.
            AppLog.handleException("MyFontTextView", e);
            return false;
        }
        setTypeface(typeface);
        return true;
    }

    void applyCompoundDrawables(Context context, AttributeSet attrs) {
        // A null attribute set skips the lookup entirely and keeps the drawables from the
        // superclass.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CompoundDrawableAttributes);

            // The left drawable becomes the start drawable and the right one the end.
            Drawable drawableLeft =
                    typedArray.getDrawable(R.styleable.CompoundDrawableAttributes_drawable_left);
            // Unset attributes come back as null, and that side is left empty.
            Drawable drawableRight =
                    typedArray.getDrawable(R.styleable.CompoundDrawableAttributes_drawable_right);
            Drawable drawableBottom =
                    typedArray.getDrawable(R.styleable.CompoundDrawableAttributes_drawable_bottom);
            Drawable drawableTop =
                    typedArray.getDrawable(R.styleable.CompoundDrawableAttributes_drawable_top);
            // The argument order is start, top, end, bottom. In right-to-left layouts the start
            // side is on the right.
            setCompoundDrawablesRelativeWithIntrinsicBounds(drawableLeft, drawableTop,
                    drawableRight, drawableBottom);
            // Recycled only when an array was obtained.
            typedArray.recycle();
        }
    }

}
