/*
 * Loads an image URL into an ImageView through GlideHelper with center crop, rounded corners and a
 * cross-fade. When the URL is missing, it clears the view instead.
 */
package app.media

import android.widget.ImageView
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

class ImageLoader {

    companion object {

        @JvmStatic
        fun load(view: ImageView?, url: String?, radius: Float) {
            if (view != null && url != null) {
                // The transforms apply in order, so the crop runs before the rounding. toInt
                // truncates the radius, so 7.9 gives 7-pixel corners.
                val options = RequestOptions().transform(CenterCrop(), RoundedCorners(radius.toInt()))

                GlideHelper.with(view).asDrawable().load(url).apply(options).transition(DrawableTransitionOptions.withCrossFade()).into(view)
            } else {
                // A null view does nothing here. A null URL clears any earlier image.
                view?.setImageDrawable(null)
            }
        }

    }

}
