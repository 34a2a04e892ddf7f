/*
 * Runs an ingredient filter screen with two chip input fields, one for ingredients that must be
 * present and one for ingredients to exclude, and starts a product search from them. setupView
 * wires both fields the same way. Typed text is debounced and sent to the search repository, and
 * the hints fill an autocomplete dropdown. A chip add listener rejects repeats across both fields
 * and rejects entries past the field's limit. Picked ingredients come back through
 * onActivityResult and IntentExtraHolder into addChips. resetPending and two counters limit toasts
 * to one of each kind while a picked batch is added.
 */
package kr.co.dralero.valrazo.presentation.search

import token.HdsTokenProperty
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.widget.Button
import android.widget.MultiAutoCompleteTextView
import android.widget.TextView
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import component.ButtonPriority as HDSButtonPriority
import component.ButtonSize as HDSButtonSize
import component.LineButtonState
import app.span.BoundedSpanEntry
import databinding.SRCHIngredientInsertBinding
import kr.co.dralero.valrazo.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.data.user.UserRepositoryImpl
import kr.co.dralero.valrazo.presentation.common.popup.FolderPickerDialog
import kr.co.dralero.valrazo.presentation.ingredient.viewmodel.IngredientHistoryViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.retrofit.subscribeResult
import kr.co.dralero.valrazo.presentation.util.DebounceTextWatcher
import kr.co.dralero.valrazo.presentation.util.IntentExtraHolder
import kr.co.dralero.valrazo.presentation.util.hideKeyboard
import kr.co.dralero.valrazo.presentation.util.isInvalidSearchText
import kr.co.dralero.valrazo.presentation.util.showToast
import kr.co.valrazo.designsystem.component.button.HDSLineButton
import kr.co.valrazo.designsystem.foundation.shadow.HdsShadow
import logging.Logger
import model.IngredientSearchHint
import app.navigation.MessageNavigator
import app.navigation.PointNavigator
import app.navigation.CompareNavigator
import recipient.RecipientChipInput
import recipient.RecipientEntry
import app.search2.SearchRepository
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Implements View.OnClickListener so that one onClick handles all four load and reset buttons. The
 * hint watcher and the delete dialog are inner classes because they read binding and the
 * fragment's context.
 */
class SRCHIngredientInsertFragment : Hilt_SRCHIngredientInsertFragment(), View.OnClickListener {
    /**
     * Created on the first picker request and reused for later requests. onStop dismisses it if it
     * is showing.
     */
    private var popup: FolderPickerDialog? = null

    /**
     * Inflated lazily from layoutInflater and returned as the view in onCreateView, so every view
     * access in this class goes through this one binding instance.
     */
    private val binding by lazy { SRCHIngredientInsertBinding.inflate(layoutInflater) }

    private val viewModel: IngredientHistoryViewModel by viewModels()

    override var screenName: String? = "product_search_ingredient_filter"

    /**
     * Set when a picker result arrives, before its chips are added. While it is true,
     * canConsumeInclusion and canConsumeExclusion each let one toast through and silence the rest.
     * addChips clears it.
     */
    private var resetPending = false
    /**
     * Number of toasts let through by canConsumeInclusion since the last reset. Only the values 0
     * and 1 change the outcome. exclusionCount plays the same role for canConsumeExclusion.
     */
    private var inclusionCount = 0
    private var exclusionCount = 0

    @Inject
    internal lateinit var createIngredientInfoIntent: MessageNavigator
    @Inject
    internal lateinit var ingredientDictionaryIntent: PointNavigator
    @Inject
    internal lateinit var userRepository: UserRepositoryImpl
    @Inject
    internal lateinit var ingredientRepository: SearchRepository
    @Inject
    internal lateinit var createSearchIngredientBasedProductsIntent: CompareNavigator

    companion object

