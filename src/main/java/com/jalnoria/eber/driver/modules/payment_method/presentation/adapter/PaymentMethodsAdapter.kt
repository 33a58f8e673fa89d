/*
 * Presents a list of payment methods as RecyclerView rows and keeps at most one row in a
 * non-UNSELECTED state at a time. The adapter does not copy the list: selectPosition changes the
 * state, error and info fields on the PaymentMethod objects themselves, then asks RecyclerView to
 * rebind the affected rows. The view holder's bind reads those fields to set colours, enabled
 * state and error text. A tap on a row first runs the item's own callback and then the
 * adapter-level listener, passing both the row's position.
 */
package com.jalnoria.eber.driver.modules.payment_method.presentation.adapter

import android.content.Context
import android.content.res.ColorStateList
import android.text.Spannable
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PaymentMethodItemBinding
import com.bumptech.glide.Glide
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.OptionsStates
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.OptionsStates.DISABLED
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.OptionsStates.ERROR
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.OptionsStates.SELECTED
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.PaymentMethod
import com.ridery.conductores.R

class PaymentMethodsAdapter(
    private val paymentMethods: List<PaymentMethod>,
    private val listener: OnPaymentMethodSelectedListener? = null
) : RecyclerView.Adapter<PaymentMethodsAdapter.PaymentMethodsViewHolder>() {

    /**
     * Assigned in onCreateViewHolder, so reading it before the first row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position it was first created for.
     */
    override fun getItemViewType(position: Int): Int {
        return position

    }

    interface OnPaymentMethodSelectedListener {
        fun onSelected(paymentMethod: PaymentMethod, position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentMethodsViewHolder {
        context = parent.context
        return PaymentMethodsViewHolder(
            PaymentMethodItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            ), listener
        )
    }

    override fun onBindViewHolder(holder: PaymentMethodsViewHolder, position: Int) {
        holder.bind(paymentMethods[position])
    }

    override fun getItemCount() = paymentMethods.size

    /**
     * Clears every other non-UNSELECTED item, then applies the new state to one position. For
     * example, if item 0 is SELECTED and this is called with position 2, ERROR and error "x", item
     * 0 becomes UNSELECTED and is redrawn, and item 2 becomes ERROR with error "x". A position
     * outside the list throws IndexOutOfBoundsException after the reset has already happened.
     */
    fun selectPosition(
        position: Int,
        info: Spanned? =null,
        error: String? =null,
        errorSpanned: Spannable? =null,
        state: OptionsStates = OptionsStates.SELECTED
    ) {
        paymentMethods.forEach {
            if (it.state != OptionsStates.UNSELECTED) {
                it.state = OptionsStates.UNSELECTED
                // indexOf compares with equals and returns the first match, so the row that gets
                // redrawn is the first item equal to this one.
                notifyItemChanged(paymentMethods.indexOf(it))
            }
        }
        paymentMethods[position].state = state
        paymentMethods[position].errorSpanned = errorSpanned
        // A null error is stored as an empty string, so bind falls back to errorSpanned for this
        // item.
        paymentMethods[position].error = error.orEmpty()
        paymentMethods[position].info = info
        // If the target row was already non-UNSELECTED, it was redrawn in the loop and is redrawn
        // again here.
        notifyItemChanged(position)
    }

    fun getListener(): OnPaymentMethodSelectedListener? {
        return listener
    }

    class PaymentMethodsViewHolder(
        val binding: PaymentMethodItemBinding,
        val listener: OnPaymentMethodSelectedListener? = null
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: PaymentMethod) {
            with(binding) {
                val context = root.context
                // Uses absoluteAdapterPosition at click time rather than the position at bind
                // time, so the callback gets the row's current place in the adapter.
                constraintLayout.setOnClickListener {
                    item.callback(absoluteAdapterPosition, item.state)
                    listener?.onSelected(item, absoluteAdapterPosition)
                }
                title.text = item.name
                // The local drawable shows first, and Glide then loads the URL into the same
                // ImageView and replaces it.
                icon.setImageResource(item.icon)
                Glide.with(context).load(item.iconURL!!).into(icon)
                // The message and overdraft views are only switched on here and never hidden, so
                // their hidden state comes from the layout.
                if (!item.cardInfo.isNullOrBlank()) {
                    message.isVisible = true
                    message.text = item.cardInfo
                }
                if (item.isOverdraft) {
                    overdraft.isVisible = true
                }

                // A disabled row ignores taps and is drawn at half opacity. Every other state
                // restores full opacity and clickability.
                when (item.state) {
                    DISABLED -> {
                        constraintLayout.isEnabled = false
                        constraintLayout.alpha = 0.5F
                    }

                    else -> {
                        constraintLayout.isEnabled = true
                        constraintLayout.alpha = 1F
                    }
                }

                // Only SELECTED gets the idle tint as a background, and all other states get
                // white. The indicator line below also has a red case for ERROR.
                constraintLayout.backgroundTintList = ColorStateList.valueOf(
                    when (item.state) {
                        SELECTED -> ContextCompat.getColor(context, R.color.payment_method_idle)
                        else -> ContextCompat.getColor(context, R.color.color_white)
                    }
                )

                indicatorLine.backgroundTintList = ColorStateList.valueOf(
                    when (item.state) {
                        SELECTED -> ContextCompat.getColor(context, R.color.ridery_green)
                        ERROR -> ContextCompat.getColor(context, R.color.ridery_red)
                        else -> ContextCompat.getColor(context, R.color.payment_method_idle)
                    }
                )

                if (item.state == ERROR) {
                    errorMsg.isVisible = true
                    // Plain error text takes priority. The spanned text is shown only when error
                    // is empty and the span is not empty, and LinkMovementMethod makes any link
                    // spans in it clickable.
                    if (item.error.isNotEmpty()) {
                        errorMsg.text = item.error
                    } else if (item.errorSpanned?.isNotEmpty() == true) {
                        errorMsg.text = item.errorSpanned
                        errorMsg.movementMethod = LinkMovementMethod.getInstance()
                    }
                } else {
                    errorMsg.isGone = true
                }
            }
        }
    }
}
