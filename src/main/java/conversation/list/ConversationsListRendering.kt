/*
 * Bundles the callbacks and state that a conversations list is drawn with into an immutable object
 * made by a builder. Each value is read from the Builder once, at construction, so later builder
 * changes do not affect a rendering that is already built. toBuilder copies every value back into
 * a new Builder, so a caller can change one part and build again. Callbacks that are never set
 * default to no-op lambdas, and state defaults to an empty ConversationsListState.
 */
package conversation.list

import messaging.ConversationListItem

public class ConversationsListRendering(builder: Builder) {

    private val onListItemClick = builder.getOnListItemClick()
    private val onRetryItemClick = builder.getOnRetryItemClick()
    private val loadMoreStatus = builder.getLoadMoreStatus()
    private val onLastItemScrolled = builder.getOnLastItemScrolled()
    private val state = builder.getState()

    /**
     * Gives a rendering with every default: no-op callbacks, LoadMoreStatus.NONE and empty state.
     */
    public constructor() : this(Builder())

    public fun getLoadMoreStatus(): ConversationListItem.LoadMoreStatus = loadMoreStatus

    public fun getOnListItemClick(): (ConversationListItem.ConversationClick) -> Unit = onListItemClick

    public fun getOnLastItemScrolled(): () -> Unit = onLastItemScrolled

    public fun getOnRetryItemClick(): (ConversationListItem.RetryClick) -> Unit = onRetryItemClick

    public fun getState(): ConversationsListState = state

    public fun toBuilder(): Builder = Builder(this)

    public class Builder {
        private var onListItemClick: (ConversationListItem.ConversationClick) -> Unit = {}
        private var onRetryItemClick: (ConversationListItem.RetryClick) -> Unit = {}
        // No Builder setter changes this value, so it holds either NONE or the value copied from a
        // rendering by the second constructor.
        private var loadMoreStatus = ConversationListItem.LoadMoreStatus.NONE
        private var onLastItemScrolled: () -> Unit = {}
        private var state = ConversationsListState()

        internal constructor()

        // Copies a rendering's values so that toBuilder starts from that rendering rather than
        // from the defaults.
        internal constructor(rendering: ConversationsListRendering) : this() {
            onListItemClick = rendering.getOnListItemClick()
            onRetryItemClick = rendering.getOnRetryItemClick()
            loadMoreStatus = rendering.getLoadMoreStatus()
            onLastItemScrolled = rendering.getOnLastItemScrolled()
            state = rendering.getState()
        }

        public fun build(): ConversationsListRendering = ConversationsListRendering(this)

        internal fun getLoadMoreStatus(): ConversationListItem.LoadMoreStatus = loadMoreStatus

        internal fun getOnLastItemScrolled(): () -> Unit = onLastItemScrolled

        internal fun getOnListItemClick(): (ConversationListItem.ConversationClick) -> Unit = onListItemClick

        internal fun getOnRetryItemClick(): (ConversationListItem.RetryClick) -> Unit = onRetryItemClick

        internal fun getState(): ConversationsListState = state

        public fun setOnLastItemScrolled(
            onLastItemScrolled: () -> Unit
        ): Builder = apply { this.onLastItemScrolled = onLastItemScrolled }

        public fun setOnListItemClick(
            onListItemClickLambda: (ConversationListItem.ConversationClick) -> Unit
        ): Builder = apply { this.onListItemClick = onListItemClickLambda }

        public fun setOnRetryItemClick(
            onRetryItemClickLambda: (ConversationListItem.RetryClick) -> Unit
        ): Builder = apply { this.onRetryItemClick = onRetryItemClickLambda }

        // The lambda receives the current state and returns its replacement, so updates chain; for
        // example, updateState { it.copy(conversations = list) } replaces the items and keeps the
        // load-more status and theme.
        public fun updateState(
            stateUpdate: (ConversationsListState) -> ConversationsListState
        ): Builder = apply { state = stateUpdate.invoke(state) }
    }
}
