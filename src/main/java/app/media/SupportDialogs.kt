package app.media

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import com.jalnoria.eber.driver.fragments.AcceptCancelDialog
import com.ridery.conductores.R

object SupportDialogs {

    /**
     * setContext must run before any other call, or the lateinit access throws.
     */
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun showSupportOptions() {
        // With WhatsApp support enabled the user picks a channel, otherwise chat opens directly.
        if (PreferenceHelper.getInstance(context).isWhatsAppSupportEnabled()) {
            showContactDialog()
        } else {
            openChatSupport()
        }
    }

    fun openChatSupport() {
        // context must be an AppCompatActivity, or this cast throws.
        ds.c_2.f.a().e().a(context as AppCompatActivity)
    }

    fun showMessage(str: String? = null) {
        WhatsAppLauncher.openWhatsAppChat(context, str)
    }

    private fun showContactDialog() {
        // The dialog needs an activity, so a plain application context fails here.
        val activity = context as AppCompatActivity
        AcceptCancelDialog(activity).apply {
            setHeaderIcon(R.drawable.ic_support)
            setTitle(R.string.text_bottom_sheet_contact_us)
            setAcceptText(R.string.text_online_chat)
            setCancelText(R.string.text_go_to_whatsapp)

            setAcceptIcon(j.a_2.b(context, R.drawable.ic_go_chat))

            setOnCancelListener { dialog ->
                openChatSupport()
                dialog.dismiss()
            }

            setOnAcceptListener { dialog ->
                showMessage()
                dialog.dismiss()
            }

            show()
        }
    }
}
