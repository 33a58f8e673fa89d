/*
 * A bottom sheet with an icon, a title, a message and one action button, built on
 * BindingBottomSheet. createBinding starts with an empty title and message and the accept string
 * as button text, and the setters then change the bound views. The button calls the accept
 * listener if one is set and otherwise dismisses the sheet. It can be built from an activity or a
 * fragment; the fragment form uses the fragment's view lifecycle owner.
 */
package com.jalnoria.eber.driver.fragments

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.ui.binding.DialogSheetAlertBinding
import com.ridery.conductores.R

class AcceptDialog(
    inflater: LayoutInflater, lifecycleOwner: LifecycleOwner
) : BindingBottomSheet<DialogSheetAlertBinding>(inflater, lifecycleOwner) {

    constructor(activity: AppCompatActivity) : this(activity.layoutInflater, activity)

    /**
     * Reading viewLifecycleOwner throws when the fragment has no view, so call this only while the
     * view exists.
     */
    constructor(fragment: Fragment) : this(fragment.layoutInflater, fragment.viewLifecycleOwner)

    /**
     * When set, the listener must dismiss the dialog itself, because the button then no longer
     * does.
     */
    private var acceptListener: ((AcceptDialog) -> Unit)? = null

    override fun createBinding(): DialogSheetAlertBinding {
        val binding = DialogSheetAlertBinding.inflate(layoutInflater)
        binding.setTitle("")
        binding.setMessage("")
        binding.setButtonText(context.getString(R.string.text_accept))
        return binding
    }

    override fun bindListeners(binding: DialogSheetAlertBinding) = with(binding) {
        // Without a listener the button just closes the dialog
        actionButton.setOnClickListener { acceptListener?.invoke(this@AcceptDialog) ?: dismiss() }
    }

    fun hideIcon() {
        binding.iconTop.visibility = View.GONE
    }

    override fun setTitle(titleRes: Int) {
        binding.setTitle(context.getString(titleRes))
    }

    override fun setTitle(title: CharSequence?) {
        // A null title is shown as an empty string.
        binding.setTitle(title ?: "")
    }

    fun setButtonTextRes(@StringRes text: Int) {
        binding.setButtonText(context.getString(text))
    }

    fun setButtonText(text: CharSequence) {
        binding.setButtonText(text)
    }

    fun setMessageRes(@StringRes text: Int) {
        binding.setMessage(context.getString(text))
    }

    fun setMessage(text: CharSequence) {
        binding.setMessage(text)
    }

    /**
     * A null icon hides the icon view; any other value sets the image and makes the view visible
     * again, which undoes an earlier hideIcon.
     */
    fun setIcon(icon: BindingBottomSheet.DialogIconType?) {
        if (icon == null) {
            hideIcon()
            return
        }

        binding.iconTop.setImageResource(icon.iconRes)
        binding.iconTop.visibility = View.VISIBLE
    }

    fun setIconSize(width: Int, height: Int) {
        // New params replace the old ones, so any margins or gravity set in the layout are lost;
        // the sizes are in pixels.
        val lparams = LinearLayout.LayoutParams(width, height)
        binding.iconTop.layoutParams = lparams
    }

    fun setAcceptListener(listener: ((AcceptDialog) -> Unit)?) {
        acceptListener = listener
    }
}
