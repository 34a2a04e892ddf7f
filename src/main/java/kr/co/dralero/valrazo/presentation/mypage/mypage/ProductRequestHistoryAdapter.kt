/*
 * Binds ProductRequestHistory items to row views for a ListView. getView delegates to bindView,
 * which reuses convertView when one is given. It registers an impression callback with the row
 * position and encrypted id, then sets the icons and texts from the item's status. Registered
 * items show the arrow, badge and a resized remote image; other items show a local failed or
 * waiting drawable.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import image.ImageUrlResizer
import imageloader.loadImage
import image2.ImageSize
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import app.remote.model.ProductRequestHistory
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.ViewIds

/**
 * Resource and field ids are 0 because getView is overridden and inflates its own layout.
 * onImpression defaults to a no-op.
 */
class ProductRequestHistoryAdapter(
    context: Context,
    array: List<ProductRequestHistory>,
    private val onImpression: (Int, String?) -> Unit = { _, _ -> }
) : ArrayAdapter<ProductRequestHistory>(context, 0, 0, array) {

    private var inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // A recycled view keeps its old state, so every visibility, image and text below is set on
        // each bind to overwrite it.
        val view = convertView ?: inflater.inflate(LayoutIds.item_product_request_history, parent, false)
        val item = getItem(position)

        // Registered on every bind with this call's position and item, so the reported values
        // match the row currently shown.
        view.setImpressionListener {
            onImpression(position, item?.encryptedProductId)
        }

        val imageRightArrow = view.findViewById<ImageView>(ViewIds.image_right_arrow_product_request_history)!!
        val imageProduct = view.findViewById<ImageView>(ViewIds.image_product_item_product_request_history)!!
        val imageRegistered = view.findViewById<ImageView>(ViewIds.image_registered_product_request_history)!!
        // "R": registered, "F": failed, anything else: still waiting
        if (item?.status == "R") {
            imageRightArrow.visibility = View.VISIBLE
            imageRegistered.visibility = View.VISIBLE
            // A null imageUrl becomes an empty string before the URL is built for size S.
            val imageUrl = ImageUrlResizer.buildResizedUrl(context, item.imageUrl ?: "", ImageSize.S)
            imageProduct.loadImage(imageUrl)
        } else {
            imageRegistered.visibility = View.GONE
            imageRightArrow.visibility = View.GONE
            // Any status other than "R" or "F", including a null item, gets the waiting drawable.
            if (item?.status == "F") {
                imageProduct.setImageResource(DrawableRes.failed_product_request_history)
            } else {
                imageProduct.setImageResource(DrawableRes.waiting_product_request_history)
            }
        }
        (view.findViewById<View>(ViewIds.text_brand_item_product_request_history) as TextView).text = item?.brand
        (view.findViewById<View>(ViewIds.text_name_item_product_request_history) as TextView).text = item?.productName
        (view.findViewById<View>(ViewIds.text_fail_reason_item_product_request_history) as TextView).text = item?.failReason
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }
}
