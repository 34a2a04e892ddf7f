package imageloader

import android.widget.ImageView
import app.image2.ImageLoader
import corner.CornerType

/**
 * Loads [imageUrl] into this view with Glide (ImageLoader.load), with the given corner treatment,
 * none by default.
 */
fun ImageView.load(imageUrl: String, corner: CornerType = CornerType.NoCorners) =
    ImageLoader.load(this, imageUrl, corner)

/**
 * Loads [imageUrl] into this view as it is, with square corners.
 */
fun ImageView.loadImage(imageUrl: String) = ImageLoader.load(this, imageUrl)
