package kr.co.dralero.valrazo.presentation.authentication

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Runs the identity verification page (AuthenticationWebActivity) for a screen and hands its
 * result to [bridge]. Add it as a lifecycle observer of the screen (it registers for the result in
 * onCreate), then call [requestAuthentication].
 *
 * Result codes of the page: 100 verified (with EXTRA_USER_PHONE_NUMBER and
 * EXTRA_USER_IDENTITY_VERIFICATION_REQUEST), 101 failed, 102 quit by the user.
 */
class AuthView(
    private val registry: ActivityResultRegistry,
    private val bridge: AuthBaseBridge,
) : DefaultLifecycleObserver {

    /** For a screen that only needs to know that the verification succeeded. */
    constructor(registry: ActivityResultRegistry, onAuthenticated: () -> Unit) : this(
        registry,
        object : AuthBaseBridge {
            override fun onAuthenticated(token: String?, phone: String?, birth: Int?) = onAuthenticated()

            override fun onAuthFailed(code: String?) {}

            override fun onAuthCancelled() {}
        },
    )

    private var launcher: ActivityResultLauncher<Intent>? = null
    private var context: Context? = null

    override fun onCreate(owner: LifecycleOwner) {
        context = (owner as? Fragment)?.requireContext() ?: owner as? Context
        launcher = registry.register(KEY, owner, ActivityResultContracts.StartActivityForResult(), ::onActivityResult)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        launcher?.unregister()
        launcher = null
        context = null
    }

    /** Opens the verification page; does nothing before onCreate or after onDestroy. */
    fun requestAuthentication() {
        val context = context ?: return
        launcher?.launch(AuthenticationWebActivity.IntentFactory().createIntent(context))
    }

    /**
     * A page script asked for verification (AuthBridge.openAuth); callbackId names the script's
     * callback. The verification result comes back to [bridge] as for [requestAuthentication].
     */
    fun onResult(callbackId: String?) {
        requestAuthentication()
    }

    private fun onActivityResult(result: ActivityResult) {
        val data = result.data
        when (result.resultCode) {
            RESULT_VERIFIED -> bridge.onAuthenticated(
                token = null,
                phone = data?.getStringExtra(EXTRA_PHONE),
                birth = data?.takeIf { it.hasExtra(EXTRA_REQUEST) }?.getIntExtra(EXTRA_REQUEST, 0),
            )
            RESULT_QUIT -> bridge.onAuthCancelled()
            else -> bridge.onAuthFailed(result.resultCode.toString())
        }
    }

    companion object {
        private const val KEY = "identity_verification"
        private const val RESULT_VERIFIED = 100
        private const val RESULT_QUIT = 102
        private const val EXTRA_PHONE = "EXTRA_USER_PHONE_NUMBER"
        private const val EXTRA_REQUEST = "EXTRA_USER_IDENTITY_VERIFICATION_REQUEST"
    }
}
