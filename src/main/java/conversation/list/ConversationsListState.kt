/*
 * Immutable data for the conversations list: the items, a load-more status and a theme, which
 * default to empty, NONE and the default theme.
 */
package conversation.list

import messaging.ConversationListItem
import messaging.MessagingTheme

public data class ConversationsListState(
    val conversations: List<ConversationListItem> = emptyList(),
    val loadMoreStatus: ConversationListItem.LoadMoreStatus = ConversationListItem.LoadMoreStatus.NONE,
    val messagingTheme: MessagingTheme = MessagingTheme.defaultTheme()
)
