/*
 * Shows the confirmation screen after a reset email has been sent. It has a close button, a help
 * button that opens the injected CartIntentFactory intent and a retry button that logs a click and
 * starts the AgreementIntentFactory intent. The nested factory supplies this screen to anything
 * calling MyPageNavigator.openMyPage, with the same clear-top and single-top flags the reset
 * screen uses.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.databinding.ActivitySendResetPasswordEmailBinding
import app.navigation.AgreementIntentFactory
import app.navigation.CartIntentFactory
import app.navigation.MyPageNavigator
import app.res.ColorRes
import app.res.StringRes
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger

@AndroidEntryPoint
class SendResetPasswordEmailActivity : Hilt_SendResetPasswordEmailActivity() {

    @Inject lateinit var createSignInFaqIntent: CartIntentFactory
    /**
     * Its intent is what the retry button starts.
     */
    @Inject lateinit var createResetPasswordIntent: AgreementIntentFactory

    private val binding by lazy {
        ActivitySendResetPasswordEmailBinding.inflate(layoutInflater)
    }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageTitle = "password_reset_mail_send_complete"

        setContentView(binding.root)

        binding.toolbar.run {
            addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
            addTextButtonCallback(
                StringRes.help,
                ContextCompat.getColor(this@SendResetPasswordEmailActivity, ColorRes.gray4),
                14f
            ) {
                startActivity(createSignInFaqIntent.createIntent(this@SendResetPasswordEmailActivity))
            }
        }

        binding.retryButton.setOnClickListener {
            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "retry_btn")
            )
            // This screen is not finished here, so it stays beneath the new one unless that
            // intent's flags clear it from the task.
            startActivity(
                createResetPasswordIntent.createIntent(this)
            )
        }
    }

    class SendResetPasswordEmailIntentFactory @Inject constructor() : MyPageNavigator {
        override fun openMyPage(context: Context): Intent {
            return Intent(context, SendResetPasswordEmailActivity::class.java).apply {
                // Reopening the screen while it is already in the task reuses that instance and
                // clears whatever sits above it.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
        }
    }
}
