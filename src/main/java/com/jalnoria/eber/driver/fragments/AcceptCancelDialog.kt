/*
 * Shows a bottom sheet with a title, a message, optional icons and accept and cancel buttons. The
 * base class builds the binding on first use, so the setters here can run before the sheet is
 * shown and `onCreate` then displays the same views. Each button tap passes the dialog to its
 * stored callback. When no callback is set, the tap just dismisses the sheet.
 */
package com.jalnoria.eber.driver.fragments

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogSheetConfirmBinding
import com.google.android.material.button.MaterialButton
import com.ridery.conductores.R

class AcceptCancelDialog(
  inflater: LayoutInflater, lifecycleOwner: LifecycleOwner,
) : BindingBottomSheet<DialogSheetConfirmBinding>(inflater, lifecycleOwner) {
  /**
   * When set, the callback replaces the default dismiss, so it must call `dismiss()` itself if the
   * sheet should close. The same rule holds for the accept callback below.
   */
  private var onCancelCallback: ((AcceptCancelDialog) -> Unit)? = null
  private var onAcceptCallback: ((AcceptCancelDialog) -> Unit)? = null
  /**
   * The base class calls this once, on first access to `binding`. It sets an empty title and
   * message and default button labels, which the setters below overwrite.
   */
  override fun createBinding(): DialogSheetConfirmBinding {
    return DialogSheetConfirmBinding.inflate(layoutInflater).apply {
      setTitleText("")
      setMessageText("")
      setPrimaryText(context.getString(R.string.text_accept))
      setSecondaryText(context.getString(R.string.text_cancel))
    }
  }

  override fun bindListeners(binding: DialogSheetConfirmBinding) {
    binding.run {
      btnNegative.setOnClickListener { onCancelClick(it) }
      btnPositive.setOnClickListener { onAcceptClick(it) }
    }
  }

  private fun onAcceptClick(v: View) {
    // `invoke` returns a non-null `Unit`, so `dismiss()` runs only when no callback is set.
    onAcceptCallback?.invoke(this@AcceptCancelDialog) ?: dismiss()
  }

  private fun onCancelClick(v: View) {
    onCancelCallback?.invoke(this@AcceptCancelDialog) ?: dismiss()
  }

  private fun hideHeaderIcon() {
    binding.run {
      ivContent.isGone = true
    }
  }

  fun hideIcon() {
    binding.run {
      ivIconTop.isGone = true
    }
  }

  /**
   * A null icon leaves the button as it is. Otherwise the icon is tinted white and placed at the
   * start of the label.
   */
  fun setAcceptIcon(icon: Drawable?){
    when{
        icon==null -> return
    }

    binding.btnPositive.icon = icon
    binding.btnPositive.iconTint = ContextCompat.getColorStateList(context, R.color.color_white)
    binding.btnPositive.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
  }

  fun setAcceptText(txt: Int) {
    binding.setPrimaryText(context.getString(txt))
  }

  /**
   * Same as `setAcceptIcon`, but the icon is tinted with the dark colour used for the cancel
   * button.
   */
  fun setCancelIcon(icon: Drawable?) {
    when{
      icon==null -> return
    }
    binding.btnNegative.icon = icon
    binding.btnNegative.iconTint = ContextCompat.getColorStateList(context, R.color.ridery_black)
    binding.btnNegative.iconGravity = MaterialButton.ICON_GRAVITY_TEXT_START
  }

  fun setCancelText(txt: Int) {
    binding.setSecondaryText(context.getString(txt))
  }

  override fun setTitle(title: Int) {
    binding.setTitleText(context.getString(title))
  }

  override fun setTitle(title: CharSequence?) {
    binding.setTitleText(title ?: "")
  }

  fun setMessageText(@StringRes messageResId: Int) {
    binding.setMessageText(context.getString(messageResId))
  }

  /**
   * A null type hides the top icon. Otherwise the icon shows the drawable held by that enum entry.
   */
  fun setIcon(iconType: BindingBottomSheet.DialogIconType?) {
    iconType?.run {
      binding.ivIconTop.setImageResource(iconRes)
      binding.ivIconTop.isVisible = true
    } ?: hideIcon()
  }

  /**
   * Inside `run`, `this` is the drawable id. A null id hides the header image instead.
   */
  fun setHeaderIcon(@DrawableRes icon: Int?) {
    icon?.run {
      binding.ivContent.setImageResource(this)
      binding.ivContent.isVisible = true
    } ?: hideHeaderIcon()
  }

  fun setOnCancelListener(callback: ((AcceptCancelDialog) -> Unit)?) {
    onCancelCallback = callback
  }

  fun setOnAcceptListener(callback: ((AcceptCancelDialog) -> Unit)?) {
    onAcceptCallback = callback
  }

  /**
   * Uses the fragment's view lifecycle owner, so the fragment must already have a view when the
   * dialog is built.
   */
  constructor(fragment: Fragment) :
          this(fragment.layoutInflater, fragment.viewLifecycleOwner)

  constructor(activity: AppCompatActivity) :
          this(activity.layoutInflater, activity)

}
