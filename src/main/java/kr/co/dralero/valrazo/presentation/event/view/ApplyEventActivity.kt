package kr.co.dralero.valrazo.presentation.event.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.ComponentDataBinding
import app.navigation.AddressIntentFactory
import app.navigation.ApplyEventIntentFactory
import app.navigation.CartNavigator
import app.navigation.SignUpIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import kr.co.dralero.valrazo.presentation.authentication.AuthView
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventFormViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.InputValidator.ValidationResult
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import javax.inject.Inject

/**
 * The application form of an event (activity_apply_event): option, delivery address, SNS account
 * (Instagram events) and the terms agreement. Opened from the event content screens and the
 * apply-event deep link with the event index and, when known, the user id.
 *
 * Applying first asks whether the user passed identity verification; an unverified user is sent
 * to the verification page and the application goes out once it succeeds. A successful
 * application opens the apply-complete screen (SignUpIntentFactory) and closes the form; the terms
 * button opens the event's terms page (AddressIntentFactory).
 */
class ApplyEventActivity : ApplyEventActivityBase() {

    @Inject
    lateinit var createPostcodeSearchIntent: CartNavigator

    /** This form's own factory (the apply-event key). */
    @Inject
    lateinit var createEventApplyIntent: ApplyEventIntentFactory

    /** The apply-complete screen, opened with the event index after a successful application. */
    @Inject
    lateinit var createEventApplyCompleteIntent: SignUpIntentFactory

    /** The event's terms page. */
    @Inject
    lateinit var createEventTermsIntent: AddressIntentFactory

    @Inject
    lateinit var brazeManager: BrazeEventLogger

    private val viewModel: EventFormViewModel by viewModels()

    private lateinit var binding: ComponentDataBinding

    override val toolbar: Toolbar? get() = if (::binding.isInitialized) binding.toolbarWrapper.getToolbar() else null

    override var pageTitle: String? = "event_apply"

    /** The event to apply for; 0 when the intent carried none. */
    var eventId: Int = 0
        private set

    /** The user id passed by the opener; null when the opener did not know it. */
    var userId: String? = null
        private set

    /** The verification page; a verified user's application goes out. */
    private val authView by lazy { AuthView(activityResultRegistry) { viewModel.submitOrder(latest = true) } }

    /** The postcode search answers with the zip code and the address it found. */
    private val postcodeSearch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data ?: return@registerForActivityResult
        val zipCode = data.getStringExtra("recipientZipcode") ?: return@registerForActivityResult
        val address = data.getStringExtra("recipientAddress") ?: return@registerForActivityResult
        viewModel.setShippingAddress(zipCode, address)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventId = intent.getIntExtra(KEY_EVENT_ID, 0)
        userId = intent.getStringExtra(KEY_USER_ID)

        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_apply_event)
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        lifecycle.addObserver(authView)
        with(binding.toolbarWrapper) {
            setTitle(getString(StringRes.event_bottom_button_apply))
            addBackButton()
        }

        viewModel.eventId = eventId
        binding.applyButton.root.setOnClickListener { viewModel.submitClaim() }
        binding.optionSelectText.setOnClickListener { showOptions() }
        binding.termsDetailButton.setOnClickListener {
            startActivity(createEventTermsIntent.createIntent(this, eventId))
        }
        binding.deliveryAddressInput.addressSearchButton.setOnClickListener {
            postcodeSearch.launch(createPostcodeSearchIntent.openCart(this))
        }
        observeViewModel()

        viewModel.loadEventCoupon()
    }

    private fun observeViewModel() {
        // An open event's form starts from the user's delivery address; otherwise the form shows, read-only, the
        // user's application (its option, SNS id and address).
        viewModel.isOpenLiveData.observe(this) { open ->
            if (open) viewModel.loadShippingInfo() else viewModel.loadEventForm()
        }
        viewModel.validationResultLiveData.observe(this) { result ->
            if (result is ValidationResult.Failure) {
                ToastUtil.showToast(this, result.message)
            }
        }
        // true: the user passed identity verification, so the application goes out; false: the
        // verification page opens first.
        viewModel.navigationEventLiveData.observe(this) { event ->
            when (event.consume()) {
                true -> viewModel.submitOrder(latest = true)
                false -> authView.requestAuthentication()
                null -> Unit
            }
        }
        viewModel.openStateFlagLiveData.observe(this) { applied ->
            applied ?: return@observe
            (applied.message ?: if (applied.success) getString(StringRes.complete_event_apply) else null)
                ?.let { ToastUtil.showToast(this, it) }
            if (applied.success) {
                startActivity(createEventApplyCompleteIntent.createIntent(this, eventId))
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    /** The event's options; the picked one is the form's option. */
    private fun showOptions() {
        val options = viewModel.contentLiveData.value?.options.orEmpty()
        if (options.isEmpty()) return
        AlertDialog.Builder(this)
            .setItems(options.map { it.name }.toTypedArray()) { _, which -> viewModel.setSelectedOption(options[which]) }
            .show()
    }

    /**
     * Builds the intent of this screen; a null userId is not put, so the screen reads null.
     */
    class IntentFactory @Inject constructor() : ApplyEventIntentFactory {
        override fun createIntent(context: Context, eventId: Int, userId: String?): Intent {
            return Intent(context, ApplyEventActivity::class.java).apply {
                putExtra(KEY_EVENT_ID, eventId)
                userId?.let { putExtra(KEY_USER_ID, it) }
            }
        }
    }

    companion object {
        const val KEY_EVENT_ID = "eventId"
        const val KEY_USER_ID = "userId"
    }
}
