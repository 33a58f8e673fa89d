/*
 * Bottom sheet that reminds the driver to charge, with the name shown from its arguments. Tapping
 * OK dismisses it. When the sheet was opened for a finishing shipment, the tap first notifies the
 * listener. Build it through `newInstance` so the arguments are set.
 */
package com.jalnoria.eber.driver.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.RememberToChargeDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ridery.conductores.R
import app.listeners.RememberListener

class RememberToChargeDialog(private val rememberListener: RememberListener? = null) : BottomSheetDialogFragment() {
  private var name: String? = null
  /**
   * Only when true does the OK tap notify the listener.
   */
  private var shipmentFinishing: Boolean = false
  private lateinit var binding: RememberToChargeDialogBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A sheet that the system re-creates has lost its listener, so it closes; the screen
    // that showed it shows a new one when it needs it.
    if (savedInstanceState != null) dismiss()
    arguments?.let {
      // These keys must match the ones written in `newInstance`.
      name = it.getString("name")
      shipmentFinishing = it.getBoolean("shipmentFinishing")
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = RememberToChargeDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Formats the name into the reminder string. Without arguments, the name is null.
    binding.tvRememberCharge.text = getString(R.string.text_remember_to_charge, name)
    binding.btnOk.setOnClickListener {onRememberClick(it) }
  }

  /**
   * The listener, when called, runs before `dismiss()`.
   */
  private fun onRememberClick(view: View) {
    if (shipmentFinishing) {
      rememberListener?.onRememberConfirmed()
    }

    dismiss()
  }

  companion object {

    @JvmStatic
    fun newInstance(name: String, shipmentFinishing: Boolean, rememberListener: RememberListener): RememberToChargeDialog {
      return RememberToChargeDialog(rememberListener).apply {
        arguments = Bundle().apply {
          putString("name", name)
          putBoolean("shipmentFinishing", shipmentFinishing)
        }
      }
    }

  }
}
