/*
 * Turns a goods item's image URLs into locally stored slices sized to a requested height-to-width
 * ratio. createGoodsSliceObservable loads the goods entity, and createSliceFlow slices every URL
 * on the computation scheduler, tagging each result with its URL index. The tagged results are
 * buffered into one list, sorted back into URL order and flattened. The first slice is then topped
 * up from the following slices until it reaches the ratio. Any failure in this chain yields the
 * original entity with its unsliced URLs.
 */
package kr.co.dralero.valrazo.domain.shopping.usecase

import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.schedulers.Schedulers
import android.content.Context
import app.catalog.ProductGoodsPairEntity
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.GoodsImageEntity.Companion.toGoodsImageEntity
import app.common.ProductImageSlicer
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import kr.co.dralero.valrazo.common.extension.decodeRegion
import kr.co.dralero.valrazo.common.extension.decodeRegion
import kr.co.dralero.valrazo.common.extension.getImageHeight
import kr.co.dralero.valrazo.common.extension.getImageSize
import kr.co.dralero.valrazo.common.extension.getImageWidth
import kr.co.dralero.valrazo.common.extension.mergeVertically
import kr.co.dralero.valrazo.common.extension.saveAsJpeg
import kr.co.dralero.valrazo.common.extension.toFile
import kr.co.dralero.valrazo.domain.productdetail.usecase.GetProductGoodsPairUseCase
import app.scheduling.subscribeOnIoThread
import java.io.IOException

/**
 * The application context is handed to every ProductImageSlicer created for a URL.
 */