    fun setupView() {
        // Tracks whether the scroll view has left the top. The scroll listener below writes it,
        // and the top shadow composable collects it.
        val showScrolledShadow = MutableStateFlow(false)

        // 찾기 입력창
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            showScrolledShadow.update { scrollY > 0 }
        }
        // Draws the top shadow only while scrollY > 0. Scrolling to 12 shows it, and scrolling
        // back to 0 removes it.
        binding.composeTopShadow.setContent {
            val isScrolled = showScrolledShadow.collectAsStateWithLifecycle().value
            if (isScrolled) {
                HdsShadow(HdsTokenProperty.Shadow.TOP)
            }
        }
        binding.composeIngredientDictionary.setContent {
            Box(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                HDSLineButton(
                    modifier = Modifier.padding(horizontal = 16.dp).wrapContentWidth(),
                    text = getString(R.string.move_to_ingredient_dictionary),
                    priority = HDSButtonPriority.Secondary,
                    size = HDSButtonSize.S,
                    state = LineButtonState.Enabled,
                    onClick = { openIngredientDictionary() },
                )
            }
        }
        with(binding.etInclusion) {
            // The comma tokenizer splits the text into tokens for autocompletion, and threshold 1
            // lets a single typed character start filtering.
            setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
            threshold = 1
            // Inclusion accepts at most 99 chips. isChipLimitReached in the add listener enforces
            // this, and showChipLimitMessage reads the same value back for its toast.
            chipLimitSize = 99
            // Each text change restarts a 200 ms debounce, and only then does the hint search for
            // this field run.
            addTextChangedListener(
                IngredientSearchWatcher(
                    recipientView = this,
                    debounceMillis = 200L,
                ),
            )
            setIsInvalidChipEditable(false)
            setChipListener(object : RecipientChipInput.ChipListener {
                override fun onChipDelete(v: View, chip: BoundedSpanEntry) {
                    // Returns when the fragment is detached, because requireContext would
                    // otherwise throw.
                    context ?: return
                    // Deletion goes through a confirmation dialog, and the chip is removed only
                    // when the user taps the yes button there.
                    DeleteChipDialog(requireContext(), v as RecipientChipInput, chip).show()
                }

                override fun onChipSelected(v: View, selectedChip: BoundedSpanEntry) {
                    // A chip whose entry is not valid only gets a toast. A valid chip opens the
                    // detail screen with its end value as the id and its value text as the name.
                    if (!selectedChip.entry.isValid) {
                        showInvalidIngredientToast()
                    } else {
                        openIngredientDetail(
                            selectedChip.end.toInt(),
                            selectedChip.value.toString(),
                            v as RecipientChipInput,
                        )
                    }
                }

                override fun onDataChanged() {
                    // not used
                }
            })
            setChipAddListener(object : RecipientChipInput.ChipAddListener {
                // Returns true to reject the entry. It is rejected if its id matches a chip
                // already in this field (message 1) or in the exclusion field (message 2), or if
                // this field is at its limit. Every check runs even after a rejection is decided,
                // so one entry can ask for several toasts, each still subject to its gate.
                override fun shouldAddChip(chipView: View, addedItem: RecipientEntry): Boolean {
                    var shouldReject = false
                    chosenRecipients.forEach {
                        // Ids equal to -1 are left out of the comparison, so two entries that both
                        // carry -1 never count as repeats.
                        if (it.id != -1L && it.id == addedItem.id) {
                            if (canConsumeInclusion()) {
                                showDuplicateMessage(1)
                            }
                            shouldReject = true
                        }
                    }
                    binding.etExclusion.chosenRecipients.forEach {
                        if (it.id != -1L && it.id == addedItem.id) {
                            if (canConsumeInclusion()) {
                                showDuplicateMessage(2)
                            }
                            shouldReject = true
                        }
                    }

                    // The limit toast is gated by canConsumeExclusion. During a picked batch only
                    // the first overflow shows a toast, and later overflows are rejected silently.
                    if (isChipLimitReached()) {
                        if (canConsumeExclusion()) {
                            showChipLimitMessage()
                        }
                        shouldReject = true
                    }

                    return shouldReject
                }

                override fun onChipAddRejected(pos: Int, addedItem: RecipientEntry) {
                    // not used
                }
            })
        }
        // Both inclusion buttons go to this fragment's onClick, which tells them apart by view id.
        binding.btnLoadInclusionIngr.setOnClickListener(this)
        binding.btnResetInclusionIngr.setOnClickListener(this)

