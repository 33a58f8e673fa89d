package app.media

import android.widget.ImageView
import j6.d0_2
import l6.h_2
import s6.g_2

class ImageLoader {

    companion object {

        @JvmStatic
        fun load(view: ImageView?, url: String?, radius: Float) {
            if (view != null && url != null) {
                // radius.toInt() truncates toward zero, so 12.7 becomes 12.
                val options = g_2().w0(j6.j_2(), d0_2(radius.toInt()))

                GlideHelper.with(view).o().Q0(url).a(options).T0(h_2.k()).J0(view)
            } else {
                // A missing url clears the previous image instead of leaving it on screen.
                view?.setImageDrawable(null)
            }
        }

    }

}
