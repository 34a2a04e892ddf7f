/*
 * Shows a list of Thumbnail items as gallery cells, loading each image at original size and
 * putting a numbered badge over selected ones. selectItem and deselectItem change the shared
 * selectedItems list and call notifyDataSetChanged, so getView redraws every cell from that list.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.album.entity.Thumbnail
import image.ImageUrlResizer
import image2.ImageSize
import imageloader.loadImage
import app.res.LayoutIds
import app.res.ViewIds

class GalleryThumbnailAdapter(context: Context, thumnails: List<Thumbnail>) :
    ArrayAdapter<Thumbnail>(context, -1, thumnails) {
    /**
     * Insertion order sets the badge numbers; removing an item moves each later one down by one.
     */
    val selectedItems = ArrayList<Thumbnail>()
    private val inflater: LayoutInflater
    fun selectItem(thumbnail: Thumbnail) {
        selectedItems.add(thumbnail)
        notifyDataSetChanged()
    }

    fun deselectItem(thumbnail: Thumbnail) {
        selectedItems.remove(thumbnail)
        notifyDataSetChanged()
    }

    override fun getView(i: Int, convertView: View?, parent: ViewGroup): View {
        val thumnail = getItem(i)!!
        // A recycled convertView keeps its old badge state, so each branch below sets the frame's
        // visibility.
        val view = convertView ?: inflater.inflate(LayoutIds.item_gallery, parent, false)
        val imageView = view.findViewById<ImageView>(ViewIds.image_item_gridview_square)!!
        val path = ImageUrlResizer.buildResizedUrl(
            imageView.context,
            thumnail.path,
            ImageSize.ORIGINAL
        )
        imageView.loadImage(path)
        val frame = view.findViewById<FrameLayout>(ViewIds.frame_selected_gallery_item)!!
        val textOrder = view.findViewById<TextView>(ViewIds.text_order_gallery_item)!!
        // Selected items show their 1-based selection order
        if (selectedItems.size == 0) {
            frame.visibility = View.GONE
        } else if (selectedItems.contains(thumnail)) {
            frame.visibility = View.VISIBLE
            // If this thumbnail was added second, indexOf returns 1 and the badge reads 2.
            textOrder.text = (selectedItems.indexOf(thumnail) + 1).toString()
        } else {
            frame.visibility = View.GONE
        }
        return view
    }

    init {
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }
}
