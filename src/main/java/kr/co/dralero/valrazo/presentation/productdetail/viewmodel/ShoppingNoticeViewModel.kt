package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LoadingViewModel
import h9.f_2
import kr.co.dralero.valrazo.domain.shopping.usecase.GetProductGoodsPairsUseCase
import kr.co.dralero.valrazo.domain.shopping.usecase.ShoppingNotice
import o9.a_2

class ShoppingNoticeViewModel(
    private val getNoticeUseCase: GetProductGoodsPairsUseCase,
) : LoadingViewModel() {
    private val noticeLiveData: MutableLiveData<ShoppingNotice> = MutableLiveData()

    /**
     * Starting from ShoppingNotice.empty() means shoppingNotice has a value to return before any
     * load finishes.
     */
    init {
        noticeLiveData.n(ShoppingNotice.empty())
    }

    val notice: LiveData<ShoppingNotice>
        get() = noticeLiveData

    fun loadNotice(productId: Int) {
        // A null result from the use case ends the call with no load, and the earlier notice stays
        // in place.
        val flowable = getNoticeUseCase.getNotice(productId) ?: return
        val disposable = flowable.M(
            f_2 { value ->
                noticeLiveData.n(value)
            },
            f_2 {
                // On error the notice goes back to empty, so hasNotice reads false.
                noticeLiveData.n(ShoppingNotice.empty())
            },
        )
        if (disposable != null) {
            a_2.a(disposable, disposables)
        }
    }
    /**
     * The `!!` throws if no notice is held, so callers check hasNotice first.
     */
    val shoppingNotice: ShoppingNotice
        get() = noticeLiveData.value!!

    val hasNotice: Boolean
        get() {
            // A blank or whitespace-only short notice counts as no notice.
            val shortNotice: String? = noticeLiveData.value?.shortNotice
            return shortNotice.isNullOrBlank().not()
        }
}
