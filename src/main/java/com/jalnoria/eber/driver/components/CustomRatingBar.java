/*
 * Rebuilds the rating bar's progress drawable once, at construction, so each star image is painted
 * by a repeating bitmap shader on a rounded-rectangle shape. wrapDrawable walks the drawable tree
 * recursively. It rasterizes non-bitmap drawables and puts progress layers inside left-anchored
 * ClipDrawables. The first bitmap it meets is kept, and onMeasure uses it to make the width one
 * bitmap per star.
 */
package com.jalnoria.eber.driver.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;

public class CustomRatingBar extends androidx.appcompat.widget.AppCompatRatingBar {
    /**
     * Shared by every ShapeDrawable that wrapDrawable builds, so it must be set before the first
     * wrapDrawable call.
     */
    private Shape starShape;
    /**
     * The first tile bitmap found while wrapping; later bitmaps never replace it. While it is
     * null, onMeasure keeps the superclass size.
     */
    private Bitmap cachedBitmap;
    /**
     * Four x/y radius pairs, one per corner, each 5 px.
     */
    private float[] cornerRadii = new float[]{5, 5, 5, 5, 5, 5, 5, 5};

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starShape = new RoundRectShape(cornerRadii, null, null);
        updateProgressDrawable();
    }

    private BitmapDrawable convertToBitmapDrawable(Drawable drawable) {
        // Adds two transparent columns: a 24x24 drawable gives a 26x24 bitmap. createBitmap
        // rejects sizes of zero or less.
        int width = drawable.getIntrinsicWidth() + 2;
        int height = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    private void updateProgressDrawable() {
        // The cast holds when the current progress drawable is a LayerDrawable, since that branch
        // returns a new LayerDrawable.
        setProgressDrawable((LayerDrawable) wrapDrawable(getProgressDrawable(), false));
    }

    private Drawable wrapDrawable(Drawable drawable, boolean clipDrawable) {
        if (drawable instanceof DrawableWrapper) {
            DrawableWrapper wrapper = ((DrawableWrapper) drawable);
            if (wrapper.getDrawable() != null) {
                Drawable inner = wrapDrawable(wrapper.getDrawable(), clipDrawable);
                wrapper.setDrawable(inner);
            }
            return drawable;
        } else if (drawable instanceof LayerDrawable) {
            LayerDrawable dr = ((LayerDrawable) drawable);
            int layerCount = dr.getNumberOfLayers();
            Drawable[] drawables = new Drawable[layerCount];
            // Only the progress and secondaryProgress layers are clipped, so any other layer, such
            // as a background, stays fully drawn.
            for (int idx = 0; idx < layerCount; idx++) {
                int id = dr.getId(idx);
                drawables[idx] = wrapDrawable(dr.getDrawable(idx),
                        (id == android.R.id.progress) || (id == android.R.id.secondaryProgress));
            }
            LayerDrawable newLayerDrawable = new LayerDrawable(drawables);
            // Ids are copied so ProgressBar can still find its progress layers in the new list.
            for (int idx = 0; idx < layerCount; idx++) {
                newLayerDrawable.setId(idx, dr.getId(idx));
            }
            return newLayerDrawable;
        } else if (drawable instanceof BitmapDrawable) {
            final Bitmap tileBitmap = ((BitmapDrawable) drawable).getBitmap();
            if (cachedBitmap == null) {
                this.cachedBitmap = tileBitmap;
            }
            ShapeDrawable shapeDrawable = new ShapeDrawable(starShape);
            final BitmapShader bitmapShader =
                    new BitmapShader(tileBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(bitmapShader);
            shapeDrawable.getPaint().setColorFilter(
                    ((BitmapDrawable) drawable).getPaint().getColorFilter());

            if (clipDrawable) {
                // ProgressBar sets the level from progress, so a rating of 2.5 of 5 gives level
                // 5000 and reveals the left half.
                return new ClipDrawable(shapeDrawable, Gravity.LEFT,
                        ClipDrawable.HORIZONTAL);
            } else {
                return shapeDrawable;
            }
        } else {
            // Reruns the result through the bitmap branch with the same clip flag.
            return wrapDrawable(convertToBitmapDrawable(drawable), clipDrawable);
        }
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (cachedBitmap == null) {
            return;
        }

        Bitmap bitmap = cachedBitmap;
        // A 26 px bitmap with 5 stars requests 130 px, which is then resolved against the spec.
        // The measured height is kept.
        setMeasuredDimension(
                resolveSizeAndState(bitmap.getWidth() * getNumStars(), widthMeasureSpec, 0),
                getMeasuredHeight());
    }
}
