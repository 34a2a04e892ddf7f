/*
 * Edits a delivery address. It loads the saved shipping info through ShippingInfoViewModel, lets
 * the user fill in a postcode address from a search screen, and validates and submits the form.
 * onCreate starts the load, and a successful load sets the toolbar title, description and save
 * button. The save button validates the form and then observes the submit result. Load and save
 * results arrive as Result values, and their success and failure branches run small handler
 * classes that hold the activity. The optional fromType extra, put in by IntentFactory, switches
 * to registration wording when no data exists yet.
 */
package kr.co.dralero.valrazo.presentation.shopping.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat

import app.telvivex.DeliveryAddress
import dagger.hilt.android.AndroidEntryPoint
import databinding.AnswerItem
import javax.inject.Inject
import navigation.DeliveryAddressEditIntentFactory
import java.lang.ref.WeakReference
import app.navigation.CartNavigator
import app.res.StringRes
import app.event.content.SuccessResponse
import result2.Result
import result2.onFailure
import result2.onSuccess

import kr.co.dralero.valrazo.presentation.dialog.ActivityDialogBuilder
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShippingInfoViewModel
import kr.co.dralero.valrazo.presentation.util.InputValidator3
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

@AndroidEntryPoint
class DeliveryAddressEditActivity : Hilt_DeliveryAddressEditActivity() {
    /**
     * Lazy, so its first use is setContentView in onCreate, where the layout's lifecycle owner and
     * viewModel variables are also bound.
     */
    private val binding by lazy { AnswerItem.inflate(layoutInflater) }
    private val viewModel: ShippingInfoViewModel by viewModels()

    @Inject
    lateinit var createPostcodeSearchIntent: CartNavigator

    /**
     * Read from the launch intent in onCreate. It stays null when the extra was not supplied.
     */
    private var fromType: String? = null

    private var screenName: String = "event_delivery_address_edit"

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    /**
     * Initialized from screenName once at construction, so later changes to screenName would not
     * reach it.
     */
    override var pageTitle: String? = screenName

    private fun isValrazoContentSource(): Boolean {
        return fromType == "valrazoContent"
    }

