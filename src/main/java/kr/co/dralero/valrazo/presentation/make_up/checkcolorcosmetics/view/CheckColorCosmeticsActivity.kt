/*
 * Shows the color and pigment analysis screen for one cosmetic product, whose id arrives as the
 * "productId" intent extra, and fills every part of it from LiveData exposed by
 * CheckColorCosmeticsViewModel. onCreate binds the layout, reads the id, asks the view model to
 * load, wires three RecyclerViews plus click and impression handlers, and only then registers the
 * observers. Text and button colors come from the currently selected tone or ColorSet and fall
 * back to "#000000" when none is selected. Taps on related products and on the product button
 * start intents from the two injected navigators and also log an analytics event. The nested
 * IntentCreator builds an intent that carries the same extra key onCreate reads.
 */
package kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kr.co.dralero.valrazo.R
import app.databinding.CheckColorCosmeticsBinding

import adapter.OtherColorAdapter
import adapter.PigmentAdapter
import adapter.SimilarColorAdapter

import base.LoadingViewModel
import color.ResultSkinTone

import color.ColorSet
import color.OtherColorProduct
import color.SimilarColorProduct

import kr.co.dralero.valrazo.common.extension.toPx
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kr.co.dralero.valrazo.presentation.make_up.checkcolorcosmetics.viewmodel.CheckColorCosmeticsViewModel
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert

import app.navigation.ListNavigator
import app.navigation.OrderNavigator
import navigation.CreateCheckColorCosmeticsIntent

/**
 * Toolbar handling comes from CheckColorCosmeticsActivityBase, which reads the toolbar property
 * below.
 */
class CheckColorCosmeticsActivity : CheckColorCosmeticsActivityBase() {

    /**
     * Scoped to this activity through viewModels(), so the loaded data stays in place across
     * configuration changes.
     */
    private val viewModel: CheckColorCosmeticsViewModel by viewModels()

    /**
     * Reads binding, so the base class must not access this property before onCreate has assigned
     * binding.
     */
    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    /**
     * Used only by startProductDetail, which passes this screen's productId.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Used for taps on both the other-color and similar-color lists, with the tapped item's id.
     */
    @Inject
    lateinit var createCheckColorCosmeticsIntent: OrderNavigator

    private lateinit var binding: CheckColorCosmeticsBinding
    /**
     * Stays 0 when the extra is missing; the same value drives the load, the product-click log and
     * the detail navigation.
     */
    private var productId = 0

    private lateinit var pigmentGraphAdapter: PigmentAdapter
    private lateinit var otherColorProductAdapter: OtherColorAdapter
    /**
     * These decorations override nothing, so they add no offsets and draw nothing around items.
     */
    private val pigmentGraphDecoration = object : RecyclerView.ItemDecoration() {}
    private val otherColorDecoration = object : RecyclerView.ItemDecoration() {}
    private val similarColorDecoration = object : RecyclerView.ItemDecoration() {}
    private lateinit var similarColorProductAdapter: SimilarColorAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding has to exist before anything else runs, because the toolbar getter, the
        // setup steps and the observers all go through it.
        binding = DataBindingUtil.setContentView<CheckColorCosmeticsBinding>(
            this,
            R.layout.activity_check_color_cosmetics
        ).apply {
            lifecycleOwner = this@CheckColorCosmeticsActivity
        }

        productId = intent?.getIntExtra("productId", 0) ?: 0

        binding.viewModel = viewModel

        setupToolbar()
        // Asking for the load before the observers exist loses nothing, since LiveData keeps its
        // latest value and delivers it once an observer becomes active.
        loadCheckRalvoTia()
        // The adapters are lateinit and are used inside the observer lambdas below, so they have
        // to be created before observation starts.
        setupRecyclerViews()
        setupMoveClick()
        setupImpressions()

