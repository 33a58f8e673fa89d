/*
 * A bottom sheet about a rejected vehicle with two modes chosen by showAgain. With showAgain true
 * it shows a dismiss button, a support button and a try-again text, and closing it notifies a
 * parent MapFragment. With false it shows only a filled close button and a recommendation naming
 * the car and city with a bold ending, and any dismissal finishes the host activity. The support
 * button dismisses the sheet and opens a WhatsApp link to the stored number.
 */
package com.jalnoria.eber.driver.fragments

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.conductores.R
import app.media.PreferenceHelper
import app.media.ToastUtils
import app.ui.binding.DialogVehicleRejectedBinding

/**
 * car is formatted into both the WhatsApp message and the recommendation text, and city only into
 * the latter.
 */
class VehicleRecommendationSheet(
    private val car: String = "",
    private val city: String = "",
    private val showAgain: Boolean = true
) : BottomSheetDialogFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so every !! below must run inside that
     * window.
     */
    private var binding: DialogVehicleRejectedBinding? = null

    /**
     * Builds the URI from the WhatsApp base-url resource formatted with the stored number,
     * followed by the message resource formatted with the car and provider id. If no app can
     * handle ACTION_VIEW, a toast is shown instead of crashing.
     */
    private fun sendWhatsappMessage(carName: String) {
        val pref = PreferenceHelper.getInstance(requireContext())
        val contactNumber = pref.whatsAppNumber

        val sendUri = Uri.parse(getString(R.string.whatsapp_base_url, contactNumber) +
                getString(R.string.text_whatsapp_vehicle_rejected, carName, pref.providerId))

        val sendMsgIntent = Intent(Intent.ACTION_VIEW, sendUri)
        try {
            startActivity(sendMsgIntent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(getString(R.string.whatsapp_exception), requireContext())
        }
    }

    /**
     * Ends the whole host activity rather than just the sheet.
     */
    private fun onCloseClicked() {
        activity?.finish()
    }

    private fun onDismissClicked() {
        dismiss()
    }

    /**
     * dismiss goes through the normal dismissal, so the onDismiss mode logic applies before
     * WhatsApp is opened for the car.
     */
    private fun onContactClicked() {
        dismiss()
        sendWhatsappMessage(car)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogVehicleRejectedBinding.inflate(inflater, container, false).apply {
            btnCloseFilled.setOnClickListener {
                onCloseClicked()
            }
            btnClose.setOnClickListener {
                onDismissClicked()
            }
            btnSupport.setOnClickListener {
                onContactClicked()
            }
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // In the no-show-again mode, every dismissal by button, swipe or back ends the host
        // activity. In the other mode, only a parent that is a MapFragment is notified.
        if (!showAgain) {
            activity?.finish()
        } else {
            (parentFragment as? MapFragment)?.onRecommendationDismissed()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Views are only ever set to VISIBLE here, so each mode depends on the other mode's views
        // keeping their layout-defined visibility.
        if (showAgain) {
            binding!!.apply {
                btnClose.visibility = View.VISIBLE
                btnSupport.visibility = View.VISIBLE
                tvVehicleRecommendationAux.visibility = View.VISIBLE
                tvVehicleRecommendation.text = getString(R.string.text_vehicle_recommendation_again)
            }
        } else {
            binding!!.apply {
                btnCloseFilled.visibility = View.VISIBLE
                tvVehicleReject.text = getString(R.string.text_vehicle_sorry_auto)

                // The car and city fill the template's two placeholders.
                val fullText = SpannableString(getString(R.string.text_vehicle_recommendation, car, city))

                // The template's last 9 characters ("para %2$s") are bold, counted in the
                // formatted text, so the bold run is "para" and the city.
                val boldStart = fullText.length -
                        getString(R.string.text_vehicle_recommendation).takeLast(9).format(car, city).length
                // The text is assigned once and never edited, so exclusive span ends are enough.
                fullText.setSpan(
                    StyleSpan(Typeface.BOLD),
                    boldStart, fullText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                tvVehicleRecommendation.text = fullText
            }
        }
    }


}
