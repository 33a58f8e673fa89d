// Stand-in for the tooltips library com.tomergoldst.android:tooltips, which Maven Central does not
// serve (it was published on JCenter only).
package com.tomergoldst.tooltips;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class ToolTip {
    final Context context;
    final View anchorView;
    final ViewGroup rootView;
    final CharSequence message;
    final int position;
    final int margin;
    final Integer textColor;
    final int maxWidth;
    final int maxHeight;
    final int textAppearance;

    private ToolTip(Builder builder) {
        context = builder.context;
        anchorView = builder.anchorView;
        rootView = builder.rootView;
        message = builder.message;
        position = builder.position;
        margin = builder.margin;
        textColor = builder.textColor;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        textAppearance = builder.textAppearance;
    }

    public static class Builder {
        private final Context context;
        private final View anchorView;
        private final ViewGroup rootView;
        private final CharSequence message;
        private final int position;
        private int margin;
        private Integer textColor;
        private int maxWidth;
        private int maxHeight;
        private int textAppearance;

        /**
         * position: 0 above, 1 below, 3 left of, 4 right of the anchor. The tip view is added to
         * root, which should be a FrameLayout-like container.
         */
        public Builder(Context context, View anchorView, ViewGroup root, CharSequence message, int position) {
            this.context = context;
            this.anchorView = anchorView;
            this.rootView = root;
            this.message = message;
            this.position = position;
        }

        /** Gap in pixels between the anchor and the tip. */
        public Builder setMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public Builder setTextColor(int color) {
            this.textColor = color;
            return this;
        }

        /** In pixels; 0 means no limit. */
        public Builder setMaxWidth(int maxWidth) {
            this.maxWidth = maxWidth;
            return this;
        }

        /** In pixels; 0 means no limit. */
        public Builder setMaxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public Builder setTextAppearance(int textAppearance) {
            this.textAppearance = textAppearance;
            return this;
        }

        public ToolTip build() {
            return new ToolTip(this);
        }
    }
}
