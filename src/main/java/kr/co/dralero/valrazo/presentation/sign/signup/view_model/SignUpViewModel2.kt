/*
 * Runs a sign-up form's email and password checks. Text given to onEmailTextChanged goes through
 * an Rx pipeline, started in init, that checks the format locally and then asks CheckEmailUseCase
 * whether the address is taken, publishing a ContentInfo state. Password text in passwordInput
 * feeds three LiveData checks: length, character kinds and allowed characters. These combine into
 * a hashed password, which then combines with the email state into signUpEnabled. reduce copies
 * the current email and hashed password into a SignUpData.
 */
package kr.co.dralero.valrazo.presentation.sign.signup.view_model

import dagger.hilt.android.lifecycle.HiltViewModel


import android.util.Patterns
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import app.profile2.CheckEmailUseCase
import app.status.RegisterType as AccountRegisterType
import app.status.ExpiredEmailStatus
import app.status.EmailCheckResult as StatusResponse
import base.LoadingViewModel
import app.common.CryptoUtils
import io.reactivex.Single
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.retrofit.subscribeSafely
import kr.co.dralero.valrazo.presentation.util.combineLatest3
import kr.co.dralero.valrazo.presentation.util.combineLatest5
import logging.Logger
import app.scheduling.applyIoSchedulers
import model.SignUpData
import java.util.concurrent.TimeUnit

@HiltViewModel
class SignUpViewModel2 @Inject constructor(private val getEmailValidationCheckUseCase: CheckEmailUseCase) : LoadingViewModel() {
    /**
     * Read by reduce and reset by clearEmail; the email checks take their text from
     * onEmailTextChanged, not from this field.
     */
    val emailInput = MutableLiveData<String>()
    private val _validationResult = MutableLiveData<ContentInfo>()
    val validationState: LiveData<ContentInfo> = _validationResult

    /**
     * Carries each email edit into the pipeline built in observeEmailInput; a PublishSubject only
     * delivers edits made after that subscription is made in init.
     */
    private val emailSubject: PublishSubject<String> = PublishSubject.create()

    val passwordInput = MutableLiveData<String>()

    // 글자 수 체크 UI
    val passwordLengthValid: LiveData<Boolean> = passwordInput
        .map(PasswordLengthCheck::isLongEnough)
        .distinctUntilChanged()

    // 글자 종류 체크 UI
    val passwordStrengthValid: LiveData<Boolean> = passwordInput
        .map(::checkPasswordStrength)
        .distinctUntilChanged()

    // 허용 문자 체크 UI
    val passwordCharsetValid: LiveData<Boolean> = passwordInput
        .map(::checkPasswordCharset)
        .distinctUntilChanged()

    private val _passwordVisible = MutableLiveData<Boolean?>(false)
    val passwordVisibleState: LiveData<Boolean?> = _passwordVisible

    /**
     * Recomputes when the password, length check or strength check changes; the charset result is
     * read as its current value rather than combined, and a hash is produced only when all four
     * conditions hold, otherwise Idle.
     */
    @Suppress("UNCHECKED_CAST")
    val encryptedPassword: LiveData<EncryptionState> = combineLatest3(
        passwordInput,
        passwordLengthValid,
        passwordStrengthValid
    ) { password, lengthOk, strengthOk ->
        if ((password as String).isNotEmpty() && lengthOk == true && strengthOk == true && passwordCharsetValid.value == true) {
            encryptPassword(password)
        } else {
            EncryptionState.Idle
        }
    } as LiveData<EncryptionState>

    /**
     * True only when the server reported the email as Success, all three password checks pass and
     * a hash exists; for example, a free email with "abcd1234" passes, having eight characters of
     * two kinds.
     */
    @Suppress("UNCHECKED_CAST")
    val signUpEnabled: LiveData<Boolean> = combineLatest5(
        validationState,
        passwordLengthValid,
        passwordStrengthValid,
        passwordCharsetValid,
        encryptedPassword,
    ) { state, lengthOk, strengthOk, charsetOk, encryptedState ->
        state !is ContentInfo.Loading &&
        state is ContentInfo.Success &&
                lengthOk == true && strengthOk == true && charsetOk == true &&
                encryptedState is EncryptionState.Encrypted
    } as LiveData<Boolean>

    init {
        observeEmailInput()
    }
    fun onEmailTextChanged(text: CharSequence) =
        emailSubject.onNext(text.toString())

    private fun observeEmailInput() {
        // Every edit posts Loading at once and is judged locally, then debounce lets only the last
        // edit before a 300 ms pause through; switchMapSingle drops any earlier server check still
        // running, so only the latest email's answer reaches consume.
        val disposable = emailSubject
            .doOnNext { _validationResult.postValue(ContentInfo.Loading) }
            .map { it to validateEmailFormat(it) }
            .debounce(300, TimeUnit.MILLISECONDS)
            .switchMapSingle { (email, localState) ->
                if (localState == ContentInfo.Valid) {
                    checkEmailDuplicate(email)
                } else {
                    Single.just(localState)
                }
            }
            .applyIoSchedulers()
            .subscribeSafely(::consume, ::handleEmailCheckError)
        disposable.addTo(disposables)
    }
    private fun validateEmailFormat(email: String): ContentInfo {
        // Blank text yields Empty, kept apart from Invalid.
        if (email.isEmpty()) return ContentInfo.Empty

        return if (email.isEmailValid()) {
            ContentInfo.Valid
        } else {
            ContentInfo.Invalid
        }
    }

