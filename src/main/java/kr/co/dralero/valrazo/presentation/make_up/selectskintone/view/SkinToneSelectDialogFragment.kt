/*
 * Shows a bottom sheet where the user picks a skin tone from a guide list held in a view model
 * shared with the host activity. onCreate reads the button text, logging names and the
 * finish-at-dismiss flag from the arguments that newInstance writes. onViewCreated then wires the
 * adapter, list, button, observers, fetch and impression logging in a fixed order. Tapping a guide
 * writes a SkinToneEntity to the view model, and the observed skinTone updates the binding and the
 * adapter's selection. The bottom button clears shouldFinish before dismissing, and onDismiss
 * finishes the activity only while that flag is still set and the arguments allow it, then resets
 * the flag.
 */
package kr.co.dralero.valrazo.presentation.make_up.selectskintone.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SkinToneDialogBinding
import app.res.LayoutIds
import app.res.StringRes
import app.res.StyleRes
import kr.co.dralero.valrazo.domain.pigment.model.SkinToneEntity
import kr.co.dralero.valrazo.presentation.impression.ImpressionLifecycleObserver
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.selectskintone.viewmodel.SelectSkinToneViewModel
import java.lang.ref.WeakReference

class SkinToneSelectDialogFragment: HiltSelectSkinToneBottomSheet() {

    private lateinit var binding: SkinToneDialogBinding
    private var bottomButtonText: String? = null
    /**
     * logUiClick sends an event only when this is true; it is false unless the arguments enable
     * it.
     */
    private var logBottomButtonClick: Boolean = false
    private var bottomButtonClickLogName: String? = null
    private var impressionLogName: String? = null
    private var impressionEventNameHint: String? = null
    private var bottomButtonClickEventNameHint: String? = null
    /**
     * The bottom button clears this just before dismiss so onDismiss keeps the activity open;
     * onDismiss sets it back to true every time.
     */
    private var shouldFinish = true
    private var finishActivityAtDismiss = true
    private lateinit var skinToneGuideAdapter: SkinToneGuideAdapter
    private val viewModel by activityViewModels<SelectSkinToneViewModel>()

    /**
     * Lazy, so the dialog window is read when the observer is first used in onViewCreated, not at
     * construction, when no dialog exists yet.
     */
    private val impressionLogger by lazy {
        ImpressionLifecycleObserver(WeakReference(dialog?.window))
    }

    private fun addImpressionObserver() {
        lifecycle.addObserver(impressionLogger)
    }

    private fun removeImpressionObserver() {
        lifecycle.removeObserver(impressionLogger)
    }

    fun fetchSkinToneGuides() {
        viewModel.fetchSkinToneGuides()
    }

