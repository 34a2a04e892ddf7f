/*
 * Shows the result screen for an ad event winner, identified by an "adId" int extra. onCreate
 * passes that id to EventWinnerViewModel2 and starts the load. The view model's LiveData then
 * drives the screen: each event value rebuilds a RecyclerView adapter of seven fixed sections,
 * claimAt opens an internal link, and error shows an alert. Clicks inside the list log analytics
 * and open product detail, product story or question screens, or copy the tracking number.
 * WinnerIntentFactory builds the launching intent, and populateContents fills a LinearLayout with
 * one styled TextView per string.
 */
package kr.co.dralero.valrazo.presentation.event.view

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import base.LoadingViewModel
import base.OneShot
import app.event.content.AdEventWinnerContent
import app.event.content.Prize
import databinding.ActivityAdEventWinnerBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.event.view.ComponentBase.ViewType
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventWinnerViewModel2
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showResourceAlert
import app.navigation.EventIntentFactory
import app.navigation.OnboardingIntentFactory
import app.navigation.ListNavigator
import app.navigation.ProductListIntentFactory
import app.res.ColorRes
import app.res.StringRes

class AdEventWinnerActivity : HiltAdEventWinnerActivity() {

    /**
     * Inflated on first access, which is the setContentView call in onCreate; the toolbar getter
     * also reads it, so it must not be touched before the activity has a layoutInflater.
     */
    private val binding by lazy { ActivityAdEventWinnerBinding.inflate(layoutInflater) }

    private val viewModel: EventWinnerViewModel2 by viewModels()

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createQuestionIntent: OnboardingIntentFactory

    @Inject
    lateinit var createProductStoryIntent: ProductListIntentFactory

    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * pageTitle copies this value once, at construction, so later changes to screenName do not
     * change pageTitle.
     */
    private var screenName = "event_ad_win"


    override val toolbar: Toolbar? get() = binding.toolbarWrapper.getToolbar()

