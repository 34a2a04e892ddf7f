package kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.search.repo.SearchRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.SearchUseCase

class FavoriteViewModel(
  val searchRepository: SearchRepositoryImpl,
  val getFavoriteProductsUseCase: SearchUseCase
) : LoadingViewModel() {

  companion object

  lateinit var query: String
  private val _totalCount = MutableLiveData<Any>()
  val totalCount: LiveData<Any> get() = _totalCount
  private val _products = MutableLiveData<Boolean>()
  val products: LiveData<Boolean> get() = _products
  private val _loading = MutableLiveData<Boolean>()
  val loading: LiveData<Boolean> get() = _loading

  fun deleteFolder(folderId: Int, onDelete: (Boolean) -> Unit) {
    viewModelScope.launch {
      searchRepository.observeFolderSaved(folderId)
        .onStart {
          _loading.postValue(true)
        }
        .collect {
          // onDelete gets true only when the emitted value is 0. Any other value is posted to
          // totalCount, and the caller is told the delete did not succeed.
          onDelete(it == 0)
          if (it != 0) {
            _totalCount.postValue(it)
          }
        }
    }
  }

  fun deleteProducts(folderId: Int, productIds: List<Int>, onDelete: (Boolean) -> Unit) {
    viewModelScope.launch {
      searchRepository.observeProductsSaved(folderId, productIds)
        .onStart {
          _loading.postValue(true)
        }
        .collect {
          // Every emission calls onDelete(true), so a flow that emits more than once reports
          // success more than once.
          onDelete(true)
          _totalCount.postValue(it)
        }
    }
  }

  /**
   * currentItemCount is used as the offset, so each call asks for the next page of at most 50. For
   * example, 100 shown items gives skip 100 and take 50.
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
        _loading.postValue(true)
      }.collect {
        _totalCount.postValue(it.products)
        _products.postValue(it.count)
      }
    }
  }
}