        // 제외 입력창
        with(binding.etExclusion) {
            setTokenizer(MultiAutoCompleteTextView.CommaTokenizer())
            threshold = 1
            // Exclusion accepts at most 150 chips, a larger limit than the inclusion field.
            chipLimitSize = 150
            addTextChangedListener(IngredientSearchWatcher(this, 200L))
            setIsInvalidChipEditable(false)
            setChipListener(object : RecipientChipInput.ChipListener {
                override fun onChipDelete(v: View, chip: BoundedSpanEntry) {
                    context ?: return
                    DeleteChipDialog(requireContext(), v as RecipientChipInput, chip).show()
                }

                override fun onChipSelected(v: View, selectedChip: BoundedSpanEntry) {
                    if (!selectedChip.entry.isValid) {
                        showInvalidIngredientToast()
                    } else {
                        openIngredientDetail(
                            selectedChip.end.toInt(),
                            selectedChip.value.toString(),
                            v as RecipientChipInput,
                        )
                    }
                }

                override fun onDataChanged() {
                    // not used
                }
            })
            setChipAddListener(object : RecipientChipInput.ChipAddListener {
                // Mirrors the inclusion check with the fields swapped. Message 1 is for a repeat
                // in this field, and message 2 is for an id already chosen in the inclusion field.
                override fun shouldAddChip(chipView: View, addedItem: RecipientEntry): Boolean {
                    var shouldReject = false
                    chosenRecipients.forEach {
                        if (it.id != -1L && it.id == addedItem.id) {
                            if (canConsumeInclusion()) {
                                showDuplicateMessage(1)
                            }
                            shouldReject = true
                        }
                    }
                    binding.etInclusion.chosenRecipients.forEach {
                        if (it.id != -1L && it.id == addedItem.id) {
                            if (canConsumeInclusion()) {
                                showDuplicateMessage(2)
                            }
                            shouldReject = true
                        }
                    }

                    if (isChipLimitReached()) {
                        if (canConsumeExclusion()) {
                            showChipLimitMessage()
                        }
                        shouldReject = true
                    }

                    return shouldReject
                }

                override fun onChipAddRejected(pos: Int, addedItem: RecipientEntry) {
                    // not used
                }
            })
        }
        binding.btnLoadExclusionIngr.setOnClickListener(this)
        binding.btnResetExclusionIngr.setOnClickListener(this)

        binding.btnSearch.setOnClickListener {
            // Order matters here. Trailing typed text in both fields becomes chips first, so
            // validation and the span lists read below include it.
            addTypedText(binding.etInclusion)
            addTypedText(binding.etExclusion)
            activity?.hideKeyboard()
            // Stops when any chosen chip is not valid. validateSelection shows its own toast in
            // that case.
            if (validateSelection()) {
                // Entries are read from the chip spans, ordered by position in the text, and not
                // from chosenRecipients.
                val inclusion: List<RecipientEntry> = binding.etInclusion.text.getSpanEntries()
                val exclusion: List<RecipientEntry> = binding.etExclusion.text.getSpanEntries()

                // If both sides are empty, a toast is shown. If only one side is empty, the search
                // still runs.
                if (inclusion.isEmpty() && exclusion.isEmpty()) {
                    context?.showToast(R.string.ingredient_name_toast)
                } else {
                    prepareSearch(
                        inclusionIngredients = inclusion,
                        exclusionIngredients = exclusion,
                    )
                }
            }
        }

