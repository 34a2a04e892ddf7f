/*
 * Handles the sign-in screen's input checks and login, setting field error messages through two
 * LiveData that the screen observes. For the email type, login checks the email format and the
 * password, turns the password chars into a SHA-512 hex string and sends it to the repository.
 * Each call returns its own LiveData holding null, a success or a failure. The isSigningIn flag
 * stops a second request while one is in flight. The class also reports how many stored users
 * exist, saves a user, and reads and writes the optional-permission-popup flag.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import auth.RegisterType
import base.LoadingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import app.common.CryptoUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.fillWithSpaces
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeWithResult
import kr.co.dralero.valrazo.presentation.util.InputValidator
import kr.co.dralero.valrazo.presentation.util.ResourceProvider
import app.user2.UserProfile
import result2.Result
import app.signin.SignInResult
import app.signin.SignInStatus
import signin.UserCountState
import app.signin2.SignInLoader
import app.signin2.SignInSubmitter

@HiltViewModel
class SignInViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val resourceProvider: ResourceProvider,
    private val getShownOptionalPermissionPopupUseCase: SignInLoader,
    private val updateShownOptionalPermissionPopupUseCase: SignInSubmitter
) : LoadingViewModel() {

    private val emailErrorLiveData = MutableLiveData<CharSequence?>()

    val emailError: LiveData<CharSequence?>
        get() = emailErrorLiveData

    private val passwordErrorLiveData = MutableLiveData<CharSequence?>()

    val passwordError: LiveData<CharSequence?>
        get() = passwordErrorLiveData

    /**
     * Set to true when a request starts and set back by doFinally after success or error; while it
     * is true, login posts null and sends no request.
     */
    private var isSigningIn = false

    private fun resetSigningIn() {
        isSigningIn = false
    }

    private fun isValidEmail(email: String): Boolean {
        return if (!InputValidator.isValidEmail(email)) {
            setEmailError("이메일 형식이 올바르지 않습니다.")
            false
        } else true
    }

    /**
     * Assigns only when the value differs, so observers are not told twice about the same error.
     */
    fun setEmailError(error: CharSequence?) {
        if (emailErrorLiveData.value != error) {
            emailErrorLiveData.value = error
        }
    }

    fun setPasswordError(error: CharSequence?) {
        if (passwordErrorLiveData.value != error) {
            passwordErrorLiveData.value = error
        }
    }

    /**
     * Called with the hash from login, so it fails only if the hash is null or empty.
     */
    fun isPasswordValid(password: String?): Boolean {
        return if (password.isNullOrEmpty()) {
            setPasswordError("비밀번호가 일치하지 않습니다.")
            false
        } else true
    }

    fun hasPassword(password: CharArray?): Boolean {
        return password != null
    }

    /**
     * Result is null when input checks fail or a request is already running. For any type other
     * than EMAIL, nothing is checked and the hashed password passed on is null.
     */
    fun login(
        email: String,
        password: String?,
        passwordChars: CharArray?,
        registerType: RegisterType
    ): LiveData<Result<SignInResult>?> {
        val loginLiveData = MutableLiveData<Result<SignInResult>?>()
        val hexPassword = if (registerType == RegisterType.EMAIL) {
            val isEmailValid = isValidEmail(email)
            val hasPassword = hasPassword(passwordChars)

            if (!isEmailValid || !hasPassword) {
                // The password chars are overwritten with spaces before the early return.
                if (passwordChars != null) {
                    passwordChars.fillWithSpaces()
                }

                loginLiveData.value = null
                return loginLiveData
            }

            // The !! cannot throw here, because hasPassword confirmed the array is non-null.
            val sha512Hex = CryptoUtils.sha512Hex(passwordChars!!)
            val isPasswordValid = isPasswordValid(sha512Hex)

            if (!isPasswordValid) {
                loginLiveData.value = null
                return loginLiveData
            }
            sha512Hex
        } else null

        if (!isSigningIn) {
            isSigningIn = true

            // Results are observed on the main thread, because LiveData.value may only be set
            // there.
            userRepository.loginWithEmail(email, password, hexPassword, registerType)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(::resetSigningIn)
                .subscribeWithResult(
                    success = { signInResult ->
                        handleSignInResult(signInResult)
                        loginLiveData.value = Result.success(signInResult)
                    },
                    failure = { throwable -> loginLiveData.value = Result.failure(throwable) }
                )
        } else {
            // A second call while a request is running gets null at once and sends nothing.
            loginLiveData.value = null
        }

        return loginLiveData
    }

    fun handleSignInResult(it: SignInResult) {
        when (it.status) {
            // A null message becomes an empty string; that still differs from null, so the error
            // field is set.
            SignInStatus.WRONG_PASSWORD -> setPasswordError(it.message.orEmpty())
            else -> Unit
        }
    }

    fun updateShownOptionalPermissionPopup() {
        // Runs in viewModelScope, so the write is cancelled if the view model is cleared first.
        viewModelScope.launch { updateShownOptionalPermissionPopupUseCase.submit() }
    }

    suspend fun loadShownOptionalPermissionPopup(): Boolean {
        return getShownOptionalPermissionPopupUseCase.load()
    }

    fun loadUserState(): LiveData<Pair<UserCountState, UserProfile?>> {
        val userCountLiveData = MutableLiveData<Pair<UserCountState, UserProfile?>>()

        userRepository.loadUsers { users ->
            userCountLiveData.value = when (users.size) {
                0 -> UserCountState.NONE to null
                1 -> UserCountState.NORMAL to users[0]
                else -> UserCountState.MULTIPLE to null
            }
        }

        return userCountLiveData
    }

    fun saveUser(user: UserProfile): LiveData<UserProfile> {
        val userLiveData = MediatorLiveData<UserProfile>()

        // Once the save-and-refresh callback runs, it listens to the repository's user LiveData.
        userRepository.saveUserAndRefresh(user) {
            val users = userRepository.getUserLiveData()
            userLiveData.addSource(users) { savedUser ->
                userLiveData.value = savedUser
                // The source is removed after the first value, so later changes to the stored user
                // are not passed on.
                userLiveData.removeSource(users)
            }
        }
        return userLiveData
    }
}
