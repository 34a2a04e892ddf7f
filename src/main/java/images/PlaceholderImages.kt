package images

import app.res.DrawableRes

/**
 * The drawables shown while a product image loads or when it fails.
 */
object PlaceholderImages {
    val thumbnail: Int = DrawableRes.img_placeholder
    val product: Int = DrawableRes.img_placeholder
}
