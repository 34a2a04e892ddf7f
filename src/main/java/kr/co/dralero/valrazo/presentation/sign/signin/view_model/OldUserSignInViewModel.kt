/*
 * Holds the form state of an existing user finishing sign-in. A SignInUser is bound into an
 * OldUserForm, the screen edits fields through setters, and the view model derives the next-button
 * and login states from those fields. bindSignInUser must run before any getter, setter or
 * request, since oldUserForm is lateinit; hasOldUserForm lets callers check this first. The first
 * step checks nickname, birth year and baby age; the second checks skinType and three boolean
 * flags. Repository calls each return a fresh LiveData wrapping a Result, and a successful final
 * update also saves the user and starts login through AuthManager.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view_model

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.callback.AuthManager
import app.scheduling.observeOnMainThread
import app.signin.NicknameCheck
import app.signin.OldUserForm
import app.signin.SignInType
import app.user2.UserProfile
import auth.BabyAge
import auth.UserGroups
import base.LoadingViewModel
import result2.Result
import kr.co.dralero.valrazo.data.signin.model.SignInUser
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.subscribeBy
import kr.co.dralero.valrazo.presentation.util.InputValidator2

@HiltViewModel
class OldUserSignInViewModel @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val signInManager: AuthManager,
    @ApplicationContext private val context: Context,

): LoadingViewModel() {

    /**
     * Reading this before bindSignInUser throws UninitializedPropertyAccessException.
     */
    private lateinit var oldUserForm: OldUserForm

    private var userEmail: String? = null

    val items = UserProfile.birthYears()
    /**
     * Twenty entries before the end of the birth-year list: with 100 items it is 80, and it goes
     * negative if the list holds fewer than 20.
     */
    val preloadIndex = items.size - 20
    private val errorMessage = MutableLiveData<CharSequence?>()
    val errorMessageLive: LiveData<CharSequence?>
        get() = errorMessage

    private val nextButtonEnabled = MutableLiveData<Boolean>()
    val nextButtonEnabledLive: LiveData<Boolean>
        get() = nextButtonEnabled

    private val canLogin = MutableLiveData<Boolean>()
    val canLoginLive: LiveData<Boolean>
        get() = canLogin

    /**
     * These getters read oldUserForm directly, so they throw when no form is bound.
     */
    val oldUserFormCode: Int
        get() = oldUserForm.birthYear

    val oldUserFormName: String?
        get() = oldUserForm.nickname

    val oldUserFormFlag: Boolean?
        get() = oldUserForm.sensitive

    val oldUserFormPhone: String?
        get() = oldUserForm.skinType

    val oldUserFormAgreed: Boolean?
        get() = oldUserForm.trouble

    val oldUserFormType: BabyAge?
        get() = oldUserForm.baby

    val oldUserFormMarketing: Boolean?
        get() = oldUserForm.atopy

    fun isOldUserCodeValid(): Boolean {
        return UserProfile.isValidBirthYear(oldUserFormCode)
    }


    /**
     * True only when all three flags are exactly false; a null in any of them gives false.
     */
    fun isOldUserUnverified(): Boolean {
        return oldUserForm.atopy == false && oldUserForm.trouble == false && oldUserForm.sensitive == false
    }

    /**
     * Replaces any previously bound form with a request model built from the user, and stores the
     * second value that updateOldUserInfo sends.
     */
    fun bindSignInUser(signInUser: SignInUser) {
        oldUserForm = signInUser.toRequestModel()
        userEmail = signInUser.getGender()
    }
    /**
     * Observers see nothing until the request finishes. On success the returned user is saved and
     * refreshed and login is requested as SIGN_IN_OLD_USER; only then is the isUpdated flag
     * published. Errors become Result.failure.
     */
    fun signInOldUser(): LiveData<Result<Boolean>> {
        val oldUserSignInResult = MutableLiveData<Result<Boolean>>()

        userRepository.updateOldUserInfo(oldUserForm, userEmail)
            .observeOnMainThread()
            .subscribeBy({ (isUpdated, user) ->
                userRepository.saveUserAndRefresh(user)
                signInManager.requestLogin(context, user, SignInType.SIGN_IN_OLD_USER)
                oldUserSignInResult.value = Result.success(isUpdated)

            }, {
                oldUserSignInResult.value = Result.failure(it)
            })

        return oldUserSignInResult
    }

    fun setOldUserFormAgreed(marketing: Boolean?) {
        oldUserForm.atopy = marketing
    }

    fun setOldUserFormType(type: BabyAge?) {
        oldUserForm.baby = type
    }

    fun setOldUserFormIndex(index: Int) {
        oldUserForm.birthYear = index
    }

    fun setOldUserNickname(nickname: String?) {
        oldUserForm.nickname = nickname
    }

    fun setOldUserFormAdult(adult: Boolean?) {
        oldUserForm.sensitive = adult
    }

    /**
     * @see errorMessage
     */
    private fun setErrorMessage(value: CharSequence?) {
        if (errorMessage.value != value) {
            errorMessage.value = value
        }
    }

    /**
     * Only an explicit true clears the three flags; false or null leaves them as they are.
     */
    fun clearOldUserFlags(formCleared: Boolean?) {
        if (formCleared == true) {
            oldUserForm.atopy = false
            oldUserForm.trouble = false
            oldUserForm.sensitive = false
        }
    }

    fun setOldUserFormName(name: String?) {
        oldUserForm.skinType = name
    }

    fun setOldUserFormMarketing(marketing: Boolean?) {
        oldUserForm.trouble = marketing
    }

    /**
     * @see nextButtonEnabled
     */
    fun updateNextButtonEnabled() {
        val isNameNotBlank = !oldUserFormName.isNullOrBlank()
        val isErrorMessageNullOrEmpty = errorMessage.value.isNullOrEmpty()
        val isCodeValid = InputValidator2.isPositive(oldUserFormCode)
        val isTypeValid = InputValidator2.isRequiredSatisfied(oldUserFormCode, oldUserFormType)

        nextButtonEnabled.value = isNameNotBlank &&
                isErrorMessageNullOrEmpty && isCodeValid && isTypeValid
    }



    /**
     * @see canLogin
     */
    fun updateCanLogin() {
        val isPhoneValid = InputValidator2.isNotEmpty(oldUserFormPhone)
        val isFlagsNotNull = InputValidator2.allNotNull(oldUserFormMarketing, oldUserFormAgreed, oldUserFormFlag)

        canLogin.value = isPhoneValid && isFlagsNotNull
    }



    /**
     * A failure posts its message only when it carries one. Success does not clear an existing
     * message.
     */
    fun validateOldUserForm(): Boolean {
        val result = InputValidator2.validateNickname(oldUserFormName)

        if (result is InputValidator2.ValidationResult.Failure) {
            result.message?.let { setErrorMessage(it) }
            return false
        }
        return true
    }

    /**
     * @see validateOldUserForm
     */
    fun isFormValid(): Boolean {
        if ((!validateOldUserForm()) ||
            (!InputValidator2.isPositive(oldUserFormCode)) ||
            (!InputValidator2.isRequiredSatisfied(oldUserFormCode, oldUserFormType))) {
            return false
        }
        return true
    }

    /**
     * @see canLogin
     */
    fun isSecondStepValid(): Boolean {
        if (!InputValidator2.isNotEmpty(oldUserFormPhone)) {
            return false
        }

        if (!InputValidator2.allNotNull(oldUserFormMarketing, oldUserFormAgreed, oldUserFormFlag)) {
            return false
        }

        return true
    }

    /**
     * Recomputes the button right after clearing, so removing an error can re-enable it.
     */
    fun resetErrorMessage() {
        setErrorMessage(null)
        updateNextButtonEnabled()

    }

    /**
     * Emits null at once when local nickname validation fails, and no request is made.
     */
    fun checkOldUserEmail(): LiveData<Result<NicknameCheck>?> {
        val emailCheckResult = MutableLiveData<Result<NicknameCheck>?>()
        if (!validateOldUserForm()) {
            emailCheckResult.value = null
            return emailCheckResult
        }

        userRepository.updateNickname(null, oldUserFormName!!)
            .observeOnMainThread()
            .subscribeBy({
                // checkNotNull throws IllegalStateException inside the success callback if the
                // response has no data.
                val check = checkNotNull(it.data)
                if (!check.available) {
                    // An unavailable nickname still yields Result.success, so callers must inspect
                    // available; the description is also posted as the error message.
                    setErrorMessage(check.description)
                }
                emailCheckResult.value = Result.success(check)
            }, {
                emailCheckResult.value = Result.failure(it)
            })

        return emailCheckResult
    }

    fun hasOldUserForm(): Boolean {
        return ::oldUserForm.isInitialized
    }


    /**
     * Each call starts a new request and returns its own LiveData with the user groups or the
     * failure.
     */
    fun loadSignInUser(): LiveData<Result<UserGroups>> {
        val userGroupResult =  MutableLiveData<Result<UserGroups>>()

        userRepository.fetchUserGroups()
            .observeOnMainThread()
            .subscribeBy({
                userGroupResult.value = Result.success(it)
            }, {
                userGroupResult.value = Result.failure(it)
            })
        return userGroupResult

    }


}
