/*
 * Shows the pigment-photo section of a product detail screen and reports how users interact with
 * it. It shares two activity-scoped view models: ProductDetailViewModel supplies the product and
 * receives the section's visibility flags, and PigmentDetailViewModel holds the pigment lists,
 * tone and category filters. Loading starts when a product detail arrives and triggers
 * loadCategoryDetail. A non-empty allPigments value then fills the category list, rebuilds the
 * skin-tone tabs and fetches photos, and tab or category clicks recompute categoryPigments. Timed
 * work runs in two ways: main-looper Handlers drive the delayed request popup and the tooltip
 * auto-hide, and a background Timer counts 5 s of visible photo list. onDestroyView stops all of
 * it.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import base.LoadingViewModel
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PigmentFragmentBinding
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import pigment3.SimilarPigmentProductEntity
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.impression.setImpressionListenerWithFinish
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter.OtherColorAdapter
import kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter.PigmentCategoryAdapter
import kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter.PigmentImageAdapter
import kr.co.dralero.valrazo.presentation.productdetail.pigment.adapter.SimilarColorAdapter
import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import app.navigation.CreateEventContentIntentFactory
import app.navigation.ListNavigator
import app.navigation.PigmentResultIntentFactory
import app.navigation.SyroRexIntentFactory
import pigment3.PigmentTone
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject

/**
 * Hilt injects the navigation factories and the event logger into this fragment, and the fragment
 * is also the selection listener for the skin-tone tabs built in setUpSkinToneTabs.
 */
@AndroidEntryPoint
class PigmentFragment : Hilt_PigmentFragment(), TabLayout.OnTabSelectedListener {

    /**
     * Assigned in onCreateView, so any use before that throws because the property is lateinit.
     */
    lateinit var binding: PigmentFragmentBinding

    /**
     * Used only by startProductDetail, which opens another product from the other-color or
     * similar-color lists.
     */
    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Used only by openPigmentImageGallery, behind the write-review button.
     */
    @Inject
    lateinit var createPigmentImageGalleryIntent: SyroRexIntentFactory

    /**
     * Used only by openSyroRexList, when a photo in the image list is clicked.
     */
    @Inject
    lateinit var createPigmentImageSlideGalleryIntent: PigmentResultIntentFactory

    @Inject
    lateinit var createEventContentIntent: CreateEventContentIntentFactory

    /**
     * Used by the four trackBraze methods, which log only for members and pick the B or A variant
     * from bestPigmentAvailable.
     */
    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Scoped to the activity, so the product id and detail are the ones the host screen loaded,
     * and flags set here are read outside this fragment.
     */
    private val productDetailViewModel by activityViewModels<ProductDetailViewModel>()
    /**
     * Also activity-scoped, so the selected tone and category (currentTone, currentCountCode)
     * outlive this fragment's view and are restored when allPigments is delivered again.
     */
    private val viewModel by activityViewModels<PigmentDetailViewModel>()

    /**
     * The four adapters are built in setupInteractions, which onViewCreated runs before the
     * observers and recycler setup that use them.
     */
    private lateinit var pigmentImageAdapter: PigmentImageAdapter
    private lateinit var categoryFilterAdapter: PigmentCategoryAdapter
    private lateinit var otherColorAdapter: OtherColorAdapter
    private lateinit var similarPigmentAdapter: SimilarColorAdapter

