/*
 * Shows a paged list of brands as rows with a name, an optional alias subtitle, a resized logo and
 * a selection check box. submitData wraps each incoming brand in a ListItem keyed by its id before
 * it passes the paging data to the base adapter, and DIFF_CALLBACK matches rows by that key. In
 * selection mode the check boxes show, row clicks are switched off and check changes are stored
 * through setChecked by position. Outside selection mode a click passes the brand to onBrandClick.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.paging.PagingData
import androidx.paging.map
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.product.model.BrandEntity
import databinding.BrandItemBinding
import imageloader.load
import image2.ImageSize
import image.ImageUrlResizer
import kr.co.dralero.valrazo.presentation.common.adapter.BaseListAdapter
import kr.co.dralero.valrazo.presentation.common.adapter.BaseListAdapter.ListItem

internal class FavoriteBrandAdapter(private val onBrandClick: ((BrandEntity) -> Unit)?) :
    BaseListAdapter<BrandEntity, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: BrandItemBinding = BrandItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        // Both foreground and background are made transparent, so the content view adds no fill of
        // its own.
        binding.brandContent.root.foreground = ColorDrawable(Color.TRANSPARENT)
        binding.brandContent.root.setBackgroundColor(Color.TRANSPARENT)

        return BrandViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding: BrandItemBinding = (holder as BrandViewHolder).binding

        // When getItem returns null, the row keeps whatever it showed before.
        getItem(position)?.let { brandListItem ->
            with(binding) {
                val data: BrandEntity = brandListItem.data

                with(checkBox) {
                    // The old listener is removed first, so setting isChecked for the new position
                    // does not call setChecked for it.
                    setOnCheckedChangeListener(null)
                    this.isChecked = isChecked(position)
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        val currentPosition = holder.bindingAdapterPosition
                        if (currentPosition != RecyclerView.NO_POSITION) {
                            onBrandCheckedChanged(currentPosition, buttonView, isChecked)
                        }
                    }
                    this.isVisible = isSelectable()
                }

                with(brandContent) {
                    textBrandName.text = data.name
                    // An alias "Acme" gives "(Acme)"; a null or empty alias gives no subtitle.
                    textBrandSubtitle.text = data.alias?.takeIf { it.isNotEmpty() }?.let {
                        "($it)"
                    } ?: ""

                    imgLogoItemBrand.context.let { ctx ->
                        ImageUrlResizer.buildResizedUrl(ctx, data.imageUrl ?: "", ImageSize.S)
                    }.also {
                        imgLogoItemBrand.load(it)
                    }
                }

                with(root) {
                    // Rows are disabled while selecting, so the click listener below acts only
                    // outside selection mode.
                    isEnabled = !isSelectable()
                    setOnClickListener {
                        onBrandClicked(data, it)
                    }
                }
            }
        }
    }

    private fun onBrandCheckedChanged(position: Int, buttonView: CompoundButton?, isChecked: Boolean) {
        setChecked(position, isChecked)
    }

    private fun onBrandClicked(brand: BrandEntity, view: View?) {
        onBrandClick?.invoke(brand)
    }

    override fun submitData(lifecycle: Lifecycle, items: PagingData<BrandEntity>) {
        val mappedPagingData = items.map {
            // Each ListItem takes the brand's id as its key, which areItemsTheSame compares.
            ListItem(it.id, it, false)
        }
        submitPagingData(lifecycle, mappedPagingData)
    }

    internal class BrandViewHolder(val binding: BrandItemBinding) : RecyclerView.ViewHolder(binding.root)

    private object DIFF_CALLBACK : DiffUtil.ItemCallback<ListItem<BrandEntity>>() {
        override fun areItemsTheSame(
            oldItem: ListItem<BrandEntity>,
            newItem: ListItem<BrandEntity>,
        ): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(
            oldItem: ListItem<BrandEntity>,
            newItem: ListItem<BrandEntity>,
        ): Boolean {
            // id, name, alias and imageUrl are compared. A change to any of them rebinds
            // the row.
            return oldItem.data.id == newItem.data.id && oldItem.data.name == newItem.data.name &&
                oldItem.data.alias == newItem.data.alias && oldItem.data.imageUrl == newItem.data.imageUrl
        }
    }

}
