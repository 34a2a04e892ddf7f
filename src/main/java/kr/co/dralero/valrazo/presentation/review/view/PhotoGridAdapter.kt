/*
 * Shows a grid of image URLs, each with a 1-based index label and a delete button. The adapter is
 * backed by the same items list the caller passes in. A confirmed delete removes the entry from
 * that list, refreshes the grid and calls OnEmptyListener.onEmpty when the last image is gone.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import imageloader.loadImage
import image2.ImageSize
import image.ImageUrlResizer
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder

/**
 * ArrayAdapter shares items as its backing list. Removing from items directly therefore changes
 * what getCount and getItem return.
 */
class PhotoGridAdapter(context: Context, val items: ArrayList<String>) : ArrayAdapter<String>(context, 0, items) {

    interface OnEmptyListener {
        fun onEmpty()
    }

    private var listener : OnEmptyListener? = null

    fun setOnEmptyListener(listener: OnEmptyListener) {
        this.listener = listener
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled convertView is reused. Only a missing one is inflated.
        val view = convertView ?: (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_gridview_with_delete, parent, false)
        // The non-null assertion relies on position being within items.
        val item = getItem(position)!!

        val imageView: ImageView = view.findViewById<ImageView>(R.id.image_item_gridview_with_delete)!!
        imageView.loadImage(ImageUrlResizer.buildResizedUrl(imageView.context, item, ImageSize.ORIGINAL))

        val tvIndex: TextView = view.findViewById<TextView>(R.id.tv_image_index)!!
        // The label is position plus one, so the first cell shows "1".
        tvIndex.text = (position+1).toString()

        val deleteImage: ImageView = view.findViewById<ImageView>(R.id.btn_delete_item_gridview_with_delete)!!
        // Keeping the delete icon non-focusable leaves item clicks to the grid cell itself.
        deleteImage.isFocusable = false

        deleteImage.setOnClickListener {
            // The position is captured when the view is bound. After a removal,
            // notifyDataSetChanged rebinds the cells, so their captured positions shift along with
            // the list.
            showDeleteConfirm(position)
        }

        return view
    }

    fun showDeleteConfirm(position: Int) {
        AlertDialogBuilder(context)
            .setMessage(context.getString(R.string.confirm_delete_photo))
            .setPositiveButton(context.getString(R.string.valrazo_yes)) { _, _, _ ->
                items.removeAt(position)
                // The grid is refreshed before the emptiness check. Deleting the only image leaves
                // an empty grid first, then fires onEmpty.
                notifyDataSetChanged()

                if (isEmpty) {
                    listener?.onEmpty()
                }
            }.setNegativeButton("아니요") { _, _, _ ->

            }.show()
    }
}
