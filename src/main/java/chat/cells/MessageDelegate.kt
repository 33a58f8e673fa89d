/*
 * Supplies a RecyclerView adapter delegate that takes every MessageItem, inflates a message
 * container and binds it. Each holder keeps the theme in effect when it was created, so setTheme
 * only reaches holders created later. Binding hides the receipt and label, fills the content area
 * with a theme-coloured typing indicator and shows the item's avatar as a circle.
 */
package chat.cells

import adapterdelegate.AdapterDelegate
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import avatar.AvatarImageShape
import messaging.R
import model.MessagingItem
import model.MessagingTheme
import typingindicator.TypingIndicatorView
import zendesk.ui.android.conversation.avatar.AvatarImageView
import zendesk.ui.android.conversation.receipt.MessageReceiptView

internal class MessageDelegate(
    private var theme: MessagingTheme
) :
    AdapterDelegate<MessagingItem.MessageItem, MessagingItem, MessageDelegate.MessageViewHolder>() {

    /**
     * Matches on type alone; the list and position are not consulted.
     */
    override fun isForItem(item: MessagingItem, items: List<MessagingItem>, position: Int) = item is MessagingItem.MessageItem

    /**
     * Inflating with attachToRoot false leaves attaching the view to the RecyclerView.
     */
    override fun createViewHolder(parent: ViewGroup) = MessageViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.zma_message_container,
            parent,
            false
        ),
        theme
    )

    /**
     * Payloads are ignored, so partial updates also run the full bind.
     */
    override fun bindItem(item: MessagingItem.MessageItem, holder: MessageViewHolder, payloads: List<Any>) =
        holder.bind(item)

    /**
     * Holders that already exist keep the theme they were built with.
     */
    fun setTheme(messagingTheme: MessagingTheme) {
        theme = messagingTheme
    }

    class MessageViewHolder(itemView: View, private val theme: MessagingTheme) : RecyclerView.ViewHolder(itemView) {
        private val label: TextView = itemView.findViewById(R.id.zma_message_label)

        private val avatarView: AvatarImageView = itemView.findViewById(R.id.zma_avatar_view)
        private val contentContainer: LinearLayout = itemView.findViewById(R.id.zma_message_content)
        private val receiptView: MessageReceiptView = itemView.findViewById(R.id.zma_message_receipt)

        private fun createTypingIndicator(parent: ViewGroup, theme: MessagingTheme): View {
            val context = parent.context
            val view = TypingIndicatorView(context)

            // Only the dot colours change; every other state field keeps its value from the
            // current rendering.
            view.render { typingIndicatorCellRendering ->
                typingIndicatorCellRendering.toBuilder().state { state ->
                    state.copy(
                        dotColor = theme.messageColor,
                        dotColorContrast = theme.onMessageColor
                    )
                }.build()
            }

            return view
        }

        private fun loadAvatar(url: String) {
            avatarView.render { rendering ->
                rendering.toBuilder().state { state ->
                    state.copy(
                        imageUri = Uri.parse(url),
                        backgroundColor = theme.messageColor,
                        shape = AvatarImageShape.CIRCLE
                    )
                }.build()
            }

            avatarView.visibility = View.VISIBLE
        }

        // Replaces the message content with a single typing indicator.
        private fun resetContent() {
            // Clearing first stops a recycled holder from stacking a second indicator on each
            // rebind.
            contentContainer.removeAllViews()
            contentContainer.addView(createTypingIndicator(contentContainer, theme))
            contentContainer.layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            // The width is changed on the existing params object, so a layout pass has to be
            // requested for it to apply.
            contentContainer.requestLayout()
        }

        fun bind(item: MessagingItem.MessageItem) {
            // Holders are recycled, so both views are hidden again on every bind.
            receiptView.visibility = View.GONE
            label.visibility = View.GONE
            resetContent()
            loadAvatar(item.avatarUrl)
        }
    }
}
