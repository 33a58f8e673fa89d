package com.jalnoria.eber.driver;

import com.ridery.conductores.R;

/**
 * Attribute sets that the app's font views read from their layouts.
 */
public final class AttributeStyleables {
    /** Index 0: the font name. */
    public static final int[] FontAttributes = R.styleable.FontAttributes;
    /** Indexes 0 to 3: the bottom, left, right and top drawables. */
    public static final int[] CompoundDrawableAttributes = R.styleable.CompoundDrawableAttributes;

    private AttributeStyleables() {
    }
}
