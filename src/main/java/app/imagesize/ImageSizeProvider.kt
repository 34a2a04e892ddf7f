package app.imagesize

import android.util.Size
import app.data.search.SearchHistoryApi
import c9.p_2

class ImageSizeProvider(
    private val imageRepository: SearchHistoryApi
) {
    fun loadImageSize(imageUrl: String) : p_2<Size> {
        return imageRepository.getSearchHistory(imageUrl)
    }

    /**
     * Every call hands out the same zero-by-zero Size held in the companion.
     */
    fun getEmptySizeSingle(): p_2<Size> = p_2.r(emptySize)

    companion object ImageSize{
        val emptySize = Size(0 ,0)
    }
}
