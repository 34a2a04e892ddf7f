/*
 * Runs a favorites folder screen: it deletes a whole folder or selected products through the
 * repository's observeFolderSaved flows, and loads pages of the folder's products through the
 * search use case. Each call launches in viewModelScope and wraps its flow so showLoading runs on
 * start and hideLoading on completion. The delete calls hand each emitted Boolean to the caller's
 * callback. loadMore publishes the total count and the page through LiveData, and only loadMore
 * catches errors, turning them into setError.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.product4.ProductCardEntity
import base.LoadingViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.SearchUseCase

@HiltViewModel
class FavoriteViewModel @Inject constructor(
  val searchRepository: SearchRepositoryImpl,
  val getFavoriteProductsUseCase: SearchUseCase
) : LoadingViewModel() {

  companion object {}

  lateinit var query: String
  /**
   * Written by deleteFolder, which posts 0 after a successful delete, and by loadMore, which posts
   * the count from each page.
   */
  private val _totalCount = MutableLiveData<Int>()
  val totalCount: LiveData<Int> get() = _totalCount
  /**
   * Replaced, not appended, on each page, so observers get only the most recently loaded page.
   */
  private val _products = MutableLiveData<List<ProductCardEntity>>()
  val products: LiveData<List<ProductCardEntity>> get() = _products

  fun deleteFolder(folderId: Int, onDelete: (Boolean) -> Unit) {
    viewModelScope.launch {
      searchRepository.observeFolderSaved(folderId)
        .onStart {
          showLoading()
        }
        .onCompletion { hideLoading() }
        .collect {
          // onDelete gets the request's success. A folder emptied of all products counts 0.
          onDelete(it)
          if (it) {
            _totalCount.postValue(0)
          }
        }
    }
  }

  fun deleteProducts(folderId: Int, productIds: List<Int>, onDelete: (Boolean) -> Unit) {
    viewModelScope.launch {
      searchRepository.observeFolderSaved(folderId, productIds)
        .onStart {
          showLoading()
        }
        .onCompletion { hideLoading() }
        .collect {
          // The caller subtracts the removed rows from its count itself.
          onDelete(it)
        }
    }
  }

  /**
   * currentItemCount is the skip offset and each page asks for 50 items; with 50 rows already
   * shown, the request is skip 50, take 50, which covers items 51 to 100.
   */
  fun loadMore(folderId: Int, currentItemCount: Int) {
    viewModelScope.launch {
      // 상품들
      val productFlow = getFavoriteProductsUseCase.search(
        folderId =  folderId,
        skip = currentItemCount,
        take = 50,
      )
      productFlow.onStart {
        showLoading()
      }.onCompletion {
        hideLoading()
      }.catch {
        setError()
      }.collect {
        _totalCount.postValue(it.count)
        _products.postValue(it.products)
      }
    }
  }
}
