/*
 * Wraps a ConversationCellView as a RecyclerView row, and render passes each cell state straight
 * to that view.
 */
package conversation.list

import cell.ConversationCellState
import cell.ConversationCellView

/** Conversation list item view holder. */
internal class ConversationViewHolder(private val conversationCellView: ConversationCellView) :
    ConversationBaseViewHolder(conversationCellView) {

    fun render(conversationCellState: ConversationCellState) {
        conversationCellView.render(conversationCellState)
    }
}
