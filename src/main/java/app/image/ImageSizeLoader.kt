/*
 * Downloads an image on the IO scheduler, reads its width and height, and emits them as a Size
 * through the SearchHistoryApi contract. emitImageSize does the blocking work inside Single.create
 * and deletes the downloaded file after emitting, while getSearchHistory turns any error into
 * Size(0, 0).
 */
package app.image

import android.util.Size
import app.common.ImageDownloader
import app.data.search.SearchHistoryApi
import app.scheduling.subscribeOnIoThread
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.getImageSize

class ImageSizeLoader @Inject constructor(private val imageDownloader: ImageDownloader) : SearchHistoryApi {

    override fun getSearchHistory(imageUrl: String): Single<Size> {

        // Emits the downloaded image's size; any failure falls back to an empty size
        return Single
            .create<Size> { emitter -> emitImageSize(imageUrl, emitter) }
            .subscribeOnIoThread()
            .onErrorReturn { errorSize(it) }
    }

    private fun emitImageSize(imageUrl: String, emitter: SingleEmitter<Size>) {
        try {
            val myFile = imageDownloader.download(imageUrl)
            val imageSize = myFile.getImageSize()
            emitter.onSuccess(Size(imageSize.first, imageSize.second))
            // Runs only after onSuccess; the catch path skips this deletion.
            imageDownloader.deleteFile(myFile)

        } catch (e: IOException) {
            emitter.onError(e)
        }

    }

    companion object {

        private fun errorSize(it: Throwable): Size {
            return Size(0, 0)
        }
    }
}
