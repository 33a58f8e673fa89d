/*
 * Wraps an ImageView as a DrawableTarget that reads and writes the view's drawable. Equality and
 * hash depend only on the wrapped view.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView

open class ImageViewTarget(private val view: ImageView) : DrawableTarget<ImageView>() {

    override fun getView(): ImageView = view

    override val drawable: Drawable?
        get() = getView().drawable

    override fun setDrawable(drawable: Drawable?) {
        getView().setImageDrawable(drawable)
    }

    override fun equals(other: Any?): Boolean {
        // Two targets around the same view are equal, so hashCode uses the view's hash to stay
        // consistent with this.
        return this === other || other is ImageViewTarget && getView() == other.getView()
    }

    override fun hashCode(): Int {
        return getView().hashCode()
    }
}
