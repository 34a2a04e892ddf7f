/*
 * Second step of an existing-user modify flow, sharing the activity-scoped OldUserSignInViewModel
 * with its host. The host must implement FragmentInjector and injects this fragment's dependencies
 * once the view is inflated. The view binds to the view model: a radio group and four check boxes
 * write the user's answers into it, and each change calls updateCanLogin. The next button logs a
 * click and, when the form is valid, observes signInOldUser; a true result flushes the pending
 * link and tags Crashlytics, while false or a failure shows a dialog.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import app.callback.AuthManager
import com.google.firebase.crashlytics.FirebaseCrashlytics
import result2.Result
import result2.onFailure
import result2.onSuccess
import databinding.OldUserModifyStepTwoBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel
import kr.co.dralero.valrazo.presentation.sign.signup.view.UserPropertyCheckBox
import kr.co.dralero.valrazo.presentation.util.showTextAlert
import kr.co.dralero.valrazo.presentation.util.showTextDialog
import app.res.StringRes

class OldUserModifyStepTwoFragment : Hilt_OldUserModifyStepTwoFragment() {

    companion object {
        fun newInstance(): OldUserModifyStepTwoFragment {
            return OldUserModifyStepTwoFragment()
        }
    }

    override val screenName: String
        get() = "old_user_modify_skin"

    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    private lateinit var binding: OldUserModifyStepTwoBinding
    private var fragmentInjector: FragmentInjector? = null

    private val viewModel: OldUserSignInViewModel by activityViewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast with IllegalArgumentException when the host activity does not implement
        // FragmentInjector, since injection below depends on it.
        require(context is FragmentInjector) { "$context must implement OnOldUserModifyViewListener" }

        fragmentInjector = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = OldUserModifyStepTwoBinding.inflate(inflater, container, false)
        // The @Inject fields are filled by the host here, so they must not be read before
        // onCreateView runs.
        fragmentInjector?.injectFragment(this)

        return binding.root
    }


    override fun onDetach() {
        super.onDetach()
        // Drops the host reference so a detached fragment no longer holds the activity.
        fragmentInjector = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel()

        // Runs after binding so the alert appears over an already bound screen.
        if (!viewModel.isSecondStepValid()) {
            activity?.showTextAlert(getText(StringRes.old_user_none_user))
        }
    }

    private fun bindViewModel() {
        val mBinding = binding
        mBinding.viewModel = viewModel
        mBinding.lifecycleOwner = viewLifecycleOwner
        mBinding.nextClickListener = View.OnClickListener {
            requireContext().logEnumEvent(
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("event_name_hint" to "login_begin", "ui_name" to "next_btn")
            )
            // Each valid click calls signInOldUser again and adds an observer, tied to the view
            // lifecycle, for the LiveData it returns.
            if (viewModel.isFormValid()) observeModifyResult()
        }

        val content = mBinding.content
        content.apply {
            val vm = viewModel
            radioGroup.clearCheck()
            // The saved skin type is matched against the radio button labels; when nothing
            // matches, 0 is used.
            checkedId = when (vm.oldUserFormPhone) {
                editName.text -> editName.id
                editPhone.text -> editPhone.id
                editEmail.text -> editEmail.id
                editBirth.text -> editBirth.id
                else -> 0
            }
            setRadioListener { group, checkedId ->
                vm.setOldUserFormName(group.findViewById<RadioButton>(checkedId)?.text?.toString())
                // Recomputed after each answer so the next button state follows the form.
                vm.updateCanLogin()
            }
        }

        content.also {
            val vm = viewModel

            it.setAllAgreeListener { _ ->
                // Only the first box ("none") stays checked; the others are cleared
                binding.content.apply {
                    // Index 0 is the none box; a box is only written when its state differs from
                    // the target.
                    listOf<UserPropertyCheckBox>(none, checkAgree, checkMarketing, checkAdult).asSequence().withIndex().forEach { (index, v) ->
                        when {
                            index == 0 && !v.isChecked -> v.isChecked = true
                            index != 0 && v.isChecked -> v.isChecked = false
                        }
                    }

                }
                vm.updateCanLogin()
            }

            it.setAgreeListener {
                // Re-evaluates the none box after any single box changes, then refreshes the login
                // state.
                applyCheckStates()
                vm.updateCanLogin()
            }
            it.setMarketingListener {
                applyCheckStates()
                vm.updateCanLogin()
            }

            it.setAdultListener {
                applyCheckStates()
                vm.updateCanLogin()
            }
        }
    }

    private fun handleModifyResult(result: Result<Boolean>) {
        // A successful call with false is treated the same as a failed call.
        result.onSuccess { success ->
            if (success) onModifySuccess() else onModifyFail()
        }.onFailure {
            onModifyFail()
        }
    }

    fun observeModifyResult() {
        // Results are delivered only while the view lifecycle is active.
        viewModel.signInOldUser().observe(
            viewLifecycleOwner,
            {
                handleModifyResult(it)
            }
        )
    }

    private fun setOldUserCrashlyticsKey() {
        val crashlytics = FirebaseCrashlytics.getInstance()
        // Set only on the success path, so crash reports mark sessions that finished this flow.
        crashlytics.setCustomKey("old_user", "old")
    }

    // Unset answers default to false, then the "none" box mirrors the view model
    fun applyCheckStates() {
        viewModel.apply {
            // As written, a null marketing answer sets agreed to false, a null agreed answer sets
            // marketing to false, and a null flag sets adult to false.
            oldUserFormMarketing ?: setOldUserFormAgreed(false)
            oldUserFormAgreed ?: setOldUserFormMarketing(false)
            oldUserFormFlag ?: setOldUserFormAdult(false)
        }

        val mBinding = binding

        mBinding.content.apply {
            // Checked only when all three values are exactly false; for example marketing false,
            // agreed false and flag null leaves none unchecked.
            none.isChecked = viewModel.oldUserFormMarketing == false &&
                    viewModel.oldUserFormAgreed == false && viewModel.oldUserFormFlag == false
        }
    }

    private fun onModifySuccess() {
        // Called after a successful modify, followed by the Crashlytics key.
        internalLinkManager.flushPendingIntent(requireContext())
        setOldUserCrashlyticsKey()
    }

    private fun onModifyFail() {
        // Uses context? so nothing is shown if the fragment is no longer attached.
        context?.showTextDialog(getString(StringRes.old_user_modify_fail))
    }
}