    /**
     * Sends UI_CLICK with bottomButtonClickLogName as ui_name and adds event_name_hint only when a
     * hint was given; does nothing unless click logging was enabled.
     */
    fun logUiClick() {
        if (logBottomButtonClick) {
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                Bundle().apply {
                    putString("ui_name", bottomButtonClickLogName)
                    bottomButtonClickEventNameHint?.also {
                        putString("event_name_hint", it)
                    }
                }
            )
        }
    }

    fun setupLayoutClick() {
        // Registers logImpression as the impression callback of the dialog layout.
        binding.layoutDialog.setImpressionListener { logImpression() }
    }

    /**
     * Unlike logUiClick, this has no on/off flag. newInstance gives ui_name a non-null default, so
     * it is null only when no arguments were set.
     */
    fun logImpression() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            Bundle().apply {
                putString("ui_name", impressionLogName)
                impressionEventNameHint?.also {
                    putString("event_name_hint", it)
                }
            }
        )
    }

    fun setShouldFinish(isFinish: Boolean) {
        shouldFinish = isFinish
    }

    fun setupBottomButton() {
        binding.btnNext.setOnClickListener { onDismissClick(it) }
    }

    /**
     * Order matters: shouldFinish must be false before dismiss() triggers onDismiss, or the host
     * activity would be finished as well.
     */
    private fun onDismissClick(@Suppress("UNUSED_PARAMETER") v: View) {
        shouldFinish = false
        viewModel.setSheetVisible(true)
        logUiClick()
        dismiss()
    }

    private fun observeSelectedSkinTone() {
        viewModel.skinTone.observe(viewLifecycleOwner) {
            // Null values are skipped, so the binding and the highlighted item keep the last
            // non-null tone.
            it?.let { skinTone ->
                binding.setSkinTone(skinTone)
                skinToneGuideAdapter.setSelectedSkinTone(skinTone)
            }
        }
    }

    /**
     * Returns true for every key, so the root consumes all key events; only the back key's
     * ACTION_DOWN dismisses, and its ACTION_UP is swallowed.
     */
    private fun onKeyDismiss(@Suppress("UNUSED_PARAMETER") v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            dismiss()
        }

        return true
    }

    private fun setupRecyclerView() {
        binding.itemList.adapter = skinToneGuideAdapter
        binding.itemList.addItemDecoration(itemDecoration)
    }

    val itemDecoration: RecyclerView.ItemDecoration by lazy {
        SkinToneGuideItemDecoration()
    }

    fun observeGuideList() {
        viewModel.guides.observe(viewLifecycleOwner) {
            // Each new guide list replaces the adapter's current list.
            skinToneGuideAdapter.submitList(it)
        }
    }

    fun setupAdapter() {
        // Maps the tapped guide to a SkinToneEntity, using its code as code and its description as
        // name.
        skinToneGuideAdapter = SkinToneGuideAdapter { skinToneGuide ->
            viewModel.setSkinTone(
                SkinToneEntity(
                    code = skinToneGuide.code,
                    name = skinToneGuide.description
                )
            )
        }
    }

    fun setupBottomButtonText() {
        // Falls back to the "next" string resource when no button text was passed.
        binding.setBtnText(bottomButtonText ?: getString(StringRes.next))
    }

    fun setupKeyListener() {
        binding.root.also {
            // The root has to be focusable in touch mode and hold focus, or its key listener would
            // not receive the back key.
            it.isFocusableInTouchMode = true
            it.requestFocus()
            it.setOnKeyListener { v, keyCode, event ->
                onKeyDismiss(v, keyCode, event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, the field defaults stay: finish at dismiss true and click logging
        // false. With arguments, a missing boolean key reads as false, but newInstance always
        // writes both booleans.
        arguments?.let {
            bottomButtonText = it.getString(KEY_BOTTOM_BUTTON_TEXT)
            logBottomButtonClick = it.getBoolean(KEY_BOTTOM_BUTTON_CLICK_LOG)
            bottomButtonClickLogName = it.getString(KEY_BOTTOM_BUTTON_CLICK_LOG_NAME)
            finishActivityAtDismiss = it.getBoolean(KEY_ACTIVITY_FINISH_AT_DISMISS)
            impressionLogName = it.getString(KEY_IMPRESSION_LOG_NAME)
            impressionEventNameHint = it.getString(KEY_IMPRESSION_EVENT_NAME_HINT)
            bottomButtonClickEventNameHint = it.getString(KEY_BOTTOM_BUTTON_CLICK_EVENT_NAME_HINT)
        }
        // Runs in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, StyleRes.SyroRexModalStyleBottomSheetDialogTheme)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, LayoutIds.fragment_select_skin_tone_bottom_dialog, container, false)
        // The key listener is set right after inflation, so back handling works before
        // onViewCreated runs.
        setupKeyListener()
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the observer that onViewCreated added to this fragment's lifecycle.
        removeImpressionObserver()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host activity is closed unless the sheet was dismissed through the bottom button
        if (finishActivityAtDismiss && shouldFinish) {
            activity?.finish()
        }

        // Runs on every dismissal, whichever path closed the sheet.
        viewModel.setLoadingState(true)
        // Reset so a later dismissal that does not come from the bottom button finishes the
        // activity again.
        shouldFinish = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must come before setupRecyclerView and the observers, which all use the lateinit
        // adapter.
        setupAdapter()
        setupRecyclerView()
        setupBottomButtonText()
        setupBottomButton()
        observeGuideList()
        observeSelectedSkinTone()
        fetchSkinToneGuides()
        setupLayoutClick()
        // This first use of impressionLogger creates it with the dialog's window.
        addImpressionObserver()
    }

    companion object SkinToneDialogFactory {
        private const val KEY_BOTTOM_BUTTON_TEXT: String = "bottom_btn_text"
        private const val KEY_BOTTOM_BUTTON_CLICK_LOG: String = "bottom_btn_click_log"
        private const val KEY_BOTTOM_BUTTON_CLICK_LOG_NAME: String = "bottom_btn_click_log_name"
        private const val KEY_ACTIVITY_FINISH_AT_DISMISS: String = "activity_finish_at_dismiss"
        private const val KEY_IMPRESSION_LOG_NAME: String = "impression_log_name"
        private const val KEY_IMPRESSION_EVENT_NAME_HINT = "impression_event_name_hint"
        private const val KEY_BOTTOM_BUTTON_CLICK_EVENT_NAME_HINT = "bottom_btn_click_event_name_hint"

        /**
         * Every option goes into the arguments bundle, which the fragment keeps across recreation
         * and reads back in onCreate; impressionLogName is the only option with a non-null string
         * default.
         */
        fun newInstance(
            bottomButtonText: String? = null,
            logBottomButtonClick: Boolean = false,
            bottomButtonClickLogName: String? = null,
            activityFinishAtDismiss: Boolean = true,
            impressionLogName: String = "skintone_selection",
            impressionEventNameHint: String? = null,
            bottomButtonClickEventNameHint: String? = null
        ): SkinToneSelectDialogFragment {
            return SkinToneSelectDialogFragment().apply {
                arguments = Bundle().also { bundle ->
                    bundle.putString(KEY_BOTTOM_BUTTON_TEXT, bottomButtonText)
                    bundle.putBoolean(KEY_BOTTOM_BUTTON_CLICK_LOG, logBottomButtonClick)
                    bundle.putSerializable(KEY_BOTTOM_BUTTON_CLICK_LOG_NAME, bottomButtonClickLogName)
                    bundle.putBoolean(KEY_ACTIVITY_FINISH_AT_DISMISS, activityFinishAtDismiss)
                    bundle.putString(KEY_IMPRESSION_LOG_NAME, impressionLogName)
                    bundle.putString(KEY_IMPRESSION_EVENT_NAME_HINT, impressionEventNameHint)
                    bundle.putString(KEY_BOTTOM_BUTTON_CLICK_EVENT_NAME_HINT, bottomButtonClickEventNameHint)
                }
            }
        }
    }
}