        val rootView = binding.root.rootView
        // Runs on the first layout pass while the observer is alive and moves focus to the
        // inclusion field once. The listener then removes itself.
        rootView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                if (rootView.viewTreeObserver.isAlive) {
                    rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    binding.etInclusion.requestFocus()
                }
            }
        })
    }

    /**
     * True only for a non-empty list and a field whose view tree observer is still alive. addChips
     * relies on a false result both to skip adding and to clear resetPending.
     */
    fun canUpdateChips(
        chipView: RecipientChipInput?,
        chipSpans: List<RecipientEntry>?,
    ): Boolean {
        return !chipSpans.isNullOrEmpty() &&
            chipView != null &&
            chipView.viewTreeObserver.isAlive
    }

    /**
     * Always true outside a picked batch. Inside one, the first call raises inclusionCount from 0
     * to 1 and returns true, and every later call returns false until the counters are reset.
     */
    private fun canConsumeInclusion(): Boolean {
        if (!resetPending) return true
        return if (inclusionCount == 0) {
            inclusionCount++
            true
        } else {
            false
        }
    }

    /**
     * The same one-shot gate, counted in exclusionCount. setupView uses it only for the chip limit
     * toast.
     */
    private fun canConsumeExclusion(): Boolean {
        if (!resetPending) return true
        return if (exclusionCount == 0) {
            exclusionCount++
            true
        } else {
            false
        }
    }

    /**
     * Turns any text after the last chip into a chip after trimming. With one chip already present
     * and "  niacin " typed after it, a chip "niacin" is added. Whitespace-only text adds nothing.
     */
    fun addTypedText(chipView: RecipientChipInput?) {
        chipView ?: return
        val chipString = chipView.getTypedText().trim().toString()
        if (!TextUtils.isEmpty(chipString)) {
            chipView.addChip(RecipientEntry.fromText(chipString, false), true)
        }
    }

    /**
     * Returns the text that starts one character past the last chip span's end, or the whole text
     * when there are no chips. Returns an empty sequence when nothing follows.
     */
    fun RecipientChipInput.getTypedText(): CharSequence {
        val startPosition = text.getTextEndPosition(0)

        return if (startPosition < text.length) {
            text.subSequence(startPosition, text.length)
        } else {
            ""
        }
    }

    /**
     * Adds each entry to the field, reopens the toast gates, and then posts a step that moves the
     * cursor to the end and hides the keyboard. Posting makes that step run after the current work
     * on the view finishes.
     */
    fun addChips(chipView: RecipientChipInput?, chipSpans: List<RecipientEntry>?) {
        if (canUpdateChips(chipView, chipSpans)) {
            chipSpans?.forEach {
                chipView?.addChip(it, true)
            }
            // The one-shot toast gates reopen here, after a non-empty batch was handed to the
            // field. An empty or null result clears resetPending in the else branch.
            if (resetPending) {
                resetPending = false
                inclusionCount = 0
                exclusionCount = 0
            }
            if (chipView != null) {
                chipView.post {
                    if (chipView.selectionStart != chipView.text.length) {
                        chipView.setSelection(chipView.text.length)
                    }
                    activity?.hideKeyboard()
                }
            }
        } else {
            // Nothing was added, so the gates reopen here. This keeps a null or empty picker
            // result from leaving toasts silenced.
            resetPending = false
        }
    }

    /**
     * Region 1 is a repeat within the same field. Region 2 is a repeat found in the other field,
     * and its wording depends on which field holds focus. Any other region value shows nothing.
     */
    private fun showDuplicateMessage(region: Int) {
        val message = when (region) {
            1 -> "이미 추가된 성분이에요!"
            2 -> {
                val eventView = activity?.currentFocus
                if (eventView == binding.etInclusion) {
                    "이미 제외성분에 추가되어 있어요!"
                } else if (eventView == binding.etExclusion) {
                    "이미 포함성분에 추가되어 있어요!"
                } else {
                    "이미 추가된 성분이에요!"
                }
            }
            else -> null
        }
        message?.let { context?.showToast(it) }
    }

    /**
     * One dialog is reused across requests. The request code set on it later comes back in
     * onActivityResult and picks the target field. The lambda starts the activity from this
     * fragment, so the result is delivered to this fragment.
     */
    fun showIngredientPicker(requestCode: Int) {
        activity ?: return
        val pop = popup ?: FolderPickerDialog(requireActivity(), userRepository) { intent, code ->
            startActivityForResult(intent, code)
        }.also { popup = it }
        pop.setRequestCode(requestCode)
        pop.show()
    }

    /**
     * Acts only when some view in the activity has focus. It then moves focus to the given field
     * unless that field already holds it.
     */
    fun requestFocusIfNeeded(recipientEditTextView: RecipientChipInput?) {
        activity?.currentFocus?.run {
            if (recipientEditTextView != this) {
                recipientEditTextView?.requestFocus()
            }
        }
    }

    /**
     * Code 801 fills the inclusion field and code 802 fills the exclusion field. Each sets
     * resetPending and zeroes both counters before addChips. Repeats or overflows inside the
     * picked batch can then raise at most one toast of each gated kind.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            801 -> {
                if (resultCode == RESULT_OK) {
                    val result = data?.let {
                        // The picked list is read from IntentExtraHolder, not from the intent;
                        // data only has to be non-null. A failed cast gives null, and then no
                        // chips are added.
                        IntentExtraHolder.get("ingredients") as? List<LegacyIngredientDto>
                    }
                    // Armed only for a RESULT_OK result. Any other result code leaves the gates
                    // and both fields unchanged.
                    resetPending = true
                    inclusionCount = 0
                    exclusionCount = 0
                    addChips(binding.etInclusion, result.toEntries())
                }
            }
            802 -> {
                if (resultCode == RESULT_OK) {
                    val result = data?.let {
                        IntentExtraHolder.get("ingredients") as? List<LegacyIngredientDto>
                    }
                    resetPending = true
                    inclusionCount = 0
                    exclusionCount = 0
                    addChips(binding.etExclusion, result.toEntries())
                }
            }
        }
    }

    /**
     * Returns quietly when the fragment is detached, because there is no context to show the toast
     * on.
     */
    private fun showInvalidIngredientToast() {
        val context = context ?: return

        context.showToast("올바르지 않은 성분이에요 :(")
    }

    /**
     * Takes the limit from whichever field has focus. When neither field has focus, limit stays -1
     * and the message shows -1.
     */
    private fun showChipLimitMessage() {
        var limit = -1
        activity?.currentFocus?.let {
            limit = if (it == binding.etInclusion) {
                binding.etInclusion.chipLimitSize
            } else if (it == binding.etExclusion) {
                binding.etExclusion.chipLimitSize
            } else {
                -1
            }
        }
        // trimIndent removes the shared indentation, so the toast shows two lines with the limit
        // on the second one.
        val message = """
            입력 개수가 제한되어 있어요
            (최대 ${limit}개)
            """.trimIndent()

        context?.showToast(message)
    }

    /**
     * Gives the index where typed text begins: one past the last chip span's end, or ifNull when
     * there is no chip. A last chip ending at 5 gives 6.
     */
    private fun Editable.getTextEndPosition(ifNull: Int): Int {
        return if (this.getLastChip() != null) {
            this.getSpanEnd(this.getLastChip()) + 1
        } else {
            ifNull
        }
    }

    /**
     * Last chip by span start, because getChipsInText returns the chips sorted left to right.
     */
    fun Editable.getLastChip(): BoundedSpanEntry? {
        val chips = this.getChipsInText()

        return if (chips.isNotEmpty()) {
            chips[chips.size - 1]
        } else {
            null
        }
    }

    /**
     * spannable 객체에 박혀있는 span 엔트리들을 텍스트와 매치시켜서 목록으로 반환한다.
     */
    private fun Editable.getSpanEntries(): List<RecipientEntry> {
        return getChipsInText().map { it.entry }
    }

    /**
     * Collects every BoundedSpanEntry span and sorts the spans by start offset, so index 0 is the
     * leftmost chip. sortWith is stable, so spans with equal starts keep the order getSpans gave
     * them.
     */
    fun Editable.getChipsInText(): Array<BoundedSpanEntry> {
        val chips = this.getSpans(0, this.length, BoundedSpanEntry::class.java).toMutableList()
        chips.sortWith { a, b ->
            val aStart = this.getSpanStart(a)
            val bStart = this.getSpanStart(b)
            when {
                aStart < bStart -> -1
                aStart > bStart -> 1
                else -> 0
            }
        }

        return chips.toTypedArray()
    }

    /**
     * Clears the chip selection right away. The posted step then hides the keyboard, records the
     * id through the view model, and opens the detail screen. The context check inside post covers
     * a detach that happens before the step runs.
     */
    private fun openIngredientDetail(
        ingredientId: Int,
        ingredientName: String,
        recipientEditTextView: RecipientChipInput,
    ) {
        recipientEditTextView.clearSelectedChip()
        recipientEditTextView.post {
            activity?.hideKeyboard()
            context ?: return@post
            viewModel.submitHistory(ingredientId)
            startActivity(
                createIngredientInfoIntent.openMessage(
                    requireContext(),
                    ingredientId,
                    ingredientName,
                ),
            )
        }
    }

    /**
     * One watcher per field. recipientView tells the success handler which field's dropdown to
     * fill and whether to apply the inclusion-only padding step.
     */
    inner class IngredientSearchWatcher(
        val recipientView: RecipientChipInput,
        debounceMillis: Long,
    ) : DebounceTextWatcher(debounceMillis) {
        /**
         * Queries only the trimmed text after the last chip, so with chips already present and
         * "vit" typed, the query is "vit". Empty text or text that isInvalidSearchText rejects
         * sends no request.
         */
        override fun onDebouncedTextChanged(s: Editable) {
            val query = s.subSequence(
                s.getTextEndPosition(0),
                s.length,
            ).toString().trim()
            if (query.isEmpty()) return
            if (isInvalidSearchText(query)) return

            // Results are observed on the main thread because the success handler sets adapters
            // and shows the dropdown.
            ingredientRepository.searchIngredientHints(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeResult(
                    ::onHintsSuccess,
                    ::onHintsError
                )
        }

        /**
         * Returns when detached. Otherwise it maps the hints to entries with buildEntry, installs
         * a new adapter, and opens the dropdown if it is closed.
         */
        private fun onHintsSuccess(hintList: List<IngredientSearchHint>) {
            context ?: return
            val recipientEntryList: List<RecipientEntry> = hintList.map {
                buildEntry(it.name, it.id)
            }

            if (recipientView == binding.etInclusion) {
                // 확장 가능 범위 계산
                if (recipientView.getsExcessTopPaddingExtra() <= 0) {
                    // Computed only while the stored value is <= 0, so at most once after it turns
                    // positive. Parent top 40, field top 8, padding 4 and layoutInput top 12 give
                    // 40.
                    val topRecipient = (recipientView.parent as View).top +
                        recipientView.top +
                        recipientView.paddingTop -
                        binding.layoutInput.top

                    recipientView.setsExcessTopPaddingExtra(topRecipient)
                }
            }

            val adapter = IngredientAutocompleteAdapter(
                requireContext(),
                4,
                recipientEntryList
            )

            recipientView.setAdapter(adapter)
            adapter.notifyDataSetChanged()

            if (!recipientView.isPopupShowing) {
                recipientView.showDropDown()
            }
        }

        /**
         * Errors end here, and the field's current adapter and dropdown are left as they were.
         */
        private fun onHintsError(throwable: Throwable) {
        }
    }

    /**
     * 검색 요청 함수
     *
     * @param inclusionIngredients 조회하고자 하는 포함 성분 목록
     * @param exclusionIngredients 조회에서 제외할 제외 성분 목록
     */
    fun prepareSearch(inclusionIngredients: List<RecipientEntry>, exclusionIngredients: List<RecipientEntry>) {
        // takeIf turns an empty list into null, and toLegacyDtos passes null through. An empty
        // side therefore reaches startSearchResult as null.
        val inclusion = inclusionIngredients
            .takeIf { it.isNotEmpty() }
            .toLegacyDtos()
        val exclusion = exclusionIngredients
            .takeIf { it.isNotEmpty() }
            .toLegacyDtos()
        startSearchResult(inclusion, exclusion)
    }

    /**
     * 결과 목록 화면 호출 함수
     *
     * @param inclusionList 성분 포함 여부를 확인하기 위해 필수로 검색되어야 하는 성분 목록
     * @param exclusionList 성분 포함 여부를 확인하기 위해 결과 목록에서 제외할 성분 목록
     */
    fun startSearchResult(
        inclusionList: List<LegacyIngredientDto>?,
        exclusionList: List<LegacyIngredientDto>?,
    ) {
        // A null list is logged with its size shown as null.
        Logger.debug("Count of ingredient for search. inclusion=${inclusionList?.size}, exclusion=${exclusionList?.size}")

        val inclusion = inclusionList?.takeIf { it.isNotEmpty() }
        val exclusion = exclusionList?.takeIf { it.isNotEmpty() }
        context ?: return

        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW,
            bundleOf(
                "ui_name" to "complete_btn",
                "method" to "ingredient",
            ),
        )

        // Each list is passed only if it is an ArrayList at runtime. The as? cast turns any other
        // List type, or null, into null.
        startActivity(
            createSearchIngredientBasedProductsIntent.openCompare(
                requireContext(),
                inclusion as? ArrayList<LegacyIngredientDto>,
                exclusion as? ArrayList<LegacyIngredientDto>,
            ),
        )
        // Finishes the host activity right after launching the results, so this screen does not
        // stay behind it.
        activity?.finish()
    }

    /**
     * Confirmation dialog for deleting one chip. Every way of dismissing it clears the field's
     * selected chip through onDismiss.
     */
    inner class DeleteChipDialog(
        context: Context,
        var recipientEditTextView: RecipientChipInput?,
        var chip: BoundedSpanEntry?,
    ) : Dialog(context), View.OnClickListener, DialogInterface.OnDismissListener {

        init {
            setOnDismissListener(this)
        }

        /**
         * Display names longer than 30 characters are cut to their first 30 plus "...", so a
         * 34-character name shows 30 characters and the dots. Without a chip, a generic title is
         * used.
         */
        fun updateTitle() {
            val titleView = findViewById<TextView>(R.id.tv_title)!!
            if (chip != null) {
                var delete = chip!!.entry.displayName
                if (delete.length > 30) {
                    delete = delete.substring(0, 30) + "..."
                }
                titleView.text = "\'$delete\' 성분을 삭제할까요?"
            } else {
                titleView.text = "선택된 성분을 삭제할까요?"
            }

            val btnAnswer1 = findViewById<Button>(R.id.btn_answer1)!!
            btnAnswer1.text = getString(R.string.valrazo_no)
            val btnAnswer2 = findViewById<Button>(R.id.btn_answer2)!!
            btnAnswer2.text = getString(R.string.valrazo_yes)
        }

        /**
         * Only btn_answer2 deletes the chip. Either button dismisses the dialog afterwards.
         */
        override fun onClick(v: View) {
            if (v.id == R.id.btn_answer2) {
                deleteChip()
            }

            dismiss()
        }

        fun deleteChip() {
            if (chip != null && recipientEditTextView != null) {
                recipientEditTextView!!.removeChip(chip!!.entry, true)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            // requestWindowFeature has to come before content is set. The layout and findViewById
            // calls come after setContentView, so the views exist when they are looked up.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.popup_delete_chip)
            setCancelable(true)
            setCanceledOnTouchOutside(true)
            updateTitle()

            findViewById<View>(R.id.btn_answer2)!!.setOnClickListener(this)
            findViewById<View>(R.id.btn_answer1)!!.setOnClickListener(this)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        /**
         * Clears the selected chip whether the dialog closed by a button, a tap outside or the
         * back key.
         */
        override fun onDismiss(dialog: DialogInterface) {
            if (chip != null && recipientEditTextView != null) {
                recipientEditTextView!!.clearSelectedChip()
            }
        }
    }

    /**
     * Returns when detached. Otherwise it opens the dictionary screen and then logs the click
     * event.
     */
    private fun openIngredientDictionary() {
        context ?: return

        startActivity(ingredientDictionaryIntent.openPoints(requireContext()))
        requireContext().logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "ingredient_dictionary_view",
                "ui_name" to "ingredient_dictionary_btn",
            ),
        )
    }

    /**
     * Keeps only the entry's id, narrowed from Long with toInt, and its display name, or an empty
     * string for a null name. Every other DTO field gets an empty, false or null value. A null
     * list gives null.
     */
    fun List<RecipientEntry>?.toLegacyDtos(): List<LegacyIngredientDto>? {
        return this?.map {
            LegacyIngredientDto(
                it.id.toInt(),
                null,
                null,
                "",
                "",
                "",
                "",
                "",
                false,
                false,
                "",
                "",
                "",
                "",
                "",
                "",
                null,
                it.displayName ?: "",
                "",
                null,
            )
        }
    }

    /**
     * Uses primaryName for both name arguments and index for both id arguments, with the same
     * remaining arguments as buildEntry.
     */
    fun LegacyIngredientDto.toEntry(): RecipientEntry {
        return RecipientEntry.constructTopLevelEntry(
            this.primaryName,
            35,
            this.primaryName,
            0,
            null,
            this.index.toLong(),
            this.index.toLong(),
            null,
            true,
            false,
        )
    }

    /**
     * A null list maps to null, which canUpdateChips then turns into a no-op in addChips.
     */
    fun List<LegacyIngredientDto>?.toEntries(): List<RecipientEntry>? {
        return this?.map { it.toEntry() }
    }

    /**
     * Builds hint entries with the same argument pattern as toEntry. Hint chips and picked chips
     * for the same id therefore collide in the duplicate check.
     */
    private fun buildEntry(name: String, idInt: Int): RecipientEntry {
        val id = idInt.toLong()
        return RecipientEntry.constructTopLevelEntry(
            name,
            35,
            name,
            0,
            null,
            id,
            id,
            null,
            true,
            false,
        )
    }

    /**
     * Turns on filtering for both fields. It returns only when data is null; otherwise it adds the
     * included and excluded lists from IntentExtraHolder, where a missing key or a failed cast
     * adds nothing.
     */
    private fun applyPickedIngredients(data: Intent?) {
        binding.etInclusion.isFilterEnabled = true
        binding.etExclusion.isFilterEnabled = true
        data ?: return
        val included = IntentExtraHolder.get("includedIngredients") as? List<LegacyIngredientDto>
        addChips(binding.etInclusion, included.toEntries())
        val excluded = IntentExtraHolder.get("excludedIngredients") as? List<LegacyIngredientDto>
        addChips(binding.etExclusion, excluded.toEntries())
    }

    /**
     * Counts chosen entries that are not valid across both fields. Any count above zero shows a
     * toast and returns false.
     */
    fun validateSelection(): Boolean {
        val invalidInclusion = binding.etInclusion.chosenRecipients.count {
            !it.isValid
        }
        val invalidExclusion = binding.etExclusion.chosenRecipients.count {
            !it.isValid
        }

        return if (invalidInclusion + invalidExclusion > 0) {
            context?.showToast(
                """올바르지 않은 성분이
포함되어 있어요 :("""
            )
            false
        } else {
            true
        }
    }

    override fun onResume() {
        super.onResume()

        // Disposes the dictionary button's composition each time the fragment resumes.
        binding.composeIngredientDictionary.disposeComposition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs once per view creation, after onCreateView has returned binding.root.
        setupView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    /**
     * Dismisses the picker if it is showing, and moves a focused SRCHCustomRecipientEditTextView's
     * cursor to the end of its text. The keyboard is hidden after super.onStop.
     */
    override fun onStop() {
        if (popup?.isShowing == true) {
            popup?.dismiss()
        }

        val currentFocus = activity?.currentFocus
        val currentEditTextView = if (currentFocus is SRCHCustomRecipientEditTextView) {
            currentFocus
        } else {
            null
        }
        currentEditTextView?.let {
            if (it.selectionStart < it.text.length) {
                it.setSelection(it.text.length)
            }
        }

        super.onStop()

        activity?.hideKeyboard()
    }

    /**
     * Load buttons open the picker with 801 or 802 and focus the matching field. Reset buttons set
     * the field's text to null, which removes all of its chips.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_load_inclusion_ingr -> {
                showIngredientPicker(801)
                requestFocusIfNeeded(binding.etInclusion)
            }
            R.id.btn_load_exclusion_ingr -> {
                showIngredientPicker(802)
                requestFocusIfNeeded(binding.etExclusion)
            }
            R.id.btn_reset_inclusion_ingr -> {
                binding.etInclusion.text = null
                requestFocusIfNeeded(binding.etInclusion)
            }
            R.id.btn_reset_exclusion_ingr -> {
                binding.etExclusion.text = null
                requestFocusIfNeeded(binding.etExclusion)
            }
        }
    }
}
