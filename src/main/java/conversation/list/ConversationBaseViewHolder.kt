package conversation.list

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Base view holder for conversation list items. */
internal abstract class ConversationBaseViewHolder(private val view: View) : RecyclerView.ViewHolder(view)
