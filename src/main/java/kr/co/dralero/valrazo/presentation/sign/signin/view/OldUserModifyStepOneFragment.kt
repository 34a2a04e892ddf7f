/*
 * Collects the first step of an old user's profile edit: a nickname field with a tappable
 * random-nickname icon, a birth dropdown and a marketing checkbox, all bound to a view model
 * shared with the host activity. The host must implement FragmentInjector; this is checked in
 * onAttach, and the host is called once the layout is inflated. Picking a birth option checks
 * whether the code is valid, which shows or hides the checkbox and resets the stored answer. The
 * next button and leaving a filled nickname field both ask the view model for an availability
 * check. Only the button moves on, replacing this fragment with step two.
 */
package kr.co.dralero.valrazo.presentation.sign.signin.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.databinding.SignInBinding
import app.databinding.TextInputBinding
import app.res.DrawableRes
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds
import auth.BabyAge
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import result2.onFailure
import result2.onSuccess
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.sign.signin.view.component.Dropdown
import kr.co.dralero.valrazo.presentation.sign.signin.view_model.OldUserSignInViewModel
import kr.co.dralero.valrazo.presentation.util.PasswordInputFilter
import kr.co.dralero.valrazo.presentation.util.clearFocusAndHideKeyboard
import kr.co.dralero.valrazo.presentation.util.scrollToView

@AndroidEntryPoint
class OldUserModifyStepOneFragment : Hilt_OldUserModifyStepOneFragment() {
    override var screenName: String = "old_user_modify"
    private lateinit var binding: SignInBinding

    private val viewModel: OldUserSignInViewModel by activityViewModels()
    private var listener: FragmentInjector? = null
    /**
     * Holds the chosen birth option's position in viewModel.items, or -1 when nothing is chosen.
     * It is kept here so the dropdown can reopen at the last choice.
     */
    private var currentSelectedIndex = -1


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host that does not implement the interface fails at attach time. The reference is
        // cleared in onDetach so the activity is not kept after detaching.
        listener = context as? FragmentInjector
            ?: throw IllegalArgumentException("$context must implement OnOldUserModifyViewListener")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val layoutRes = LayoutIds.fragment_old_user_modify_step_one
        binding = DataBindingUtil.inflate(layoutInflater, layoutRes, container, false)
        listener?.injectFragment(this)

        return binding.root
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()

