/*
 * Collects standalone extension helpers for drawables, bitmaps, views, the soft keyboard, a
 * full-screen image dialog and multipart uploads. Showing and hiding the keyboard are posted to
 * the view's message queue rather than run at once. The full-screen image is loaded with Glide
 * into a dialog that closes when tapped.
 */
package app.media

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.Window
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.TextViewCompat
import app.ui.binding.DialogImageBinding
import com.bumptech.glide.Priority
import com.ridery.conductores.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

fun Drawable.withRedDot(context: Context): Drawable {
    val bitmap = toBitmap()
    val canvas = Canvas(bitmap)
    val redDot = ContextCompat.getDrawable(context, R.drawable.ic_red_dot_small)!!.toBitmap()
    // Places the dot at the top-right corner: x is the intrinsic width minus the dot width, so a
    // width of 48 and a dot of 12 give x = 36.
    canvas.drawBitmap(redDot, (intrinsicWidth - redDot.width).toFloat(), 0f, null)
    return BitmapDrawable(context.resources, bitmap)
}

/**
 * Scales by the display density; 8 dp at density 2.0 gives 16 px.
 */
fun Context.dpToPx(dp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.displayMetrics)

fun View.dpToPx(dp: Float): Float = context.dpToPx(dp)

fun View.captureBitmap(): Bitmap {
    // An UNSPECIFIED spec of size 0 lets the view take its natural size. Measure and layout must
    // both happen before draw, or the bitmap size or content is wrong.
    val spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    measure(spec, spec)

    val bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    layout(0, 0, measuredWidth, measuredHeight)

    val canvas = Canvas(bitmap)
    draw(canvas)
    return bitmap
}

/**
 * Unwraps ContextWrapper base contexts until an Activity is found; any other chain ends in null.
 */
fun Context.findWindow(): Window? = when(this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}

fun View.hideKeyboard() { post { hideKeyboardNow() } }

private fun View.hideKeyboardNow() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * A color resource of 0 clears the tint instead of resolving a color.
 */
fun View.setBackgroundTint(@ColorRes color: Int) {
    ViewCompat.setBackgroundTintList(
        this,
        if (color != 0) ColorStateList.valueOf(ContextCompat.getColor(context, color)) else null
    )
}

fun TextView.setEndDrawable(
    @DrawableRes
    drawableRes: Int
) {
    val drawables = compoundDrawablesRelative
    // Index 2 of the relative drawables is the end slot; the other three slots are passed back
    // unchanged.
    drawables[2] = if (drawableRes == 0) null else ContextCompat.getDrawable(context, drawableRes)
    TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, drawables[0], drawables[1], drawables[2], drawables[3])
}

/**
 * The overshoot interpolator carries the view past the target and then settles it back; withLayer
 * uses a hardware layer only while the animation runs.
 */
fun View.animateTranslationY(translationY: Float, duration: Long) {
    ViewCompat.animate(this)
        .translationY(translationY)
        .withLayer()
        .setDuration(duration)
        .setInterpolator(OvershootInterpolator())
        .start()
}

fun View.rotate(degrees: Float, duration: Long) {
    ViewCompat.animate(this).rotation(degrees).setDuration(duration).start()
}

/**
 * Shows soft keyboard
 * @param [focus] if true will request focus on the receiver view
 */
fun View.showKeyboard(focus: Boolean = true) {
    post { showKeyboardNow(focus) }
}

private fun View.showKeyboardNow(focus: Boolean) {
    // With focus true, the keyboard is shown only if the view accepts focus; with false, it is
    // shown without requesting focus.
    if (!focus || requestFocus()) {
        val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)

        // Also asks the window's insets controller to show the IME, when a window can be found
        // from this context.
        context.findWindow()?.let { WindowCompat.getInsetsController(it, this) }?.show(WindowInsetsCompat.Type.ime())
    }
}

fun Context.showFullScreenImage(imageUrl: String) {
    val dialog = Dialog(this, android.R.style.Theme_Black)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val bind = DialogImageBinding.inflate(dialog.getLayoutInflater(), null, false)
    dialog.setContentView(bind.root)
    dialog.window?.let {
        it.setDimAmount(0f)
        it.setBackgroundDrawable(ColorDrawable(0x77000000))
    }

    with(bind.imageView) {
        GlideHelper.with(this@showFullScreenImage.applicationContext)
            .load(imageUrl)
            .priority(Priority.IMMEDIATE)
            .placeholder(R.drawable.image_placeholder)
            .into(this)
    }
    bind.root.setOnClickListener { dialog.dismiss() }
    dialog.show()
}

fun String.toMultipartPart(name: String): MultipartBody.Part {
    val file = File(this)
    // Treats the receiver string as a file path; OkHttp reads the file when the body is written,
    // not here.
    val requestFile = RequestBody.create("multipart/form-data".toMediaTypeOrNull(), file)
    return MultipartBody.Part.createFormData(name, file.name, requestFile)
}

/** The bitmap scaled so that its longer side is longSide pixels, its aspect ratio kept. */
fun Bitmap.scaledToLongSide(longSide: Int): Bitmap {
    // For example, a 4000x3000 bitmap with longSide 1000 gives a scale of 0.25 and a 1000x750
    // result. coerceAtLeast(1) keeps a very thin side from rounding to 0, which createScaledBitmap
    // rejects.
    val scale = longSide.toFloat() / maxOf(width, height)
    return Bitmap.createScaledBitmap(
        this,
        (width * scale).toInt().coerceAtLeast(1),
        (height * scale).toInt().coerceAtLeast(1),
        true
    )
}
