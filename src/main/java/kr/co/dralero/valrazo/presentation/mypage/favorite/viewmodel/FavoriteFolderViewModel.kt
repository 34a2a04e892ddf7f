/*
 * Exposes favorite-folder data and folder operations to a screen, using an Rx single for the
 * folder list and coroutine flows for the per-folder check, rename and create. The list goes into
 * one shared LiveData. Each operation call instead returns its own new LiveData, which its
 * launched coroutine fills as results arrive. Failures reach the screen either through setError
 * from the loading base class or as a message on the errors flow.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import base.LoadingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.bridge.ProductFolder
import dialog.FolderNameDialogResult
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.mypage.FolderFlowUseCase
import kr.co.dralero.valrazo.domain.mypage.UserFlowUseCase
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.retrofit.subscribe
import app.notification.Result
import app.dto.FavoriteProductFolderDto
import app.user.SaveResult

@HiltViewModel
class FavoriteFolderViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val getUserIdUseCase: GetUserNameUseCase,
    private val createFavoriteProductFolderUseCase: FolderFlowUseCase,
    private val deleteFavoriteProductFolderUseCase: UserFlowUseCase,
) : LoadingViewModel() {
    /**
     * Set only by loadUserName; reading it before that call throws, because a lateinit property
     * has no default.
     */
    lateinit var userName: String

    private val mutableFolders = MutableLiveData<List<ProductFolder>>()
    val folders: LiveData<List<ProductFolder>> = mutableFolders

    /**
     * Has no replay or buffer, so a message emitted while nothing collects is dropped rather than
     * kept for later.
     */
    private val _errors = MutableSharedFlow<String>()
    val errors: SharedFlow<String> = _errors

    fun loadFolders() {
        // Each DTO becomes a model and then a ProductFolder; observeOn delivers on the main thread
        // so value can be assigned directly.
        userRepository.fetchNotificationList().map { folders: List<FavoriteProductFolderDto> ->
            folders.map { ProductFolder.fromEntity(it.toModel()) }
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(
            onSuccess = { folders -> mutableFolders.value = folders },
            onError = { setError(LoadingViewModel.NoErrorInfo()) }
        )
    }

    fun loadUserName() {
        userName = getUserIdUseCase.getUserName()
    }

    /**
     * Each call starts a separate collection and returns a separate LiveData, so the caller must
     * observe the instance it received.
     */
    fun observeFolderItems(folderId: Int): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            // A thrown flow error yields false plus setError, while an Error state yields false
            // plus a message on errors.
            deleteFavoriteProductFolderUseCase.observeUser(folderId).catch {
                value = false
                setError(LoadingViewModel.NoErrorInfo())
            }.collect { state ->
                when (state) {
                    is app.result.Result.Success -> value = true
                    is app.result.Result.Error -> {
                        value = false
                        _errors.emit(state.message.orEmpty())
                    }
                }
            }
        }
    }

    fun renameFolder(folderId: Int, destName: String): LiveData<Boolean> = MutableLiveData<Boolean>().apply {
        viewModelScope.launch {
            // Because catch comes after onCompletion, hideLoading runs after showLoading whether
            // the flow finishes normally or fails.
            userRepository.renameFolder(folderId, destName)
                .onStart { showLoading() }
                .onCompletion { hideLoading() }
                .catch { value = false }
                .collect { result ->
                    when (result) {
                        is SaveResult.Success -> {
                            value = true
                        }
                        // Duplicate and Error both yield false, so an observer cannot tell them
                        // apart from this value.
                        SaveResult.Duplicate -> {
                            value = false
                        }
                        is SaveResult.Error -> {
                            value = false
                        }
                    }
                }
        }
    }

    fun createFolder(folderName: String): LiveData<FolderNameDialogResult> = MutableLiveData<FolderNameDialogResult>().apply {
        viewModelScope.launch {
            // On a thrown error or an Error result the returned LiveData is never set; only the
            // success branch writes a value.
            createFavoriteProductFolderUseCase.observeFolder(folderName)
                .catch {
                    setError(LoadingViewModel.NoErrorInfo())
                }
                .collect { result ->
                    when (result) {
                        is Result.Success -> {
                            value = FolderNameDialogResult.from(result)
                        }
                        is Result.Error -> {
                            _errors.emit(result.message)
                        }
                    }
                }
        }
    }
}
