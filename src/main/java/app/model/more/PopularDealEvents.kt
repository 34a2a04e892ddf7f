/*
 * Holds popular deal event banners together with their display size.
 */
package app.model.more

import android.util.Size
import app.imagesize.ImageSizeProvider
import shop.entity.PopularDealEventEntity

data class PopularDealEvents(val banners: List<PopularDealEventEntity>, val size: Size) {
    companion object {
        /**
         * An empty banner list paired with ImageSizeProvider.emptySize.
         */
        fun createDefault(): PopularDealEvents {
            return PopularDealEvents(emptyList(), ImageSizeProvider.emptySize)
        }
    }
}
