/*
 * Fetches a Single of Size for an image URL through SearchHistoryApi.getSearchHistory, or gives an
 * already-built Single of the shared 0×0 emptySize.
 */
package app.imagesize

import android.util.Size
import app.data.search.SearchHistoryApi
import io.reactivex.Single
import javax.inject.Inject

class ImageSizeProvider @Inject constructor(
    private val imageRepository: SearchHistoryApi
) {
    fun loadImageSize(imageUrl: String) : Single<Size> {
        return imageRepository.getSearchHistory(imageUrl)
    }

    fun getEmptySizeSingle(): Single<Size> = Single.just(emptySize)

    companion object ImageSize{
        val emptySize = Size(0 ,0)
    }
}