        observeColorItem()
        observeColorList()
        observeSelectedId()
        observeSelectedColor()
        observeError()
        observeLoading()
        observeOtherColors()
        observeSimilarColors()
    }

    private fun setupToolbar() {
        binding.toolbarWrapper.setTitle(getString(R.string.search_check_color_cosmetics_toolbar))
        binding.toolbarWrapper.addBackButton()
    }

    private fun loadCheckRalvoTia() {
        viewModel.loadCheckRalvoTia(productId)
    }

    private fun setupRecyclerViews() {
        pigmentGraphAdapter = PigmentAdapter()
        binding.layoutPigment.rvPigmentGraph.run {
            adapter = pigmentGraphAdapter
            addItemDecoration(pigmentGraphDecoration)
        }

        // Each tap first starts the navigator's intent for the item's id and then logs the click.
        otherColorProductAdapter = OtherColorAdapter { item ->
            startCheckColorCosmetics(item.id)
            logOtherColorClick(item)
        }

        binding.layoutOtherColor.rvOtherColorProducts.run {
            adapter = otherColorProductAdapter
            addItemDecoration(otherColorDecoration)
        }

        similarColorProductAdapter = SimilarColorAdapter { item ->
            startCheckColorCosmetics(item.id)
            logSimilarColorClick(item)
        }

        binding.layoutSimilarColor.rvSimilarColorProducts.run {
            adapter = similarColorProductAdapter
            addItemDecoration(similarColorDecoration)
        }
    }

    private fun setupMoveClick() {
        binding.layoutPigment.btnMoveToProduct.setOnClickListener(::onMoveClick)
    }

    private fun onMoveClick(v: View) {
        startProductDetail()
        logProductClick()
    }

    private fun setupImpressions() {
        binding.layoutOtherColor.root.setImpressionListener { logOtherColorImpression() }
        binding.layoutSimilarColor.root.setImpressionListener { logSimilarColorImpression() }
    }

    /**
     * Runs only when colorList emits. With several color variants it shows a fixed multi-tone
     * title; otherwise the first color's name is substituted into the single-tone string, and
     * tagged parts are tinted with the selected tone's titleColor.
     */
    private fun updatePigmentTitle() {
        val colors = viewModel.getSelectedColorValue()
        val hex = colors?.titleColor ?: "#000000"

        if (viewModel.hasMultipleColorVariants()) {
            binding.layoutPigment.tvTitle.setTextWithTag(
                getString(R.string.color_cosmetic_multi_skintone_title),
                hex
            )
        } else {
            val title = getString(R.string.color_cosmetic_skintone_title).format(viewModel.getFirstColorName())
            binding.layoutPigment.tvTitle.setTextWithTag(title, hex)
        }

        // Passes the same selected tone to the graph adapter so that the adapter can mark it.
        pigmentGraphAdapter.selectedTone = viewModel.getSelectedColorValue()
    }

    /**
     * Receives the value of selectedId and formats it into the pigment result string, tinted with
     * the selected tone's pigmentCountColor.
     */
    private fun updatePigmentResult(it: Int?) {
        val title = getString(R.string.color_cosmetic_pigment_result).format(it)
        val colors = viewModel.getSelectedColorValue()
        val hex = colors?.pigmentCountColor ?: "#000000"

        binding.layoutPigment.tvPigmentResult.setTextWithTag(title, hex)
    }

    private fun observeColorList() {
        viewModel.colorList.observe(this) {
            // The graph is submitted first, and the title and visibility updates that follow query
            // the view model for variant and color details.
            submitPigmentGraph(it)
            updatePigmentTitle()
            updateOtherColorTitle()
            updateTitleVisibility()
        }
    }

    private fun submitPigmentGraph(list: List<ResultSkinTone>) {
        pigmentGraphAdapter.setItems(list)
    }

    private fun observeColorItem() {
        viewModel.product.observe(this) {
            binding.setColorItem(it)
            binding.layoutProduct.nameText.text = it.name
        }
    }

    private fun observeOtherColors() {
        viewModel.otherColors.observe(this) { items ->
            otherColorProductAdapter.setItems(items)
        }
    }

    private fun observeSelectedColor() {
        viewModel.selectedColor.observe(this) {
            applyColorSet(it)
        }
    }

    private fun observeSelectedId() {
        viewModel.selectedId.observe(this) {
            updatePigmentResult(it)
        }
    }

    private fun observeError() {
        viewModel.error.observe(this) {
            // consume() is applied to the wrapper, which suggests a one-shot event. Only
            // NoErrorInfo raises the fail alert; any other error value shows nothing here.
            val error = it.consume()
            if (error is LoadingViewModel.NoErrorInfo) {
                showDataReceiveFailAlert()
            }
        }
    }

    private fun observeLoading() {
        viewModel.loading.observe(this) {
            binding.isLoading = it
        }
    }

    private fun observeSimilarColors() {
        viewModel.similarColors.observe(this) { items ->
            similarColorProductAdapter.setItems(items)
        }
    }

    private fun updateTitleVisibility() {
        // The description only makes sense for a single tone, so it is hidden whenever several
        // variants exist.
        binding.layoutOtherColor.tvDescription.visibility =
            if (viewModel.hasMultipleColorVariants()) View.GONE else View.VISIBLE
    }

    private fun updateOtherColorTitle() {
        val titleText = if (viewModel.hasMultipleColorVariants()) {
            getString(R.string.color_cosmetic_other_color_title_multi_skintone)
        } else {
            getString(R.string.color_cosmetic_other_color_title).format(viewModel.getFirstColorName())
        }
        // The title strings carry HTML markup, and legacy mode turns it into styled text.
        binding.layoutOtherColor.tvTitle.text = HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    private fun applyColorSet(it: ColorSet) {
        // Each color field must be a string that Color.parseColor accepts, such as "#RRGGBB";
        // otherwise parseColor throws IllegalArgumentException.
        binding.layoutPigment.tvMoveToProduct.setTextColor(Color.parseColor(it.btnTextColor))

        // compoundDrawables always holds four slots, which are null where no drawable is set, so
        // the safe call skips the empty ones.
        binding.layoutPigment.tvMoveToProduct.compoundDrawables.forEach { drawable ->
            drawable?.colorFilter = PorterDuffColorFilter(Color.parseColor(it.btnTextColor), PorterDuff.Mode.SRC_IN)
        }

        // mutate() gives this view its own drawable state, so recoloring it does not alter other
        // users of the same resource. The cast requires the resource to inflate to a
        // GradientDrawable.
        val background = ContextCompat.getDrawable(
            this,
            R.drawable.background_move_to_product
        )?.mutate() as GradientDrawable

        background.setColor(Color.parseColor(it.btnBackgroundColor))
        // The border is 1dp, converted to pixels before it is passed to setStroke.
        background.setStroke(1.toPx(), Color.parseColor(it.btnBorderColor))

        binding.layoutPigment.btnMoveToProduct.background = background
    }

    private fun logProductClick() {
        // Logs this screen's own productId, not the id of a related item.
        logEnumEvent(
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "skintone_matched_pigment_item",
                "item_id" to productId,
                "item_type" to "product"
            )
        )
    }

    private fun logOtherColorClick(it: OtherColorProduct) {
        // This and the next method differ only in ui_name, which tells the other-skintone list
        // apart from the other-formulation list.
        logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "others_skintone_pigment_item",
                "item_id" to it.id,
                "item_type" to "product"
            )
        )
    }

    private fun logSimilarColorClick(it: SimilarColorProduct) {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "others_formulation_pigment_item",
                "item_id" to it.id,
                "item_type" to "product"
            )
        )
    }

    private fun logOtherColorImpression() {
        // Fires when setImpressionListener reports the section as seen.
        logEnumEvent(
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "others_skintone_pigment_item_section")
        )
    }

    private fun logSimilarColorImpression() {
        logEnumEvent(
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "others_formulation_pigment_item_section")
        )
    }

    private fun startCheckColorCosmetics(productId: Int) =
        startActivity(createCheckColorCosmeticsIntent.openOrder(this, productId))

    private fun startProductDetail() =
        startActivity(createProductDetailIntent.openIdList(this, productId, null, null, false))

    // Colors the parts enclosed in <makeup-color> tags; whether the text starts with a tag is decided by the first piece.
    private fun TextView.setTextWithTag(tagIncludeText: String?, hexColor: String) {
        // A null input clears the text. Input without an opening tag is shown as-is and is never
        // tinted.
        text = tagIncludeText?.let { str ->
            val tagIndex = str.indexOf("<makeup-color>")

            if (tagIndex != -1) {
                SpannableStringBuilder().apply {
                    var startsWithTag = false
                    // Splitting on both tag forms makes the pieces alternate between outside and
                    // inside. For example, "X <makeup-color>A</makeup-color> Y" gives ["X ", "A",
                    // " Y"], and only index 1 gets tinted.
                    str
                        .split("<makeup-color>", "</makeup-color>")
                        .mapIndexed { index, item ->
                            if (index == 0) {
                                // For "<makeup-color>A</makeup-color> B", tagIndex is 0 and the
                                // split is ["", "A", " B"], so startsWithTag becomes true and odd
                                // indices are tinted: "A" is colored and " B" is not.
                                startsWithTag = item == ""
                            }
                            val colored = if (startsWithTag) {
                                // When startsWithTag is true, the tinted parity depends on whether
                                // the opening tag sits at index 0 or later.
                                tagIndex > 0 && index % 2 == 0 || tagIndex == 0 && index % 2 != 0
                            } else {
                                tagIndex > 0 && index % 2 != 0 || tagIndex == 0 && index % 2 == 0
                            }
                            if (colored) {
                                SpannableString(item).apply {
                                    this.setSpan(
                                        ForegroundColorSpan(Color.parseColor(hexColor)),
                                        0,
                                        item.length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            } else {
                                // Untinted pieces, including the empty leading piece, are appended
                                // as plain strings.
                                item
                            }
                        }.forEach { append(it) }
                }
            } else {
                str
            }
        }
    }

    class IntentCreator @Inject constructor() : CreateCheckColorCosmeticsIntent, OrderNavigator {
        /**
         * The orderNo argument is used directly as the product id of the new intent.
         */
        override fun openOrder(ctx: Context, orderNo: Int): Intent = create(ctx, orderNo)

        override fun create(context: Context, productId: Int): Intent {
            val intent = Intent(context, CheckColorCosmeticsActivity::class.java)
            // The key must match the one onCreate reads, or the opened screen falls back to
            // product id 0.
            intent.putExtra("productId", productId)
            return intent
        }
    }

    companion object
}