    /**
     * A TimerTask that has been cancelled cannot be scheduled again, so startAutoScroll creates a
     * new task each time.
     */
    private var autoScrollTask: TimerTask? = null
    /**
     * A cancelled Timer cannot be reused either, so startAutoScroll creates a fresh Timer for each
     * run.
     */
    private var autoScrollTimer: Timer? = null
    /**
     * Guards elapsedMillis between the Timer thread, which increments it, and the main thread,
     * which resets it.
     */
    private val autoScrollLock = Any()
    /**
     * Volatile so the unsynchronized read in startAutoScroll sees the Timer thread's latest count.
     * The count adds up over several visible periods and is reset only by resetAutoScroll.
     */
    @Volatile
    private var elapsedMillis = 0L
    /**
     * Holds the Handler that hides the tooltip after 3 s, and cancelDismissHandler clears that
     * Handler's pending callbacks.
     */
    private var dismissHandler: Handler? = null
    /**
     * Holds the Handler for the delayed request popup. schedulePopup replaces it after clearing
     * the earlier one's callbacks.
     */
    private var popupHandler: Handler? = null

    /**
     * Lazy, so each decoration is created once per fragment instance and added to the recycler
     * view created in that instance's setUpRecyclerViews.
     */
    private val imageItemDecoration by lazy {
        GridDividerItemDecoration(
            spanCount = 1,
            spaceWidth = 4
        )
    }

    private val filterItemDecoration by lazy {
        LinearItemDecoration(
            width = 6,
            margin = 16
        )
    }

    /**
     * Each margin here is paired with a leftMarginOffset of the same size but negative sign: 16
     * and -16 here, 8 and -8 in similarItemDecoration.
     */
    private val otherColorItemDecoration by lazy {
        LinearItemDecorationWithLeftOffset(
            margin = 16,
            width = 20,
            leftMarginOffset = -16
        )
    }

