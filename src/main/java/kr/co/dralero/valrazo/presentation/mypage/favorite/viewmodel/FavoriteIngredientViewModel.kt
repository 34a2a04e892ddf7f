/*
 * Loads the favorite ingredients of one folder into a StateFlow that starts as an empty list. It
 * calls showLoading, hideLoading and setError around the load.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel

import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import app.user.FavoriteIngredientEntity
import base.LoadingViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.domain.user.usecase.ObserveUserBenefitsUseCase

@HiltViewModel
class FavoriteIngredientViewModel @Inject constructor(
    private val getFavoriteIngredientsUseCase: ObserveUserBenefitsUseCase,
) : LoadingViewModel() {

    private val ingredientsState: MutableStateFlow<List<FavoriteIngredientEntity>> = MutableStateFlow(emptyList())
    val ingredients: StateFlow<List<FavoriteIngredientEntity>> = ingredientsState

    fun loadFolderIngredients(folderId: Int) {
        // Each call starts its own collection, which ends with viewModelScope when the view model
        // is cleared.
        viewModelScope.launch {
            getFavoriteIngredientsUseCase.execute(folderId)
                .onStart { showLoading() }
                .catch { throwable ->
                    throwable.printStackTrace()
                    // On failure the list is emptied so no earlier folder's items remain, and then
                    // the error state is set. onCompletion still hides loading.
                    ingredientsState.value = emptyList()
                    setError()
                }
                .onCompletion { hideLoading() }
                .collect { ingredientsState.value = it }
        }
    }

}
