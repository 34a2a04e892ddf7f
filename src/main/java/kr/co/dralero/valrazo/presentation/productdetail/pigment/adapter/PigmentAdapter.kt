/*
 * Renders a mixed pigment list of category headers, gallery tiles, spacers, an empty state and an
 * upload tile, choosing each from the item's viewType field. getItemViewType maps that field to a
 * holder type, onCreateViewHolder inflates the matching layout, and bind casts the holder and
 * fills it. The empty and upload rows share the adapter's PigmentViewModel and upload callback,
 * while gallery tiles pass their own item to clickEvent. Diffing matches headers by category
 * description and all other rows by pigment id.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextBinding
import app.databinding.ItemPigmentCategoryBinding
import app.databinding.ItemPigmentEmptyBinding
import app.databinding.ItemSpaceBinding
import app.databinding.PigmentBinding
import image.ImageUrlResizer
import imageloader.load
import corner.CornerType
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel
import pigment.PigmentCategoryItem
import app.res.LayoutIds
import image2.ImageSize

/**
 * clickEvent fires with a tapped gallery item; pigmentUploadClickListener fires from both the
 * empty-state button and the whole upload row.
 */
class PigmentAdapter(
    private val clickEvent: (PigmentCategoryItem) -> Unit,
    private val viewModel: PigmentViewModel,
    private val pigmentUploadClickListener: () -> Unit,
) :
    ListAdapter<PigmentCategoryItem, PigmentAdapter.BaseViewHolder>(DIFF_CALLBACK) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // getItemViewType returns only the five constants, so the throwing branch is reached only
        // when some other caller passes a type outside them.
        return when (viewType) {
            VIEW_TYPE_CATEGORY -> CategoryViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_category, parent, false)
            )

            VIEW_TYPE_GALLERY -> GalleryViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_gallery, parent, false)
            )

            VIEW_TYPE_SPACE -> SpaceViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_space, parent, false)
            )

            VIEW_TYPE_EMPTY -> EmptyViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_pigment_empty, parent, false)
            )

            VIEW_TYPE_UPLOAD -> UploadViewHolder(
                LayoutInflater.from(parent.context).inflate(LayoutIds.item_gallery_pigment_upload, parent, false)
            )

            else -> throw IllegalStateException("Not supported view type. [$viewType]")
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Any unknown item type is shown as the empty view.
        return when (getItem(position).viewType) {
            VIEW_TYPE_CATEGORY -> VIEW_TYPE_CATEGORY
            VIEW_TYPE_GALLERY -> VIEW_TYPE_GALLERY
            VIEW_TYPE_SPACE -> VIEW_TYPE_SPACE
            VIEW_TYPE_EMPTY -> VIEW_TYPE_EMPTY
            VIEW_TYPE_UPLOAD -> VIEW_TYPE_UPLOAD
            else -> VIEW_TYPE_EMPTY
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        bind(holder, position)
    }

    fun bind(holder: BaseViewHolder, position: Int) {
        // The cases follow getItemViewType rather than the holder's class, so each cast holds
        // because RecyclerView created this holder for the same view type; spacer rows match no
        // case and get nothing bound.
        when (getItemViewType(position)) {
            VIEW_TYPE_CATEGORY -> (holder as CategoryViewHolder).bind(getItem(position))
            VIEW_TYPE_GALLERY -> (holder as GalleryViewHolder).bind(getItem(position), clickEvent)
            // Empty and upload rows ignore the item itself and bind only the shared view model and
            // upload callback.
            VIEW_TYPE_EMPTY -> (holder as EmptyViewHolder).bind(viewModel, pigmentUploadClickListener)
            VIEW_TYPE_UPLOAD -> (holder as UploadViewHolder).bind(viewModel, pigmentUploadClickListener)
        }
    }

    /**
     * Common supertype that lets one adapter hold all five holder kinds.
     */
    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class CategoryViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ItemPigmentCategoryBinding = DataBindingUtil.bind<ItemPigmentCategoryBinding>(itemView)!!

        fun bind(item: PigmentCategoryItem) {
            binding.viewModel = item
        }
    }

    class GalleryViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ImageTextBinding = DataBindingUtil.bind<ImageTextBinding>(itemView)!!

        fun bind(item: PigmentCategoryItem, clickEvent: (PigmentCategoryItem) -> Unit) {
            with(binding) {
                // A tile without a pigment passes an empty string to the resizer instead of a null
                // URL.
                val url = item.pigment?.pigmentImageUrl ?: ""
                val imageUrl = ImageUrlResizer.buildResizedUrl(itemView.context, url, ImageSize.S)
                imageView.load(imageUrl, CornerType.RoundedCorners(dp(4)))
                updateVisibility(item)
                // The listener is set again on every bind so a recycled tile reports its newly
                // bound item, not the one it showed before.
                root.setOnClickListener { clickEvent(item) }
            }
        }

        private fun updateVisibility(pigmentCategoryItem: PigmentCategoryItem) {
            // The label is shown only when isBestBadge is exactly true; a missing pigment hides
            // it, and GONE also frees the space it took in the layout.
            binding.textView.visibility = if (pigmentCategoryItem.pigment?.isBestBadge == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    class EmptyViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ItemPigmentEmptyBinding =
            DataBindingUtil.bind<ItemPigmentEmptyBinding>(itemView)!!

        fun bind(viewModel: PigmentViewModel, clickEvent: () -> Unit) {
            binding.viewModel = viewModel
            binding.uploadButton.setOnClickListener { clickEvent() }
        }
    }

    class SpaceViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ItemSpaceBinding = DataBindingUtil.bind<ItemSpaceBinding>(itemView)!!
    }

    class UploadViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: PigmentBinding = DataBindingUtil.bind<PigmentBinding>(itemView)!!

        fun bind(viewModel: PigmentViewModel, onClickListener: () -> Unit) {
            binding.viewModel = viewModel
            binding.root.setOnClickListener { onClickListener() }
        }
    }
    companion object {

        /**
         * These numbers are the values stored in each item's viewType field, not positions; EMPTY
         * is 3 and SPACE is 4 although SPACE is listed first.
         */
        private const val VIEW_TYPE_CATEGORY = 1
        private const val VIEW_TYPE_GALLERY = 2
        private const val VIEW_TYPE_SPACE = 4
        private const val VIEW_TYPE_EMPTY = 3
        private const val VIEW_TYPE_UPLOAD = 5

        val DIFF_CALLBACK =
            object : DiffUtil.ItemCallback<PigmentCategoryItem>() {
                // Two category headers count as unchanged whenever their position fields match,
                // even if their other fields differ, so such a change does not rebind the header;
                // every other pair, including a header against a non-header, uses full equality.
                override fun areContentsTheSame(
                    oldItem: PigmentCategoryItem,
                    newItem: PigmentCategoryItem,
                ): Boolean =
                    if (newItem.viewType == VIEW_TYPE_CATEGORY &&
                        oldItem.viewType == VIEW_TYPE_CATEGORY
                    ) {
                        oldItem.position == newItem.position
                    } else {
                        oldItem == newItem
                    }

                // Headers are matched by category description. Any other pair is matched by
                // pigment id, so two rows whose pigment is null compare as the same item because
                // both ids come out null.
                override fun areItemsTheSame(
                    oldItem: PigmentCategoryItem,
                    newItem: PigmentCategoryItem,
                ): Boolean =
                    if (newItem.viewType == VIEW_TYPE_CATEGORY &&
                        oldItem.viewType == VIEW_TYPE_CATEGORY
                    ) {
                        oldItem.category?.description == newItem.category?.description
                    } else {
                        oldItem.pigment?.pigmentId == newItem.pigment?.pigmentId
                    }
            }
    }
}
