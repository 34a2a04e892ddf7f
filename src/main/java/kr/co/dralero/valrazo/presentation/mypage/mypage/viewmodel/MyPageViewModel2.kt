/*
 * Feeds a my-page screen through LiveData. The signed-in user comes straight from the repository,
 * and loadMyNews fills the news list on demand. A single review is observed once setReviewCount
 * supplies its id. The review chain switches on two sources, the review id and the repository's
 * user LiveData. It routes each flow value or failure into a new MutableLiveData through
 * ReviewLiveDataCollector and ReviewLoadErrorHandler. loadMyNews and setLoadingState both write
 * the loading flag, so the last write wins.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.notification.ListItem as MyNewsEntity
import dagger.hilt.android.lifecycle.HiltViewModel
import base.LoadingViewModel
import base.LoadingViewModel.NoErrorInfo
import common.Resource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.UserDetailUseCase
import kr.co.dralero.valrazo.domain.review.GetReviewUseCase
import review2.Review
import app.user2.UserProfile
import javax.inject.Inject

@HiltViewModel
class MyPageViewModel2 @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val getMyNewsUseCase: UserDetailUseCase,
    private val getReviewUseCase: GetReviewUseCase
) : LoadingViewModel()  {

    val userLiveData: LiveData<UserProfile?> = userRepository.getUserLiveData()

    private val _myNewsLiveData = MutableLiveData<List<MyNewsEntity>>()
    val myNewsLiveData: LiveData<List<MyNewsEntity>> = _myNewsLiveData

    /**
     * Holds the id that reviewLiveData reads. Only setReviewCount writes it, always with a
     * non-null Int, and switchMap does not run until a first value is set.
     */
    private val _reviewCountLiveData: MutableLiveData<Int?> = MutableLiveData<Int?>()
    private val reviewCountLiveData: LiveData<Int?> = _reviewCountLiveData

    private val _loadingLiveData = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> = _loadingLiveData


    // Reloads the review whenever the review id or the current user changes
    val reviewLiveData: LiveData<Resource<Review>> = reviewCountLiveData.switchMap { reviewId ->
        userRepository.getUserLiveData().switchMap { user ->
            val liveData = MutableLiveData<Resource<Review>>()
            // Each user change launches a new collection in viewModelScope and returns a new
            // LiveData, so observers see only the newest chain's results.
            viewModelScope.launch {
                getReviewUseCase.observeReview(reviewId!!).filterNotNull()
                    .catch(ReviewLoadErrorHandler(liveData))
                    .collect(ReviewLiveDataCollector(liveData))
            }
            liveData
        }
    }


    fun loadMyNews(count: Int) {
        viewModelScope.launch {
            // catch sits upstream of onStart and onCompletion, so it handles only failures from
            // observeUserDetail. After it swallows one, onCompletion still resets the loading flag
            // to false.
            getMyNewsUseCase.observeUserDetail(count)
                .catch {
                    it.printStackTrace()
                    setError(NoErrorInfo())
                }
                .onStart {
                    _loadingLiveData.value = true
                }
                .onCompletion {
                    _loadingLiveData.value = false
                }
                .collect {
                    _myNewsLiveData.value = it
                }
        }
    }

    fun setReviewCount(int: Int) {
        _reviewCountLiveData.setValue(int)
    }

    fun setLoadingState(state: Boolean) {
        _loadingLiveData.value = state
    }
}
