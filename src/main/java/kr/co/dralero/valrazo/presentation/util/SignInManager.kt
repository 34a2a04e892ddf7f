/*
 * Handles what follows a sign-in attempt, a logout or an account removal. checkAccount routes a
 * sign-in Result by its status to completing sign-in, opening sign-up, a register-type dialog or a
 * message. Sign-ins save the email and register type and identify the user to crash reporting and
 * analytics, and logout and clearSession both undo that through clearUserData. Outcomes for the
 * screen go to a ResultCallback held in one mutable field of this singleton. It must be set
 * through setCallback before checkAccount runs, and a later call replaces it. clearSession also
 * wipes SharedPreferences but restores application id, device id and version code afterwards.
 */
package kr.co.dralero.valrazo.presentation.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import androidx.core.os.bundleOf
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger2
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import app.signin.SignInResult
import app.signin.SignInStatus
import app.signin.SignInType
import app.notice.NoticePopupState
import auth.RegisterType
import app.callback.AuthManager
import app.callback.ResultCallback
import result2.Result
import result2.onFailure
import result2.onSuccess
import kr.co.dralero.valrazo.data.review.ReviewRepositoryImpl
import kr.co.dralero.valrazo.data.user.UserDataManager
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.SessionManager
import kr.co.dralero.valrazo.presentation.thirdparty.CrashlyticsHelper
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import app.repository.RecommendDataSource
import app.user2.UserProfile
import app.common.AppInfoStore
import config.ConfigurationProvider
import device.DeviceUtil
import repository.PigmentReviewRepository
import app.navigation.IngredientIntentFactory
import app.navigation.LoginEmailIntentFactory
import navigation.EntranceIntentFactory
import app.navigation.SignInUserIntentFactory