class GoodsImageSlicer @Inject constructor(
    private val getProductGoodsPairUseCase: GetProductGoodsPairUseCase,
    @ApplicationContext private val context: Context,

    ) {

    /**
     * Results arrive in completion order because each URL is sliced on its own computation thread,
     * so sorting by index restores URL order before the per-URL slice lists are concatenated; for
     * example, results tagged 2, 0, 1 come out as the slices of 0, then 1, then 2.
     */
    private fun flattenSliceGoods(source: Observable<List<Pair<Int, List<String>>>>): Observable<List<String>> {
        return source
            .map { pairs: List<Pair<Int, List<String>>> ->
                pairs.sortedBy { it.first }
            }
            .map { result: List<Pair<Int, List<String>>> ->
                result.map { it.second }
            }
            .map { result: List<List<String>> ->
                val mergedList: MutableList<String> = ArrayList()
                for (nestedList in result) {
                    mergedList.addAll(nestedList)
                }
                mergedList
            }
    }

    private fun subscribeSlicing(
        goodsId: String,
        expectedRatio: Float,
        index: Int,
        url: String
    ): Observable<Pair<Int, List<String>>> {
        // Emits exactly one index-tagged item per URL and never signals completion; the caller's
        // buffer counts these items to know when every URL is done.
        return Observable.create { emitter: ObservableEmitter<Pair<Int, List<String>>> ->
            try {
                // The path is the goods id, a slash and the padded index, so goods 42 at index 7
                // gives 42/007.
                val pairResult = sliceAndStoreImages(
                    expectedRatio,
                    goodsId + "/" + formatSliceIndex(index),
                    url
                )
                emitter.onNext(index to pairResult)
            } catch (e: IOException) {
                timber.log.Timber.e(Exception("fail imageSlicing cause : " + e.message))
                // Unsupported images are passed through unsliced
                if (isUnsupportedFormat(e)) {
                    // The original URL stands in as a single entry, so this index still
                    // contributes one item and the buffer count is still reached.
                    emitter.onNext(index to listOf(url))
                } else {
                    // Any other IO failure errors the whole slice flow, which
                    // createGoodsSliceObservable replaces with the unsliced entity.
                    emitter.onError(e)
                }
            }
        }
            .subscribeOn(Schedulers.computation())
    }

    fun sliceAndStoreImages(expectedRatio: Float, path: String, url: String): List<String> {
        return ProductImageSlicer(context, path, expectedRatio).sliceImage(url)
    }

    fun formatSliceIndex(i: Int): String {
        // Zero-pads to three digits, so 7 becomes 007 while 1234 stays 1234.
        return String.format("%03d", i)
    }

    fun isUnsupportedFormat(e: IOException): Boolean {
        // Compares the exact exception message, so any other wording makes the failure an error
        // instead of a passthrough.
        return e.message == "Image format not supported"
    }

    // Fills the first image up to the expected ratio with the top part of the second image
    private fun trimImagesToRatio(expectedRatio: Float, pathA: String, pathB: String) {
        val fileA = pathA.toFile()
        val fileB = pathB.toFile()
        val (widthA, heightA) = fileA.getImageSize()
        val (widthB, heightB) = fileB.getImageSize()

        // B must supply the ratio target for A's width minus A's current height, capped at B's
        // height; with width 1000, ratio 1.5 and heightA 1200, B gives 300 rows, or all of its
        // rows if B is only 200 tall.
        val targetHeightB = widthA.let { (it * expectedRatio).toInt() - heightA }.coerceAtMost(heightB)

        val bitmapA = fileA.decodeRegion(0, 0, widthA, heightA)
        val bitmapB = fileB.decodeRegion(top = 0, right = widthB, bottom = targetHeightB)

        // If either region fails to decode, both files stay unchanged.
        if (bitmapA == null || bitmapB == null) return

        bitmapA.mergeVertically(bitmapB)?.let { merged ->
            fileA.saveAsJpeg(merged)
        } ?: return

        // When all of B was used it is deleted, which trimSliceObservable detects to drop B from
        // the list; otherwise B is rewritten with only the rows below the part moved into A.
        if (targetHeightB == heightB) {
            fileB.delete()
        } else {
            fileB.decodeRegion(top = targetHeightB, right = widthB, bottom = heightB)
                ?.let { trimmed ->
                    fileB.saveAsJpeg(trimmed)
                } ?: return
        }
    }

    private fun trimSliceObservable(
        flow: Observable<List<String>>,
        expectedRatio: Float
    ): Observable<List<String>> {
        return flow.map { images: List<String> ->
            if (images.isEmpty()) return@map images
            var index = 1
            val removed = mutableListOf<String>()
            // The target comes from the first slice's width, so width 1000 and ratio 1.5 need 1500
            // rows.
            val targetHeight = images[0].toFile().getImageWidth() * expectedRatio
            // Merges following slices into the first one until it reaches the expected height
            while (images[0].toFile().getImageHeight() < targetHeight) {
                // Each pass takes the next slice and breaks when the list runs out; the index
                // advances even when a merge changes nothing, so the loop always ends.
                images.getOrNull(index++)?.let { next ->
                    val existed = next.toFile().exists()
                    trimImagesToRatio(expectedRatio, images[0], next)
                    // A slice counts as consumed only if its file existed before the merge and is
                    // gone after it.
                    if (existed && !next.toFile().exists()) removed.add(next)
                } ?: break
            }
            images - removed
        }
    }

    private fun createSliceFlow(
        goodsId: String,
        expectedRatio: Float,
        urls: List<String>
    ): Observable<List<String>> {
        // buffer needs a positive count; no URLs give no slices.
        if (urls.isEmpty()) return Observable.just(emptyList())

        // Indices travel with the URLs so results can be reordered after slicing, and
        // buffer(urls.size) gathers exactly one result per URL into a single list.
        return Observable.fromIterable(urls.indices)
            .map { index: Int -> index to urls[index] }
            .flatMap { pair: Pair<Int, String> ->
                subscribeSlicing(
                    goodsId, expectedRatio, pair.first, pair.second
                )
            }
            .buffer(urls.size)
            .let { flattenSliceGoods(it) }
            .let { trimSliceObservable(it, expectedRatio) }
    }

    fun createGoodsSliceObservable(
        goodsId: Int,
        expectedImageWidth: Int,
        expectedImageHeight: Int,
    ): Observable<GoodsImageEntity>? {

        // The ratio is height over width, so 1500 by 1000 gives 1.5.
        val expectedRatio = expectedImageHeight.toFloat() / expectedImageWidth

        // Returns null when the use case returns null; only the first entity is sliced.
        return getProductGoodsPairUseCase.getProductGoodsPairMaybe(null, goodsId, null)
            ?.take(1)
            ?.map { entity: ProductGoodsPairEntity ->
                entity.toGoodsImageEntity()
             }?.flatMap { originEntity: GoodsImageEntity ->
                originEntity
                    .run {
                        // The sliced paths replace imgUrls on a copy; on any slicing error, after
                        // logging, the untouched original entity is emitted instead.
                        createSliceFlow(
                            goodsId.toString(),
                            expectedRatio,
                            imgUrls
                        )
                    }
                    .map { urls: List<String> ->
                        originEntity.copy(imgUrls = urls)
                    }
                    .doOnError { exception: Throwable ->
                        timber.log.Timber.w("error on slice image (goodsId : $goodsId)")
                        timber.log.Timber.e(exception)
                    }
                    .subscribeOnIoThread()
                    .onErrorReturnItem(originEntity)
            }


    }
}
