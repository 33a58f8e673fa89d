/*
 * Pairs each document status with a color and a label resource, and turns a numeric status id into
 * one of the three statuses.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.adapter

import com.ridery.conductores.R

enum class AutDocumentItemStatus(val color: Int, val statusName: Int) {
    Active(R.color.ridery_green, R.string.text_active),
    Required(R.color.ridery_yellow, R.string.status_doc_required),
    Expired(R.color.ridery_red, R.string.status_doc_expired),
    ;

    companion object {
        const val active: Int = 0
        const val required = 1
        const val expired = 2

        @JvmStatic
        fun getStatusById(id: Int): AutDocumentItemStatus {
            return when (id) {
                required -> Required
                expired -> Expired
                else -> Active
            }
        }
    }
}