    /**
     * Pairs with request code 1 in launchAddressSearch. The address is updated only when both the
     * zipcode and the address extras are present; if either is missing, nothing changes.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, extra: Intent?) {
        super.onActivityResult(requestCode, resultCode, extra)
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && extra != null) {
            extra.getStringExtra("recipientZipcode")?.let { zipcode ->
                extra.getStringExtra("recipientAddress")?.let { addressUrl ->
                    viewModel.updateAddress(zipcode, addressUrl)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.toolbarWrapper.addBackButton()

        // fromType has to be set before a load result reaches updateToolbarState, which reads it
        // to pick the wording.
        intent.extras?.let {
            fromType = it.getString("fromType")
        }

        observeLoadState()
        binding.addressForm.addressSearchButton.setOnClickListener {
            launchAddressSearch(this, it)
        }
    }

    private fun observeLoadState() {
        // One spinner per load, dismissed in handleLoadResult before either the success branch or
        // the failure branch runs.
        val progress = LoadingSpinnerDialog.create(this)
        viewModel.loadShippingInfo().observe(this) { result ->
            handleLoadResult(progress, this, result)
        }
    }

    private fun observeSaveResult() {
        val progress = LoadingSpinnerDialog.create(this)
        viewModel.submit().observe(this) { result ->
            handleSaveResult(progress, this, result)
        }
    }

    /**
     * The registration title and description are used only when opened from "valrazoContent" and
     * hasData is false. Every other case shows the edit-delivery strings.
     */
    private fun updateToolbarState(hasData: Boolean) {
        if (isValrazoContentSource() && !hasData) {
            binding.toolbarWrapper.setTitle("배송 정보 등록")
            binding.setDescription("아래 정보를 빠짐없이 기입해주셔야 참여가 완료됩니다:)")
        } else {
            binding.toolbarWrapper.setTitle(getString(StringRes.fix_delivery))
            binding.setDescription(getString(StringRes.fix_delivery_description))
        }

        // Within this class the save button is installed only here, so it appears only after a
        // load succeeds, and each successful load installs it again.
        binding.toolbarWrapper.showRightTextButton("저장", Color.parseColor("#5e6666"), listener = {
            EventTracker.logEnumEvent(
                this@DeliveryAddressEditActivity,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "save_btn"
                )
            )
            when (val result = viewModel.validate()) {
                is InputValidator3.ValidationResult.Failure -> {
                    // An empty failure message means the failure stays silent: validation fails
                    // and no toast is shown.
                    if (result.message.isNotEmpty()) {
                        ToastUtil.show(this@DeliveryAddressEditActivity, result.message)
                    }
                }
                is InputValidator3.ValidationResult.Success -> {
                    // Only a passing validation reaches submit. Each tap that passes starts its
                    // own submit observation with a fresh spinner.
                    observeSaveResult()
                }
            }
        })
    }

    /**
     * Runs with the loaded address but ignores it. hasData comes from the view model's isAllEmpty
     * instead, so it is true when the form is not entirely empty.
     */
    private class AddressStateListener(
        private val activity: DeliveryAddressEditActivity
    ) : (DeliveryAddress) -> Unit {
        override fun invoke(state: DeliveryAddress) {
            onAddressStateChanged(state)
        }

        private fun onAddressStateChanged(state: DeliveryAddress) {
            activity.updateToolbarState(!activity.viewModel.isAllEmpty())
        }
    }

    private class LoadErrorHandler(
        private val activity: DeliveryAddressEditActivity
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            activity.showDataReceiveFailDialog()
        }
    }

    private class SaveResultHandler(
        private val activity: DeliveryAddressEditActivity
    ) : (SuccessResponse?) -> Unit {
        /**
         * checkNotNull throws IllegalStateException when the success payload is null, so a success
         * without a body ends here and no dialog is shown.
         */
        override fun invoke(response: SuccessResponse?) {
            onSaveResult(checkNotNull(response))
        }

        private fun onSaveResult(response: SuccessResponse) {
            // A response whose success flag is false gets the same failure dialog as a transport
            // error.
            if (response.success) {
                // The dialog builder receives the activity through a WeakReference.
                ActivityDialogBuilder(WeakReference(activity))
                    .setTitle(activity.getString(StringRes.save_completed_title))
                    .setMessage(HtmlCompat.fromHtml(activity.getString(StringRes.save_completed), 0))
                    .show()
            } else {
                activity.showDataReceiveFailDialog()
            }
        }
    }

    private class SaveErrorHandler(
        private val activity: DeliveryAddressEditActivity
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            activity.showDataReceiveFailDialog()
        }
    }

    /**
     * Injectable implementation of DeliveryAddressEditIntentFactory. When fromType is null no
     * extra is put, so the screen reads null and shows the edit wording.
     */
    class IntentFactory @Inject constructor() : DeliveryAddressEditIntentFactory {
        override fun createIntent(context: Context, fromType: String?): Intent {
            return Intent(
                context,
                DeliveryAddressEditActivity::class.java
            ).apply {
                if(fromType != null) {
                    putExtra("fromType", fromType)
                }
            }
        }
    }

    companion object {
        /**
         * Logs the click, then starts the screen returned by the injected navigator's openCart.
         * Its result comes back to onActivityResult under request code 1.
         */
        private fun launchAddressSearch(activity: DeliveryAddressEditActivity, view: View) {
            EventTracker.logEnumEvent(
                activity,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "address_search_begin",
                    "ui_name" to "address_search_btn"
                ),
            )
            activity.startActivityForResult(activity.createPostcodeSearchIntent.openCart(activity), 1)
        }

        private fun handleSaveResult(
            progress: LoadingSpinnerDialog,
            activity: DeliveryAddressEditActivity,
            result: Result<SuccessResponse>
        ) {
            // Dismissing first closes the spinner on both success and failure, before the matching
            // handler runs.
            progress.dismiss()
            result.onSuccess(SaveResultHandler(activity))
                .onFailure(SaveErrorHandler(activity))
        }

        private fun handleLoadResult(
            progress: LoadingSpinnerDialog,
            activity: DeliveryAddressEditActivity,
            result: Result<DeliveryAddress>
        ) {
            progress.dismiss()
            // On success the toolbar state is refreshed; on failure the data-receive failure
            // dialog is shown.
            result.onSuccess(AddressStateListener(activity))
                .onFailure(LoadErrorHandler(activity))
        }
    }
}
