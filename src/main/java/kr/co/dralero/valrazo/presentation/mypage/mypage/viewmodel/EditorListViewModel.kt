/*
 * Fetches the current user's editors, derives the subscribed ones from the repository's live
 * editor data, and sends subscription changes, each as LiveData for the screen. loadEditors and
 * loadFavoriteEditors share the editors cache, and the second writes it only while filterEnabled
 * is true.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.event.content.SuccessResponse
import base.LoadingViewModel
import result2.Result
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.data.lorlezo.model.Editor
import kr.co.dralero.valrazo.data.lorlezo.repo.EditorRepository
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.retrofit.collectResult

@HiltViewModel
class EditorListViewModel @Inject constructor(
    private val repository: EditorRepository,
    private val userIdUseCase: GetUserNameUseCase,
) : LoadingViewModel() {
    var filterEnabled = false

    var editors: List<Editor>? = null

    fun loadEditors(): LiveData<Result<List<Editor>>> {
        val result = MutableLiveData<Result<List<Editor>>>()

        // The returned LiveData stays empty until a callback sets it, and a failure leaves the
        // cached editors unchanged.
        repository.fetchEditorsForUser(userIdUseCase.getUserName()).collectResult(
            success = {
                editors = it
                result.value = Result.success(it)
            },
            fail = {
                result.value = Result.failure(it)
            }
        )

        return result
    }

    fun loadFavoriteEditors(): LiveData<Boolean> {
        return repository.getEditorsLiveData().map {
            // Only refresh the cached list when filtering is on
            if (filterEnabled) {
                // Example: three editors with one subscribed leave editors holding that one, and
                // true is emitted.
                editors = it.values.filter { editor -> editor.isSubscribed }
                true
            } else {
                false
            }
        }
    }

    fun loadEditorPage(
        id: Int,
        subscribed: Boolean
    ): LiveData<Result<SuccessResponse>> {
        val result = MutableLiveData<Result<SuccessResponse>>()

        // Unlike loadEditors, the outcome goes only to the returned LiveData, and the editors
        // cache is left as it was.
        repository.updateSubscription(id, subscribed).collectResult(
            success = { result.value = Result.success(it) },
            fail = { result.value = Result.failure(it) }
        )

        return result
    }
}