    override var pageTitle: String? = screenName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)
        binding.toolbarWrapper.apply {
            setTitle(StringRes.adeventwinner_title)
            addBackButton()
        }

        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The id must be set before loadWinnerEvent runs, because the view model reads adId when
        // it loads.
        readAdId(intent)
        binding.recyclerView.addItemDecoration(itemDecoration)

        // Observers are registered before the load starts, so the first emission from the load
        // reaches handleContent and handleAccessState.
        observeViewModel()
        viewModel.loadWinnerEvent()
    }


    private fun readAdId(intent: Intent?) {
        // A null intent or a missing extra both give 0.
        viewModel.adId = intent?.getIntExtra("adId", 0) ?: 0
    }


    /**
     * UI Logger
     */
    private fun logUiEvent(
        eventName: EventName,
        eventBundle: Bundle?
    ) {
        EventTracker.logEnumEvent(this, eventName, eventBundle)
    }


    private fun observeViewModel() {
        viewModel.apply {
            // Every event emission runs handleContent, which rebuilds the adapter from scratch.
            event.observe(this@AdEventWinnerActivity, ::handleContent)
            // Null links are ignored; only a non-null value logs and navigates.
            claimAt.observe(this@AdEventWinnerActivity) { link -> link?.let(::handleLinkClick) }
            error.observe(this@AdEventWinnerActivity, ::handleAccessState)
        }
    }


    private fun handleContent(eventContent: AdEventWinnerContent) {
        eventContent.run {
            // isSatisfactionAd picks the impression item_type, "survey" when true and
            // "review_write" otherwise.
            bindImpression(isSatisfactionAd())
            bindContent(eventContent)
        }
    }


    /**
     * The click is logged only when viewModel.isWinner is non-null, and the log's ui_name depends
     * on its value; the link opens either way.
     */
    private fun handleLinkClick(link: String) {

        // 이벤트 로깅
        viewModel.isWinner?.let { isWinner ->
            logUiEvent(
                EventName.UI_CLICK,
                bundleOf(
                    "ui_name" to (if (isWinner) "event_ad_mission_edit_btn" else "event_ad_mission_start_btn"),
                    "item_id" to viewModel.adId,
                    "event_name_hint" to "event_ad_review_write_view"
                )
            )
        }

        // 링크 이동
        internalLinkManager.openInternalLink(this, link)
    }


    private fun handleAccessState(state: OneShot<LoadingViewModel.ErrorInfo>) {
        // Each error is consumed from its OneShot wrapper. Error types not named in this when are
        // ignored, with no alert.
        when (state.consume()) {
            is LoadingViewModel.NoErrorInfo -> {
                // 네크워크 실패 조회 시 얼럿 출력
                showDataReceiveFailAlert()
            }
            is EventWinnerViewModel2.DuplicateEntryState -> {
                // 유효하지 않은 사용자 얼럿 출력
                showResourceAlert(StringRes.adevent_invaliduser)
            }
        }
    }


    /**
     * Created during construction, before onCreate adds it to the RecyclerView. Only bottom
     * spacing varies.
     */
    private val itemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // 6dp is converted to pixels on each call, so the gap follows the current display
            // density.
            val spacing = this@AdEventWinnerActivity.dpToPixels(6)
            val position = parent.getChildAdapterPosition(view)

            outRect.top = 0
            outRect.left = 0
            outRect.right = 0

            // PRIZE_CHECK_INFO, WINNER_NOTICE 아이템은 하단 간격 없음
            when (position) {
                // Positions are compared with the ViewType index values. Sections whose adapter
                // position equals the PRIZE_CHECK_INFO or WINNER_NOTICE index get no bottom gap,
                // and every other position gets 6dp.
                ViewType.PRIZE_CHECK_INFO.index -> {
                    outRect.bottom = 0
                }
                ViewType.WINNER_NOTICE.index -> {
                    outRect.bottom = 0
                }
                else -> {
                    outRect.bottom = spacing
                }
            }
        }
    }

    private fun openProductDetail(encryptedProductId: String) {
        // The encrypted product id from the clicked prize is passed straight through to the
        // navigator.
        startActivity(createProductDetailIntent.openNamedList(this, encryptedProductId, null, null, false))
    }

    /**
     * Dashes are stripped before copying, so "1234-5678" is copied as "12345678". The toast sits
     * outside the null checks, so it shows even when there is no tracking number to copy.
     */
    private fun copyTrackingNumber() {

        // 송장번호 클립보드 복사
        viewModel.event.value?.getShippingInfo()?.getTrackingNumber()?.let { trackingNumber ->
            ClipData.newPlainText("trackingNumber", trackingNumber.replace("-", ""))?.let {
                (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(it)
            }
        }

        // 클립보드 복사 완료 토스트 출력
        ToastUtil.showToast(this, StringRes.adeventwinner_copy_trackingnumber)
    }


    private fun bindContent(eventWinnerContent: AdEventWinnerContent) {
        // Loading content without a user id fails immediately with IllegalStateException rather
        // than binding an empty nickname.
        val nickname = viewModel.getUserId() ?: throw IllegalStateException("user nickname is null")
        with(binding) {
            // A new ComponentBase replaces the previous adapter on every event emission, which
            // discards any scroll state the old adapter held.
            recyclerView.adapter = ComponentBase(
                content = eventWinnerContent,
                userNickname = nickname,
                prizeClickListener = object : EventItemListener {
                    // quantity is not used here; only the prize's encryptedProductId goes into the
                    // log and the navigation.
                    override fun onItemClick(prize: Prize, quantity: Int?) {
                        logUiEvent(
                            eventName = EventName.PRODUCT_CLICK,
                            eventBundle = bundleOf(
                                "ui_name" to "event_ad_win_product_btn",
                                "item_id" to prize.encryptedProductId,
                                "item_type" to "product"
                            )
                        )

                        // 상품 상세 이동
                        openProductDetail(prize.encryptedProductId)
                    }
                },
                productStoryClickListener = { images ->
                    logUiEvent(
                        eventName = EventName.UI_CLICK,
                        eventBundle = bundleOf(
                            "ui_name" to "event_ad_product_history",
                            "item_id" to viewModel.adId
                        )
                    )
                    startActivity(createProductStoryIntent.createIntent(this@AdEventWinnerActivity, images))
                },
                copyClickListener = { copyTrackingNumber() },
                questionClickListener = {
                    logUiEvent(
                        eventName = EventName.UI_CLICK,
                        eventBundle = bundleOf(
                            "ui_name" to "ask_btn",
                            "event_name_hint" to "ask_begin"
                        )
                    )
                    startActivity(createQuestionIntent.createIntent(this@AdEventWinnerActivity))
                }
            ).also { adapter ->

                // 아이템 목록 설정
                val viewTypes = listOf(
                    ViewType.CREATIVE,
                    ViewType.EVENT_INFO,
                    ViewType.PRIZE_INFO,
                    ViewType.ADDRESS_INFO,
                    ViewType.SHIPPING_INFO,
                    ViewType.PRIZE_CHECK_INFO,
                    ViewType.WINNER_NOTICE
                )
                // The list is always these seven view types in this order, whatever the content;
                // the content object is passed separately to the adapter.
                adapter.items = viewTypes
            }
        }
    }


    private fun bindImpression(isSurvey: Boolean) {

        // 공통 임프레션 이벤트 로깅
        binding.root.setImpressionListener {
            // The impression bundle reads viewModel.adId when the impression fires, not when the
            // listener is set.
            EventTracker.logEnumEvent(
                this@AdEventWinnerActivity,
                EventName.UI_IMPRESSION,
                bundleOf(
                    "ui_name" to "event_information",
                    "item_id" to viewModel.adId,
                    "item_type" to (if (isSurvey) "survey" else "review_write")
                )
            )
        }
    }


    /**
     * Puts the event id under "adId", the key readAdId reads, so the two keys must stay identical.
     */
    class WinnerIntentFactory @Inject constructor() : EventIntentFactory {
        override fun createIntent(context: Context, eventId: Int): Intent {
            return Intent(context, AdEventWinnerActivity::class.java).apply {
                putExtra("adId", eventId)
            }
        }
    }


    companion object {
        @JvmStatic
        fun populateContents(layout: LinearLayout, contents: List<String>) {
            val context = layout.context

            // Existing children are removed first, so calling this again replaces the list instead
            // of appending to it; an empty list leaves the layout empty.
            layout.removeAllViews()
            contents.forEachIndexed { index, item ->
                val textView = TextView(context).apply {
                    // Each line fills the layout's width and wraps its height to the text.
                    layoutParams = ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
                    text = item
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    letterSpacing = -0.02f
                    setTextColor(ContextCompat.getColor(context, ColorRes.gray4))
                    // Only items after the first get an 8dp top padding, which spaces lines apart
                    // without a gap above the first; the left, right and bottom padding keep their
                    // current values.
                    if (index != 0) {
                        val paddingTop = context.dpToPixels(8)
                        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
                    }
                }

                layout.addView(textView)
            }
        }
    }
}
