/*
 * Shows review images as square, center-cropped cells sized from the parent's width. RecyclerView
 * calls onCreateViewHolder to build a bare ImageView for each cell. It then calls
 * onBindViewHolder, which goes through bindImage to load a small resized thumbnail and attach a
 * click handler that reports the tapped view and its position to the listener.
 */
package kr.co.dralero.valrazo.presentation.common.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.image2.ImageLoader
import image.ImageUrlResizer
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.util.DimenUtil
import review3.ReviewImage

class ImageGridAdapter(
    private val context: Context,
    private val imageList: List<ReviewImage>,
    private val clickListener: OnImageClickListener
) : RecyclerView.Adapter<ImageGridAdapter.ImageViewHolder>() {

    companion object {
        const val SPAN_COUNT = 8
    }

    private fun bindImage(holder: ImageViewHolder, position: Int) {
        //TODO thumbnail 로 일단 설정, 추후 Grid(thumbnail)/Details(origin)으로 나눠지면 분기하도록 처리
        val (origin, thumbnail) = imageList[position]
        // Only the thumbnail URL is resized to ImageSize.S and loaded, using the image view's own
        // context.
        val resizedUrl = ImageUrlResizer.buildResizedUrl(
            holder.imageView.context, imageList[position].thumbnailUrl, ImageSize.S
        )

        ImageLoader.load(holder.imageView, resizedUrl)
        // The position is captured at bind time, so a click reports the index this holder was last
        // bound to.
        holder.imageView.setOnClickListener { clickListener.onImageClick(holder.imageView, position) }
    }

    interface OnImageClickListener {
        fun onImageClick(view: View, position: Int)
    }

    class ImageViewHolder(val imageView: ImageView) : RecyclerView.ViewHolder(imageView)

    override fun getItemCount() = imageList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val imageView = ImageView(context).apply {
            // Each side is a third of the parent width after 3 dp is taken off once. For example,
            // a 1080 px parent with 3 dp = 9 px gives (1080 - 9) / 3 = 357 px, and integer
            // division drops any remainder.
            val width = (parent.width - DimenUtil.dpToPx(this.context, 3)) / 3
            layoutParams = AbsListView.LayoutParams(width, width)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return ImageViewHolder(imageView)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        bindImage(holder, position)
    }
}
