/*
 * Hosts the skin-tone pouch screen and turns TorroVexViewModel2 and SelectSkinToneViewModel state
 * into visibility flags on the data binding. onCreate registers every observer and then asks the
 * view model to load data. An empty skin tone opens the selection dialog, and the tone chosen
 * there is passed back to the view model for saving. A true progress flag runs a one-second
 * loading phase that ends by marking the intro as shown. A main-thread handler holds that delayed
 * step and is cleared on destroy.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityTorroVexBinding
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel2
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.view.SkinToneSelectDialogFragment
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import base.LoadingViewModel
import app.res.StringRes

@AndroidEntryPoint
class TorroVexActivity : BaseTorroVexActivity() {

    /**
     * Lazy, so inflation happens on first access, which is the setContentView call in onCreate.
     */
    private val binding: ActivityTorroVexBinding by lazy {
        ActivityTorroVexBinding.inflate(layoutInflater)
    }

    private val viewModel: TorroVexViewModel2 by viewModels()

    private val skinToneViewModel: SelectSkinToneViewModel by viewModels()

    /**
     * Runs the delayed end of the progress phase; it is cleared with a null token, which drops
     * every pending callback and message.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Created once and reused, so the isAdded check in observeSheetVisibility tests this same
     * dialog instance.
     */
    private val skinToneDialog by lazy {
        SkinToneSelectDialogFragment.newInstance(
            getString(StringRes.in_my_pouch_skin_tone_bottom_btn),
            true,
            "finish_skintone_selection"
        )
    }

    companion object {
        const val COUNT = 8
    }

    fun getScreenName(): String = "warm_cool_skintone_pouch"

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        setupToolbar()
        observeSheetVisibility()
        observeStartClick()
        observeSwitchState()
        observeError()
        observeSkinToneSaved()
        observeProgressState()
        observeIntroShown()
        observeTooltipShown()
        observeReset()

        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops a pending progress-end callback so it cannot reach the view model after the
        // activity is gone.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun setupToolbar() {
        binding.toolbarWrapper.addBackButton()
        binding.toolbarWrapper.setTitle(resources.getString(StringRes.in_my_pouch_title))
    }

    private fun loadData() = viewModel.loadData()

    private fun observeError() = viewModel.error.observe(this) { consumable ->
        val error = consumable.consume()
        // NoErrorInfo counts as no error, so only a real error shows the failure dialog.
        if (error != null && error !is LoadingViewModel.NoErrorInfo) {
            showDataReceiveFailDialog()
        }
    }

    private fun observeSwitchState() = viewModel.historyFound.observe(this) {
        binding.isSwitchOn = it
    }

    private fun observeSheetVisibility() = viewModel.skinToneEmpty.observe(this) {
        if (it) {
            // showNow on an already added fragment throws, hence the check when the flag is
            // emitted true again.
            if (!skinToneDialog.isAdded) { skinToneDialog.showNow(supportFragmentManager, null) }
        }
        else {
            showContent()
        }
    }

    private fun observeStartClick() = viewModel.events.observe(this) {
        // A null from consume ends the callback without acting or logging.
        val event = it.consume() ?: return@observe

        when (event) {
            is TorroVexViewModel2.TorroVexEvent.ResetEvent -> {
                resetPouch()
                EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf("ui_name" to "look_around_others_pouch_start_btn"))
            }
        }
    }

    private fun observeSkinToneSaved() = skinToneViewModel.skinTone.observe(this) {
        // Reads the current value rather than the lambda argument and skips null, so no null tone
        // is saved.
        skinToneViewModel.skinTone.value?.let {
            viewModel.saveSkinTone(it)
        }
    }

    private fun observeProgressState() = viewModel.progressState.observe(this) {
        // For example, true at 0 ms hides content and shows loading, and at 1000 ms the view model
        // is set to false, which reaches the else branch.
        if (it) {
            setContentVisible(false)
            setLoadingVisible(true)

            // Ends the progress state after one second
            mainHandler.postDelayed({ viewModel.setProgressActive(false) }, 1000)
        } else {
            // Cancels a still-pending delayed switch, so ending progress early does not trigger a
            // second false later.
            mainHandler.removeCallbacksAndMessages(null)

            setLoadingVisible(false)
            // The intro is marked shown only after loading ends, which in turn drives
            // observeIntroShown.
            viewModel.setIntroShown(true)
        }
    }

    private fun observeIntroShown() = viewModel.introShown.observe(this) {
        // Ignores the emitted value: any emission, true or false, makes the intro visible.
        setIntroVisible(true)
    }

    private fun observeReset() = skinToneViewModel.sheetVisible.observe(this) {
        // Only true shows content; false leaves the current views unchanged.
        if (it) { showContent() }
    }

    private fun observeTooltipShown() = viewModel.tooltipShown.observe(this) {
        // Like the intro observer, any emitted value turns the tooltip on.
        binding.isTooltipVisible = true
    }

    private fun setLoadingVisible(isVisible: Boolean) {
        binding.isLoadingVisible = isVisible
    }

    private fun setIntroVisible(isVisible: Boolean) {
        binding.isIntroVisible = isVisible
    }

    private fun setTooltipVisible(isVisible: Boolean) {
        binding.isTooltipVisible = isVisible
    }

    private fun setContentVisible(isVisible: Boolean) {
        binding.isContentVisible = isVisible
    }

    /**
     * Intro and content are toggled together, so the content replaces the intro.
     */
    private fun showContent() {
        setIntroVisible(false)
        setContentVisible(true)
    }

    private fun resetPouch() {
        viewModel.reset()
    }
}
