/*
 * Holds the shopping notice for a product, fetched from a use case and exposed as LiveData that
 * starts out with the empty notice. loadNotice subscribes to the flowable and posts each emitted
 * notice, replacing it with the empty notice on error. hasNotice and shoppingNotice read the
 * latest stored value synchronously.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import dagger.hilt.android.lifecycle.HiltViewModel


import io.reactivex.rxkotlin.addTo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import io.reactivex.functions.Consumer
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.shopping.usecase.GetProductGoodsPairsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.NoticeEntity

@HiltViewModel
class ShoppingNoticeViewModel @Inject constructor(
    private val getNoticeUseCase: GetProductGoodsPairsUseCase,
) : LoadingViewModel() {
    private val noticeLiveData: MutableLiveData<NoticeEntity> = MutableLiveData(NoticeEntity.empty())

    /**
     * Starting from NoticeEntity.empty() means shoppingNotice has a value to return before any
     * load finishes.
     */
    init {
        noticeLiveData.postValue(NoticeEntity.empty())
    }

    val notice: LiveData<NoticeEntity>
        get() = noticeLiveData

    fun loadNotice(productId: Int) {
        // A null flowable means no load, and the return leaves the current notice unchanged.
        val flowable = getNoticeUseCase.getProductGoodsPair(productId) ?: return
        // postValue accepts emissions from any thread but applies them later on the main thread,
        // so a read right after loadNotice can still see the old notice.
        val disposable = flowable.subscribe(
            Consumer { value ->
                noticeLiveData.postValue(value)
            },
            Consumer {
                noticeLiveData.postValue(NoticeEntity.empty())
            },
        )
        if (disposable != null) {
            disposable.addTo(disposables)
        }
    }
    /**
     * The LiveData is constructed with the empty notice and is given only non-null notices here.
     */
    val shoppingNotice: NoticeEntity
        get() = noticeLiveData.value!!

    val hasNotice: Boolean
        get() {
            val shortNotice: String? = noticeLiveData.value?.shortNotice
            // A notice counts only if its short text has a non-blank character, so text made only
            // of whitespace hides it.
            return shortNotice.isNullOrBlank().not()
        }
}
