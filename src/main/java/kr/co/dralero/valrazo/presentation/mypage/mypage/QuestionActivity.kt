/*
 * Runs a question-writing form with category and subcategory spinners, title, contents and email
 * fields, an email-domain picker, and a Compose area holding a snackbar and an agreement checkbox.
 * onCreate binds the view model to the layout, restores the saved domain choice, registers
 * observers and only then asks for categories, so the first result reaches a live observer. Most
 * behaviour reacts to view-model LiveData. A question request opens a confirm dialog, and its Yes
 * shows a loading spinner and submits. The submit result closes that spinner and shows either a
 * thank-you dialog that finishes the activity or a failure dialog.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import kr.co.dralero.valrazo.R
import selectionlabel.SelectionLabelPriority
import selectionlabel.SelectionLabelState
import selectionlabel.SelectionLabelStyle
import colors.primaryText
import databinding.ActivityQuestionBinding
import app.databinding.SkinTypeItemBase
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.popup.ListPopup
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.QuestionWriteViewModel.ErrorType
import kr.co.dralero.valrazo.presentation.util.PasswordInputFilter
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.component.checkbox.HDSCheckBox
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.remote.model.QuestionCategory
import app.navigation.HistoryIntentFactory
import app.typography.TypographyTokens
import app.typography.textStyle
import app.navigation.OnboardingIntentFactory

/**
 * 1:1 문의 acitivy class
 */

class QuestionActivity : HiltQuestionActivity() {

    /**
     * Activity-scoped view model, also handed to the layout binding so its expressions read the
     * same instance.
     */
    private val viewModel: QuestionWriteViewModel by viewModels()

    /**
     * Assigned only in the confirm dialog's Yes handler and dismissed when submitSucceeded emits,
     * so a result must never arrive before the user has confirmed.
     */
    private lateinit var loadingProgressDialog: LoadingSpinnerDialog
    /**
     * Non-null only while the confirm dialog is open; showConfirmDialog uses it as a guard against
     * opening a second one.
     */
    private var confirmDialog: ValraZoDialog? = null

    /**
     * Built on first use, when the domain picker is first requested.
     */
    private val emailPopup: ListPopup by lazy {
        createEmailPopup()
    }

    /**
     * Produces the intent started each time faqOpen emits.
     */
    @Inject
    lateinit var createFaqIntent: HistoryIntentFactory

    /**
     * The first access in onCreate inflates the layout, which must happen before
     * setContentView(binding.root).
     */
    private val binding: ActivityQuestionBinding by lazy {
        ActivityQuestionBinding.inflate(layoutInflater)
    }
    /**
     * Initial value for pageTitle, which copies it once at construction.
     */
    private var screenName: String = "ask"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Needed so LiveData used in the layout's binding expressions updates the views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.executePendingBindings()
        setContentView(binding.root)

        // Both composables are emitted into the same Compose host.
        binding.snackbarHost.setContent {

            HDSSnackBar(
                text = stringResource(R.string.question_personal_info_agreed_request_snackbar),
                state = viewModel.errorSnackBarState,
            )

            // The checkbox shows viewModel.loggedIn and reports toggles through updateLoggedIn.
            UserAgreeCheckbox(
                isAgreed = viewModel.loggedIn,
                onAgreeChanged = { viewModel.updateLoggedIn(it) },
            )
        }

        // Restores the domain text saved under the same key in onSaveInstanceState.
        if (savedInstanceState != null) {
            savedInstanceState.getString("email_domain_choice")?.let {
                viewModel.setSelectedDomain(it)
            }
        }

        setupToolbar()
        observeViewModel()
        viewModel.loadCategories()

