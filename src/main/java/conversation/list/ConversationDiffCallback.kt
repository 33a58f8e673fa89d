/*
 * Tells DiffUtil how to compare conversation list items: identity by id, and contents by full
 * equality.
 */
package conversation.list

import androidx.recyclerview.widget.DiffUtil
import messaging.ConversationListItem

internal object ConversationDiffCallback : DiffUtil.ItemCallback<ConversationListItem>() {

    override fun areItemsTheSame(oldItem: ConversationListItem, newItem: ConversationListItem): Boolean =
        oldItem.id == newItem.id

    /**
     * An item with the same id but different data is reported as changed and rebound in place.
     */
    override fun areContentsTheSame(oldItem: ConversationListItem, newItem: ConversationListItem): Boolean =
        oldItem == newItem
}
