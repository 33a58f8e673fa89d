/*
 * Bottom sheet with a number picker for choosing a year. The confirm button passes the picked
 * value to the callback and closes the sheet. Cancel only closes it.
 */
package com.jalnoria.eber.driver.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.SelectYearDialogBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * `years` must be non-empty. The picker spans from its first to its last element, so `[2010, 2015,
 * 2024]` offers every year from 2010 to 2024, not just the three listed.
 */
class YearPickerDialog(private val years:List<Int>,private val onYearSelected:((Int) -> Unit)?) : BottomSheetDialogFragment() {
  private var param1: String? = null
  private var param2: String? = null
  private var b: SelectYearDialogBinding? = null

  private val binding: SelectYearDialogBinding
          get() = b!!

  private fun onConfirmClick(view: View) {
    // Passes the picker's current value, so confirming without scrolling returns `minValue`.
    onYearSelected?.invoke(binding.npYear.value)
    dismiss()
  }

  private fun onCancelClick(view: View) {
    dismiss()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    arguments?.let {
      param1 = it.getString("param1")
      param2 = it.getString("param2")
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    b = SelectYearDialogBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.run {
      // Inside `run`, this sets the fragment's own flag. Back presses and outside taps then do
      // nothing, and only the two buttons close the sheet.
      isCancelable = false
      npYear.run {
        minValue = years[0]
        maxValue = years[years.size - 1]
      }
      btnSelect.setOnClickListener { onConfirmClick(it) }
      btnCancel.setOnClickListener { onCancelClick(it) }
    }
  }

  companion object
}
