/*
 * Crops a bitmap to a circle whose diameter is the shorter side, centred on the source image.
 */
package image

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import imagesize.Size
import imageutil.safeConfig
import kotlin.math.min

class CircleCropTransformation : ImageTransformation {

    override val cacheKey: String = javaClass.name

    override suspend fun transform(bitmap: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        val diameter = min(bitmap.width, bitmap.height)
        val xy = diameter / 2f
        val output = Bitmap.createBitmap(diameter, diameter, bitmap.safeConfig)
        val canvas = Canvas(output)

        // The opaque circle acts as a mask; with SRC_IN, the bitmap drawn next keeps only the
        // pixels inside it.
        canvas.drawCircle(xy, xy, xy, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // The offsets centre the source, so a 200x100 bitmap gives a diameter of 100 and is drawn
        // at x = -50.
        canvas.drawBitmap(bitmap, xy - bitmap.width / 2f, xy - bitmap.height / 2f, paint)

        return output
    }

    /**
     * All instances are equal, matching the class-name cacheKey.
     */
    override fun equals(other: Any?): Boolean {
        return other is CircleCropTransformation
    }

    override fun hashCode(): Int = javaClass.hashCode()
}
