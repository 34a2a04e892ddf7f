package kr.co.dralero.valrazo.presentation.home.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import app.callback.AuthManager
import app.callback.ResultCallback
import app.navigation.CartIntentFactory
import app.navigation.IngredientIntentFactory
import app.navigation.LoginEmailIntentFactory
import app.navigation.MyPageIntentFactory
import app.signin.SignInType
import app.user2.UserProfile
import auth.RegisterType
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.home.viewmodel.RegisterTypeViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.SignInViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.LoginResult
import kr.co.dralero.valrazo.presentation.util.SocialLoginLauncher
import navigation.EntranceIntentFactory

/**
 * The entrance (sign-in choice) screen: [EntranceScreen] with the Kakao, Naver, Google and
 * Facebook buttons, email sign-in and email sign-up. A social login runs the provider's SDK and
 * then the app's sign-in with the email it returned, as the email login screen does.
 */
@AndroidEntryPoint
class EntranceActivity : EntranceActivityBase() {

    @Inject
    lateinit var loginEmailIntentFactory: LoginEmailIntentFactory

    @Inject
    lateinit var cartIntentFactory: CartIntentFactory

    @Inject
    lateinit var ingredientIntentFactory: IngredientIntentFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var authManager: AuthManager

    private val registerTypeViewModel: RegisterTypeViewModel by viewModels()

    private val signInViewModel: SignInViewModel by viewModels()

    private lateinit var thirdPartyManager: SocialLoginLauncher

    override val toolbar: Toolbar? = null

    override var pageTitle: String? = SCREEN_NAME

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before any login result can arrive, because both callbacks below use it.
        thirdPartyManager = SocialLoginLauncher(this)
        authManager.setCallback(SignInCallback(this))

        setContent {
            EntranceScreen(
                viewModel = registerTypeViewModel,
                signInViewModel = signInViewModel,
            )
        }
        collectEvents()
    }

    private fun collectEvents() {
        lifecycleScope.launch {
            registerTypeViewModel.events.collect { event ->
                // Each button of EntranceScreen sends its own intent: Apple is the Naver button,
                // Refresh the Google button and Start the Facebook button.
                when (event) {
                    RegisterTypeViewModel.Event.Kakao -> socialLogin(RegisterType.KAKAO)
                    RegisterTypeViewModel.Event.Apple -> socialLogin(RegisterType.NAVER)
                    RegisterTypeViewModel.Event.Refresh -> socialLogin(RegisterType.GOOGLE)
                    RegisterTypeViewModel.Event.Start -> socialLogin(RegisterType.FACEBOOK)
                    RegisterTypeViewModel.Event.Naver ->
                        startActivity(loginEmailIntentFactory.createIntent(this@EntranceActivity))
                    RegisterTypeViewModel.Event.Email ->
                        startActivity(
                            ingredientIntentFactory.createIntent(this@EntranceActivity, RegisterType.EMAIL, null, null)
                        )
                    RegisterTypeViewModel.Event.Select ->
                        startActivity(cartIntentFactory.createIntent(this@EntranceActivity))
                }
            }
        }
    }

    private fun socialLogin(registerType: RegisterType) {
        thirdPartyManager.login(registerType, this, ThirdPartyLoginCallback(this))
    }

    /**
     * Signs in to the app with the account the provider returned. On a failed account check the
     * provider's session is dropped again.
     */
    fun signIn(registerType: RegisterType, email: String, thirdPartyUserId: String?) {
        signInViewModel.login(email, thirdPartyUserId, null, registerType)
            .observe(this) { result ->
                authManager.checkAccount(this, result) {
                    thirdPartyManager.logout(registerType)
                }
            }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Facebook and Google return their login through here.
        thirdPartyManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The app's sign-in result: a checked account is saved and logged in, and any link held back
     * until sign-in is opened; an account of another register type goes to that provider's login.
     */
    private class SignInCallback(private val activity: EntranceActivity) : ResultCallback {
        override fun onSuccess(user: UserProfile) {
            activity.signInViewModel.saveUser(user).observe(activity) { saved ->
                saved?.let {
                    activity.authManager.requestLogin(activity, it, SignInType.SIGN_IN)
                    activity.internalLinkManager.flushPendingIntent(activity)
                }
            }
        }

        override fun onFailure(registerType: RegisterType) {
            activity.socialLogin(registerType)
        }
    }

    /**
     * Sends the provider's login result back into this screen's sign-in.
     */
    private class ThirdPartyLoginCallback(private val activity: EntranceActivity) :
        SocialLoginLauncher.LoginCallback {
        override fun onSuccess(registerType: RegisterType, email: String, thirdPartyUserId: String?) {
            activity.signIn(registerType, email, thirdPartyUserId)
        }

        override fun onFailure(failure: LoginResult) {
            MessageDialog.showMessage(activity, failure.message)
        }

        /**
         * Started for a result so that the reply comes back through onActivityResult.
         */
        override fun onStartActivity(intent: Intent, requestCode: Int) {
            activity.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Both entrance factory interfaces (navigation.EntranceIntentFactory and the one the screens'
     * injectors name entranceIntentFactory, app.navigation.MyPageIntentFactory) open this screen.
     */
    class EntranceActivityIntentFactory @Inject constructor() : EntranceIntentFactory, MyPageIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, EntranceActivity::class.java)
        }
    }

    companion object {
        private const val SCREEN_NAME = "entrance"
    }
}
