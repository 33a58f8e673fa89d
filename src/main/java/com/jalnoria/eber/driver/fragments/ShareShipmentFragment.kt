/*
 * A bottom sheet with one button that opens a WhatsApp chat and then closes itself. The message is
 * built from the stored phone number and the shipment id that create placed in the arguments.
 */
package com.jalnoria.eber.driver.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.media.PreferenceHelper
import app.media.openWhatsAppChat
import app.ui.binding.UploadPictureErrorDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.conductores.R

class ShareShipmentFragment : BottomSheetDialogFragment() {
    private lateinit var binding: UploadPictureErrorDialogBinding
    // Held in the arguments, so a sheet that the system re-creates shares the same shipment.
    private val shipmentId get() = requireArguments().getInt("shipmentId")

    companion object {
        @JvmStatic
        fun create(shipmentId: Int) = ShareShipmentFragment().apply {
            arguments = Bundle().apply {
                putInt("shipmentId", shipmentId)
            }
        }
    }

    private fun shareViaWhatsApp() {
        // The format string takes the phone number first and the shipment id second, so an id of
        // 42 goes in as the text "42".
        val message = getString(R.string.text_whatsapp_message_shipment, PreferenceHelper.getInstance(requireContext()).phoneNumber,shipmentId.toString())
        requireContext().openWhatsAppChat(message)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UploadPictureErrorDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.supportButton.setOnClickListener { onShareClick(it) }
    }

    private fun onShareClick(view: View) {
        shareViaWhatsApp()
        // The sheet closes right after handing the message off, without waiting on the chat.
        dismiss()
    }
}
