/*
 * Shows a product's pigment images in a three-column grid grouped by category, with a category tab
 * row that both scrolls the grid and follows its scrolling, and a skin-tone tab row that filters
 * the images. onCreate reads the intent extras, builds both tab rows and the grid, asks the view
 * model to load data, then observes its LiveData: categories become tabs, gallery items go to the
 * adapter and rebuild categoryCounts, which maps a tab index to an adapter position. The
 * scrollSuppressed flag keeps a tab-triggered scroll from being overridden by the scroll listener.
 * A request dialog is posted on resume, delayed, and cancelled on pause or destroy.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPigmentImageGalleryBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter.PigmentAdapter
import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import app.navigation.CreateEventContentIntentFactory
import app.navigation.PigmentResultIntentFactory
import app.navigation.SyroRexIntentFactory
import app.res.ColorRes
import app.res.LayoutIds
import app.res.StringRes
import pigment3.PigmentTone

@AndroidEntryPoint
class PigmentImageGalleryActivity : HiltPigmentImageGalleryActivity() {

    /**
     * Used only for the delayed request dialog; its pending callbacks are cleared in onPause and
     * onDestroy, so the dialog never appears after the screen leaves the foreground.
     */
    private val mainHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    private lateinit var binding: ActivityPigmentImageGalleryBinding

    private lateinit var galleryAdapter: PigmentAdapter

    @Inject
    lateinit var createPigmentImageSlideGalleryIntent: PigmentResultIntentFactory

    @Inject
    lateinit var createEventContentIntent: CreateEventContentIntentFactory

    override var pageTitle: String? = SCREEN_NAME

    /**
     * Stays 0 when the intent carries no product id.
     */
    private var productId: Int = 0
    /**
     * Set by a tab selection just before it scrolls the grid, and cleared at the end of every
     * scroll callback, so only the first callback after a tab tap skips re-syncing the tabs.
     */
    private var scrollSuppressed: Boolean = false
    /**
     * The tracked flags skip logging for the first selection after a reset, which is the
     * programmatic one, so only later user selections are logged.
     */
    private var tabFilterTracked: Boolean = false
    private var skinToneFilterTracked: Boolean = false
    private var currentTabIndex: Int = 0
    private var syroRexProduct: SyroRexProductEntity? = null
    /**
     * Initial skin tone from the intent, handed to the view model once on the first skin-tone tab
     * selection and then cleared.
     */
    private var selectedSkinTone: PigmentTone? = null

    private var showRequestPigmentDialog: Boolean = false

    private val viewModel: PigmentViewModel by viewModels()
    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    /**
     * Order matters: productId must be read before loading, the tab listeners must exist before
     * tabs are added, because adding the first tab to an empty TabLayout selects it and fires the
     * listener, and galleryAdapter must exist before its observer runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_pigment_image_gallery)
        binding.lifecycleOwner = this

        readIntentExtras(intent)
        setupToolbar()
        setupTabListeners()
        setupGallery()
        setupSkinToneTabs()
        setupScrollToTopButton()
        loadPigmentImages()
        loadPigmentCategories()
        observePigmentImages()
        observeGalleryItems()
        observeSkinTones()
        observeSortOption()
    }

    private fun readIntentExtras(intent: Intent?) {
        intent?.apply {
            productId = getIntExtra(EXTRAS_PRODUCT_ID, 0)
            syroRexProduct = getParcelableExtra(EXTRAS_PIGMENT_REVIEW_PRODUCT)
            // A missing extra or one of another type gives null here, and no initial skin tone is
            // applied.
            selectedSkinTone = getSerializableExtra(EXTRAS_SKIN_TONE_TYPE) as? PigmentTone
            showRequestPigmentDialog = getBooleanExtra(EXTRAS_SHOW_REQUEST_PIGMENT_DIALOG, false)
        }
        extras = bundleOf("screen_item_id" to productId)
    }

    private fun setupToolbar() {
        val title = getString(StringRes.show_all_pigment_image)

        binding.toolbarWrapper.setTitle(title)
        binding.toolbarWrapper.addBackButton()
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()

        scheduleRequestPigmentDialog()
    }

    /**
     * Runs on every resume, so leaving and returning re-posts the 3000 ms timer unless the view
     * model reports the dialog was already shown.
     */
    private fun scheduleRequestPigmentDialog() {
        if (showRequestPigmentDialog && !viewModel.pigmentHasShowedRequest()) {
            mainHandler.postDelayed({ showRequestPigmentDialog() }, 3000L)
        }
    }

    private fun loadPigmentImages() {
        viewModel.fetchData(productId)
    }

    private fun loadPigmentCategories() {
        viewModel.setUpPromotion()
    }

    /**
     * The cast holds only after setupGallery has installed a GridLayoutManager.
     */
    private val gridLayoutManager: GridLayoutManager
        get() = binding.recyclerView.layoutManager as GridLayoutManager

    /**
     * Finds the category containing the first visible item. With category start positions [0, 4,
     * 10] and first visible item 5, the first start beyond it is index 2, so tab 1. With first
     * visible 12, none is beyond it, the search gives -1, and the last tab (2) is chosen.
     */
    private val onScrollChangeListener = View.OnScrollChangeListener { _, _, _, _, _ ->
        val firstVisibleItemPosition = gridLayoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = gridLayoutManager.findLastCompletelyVisibleItemPosition()
        val rowIndex =
            viewModel.categoryCounts.indexOfFirst { it.position > firstVisibleItemPosition }
        val lastRowItem = viewModel.categoryCounts.last()
        val tabIndex = if (rowIndex < 0) {
            viewModel.categoryCounts.size - 1
        } else rowIndex - 1
        if (!scrollSuppressed && currentTabIndex != tabIndex) {
            selectTab(tabIndex)
            currentTabIndex = tabIndex
        }
        // At the very top, tab 0 is forced. When the last item is fully visible, the last category
        // is selected, because a short final section may never reach the top of the grid.
        viewModel.pigmentLive2.value?.let {
            val lastItemPosition = it.size - 1
            if (firstVisibleItemPosition == 0) {
                selectTab(0)
            } else if (!scrollSuppressed && lastItemPosition == lastVisibleItemPosition) {
                currentTabIndex = viewModel.categoryCounts.indexOf(lastRowItem)
                selectTab(currentTabIndex)
            }
        }

        binding.btnScrollToTop.visibility =
            if (firstVisibleItemPosition > 0) View.VISIBLE else View.GONE

        // Resume syncing the category tabs with scrolling after a tab-triggered scroll
        scrollSuppressed = false
    }

    private val itemDecoration: RecyclerView.ItemDecoration =
        GalleryItemDecoration()

    /**
     * The first call after tabFilterTracked is reset only arms the flag, so the selectFirstTab
     * issued by the reset is not logged.
     */
    private fun trackTabFilterClick(tabItem: TabLayout.Tab?) {
        if (tabFilterTracked) {
            EventTracker.logEnumEvent(
                this, AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "pigment_detail_filter",
                    "product_id" to productId,
                    "filter_type" to tabItem?.text
                )
            )
        }

        tabFilterTracked = true
    }

    /**
     * index is the pigment's position among the image items only, as computed in the click
     * handler.
     */
    private fun trackPigmentClick(index: Int, pigment: Pigment) {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.PIGMENT_CLICK,
            bundleOf(
                "ui_name" to "pigment_photo_item",
                "pigment_image_id" to pigment.pigmentId,
                "product_id" to productId,
                "index" to index,
                "filter_type" to pigment.category.description
            )
        )
    }

    private fun trackSkinToneFilter(skinToneType: String) {
        if (skinToneFilterTracked) {
            EventTracker.logEnumEvent(
                this, AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "pigment_skintone_filter",
                    "product_id" to productId,
                    "filter_type" to skinToneType,
                )
            )
        }
        skinToneFilterTracked = true
    }

    /**
     * Moves the category's start item to the top of the grid with zero offset. A tab index beyond
     * categoryCounts is ignored, for example the first tab added before counts are built.
     */
    private fun scrollToPosition(position: Int) {
        if (viewModel.categoryCounts.size > position) {
            gridLayoutManager.scrollToPositionWithOffset(
                viewModel.categoryCounts[position].position, 0
            )
        }
    }

    /**
     * Does nothing when the intent carried no product entity. The list is passed as a new
     * ArrayList.
     */
    private fun openPigmentDetail(productId: Int, pigments: List<Pigment>, currentPosition: Int) {
        syroRexProduct?.let {
            startActivity(
                createPigmentImageSlideGalleryIntent.createIntent(
                    this, productId, currentPosition, false, ArrayList(pigments),
                    viewModel.skinTone, true, it, false
                )
            )
        }
    }

    /**
     * If the first tab is already selected, TabLayout reports a reselection, which the category
     * listener handles the same way and so still scrolls to the top.
     */
    private fun selectFirstTab() {
        binding.tabCategory.selectTab(binding.tabCategory.getTabAt(0))
    }

    private fun addCategoryTabs(titles: List<PigmentCategory>) {
        titles.forEach {
            binding.tabCategory.addTab(binding.tabCategory.newTab().setText(it.description))
        }
    }

    /**
     * Each emission appends one tab per category, and a tab's position is used directly as an
     * index into categoryCounts.
     */
    private fun observePigmentImages() {
        viewModel.pigmentLiveData.observe(this) {
            addCategoryTabs(it!!)
        }
    }

    /**
     * categoryCounts is rebuilt from each new list so the scroll listener and scrollToPosition use
     * the current positions.
     */
    private fun observeGalleryItems() {
        viewModel.pigmentLive2.observe(this) {
            galleryAdapter.submitList(it)
            viewModel.buildCategoryCounts()
        }
    }

    /**
     * Selects the tab whose text equals the emitted tone's content. Resetting
     * skinToneFilterTracked when the tab is not yet selected keeps this programmatic selection
     * from being logged.
     */
    private fun observeSkinTones() {
        viewModel.skinToneLive.observe(this) {
            for (i in 0 until binding.tabSkinTone.tabCount) {
                val tab = binding.tabSkinTone.getTabAt(i)
                if (tab != null && tab.text == it.content) {
                    if (!tab.isSelected) skinToneFilterTracked = false
                    binding.tabSkinTone.selectTab(tab)
                }
            }
        }
    }

    private fun setupScrollToTopButton() {
        binding.btnScrollToTop.setOnClickListener {
            tabFilterTracked = false
            selectFirstTab()
        }
    }

    /**
     * The click handler collects the pigments of all view-type-2 items in adapter order. If any of
     * them has no pigment, it returns without opening anything. selectedIndex is -1 when the
     * clicked pigment is not in that list.
     */
    private fun setupGallery() {
        galleryAdapter = PigmentAdapter(
            clickEvent = onItemClick@{ clickedItem ->
                viewModel.pigmentLive2.value?.run {
                    val items = filter {
                        it.viewType == 2
                    }
                    val list = items
                        .map { item ->
                            item.pigment ?: return@onItemClick
                        }
                    val selectedIndex = list.indexOf(clickedItem.pigment)
                    openPigmentDetail(productId, list, selectedIndex)
                    clickedItem.pigment?.apply {
                        trackPigmentClick(selectedIndex, this)
                    }
                }
            },
            viewModel
        ) {
            startActivity(
                createEventContentIntent.createIntent(
                    this, RemoteConfigManager.getInt("pigment_review_write_event_id")
                )
            )

            EventTracker.logEnumEvent(
                this,
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to "participate_pigment_review_event_btn",
                    "event_name_hint" to "pigment_review_event_entry_point"
                )
            )
        }

        binding.recyclerView.apply {
            adapter = galleryAdapter
            layoutManager = GridLayoutManager(this@PigmentImageGalleryActivity, SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // View types 2 and 5 take a single column, all others the full row
                    override fun getSpanSize(position: Int): Int {
                        return when (galleryAdapter.getItemViewType(position)) {
                            1 -> SPAN_COUNT
                            2 -> 1
                            5 -> 1
                            else -> SPAN_COUNT
                        }
                    }
                }
            }

            setOnScrollChangeListener(onScrollChangeListener)

            addItemDecoration(itemDecoration)

            // With no item animator, new lists are shown without item animations.
            itemAnimator = null
        }
    }

    private fun setupTabListeners() {
        val onTabSelectedListener = object : TabLayout.OnTabSelectedListener {
            // scrollSuppressed is set before scrolling so the resulting scroll callback does not
            // replace the tab just chosen.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                trackTabFilterClick(tab)
                scrollSuppressed = true
                tab?.position?.let {
                    scrollToPosition(it)
                }
                tab?.let {
                    highlightTab(it.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {
                trackTabFilterClick(tab)
                scrollSuppressed = true
                tab?.position?.let {
                    scrollToPosition(it)
                }
                tab?.let {
                    highlightTab(it.position)
                }
            }
        }
        binding.tabCategory.addOnTabSelectedListener(onTabSelectedListener)
        binding.tabSkinTone.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Changing skin tone maps the tab text back to a PigmentTone, resets the tab-filter
            // tracking and returns to the first category, then rebuilds the colors and logs the
            // change.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    viewModel.skinTone =
                        PigmentTone.findByContent(it.text.toString())
                    tabFilterTracked = false
                    selectFirstTab()
                    viewModel.buildColors()
                    trackSkinToneFilter(it.text.toString())

                    // Only the first skin-tone selection consumes the intent's tone. The resulting
                    // skinToneLive emission then selects the matching tab through
                    // observeSkinTones.
                    selectedSkinTone?.let { type ->
                        viewModel.setPigmentSkinToneLiveData(type)
                        selectedSkinTone = null
                    }
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * The first addTab selects "ALL" and fires the skin-tone listener, which is where the intent's
     * skin tone gets applied.
     */
    private fun setupSkinToneTabs() {
        TabLayoutUtil.setup(binding.tabSkinTone)
        binding.tabSkinTone.addTab(binding.tabSkinTone.newTab().setText(PigmentTone.ALL.content))
        binding.tabSkinTone.addTab(
            binding.tabSkinTone.newTab().setText(PigmentTone.SPRING_WARM.content)
        )
        binding.tabSkinTone.addTab(
            binding.tabSkinTone.newTab().setText(PigmentTone.SUMMER_COOL.content)
        )
        binding.tabSkinTone.addTab(
            binding.tabSkinTone.newTab().setText(PigmentTone.FALL_WARM.content)
        )
        binding.tabSkinTone.addTab(
            binding.tabSkinTone.newTab().setText(PigmentTone.WINTER_COOL.content)
        )
    }

    /**
     * Each requestShowed emission refetches the pigments, sorted "best_first" when the view model
     * says so.
     */
    private fun observeSortOption() {
        viewModel.requestShowed.observe(this) { _ ->
            if (viewModel.shouldApplyRequestShowed()) {
                viewModel.fetchPigments(productId, "best_first")
            } else {
                viewModel.fetchPigments(productId)
            }
        }
    }

    /**
     * Skipped while finishing, so the delayed post cannot show a dialog on a closing activity. The
     * flag is set before showing.
     */
    private fun showRequestPigmentDialog() {
        if (!isFinishing) {
            viewModel.setRequestShowed(true)
            RequestPigmentDialogFragment.newInstance()
                .show(
                    supportFragmentManager,
                    RequestPigmentDialogFragment::class.java.simpleName
                )
        }
    }

    /**
     * setScrollPosition only moves the indicator and scroll, without selecting the tab, so
     * scroll-driven syncing does not fire onTabSelected and scroll the grid back.
     */
    private fun selectTab(position: Int) {
        binding.tabCategory.setScrollPosition(position, 0f, true)
        highlightTab(position)
    }

    /**
     * Builds the launch intent. Its four extra keys must match those read in readIntentExtras.
     */
    class IntentFactory @Inject constructor() : SyroRexIntentFactory {

        override fun createIntent(
            context: Context,
            productId: Int,
            skinToneType: PigmentTone,
            syroRexProduct: SyroRexProductEntity,
            showRequestPigmentDialog: Boolean
        ): Intent {
            val intent = Intent(context, PigmentImageGalleryActivity::class.java).apply {
                putExtra(EXTRAS_PRODUCT_ID, productId)
                putExtra(EXTRAS_SKIN_TONE_TYPE, skinToneType)
                putExtra(EXTRAS_PIGMENT_REVIEW_PRODUCT, syroRexProduct)
                putExtra(EXTRAS_SHOW_REQUEST_PIGMENT_DIALOG, showRequestPigmentDialog)
            }
            return intent
        }
    }

    /**
     * Colors the tab at position black and all the others gray3.
     */
    private fun highlightTab(position: Int) {
        for (i in 0 until binding.tabCategory.tabCount) {
            if (i == position) {
                TabLayoutUtil.setTabSelected(
                    binding.tabCategory.getTabAt(i), true,
                    ContextCompat.getColor(this, ColorRes.black)
                )
            } else {
                TabLayoutUtil.setTabSelected(
                    binding.tabCategory.getTabAt(i), false,
                    ContextCompat.getColor(this, ColorRes.gray3)
                )
            }
        }
    }

    /**
     * Overrides nothing, so it adds no offsets or drawing.
     */
    private class GalleryItemDecoration : RecyclerView.ItemDecoration()

    companion object {
        private const val SCREEN_NAME = "pigment_photo_collection"

        private const val SPAN_COUNT = 3

        /**
         * Intent extra keys shared by IntentFactory and readIntentExtras.
         */
        private const val EXTRAS_PRODUCT_ID = "productId"
        private const val EXTRAS_PIGMENT_REVIEW_PRODUCT = "syroRexProduct"
        private const val EXTRAS_SKIN_TONE_TYPE = "skinTone"
        private const val EXTRAS_SHOW_REQUEST_PIGMENT_DIALOG = "showRequestPigmentDialog"
    }
}