    private val similarItemDecoration by lazy {
        LinearItemDecorationWithLeftOffset(
            margin = 8,
            width = 12,
            leftMarginOffset = -8
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PigmentFragmentBinding.inflate(inflater).apply {
            // The view lifecycle owner is the lifecycle owner so LiveData bound in the layout
            // updates the views.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /**
     * Stops the Timer and sets the visible-time count back to zero. It also drops both pending
     * Handler callbacks, so no tooltip or popup work runs against a view that no longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetAutoScroll()
        cancelDismissHandler()
        cancelPopupHandler()
    }

    /**
     * Only the pending popup is cancelled here; the tooltip dismiss and the Timer keep running
     * while paused.
     */
    override fun onPause() {
        super.onPause()
        cancelPopupHandler()
    }

    /**
     * The order matters: adapters must exist before the observers and recycler setup use them, and
     * observeProductDetail comes last because its observer starts the loading chain.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupInteractions()
        bindViewModel()
        subscribeState()
        trackImpressions()
        wireActions()
        observeProductDetail()
    }

    /**
     * The tone is stored first because buildCategoryPigments and updateCategoryPigments read it.
     * Logging and the 3 s popup happen only once showResult is true.
     */
    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            handleTabSelection(it)
            categoryFilterAdapter.submitList(viewModel.buildCategoryPigments())
            viewModel.updateCategoryPigments()
            if (viewModel.showResult) {
                logTabEvent(it.text.toString())
                trackBrazeDismissImpression()
                schedulePopup()
            }
        }
    }


    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // not used
    }


    override fun onTabReselected(tab: TabLayout.Tab?) {
        // not used
    }

    /**
     * The click and impression lambdas read the product id at event time, not at setup, so they
     * use whatever product is current when the event fires.
     */
    private fun setupInteractions() {
        categoryFilterAdapter = PigmentCategoryAdapter(
            clickEvent = { category ->
                selectCategory(category)
                logFilterEvent(category.description)
            }
        )

        // If the product id is still null, return@PigmentImageAdapter leaves only the click
        // lambda: nothing opens and nothing is logged.
        pigmentImageAdapter =
            PigmentImageAdapter(clickEvent = { position, review ->
                val productId = productDetailViewModel.productId.value ?: return@PigmentImageAdapter
                openSyroRexList(productId, position)
                logPigmentEventEvent(position, review)
                trackBrazeViewImpression()
            }, impressionEvent = { position, review ->
                if (!viewModel.isMemberValue && productDetailViewModel.productId.value != null) {
                    // Impressions are logged only for non-members and only once a product id is
                    // known.
                    logPigmentImpression(position, review)
                }
            })

        // The other-color and similar-color clicks both open the product. They differ only in the
        // ui_name that gets logged.
        otherColorAdapter = OtherColorAdapter(clickEvent = { productId, position ->
            startProductDetail(productId)
            logOtherColorEvent(productId, position)
        })

        similarPigmentAdapter = SimilarColorAdapter(clickEvent = { productId, position ->
            startProductDetail(productId)
            logSimilarColorEvent(productId, position)
        })
    }

    /**
     * Exposes the view model to the layout's data-binding expressions.
     */
    private fun bindViewModel() {
        binding.viewModel = viewModel
    }

    private fun wireActions() {
        setUpReviewWriteClick()
        setUpReviewButton()
        setUpRequestPigmentClick()
        setUpPopupClick()
    }


    private fun trackImpressions() {
        setUpImpressionTracking()
    }

    /**
     * LiveData delivers values only once the view lifecycle is at least STARTED, so these
     * observers fire after setUpRecyclerViews has attached the adapters.
     */
    private fun subscribeState() {
        observeViewModel()
        setUpRecyclerViews()
    }

    /**
     * Maps the tab label back to a tone. This depends on the labels being the PigmentTone content
     * strings set in setUpSkinToneTabs.
     */
    private fun handleTabSelection(tab: TabLayout.Tab) {
        val text = tab.text.toString()
        val pigmentFilter = PigmentTone.findByContent(text)

        viewModel.currentTone = pigmentFilter
    }

    /**
     * Reloads the preview for the current product. It passes "best_first" when
     * getShowBestPigment() is true and does nothing if no product id is set yet. It also cancels
     * the tooltip auto-hide.
     */
    private fun refreshPigments() {
        cancelDismissHandler()
        val productId = productDetailViewModel.productId.value ?: return
        with(viewModel) {
            if (getShowBestPigment()) {
                loadPigmentPreview(productId, "best_first")
            } else {
                loadPigmentPreview(productId)
            }
        }
    }

    /**
     * Called from the allPigments observer. The choice depends on bestPigmentAvailable, whereas
     * refreshPigments checks getShowBestPigment().
     */
    private fun fetchPigments() {
        if (viewModel.bestPigmentAvailable) {
            fetchBestPigments()
        } else {
            fetchDefaultPigments()
        }
    }

    /**
     * Skipped silently when the product id is null, as is fetchDefaultPigments.
     */
    private fun fetchBestPigments() {
        productDetailViewModel.productId.value?.let { productId ->
            viewModel.loadBestPigment(productId)
        }
    }

    private fun fetchDefaultPigments() {
        productDetailViewModel.productId.value?.let { productId ->
            viewModel.loadPigmentPreview(productId)
        }
    }

    private fun startProductDetail(productId: Int) {
        startActivity(
            createProductDetailIntent.openIdList(
                requireContext(), productId, null, null, false
            )
        )
    }

    /**
     * Returns without showing anything if the fragment is detached or the activity is finishing.
     * The dialog's tag is its class's simple name. isClicked is true only when the request layout
     * is clicked; the timed paths use the default, false.
     */
    private fun showPopup(isClicked: Boolean = false) {
        val activity = activity ?: return
        if (activity.isFinishing) return

        // The shown flag is set before the dialog is shown.
        viewModel.setRequestPigmentShown(true)
        val fragmentManager = activity.supportFragmentManager

        RequestPigmentDialogFragment.newInstance(isClicked).show(
            fragmentManager, RequestPigmentDialogFragment::class.java.simpleName
        )

        // Cancelling afterwards keeps a popup already scheduled by a tab change from appearing a
        // second time.
        cancelPopupHandler()
    }

    /**
     * Posts to the main looper, so dismissPopup touches the tooltip on the UI thread 3000 ms after
     * showRequestPigmentIfNeeded shows it.
     */
    private fun schedulePopupDismiss() {
        dismissHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                dismissPopup()
            }, 3000L)
        }
    }

    private fun cancelDismissHandler() {
        dismissHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Cancelling first restarts the delay on each tab change. For example, tabs chosen at 0 s and
     * at 2 s give a single popup check at 5 s.
     */
    private fun schedulePopup() {
        cancelPopupHandler()

        popupHandler = Handler(Looper.getMainLooper()).apply {
            postDelayed({
                showPopupIfNeeded()
            }, 3_000L)
        }
    }


    private fun cancelPopupHandler() {
        popupHandler?.removeCallbacksAndMessages(null)
    }

    /**
     * Reached from two places: the 3 s tab delay, and the 5 s visible-time mark in
     * startAutoScroll. Both are gated by getShouldShowRequest().
     */
    private fun showPopupIfNeeded() {
        if (!viewModel.getShouldShowRequest()) return

        showPopup()
    }

    /**
     * Called on each appearance of the image list. It shows the tooltip once, when the
     * best-pigment view is active and the tooltip hasn't been shown yet, and sets the flag so
     * later appearances skip it.
     */
    private fun showRequestPigmentIfNeeded() {
        if (!viewModel.getBestTooltipShown() && viewModel.getShowBestPigment()) {
            schedulePopupDismiss()
            binding.requestPigmentTooltip.visibility = View.VISIBLE
            viewModel.setBestTooltipShown(true)
        }
    }

    /**
     * Reached both from the 3 s auto-hide and from a tap on the tooltip, and clears any auto-hide
     * still pending.
     */
    private fun dismissPopup() {
        binding.requestPigmentTooltip.hide()
        cancelDismissHandler()
    }

    /**
     * The category and image lists get no item animator because their contents are replaced on
     * every tab and category change.
     */
    private fun setUpRecyclerViews() {
        binding.categoryList.apply {
            adapter = categoryFilterAdapter
            addItemDecoration(filterItemDecoration)
            itemAnimator = null
        }

        binding.rvPigmentImage.apply {
            adapter = pigmentImageAdapter
            addItemDecoration(imageItemDecoration)
            itemAnimator = null
        }

        // similarColorList shows the other-color products, and userReviewList shows the
        // similar-pigment products.
        binding.similarColorList.apply {
            adapter = otherColorAdapter
            addItemDecoration(otherColorItemDecoration)
        }

        binding.userReviewList.apply {
            adapter = similarPigmentAdapter
            addItemDecoration(similarItemDecoration)
        }
    }


    private fun observeViewModel() {
        with(viewModel) {
            // clearPigmentState on the product detail view model is called before each new photo
            // list is handed to the adapter.
            categoryPigments.observe(viewLifecycleOwner) {
                productDetailViewModel.clearPigmentState()
                pigmentImageAdapter.setPigments(it)
            }

            // An empty result hides the request entry. Otherwise the categories are shown, photos
            // are fetched, and any category already stored in the view model is selected again
            // before the tabs are rebuilt.
            allPigments.observe(viewLifecycleOwner) { categories ->
                when (categories.isEmpty()) {
                    true -> {
                        productDetailViewModel.clearPigmentState()
                        productDetailViewModel.setPigmentRequestVisible(false)
                    }

                    else -> {
                        loadPromotionText()
                        productDetailViewModel.setPigmentRequestVisible(true)
                        categoryFilterAdapter.submitList(categories)
                        fetchPigments()

                        viewModel.currentCountCode?.let {
                            categoryFilterAdapter.setSelectedCategory(it)
                        }

                        setUpSkinToneTabs()
                    }
                }
            }

            // Tells the product detail view model whether there is at least one preview pigment.
            previewPigments.observe(viewLifecycleOwner) {
                productDetailViewModel.setPigmentsAvailable(
                    it.isNotEmpty()
                )
            }

            hasResults.observe(viewLifecycleOwner) {
                productDetailViewModel.setHasPigmentResults(it)
            }

            // Clears the pigment state only when consume() returns a LoadingViewModel.NoErrorInfo;
            // any other value leaves the state as it is.
            error.observe(
                viewLifecycleOwner
            ) {
                if (it.consume() is LoadingViewModel.NoErrorInfo) {
                    productDetailViewModel.clearPigmentState()
                }
            }

            otherColorProducts.observe(viewLifecycleOwner) {
                otherColorAdapter.submitList(it)
            }

            observeSimilarPigments()
            observeSelectedProduct()
            observeRefresh()

        }
    }

    /**
     * A new observer receives the current value when it becomes active, so the reload and the
     * request-layout visibility run once at start and again on each membership change.
     */
    private fun observeRefresh() {
        viewModel.isMember.observe(viewLifecycleOwner) {
            refreshPigments()
            updateRequestPigmentVisibility()
        }
    }

    /**
     * Forwards only productDetailPigmentUploadText from the promotion value.
     */
    private fun observeSelectedProduct() {
        viewModel.promotionText.observe(viewLifecycleOwner) {
            productDetailViewModel.setPigmentPromotionText(it.productDetailPigmentUploadText)
        }
    }

    /**
     * Rebuilt on every non-empty allPigments value. TabLayout selects the first tab added, ALL,
     * and the listener is attached after the tabs, so that first selection doesn't call
     * onTabSelected.
     */
    private fun setUpSkinToneTabs() {
        binding.tabSkinTone.removeAllTabs()
        TabLayoutUtil.setup(binding.tabSkinTone)

        binding.tabSkinTone.apply {

            addTab(newTab().setText(PigmentTone.ALL.content))
            addTab(newTab().setText(PigmentTone.SPRING_WARM.content))
            addTab(newTab().setText(PigmentTone.SUMMER_COOL.content))
            addTab(newTab().setText(PigmentTone.FALL_WARM.content))
            addTab(newTab().setText(PigmentTone.WINTER_COOL.content))


            addOnTabSelectedListener(this@PigmentFragment)
        }
    }

    private fun setUpReviewWriteClick() {
        binding.writeReview.setOnClickListener {
            openPigmentImageGallery()
            logReviewEvent()
            trackBrazeCartImpression()
        }
    }

    /**
     * Assigned to a data-binding variable rather than a view. The event id is read from remote
     * config on each click.
     */
    private fun setUpReviewButton() {
        binding.reviewClickListener = View.OnClickListener {
            startActivity(
                createEventContentIntent.createIntent(
                    context = requireContext(),
                    eventId = RemoteConfigManager.getInt("pigment_review_write_event_id")
                )
            )

            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.UI_CLICK,
                bundle = bundleOf(
                    "ui_name" to "participate_pigment_review_event_btn",
                    "event_name_hint" to "pigment_review_event_entry_point",
                )
            )

        }
    }

    /**
     * The root's impression logs the section summary. The image list's appear and disappear events
     * start and stop the 5 s Timer, and disappearing keeps the elapsed count. Both events log with
     * the view model's requestId.
     */
    private fun setUpImpressionTracking() {
        binding.root.setImpressionListener {
            productDetailViewModel.productId.value?.let(::logSectionImpression)
        }

        binding.rvPigmentImage.setImpressionListenerWithFinish(listener = {
            startAutoScroll()
            showRequestPigmentIfNeeded()

            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.UI_IMPRESSION,
                bundle = bundleOf(
                    "ui_name" to "pigment_section_appear",
                    "item_id" to productDetailViewModel.productId.value,
                    "item_type" to "product",
                    "tracking_id" to viewModel.requestId,
                )
            )
        }, finishListener = {
            cancelAutoScroll()

            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.UI_IMPRESSION,
                bundle = bundleOf(
                    "ui_name" to "pigment_section_disappear",
                    "item_id" to productDetailViewModel.productId.value,
                    "item_type" to "product",
                    "tracking_id" to viewModel.requestId,
                )
            )
        })
    }

    private fun setUpRequestPigmentClick() {
        binding.layoutRequestPigment.setOnClickListener {
            showPopup(isClicked = true)
            logRequestClickEvent()
        }
    }

    /**
     * Reads getShowRequestPigment() each time membership changes.
     */
    private fun updateRequestPigmentVisibility() {
        binding.layoutRequestPigment.visibility = if (viewModel.getShowRequestPigment()) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * productName carries the similar-pigment products. The as? cast yields null when the value
     * isn't a List, and submitList(null) empties the list; element types are not checked.
     */
    private fun observeSimilarPigments() {
        viewModel.productName.observe(viewLifecycleOwner) {
            @Suppress("UNCHECKED_CAST")
            similarPigmentAdapter.submitList(it as? List<SimilarPigmentProductEntity>)
        }
    }

    /**
     * Each new product detail clears the available flag and the 5 s count. Exclusive products load
     * nothing and hide the request entry.
     */
    private fun observeProductDetail() {
        productDetailViewModel.productDetail.observe(viewLifecycleOwner) { productDetail ->
            resetViewModelFilter()
            resetAutoScroll()

            when (productDetail.isExclusive) {
                false -> viewModel.loadCategoryDetail(productDetail.product.id)
                else -> {
                    productDetailViewModel.clearPigmentState()
                    productDetailViewModel.setPigmentRequestVisible(false)
                }
            }

        }
    }

    private fun resetViewModelFilter() {
        productDetailViewModel.setPigmentsAvailable(false)
    }

    private fun setUpPopupClick() {
        binding.requestPigmentTooltip.setOnClickListener {
            dismissPopup()
        }
    }

    /**
     * Storing the category in the view model lets the allPigments observer select it again.
     * updateCategoryPigments then recomputes categoryPigments for that category.
     */
    private fun selectCategory(category: PigmentCategory) {
        categoryFilterAdapter.setSelectedCategory(category)
        viewModel.currentCountCode = category
        viewModel.updateCategoryPigments()
    }

    /**
     * An earlier run is cancelled first. If 5000 ms have already been counted, no new Timer
     * starts, so the log and popup fire once per product until resetAutoScroll.
     */
    private fun startAutoScroll() {
        if (autoScrollTask != null) {
            cancelAutoScroll()
        }

        // Runs on the Timer's own background thread every 100 ms. After 50 ticks (50 × 100 =
        // 5000 ms) it posts the section-view log and the request popup to the main thread, and
        // cancels itself.
        autoScrollTask = object : TimerTask() {
            override fun run() {
                // Increments the count and tests it under the lock in one step, so a reset on the
                // main thread can't land between the two.
                val reached = synchronized(autoScrollLock) {
                    elapsedMillis += 100
                    elapsedMillis >= 5_000
                }

                // The first run comes at delay 0, so the 50th run, the one reaching 5000, happens
                // about 4.9 s after scheduling. If 3000 ms were counted before the list
                // disappeared, it fires on the 20th run after it reappears.
                if (reached) {
                    // the section-view log and the popup touch views: they run on the main thread
                    view?.post {
                        trackBrazeTapImpression()
                        showPopupIfNeeded()
                    }
                    // Cancels only this task; the Timer itself is cancelled in cancelAutoScroll.
                    cancel()
                }
            }
        }

        if (elapsedMillis < 5_000) {
            val timer = Timer()
            autoScrollTimer = timer
            timer.schedule(autoScrollTask, 0, 100)
        }
    }

    /**
     * Called when the view is destroyed and when a new product arrives, so the 5 s count starts
     * from zero for each product.
     */
    private fun resetAutoScroll() {
        cancelAutoScroll()
        synchronized(autoScrollLock) { elapsedMillis = 0L }
    }

    /**
     * Leaves the count and both fields unchanged, so a later startAutoScroll resumes from the
     * stored count.
     */
    private fun cancelAutoScroll() {
        autoScrollTask?.cancel()
        autoScrollTimer?.cancel()
    }

    /**
     * Nothing opens unless both the product id and the product detail are loaded.
     */
    private fun openPigmentImageGallery() {
        val productId = productDetailViewModel.productId.value ?: return
        val product = productDetailViewModel.productDetail.value ?: return
        startActivity(
            createPigmentImageGalleryIntent.createIntent(
                requireContext(),
                productId,
                viewModel.currentTone,
                SyroRexProductEntity(
                    productId = productId,
                    productName = product.goodsDescription,
                    brandName = product.productInfo.name,
                    imageUrl = product.mainImageUrl.orEmpty(),
                ),
                viewModel.getShouldShowRequest()
            )
        )
    }

    /**
     * The current photos are copied into a new ArrayList, which is empty when categoryPigments has
     * no value. Nothing opens if the product detail isn't loaded.
     */
    private fun openSyroRexList(productId: Int, position: Int) {
        val currentList = ArrayList(viewModel.categoryPigments.value ?: emptyList())
        productDetailViewModel.productDetail.value?.let { product ->
            startActivity(
                createPigmentImageSlideGalleryIntent.createIntent(
                    requireContext(),
                    productId,
                    position,
                    true,
                    currentList,
                    viewModel.currentTone,
                    true,
                    SyroRexProductEntity(
                        productId = productId,
                        productName = product.goodsDescription,
                        brandName = product.productInfo.name,
                        imageUrl = product.mainImageUrl.orEmpty(),
                    ),
                    viewModel.getShouldShowRequest(),
                )
            )
        }
    }

    /**
     * Each flag is 1 when its list is non-empty and 0 otherwise. For example, photos present with
     * no other colors gives show_image 1 and show_other_color 0.
     */
    private fun buildImpressionBundle(productId: Int): Bundle {
        return bundleOf(
            "ui_name" to "pigment_section",
            "product_id" to productId,
            "show_image" to if (viewModel.categoryPigments.value.isNullOrEmpty()) 0 else 1,
            "show_other_color" to if (viewModel.otherColorProducts.value.isNullOrEmpty()) 0 else 1,
            "show_similar_color" to if ((viewModel.productName.value as? List<*>).isNullOrEmpty()) 0 else 1
        )
    }

    /**
     * Members only: the B event when bestPigmentAvailable, otherwise the A event. The three
     * methods below follow the same pattern.
     */
    private fun trackBrazeViewImpression() {
        when (viewModel.isMemberValue) {
            true -> when (viewModel.bestPigmentAvailable) {
                true -> myBraze.logBPigmentPhotoItemClick(requireContext())
                else -> myBraze.logAPigmentPhotoItemClick(requireContext())
            }

            else -> Unit
        }
    }

    private fun trackBrazeTapImpression() {
        // Posted from the timer thread when the 5 s mark is reached.
        when (viewModel.isMemberValue) {
            true -> when (viewModel.bestPigmentAvailable) {
                true -> myBraze.logBPigmentSectionImpression(requireContext())
                else -> myBraze.logAPigmentSectionImpression(requireContext())
            }

            else -> Unit
        }
    }

    /**
     * Fired from onTabSelected, and only after showResult is true.
     */
    private fun trackBrazeDismissImpression() {
        when (viewModel.isMemberValue) {
            true -> when (viewModel.bestPigmentAvailable) {
                true -> myBraze.logBPigmentSkintoneFilterClick(requireContext())
                else -> myBraze.logAPigmentSkintoneFilterClick(requireContext())
            }

            else -> Unit
        }
    }

    /**
     * Fired by the write-review button.
     */
    private fun trackBrazeCartImpression() {
        when (viewModel.isMemberValue) {
            true -> when (viewModel.bestPigmentAvailable) {
                true -> myBraze.logBPigmentPhotoMoreBtnClick(requireContext())
                else -> myBraze.logAPigmentPhotoMoreBtnClick(requireContext())
            }

            else -> Unit
        }
    }

    /**
     * ml_score is the list of test scores turned into a string in the form "[a, b]". filter_type
     * is null when no category is selected.
     */
    private fun logPigmentEventEvent(position: Int, review: Pigment) {
        productDetailViewModel.productId.value?.let { productId ->
            val bundle = Bundle().apply {
                putString("ui_name", "pigment_photo_item")
                putInt("product_id", productId)
                putInt("index", position)
                val filterName = viewModel.currentCountCode?.description
                putString("filter_type", filterName)
                putInt("pigment_image_id", review.pigmentId)
                review.abTests?.let {
                    putString("ml_score", it.map { test -> test.score }.toString())
                }
            }

            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.PIGMENT_CLICK,
                bundle = bundle
            )
        }
    }

    private fun logOtherColorEvent(productId: Int, position: Int) {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = bundleOf(
                "ui_name" to "other_color_product",
                "item_id" to productId,
                "index" to position,
                "item_type" to "product"
            )
        )
    }

    private fun logSimilarColorEvent(productId: Int, position: Int) {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundle = bundleOf(
                "ui_name" to "similar_pigment_product",
                "item_id" to productId,
                "index" to position,
                "item_type" to "product"
            )
        )
    }

    private fun logFilterEvent(filterType: String) {
        productDetailViewModel.productId.value?.let { productId ->
            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.UI_CLICK,
                bundle = bundleOf(
                    "ui_name" to "pigment_detail_filter",
                    "product_id" to productId,
                    "filter_type" to filterType
                )
            )
        }
    }

    /**
     * Same fields as the click bundle, but ml_score is added only for non-members.
     */
    private fun logPigmentImpression(position: Int, review: Pigment) {
        productDetailViewModel.productId.value?.let { productId ->
            val bundle = Bundle().apply {
                putString("ui_name", "pigment_photo_item")
                putInt("product_id", productId)
                putInt("index", position)
                val filterName = viewModel.currentCountCode?.description
                putString("filter_type", filterName)
                putInt("pigment_image_id", review.pigmentId)

                if (!viewModel.isMemberValue) {
                    review.abTests?.let {
                        putString("ml_score", it.map { test -> test.score }.toString())
                    }
                }
            }

            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.PIGMENT_IMPRESSION,
                bundle = bundle
            )
        }
    }

    private fun logReviewEvent() {
        productDetailViewModel.productId.value?.let { productId ->
            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.UI_CLICK,
                bundle = bundleOf(
                    "ui_name" to "pigment_photo_more_btn",
                    "product_id" to productId
                )
            )
        }
    }

    /**
     * Fired when the whole section appears, using the 0/1 flags from buildImpressionBundle.
     */
    private fun logSectionImpression(productId: Int) {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_IMPRESSION,
            bundle = buildImpressionBundle(productId)
        )
    }

    private fun logRequestClickEvent() {
        EventTracker.logEnumEvent(
            context = requireContext(),
            event = AnalyticsLogger.EventName.UI_CLICK,
            bundle = bundleOf(
                "ui_name" to "register_popular_pigment_product_popup_btn"
            )
        )
    }

    /**
     * filterType is the tab's label text.
     */
    private fun logTabEvent(filterType: String) {
        productDetailViewModel.productId.value?.let { productId ->
            EventTracker.logEnumEvent(
                context = requireContext(),
                event = AnalyticsLogger.EventName.UI_CLICK,
                bundle = bundleOf(
                    "ui_name" to "pigment_skintone_filter",
                    "product_id" to productId,
                    "filter_type" to filterType
                )
            )
        }
    }

    companion object
}
