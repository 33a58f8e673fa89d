/*
 * Maps each driver profile status to the string shown for it, a separate string for history
 * entries, and the colors of its label background and text. Unless an entry overrides them, the
 * history string equals the status string and the text color is opaque white.
 */
package com.jalnoria.eber.driver.models.datamodels

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import com.ridery.conductores.R

enum class ProfileStatus(
    @StringRes
    val statusRes: Int,
    @StringRes
    val historyRes: Int = statusRes,
    @ColorInt
    val labelColor: Int,
    @ColorInt
    val textColor: Int = 0xFFFFFFFF.toInt(),
) {
    /**
     * Only entry that sets its own history string and a black text color.
     */
    UNAPPROVED(
        R.string.text_status_unapproved,
        R.string.text_status_unapproved_history,
        Color.parseColor("#D9D9DE"),
        0xFF000000.toInt()
    ),
    APPROVED(R.string.text_status_approved, labelColor = Color.parseColor("#38D4AE")),
    BLOCKED(R.string.text_status_locked, labelColor = Color.parseColor("#DE2568")),
    SUSPENDED(R.string.text_status_suspended, labelColor = Color.parseColor("#FFA41C")),

    //Special statuses that reuse the label of an existing status
    CASH_BLOCKED(R.string.text_status_approved, labelColor = Color.parseColor("#38D4AE")),
    CASH_ALLOWED(R.string.text_status_approved, labelColor = Color.parseColor("#38D4AE")),
    UNDO_DELETE(R.string.text_status_locked, labelColor = Color.parseColor("#DE2568")),
    FRAUD_ALLOWED(R.string.text_status_approved, labelColor = Color.parseColor("#38D4AE")),

}
