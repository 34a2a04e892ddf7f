/*
 * Feeds a screen from four sources: editor banners, subscription collections, paged collection
 * items and a cart count. Each load method creates a new LiveData per call and posts a single
 * Result to it. The same methods also update shared observable lists and per-section flags, which
 * are set false on success and true on failure. Rx results are observed on the main thread, so
 * these fields change there. The cart count lives in a StateFlow fed by a coroutine in
 * viewModelScope.
 */
package kr.co.dralero.valrazo.presentation.lorlezo.viewmodel

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.cart.CartCount
import kotlin.Result
import app.dao.UserEditor
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.lorlezo.model.LorleZoCollection
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository
import kr.co.dralero.valrazo.domain.shopping.usecase.GetCartCountUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSingle
import app.lorlezo.LorleZoImageBanner
import app.lorlezo.combineCollections

@HiltViewModel
class LorleZoViewModel @Inject constructor(
    private val lorleZoRepository: EditorRepository,
    private val userDao: UserEditor,
    private val getCartCountUseCase: GetCartCountUseCase,
) : LoadingViewModel() {

    /**
     * Holds a default CartCount until the use case emits, and again after an error.
     */
    private val _cartCountFlow = MutableStateFlow(CartCount())
    val cartCountState = _cartCountFlow

    val _resultLiveData = MutableLiveData<Result<Any>>()

    var banners = ObservableArrayList<LorleZoImageBanner>()
        private set
    var collectionItems = ObservableArrayList<Any>()
        private set

    // Banner Text
    var bannerTitle = ObservableField<String>()
        private set
    var bannerSubtitle = ObservableField<String>()
        private set

    private var bannerLoadingLiveData = MutableLiveData<Boolean>()
    val bannerLoading: LiveData<Boolean> = bannerLoadingLiveData

    private var userLoadingLiveData = MutableLiveData<Boolean>()
    val userLoading: LiveData<Boolean> = userLoadingLiveData

    private var collectionLoadingLiveData = MutableLiveData<Boolean>()
    val collectionLoading: LiveData<Boolean> = collectionLoadingLiveData

    var pageToken: String? = null

    override fun onCleared() {
        super.onCleared()
    }

    /**
     * Every call starts a new request and returns a new LiveData, so callers must observe the
     * returned value. The user flag is never raised before the request, only after it finishes.
     */
    fun loadUserProfile(): LiveData<Result<Any>> {
        val result = MutableLiveData<Result<Any>>()
        subscribeSingle(
            lorleZoRepository.fetchSubscriptions().observeOn(AndroidSchedulers.mainThread()),
            {
                // The fetched subscriptions are passed through combineCollections before being
                // wrapped as the success value.
                result.value = Result.success(it.combineCollections())
                userLoadingLiveData.value = false
            },
            {
                result.value = Result.failure(it)
                userLoadingLiveData.value = true
            }
        )
        return result
    }

    fun loadCollection(currentItemCount: Int, collection: LorleZoCollection): LiveData<Result<Any>> {
        val data = MutableLiveData<Result<Any>>()

        subscribeSingle(
            lorleZoRepository.fetchCollectionItems(currentItemCount, collection)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    // Only the first page raises the flag. For example, calling with 20 items
                    // already shown leaves it unchanged while the next page loads.
                    if (currentItemCount == 0) {
                        collectionLoadingLiveData.value = true
                    }
                },
            {
                // collectionItems is appended to and never cleared here, so calling again with 0
                // adds the first page a second time.
                collectionItems.addAll(it)
                data.value = Result.success(it)
                collectionLoadingLiveData.value = false
            },
            {
                // A failed first page leaves the flag true. Failures on later pages leave it
                // untouched.
                if (currentItemCount == 0) {
                    collectionLoadingLiveData.value = true
                }
                data.value = Result.failure(it)
            }
        )
        return data
    }

    fun observeCartCount() {
        viewModelScope.launch {
            // catch resets the count to the default and ends collection. Each call launches
            // another collector, so calling this twice collects twice.
            getCartCountUseCase.execute()
                .catch { _cartCountFlow.value = CartCount() }
                .collect {
                    _cartCountFlow.value = it
                }
        }
    }

    // Banner
    fun loadBanners(): LiveData<Result<Any>> {
        val data = MutableLiveData<Result<Any>>()
        subscribeSingle(
            lorleZoRepository.fetchEditorIds().observeOn(AndroidSchedulers.mainThread()),
            {
                // Banners are replaced rather than appended, so the list always matches the latest
                // response.
                banners.clear()
                banners.addAll(it)

                // Update banner titles from the first banner.
                if (it.isNotEmpty()) {
                    (it[0] as? LorleZoImageBanner)?.let { banner ->
                        bannerTitle.set(banner.title)
                        // Titles come only from a first element that is a LorleZoImageBanner. If
                        // the list is empty or holds another type, the previous titles remain.
                        bannerSubtitle.set(banner.subtitle)
                    }
                }

                data.value = Result.success(it)
                bannerLoadingLiveData.value = false
            },
            {
                data.value = Result.failure(it)
                // As with the other sections, failure sets the flag to true.
                bannerLoadingLiveData.value = true
            }
        )
        return data
    }
}
