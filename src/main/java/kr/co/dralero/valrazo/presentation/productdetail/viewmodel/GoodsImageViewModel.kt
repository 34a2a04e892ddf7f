/*
 * Loads a goods item's sliced image data from GoodsImageSlicer and exposes it as LiveData. It then
 * derives recycler items from it: notice images, plus detail images that depend on the expanded
 * flag. Subscriptions go into a replaceable CompositeDisposable that is also registered with the
 * base class's disposables. Calling resetRequests therefore cancels loads still in progress, and
 * clearing the view model disposes everything. imageItems and detailItems read the current value
 * at call time and do not notify anyone. Callers must read them again after images or expanded
 * changes.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber
import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import kr.co.dralero.valrazo.domain.shopping.usecase.GoodsImageSlicer
import kr.co.dralero.valrazo.domain.shopping.usecase.GoodsImageEntity
import kr.co.dralero.valrazo.presentation.productdetail.view.goods.RecommendItem
import scheduling.schedulers
import kotlin.collections.emptyList

@HiltViewModel
internal class GoodsImageViewModel @Inject constructor(
    private val getGoodsImageUseCase: GoodsImageSlicer
) : LoadingViewModel() {

    private val imageState = MutableLiveData<GoodsImageEntity>()
    val images: LiveData<GoodsImageEntity>
        get() = imageState

    /**
     * Starts false, so detailItems at first yields at most the first image.
     */
    val expanded = MutableLiveData(false)

    /**
     * Nullable only in its type; init assigns it before any load can run.
     */
    private var requests: CompositeDisposable? = null

    init {
        resetRequests()
    }

    /**
     * Disposing the current set cancels in-flight loads. The new set is added to disposables so it
     * is also cleared with the view model.
     */
    fun resetRequests() {
        requests?.dispose()
        CompositeDisposable().also {
            disposables.add(it)
            requests = it
        }
    }

    fun loadGoodsImages(goodsId: Int, rowLimit: Int, columnLimit: Int) {
        // A null observable means nothing is subscribed and images keeps its previous value.
        // retry(1L) resubscribes once after an error, giving at most two attempts.
        getGoodsImageUseCase.createGoodsSliceObservable(goodsId, rowLimit, columnLimit)
            ?.retry(1L)
            ?.schedulers()
            ?.subscribe(
                { imageState.value = it },
                {
                    Timber.e(it)
                    // Emitting an entity with two empty lists replaces stale images, so observers
                    // still receive a value on failure.
                    imageState.value = GoodsImageEntity(emptyList(), emptyList())
                }
            )?.let {
                it.addTo(requests!!)
            }
    }

    val imageItems: List<RecommendItem>
        get() {
            val items = mutableListOf<RecommendItem>()
            imageState
                .value?.imageNoticeUrl
                ?.map { RecommendItem.ImageNotice(it) }
                ?.toList()
                ?.let(items::addAll)
            return items
        }

    val detailItems: List<RecommendItem>
        get() {
            val items = mutableListOf<RecommendItem>()
            // Expanded: every URL becomes an ExtendImage, followed by one Placeholder, so 3 URLs
            // give 4 items. A non-null empty list yields only the Placeholder. Collapsed: yields
            // nothing when there is no value or no URL.
            if (expanded.value == true) {
                imageState.value
                    ?.imgUrls
                    ?.map {
                        RecommendItem.ExtendImage(it)
                    }?.let { imageItems ->
                        items.addAll(imageItems)
                        items.add(RecommendItem.Placeholder)
                    }
            } else {
                // 첫번째 이미지만 보여줌
                imageState.value?.imgUrls?.firstOrNull()?.let {
                    items.add(RecommendItem.CollapseImage(it))
                }
            }
            return items
        }
}
