/*
 * Supplies the rows of a folder list: position 0 shows a fixed camera layout with nothing bound,
 * and every other position shows the folder layout filled with the thumbnail, name and image count
 * of the Album at that position. Reporting two view types lets the list recycle each row only into
 * a row of the same layout.
 */
package kr.co.dralero.valrazo.presentation.gallery.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.album.entity.Album
import imageloader.load
import app.res.LayoutIds
import app.res.ViewIds
import image.ImageUrlResizer
import image2.ImageSize

/**
 * The -1 resource id is never inflated, because getView inflates every row itself.
 */
class GalleryFolderAdapter(
    context: Context,
    folders: List<Album>,
) : ArrayAdapter<Album>(context, -1, folders) {
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused unchanged; the list only passes back a view of the same
        // type, so a camera row never gets a folder layout.
        val view = convertView ?: when (getItemViewType(position)) {
            0 -> inflater.inflate(LayoutIds.item_gallery_camera, parent, false)
            else -> inflater.inflate(LayoutIds.item_gallery_folder, parent, false)
        }

        if (getItemViewType(position) != 0) {
            getItem(position)!!.let { folder ->
                view.findViewById<ImageView>(ViewIds.image_gallery_folder_item)!!.run {
                    val imageUrl = ImageUrlResizer.buildResizedUrl(this@GalleryFolderAdapter.context, folder.thumbnailPath, ImageSize.S)
                    load(imageUrl)
                }
                view.findViewById<TextView>(ViewIds.text_name_gallery_folder_item)!!.text = folder.name
                view.findViewById<TextView>(ViewIds.text_count_gallery_folder_item)!!.text = folder.count.toString()
            }
        }

        return view
    }

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    override fun getViewTypeCount() = 2
}
