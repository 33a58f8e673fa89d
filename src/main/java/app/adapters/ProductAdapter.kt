/*
 * Shows partner shipment products in a RecyclerView; each row is a data-bound layout whose product
 * variable is set on bind. The ListAdapter diffs submitted lists with DIFF_CALLBACK. It matches
 * rows by id and rebinds those whose product no longer equals the old one. When attached, the
 * adapter spaces its rows with an invisible divider, and tapping a row's image opens that
 * product's image full screen.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.media.showFullScreenImage
import app.media.dpToPx
import app.ui.binding.PartnerProductItemBinding
import com.jalnoria.eber.driver.models.responsemodels.ApiPartnerShipment
import com.google.android.material.divider.MaterialDividerItemDecoration

class ProductAdapter :
    ListAdapter<ApiPartnerShipment.Product, ProductAdapter.ProductViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        holder.binding.product = getItem(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        val binding = PartnerProductItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        // The lifecycle owner comes from the parent's view tree and may be null if none is set
        // there.
        binding.lifecycleOwner = parent.findViewTreeLifecycleOwner()
        // The listener is attached once per holder and reads the product at click time, so a
        // recycled holder opens whichever product it currently shows.
        setImageClickListener(binding)
        return ProductViewHolder(binding)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val divider = MaterialDividerItemDecoration(recyclerView.context, MaterialDividerItemDecoration.VERTICAL)
        // Colour 0 makes the divider fully transparent, so its 16 dp thickness only adds spacing
        // between rows.
        divider.dividerColor = 0
        divider.dividerThickness = recyclerView.dpToPx(16F).toInt()
        recyclerView.addItemDecoration(divider)
    }

    class ProductViewHolder(
        val binding: PartnerProductItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    companion object {
        private val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<ApiPartnerShipment.Product>() {
                override fun areItemsTheSame(
                    oldItem: ApiPartnerShipment.Product,
                    newItem: ApiPartnerShipment.Product
                ): Boolean {
                    // Rows are matched by id alone; areContentsTheSame then uses equals to decide
                    // whether a matched row needs rebinding.
                    return oldItem.id == newItem.id
                }

                override fun areContentsTheSame(
                    oldItem: ApiPartnerShipment.Product,
                    newItem: ApiPartnerShipment.Product
                ): Boolean {
                    return oldItem == newItem
                }
            }

        @JvmStatic
        fun setImageClickListener(binding: PartnerProductItemBinding) {
            binding.productImage.setOnClickListener { openProductImage(binding, it) }
        }

        private fun openProductImage(
            binding: PartnerProductItemBinding,
            view: View
        ) {
            // Does nothing when no product is bound yet or when the product has no image URL.
            val product = binding.product ?: return
            val imageUrl = product.imageUrl ?: return
            binding.root.context.showFullScreenImage(imageUrl)
        }
    }
}
