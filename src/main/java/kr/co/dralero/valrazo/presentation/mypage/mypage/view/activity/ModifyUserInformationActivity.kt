/*
 * Hosts the Compose profile-editing screen and turns MyPageViewModel output into toasts, dialogs
 * and popups. onCreate first starts three coroutine collectors and three LiveData observers, then
 * composes ModifyUserInfoRoute, whose callbacks open the password, birth-year and personal-colour
 * popups or finish the activity. A profile save takes one of two paths. A result event opens a
 * yes/no confirmation, and a profile-request flow event opens the additional-info popup; both can
 * lead to submitProfileUpdate. The two agreement popups share the alertDialog field, so opening
 * one dismisses whichever is currently tracked.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import base.LoadingViewModel
import databinding.ModifyUserInformationBinding
import app.navigation.ChatIntentFactory
import app.res.StringRes
import app.user.RequestMyInfoEntity
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.domain.user.usecase.GetUserNameUseCase
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.mypage.mypage.ChangePasswordPopup
import kr.co.dralero.valrazo.presentation.mypage.mypage.ModifyUserInfoRoute
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.MyPageViewModel.PasswordChangeResult
import kr.co.dralero.valrazo.presentation.mypage.mypage.PersonalColorGuide
import kr.co.dralero.valrazo.presentation.review.BirthYearPopup
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.showToast

class ModifyUserInformationActivity : ModifyUserInformationBaseActivity() {
    @Inject
    lateinit var userUseCase: GetUserNameUseCase
    @Inject
    lateinit var userRepository: UserRepositoryImpl

    override val toolbar: Toolbar?
        get() = null

    override var pageTitle: String? = "my_profile_edit"

    private val viewModel: MyPageViewModel by viewModels()

    /**
     * Created on first use and then reused, so the same fragment instance is shown every time.
     */
    private val personalColorGuide by lazy { PersonalColorGuide.create() }
    /**
     * Built lazily on the first password-change tap; its callback forwards the entered old and new
     * passwords to changePassword, whose outcome returns through passwordResultFlowView.
     */
    private val passwordPopup by lazy {
        ChangePasswordPopup(
            activity = this,
            onChangePassword = { old, new -> changePassword(old, new) }
        )
    }
    /**
     * Holds the popup most recently opened by showPersonalizationAgreementPopup or
     * showAdditionalInfoPopup, so the next one can dismiss it first.
     */
    private var alertDialog: AlertDialog? = null

    private fun showPersonalColorGuide() {
        // Showing a DialogFragment that is already added throws, so repeated taps while the guide
        // is open do nothing.
        if (!personalColorGuide.isAdded) {
            personalColorGuide.show(supportFragmentManager, null)
        }
    }

    private fun collectFlows() {
        // Each collector runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            viewModel.passwordResultFlowView.collect { result ->
                when (result) {
                    PasswordChangeResult.Success -> {
                        // Only closes the popup if it is visible. The success toast is shown in
                        // either case.
                        if (passwordPopup.isShowing) passwordPopup.dismiss()
                        showToast(resId = StringRes.complete_modify)
                    }
                    PasswordChangeResult.InvalidCurrentPasswordError -> {
                        showToast(resId = StringRes.invalid_current_password)
                    }
                    PasswordChangeResult.Error -> {
                        showDataReceiveFailAlert()
                    }
                }
            }
        }

        lifecycleScope.launch {
            viewModel.profileRequestFlowView.collect { event ->
                showAdditionalInfoPopup(event)
            }
        }

        lifecycleScope.launch {
            viewModel.skipFlowView.collect {
                showPersonalizationAgreementPopup()
            }
        }
    }

    private fun showSaveMemberDialog(request: RequestMyInfoEntity) {
        AlertDialogBuilder(this)
            .setMessage(StringRes.save_member)
            .setPositiveButton("예") { dialog, _, _ ->
                dialog.dismiss()
                // The profile update is sent only after the user confirms; choosing "아니요" closes
                // the dialog and submits nothing.
                viewModel.submitProfileUpdate(request)
            }
            .setNegativeButton("아니요") { dialog, _, _ ->
                dialog.dismiss()
            }
            .show()
    }

    private fun showPersonalizationAgreementPopup() {
        // Skips the popup if the activity is already finishing, since its window may be gone.
        if (isFinishing) {
            return
        }
        // Closes any earlier agreement popup before this one replaces it in alertDialog.
        alertDialog?.dismiss()
        logEnumEvent(
            EventName.UI_SHOW,
            bundle = bundleOf(
                "ui_name" to "personalization_agreement_popup",
                "event_name_hint" to "personalization_agreement"
            )
        )
        alertDialog = AlertDialogBuilder(this)
            .setTitle(StringRes.target_service_info_agreed_title)
            .setMessage(StringRes.target_service_info_agreed_description)
            .setNegativeButton(StringRes.dialog_negative) { dialog, _, _ ->
                dialog.dismiss()
                // Both buttons call skipPushSubscriptionSetting. Declining then calls
                // notifyModifyComplete, while accepting calls agreeEventBenefit instead.
                viewModel.skipPushSubscriptionSetting()
                viewModel.notifyModifyComplete()
            }
            .setPositiveButton(StringRes.dialog_positive) { dialog, _, _ ->
                dialog.dismiss()
                logEnumEvent(
                    EventName.UI_CLICK,
                    bundle = bundleOf("ui_name" to "personalization_agreement_popup")
                )
                viewModel.skipPushSubscriptionSetting()
                viewModel.agreeEventBenefit()
            }
            .create()
        alertDialog?.show()
    }

    private fun showAdditionalInfoPopup(request: RequestMyInfoEntity) {
        if (isFinishing) {
            return
        }
        // Same replacement rule as the personalization popup: the previous tracked dialog is
        // dismissed before the new one is assigned.
        alertDialog?.dismiss()
        logEnumEvent(
            EventName.UI_SHOW,
            bundle = bundleOf(
                "ui_name" to "additional_info_popup",
                "event_name_hint" to "additional_info"
            )
        )
        alertDialog = AlertDialogBuilder(this)
            .setTitle(StringRes.my_info_target_service_agreed_title)
            .setMessage(StringRes.my_info_target_service_agreed_description)
            .setPositiveButton(StringRes.my_info_target_service_agreed_no) { dialog, _, _ ->
                logEnumEvent(
                    EventName.UI_CLICK,
                    bundle = bundleOf(
                        "ui_name" to "additional_info_submit_btn",
                        "event_name_hint" to "additional_info"
                    )
                )
                // The button labelled with the "_no" string only logs the click and closes the
                // dialog; the request is not submitted from here.
                dialog.dismiss()
            }
            .setNegativeButton(StringRes.my_info_target_service_agreed_yes) { dialog, _, _ ->
                dialog.dismiss()
                // The "_yes" button marks the target service as skipped before submitting the same
                // request that triggered the popup.
                viewModel.skipTargetService()
                viewModel.submitProfileUpdate(request)
            }
            .create()
        alertDialog?.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both kinds of observation are set up on every creation, before setContent builds the
        // Compose tree.
        collectFlows()
        observeViewModel()

        setContent {
            ModifyUserInfoRoute(
                viewModel = viewModel,
                onChangePassword = { callPasswordPopup() },
                showBirthYearPopup = { year, callback -> callBirthYearPopup(year, callback) },
                onBackClick = { finish() },
                showPersonalColorHelp = { showPersonalColorGuide() },
            )
        }
    }

    private fun callBirthYearPopup(birthYear: Int?, updateBirthYear: (year: Int) -> Unit) {
        // A missing birth year becomes an empty default string for the popup. For example, 1990
        // becomes "1990" and null becomes "".
        val defaultYear = birthYear?.toString() ?: ""
        BirthYearPopup(this, defaultYear).apply {
            setOnYearSelectedListener { popup, selectedYear ->
                updateBirthYear(selectedYear)
                // The chosen year goes to the screen's callback before the popup closes, so the UI
                // state updates first.
                popup.dismiss()
            }
            // A freshly inflated root view that is not attached to the screen serves as the anchor
            // passed to showAt.
            val rootView = ModifyUserInformationBinding.inflate(layoutInflater, null, false).root
            showAt(rootView)
        }
    }

    private fun callPasswordPopup() {
        passwordPopup.showCentered()
    }

    private fun changePassword(currentPassword: String, newPassword: String) {
        viewModel.changePassword(currentPassword = currentPassword, newPassword = newPassword)
    }

    private fun observeViewModel() {
        // Only a consumed NoErrorInfo error shows the failure dialog. Any other error type falls
        // through with no visible effect.
        viewModel.error.observe(this) { event ->
            when (event.consume()) {
                is LoadingViewModel.NoErrorInfo -> {
                    showDataReceiveFailDialog()
                }
            }
        }
        // consume() can return null, and then nothing is shown. The same rule applies to the
        // save-dialog events below.
        viewModel.messageEventsView.observe(this) { event ->
            event.consume()?.let {
                showToast(it)
            }
        }
        viewModel.resultEventsView.observe(this) { event ->
            event.consume()?.let {
                showSaveMemberDialog(it)
            }
        }
    }

    /**
     * Builds an explicit intent for this activity with no extras, so the screen always loads its
     * data from the view model.
     */
    class IntentFactory @Inject constructor() : ChatIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, ModifyUserInformationActivity::class.java)
        }
    }

    companion object
}