        // Assigning a new array replaces any filters the email field already had.
        binding.email.filters = arrayOf(PasswordInputFilter())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the text currently shown in emailDomainChoice, not the email field; the key must
        // match the one read in onCreate.
        outState.putString("email_domain_choice", binding.emailDomainChoice.text.toString())
    }

    private fun setupToolbar() {
        binding.toolbar.apply {
            addBackButton()
            setTitle(R.string.request)
        }
    }

    private fun observeViewModel() {
        // Each emission replaces the category spinner's adapter.
        viewModel.categories.observe(this, Observer {
            setupCategorySpinner(it)
        })

        viewModel.faqOpen.observe(this, {
            startActivity(createFaqIntent.createIntent(this))
        })

        // Hides the keyboard from the email field before showing the domain popup.
        viewModel.emailDomainPickerOpen.observe(this, Observer {
            binding.email.hideKeyboard(this)
            emailPopup.show()
        })

        viewModel.errorMessage.observe(this, Observer {
            ToastUtil.show(this@QuestionActivity, it)
        })

        // A null category is logged with a null item_name.
        viewModel.selectedCategory.observe(this, Observer { category ->
            EventTracker.logEnumEvent(
                this@QuestionActivity,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "ask_category_option",
                    "item_name" to category?.name
                )
            )
        })

        // With zero or one subcategory the spinner stays disabled and greyed; with two or more it
        // is enabled and performClick opens its dropdown at once.
        viewModel.subcategories.observe(this, Observer {
            applySubCategories(it)
            // 하위 카테고리가 둘 이상일 때만 선택을 허용하고 바로 펼친다.
            val isEnable = it.size > 1
            setSubCategoryEnabled(binding.subCategory, isEnable)
            if (isEnable) {
                binding.subCategory.performClick()
            }
        })

        viewModel.selectedDomain.observe(this, Observer { domain ->
            val emails = binding.email.text.toString().trim().split("@")
            val id = emails.first()
            val newValue = when (domain) {
                getString(R.string.email_select_direct) -> {
                    id
                }
                else -> {
                    // 입력창에 포커스 설정
                    binding.email.requestFocus()
                    "$id@$domain"
                }
            }

            binding.email.setText(newValue)
            binding.email.setSelection(emails[0].length)
        })

        // Moves focus to the field that matches the reported error; other error types change
        // nothing.
        viewModel.errorType.observe(this, Observer {
            // 포커스로 이동하는 예약된 요소들을 처리한다.
            when (it) {
                ErrorType.TITLE -> binding.title.requestFocus()
                ErrorType.CONTENTS -> binding.contents.requestFocus()
                ErrorType.EMAIL -> binding.email.requestFocus()
                else -> {
                    // don't care
                }
            }
        })

        // The dialog guard keeps repeated requests from stacking dialogs.
        viewModel.questionRequest.observe(this, Observer {
            showConfirmDialog()
        })

        // true shows a message dialog whose listener finishes the activity; false shows the shared
        // data-failure dialog.
        viewModel.submitSucceeded.observe(this) {
            loadingProgressDialog.dismiss()

            if (it) {
                MessageDialog(this).setListener { _, _, _ ->
                    finish()
                }.setMessage(R.string.msg_thank_question).show()
            } else {
                this.showDataReceiveFailDialog()
            }
        }
    }

    /**
     * The touch listener only logs and returns false, so the spinner's normal touch handling still
     * runs.
     */
    private fun setupCategorySpinner(categories: List<QuestionCategory>) {
        binding.category.apply {
            adapter = CategoryAdapter(this@QuestionActivity, categories)
            setOnTouchListener { view, event -> onSpinnerTouch(this, view, event) }
        }
    }

    /**
     * The popup lists the email_address string array. Tapping an item dismisses the popup and
     * passes its text to setSelectedDomain, which comes back through the selectedDomain observer.
     */
    private fun createEmailPopup(): ListPopup {

        return ListPopup(this).apply {
            setPopupSize(
                widthParam = ListPopup.PopupSize.SIZE_FILL_90,
                heightParam = ListPopup.PopupSize.SIZE_WRAP_CONTENT
            )
            setTitle(getString(R.string.label_email_chioce))

            val emails = resources.getStringArray(R.array.email_address)
            setItems(emails.toList())

            setListener { popup, _, position ->
                popup.dismiss()

                val domain = popup.getItemText(position)
                viewModel.setSelectedDomain(domain)
            }
        }
    }

    /**
     * A new subcategory adapter starts disabled; the subcategories observer then calls
     * setSubCategoryEnabled to set the real state.
     */
    private fun applySubCategories(subCategories: List<QuestionCategory>) {
        binding.subCategory.apply {
            adapter = CategoryAdapter(this@QuestionActivity, subCategories).also {
                it.applyEnabled(false)
            }
        }
    }

    /**
     * Logs only on ACTION_UP while the spinner is on screen, and calls performClick for the click
     * event that a touch listener is expected to fire.
     */
    private fun onSpinnerTouch(spinner: Spinner, view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            if (spinner.isShown) {
                EventTracker.logEnumEvent(
                    this@QuestionActivity,
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf(
                        "ui_name" to "ask_category_btn"
                    )
                )
            }
            view.performClick()
        }
        return false
    }

    private fun logWriteButtonClick() {
        EventTracker.logEnumEvent(
            this@QuestionActivity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "ask_write_btn")
        )
    }

    /**
     * The closed spinner shows a data-bound title row with a down icon and the enabled state. In
     * the dropdown, position 0 reuses the title layout with an up icon and later positions use the
     * item layout, so the first entry looks like a header.
     */
    private class CategoryAdapter constructor(
        private val context: Context,
        private val categories: List<QuestionCategory>
    ) : BaseAdapter() {

        /**
         * Read by getView on every bind to set the row's selected look.
         */
        private var enabled = true

        override fun getCount(): Int {
            return categories.size
        }

        /**
         * Returns null for an empty list or a position at or past the end instead of throwing.
         */
        override fun getItem(position: Int): Any? {
            if (categories.isEmpty()) {
                return null
            }

            if (position >= categories.size) {
                return null
            }

            return categories[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        /**
         * Ignores convertView and inflates a new row each time.
         */
        override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {

            return if (position == 0) {
                LayoutInflater.from(context).inflate(R.layout.question_category_spinner_title, parent, false)
                    .apply {
                        findViewById<ImageView>(R.id.dropdown_icon)?.setImageResource(R.drawable.ic_dropdown_b_up)
                    }
            } else {
                LayoutInflater.from(context)
                    .inflate(R.layout.question_category_spinner_item, parent, false)
            }.apply {
                if (categories.isNotEmpty()) {
                    findViewById<TextView>(R.id.category_text)?.text = categories[position].name
                }
            }
        }

        /**
         * getView applies the flag only when it rebinds a row, so a passed view has its
         * SkinTypeItemBase binding updated right away. A view without that binding is left
         * unchanged.
         */
        fun applyEnabled(enabled: Boolean, view: View? = null) {
            this.enabled = enabled
            view?.let {
                val binding = DataBindingUtil.getBinding<ViewDataBinding>(it) as? SkinTypeItemBase
                binding?.setSelected(this.enabled)
            }
        }

        /**
         * Reuses the binding attached to convertView when there is one; otherwise it inflates the
         * title layout.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

            val binding = if (convertView != null) {
                DataBindingUtil.getBinding<SkinTypeItemBase>(convertView)
                    ?: DataBindingUtil.inflate<SkinTypeItemBase>(
                        LayoutInflater.from(context),
                        R.layout.question_category_spinner_title,
                        parent,
                        false
                    )
            } else {
                DataBindingUtil.inflate<SkinTypeItemBase>(
                    LayoutInflater.from(context),
                    R.layout.question_category_spinner_title,
                    parent,
                    false
                )
            }

            binding.icon.setImageResource(R.drawable.ic_dropdown_b)

            binding.setSelected(this.enabled)

            // With an empty list getCount is 0, so this check only guards direct calls.
            if (categories.isNotEmpty()) {
                binding.title.text = categories[position].name
            }

            return binding.root
        }
    }

    /**
     * selectedView can be null when no row is displayed; then only the adapter flag is stored for
     * the next getView.
     */
    private fun setSubCategoryEnabled(spinner: Spinner, isEnable: Boolean) {
        spinner.isEnabled = isEnable
        (spinner.adapter as? CategoryAdapter)?.applyEnabled(isEnable, spinner.selectedView)
    }

    private fun showConfirmDialog() {

        // Returns early while a confirm dialog is already open.
        if (confirmDialog != null) {
            return
        }

        confirmDialog = AlertDialogBuilder(this).apply {
            // Uses the activity title as the dialog title only when it is non-null.
            this@QuestionActivity.title?.let { setTitle(it) }

            setMessage(R.string.label_question_send_confirm)

            // The loading dialog is assigned before submit because the submitSucceeded observer
            // dismisses it. Clearing confirmDialog lets a later request open a new dialog.
            setPositiveButton(R.string.valrazo_yes) { dialog, _, _ ->
                loadingProgressDialog = LoadingSpinnerDialog.show(this@QuestionActivity)

                viewModel.submit()
                logWriteButtonClick()
                confirmDialog = null
                dialog.dismiss()
            }

            // Cancelling also clears the guard so the next question request can show the dialog
            // again.
            setNegativeButton(R.string.valrazo_no) { dialog, _, _ ->
                confirmDialog = null
                dialog.dismiss()
            }

            show()
        }
    }

    /**
     * Exposes the platform Toolbar wrapped inside the custom toolbar view.
     */
    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    /**
     * A controlled checkbox: selected always reflects isAgreed, and a toggle only calls
     * onAgreeChanged, so it changes only when the caller passes a new value.
     */
    @Composable
    private fun UserAgreeCheckbox(
        isAgreed: Boolean,
        onAgreeChanged: (Boolean) -> Unit,
        modifier: Modifier = Modifier
    ) {
        Column(
            modifier = modifier.padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 40.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = stringResource(R.string.question_personal_info_agreed_title),
                style = textStyle(TypographyTokens.title, primaryText),
            )
            HDSCheckBox(
                state = SelectionLabelState.ENABLED,
                selected = isAgreed,
                label = true,
                labelText = stringResource(R.string.question_personal_info_agreed_label),
                labelType = SelectionLabelStyle.S,
                labelStyle = SelectionLabelPriority.NORMAL,
                onSelectedChange = onAgreeChanged,
            )
        }
    }

    /**
     * Copied from screenName ("ask") when the object is created, which works because screenName is
     * declared earlier. Later changes to screenName do not reach pageTitle.
     */
    override var pageTitle: String? = screenName

    companion object

    /**
     * Builds a plain explicit intent for this activity with no extras.
     */
    class IntentFactory @Inject constructor() : OnboardingIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, QuestionActivity::class.java)
        }
    }

}
