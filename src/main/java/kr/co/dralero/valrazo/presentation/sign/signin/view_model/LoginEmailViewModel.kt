/*
 * Drives an email-based login screen. It checks an address format locally, checks availability
 * through the email auth use case, and requests a password reset through the user repository.
 * Outcomes reach the screen through three LiveData outputs: loginResultLive carries a successful
 * reset, errorMessageLive carries text for the user, and navigationEventLive carries a one-shot
 * event holding a server detail string. A failed reset is decoded by parseHttpError, and its
 * server code picks which output is updated.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import auth2.EmailAuthUseCase
import auth.ChangeLoginEmailResult
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.envelope.BaseResponse
import app.signin.PasswordResetResult
import base.LoadingViewModel
import base.OneShot
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import kr.co.dralero.valrazo.presentation.util.InputValidator
import retrofit2.HttpException

@HiltViewModel
class LoginEmailViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val postChangeLoginEmailUseCase: EmailAuthUseCase
): LoadingViewModel() {

    var email: String? = null

    private val loginResult = MutableLiveData<PasswordResetResult>()
    val loginResultLive: LiveData<PasswordResetResult> = loginResult

    private val navigationEvent = MutableLiveData<OneShot<String?>>()
    val navigationEventLive: LiveData<OneShot<String?>> = navigationEvent

    private val errorMessage = MutableLiveData<CharSequence?>()
    val errorMessageLive: LiveData<CharSequence?>
        get() = errorMessage


        /**
         * @see errorMessage
         */
        fun setErrorMessage(value: CharSequence?) {
            // Skips equal values so observers are not notified again with the same message.
            if (errorMessage.value != value) {
                errorMessage.value = value
            }
        }

        /**
         * On rejection it posts the format message and returns false. On success it returns true
         * and leaves any earlier message in place.
         */
        fun validateEmail(email: String): Boolean {
            if (!InputValidator.validateEmail(email)) {
                setErrorMessage("이메일 형식이 올바르지 않습니다.")
                return false
            }
            return true
        }


    /**
     * Only HTTP 409 failures are decoded: the error body is parsed by Gson into BaseResponse and
     * returned as its meta code paired with the optional error detail. Any other throwable or
     * status, a missing body, or a null parse gives null.
     */
    private fun parseHttpError(e: Throwable): Pair<Int?, String?>? {
        if (e is HttpException && e.code() == 409) {
            val response = e.response()
            val errorBody = response?.errorBody()
            // OkHttp's ResponseBody.string() consumes the body, so it can be read only once per
            // response.
            val errorString = errorBody?.string()
            if (errorString != null) {

                val gson = Gson()
                val resendApiError = gson.fromJson(errorString, BaseResponse::class.java)
                if (resendApiError != null) {
                    val code = resendApiError.meta.code
                    val detail = resendApiError.errors?.detail

                    return code to detail
                }
            }
        }
        return null
    }



    /**
     * Each call creates a new LiveData and collects the use case flow in viewModelScope,
     * publishing every emitted result. Collection ends when the ViewModel is cleared.
     */
    fun checkEmailAvailability(email: String): LiveData<ChangeLoginEmailResult> {
        val emailCheckResult = MutableLiveData<ChangeLoginEmailResult>()
        viewModelScope.launch {
            postChangeLoginEmailUseCase(email)
                .collect { result ->
                    emailCheckResult.value = result }
        }
        return emailCheckResult
    }


    /**
     * Results are moved to the main thread before LiveData values are set. Loading is shown on
     * subscribe and hidden in doFinally, after either success or error.
     */
    fun changeLoginEmail(email: String) {
        val stream = userRepository.requestPasswordReset(email)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { showLoading() }
            .doFinally { hideLoading() }

        stream.subscribeBy(
            { result ->
                this.loginResult.value = result
            },
            { e ->
                val parsedError = parseHttpError(e)

                val resendApiError = if (parsedError != null) parsedError.first else null
                // Example: a 409 whose body has meta code 60017 emits a navigation event with the
                // detail. Codes 60016 and 60018 post fixed messages. A non-409 error yields a null
                // code and falls to the generic setError branch.
                when (resendApiError) {
                    60016 -> {
                        setErrorMessage("가입하지 않은 계정입니다.") }
                    60017 -> {
                        // parsedError cannot be null here because a matched code came from it.
                        navigationEvent.value = OneShot(parsedError!!.second) }
                    60018 -> {
                        setErrorMessage("탈퇴한 회원입니다.")}
                    else -> {
                        setError(LoadingViewModel.NoErrorInfo())
                    }
                }
            }
        )
    }
}
