/*
 * Shows AuthDocument items in a RecyclerView: onCreateViewHolder inflates a DocumentItemBinding
 * per row, and onBindViewHolder hands the item to the holder's bind, which fills in title, icon,
 * unique code, formatted expiry date, a check icon once data is present, and a status badge.
 * selectPosition writes info and error text into the shared list and redraws that row. A row click
 * calls the item's own callback first, then the optional listener.
 */
package com.jalnoria.eber.driver.modules.auth_document.presentation.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.Spannable
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.media.AppLog
import app.network.AppDataManager
import app.ui.binding.DocumentItemBinding
import com.jalnoria.eber.driver.DocumentActivity
import com.jalnoria.eber.driver.modules.auth_document.domain.AuthDocument
import com.jalnoria.eber.driver.modules.payment_method.domain.entity.OptionsStates
import com.ridery.conductores.R
import kotlin.random.Random
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Objects

/**
 * The list is used directly and changed by selectPosition, so the caller shares it and must notify
 * the adapter after its own changes.
 */
class AuthDocumentAdapter(
    private val authDocuments: MutableList<AuthDocument>,
    val listener: OnAutDocumentSelectListener? = null
) : RecyclerView.Adapter<AuthDocumentAdapter.AuthDocumentViewHolder>() {

    /**
     * Set from the parent in each onCreateViewHolder; reading it before any row is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    /**
     * Every position is its own view type, so a holder is only reused for the same position; 10
     * items mean 10 view types.
     */
    override fun getItemViewType(position: Int) = position

    override fun getItemCount() = authDocuments.size


    override fun onBindViewHolder(holder: AuthDocumentViewHolder, position: Int) {
        holder.bind(authDocuments[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): AuthDocumentViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        context = parent.context
        return AuthDocumentViewHolder(DocumentItemBinding.inflate(inflater, parent, false), listener)
    }

    /**
     * Stores a null error as an empty string; position must lie in 0 until itemCount or the list
     * access throws.
     */
    fun selectPosition(
        position: Int,
        info: Spanned? = null,
        error: String? = null,
        errorSpanned: Spannable? = null,
        state: OptionsStates = OptionsStates.SELECTED
    ) {
        authDocuments[position].errorSpanned = errorSpanned
        authDocuments[position].error = error ?: ""
        authDocuments[position].info = info
        notifyItemChanged(position)
    }

    class AuthDocumentViewHolder(
        val binding: DocumentItemBinding, val listener: OnAutDocumentSelectListener? = null
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun getBackground(view: TextView, @ColorRes color: Int): GradientDrawable {
            // mutate() gives this view its own drawable, so tinting one badge leaves others
            // sharing the background untouched; the cast throws if the background is not a
            // GradientDrawable.
            val background = view.background.mutate() as GradientDrawable
            background.setColor(ContextCompat.getColor(view.context, color))
            return background
        }

        /**
         * Parses with the shared isoDefaultZoneFormat, then reformats as day/month/year in the
         * default locale; on ParseException it logs and returns an empty string.
         */
        private fun getFormattedExpiredDate(dateString: String): String {
            try {
                val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                val date = AppDataManager.getInstance().isoDefaultZoneFormat.parse(dateString)
                return dateFormat.format(Objects.requireNonNull(date))
            } catch (e: ParseException) {
                AppLog.logError(DocumentActivity::class.java.simpleName, e)
            }
            return ""
        }


        private fun setApprovalStatus(
            itemBinding: DocumentItemBinding, status: AutDocumentItemStatus
        ) {
            itemBinding.apply {
                iconEdit.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_small_right, 0, 0, 0
                )
                tvStatus.setText(status.statusName)
                tvStatus.background = getBackground(tvStatus, status.color)
                tvStatus.visibility = View.VISIBLE
            }
        }

        /**
         * Several independent checks may set the check icon; a later setApprovalStatus replaces it
         * with the arrow, so an Expired or Required badge overrides a complete look.
         */
        fun bind(item: AuthDocument) {
            val context = binding.root.context
            // absoluteAdapterPosition is read at click time, so it reflects moves since binding
            // and is -1 if the row was removed.
            binding.constraintLayout.setOnClickListener { view ->
                item.callback.invoke(absoluteAdapterPosition, item.state)
                if (listener != null) {
                    listener.onSelected(item, absoluteAdapterPosition)
                }
            }
            binding.title.text = item.name
            // Random document icon for the item
            val icons = arrayOf(
                R.drawable.ic_doc1, R.drawable.ic_doc2, R.drawable.ic_doc3, R.drawable.ic_doc4
            )
            // A new icon is picked on every bind, so a row can change icon after
            // notifyItemChanged.
            binding.icon.setImageResource(icons[Random.nextInt(icons.size)])
            if (item.isUniqueCode) {
                try {
                    // Only a non-empty code shows the label and value; an empty one leaves their
                    // layout visibility.
                    if (!TextUtils.isEmpty(item.uniqueCode)) {
                        binding.textIdNumber.visibility = View.VISIBLE
                        binding.idNumber.visibility = View.VISIBLE
                        val postalCode = item.uniqueCode
                        binding.idNumber.text = postalCode
                        binding.iconEdit.setCompoundDrawablesWithIntrinsicBounds(
                            com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0
                        )
                    }
                } catch (e: ParseException) {
                    AppLog.logError(DocumentActivity::class.java.simpleName, e)
                }
            } else {
                binding.idNumber.visibility = View.GONE
            }
            // Without an expiry requirement the rows become INVISIBLE, not GONE, so they keep
            // their space.
            if (item.isExpiredDate) {

                if (!TextUtils.isEmpty(item.expiredDate)) {
                    binding.textExpired.visibility = View.VISIBLE
                    binding.expirationDate.visibility = View.VISIBLE
                    // expiredDate is non-empty here, so the let block always runs; an unparseable
                    // value shows as blank.
                    val expiredDate = item.expiredDate?.let {
                        getFormattedExpiredDate(
                            it
                        )
                    }
                    binding.expirationDate.text = expiredDate
                    binding.iconEdit.setCompoundDrawablesWithIntrinsicBounds(
                        com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0
                    )
                }
            } else {
                binding.textExpired.visibility = View.INVISIBLE
                binding.expirationDate.visibility = View.INVISIBLE
            }

            // A document with no code, no expiry and no options counts as complete once it has a
            // picture.
            if (!item.isUniqueCode && !item.isExpiredDate && item.optionList == null) {
                if (item.documentPicture?.isNotEmpty() == true) {
                    binding.iconEdit.setCompoundDrawablesWithIntrinsicBounds(
                        com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0
                    )
                }
            }

            // A code plus an expiry date marks the row complete regardless of the isUniqueCode and
            // isExpiredDate flags.
            if (item.expiredDate?.isNotEmpty() == true && item.uniqueCode.isNotEmpty()) {
                binding.iconEdit.setCompoundDrawablesWithIntrinsicBounds(
                    com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0
                )
            }

            if (item.optionList != null) {
                if (item.documentPicture?.isNotEmpty() == true) {
                    binding.iconEdit.setCompoundDrawablesWithIntrinsicBounds(
                        com.obtafen.lukasdk.R.drawable.ic_check_circle, 0, 0, 0
                    )
                }
            }

            // Expired is applied before Required, so an item matching both ends up showing
            // Required.
            if (item.isDocumentExpired) {
                setApprovalStatus(binding, AutDocumentItemStatus.Expired)
            }
            if (item.option == 1 && item.isUploaded == 0) {
                setApprovalStatus(binding, AutDocumentItemStatus.Required)
            }
        }
    }

    /**
     * A fun interface, so a lambda can be passed; it runs after the item's callback with the
     * clicked position.
     */
    fun interface OnAutDocumentSelectListener {
        fun onSelected(authDocument: AuthDocument, position: Int)
    }
}