    private fun String.isEmailValid(): Boolean =
        this.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()

    private fun checkEmailDuplicate(email: String): Single<ContentInfo> {
        return getEmailValidationCheckUseCase
            .checkEmail(email)
            .map {
                ResponseToStateMapper.mapResponse(it)
            }
            .doOnEvent { _, throwable ->
                if (throwable != null) {
                    _validationResult.postValue(ContentInfo.Error(throwable))
                }
            }
            .doOnDispose {
                _validationResult.postValue(ContentInfo.Empty)
            }
    }

    private fun consume(content: ContentInfo) {
        // setValue, unlike postValue, must be called on the main thread, so results have to be
        // delivered there.
        _validationResult.value = content
    }

    private fun handleEmailCheckError(throwable: Throwable) {
        Logger.error(throwable)
        _validationResult.value = ContentInfo.Error(throwable)
    }

    private  fun encryptPassword(password: String): EncryptionState {
        val sha512Hex = CryptoUtils.sha512Hex(password.toCharArray())
        // A null digest gives LoadingState, which signUpEnabled and reduce both treat as having no
        // password.
        return if (sha512Hex != null) {
            EncryptionState.Encrypted(sha512Hex)
        } else {
            EncryptionState.LoadingState
        }
    }

    private fun checkPasswordStrength(password: String): Boolean =
        password.hasEnoughCharacterKinds()

    private fun checkPasswordCharset(password: String): Boolean =
        password.isPasswordCharsetValid()

    private fun String.isPasswordCharsetValid(): Boolean {
        // The whole string must consist of ASCII letters, digits and the listed symbols; the *
        // quantifier lets an empty string pass, so emptiness is caught by the other checks.
        val regex = Regex("^[a-zA-Z0-9+×÷=/_<>\\[\\])(*&^%\$#@!\\-'\":;,?.`~|{}\\\\]*\$")

        return this.matches(regex)
    }

    /**
     * Counts which of the lowercase, uppercase, digit and listed-symbol kinds appear, and at least
     * two are needed: "abcdefgh" fails with one kind, while "abcd1234" passes with two.
     */
    private fun String.hasEnoughCharacterKinds(): Boolean {
        if (this.isEmpty()) return false

        val hasLowercase = this.any { it.isLowerCase() }
        val hasUppercase = this.any { it.isUpperCase() }
        val hasDigit = this.any { it.isDigit() }

        val hasSpecial = this.any {
            it in "+×÷=/_<>\\[\\])(*&^%\$#@!\\-'\":;,?.`~|{}\\\\"
        }

        val typeCount = listOf(hasLowercase, hasUppercase, hasDigit, hasSpecial)
            .count { it }

        return typeCount > 1
    }

    fun clearEmail() {
        emailInput.value = ""
    }

    fun clearPassword() {
        passwordInput.value = ""
    }

    fun togglePasswordVisibility() {
        // A null value stays null instead of becoming true or false.
        _passwordVisible.value = _passwordVisible.value?.let { !it }
    }

    /**
     * Takes the current email and, only when the state is Encrypted, the hash; any other
     * encryption state sets the password to null.
     */
    fun reduce(previousData: SignUpData): SignUpData {
        val email = emailInput.value

        val password =
            (encryptedPassword.value)
                .takeIf { it is EncryptionState.Encrypted } as? EncryptionState.Encrypted

        return previousData.copy(
            email = email,
            password = password?.value
        )
    }

    /**
     * Eight or more characters pass: "abcdefg" (7) fails, "abcdefgh" (8) passes.
     */
    private object PasswordLengthCheck {
        fun isLongEnough(password: String): Boolean =
            password.length >= MIN_PASSWORD_LENGTH
    }

    private object ResponseToStateMapper {
        fun mapResponse(response: StatusResponse): ContentInfo =
            when (response) {
                is StatusResponse.Success -> ContentInfo.Success
                is StatusResponse.InvalidEmail -> ContentInfo.Failure(response.message)

                is StatusResponse.AlreadyRegistered -> {
                    // Expired email accounts map to the same Email state as ordinary email
                    // accounts; types not listed fall to Other.
                    when (response.registerType) {
                        is ExpiredEmailStatus -> ContentInfo.Email(response.message)
                        AccountRegisterType.Email -> ContentInfo.Email(response.message)
                        AccountRegisterType.GooglePlus -> ContentInfo.GooglePlus(response.message)
                        AccountRegisterType.Naver -> ContentInfo.Naver(response.message)
                        AccountRegisterType.Facebook -> ContentInfo.Facebook(response.message)
                        AccountRegisterType.Kakao -> ContentInfo.Kakao(response.message)
                        AccountRegisterType.Apple -> ContentInfo.Apple(response.message)
                        else -> ContentInfo.Other(response.message)
                    }
                }

                is StatusResponse.Unknown -> ContentInfo.Error(response.throwable)
            }
    }

    companion object{
        const val MIN_PASSWORD_LENGTH=8
    }
}
