/*
 * Maps each document or vehicle status to the color and text resources used to display it; several
 * share a color, such as yellow for missing, pending-RCV and expired documents.
 */
package com.jalnoria.eber.driver.components

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.ridery.conductores.R

enum class DocumentStatus(@ColorRes val colorRes: Int, @StringRes val stringRes: Int) {
    Active(R.color.ridery_green, R.string.text_active),
    Pending(R.color.ridery_gray_shade, R.string.text_pending),
    MissingDocuments(R.color.ridery_yellow, R.string.text_missing_documents),
    PendingRCV(R.color.ridery_yellow, R.string.vehicle_detail_pending_for_rcv),
    ExpiredDocuments(R.color.ridery_yellow, R.string.text_expired_documents),
    Rejected(R.color.ridery_red, R.string.text_not_accepted),
    Disable(R.color.ridery_red, R.string.status_disable_vehicle);

    /**
     * The empty companion lets other code add DocumentStatus.Companion extension functions.
     */
    companion object
}
