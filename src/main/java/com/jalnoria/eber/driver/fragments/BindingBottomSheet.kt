/*
 * Base for bottom-sheet dialogs built on a view binding. A subclass supplies the binding and its
 * listeners. The binding is created lazily and cached on first access, so subclasses can fill in
 * views before `show()`. `onCreate` then sets that binding as the content and binds listeners
 * once. Data bindings get the given lifecycle owner so their observed values follow it.
 */
package com.jalnoria.eber.driver.fragments

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obtafen.lukasdk.R

abstract class BindingBottomSheet<Binding : ViewBinding>(
  private val _inflater: LayoutInflater,
  private val lifecycleOwner: LifecycleOwner,
) : BottomSheetDialog(_inflater.context) {
  /**
   * Each entry holds the drawable that a subclass shows as the sheet's top icon.
   */
  enum class DialogIconType(
    @DrawableRes
    val iconRes: Int,
  ) {
    Warning(com.ridery.conductores.R.drawable.ic_dialog_warning),
    Error(com.ridery.conductores.R.drawable.ic_dialog_error),
    Success(com.ridery.conductores.R.drawable.ic_dialog_success),
    PaymentMethodCash(com.ridery.conductores.R.drawable.ic_payment_method_cash),
    PaymentMethodCreateTrip(com.ridery.conductores.R.drawable.ic_payment_method_waiting),
    PaymentMethodCancelTrip(com.ridery.conductores.R.drawable.ic_cancel_trip),
    POS(com.ridery.conductores.R.drawable.ic_pos_latin_pagos),
    ;
  }

  private var _binding: Binding? = null
  /**
   * The first read calls `createBinding()` and caches the result, and every later read returns the
   * same instance. This holds whether the first read comes from a setter or from `onCreate`.
   */
  val binding: Binding
      get() {
        return _binding
            ?: run {
              createBinding()
                  .also { binding ->
                    _binding = binding
                        .apply { (this as? ViewDataBinding)?.setLifecycleOwner(this@BindingBottomSheet.lifecycleOwner) }
                  }
            }
      }

  val bottomSheetView: View?
      get() {
        // Finds the Material bottom-sheet container inside the dialog window. The result is null
        // while the dialog has no window.
        return window?.findViewById(R.id.design_bottom_sheet)
      }

  constructor(activity: AppCompatActivity) : this(activity.layoutInflater, activity)
  constructor(fragment: Fragment) :
      this(fragment.layoutInflater, fragment.viewLifecycleOwner)

  protected abstract fun createBinding(): Binding

  protected abstract fun bindListeners(binding: Binding)

  fun setBackgroundTint(@ColorInt color: Int) {
    // Has no effect while `bottomSheetView` is null.
    bottomSheetView?.backgroundTintList = ColorStateList.valueOf(color)
  }

  /**
   * Returns the inflater given to the constructor, so `createBinding()` in subclasses inflates
   * with that inflater's context.
   */
  override fun getLayoutInflater() = _inflater
  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Sets the content before `bindListeners`, so listeners are attached to the views actually
    // shown.
    setContentView(binding.root)
    bindListeners(binding)
  }

  override fun setCancelable(cancelable: Boolean) {
    super.setCancelable(cancelable)

    // The drag handle follows `cancelable` only before the sheet is shown; after that only the
    // flag changes. A layout without `dragHandle` yields null and nothing is hidden.
    if (!isShowing) {
      binding.root.findViewById<View>(com.ridery.conductores.R.id.dragHandle)?.isVisible = cancelable
    }
  }
}
