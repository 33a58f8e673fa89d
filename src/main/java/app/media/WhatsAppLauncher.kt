/*
 * Opens a WhatsApp chat by sending an ACTION_VIEW intent for a URI built from stored preferences.
 * If no handler app exists, a toast is shown, and any other error is only printed. With a message,
 * the stored number and the message go into a send link; without one, a wa.me link to the number
 * is used unless a custom URL is stored.
 */
package app.media

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ridery.conductores.R

private fun startWhatsApp(context: Context, uri: Uri?) {
    try {
        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
    } catch (e: ActivityNotFoundException) {
        ToastUtils.showToast(context.getString(R.string.whatsapp_exception), context)
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}

fun Context.openWhatsApp() {
    openWhatsAppChat()
}

fun Context.openWhatsAppChat(message: String? = null) {
    startWhatsApp(this, resolveWhatsAppUri(this, message))
}

private fun resolveWhatsAppUri(context: Context, message: String?): Uri {
    // Without a message, a configured link takes precedence over the number
    if (message.isNullOrBlank()) {
        val prefs = PreferenceHelper.getInstance(context)
        val customApiUri = prefs.getWhatsAppUrl()
        if (!customApiUri.isNullOrBlank()) {
            return Uri.parse(customApiUri)
        }
    }
    // Reached with a non-blank message or when no custom URL is stored, so the stored number must
    // be non-null here.
    val number = PreferenceHelper.getInstance(context).getWhatsAppNumber()!!
    return buildWhatsAppUri(number, message)
}

private fun buildWhatsAppUri(number: String, message: String?): Uri {
    return if (message.isNullOrBlank()) {
        Uri.parse("https://wa.me/$number")
    } else {
        Uri.parse("https://api.whatsapp.com/send/").buildUpon()
            .appendQueryParameter("phone", number)
            .appendQueryParameter("app_absent", "0")
            .appendQueryParameter("text", message)
            .build()
    }
}
