/*
 * Shows a fixed list of image URLs in a RecyclerView, creating one view holder per row and binding
 * each URL through data binding.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageBinding
import app.res.LayoutIds

/**
 * images is read as given and the adapter never changes it, so item count and positions follow
 * that list.
 */
class EventDetailImageAdapter(val images: List<String>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = images.size

    /**
     * The cast holds because onCreateViewHolder returns only ImageViewHolder, with a single view
     * type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ImageViewHolder).bindImage(images[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.layout_ad_event_detail_image, parent, false)
        return ImageViewHolder(view)
    }

    class ImageViewHolder(
        view: View,
    ) : RecyclerView.ViewHolder(view) {
        private val binding: ImageBinding = ImageBinding.bind(view)

        fun bindImage(url: String) {
            // Sets the layout's url binding variable. The binding layout decides how the image is
            // shown.
            binding.url = url
        }
    }
}
