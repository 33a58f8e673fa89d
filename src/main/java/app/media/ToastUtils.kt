package app.media

import android.app.Dialog
import android.content.Context
import android.os.Build
import android.view.View
import android.view.Window
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.ridery.conductores.R
import java.text.DecimalFormat
import java.util.Locale

/**
 * Toasts, the progress dialog and small text formats shared by the screens.
 */
object ToastUtils {
    private var progressDialog: Dialog? = null

    @JvmStatic
    fun showToast(message: String?, context: Context) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showSuccessToast(message: String?, context: Context) = showToast(message, context)

    @JvmStatic
    fun showErrorToast(message: String?, context: Context) = showToast(message, context)

    /** Shows the text of a server error code: the string resource error_code_<code>, if the app has one. */
    @JvmStatic
    fun showErrorToast(errorCode: Int, context: Context) {
        val id = context.resources.getIdentifier("error_code_$errorCode", "string", context.packageName)
        showToast(if (id != 0) context.getString(id) else context.getString(R.string.error_code_unknown, errorCode), context)
    }

    @JvmStatic
    fun showHttpError(httpCode: Int, context: Context) {
        showToast(context.getString(R.string.error_http, httpCode), context)
    }

    @JvmStatic
    fun showProgressDialog(activity: AppCompatActivity, message: String?, cancelable: Boolean, cancelIcon: View.OnClickListener?) {
        if (activity.isFinishing) return
        hideProgressDialog()
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_progress)
        dialog.findViewById<TextView>(R.id.tvProgressMessage).text = message
        dialog.findViewById<View>(R.id.ivCancel).apply {
            visibility = if (cancelIcon != null) View.VISIBLE else View.GONE
            setOnClickListener(cancelIcon)
        }
        dialog.setCancelable(cancelable)
        dialog.show()
        progressDialog = dialog
    }

    @JvmStatic
    fun hideProgressDialog() {
        progressDialog?.takeIf { it.isShowing }?.dismiss()
        progressDialog = null
    }

    /** Unit 1 is kilometres, any other miles. */
    @JvmStatic
    fun getDistanceUnit(context: Context, unit: Int): String =
        context.getString(if (unit == 1) R.string.unit_km else R.string.unit_mile)

    /** Minutes as "h:mm". */
    @JvmStatic
    fun formatTime(minutes: Double): String {
        val total = minutes.toLong()
        return String.format(Locale.US, "%d:%02d", total / 60, total % 60)
    }

    /** The text without leading and trailing white space. */
    @JvmStatic
    fun trimString(text: String): String = text.trim()

    /** A day of the month with its English ordinal suffix: 1st, 2nd, 3rd, 4th, 11th, 22nd. */
    @JvmStatic
    fun formatDay(day: Int): String {
        val suffix = if (day % 100 in 11..13) "th" else when (day % 10) {
            1 -> "st"
            2 -> "nd"
            3 -> "rd"
            else -> "th"
        }
        return "$day$suffix"
    }

    /** Vehicle statuses 1 and 2 are the active ones. */
    @JvmStatic
    fun isActiveStatus(statusVehicle: Int): Boolean = statusVehicle == 1 || statusVehicle == 2

    /** Today as "yyyy-MM-dd". */
    @JvmStatic
    fun getCurrentDate(): String = java.text.SimpleDateFormat("yyyy-MM-dd", Locale.US).format(java.util.Date())
    /** Camera files are shared through a FileProvider from Android 7 on. */
    @JvmStatic
    fun shouldUseFileProvider(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    /** A number without trailing zeros: 3.0 as "3", 3.5 as "3.5". */
    @JvmStatic
    fun formatValue(value: Double): String = DecimalFormat("0.##").format(value)
}
