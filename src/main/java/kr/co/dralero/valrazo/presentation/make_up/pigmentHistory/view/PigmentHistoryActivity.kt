/*
 * Shows a paged list of pigment history entries, with dividers, a scroll-to-top button and links
 * to product, review detail, question and image gallery screens. onCreate binds the layout, builds
 * the adapter before the RecyclerView needs it, wires the click and scroll listeners, asks
 * PigmentHistoryViewModel to load, then observes its LiveData. historyItems fills the adapter,
 * historyList drives the empty state, validateResult gates the settings screen, and error picks an
 * alert dialog. Later pages are fetched through the endless scroll listener, which defers to two
 * view model flags.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.view

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.pigment.history.PigmentHistoryAdapter

import base.LoadingViewModel

import app.databinding.ActivityPigmentHistoryBinding

import domain.PigmentHistory

import app.navigation.ListNavigator
import app.navigation.OnboardingIntentFactory
import app.navigation.PigmentResultIntentFactory
import app.navigation.ScreenNavigator
import app.navigation.SettingsNavigator
import app.navigation.WelcomeIntentFactory

import javax.inject.Inject
import kr.co.dralero.valrazo.R

import kotlin.math.roundToInt
import pigment3.PigmentTone

import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import kr.co.dralero.valrazo.presentation.common.custom.EndlessScrollListener
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.make_up.pigmentHistory.viewmodel.PigmentHistoryViewModel
import kr.co.dralero.valrazo.presentation.pigment.model.ChildSkinTone
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentCategory
import kr.co.dralero.valrazo.presentation.pigment.model.SyroRexWriter
import kr.co.dralero.valrazo.presentation.pigment.model.PigmentTextReview
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert

class PigmentHistoryActivity : PigmentHistoryInjectActivity() {

    /**
     * Created lazily on first access and kept across configuration changes by the viewModels()
     * delegate.
     */
    private val viewModel: PigmentHistoryViewModel by viewModels()

    @Inject
    lateinit var createSyroRexWriteIntent: SettingsNavigator
    @Inject
    lateinit var createProductInformationIntent: ListNavigator
    @Inject
    lateinit var createQuestionIntent: OnboardingIntentFactory
    @Inject
    lateinit var createPigmentImageSlideGalleryIntent: PigmentResultIntentFactory
    @Inject
    lateinit var createSyroRexDetailActivity: ScreenNavigator
    private lateinit var historyAdapter: PigmentHistoryAdapter
    private lateinit var binding: ActivityPigmentHistoryBinding

    /**
     * Backing value for pageTitle; it stays null until something assigns it.
     */
    private var pageTitleText: String? = null

    private fun trackImpression() {
        binding.root.setImpressionListener {
            EventTracker.logEnumEvent(
                this@PigmentHistoryActivity,
                AnalyticsLogger.EventName.UI_IMPRESSION,
                bundleOf(
                    "ui_name" to "pigment_image_event_join_history"
                )
            )
        }
    }

    private fun observeError() {
        // The when is a statement with no else branch, so a consumed value matching none of the
        // four types shows nothing.
        viewModel.error.observe(this) { error ->
            when (error.consume()) {
                is PigmentHistoryViewModel.AlreadyWritten -> {
                    // This dialog and the next one close the whole activity when confirmed,
                    // because the screen cannot continue after these errors.
                    AlertDialogBuilder(this).setTitle(R.string.black_list_error_message_title)
                        .setMessage(R.string.black_list_error_message)
                        .setPositiveButton(R.string.check) { _, _, _ -> finish() }
                        .show()
                }
                is PigmentHistoryViewModel.NoEventAvailable -> {
                    AlertDialogBuilder(this).setTitle(R.string.upload_count_error_message_title)
                        .setMessage(R.string.upload_count_error_message)
                        .setPositiveButton(R.string.check) { _, _, _ -> finish() }
                        .show()
                }
                is PigmentHistoryViewModel.ShowError -> {
                    // Unlike the other dialogs, this one only dismisses itself and keeps the
                    // screen open, using the title and description text held by the view model.
                    AlertDialogBuilder(this).setTitle(viewModel.eventTitle)
                        .setMessage(viewModel.eventDescription)
                        .setPositiveButton(R.string.check) { dialog, _, _ -> dialog.dismiss() }
                        .show()
                }
                is LoadingViewModel.NoErrorInfo -> {
                    showDataReceiveFailAlert()
                }
            }
        }
    }

    fun observeSettingsEvent() {
        // The write button does not navigate on its own; only a true value here starts the
        // settings intent, and false is ignored.
        viewModel.validateResult.observe(this) { permitted ->
            if (permitted) {
                startActivity(createSyroRexWriteIntent.openSettings(this))
            }
        }
    }

    fun observeHistoryItems() {
        // The adapter is fed from historyItems, while the empty state below reads the separate
        // historyList.
        viewModel.historyItems.observe(this) {
            historyAdapter.submitList(it)
        }
    }

    fun observeEmptyState() {
        viewModel.historyList.observe(this) {
            binding.isEmptyState = it.isEmpty()
        }
    }

    fun setupScrollToTop() {
        binding.btnScrollToTop.setOnClickListener {
            scrollToTop()
        }
    }

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    override var pageTitle: String?
        get() = pageTitleText
        set(value) { pageTitleText = value }

    fun loadHistory() {
        viewModel.loadData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned first, since every later setup step reads it.
        binding = DataBindingUtil.setContentView<ActivityPigmentHistoryBinding>(
            this, R.layout.activity_pigment_history
        ).apply { lifecycleOwner = this@PigmentHistoryActivity }
        // Must run before setupRecyclerView, which reads the lateinit historyAdapter and would
        // throw if it were still unset.
        initHistoryAdapter()
        initToolbar()
        setupWriteButton()
        setupScrollToTop()
        setupRecyclerView()
        trackImpression()
        // Loading starts before the observers are registered; LiveData still delivers the latest
        // value to each observer once the activity is started.
        loadHistory()
        observeHistoryItems()
        observeEmptyState()
        observeSettingsEvent()
        observeError()
    }

    private fun initToolbar() {
        binding.toolbarWrapper.setTitle(
            getString(R.string.pigment_upload_history_toolbar_title)
        )
        binding.toolbarWrapper.addBackButton()
    }

    private fun setupRecyclerView() {
        binding.historyList.run {
            adapter = historyAdapter
            // With no animator, list updates run without item animations.
            itemAnimator = null
            addItemDecoration(historyItemDecoration)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The scroll-to-top button is shown once the first item has left the screen
                    binding.btnScrollToTop.visibility =
                        if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() > 0) View.VISIBLE else View.GONE
                }
            })
            // Added after the visibility listener, so both listeners receive every scroll event.
            addOnScrollListener(endlessScrollListener)
        }
    }

    fun setupWriteButton() {
        binding.setWriteClickListener {
            viewModel.validateReview()
        }
    }

    fun initHistoryAdapter() {
        historyAdapter = PigmentHistoryAdapter(
            productClickEvent = {
                startActivity(createProductInformationIntent.openIdList(this, it, null, null, false))
            },
            headerClickEvent = {
                startActivity(createQuestionIntent.createIntent(this).apply {
                    // Brings an existing instance of the target activity to the front instead of
                    // stacking a new one.
                    flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                })
            },
            reviewClickEvent = { pigmentHistory ->
                openReviewDetail(pigmentHistory)
            },
            pigmentImageClickEvent = { history, position ->
                openImageSlideGallery(history, position)
            }
        )
    }

    fun openReviewDetail(pigmentHistory: PigmentHistory) {
        startActivity(createSyroRexDetailActivity.openScreen(this, pigmentHistory.id))
    }

    // Converts every pigment of the history entry into a gallery item and opens the gallery at the tapped one
    fun openImageSlideGallery(pigmentHistory: PigmentHistory, position: Int) {
        // All gallery items share the entry's id, product, writer and text review; only the image
        // url, category and skin tone differ per image.
        val items =
            pigmentHistory._images.map { item ->
                Pigment(
                    pigmentId = pigmentHistory.id,
                    productId = pigmentHistory._productId,
                    pigmentImageUrl = item.url,
                    writer = SyroRexWriter.fromResponse(pigmentHistory.writer),
                    category = PigmentCategory.fromResponse(item.category),
                    skinTone = ChildSkinTone(item.skinTone.code, item.skinTone.description),
                    textReview = PigmentTextReview(
                        id = pigmentHistory.id,
                        rating = pigmentHistory.rating,
                        goodText = pigmentHistory.goodText,
                        badText = pigmentHistory.badText
                    ),
                )
            }
        // The tone of the first image is used for the whole gallery, whichever image was tapped.
        val skinTone = PigmentTone.findByType(pigmentHistory._images[0].skinTone.code)

        // The tapped position is passed as the gallery's starting index, and the items are copied
        // into an ArrayList for the factory.
        startActivity(
            createPigmentImageSlideGalleryIntent.createIntent(
                this,
                pigmentHistory._productId,
                position,
                false,
                ArrayList(items),
                skinTone,
                false,
                SyroRexProductEntity(
                    pigmentHistory._productId,
                    pigmentHistory.productName,
                    pigmentHistory.productBrandName,
                    pigmentHistory.productImageUrl
                ),
                false
            )
        )
    }

    fun scrollToTop() {
        binding.historyList.scrollToPosition(0)
    }

    /**
     * Injectable factory that builds a plain explicit intent for this activity, with no extras.
     */
    class ActivityIntentFactory @Inject constructor() : WelcomeIntentFactory {
        override fun createIntent(context: Context): Intent {
            return Intent(context, PigmentHistoryActivity::class.java)
        }
    }

    private val historyItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)

            val position = parent.getChildAdapterPosition(view)
            // The cast requires the list's adapter to be PigmentHistoryAdapter, which
            // setupRecyclerView guarantees.
            val listItemCount = (parent.adapter as PigmentHistoryAdapter).itemCount

            // Extra space below the last item, unless it is also the first one
            if (position == listItemCount - 1 && position != 0) {
                // For example, with 5 items position 4 gets 128 dp below it. With 1 item, position
                // 0 gets no extra space.
                outRect.bottom = 128.dpToPx()
            }
        }

        // Draws a divider below every item except the first and the last
        override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            // If the drawable cannot be loaded, no dividers are drawn at all.
            val drawable =
                ContextCompat.getDrawable(parent.context, R.drawable.divider_gray11_1dp) ?: return
            val left: Int
            val right: Int

            // When the list clips to its padding, dividers span only the padded width and the
            // canvas is clipped to the padded area, so nothing is drawn over the padding.
            if (parent.clipToPadding) {
                left = parent.paddingLeft
                right = parent.width - parent.paddingRight
                c.clipRect(
                    left,
                    parent.paddingTop,
                    right,
                    parent.height - parent.paddingBottom
                )
            } else {
                left = 0
                right = parent.width
            }

            val adapter = parent.adapter
            val itemCount = adapter?.itemCount ?: return

            // Only attached children are visited, so dividers are drawn just for the rows on
            // screen.
            for (child in parent.children) {
                val position = parent.getChildAdapterPosition(child)
                if (position == RecyclerView.NO_POSITION) {
                    // A child without an adapter position ends the whole loop, so the remaining
                    // children get no divider in this pass.
                    return
                }

                // For example, with 5 items only positions 1, 2 and 3 get a divider.
                if (position != 0 && position != itemCount - 1) {
                    val bounds = Rect()
                    parent.getDecoratedBoundsWithMargins(child, bounds)
                    // The divider is a strip of the drawable's intrinsic height ending at the
                    // bottom of the child's decorated bounds, shifted by translationY so it moves
                    // with the row.
                    val bottom = bounds.bottom + child.translationY.roundToInt()
                    val top = bottom - drawable.intrinsicHeight
                    drawable.setBounds(left, top, right, bottom)
                    drawable.draw(c)
                }
            }
        }
    }

    private val endlessScrollListener =
        object : EndlessScrollListener(2) {
            override fun isLoadingOrDone(): Boolean {
                // Combines the view model's page-loading flag with pointExceeded; either one being
                // true counts as loading or done.
                return viewModel.isPageLoading || viewModel.pointExceeded
            }

            override fun onLoadMore(page: Int) {
                // The page number is ignored, and the view model is expected to track which page
                // comes next.
                viewModel.fetchPigmentHistories()
            }
        }
}
