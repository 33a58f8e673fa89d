/*
 * Lists a trip's addresses as pickup, intermediate stops and destination, choosing the row layout
 * from position. The first item is the pickup, the last is the destination and the rest are stops.
 * Each holder owns a DestinationStopViewModel that is created on its first bind and reused
 * afterwards. The adapter-wide flags (editable, reached, last, unreachedStopsText) are pushed into
 * that view model on every bind. Setters change a flag and rebind every row, replaceItems diffs by
 * id, and clicks go through the StopType enum to an optional OnStopClickListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.destination.DestinationStopViewModel
import app.ui.binding.DestinationItemBinding
import app.ui.binding.ItemStopFromBinding
import app.ui.binding.ItemStopMiddleBinding
import com.jalnoria.eber.driver.models.datamodels.TripDestinationAddress

class StopsAdapter(
    private var items: List<TripDestinationAddress>,

    private var editable: Boolean = false,
    private var reached: Boolean = true,
    private var last: Boolean = false,
    private var unreachedStopsText: String = "",

    private val lifecycleOwner: LifecycleOwner?
) : RecyclerView.Adapter<StopsAdapter.StopViewHolder>() {

    /**
     * Java callers can omit the flags, which then default to not editable, reached, not last and
     * an empty text.
     */
    @JvmOverloads
    constructor(
        items: List<TripDestinationAddress>,
        lifecycleOwner: LifecycleOwner? = null
    ) : this(items, false, true, false, "", lifecycleOwner)

    interface OnStopClickListener {
        fun onStopClick(view: View, address: TripDestinationAddress, type: StopType)
    }

    /**
     * Each constant inflates its own binding class and casts back to it in bindViewModel, so a
     * binding must only be paired with the type that created it. The ordinals double as view-type
     * ids.
     */
    enum class StopType {
        PICKUP_ADDRESS {
            override fun createBinding(adapter: StopsAdapter, parent: ViewGroup): ViewDataBinding {
                return ItemStopFromBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            override fun bindViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                (binding as ItemStopFromBinding).setViewModel(viewModel)
            }
        },
        STOP_ADDRESS {
            override fun createBinding(adapter: StopsAdapter, parent: ViewGroup): ViewDataBinding {
                return ItemStopMiddleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            override fun bindViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                (binding as ItemStopMiddleBinding).setViewModel(viewModel)
            }
        },
        DESTINATION_ADDRESS {
            override fun createBinding(adapter: StopsAdapter, parent: ViewGroup): ViewDataBinding {
                return DestinationItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            }
            override fun bindViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel) {
                (binding as DestinationItemBinding).setViewModel(viewModel)
            }
        }
        ;

        protected abstract fun createBinding(adapter: StopsAdapter, parent: ViewGroup): ViewDataBinding

        abstract fun bindViewModel(binding: ViewDataBinding, viewModel: DestinationStopViewModel)

        fun createViewHolderBinding(
            adapter: StopsAdapter,
            parent: ViewGroup
        ): ViewDataBinding {
            val binding = createBinding(adapter, parent)
            // The listener is set before the holder exists, but it only runs on a later click, by
            // which time the holder has stored itself in the root tag.
            binding.root.setOnClickListener { view -> onItemClick(binding, adapter, this, view) }
            return binding
        }

        private fun onItemClick(binding: ViewDataBinding, adapter: StopsAdapter, type: StopType, view: View) {
            // The root view carries its view holder as tag (set in StopViewHolder's init)
            val viewModel = (binding.root.tag as StopViewHolder).viewModel
            // The address comes from the holder's view model, so a recycled row reports the
            // address of its latest bind, not the one it was created for.
            adapter.listener?.onStopClick(view, viewModel.getAddress(), type)
        }
    }

    inner class StopViewHolder(
        private val binding: ViewDataBinding,
        private val viewType: StopType
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.root.tag = this
        }

        lateinit var viewModel: DestinationStopViewModel

        /**
         * The first bind builds the view model, attaches it to the layout and applies colours.
         * Later binds only swap the address and position in the existing view model.
         */
        fun bind(position: Int) {
            val address = getItem(position)
            val initialized = this::viewModel.isInitialized
            if (!initialized) {
                viewModel = DestinationStopViewModel(address, position)
                viewType.bindViewModel(binding, viewModel)
                viewModel.bindColors(binding.root.context)
            }
            // Each flag is written only when it differs, avoiding a redundant update for observers
            // of the same value. Editable feeds active, reached feeds showError, last feeds
            // showLoading and the text feeds label.
            if (viewModel.active.value != editable) viewModel.active.value = editable
            if (viewModel.showError.value != reached) viewModel.showError.value = reached
            if (viewModel.showLoading.value != last) viewModel.showLoading.value = last
            if (viewModel.label.value != unreachedStopsText) viewModel.label.value = unreachedStopsText
            if (initialized) {
                viewModel.setAddress(address)
                viewModel.setPosition(position)
            }
        }

        override fun toString(): String {
            return "$viewType $bindingAdapterPosition"
        }
    }

    private var listener: OnStopClickListener? = null

    init {
        // Stable ids come from each address's id through getItemId, so RecyclerView can keep
        // holders matched to addresses across full refreshes.
        setHasStableIds(true)
    }

    /**
     * As with the other setters, an unchanged value is ignored. A change rebinds every row so each
     * view model picks up the new flag.
     */
    fun setEditable(value: Boolean) {
        if (editable == value) return
        editable = value
        notifyDataSetChanged()
    }

    fun setUnreachedStopsText(text: String) {
        if (unreachedStopsText == text) return
        unreachedStopsText = text
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long = getItem(position).id

    override fun getItemViewType(position: Int): Int {
        // Position 0 is checked first. With one item, that item shows as a pickup; with two items,
        // the rows are pickup and destination.
        return when (position) {
            0 -> StopType.PICKUP_ADDRESS
            itemCount - 1 -> StopType.DESTINATION_ADDRESS
            else -> StopType.STOP_ADDRESS
        }.ordinal
    }

    fun getItem(position: Int) = items[position]

    override fun onBindViewHolder(holder: StopViewHolder, position: Int) {
        holder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StopViewHolder {
        // Reverses the ordinal mapping done in getItemViewType.
        val type = StopType.values()[viewType]
        val binding = type.createViewHolderBinding(this, parent)
        // An explicit lifecycle owner takes precedence; otherwise the parent's view tree supplies
        // one, which may be null.
        binding.lifecycleOwner = lifecycleOwner ?: parent.findViewTreeLifecycleOwner()
        return StopViewHolder(binding, type)
    }

    fun replaceItems(newItems: List<TripDestinationAddress>) {
        val oldItems = items
        // The new list is installed before dispatching, so any bind triggered by the updates reads
        // the new items.
        items = newItems
        val diffResult = DiffUtil.calculateDiff(StopsDiffCallback(oldItems, newItems))
        diffResult.dispatchUpdatesTo(this)
    }

    fun setListener(callback: OnStopClickListener) {
        listener = callback
    }

    private class StopsDiffCallback(
        private val oldList: List<TripDestinationAddress>,
        private val newList: List<TripDestinationAddress>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size
        /**
         * Always false, so every matched item is reported as changed and is rebound with its new
         * address and position.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = false
        /**
         * Negative ids in the old list never match. Example: old ids [5, -1, 7] and new ids [5, 8,
         * 7] give 5 and 7 as changed, -1 as removed and 8 as inserted.
         */
        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean =
            if (oldList[oldItemPosition].id < 0) false
            else oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    fun setReached(value: Boolean) {
        if (reached == value) return
        reached = value
        notifyDataSetChanged()
    }

    fun setLast(value: Boolean) {
        if (last == value) return
        last = value
        notifyDataSetChanged()
    }
}
