/*
 * Shared sizing step for image view holders: strings under the app's cache directory are treated
 * as local files and measured from disk, and any other string gets a wrap-content height.
 */
package app.goods.view

import android.content.Context
import android.graphics.BitmapFactory
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import java.io.File
import kr.co.dralero.valrazo.presentation.util.getActivity
import kr.co.dralero.valrazo.presentation.util.getWindowSize

interface ImageCacheCheck {
    fun String.isCachedImage(context: Context): Boolean = startsWith(context.cacheDir.path)

    // Cached images are stretched to the window width, keeping their aspect ratio.
    fun applyImageSize(imageView: ImageView, imgUrl: String) {
        with(imageView.context) {
            if (imgUrl.isCachedImage(this)) {
                val options = BitmapFactory.Options().apply {
                    // With this flag decodeFile reads only the image dimensions into options and
                    // allocates no bitmap.
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(File(imgUrl).path, options)
                val imageWidth = options.outWidth
                val imageHeight = options.outHeight
                val windowWidth = getActivity().getWindowSize().width
                imageView.layoutParams.apply {
                    // Example: a 1000x500 file on a 1080-pixel-wide window gives 500 * (1080 /
                    // 1000) = 540 pixels high.
                    height = (imageHeight * (windowWidth.toFloat() / imageWidth)).toInt()
                    width = windowWidth
                    imageView.layoutParams = this
                }
                imageView.requestLayout()
            } else {
                // Non-cached images keep their current width; only the height is reset to wrap
                // content.
                imageView.layoutParams.apply {
                    height = WRAP_CONTENT
                    imageView.layoutParams = this
                }
            }
        }
    }
}