@Singleton
class SignInManager @Inject constructor(
    private val userRepository: UserRepositoryImpl,
    private val reviewRepository: ReviewRepositoryImpl,
    private val userDataManager: UserDataManager,
    private val compareProductRepository: RecommendDataSource,
    private val syroRexRepository: PigmentReviewRepository,
    private val createSignUpIntent: IngredientIntentFactory,
    private val braze: BrazeEventLogger,
    private val createLoginEmailIntent: LoginEmailIntentFactory,
    private val sharedPreferences: SharedPreferences,
    private val noticePopupState: NoticePopupState,
    private val createOldUserModifyIntent: SignInUserIntentFactory,
    private val applicationUtil: ApplicationUtil,
    private val createEntranceIntent: EntranceIntentFactory,
    private val configurationProvider: ConfigurationProvider
): AuthManager {
    /**
     * Null until setCallback is called, and then callback calls made through getView()?. are
     * silently dropped.
     */
    private var view: ResultCallback? = null

    override fun setCallback(callback: ResultCallback?) {
        view = callback
    }

    /**
     * A null result does nothing. The login response event is sent for every status before
     * branching. onFailure runs for DIFFERENT_REGISTER_TYPE, for OTHERS and, through
     * SignInFailureHandler, for a failed Result, but not for SUCCESS or NEEDS_SIGN_UP.
     */
    override fun checkAccount(
        context: Context,
        result: Result<SignInResult?>?,
        onFailure: () -> Unit
    ) {
        Logger2.tree.info("AN-6096 : handleSignInResult()")
        result?.onSuccess {
            // checkNotNull throws IllegalStateException if the success value itself is null.
            val status = checkNotNull(it).status
            val isSuccess = SignInStatus.SUCCESS == status
            AuthManager.sendLoginResponseEvent(context, isSuccess, status, it.request.registerType)
            when (status) {
                SignInStatus.SUCCESS -> { // case 1. 로그인 성공한 경우
                    completeSignIn(context, it, it.request)
                }
                SignInStatus.NEEDS_SIGN_UP -> { // case 2. 회원가입이 필요한 경우
                    launchSignUpIntent(context, it.request, it.message)
                }
                SignInStatus.DIFFERENT_REGISTER_TYPE -> { // case 3. 이미 등록한 다른 가입경로가 존재하는 경우
                    // Message and registerType must both be non-null for this status. onFailure
                    // runs at once, before the user answers the dialog.
                    showRegisterTypeDialog(context, checkNotNull(it.message), checkNotNull(it.registerType))
                    onFailure()
                }
                SignInStatus.OTHERS -> { // case 4. 로그인 성공실패외 기타
                    showMessage(context, checkNotNull(it.message))
                    onFailure()
                }
                else -> Unit
            }
        }?.onFailure(SignInFailureHandler(context, onFailure))
    }

    /**
     * The activity result is set to OK first. The email is kept only for the EMAIL type, and the
     * sign-in is always tracked as SIGN_UP. onFinish runs last, after tracking.
     */
    override fun startSocialLogin(
        activity: Activity,
        user: UserProfile,
        email: String,
        registerType: RegisterType,
        onFinish: () -> Unit
    ) {
        activity.setResult(Activity.RESULT_OK)
        saveEmailAccount(registerType, email)
        saveRegisterType(registerType)
        requestLogin(activity, user, SignInType.SIGN_UP)
        onFinish()
    }

    /**
     * Unlike logout, this always ends on the entrance screen and also resets the whole preference
     * file.
     */
    override fun clearSession(context: Context) {
        Logger2.tree.info("AN-6096 : withdrawal()")
        clearUserData(context)

        // keep application id, version code and device id across the preference reset
        val oldApplicationId = AppInfoStore.getApplicationId(context)
        val oldVersionCode = applicationUtil.versionCode()
        val oldDeviceId = DeviceUtil.getDeviceId(context)
        val editor = sharedPreferences.edit()
        // clear removes every key in this SharedPreferences, including the email written by
        // saveEmailAccount, so the kept values must be written back after it.
        editor.clear()
        editor.apply()
        // The application id is written back and read again. A mismatch is only logged as an
        // error, and the reset still goes on.
        AppInfoStore.setApplicationId(context, oldApplicationId)
        val newApplicationId = AppInfoStore.getApplicationId(context)
        if (oldApplicationId != newApplicationId) {
            Logger2.tree.error(
                    Exception("SignInManager: has different application id { old=$oldApplicationId, new=$newApplicationId }")
            )
        }
        // Device id and version code are restored only after clear and apply, so the clear does
        // not erase them again.
        DeviceUtil.setDeviceId(context, oldDeviceId)
        applicationUtil.setVersionCode(oldVersionCode)
        context.startActivity(createEntranceIntent.createIntent(context))
    }

    /**
     * Braze sign-out is logged before user data is cleared. Preference keys outside
     * clearUserData's reach survive, and navigation happens only when navigateToEntrance is true.
     */
    override fun logout(context: Context, navigateToEntrance: Boolean) {
        Logger2.tree.info("AN-6096 : logout()")
        braze.logSignOut(context)
        clearUserData(context)
        if (navigateToEntrance) {
            context.startActivity(createEntranceIntent.createIntent(context))
        }
    }


    /**
     * Logs the type, then does all its work in trackSignIn.
     */
    override fun requestLogin(context: Context, user: UserProfile, signInType: SignInType) {
        Logger2.tree.tag("User").info("User: $signInType")
        trackSignIn(context, user, signInType)
    }

    /**
     * Reverses what trackSignIn sets. The crash reporting user info is reset, and the Firebase
     * user id and the app_id and device_id properties are set to null. Cached users, blocked
     * users, recommendations and temporary reviews are then emptied, and the notice popup flag is
     * reset both in memory and in storage.
     */
    private fun clearUserData(context: Context) {
        CrashlyticsHelper.setInitialUserInfo(context)
        FirebaseAnalytics.getInstance(context).run {
            setUserId(null)
            setUserProperty("app_id", null)
            setUserProperty("device_id", null)
        }
        userDataManager.clearUserPrefs()
        userDataManager.clearUserInfo()
        compareProductRepository.clear()
        userRepository.clearUsers()
        userRepository.clearBlockedUsers()
        syroRexRepository.clearTempSyroRex()
        syroRexRepository.clearTempEventSyroRex()
        noticePopupState.isNoticePopupShowing = false
        userRepository.clearNoticePopupFlag()
    }

    /**
     * Sets the same user id on Crashlytics, Braze and Firebase, then sends provider events chosen
     * by signInType. The session return and LOGIN events below are sent for every type.
     */
    private fun trackSignIn(context: Context, userProfile: UserProfile, signInType: SignInType) {
        val userId = userProfile.userId
        val age = userProfile.age
        val gender = userProfile.gender
        CrashlyticsHelper.updateUserId(userId, context)
        braze.identifyUser(context, userId)
        FirebaseAnalytics.getInstance(context).run {
            setUserId(userId)
            setUserProperty("app_id", AppInfoStore.getApplicationId(context))
            setUserProperty("device_id", DeviceUtil.getDeviceId(context))
        }
        // SIGN_UP logs a "register" event that also carries user_id. SIGN_IN and SIGN_IN_OLD_USER
        // send only birth and gender under different event names, and SIGN_IN_AUTO sends neither a
        // Braze nor an AppsFlyer event.
        when (signInType) {
            SignInType.SIGN_UP -> {
                braze.logSignUp(context)
                AppsFlyerLib.getInstance().logEvent(
                        context, "register", mapOf(
                    "user_birth" to age,
                    "gender" to gender,
                    "user_id" to userId
                )
                )
            }
            SignInType.SIGN_IN -> {
                braze.logSignIn(context)
                AppsFlyerLib.getInstance().logEvent(
                        context, "login", mapOf(
                    "user_birth" to age,
                    "gender" to gender
                )
                )

            }
            SignInType.SIGN_IN_AUTO -> Unit
            SignInType.SIGN_IN_OLD_USER -> {
                braze.logSignIn(context)
                AppsFlyerLib.getInstance().logEvent(
                        context, "login_old_user", mapOf(
                    "user_birth" to age,
                    "gender" to gender
                )
                )
            }
        }
        // 로그인, 회원가입 return
        val sessionId = SessionManager.from(context).getSessionId()
        // The same action value from signInType is used for both the session return event and the
        // LOGIN event's login_type.
        val logAction = signInType.getLogAction()
        val applicationId = AppInfoStore.getApplicationId(context)
        val versionName = configurationProvider.getVersionName()
        SessionManager.from(context).sendLoginReturnEvent(
                applicationId,
                sessionId,
                logAction,
                versionName,
                userId
        )

        // Also fires for SIGN_IN_AUTO, which skips the provider events above.
        EventTracker.logEnumEvent(
                context,
                AnalyticsLogger.EventName.LOGIN,
                bundleOf("login_type" to signInType.getLogAction())
        )
    }

    /**
     * A non-email type overwrites any stored email with "". A null email for EMAIL is also stored
     * as "".
     */
    private fun saveEmailAccount(registerType: RegisterType, email: String?) {
        if (RegisterType.EMAIL == registerType) {
            userDataManager.saveEmail(sharedPreferences, email.orEmpty())
        } else {
            userDataManager.saveEmail(sharedPreferences, "")
        }
    }
    private fun saveRegisterType(registerType: RegisterType){
        userRepository.saveRegisterType(registerType)
    }

    /**
     * Nothing happens if the dialog is declined. If confirmed, EMAIL opens the email login screen
     * with a true flag, and any other type is handed to the callback's onFailure.
     */
    private fun showRegisterTypeDialog(context: Context, message: String, registerType: RegisterType) {
        context.showTextConfirmDialog(message) { confirmed ->
            if (confirmed) {
                if (registerType == RegisterType.EMAIL) {
                    context.startActivity(createLoginEmailIntent.createIntent(context, true))
                } else {
                    getView()?.onFailure(registerType)
                }
            }
        }
    }

    /**
     * The intent is built before any dialog. EMAIL requires a non-null message and a confirmation
     * before starting it, and other types start it at once.
     */
    private fun launchSignUpIntent(context: Context, request: SignInResult.Request, message: String?) {
        val intent = createSignUpIntent.createIntent(
                context,
                request.registerType,
                request.email,
                request.thirdPartyUserId
        )
        if (request.registerType == RegisterType.EMAIL) {
            val text = checkNotNull(message)
            context.showTextConfirmDialog(text) { confirmed ->
                if (confirmed) {
                    context.startActivity(intent)
                }
            }
        } else {
            context.startActivity(intent)
        }
    }

    private fun showMessage(context: Context, message: String) {
        context.showTextDialog(message)
    }

    /**
     * Throws if result.registerType or result.user is null. The saved email follows
     * request.registerType, while the saved register type comes from the result. An old user is
     * stored and sent to the modify screen without touching the callback. Anyone else is passed to
     * the callback with the request's email.
     */
    private fun completeSignIn(context: Context, result: SignInResult, request: SignInResult.Request) {
        saveEmailAccount(request.registerType, request.email)
        saveRegisterType(checkNotNull(result.registerType))
        val signInUser = result.user!!
        if (result.isOldUser) {
            userRepository.saveUserAndRefresh(signInUser.toSignInInfo().copy(email = request.email))
            context.startActivity(createOldUserModifyIntent.createIntent(context, signInUser))
        } else {
            getView()?.onSuccess(signInUser.toSignInInfo().copy(email = request.email))
        }
    }

    /**
     * Returns the current callback, which may be null.
     */
    fun getView(): ResultCallback? {
        return view
    }
}