        // Runs on every emission, including an empty message that clears the error. Each time it
        // refreshes the next button and scrolls the nickname field into view.
        viewModel.errorMessageLive.observe(viewLifecycleOwner) { message ->
            binding.header.nicknameInput.inputLayout.apply {
                viewModel.updateNextButtonEnabled()
                isErrorEnabled = !message.isNullOrEmpty()
                error = message
                scrollToView(this)
            }
        }
    }

    private fun setupViews() {
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        binding.clickListener = View.OnClickListener {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "next_btn")
            )
            // Step two opens only if the form is valid and the check then reports the value as
            // available.
            if (viewModel.isFormValid()) {
                observeNextResult { replaceWithStepTwo() }
            }
        }

        binding.header.nicknameInput.apply {
            setupFocusListener(this, StringRes.nickname_hint)
            context?.let {
                setIcon(ContextCompat.getDrawable(it, DrawableRes.random_nickname))
                setRightDrawableClickListener(this) {
                    observeNicknameResult()
                }
            }

            // Assigning filters replaces the whole array, so PasswordInputFilter is the only
            // filter on this field.
            editText.filters =
                listOf(PasswordInputFilter()).toTypedArray()
        }

        binding.header.birthDropdown.apply {
            title = getString(StringRes.birth)
            hint = getString(StringRes.birth_hint)

            // Restores an earlier choice by looking up the stored code's string form among the
            // items. For example, code 5 with items ["4","5","6"] gives index 1. A code of 0, or
            // one not in the list, leaves -1 and shows no selection.
            currentSelectedIndex = -1
            if (viewModel.oldUserFormCode > 0) {
                currentSelectedIndex = viewModel.items.indexOf(viewModel.oldUserFormCode.toString())
                if (currentSelectedIndex >= 0) {
                    setSelectedOption(currentSelectedIndex, viewModel.items[currentSelectedIndex])
                }
            }
            setOnClickListener {
                showBirthPicker(this, currentSelectedIndex)
            }
        }

        // The checkbox appears only when the stored code is valid. Its checked state comes back
        // from whether the stored type is ANSWER_YES.
        val isValid = viewModel.isOldUserCodeValid()
        if (isValid) {
            binding.header.setChecked(viewModel.oldUserFormType == BabyAge.ANSWER_YES)
        }
        binding.header.setMarketingVisible(isValid)
        binding.header.setOnCheckClickListener {
            if (it !is CheckBox) {
                // 체크박스 클릭으로 넘어온게 아닐경우에 상태변경
                binding.header.setChecked(!binding.header.isChecked)
            }

            // Whatever was clicked, the stored type follows the checkbox's final state: checked
            // gives ANSWER_YES and unchecked gives ANSWER_NO.
            viewModel.apply {
                setOldUserFormType(when {
                    binding.header.isChecked -> BabyAge.ANSWER_YES
                    else -> BabyAge.ANSWER_NO
                })
                updateNextButtonEnabled()
            }
        }
    }

    fun observeNicknameResult() {
        viewModel.loadSignInUser().observe(viewLifecycleOwner) { result ->
            result.onSuccess {
                // checkNotNull throws if a success carries null. A failure does nothing here.
                applyNickname(checkNotNull(it).nickname)
            }.onFailure {
            }
        }
    }

    fun observeNextResult(block: (() -> Unit)? = null) {
        viewModel.checkOldUserEmail().observe(viewLifecycleOwner) { result ->
            result?.onSuccess {
                // The focus-loss caller passes no block, so for that caller the result never
                // triggers navigation.
                if (checkNotNull(it).available) {
                    block?.invoke()
                }
            }?.onFailure {
            }
        }
    }

    fun setupFocusListener(textInput: TextInputBinding, hint: Int) {
        textInput.editText.setOnFocusChangeListener { v, hasFocus ->
            v.post {
                // The hint shows only while the field has focus. The update is posted, so it runs
                // after the focus change has been handled.
                val hintMessage = if (hasFocus) context?.getText(hint) else null
                textInput.setHint(hintMessage)
            }

            // The check on leaving the field runs only for the nickname input, only when it holds
            // non-blank text, and only when no error is showing.
            if (textInput == binding.header.nicknameInput && !hasFocus) {
                if (textInput.editText.text?.isNotBlank() == true && viewModel.errorMessageLive.value.isNullOrEmpty()) {
                    observeNextResult()
                }
            }
        }
    }

    fun applyNickname(nickname: String) {
        binding.header.nicknameInput.apply {
            editText.apply {
                // Focus is taken before the text is set. The cursor move is posted, so it lands at
                // the end of the new text.
                if (!isFocused) {
                    requestFocus()
                }
                setText(nickname)
                post { setSelection(length()) }
            }
        }
    }

    // 오른쪽 아이콘 영역의 터치만 처리
    fun setRightDrawableClickListener(
        textInput: TextInputBinding,
        onClickListener: (TextInputEditText) -> Unit
    ) {
        textInput.editText.setOnTouchListener { view, motionEvent ->
            if (view is TextInputEditText) {
                // The hit area starts at the right padding, which holds the icon, and runs to the
                // right edge. For example, with width 300 and totalPaddingRight 48, any x of 252
                // or more counts. Touches there are consumed; other touches fall through to normal
                // editing.
                if (motionEvent.x <= view.right && motionEvent.x >= (view.width - view.totalPaddingRight) && motionEvent.y <= view.height) {
                    when (motionEvent.action) {
                        MotionEvent.ACTION_CANCEL -> view.isSelected = false
                        MotionEvent.ACTION_DOWN -> view.isSelected = true
                        // The action fires only on release. The selected flag shows a pressed look
                        // between press and release, and cancel clears it.
                        MotionEvent.ACTION_UP -> {
                            onClickListener.invoke(textInput.editText)
                            view.isSelected = false
                        }
                    }
                    return@setOnTouchListener true
                } else {
                    view.isSelected = false
                }
            }
            return@setOnTouchListener false
        }
    }

    fun showBirthPicker(dropdown: Dropdown, currentSelectedIndex: Int) {
        // With no choice yet, the list opens at the view model's preloadIndex.
        val selectedIndex = if (currentSelectedIndex == -1) {
            viewModel.preloadIndex
        } else {
            currentSelectedIndex
        }

        dropdown.showOptions(
            fragmentManager = requireFragmentManager(),
            title = getString(StringRes.birth_hint),
            options = viewModel.items,
            visiblePosition = selectedIndex,
            listener = object : Dropdown.OptionListener {
                override fun onOptionSelected(view: View, selectedIndex: Int) {
                    // The chosen item is stored as an Int, so toInt throws if an item is not
                    // numeric.
                    viewModel.setOldUserFormIndex(viewModel.items[selectedIndex].toInt())
                    this@OldUserModifyStepOneFragment.currentSelectedIndex = selectedIndex

                    val isValid = viewModel.isOldUserCodeValid()

                    viewModel.apply {
                        // A new birth choice resets the answer to ANSWER_NO when the code is valid
                        // and to null otherwise. The checkbox is unchecked to match.
                        setOldUserFormType(if (isValid) BabyAge.ANSWER_NO else null)
                        updateNextButtonEnabled()
                    }

                    binding.header.apply {
                        setMarketingVisible(isValid)
                        setChecked(false)
                    }
                }

                override fun onCancel() {
                }
            })
    }

    fun replaceWithStepTwo() {
        activity?.clearFocusAndHideKeyboard()
        // Nothing happens if the fragment has no manager. Adding to the back stack lets back
        // return to this step.
        fragmentManager?.beginTransaction()
            ?.replace(
                ViewIds.container,
                OldUserModifyStepTwoFragment.newInstance()
            )
            ?.addToBackStack(null)
            ?.commit()
    }

    companion object {
        fun newInstance() = OldUserModifyStepOneFragment()
    }
}
