/*
 * A singleton that sends support requests either to Zendesk in-app messaging or to a WhatsApp
 * chat. setContext must be called first, since every entry point reads the lateinit context. The
 * chat and dialog paths cast that context to AppCompatActivity. When WhatsApp support is enabled
 * in preferences, a dialog offers both channels; otherwise chat opens directly.
 */
package app.media

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.content.res.AppCompatResources
import com.jalnoria.eber.driver.fragments.AcceptCancelDialog
import com.ridery.conductores.R
import zendesk.android.Zendesk

object SupportDialogs {

    /**
     * Holds the last context set. Reading it before setContext throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun showSupportOptions() {
        if (PreferenceHelper.getInstance(context).isWhatsAppSupportEnabled()) {
            showContactDialog()
        } else {
            openChatSupport()
        }
    }

    fun openChatSupport() {
        Zendesk.getInstance().getMessaging().showMessaging(context as AppCompatActivity)
    }

    fun showMessage(str: String? = null) {
        context.openWhatsAppChat(str)
    }

    private fun showContactDialog() {
        val activity = context as AppCompatActivity
        AcceptCancelDialog(activity).apply {
            setHeaderIcon(R.drawable.ic_support)
            setTitle(R.string.text_bottom_sheet_contact_us)
            setAcceptText(R.string.text_online_chat)
            setCancelText(R.string.text_go_to_whatsapp)

            setAcceptIcon(AppCompatResources.getDrawable(context, R.drawable.ic_go_chat))

            // Accept opens chat and the cancel button goes to WhatsApp. Each closes the dialog
            // after starting its channel.
            setOnAcceptListener { dialog: AcceptCancelDialog ->
                openChatSupport()
                dialog.dismiss()
            }

            setOnCancelListener { dialog: AcceptCancelDialog ->
                showMessage()
                dialog.dismiss()
            }

            show()
        }
    }
}
