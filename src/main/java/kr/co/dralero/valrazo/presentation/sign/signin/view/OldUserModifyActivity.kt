/*
 * Hosts a multi-step flow for a SignInUser delivered in the intent. Loading a user binds it to the
 * view model, clears the fragment back stack and shows the first step fragment. Back pops fragment
 * steps before closing the screen, and each case logs a different event. Hosted fragments report
 * through injectFragment, which shows a close icon on step one and a back icon on later steps.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commit
import app.databinding.OldUserModifyBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.data.signin.model.SignInUser
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel
import kr.co.dralero.valrazo.presentation.util.showResourceAlert
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import app.navigation.CartIntentFactory
import app.navigation.SignInUserIntentFactory
import app.res.ColorRes
import app.res.StringRes
import app.res.ViewIds

class OldUserModifyActivity : Hilt_OldUserModifyActivity(), FragmentInjector {
    private val viewModel: OldUserSignInViewModel by viewModels()
    private val binding by lazy { OldUserModifyBinding.inflate(layoutInflater) }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    @Inject
    lateinit var createSignInFaqIntent: CartIntentFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.toolbar.apply {
            needsBackPressedLog = false
            addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
            addTextButtonCallback(
                StringRes.help,
                ContextCompat.getColor(this@OldUserModifyActivity, ColorRes.gray4),
                14f
            ) {
                startActivity(createSignInFaqIntent.createIntent(this@OldUserModifyActivity))
            }
        }

        // After recreation the view model may still hold the form, and reloading would reset the
        // user to step one.
        if (savedInstanceState == null || !viewModel.hasOldUserForm()) {
            loadSignInUser(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loadSignInUser(intent)
    }

    fun loadSignInUser(intent: Intent?) {
        val signInUser = intent?.getParcelableExtra<SignInUser>(
            EXTRA_SIGN_IN_USER
        )
        // With no user extra, an alert is shown and nothing is bound or replaced.
        signInUser ?: run {
            showResourceAlert(StringRes.old_user_none_user)
            return
        }
        viewModel.bindSignInUser(signInUser)
        // A null name with the inclusive flag pops every entry, so a newly loaded user always
        // starts from step one.
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.commit {
            replace(ViewIds.container, OldUserModifyStepOneFragment.newInstance())
        }
    }

    override fun onBackPressed() {
        val supportFragmentManager = supportFragmentManager
        val backStackEntryCount = supportFragmentManager.backStackEntryCount
        // Back pops one step while any remain and logs it as a back event; with an empty stack it
        // is logged as a close click and the activity handles it normally.
        return if (backStackEntryCount > 0) {
            logEnumEvent(
                AnalyticsLogger.EventName.SCREEN_BACK,
                bundleOf("ui_name" to "back_btn")
            )
            supportFragmentManager.popBackStack()
        } else {
            logEnumEvent(
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "close_btn")
            )
            super.onBackPressed()
        }
    }

    override fun injectFragment(fragment: Fragment) {
        if (fragment is OldUserModifyStepOneFragment) {
            // Matches the toolbar icon to what back will do: close on the first step, back on
            // later ones.
            binding.toolbar.setBackButtonImageResource(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
        } else {
            binding.toolbar.setBackButtonImageResource(CustomToolbarWrapper.BackButtonType.BACK_BUTTON)
        }
    }

    class SignInIntentFactory @Inject constructor() : SignInUserIntentFactory {
        override fun createIntent(context: Context, signInUser: SignInUser): Intent {
            // REORDER_TO_FRONT reuses an existing instance, which then reloads the user from the
            // new intent.
            return Intent(context, OldUserModifyActivity::class.java).apply {
                putExtra(EXTRA_SIGN_IN_USER, signInUser)
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
    }

    companion object {
        const val EXTRA_SIGN_IN_USER = "signInUser"
    }
}
