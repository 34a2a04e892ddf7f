/*
 * Builds the home tab of the main screen from a data-binding layout that hosts many Compose
 * sections (rolling banner, shortcuts, search trends, content, votes, event banners and the week
 * campaign panels) along with classic views for MD picks and the footer. onCreateView binds the
 * view models and starts the observers. onViewCreated sets the click handlers and calls
 * refreshData, which posts loadData so that each section's view model fetches its data. Scroll
 * changes on the NestedScrollView drive the go-to-top button, the header divider, the floating
 * brand button and a BIG, MEDIUM and SMALL panel state for the week area. Most user actions log an
 * analytics event, and ad items also go through AdBannerLogger, before they navigate through
 * injected intent factories or the internal link manager. The small function classes at the end
 * wrap fragment methods as lambdas that call back into the fragment.
 */
package kr.co.dralero.valrazo.presentation.home.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import androidx.core.view.updateMarginsRelative
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import colors.HwaHaeTextColor
import colors.searchBarBackground
import colors.searchIconTint
import com.google.gson.Gson
import dagger.hilt.android.AndroidEntryPoint
import databinding.LayoutMdpickItemBinding
import app.databinding.ShoppingHomeBinding
import ad.AdBannerLogger
import ad.AdItem
import app.signin.AdRequestType
import app.review.LabeledValue as Banner
import app.review.HomeSearchTrend
import app.review.NormalBanner
import app.review.PopupStoreBanner
import app.navigation.Tracker
import app.navigation.CreateLorleZoIntent
import app.navigation.ErrorIntentFactory
import app.navigation.ExhibitionIntentFactory
import app.navigation.HomeIntentFactory
import app.navigation.LorleZoContentIntent
import navigation.CreateCheckColorCosmeticsIntent as IntentCreator
import app.navigation.OnboardingIntentFactory
import app.navigation.ListNavigator
import app.navigation.SearchNavigator
import app.navigation.WebNavigator
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs
import com.braze.Braze
import com.braze.ui.inappmessage.BrazeInAppMessageManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealIntent
import kr.co.dralero.valrazo.presentation.firstpurchasedeal.FirstPurchaseDealViewModel
import kr.co.dralero.valrazo.presentation.home.view.beauty_on.BeautyOnSummaryScreen
import kr.co.dralero.valrazo.presentation.home.view.brand_notification_talk.BrandNotificationTalk
import kr.co.dralero.valrazo.presentation.home.view.valrazo_week.ValraZoWeekBigSignature
import kr.co.dralero.valrazo.presentation.home.view.valrazo_week.ValraZoWeekTopBanner
import kr.co.dralero.valrazo.presentation.home.view.valrazo_week.ValraZoWeekSmallSignature
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeState as BrandNotificationTalkEvent
import kr.co.dralero.valrazo.presentation.home.viewmodel.BrandNotificationTalkIntent
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeIntentScrollTop
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateRefreshing
import kr.co.dralero.valrazo.presentation.home.viewmodel.BrandNotificationTalkViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeSearchTrendsViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateContent
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel5
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ReviewPicksViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel
import kr.co.dralero.valrazo.presentation.lorlezo.viewmodel.BeautyOnReadViewModel
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.link.DeepLinkHost
import kr.co.dralero.valrazo.presentation.link.DeepLinkMapper
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import androidx.fragment.app.FragmentActivity
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.main.viewmodel.MainViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.impressionModifier
import kr.co.dralero.valrazo.presentation.sample.viewmodel.HomeSampleViewModel
import kr.co.dralero.valrazo.presentation.shopping.viewmodel.ShoppingGoodsViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.RenderTrace
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.openPlayStore
import kr.co.dralero.valrazo.presentation.view.compose.AdRandomBanner
import kr.co.dralero.valrazo.presentation.votes.home.HomeVotes
import kr.co.dralero.valrazo.presentation.votes.home.VotesHomeViewModel
import kr.co.valrazo.designsystem.component.badge.HDSBadge
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.component.topBar.TopBarHeight
import badge.BadgeColor
import badge.BadgeShape
import badge.BadgeSize
import kr.co.dralero.valrazo.R as IconR
import app.ui.listener.MDPick
import app.notice.NoticePopupState
import app.res.DebugFlags
import kr.co.dralero.valrazo.R
import app.share.IntentLinkFactory as ShareOSMessage
import app.home.entity.ShortcutEntity as Shortcut
import app.typography.TypographyTokens
import app.typography.textStyle
import androidx.core.net.toUri
import app.home.entity.ShortcutEntity
import app.lorlezo.LorleZo
import app.product4.RecommendProductEntity
import kr.co.dralero.valrazo.presentation.impression.ImpressionTracker
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName as HomeEventName
import kr.co.dralero.valrazo.presentation.log.logEnumEvent
import kotlinx.coroutines.CoroutineScope


@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment(), MainActivityCallback {
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    @Inject
    lateinit var createLorleZoIntent: CreateLorleZoIntent

    @Inject
    lateinit var createSampleGoodsRequestIntent: Tracker

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createLorleZoContentIntent: LorleZoContentIntent

    @Inject
    lateinit var createQuestionIntent: OnboardingIntentFactory

    @Inject
    lateinit var intentCreator: IntentCreator

    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator

    @Inject
    lateinit var shareOSMessage: ShareOSMessage

    /**
     * Same type as internalLinkManager. The fragment's own banner, shortcut, search trend and week
     * links go through this field, while AdClickListener uses internalLinkManager.
     */
    @Inject
    lateinit var linkManger: InternalLinkManager

    @Inject
    lateinit var myBraze: BrazeEventLogger

    @Inject
    lateinit var sharedPreferences: SharedPreferences

    @Inject
    lateinit var noticePopupState: NoticePopupState

    @Inject
    lateinit var utilProvider: ApplicationUtil

    @Inject
    lateinit var createBrandNotificationMessageIntent: HomeIntentFactory

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    /**
     * The field: target puts the qualifier on the backing field, so Hilt injects the String bound
     * under that name. The footer rate-request button opens it as a web page.
     */
    @field:Named("reviewManagementPolicyUrl")
    @Inject
    lateinit var reviewManagementPolicyUrl: String

    @Inject
    lateinit var uriEventParser: DeepLinkMapper

    @Inject
    lateinit var createTotalEventIntent: ExhibitionIntentFactory

    @Inject
    lateinit var createVotesDetailIntent: ErrorIntentFactory

    /**
     * viewModels instances are scoped to this fragment and cleared with it. The activityViewModels
     * ones (top bar search, week, main) are shared with the other fragments of the same activity.
     */
    internal val brandNotificationTalkViewModel by viewModels<BrandNotificationTalkViewModel>()
    private val beautyOnReadViewModel by viewModels<BeautyOnReadViewModel>()
    internal val topBarSearchViewModel by activityViewModels<TopBarSearchViewModel>()
    private val valraZoWeekViewModel by activityViewModels<ValraZoWeekViewModel>()
    private val mainViewModel by activityViewModels<MainViewModel>()
    private val homeViewModel5 by viewModels<HomeViewModel5>()
    private val shoppingGoodsViewModel by viewModels<ShoppingGoodsViewModel>()
    private val homeSampleViewModel by viewModels<HomeSampleViewModel>()
    internal val userInfoViewModel by viewModels<UserInfoViewModel>()
    private val firstPurchaseDealViewModel by viewModels<FirstPurchaseDealViewModel>()
    /**
     * Owned by the parent fragment, so the app bar state and the ExpandAppBar intent are shared
     * with it. requireParentFragment throws if this fragment is not nested in another fragment.
     */
    internal val homeViewModel by viewModels<HomeViewModel>(ownerProducer = { requireParentFragment() })
    internal val homeSearchTrendsViewModel by viewModels<HomeSearchTrendsViewModel>()
    private val bannerAdsViewModel by viewModels<EventBannerAdViewModel>()
    private val reviewPicksViewModel by viewModels<ReviewPicksViewModel>()
    private val homeStatusViewModel by viewModels<HomeStatusViewModel>()
    internal val votesHomeViewModel by viewModels<VotesHomeViewModel>()

    /**
     * Set in onAttach by casting the host context. The cast throws if the host is not a
     * FragmentActivity.
     */
    private lateinit var mainActivity: FragmentActivity

    /**
     * Guarded with isInitialized in showUpdateDialog before any use.
     */
    private lateinit var updateDialog: ValraZoDialog

    /**
     * True from the call to refreshData until its posted load runs. While it is set,
     * updateAppIfNecessary does not show the update dialog.
     */
    private var lockDown = false

    internal lateinit var binding: ShoppingHomeBinding

    /**
     * Bound to the main looper, so the posted load in refreshData runs on the UI thread on a later
     * loop turn.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Screen name required by MainActivityCallback.
     */
    override val screenName: String = "main/home/now"

    /**
     * Time of the last scroll event the week panel logic accepted. Together with scrollInterval it
     * throttles the panel animations.
     */
    private var lastScrollTime: Long = 0
    /**
     * Minimum scroll step in pixels, exclusive, that can change the panel state. A 5 px step is
     * ignored and a 9 px step counts.
     */
    private var scrollThreshold = 8
    /**
     * Milliseconds that must pass after an accepted scroll event before the next one is
     * considered. An event 100 ms after the last accepted one is dropped.
     */
    private val scrollInterval = 150L
    /**
     * Starts at BIG, the state with the full week panels shown. The scroll handler moves it to
     * SMALL or MEDIUM and never back to BIG.
     */
    private var currentScreenSize: ScreenSize = ScreenSize.BIG

    /**
     * Kept together with touchListener so that onDestroyView can detach the listener from the
     * pager's RecyclerView.
     */
    private var pagerRecyclerView: RecyclerView? = null
    private var touchListener: RecyclerView.OnItemTouchListener? = null

    /**
     * Logs a product click, then an ad click for the ad logger, then starts the product screen.
     * The extra VALRAZO_AD_CLICK event fires only when promotionId > 0.
     */
    private val mdPickClickListener: app.ui.listener.ItemClickListener = object : app.ui.listener.ItemClickListener {
        // Three events are sent in order: the product click, the ad logger click with
        // homeViewModel5.userId, and the gated ad click event. Then the product detail screen
        // opens.
        override fun onItemClick(view: View, index: Int, mdPick: MDPick) {
            val context = requireContext()
            // creative_name carries the badge values as one JSON array string. Badges with values
            // A and B become ["A","B"].
            val params = bundleOf(
                "ui_name" to "md_pick_goods_item",
                "index" to index,
                "promotion_id" to mdPick.id,
                "creative_name" to Gson().toJson(mdPick.saleGoods.badges.map { it.value }),
                "item_type" to if (mdPick.saleGoods.isSample) "sample" else "goods",
                "item_id" to mdPick.saleGoods.goodsId.toString()
            )
            // stamp_id is added only when the goods has a stamp, so the key is absent otherwise.
            mdPick.saleGoods.stamp?.let { params.putInt("stamp_id", it.id) }
            logEvent(context, AnalyticsLogger.EventName.PRODUCT_CLICK, params)

            // The pick id is the ad id and the row index is the position.
            val adItem = AdItem(mdPick.id, "ad_md_pick", "ad_md_pick_home", index)
            AdBannerLogger.logClick(requireContext(), adItem, homeViewModel5.userId)
            if (mdPick.id > 0) {
                logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.VALRAZO_AD_CLICK,
                    bundleOf(
                        "item_id" to mdPick.id,
                        "ad_name" to "ad_md_pick",
                        "ad_sub_name" to "ad_md_pick_home"
                    )
                )
            }
            // The null and false arguments open the product screen with only the goods id set.
            val intent = createProductDetailIntent.openTypedList(view.context, mdPick.saleGoods.goodsId, null, null, false)
            // REORDER_TO_FRONT brings an existing instance of the target activity to the top
            // instead of stacking another copy.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
    }

    /**
     * Callback from the main activity. It resets the scroll and expands the app bar through
     * scrollToTop.
     */
    override fun onDataReady() {
        scrollToTop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for later use. Cast failure throws here, during attach.
        mainActivity = context as FragmentActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds binding.root to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        // Must be set so that LiveData read in binding expressions is observed and stops with the
        // view.
        initLifecycleOwner()
        bindHomeViewModel()
        bindFirstPurchaseDeal()
        // Sets the content of each Compose slot in the layout. The slots read view-model flows, so
        // the data can arrive after this call.
        bindComposeView()
        bindLoginStatus()
        bindValraZoWeekComposeView()
        observeSampleUiState()
        observeMdPicks()
        observeUpdateState()
        collectAppBarState()
        // Installs the single NestedScrollView listener. Both the go-to-top button and the week
        // panel state depend on it.
        setupScrollReactions()
        setupScrollTop()
        setupSwipeRefresh()
        return binding.root
    }

    /**
     * Runs after onViewCreated, so view is non-null when setViewPagerTouchListener walks up to
     * find the pager.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setViewPagerTouchListener()
    }

    override fun onDestroyView() {
        // Detaches the listener so that the pager's RecyclerView, which outlives this view, stops
        // calling into a destroyed view's state.
        touchListener?.let { pagerRecyclerView?.removeOnItemTouchListener(it) }
        touchListener = null
        pagerRecyclerView = null
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // While paused the flag is false, so showInAppMessageIfNeeded cannot request a message.
        homeViewModel5.setFlag(false)
        // 1 is the non-touch type, so this stops a fling that is still driving nested scroll.
        binding.nestedScrollView.stopNestedScroll(1)
    }

    override fun onResume() {
        super.onResume()
        showInAppMessageIfNeeded()
        // Re-enables in-app messages once resumed. showInAppMessageIfNeeded also checks isResumed
        // itself.
        homeViewModel5.setFlag(true)
        // The floating brand talk and the home status state (including the cart count used by the
        // week search bar) are fetched again on every resume.
        brandNotificationTalkViewModel.handleIntent(BrandNotificationTalkIntent.Fetch)
        homeStatusViewModel.handleIntent(HomeStateRefreshing.INSTANCE)
        // The ValraZo week data is refreshed on every resume, but only for logged-in users.
        if (homeViewModel5.isLoggedIn) {
            refreshValraZoWeek()
        }
        // Login may have changed while the screen was away, so the empty state is rebound with the
        // current value.
        binding.setEmptyState(homeViewModel5.isLoggedIn)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any sample callback opens the sample request screen. The callback argument is ignored.
        homeSampleViewModel.callback = { _ ->
            startActivity(createSampleGoodsRequestIntent.createIntent(requireContext()))
        }
        // The recommend button logs first, then opens the OS share sheet with a fixed link and a
        // text resource.
        binding.btnAlliance.setOnClickListener {
            logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "valrazo_recommend_btn")
            )
            startActivity(
                shareOSMessage.createIntent(
                    "https://share.example/app",
                    getString(R.string.app_recommendation_description)
                )
            )
        }
        // Opens the store page first, then logs the rating click.
        binding.tvMoreRate.setOnClickListener {
            requireContext().openPlayStore()
            logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "valrazo_rating_btn")
            )
        }
        // Footer buttons all log a UI_CLICK with their own ui_name before they act.
        val footer = binding.layoutFooter
        footer.ivExpand.setOnClickListener {
            // The negated current value drives both the expand or collapse log and the new value
            // written back, so a true state flips to false and logs biz_info_collapse.
            val isExpanded = homeViewModel5.expandInfo.value?.not()
            if (isExpanded == true) {
                logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "biz_info_expand")
                )
            } else {
                logEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.UI_CLICK,
                    bundleOf("ui_name" to "biz_info_collapse")
                )
            }
            homeViewModel5.expandInfo.value = isExpanded
        }
        footer.btnBizInfo.setOnClickListener {
            logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "biz_info_btn")
            )
            // Does nothing while the license URL LiveData has no value. Otherwise the URL goes to
            // an external viewer through showUrl.
            homeViewModel5.licenseNumberUrl.value?.let { url -> showUrl(url) }
        }
        footer.btnTerm.setOnClickListener {
            logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("ui_name" to "terms_of_use_btn")
            )
            // TermsActivity (mypage) is not compiled yet: named by its class name until it is.
            val intent =
                Intent().setClassName(
                    requireContext(),
                    "kr.co.dralero.valrazo.presentation.mypage.mypage.view.activity.TermsActivity"
                )
            // Reorders an existing terms screen to the front instead of stacking a new one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
        footer.btnCustomer.setOnClickListener {
            logEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                bundleOf("event_name_hint" to "ask_begin", "ui_name" to "footer_ask_btn")
            )
            val intent = createQuestionIntent.createIntent(requireContext())
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            startActivity(intent)
        }
        footer.btnProposal.setOnClickListener {
            // Ignores clicks that arrive after the fragment has detached, before requireContext
            // could throw.
            if (context == null) return@setOnClickListener
            // The partner suggestion page opens in the in-app web screen with the alliance title.
            // It falls back to an empty URL string while the LiveData has no value.
            val intent = createValraZoSimpleWebActivityIntent.openWebPage(
                requireContext(),
                homeViewModel5.partnerSuggestionUrl.value ?: "",
                getString(R.string.alliance_request),
                null, null, WebNavigator.LaunchMode.PAGE
            )
            // SINGLE_TOP reuses the web activity if it is already on top instead of creating a
            // second one.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }
        footer.btnRateRequest.setOnClickListener {
            if (context == null) return@setOnClickListener
            val intent = createValraZoSimpleWebActivityIntent.openWebPage(
                requireContext(),
                reviewManagementPolicyUrl,
                getString(R.string.review_management_policy),
                null, null, WebNavigator.LaunchMode.PAGE
            )
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
        }

        // First visibility comes from remote config. observeMdPicks overwrites it with the list's
        // emptiness once goods arrive.
        binding.rvMDPick.visibility =
            if (RemoteConfigManager.getBoolean("show_home_md_pick")) View.VISIBLE else View.GONE

        // The Braze user check runs on IO and does not block the rest of the setup.
        updateBrazeUser()
        resetFloatingUi()
        // Collectors start here, after onCreateView, so they use the view lifecycle scope that now
        // exists.
        collectEvents()
        // The first load goes through the same posted path as pull-to-refresh.
        refreshData()
    }

    /**
     * The floating top button scrolls to the top.
     */
    private fun setupScrollTop() {
        binding.btnNowTop.setOnClickListener {
            scrollToTop()
        }
    }

    /**
     * A pull-to-refresh reloads every section. LoadingStateCollector ends the refresh indicator
     * when loading turns false.
     */
    private fun setupSwipeRefresh() {
        binding.layoutSwipeRefresh.setOnRefreshListener {
            refreshData()
        }
    }

    /**
     * Used by the top button, onDataReady and the HomeIntentScrollTop event, so every
     * scroll-to-top also re-expands the shared app bar.
     */
    fun scrollToTop() {
        // Stops a running fling first, otherwise it would keep moving the view after scrollTo.
        binding.nestedScrollView.stopNestedScroll(1)
        binding.nestedScrollView.scrollTo(0, 0)
        // The parent's app bar is expanded through the shared homeViewModel, because the content
        // and the app bar scroll separately.
        homeViewModel.handleIntent(HomeViewModel.Intent.ExpandAppBar)
    }

    /**
     * Called from outside the fragment. The dialog is skipped while a refresh is pending
     * (lockDown) and also when the dialog was never created.
     */
    fun updateAppIfNecessary() {
        if (lockDown) return
        showUpdateDialog()
    }

    /**
     * ViewPager2 keeps its pages in an internal RecyclerView child, so the listener is added to
     * that child rather than to the pager.
     */
    private fun setViewPagerTouchListener() {
        // Returns null when this fragment is not inside a pager, and then no listener is added.
        val viewPager2 = findViewPager2ParentLayout(view)
        // The first RecyclerView child of the pager, or null if there is none.
        val childAt = viewPager2?.children?.find { it is RecyclerView } as? RecyclerView
        // The anonymous listener only watches touches. onTouchEvent is never reached because
        // interception always returns false.
        childAt?.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

            // sectionCoordinates entries are compared only on the vertical axis. A down event
            // inside any attached section's top to bottom band counts as on a banner.
            override fun onInterceptTouchEvent(view: RecyclerView, motionEvent: MotionEvent): Boolean {
                // Keep the parent pager from stealing touches that start on a home banner
                val isOnBanner = homeViewModel5.sectionCoordinates.values.any { coordinates ->
                    coordinates != null && coordinates.isAttached && coordinates.boundsInWindow().let { bounds ->
                        bounds.top <= motionEvent.rawY && motionEvent.rawY <= bounds.bottom
                    }
                }
                // The request is made only on ACTION_DOWN. The disallow flag then holds for the
                // rest of the gesture, so the pager's RecyclerView and its ancestors leave
                // horizontal moves to the banner instead of turning the page.
                if (motionEvent.action == MotionEvent.ACTION_DOWN && isOnBanner) {
                    view.requestDisallowInterceptTouchEvent(true)
                }
                // Never consumes events, so the pager's own item handling continues unchanged.
                return false
            }

            // Other components' disallow requests are not acted on by this listener.
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
        }.also { touchListener = it })
        // Stored even when null, so onDestroyView can tell that nothing was attached.
        pagerRecyclerView = childAt
    }

    /**
     * Recursive walk up the view tree that stops at the first parent that is a ViewPager2. It
     * returns null when the walk reaches a parent that is not a View, such as the view root.
     */
    private fun findViewPager2ParentLayout(v: View?): ViewPager2? {
        if (v == null) return null
        // For a chain item, then page RecyclerView, then ViewPager2, the call on the RecyclerView
        // returns here.
        if (v.parent is ViewPager2) {
            return v.parent as ViewPager2
        }
        // Walk up until the parent is a ViewPager2
        return findViewPager2ParentLayout(v.parent as? View)
    }

    /**
     * Ties binding LiveData observation to the view lifecycle instead of the fragment lifecycle.
     */
    private fun initLifecycleOwner() {
        binding.lifecycleOwner = viewLifecycleOwner
    }

    /**
     * Gives the layout the main home view model after setting its user id.
     */
    private fun bindHomeViewModel() {
        // A logged-out home is still built, with an empty user id.
        val userInfo = userInfoViewModel.userInfo
        // A null userInfo gives an empty id. The id is set before the view model is bound, so the
        // layout and the MD pick click log read it.
        binding.setHomeViewModel(homeViewModel5.apply { userId = userInfo?.userId.orEmpty() })
    }

    private fun bindFirstPurchaseDeal() {
        binding.setFirstPurchaseDealViewModel(firstPurchaseDealViewModel)
    }

    /**
     * Initial empty-state binding. onResume binds it again with the current login value.
     */
    private fun bindLoginStatus() {
        binding.setEmptyState(homeViewModel5.isLoggedIn)
    }

    /**
     * Each setContent below reads its own view model flow. The composables recompose when those
     * flows change, independently of the data-binding views.
     */
    private fun bindComposeView() {
        // Extension on the binding, defined further down, that fills the shortcut, title, content
        // and spinner slots.
        binding.setComposeView()
        // The shadow header. updateTopDividerVisibility toggles the visibility of its host view.
        binding.layoutHeader.setContent { ShadowSectionComposable() }
        // The rolling banner collects the banner state and the shared loading flow with lifecycle
        // awareness, so collection pauses when the view is below STARTED.
        binding.rvCarousel.setContent {
            val bannerState by homeViewModel5.bannerStateFlow.collectAsStateWithLifecycle()
            val isBannerLoading by homeViewModel5.loadingFlow.collectAsStateWithLifecycle()
            // RenderTrace gets a named key and a lambda that reports whether any banner has
            // arrived.
            RenderTrace("main_home_banner_render_trace") { bannerState.banners.isNotEmpty() }
            // The state is passed as a lambda so that HomeBanner reads it at use time. The method
            // references route clicks, impressions, swipes and more-button clicks back to this
            // fragment's log methods.
            HomeBanner(
                { bannerState },
                isBannerLoading,
                ::onBannerLinkClick,
                ::onBannerClick,
                ::onBannerImpression,
                ::onBannerSwipe,
                ::logBannerMoreClick
            )
        }
        // Read once when the view is bound, so a later config change affects the trace only after
        // the view is recreated.
        val showSearchTrend = RemoteConfigManager.isShowHomeSearchTrends()
        // The section is composed whether or not the flag is on. The flag only gates the trace,
        // while loadData passes it to the fetch.
        binding.composeSearchTrends.setContent {
            val searchTrendsState by homeSearchTrendsViewModel.state.collectAsStateWithLifecycle()
            if (showSearchTrend) {
                RenderTrace("main_home_search_trends_render_trace") { searchTrendsState.trends.isNotEmpty() }
            }
            // Auto scrolling is turned off when the debug flag is enabled. The view model advances
            // the rotation through the IncreaseIndex intent.
            HomeSearchTrends(
                homeSearchTrends = searchTrendsState,
                autoScrolling = !DebugFlags.instance.isEnabled(),
                increaseIndex = { homeSearchTrendsViewModel.handleIntent(HomeSearchTrendsViewModel.Intent.IncreaseIndex) },
                onClick = ::onSearchTrendClick,
                onMoreClick = ::onSearchTrendMoreClick,
                onImpression = ::logSearchTrendImpression
            )
        }
        // The floating brand message button reads the uiState StateFlow with plain collectAsState.
        binding.composeBrandNotificationTalk.setContent {
            val brandNotificationTalkEvent by brandNotificationTalkViewModel.uiState.collectAsState()
            // Only a Success state draws the button, pinned bottom end with a 12 dp inset. Any
            // other state leaves the slot empty.
            if (brandNotificationTalkEvent != BrandNotificationTalkEvent.Idle &&
                brandNotificationTalkEvent is BrandNotificationTalkEvent.Success
            ) {
                // The box fills the slot. setupFloatingButtonAppbarOffset moves the slot's bottom
                // margin, which keeps the button above the collapsed or expanded app bar.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomEnd) {
                    BrandNotificationTalk(
                        (brandNotificationTalkEvent as BrandNotificationTalkEvent.Success).state,
                        Modifier.offset((-12).dp, (-12).dp),
                        onClick = { adPurchaseId ->
                            logBrandMessageClick(adPurchaseId)
                            startActivity(createBrandNotificationMessageIntent.createIntent(requireContext()))
                        },
                        onImpression = ::logBrandMessageImpression
                    )
                }
            }
        }
        // The top and bottom event banner slots observe the same ad. votesHomeViewModel.isEnabled
        // picks exactly one of them: top when votes are off, bottom when they are on.
        binding.composeEventBannerTop.setContent {
            val eventBanner = bannerAdsViewModel.bannerAd.observeAsState().value
            if (eventBanner != null) {
                // The banner is drawn only when both the image URL and the landing link are
                // non-empty.
                if (eventBanner.bannerImageUrl.isNotEmpty() && eventBanner.landingLink.isNotEmpty() &&
                    !votesHomeViewModel.isEnabled
                ) {
                    // The click logs the UI click and the ad click, then follows the landing link.
                    // The impression logs both impression kinds. Ad logs always use position 0.
                    AdRandomBanner(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                        eventBanner.bannerImageUrl,
                        eventBanner.adTrackingId,
                        eventBanner.adPurchaseId,
                        eventBanner.landingLink,
                        onClick = { _, adPurchaseIndex, _ ->
                            logEventBannerClick(eventBanner.adTrackingId)
                            logEventBannerAdClick(adPurchaseIndex, 0)
                            navigateToDeepLink(eventBanner.landingLink)
                        },
                        onImpression = { _, adPurchaseIndex ->
                            logEventBannerImpression(eventBanner.adTrackingId)
                            logEventBannerAdImpression(adPurchaseIndex, 0)
                        }
                    )
                }
            }
        }
        // Bottom twin of the top event banner, drawn only when votes are enabled.
        binding.composeEventBannerBottom.setContent {
            val eventBanner = bannerAdsViewModel.bannerAd.observeAsState().value
            if (eventBanner != null) {
                // Same non-empty checks as the top slot, with the votes condition inverted.
                if (eventBanner.bannerImageUrl.isNotEmpty() && eventBanner.landingLink.isNotEmpty() &&
                    votesHomeViewModel.isEnabled
                ) {
                    AdRandomBanner(
                        Modifier
                            .fillMaxWidth()
                            .padding(start = 20.dp, end = 20.dp, bottom = 20.dp),
                        eventBanner.bannerImageUrl,
                        eventBanner.adTrackingId,
                        eventBanner.adPurchaseId,
                        eventBanner.landingLink,
                        onClick = { _, adPurchaseIndex, _ ->
                            logEventBannerClick(eventBanner.adTrackingId)
                            logEventBannerAdClick(adPurchaseIndex, 0)
                            navigateToDeepLink(eventBanner.landingLink)
                        },
                        onImpression = { _, adPurchaseIndex ->
                            logEventBannerImpression(eventBanner.adTrackingId)
                            logEventBannerAdImpression(adPurchaseIndex, 0)
                        }
                    )
                }
            }
        }
        // The votes section gets the view model directly. Its events come back through
        // collectEvents.
        binding.composeVotes.setContent {
            HomeVotes(votesHomeViewModel)
        }
    }

    /**
     * The week top banner, search bar and signatures live in separate slots so that their
     * visibility can be switched per view.
     */
    private fun bindValraZoWeekComposeView() {
        // Only the top bar click logs before it navigates. The small and big signatures navigate
        // without a log.
        binding.composeValrazoWeekTopBar.setContent {
            ValraZoWeekTopBanner(onValraZoWeekClick = { val deepLink = VALRAZO_WEEK_LINK
                logValraZoWeekTopBarClick(deepLink)
                navigateToDeepLink(deepLink)
            })
        }
        // The search bar composable is a member of this fragment, so it reads the fragment's view
        // models.
        binding.composeSearchBar.setContent {
            ValraZoWeekSearchBar()
        }
        // The small signature is revealed by expandMdPickPanel when the user first scrolls down.
        binding.composeSmallValrazoWeek.setContent {
            ValraZoWeekSmallSignature(onValraZoWeekClick = { navigateToDeepLink(VALRAZO_WEEK_LINK) })
        }
        // The big signature is shown with the banner and collapsed by the scroll handler.
        binding.composeBigValrazoWeek.setContent {
            ValraZoWeekBigSignature(onValraZoWeekClick = { navigateToDeepLink(VALRAZO_WEEK_LINK) })
        }
        // The week's banner, search bar and signatures stand in for the tab's app bar, which
        // BottomHomeFragment hides by the same flag, only while the week runs. The small signature
        // waits for the first scroll down (setupScrollReactions).
        valraZoWeekViewModel.weekVisible.observe(viewLifecycleOwner) { visible ->
            val visibility = if (visible) View.VISIBLE else View.GONE
            // The banner, search bar and big signature follow the visible flag directly.
            binding.composeValrazoWeekTopBar.visibility = visibility
            binding.composeSearchBar.visibility = visibility
            binding.composeBigValrazoWeek.visibility = visibility
            // Showing the week leaves the small signature as the scroll handler last set it. Only
            // hiding is forced here.
            if (!visible) binding.composeSmallValrazoWeek.visibility = View.GONE
        }
    }

    /**
     * Extension on the binding, so the slot names resolve without a binding prefix while the
     * fragment's members stay reachable.
     */
    private fun ShoppingHomeBinding.setComposeView() {
        // Shortcut taps log and follow the deep link through onShortcutClick. The margin
        // impression is logged separately.
        composeShortcuts.setContent {
            HomeShortcutSection(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                homeViewModel5,
                ::onShortcutClick,
                ::logShortcutMarginImpression
            )
        }
        // The shopping title opens the event list screen.
        composeShoppingTitle.setContent {
            HomeValrazoShoppingTitle(
                title = stringResource(R.string.hometitle_shopping),
                onClick = { openTotalEvent() }
            )
        }
        // The content title opens the content list screen.
        composeBeautyOnTitle.setContent {
            HomeLorleZoTitle(
                title = stringResource(R.string.hometitle_beautyon),
                onClick = { startActivity(createLorleZoIntent.createIntent(requireContext())) }
            )
        }
        // The content list is observed as LiveData. A null value renders nothing, so the slot
        // stays empty until the first load.
        composeBeautyOn.setContent {
            val beautyOnList = homeViewModel5.beautyOnList.observeAsState().value
            // A click marks the item read and logs it, then opens the item. Impressions log the
            // position together with the content id.
            if (beautyOnList != null) {
                BeautyOnSummaryScreen(
                    { beautyOnList },
                    { beautyOn ->
                        onBeautyOnClick(beautyOn)
                        openBeautyOnContent(beautyOn)
                    },
                    { beautyOn, index -> onBeautyOnImpression(index, beautyOn) }
                )
            }
        }
        // The spinner follows the shared loading flow, which is the same flow the banner reads.
        composeLoadingSpinner.setContent {
            val scope = rememberCoroutineScope()
            val isRefreshing = homeViewModel5.loadingFlow.collectAsStateWithLifecycle()
            // Remembered, so the spinner state survives recomposition and the effect can show or
            // hide the same instance.
            val spinnerState = remember { LoadingSpinnerState() }
            // Drawn on every composition. Its visibility is driven by the show and hide calls in
            // the effect.
            LoadingSpinner(spinnerState)
            // Restarts on every change of isRefreshing. show() is launched in the composition
            // scope, so a quick flip back to false does not cancel it; the idle branch also ends
            // the pull-to-refresh indicator.
            LaunchedEffect(isRefreshing.value, block = LoadingStateCollector(spinnerState, scope, this@HomeFragment, isRefreshing))
        }
    }

    /**
     * The sample section state feeds the layout's refreshing variable, which is true only in the
     * Success state.
     */
    private fun observeSampleUiState() {
        homeSampleViewModel.sectionStateLive.observe(viewLifecycleOwner) { uiState ->
            binding.setRefreshing(uiState is HomeSampleViewModel.SectionState.Success)
        }
    }

    private fun observeMdPicks() {
        // Each emission rebuilds the whole list: the old rows and dividers are removed, then every
        // pick is inflated again.
        shoppingGoodsViewModel.goods.observe(viewLifecycleOwner) { mdPicks ->
            binding.layoutMdPickItems.removeAllViews()
            // Rows are attached directly to the container. With three picks the children are item,
            // divider, item, divider, item.
            mdPicks.forEachIndexed { index, mdPick ->
                val itemBinding = DataBindingUtil.inflate<ViewDataBinding>(
                    LayoutInflater.from(context),
                    R.layout.layout_mdpick_item,
                    binding.layoutMdPickItems,
                    true
                ) as LayoutMdpickItemBinding
                // The row's binding gets the pick, the shared click listener and its index, and
                // the click listener calls back with that index.
                itemBinding.mdPick = mdPick
                itemBinding.listener = mdPickClickListener
                itemBinding.index = index
                // Each row gets its own impression listener, which logs the pick with its index.
                itemBinding.root.setImpressionListener { logMdPickImpression(index, mdPick) }
                // A divider follows every item except the last, so n picks give n minus 1
                // dividers.
                if (index < mdPicks.size - 1) {
                    LayoutInflater.from(context)
                        .inflate(R.layout.layout_mdpick_divider, binding.layoutMdPickItems, true)
                }
            }
            // An empty list hides the section even when remote config showed it in onViewCreated.
            binding.rvMDPick.visibility = if (mdPicks.isEmpty()) View.GONE else View.VISIBLE
        }
    }

    /**
     * An in-app message is requested only once the update check reports false. A true value
     * (update needed) or no value yet does not request one.
     */
    private fun observeUpdateState() {
        mainViewModel.updateInformationResult.observe(viewLifecycleOwner) { needToUpdate ->
            if (needToUpdate == false) {
                showInAppMessageIfNeeded()
            }
        }
    }

    /**
     * Keeps the floating brand button's margin in step with the shared app bar offset.
     */
    private fun collectAppBarState() {
        // Runs until the view lifecycle is destroyed. There is no repeatOnLifecycle, so it also
        // collects while stopped.
        viewLifecycleOwner.lifecycleScope.launch {
            homeViewModel.state.collect { appBarState ->
                setupFloatingButtonAppbarOffset(appBarState.offset, appBarState.totalScrollRange)
            }
        }
    }

    /**
     * These collectors follow the view lifecycle, not the fragment lifecycle. Each votes event
     * starts a detail screen.
     */
    private fun collectEvents() {
        // The home status view model can request a scroll to the top. Other event types are
        // ignored here.
        viewLifecycleOwner.lifecycleScope.launch {
            homeStatusViewModel.actionSharedFlow.collect { event ->
                if (event is HomeIntentScrollTop) scrollToTop()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Votes events are handed to UiEventCollector with this fragment.
            votesHomeViewModel.eventFlow.collect(UiEventCollector(this@HomeFragment))
        }
    }

    /**
     * Uses the fragment lifecycleScope, not the view's, so the check can finish after the view is
     * destroyed.
     */
    private fun updateBrazeUser() {
        lifecycleScope.launch(Dispatchers.IO) {
            val userId = userInfoViewModel.userId
            // Returns when the fragment has lost its context by the time the IO block runs.
            val context = context ?: return@launch
            // Identifies only when the Braze current user id differs from the app's, so unchanged
            // users cause no call.
            if (Braze.getInstance(context).currentUser?.userId != userId) {
                // identifyUser changes the Braze user and marks it identified.
                myBraze.identifyUser(context, userId)
            }
        }
    }

    /**
     * Loads are posted instead of run inline. lockDown blocks the update dialog from this call
     * until the post runs.
     */
    private fun refreshData() {
        lockDown = true
        // A zero delay still defers the load to a later main-loop turn, after the current setup or
        // refresh callback returns.
        handler.postDelayed({
            lockDown = false
            // Skips loading if the fragment was removed between the post and its run. lockDown is
            // still cleared.
            if (isAdded) {
                loadData()
            }
        }, 0L)
    }

    /**
     * Starts every section's fetch. Each section renders when its own view model emits, so the
     * order here is not the order of display.
     */
    private fun loadData() {
        homeViewModel5.loadBannerState()
        homeViewModel5.loadShortcuts()
        homeViewModel5.loadBeautyOn()
        shoppingGoodsViewModel.loadGoods()
        homeViewModel5.loadHomeInfo()
        // Remote config values are read on every load, so a config change applies on the next
        // refresh.
        homeSampleViewModel.reload(RemoteConfigManager.isShowHomeSample())
        firstPurchaseDealViewModel.handleIntent(FirstPurchaseDealIntent.HomeEvent)
        homeSearchTrendsViewModel.handleIntent(
            HomeSearchTrendsViewModel.Intent.FetchHomeSearchTrends(RemoteConfigManager.isShowHomeSearchTrends())
        )
        // Requests a home-type banner ad. The result feeds both event banner slots.
        bannerAdsViewModel.loadBannerAd(AdRequestType.HOME)
        votesHomeViewModel.onIntent(VotesHomeViewModel.VoteIntent.FetchTodayVotes)
    }

    /**
     * Asks the shared week view model to evaluate and show the week campaign state.
     */
    private fun refreshValraZoWeek() {
        valraZoWeekViewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
    }

    /**
     * Installs the only scroll listener on the NestedScrollView, replacing any earlier one.
     */
    private fun setupScrollReactions() {
        // Scroll handler that runs on every scroll step. It keeps the go-to-top button, the
        // floating brand button state and the header divider in sync, and for logged-in users, while
        // the week runs, it drives the BIG, MEDIUM and SMALL panel state machine below.
        binding.nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
            // Go top button
            binding.btnNowTop.visibility =
                if (binding.nestedScrollView.scrollY > 0) View.VISIBLE else View.INVISIBLE
            // Receives the step delta (positive when moving up, for example 100 to 80 gives 20)
            // and the current scroll position.
            binding.btnNowTop.setScrollOffset(oldScrollY - scrollY, binding.nestedScrollView.scrollY)

            // Every scroll step is reported to the brand talk view model, including steps with no
            // net movement.
            brandNotificationTalkViewModel.handleIntent(BrandNotificationTalkIntent.OnScroll)

            // Rechecked on each step, because the divider depends on both scroll position and app
            // bar offset.
            updateTopDividerVisibility()

            // Collapse or expand the search bar and the ValraZo week panels
            if (homeViewModel5.isLoggedIn && valraZoWeekViewModel.weekVisible.value == true && scrollY != oldScrollY) {
                // The week panels react only for logged-in users while the week is visible, with a
                // real position change and an attached small signature.
                if (binding.composeSmallValrazoWeek.isAttachedToWindow) {
                    // Wall-clock time is used for throttling, so a device clock change can shift
                    // the window.
                    val currentTime = System.currentTimeMillis()
                    // Events less than scrollInterval (150 ms) after the last accepted one are
                    // dropped entirely.
                    if (currentTime - lastScrollTime > scrollInterval) {
                        // The time is stored before the threshold check, so a small accepted step
                        // still starts a new 150 ms window.
                        lastScrollTime = currentTime
                        // Example: a 5 px step is accepted for timing but changes nothing, and a
                        // 30 px step then arriving 100 ms later is dropped.
                        if (abs(scrollY - oldScrollY) > scrollThreshold) {
                            // Downward scroll: from BIG the search bar and big signature collapse
                            // and the small signature expands; from MEDIUM only the search bar
                            // collapses; from SMALL nothing animates. All three end in SMALL.
                            if (scrollY > oldScrollY) {
                                // First scroll down after the screen opens, or after a state that
                                // is still BIG.
                                if (currentScreenSize == ScreenSize.BIG) {
                                    collapseMdPickPanel(binding.composeSearchBar)
                                    collapseMdPickPanel(binding.composeBigValrazoWeek)
                                    expandMdPickPanel(binding.composeSmallValrazoWeek)
                                } else if (currentScreenSize == ScreenSize.MEDIUM) {
                                    // MEDIUM had the search bar back and no big signature, so only
                                    // the bar collapses.
                                    collapseMdPickPanel(binding.composeSearchBar)
                                }
                                // Set after the animations start, so the next accepted event sees
                                // SMALL right away.
                                currentScreenSize = ScreenSize.SMALL
                            } else if (scrollY < oldScrollY) {
                                // Upward scroll: the search bar returns only from SMALL. BIG and
                                // MEDIUM have it already, so the state just becomes MEDIUM. The
                                // big signature never comes back from here.
                                if (currentScreenSize == ScreenSize.SMALL) {
                                    expandMdPickPanel(binding.composeSearchBar)
                                }
                                // Trace: BIG, then down gives SMALL, then up gives MEDIUM, then
                                // down gives SMALL (collapsing only the bar), then up gives
                                // MEDIUM.
                                currentScreenSize = ScreenSize.MEDIUM
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows the header shadow only while the content is scrolled and the app bar is not fully
     * collapsed.
     */
    private fun updateTopDividerVisibility() {
        val offset = homeViewModel.state.value.offset
        val totalScrollRange = homeViewModel.state.value.totalScrollRange
        // offset is compared by magnitude, so an offset of -200 with a range of 200 counts as
        // fully collapsed and hides the header, while -50 with 200 at scrollY 10 shows it.
        if (binding.nestedScrollView.scrollY > 0 && abs(offset) != totalScrollRange) {
            binding.layoutHeader.visibility = View.VISIBLE
        } else {
            binding.layoutHeader.visibility = View.GONE
        }
    }

    /**
     * Requests a queued Braze in-app message only when the screen is resumed, no notice popup
     * shows, the flag is on and the update check is known to be false.
     */
    private fun showInAppMessageIfNeeded() {
        // The null check means no message is requested before the update check has produced a
        // value.
        if (isResumed &&
            !noticePopupState.isNoticePopupShowing &&
            homeViewModel5.flag.value &&
            mainViewModel.updateInformationResult.value != null &&
            mainViewModel.updateInformationResult.value != true
        ) {
            // BrazeInAppMessageManager decides whether a message is actually pending and displays
            // it.
            BrazeInAppMessageManager.getInstance().requestDisplayInAppMessage()
        }
    }

    /**
     * Shows the update dialog at most once at a time.
     */
    private fun showUpdateDialog() {
        // updateDialog is lateinit, so the check prevents an UninitializedPropertyAccessException.
        if (!::updateDialog.isInitialized) return
        if (updateDialog.isShowing()) return
        updateDialog.show()
    }

    /**
     * Height and alpha animate together from the current measured height down to 0, and the view
     * becomes GONE at the end. The pixel height of 0 stays in the layout params afterwards.
     */
    private fun collapseMdPickPanel(view: View, duration: Long = 300L) {
        // measuredHeight is the last measured value. A view that was never laid out starts from 0.
        val valueAnimator = ValueAnimator.ofInt(view.measuredHeight, 0)
        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        valueAnimator.addUpdateListener { animator ->
            val layoutParams = view.layoutParams
            // Writes a fixed pixel height on each frame, replacing wrap_content, and requests a
            // new layout.
            layoutParams.height = animator.animatedValue as Int
            view.requestLayout()
        }
        alphaAnimator.addUpdateListener { animator ->
            view.alpha = animator.animatedValue as Float
        }

        // Both animators share the set's duration and interpolator.
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(valueAnimator, alphaAnimator)
        animatorSet.duration = duration
        // The same curve as expandMdPickPanel, so collapse and expand move alike.
        animatorSet.interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
        // GONE is set only at the end, so the view keeps its layout slot while it shrinks.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // If the animation is cancelled, onAnimationEnd still fires, so the view is hidden
                // anyway.
                view.visibility = View.GONE
            }
        })
        animatorSet.start()
    }

    /**
     * Measures the view's natural height first, then grows it from 0 while it fades in. This
     * undoes the 0 height and GONE state that collapseMdPickPanel leaves behind.
     */
    private fun expandMdPickPanel(view: View, duration: Long = 300L) {
        // The cast throws if the view has no parent View. The panels passed here are children in
        // the layout.
        val parent = view.parent as View
        // Width is forced to the parent's width and height is left unspecified, so the result is
        // the content's natural height even while the view is GONE.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        // For example, content that wraps to 56 px inside a 360 px parent gives 56, and the height
        // animates from 0 to 56 over 300 ms.
        val targetHeight = view.measuredHeight

        // The view starts at height 0 and transparent before it becomes visible, so it does not
        // flash at full size.
        view.layoutParams.height = 0
        view.alpha = 0f
        // Made visible before the animation starts, so the growing height takes part in layout.
        view.visibility = View.VISIBLE

        // The final height stays a fixed pixel value, not wrap_content, so later content changes
        // do not resize the panel.
        val valueAnimator = ValueAnimator.ofInt(0, targetHeight)
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
        valueAnimator.addUpdateListener { animator ->
            val layoutParams = view.layoutParams
            layoutParams.height = animator.animatedValue as Int
            view.requestLayout()
        }
        alphaAnimator.addUpdateListener { animator ->
            view.alpha = animator.animatedValue as Float
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(valueAnimator, alphaAnimator)
        animatorSet.duration = duration
        animatorSet.interpolator = PathInterpolator(0.33f, 1f, 0.68f, 1f)
        // There is no end listener. The view is already VISIBLE, and the last frame sets the
        // target height.
        animatorSet.start()
    }

    /**
     * Bottom margin equals totalScrollRange plus offset. With a range of 200 the margin is 200
     * when expanded (offset 0) and 0 when fully collapsed (offset -200), so the button moves with
     * the app bar.
     */
    private fun setupFloatingButtonAppbarOffset(offset: Int, totalScrollRange: Int) {
        // Keep the brand notification talk button above the collapsing app bar
        binding.composeBrandNotificationTalk.let { view ->
            view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                // updateMarginsRelative keeps the start, end and top margins as they are.
                updateMarginsRelative(bottom = totalScrollRange + offset)
            }
            // Requests layout so the new margin takes effect in the next pass.
            view.requestLayout()
        }
    }

    /**
     * Sets the go-to-top button's bottom margin once when the view is created.
     */
    private fun resetFloatingUi() {
        binding.btnNowTop.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            // 74 dp is converted to pixels with the project's dpToPx extension.
            updateMarginsRelative(bottom = 74.dpToPx())
        }
    }

    /**
     * Opens a URL in an external app. SINGLE_TOP asks for reuse of a top instance of the handler.
     */
    private fun showUrl(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
        // ActivityNotFoundException is caught, so a URL with no handler leaves the screen
        // unchanged.
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app can open the URL
        }
    }

    /**
     * Null links are ignored. Any other string is parsed and handed to the internal link manager.
     */
    private fun navigateToDeepLink(deepLink: String?) {
        if (deepLink != null) {
            linkManger.deepLink(requireContext(), Uri.parse(deepLink))
        }
    }

    /**
     * Opens the event list screen from the shopping title.
     */
    private fun openTotalEvent() {
        startActivity(createTotalEventIntent.createIntent(requireContext()))
    }

    /**
     * Opens one content item by its id.
     */
    private fun openBeautyOnContent(beautyOn: LorleZo) {
        val intent = createLorleZoContentIntent.createIntent(requireContext(), beautyOn.contentId)
        // REORDER_TO_FRONT brings an open content screen forward instead of stacking a new one.
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        // Started through the context rather than the fragment.
        requireContext().startActivity(intent)
    }

    /**
     * Picks the analytics event name for a banner from its label parsed as a link.
     */
    private fun getBannerLogType(banner: Banner, isImpression: Boolean): AnalyticsLogger.EventName? {
        val uri = when (banner) {
            is PopupStoreBanner -> Uri.parse(banner.label)
            else -> Uri.parse(banner.label)
        }
        // The host is matched against DeepLinkHost values. Product hosts give PRODUCT_IMPRESSION
        // or PRODUCT_CLICK, the event content host gives EVENT_IMPRESSION or EVENT_VIEW, and any
        // other or missing host gives UI_IMPRESSION or UI_CLICK.
        return when (DeepLinkHost.entries.find { it.value == uri.host }) {
            DeepLinkHost.PRODUCT_INFORMATION,
            DeepLinkHost.GOODS_VIEW -> {
                if (isImpression) AnalyticsLogger.EventName.PRODUCT_IMPRESSION else AnalyticsLogger.EventName.PRODUCT_CLICK
            }
            DeepLinkHost.VALRAZO_EVENT_CONTENT -> {
                if (isImpression) AnalyticsLogger.EventName.EVENT_IMPRESSION else AnalyticsLogger.EventName.EVENT_VIEW
            }
            else -> {
                if (isImpression) AnalyticsLogger.EventName.UI_IMPRESSION else AnalyticsLogger.EventName.UI_CLICK
            }
        }
    }

    /**
     * Starting bundle for the banner logs.
     */
    private fun getBannerLogParams(banner: Banner): Bundle {
        val uri = Uri.parse(banner.label)
        // Uses the same host match as getBannerLogType, so the event name and its parameters
        // agree.
        return when (DeepLinkHost.entries.find { it.value == uri.host }) {
            DeepLinkHost.PRODUCT_INFORMATION,
            DeepLinkHost.GOODS_VIEW,
            DeepLinkHost.VALRAZO_EVENT_CONTENT -> {
                // Product and event hosts start from the parameters that uriEventParser reads from
                // the link. The callers' keys are added afterwards and overwrite any of the same
                // name.
                uriEventParser.toBundle(uri)
            }
            else -> {
                Bundle()
            }
        }
    }

    /**
     * Banner link taps go straight to the internal link manager without a log.
     */
    private fun onBannerLinkClick(bannerLinkUri: Uri) {
        linkManger.deepLink(requireContext(), bannerLinkUri)
    }

    /**
     * A banner click is logged as an ad click for popup store banners, then as an analytics event
     * whose name depends on the banner's link.
     */
    private fun onBannerClick(banner: Banner, itemPosition: Int, bannerSize: Int) {
        // Returns when detached, before AdBannerLogger or requireContext would need a context.
        if (context == null) return
        // Only popup store banners are ads. The ad logger gets the purchase id, the popup_store
        // name and the tapped position.
        if (banner is PopupStoreBanner) {
            val adItem = AdItem(
                banner.adPurchaseId,
                "popup_store",
                "home",
                itemPosition,
                userId = userInfoViewModel.userId
            )
            AdBannerLogger.logClick(context, adItem, userInfoViewModel.userId)
        }
        // Parameters for the second item in a ten-banner carousel: index 1 (or whatever position
        // the caller passes), max_index 10, value set to the raw label, plus the ad or organic
        // banner id for those two banner kinds.
        getBannerLogType(banner, false)?.let { type ->
            val params = getBannerLogParams(banner).apply {
                putString("ui_name", "main_rolling_banner")
                putInt("index", itemPosition)
                putInt("max_index", bannerSize)
                // The full label is logged as value with no truncation.
                putString("value", banner.label)
                if (banner is PopupStoreBanner) {
                    putInt("ad_banner_id", banner.adPurchaseId)
                }
                if (banner is NormalBanner) {
                    putInt("organic_banner_id", banner.id)
                }
            }
            logEvent(requireContext(), type, params)
        }
    }

    /**
     * Mirror of onBannerClick for impressions, keyed by the page shown.
     */
    private fun onBannerImpression(banner: Banner, pageNum: Int, bannerSize: Int) {
        if (context == null) return
        if (banner is PopupStoreBanner) {
            val adItem = AdItem(
                banner.adPurchaseId,
                "popup_store",
                "home",
                pageNum,
                userId = userInfoViewModel.userId
            )
            AdBannerLogger.logImpression(context, adItem, userInfoViewModel.userId)
        }
        // Same parameter set as the click path, with pageNum as index and an impression event
        // name.
        getBannerLogType(banner, true)?.let { type ->
            val params = getBannerLogParams(banner).apply {
                putString("ui_name", "main_rolling_banner")
                putInt("index", pageNum)
                putInt("max_index", bannerSize)
                putString("value", banner.label)
                if (banner is PopupStoreBanner) {
                    putInt("ad_banner_id", banner.adPurchaseId)
                }
                if (banner is NormalBanner) {
                    putInt("organic_banner_id", banner.id)
                }
            }
            logEvent(requireContext(), type, params)
        }
    }

    /**
     * Logs a carousel swipe with the page it started from and the page it ended on.
     */
    private fun onBannerSwipe(startIndex: Int, endIndex: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SWIPE,
            bundleOf(
                "ui_name" to "main_rolling_banner",
                "start_index" to startIndex,
                "end_index" to endIndex
            )
        )
    }

    /**
     * Logs the banner more button with the page it was pressed on.
     */
    private fun logBannerMoreClick(index: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "main_rolling_banner_more_btn", "index" to index)
        )
    }

    /**
     * Null purchase indexes are logged as 0. The user id comes from userInfo, which is null when
     * logged out.
     */
    internal fun logEventBannerAdClick(adPurchaseIndex: Int?, position: Int) {
        // Ad name and page are fixed for the event banner.
        val adItem = AdItem(adPurchaseIndex ?: 0, "total_image_banner", "home", position)
        AdBannerLogger.logClick(requireContext(), adItem, userInfoViewModel.userInfo?.userId)
    }

    /**
     * Impression counterpart of logEventBannerAdClick, with the same null to 0 rule.
     */
    private fun logEventBannerAdImpression(adPurchaseIndex: Int?, position: Int) {
        val adItem = AdItem(adPurchaseIndex ?: 0, "total_image_banner", "home", position)
        AdBannerLogger.logImpression(requireContext(), adItem, userInfoViewModel.userInfo?.userId)
    }

    /**
     * The event_name_hint marks the tap as an outgoing link.
     */
    internal fun logEventBannerClick(adTrackingId: String) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "event_banner",
                "item_id" to adTrackingId,
                "event_name_hint" to "outlink"
            )
        )
    }

    /**
     * Impression of the event banner, keyed by its tracking id.
     */
    private fun logEventBannerImpression(adTrackingId: String) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "event_banner", "item_id" to adTrackingId)
        )
    }

    /**
     * Marks the content read in the view model and logs a view. The caller opens the content
     * afterwards.
     */
    private fun onBeautyOnClick(beautyOn: LorleZo) {
        // The read state is sent before the content screen opens, so the list can show the item as
        // read on return.
        beautyOnReadViewModel.handleIntent(BeautyOnReadViewModel.BeautyOnReadIntent.BeautyOnRead(beautyOn.contentId))
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.CONTENT_VIEW,
            bundleOf("item_id" to beautyOn.contentId)
        )
    }

    /**
     * Logs the content item's position and id when it is seen.
     */
    private fun onBeautyOnImpression(index: Int, beautyOn: LorleZo) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.CONTENT_IMPRESSION,
            bundleOf("index" to index, "item_id" to beautyOn.contentId)
        )
    }

    /**
     * Thin wrapper so the nested listener classes reach AdBannerLogger through the fragment.
     */
    private fun logAdClick(context: Context, adItem: AdItem, userId: String?) {
        AdBannerLogger.logClick(context, adItem, userId)
    }

    /**
     * Impression twin of logAdClick for the nested listener classes.
     */
    private fun logAdImpression(context: Context, adItem: AdItem, userId: String?) {
        AdBannerLogger.logImpression(context, adItem, userId)
    }

    /**
     * The id passed in is logged under ad_purchase_id for the floating brand message button.
     */
    private fun logBrandMessageClick(adPurchaseId: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ad_purchase_id" to adPurchaseId,
                "ui_name" to "wish_brand_message_floating_btn"
            )
        )
    }

    /**
     * Impression twin of logBrandMessageClick, with the same keys.
     */
    private fun logBrandMessageImpression(adPurchaseId: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ad_purchase_id" to adPurchaseId,
                "ui_name" to "wish_brand_message_floating_btn"
            )
        )
    }

    /**
     * The search trend click's event name and extra keys depend on the landing link's host. The
     * shared trend keys are built separately and merged in.
     */
    private fun logSearchTrendClick(homeSearchTrend: HomeSearchTrend) {
        val uri = Uri.parse(homeSearchTrend.landingLink)
        val type: AnalyticsLogger.EventName
        val params: Bundle
        // Host values are compared as strings, so a link with no host falls to the else branch.
        when (uri.host) {
            DeepLinkHost.PRODUCT_SEARCH.value -> {
                type = AnalyticsLogger.EventName.PRODUCT_SEARCH_RESULT_VIEW
                params = bundleOf(
                    "method" to "trend",
                    "search_contents_option" to
                        (uri.getQueryParameter("tab")?.takeIf { it.isNotBlank() } ?: "uni")
                )
            }
            // Brand links log BRAND_VIEW with no extra keys.
            DeepLinkHost.BRAND.value -> {
                type = AnalyticsLogger.EventName.BRAND_VIEW
                params = bundleOf()
            }
            else -> {
                // Other links log a plain UI click with the link as value.
                type = AnalyticsLogger.EventName.UI_CLICK
                // The value is cut to its first 99 characters, so a 150 character link is logged
                // truncated.
                params = bundleOf("value" to homeSearchTrend.landingLink.take(99))
            }
        }
        // Keys shared by every trend click: the keyword, its rank as index and its classification.
        val logParams = bundleOf(
            "ui_name" to "home_trending_search",
            "search_term" to homeSearchTrend.keyword,
            "index" to homeSearchTrend.rank,
            "search_term_type" to homeSearchTrend.classification
        )
        // The host-specific keys are added last. For a search link with tab=brand the bundle gets
        // method trend and search_contents_option brand; a blank or missing tab gives uni.
        logParams.putAll(params)
        logEvent(requireContext(), type, logParams)
    }

    /**
     * Impressions are dropped after detach. Otherwise the same trend keys are logged as a UI
     * impression.
     */
    private fun logSearchTrendImpression(homeSearchTrend: HomeSearchTrend) {
        if (context == null) return
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf(
                "ui_name" to "home_trending_search",
                "search_term" to homeSearchTrend.keyword,
                "index" to homeSearchTrend.rank,
                "search_term_type" to homeSearchTrend.classification
            )
        )
    }

    /**
     * Logs before it navigates, so the log still uses this fragment's context.
     */
    private fun onSearchTrendClick(homeSearchTrend: HomeSearchTrend) {
        if (context == null) return
        logSearchTrendClick(homeSearchTrend)
        openSearchTrendLink(homeSearchTrend.landingLink)
    }

    /**
     * The more button logs the current trend and then opens the search entrance screen for text
     * input, not the trend's own link.
     */
    private fun onSearchTrendMoreClick(homeSearchTrend: HomeSearchTrend) {
        if (context == null) return
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "home_trending_search_more",
                "search_term" to homeSearchTrend.keyword,
                "index" to homeSearchTrend.rank,
                "search_term_type" to homeSearchTrend.classification
            )
        )
        // The positional arguments pass false, true and no preset value.
        startActivity(
            createSearchEntranceIntent.openSearch(
                requireContext(), false, true, null, SearchNavigator.ContentType.Text
            )
        )
    }

    /**
     * Opens a trend link. Only search links are changed, by the added query parameter.
     */
    private fun openSearchTrendLink(originLandingLink: String) {
        val uri = Uri.parse(originLandingLink)
        // need_log=false keeps the search screen from logging its own page view
        val landingUri = if (uri.host == DeepLinkHost.PRODUCT_SEARCH.value) {
            // The parameter is appended, so an existing need_log key is kept alongside the new
            // one.
            uri.buildUpon()
                .appendQueryParameter("need_log", "false")
                .build()
        } else {
            uri
        }
        // Trend links go through openInternalLink as a string, while banners and shortcuts use
        // deepLink.
        linkManger.openInternalLink(requireContext(), landingUri.toString())
    }

    /**
     * Logs the shortcut title, position and deep link.
     */
    private fun logShortcutClick(shortcut: Shortcut, index: Int) {
        val params = bundleOf(
            "ui_name" to "home_shortcut_btn",
            "item_name" to shortcut.title,
            "index" to index,
            "value" to shortcut.deepLink
        )
        // item_id is added only when the shortcut has an id.
        shortcut.id?.let { params.putInt("item_id", it) }
        logEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, params)
    }

    /**
     * Logs first, then follows the link. A null link logs but does not navigate.
     */
    private fun onShortcutClick(shortcut: Shortcut, index: Int) {
        logShortcutClick(shortcut, index)
        navigateToDeepLink(shortcut.deepLink)
    }

    /**
     * Logs when the shortcut bar's right margin is seen.
     */
    private fun logShortcutMarginImpression() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "home_shortcut_bar_right_margin")
        )
    }

    /**
     * Logs the week top bar tap with the link it opens.
     */
    private fun logValraZoWeekTopBarClick(deepLink: String) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "valrazo_week_topbar", "value" to deepLink)
        )
    }

    /**
     * One MD pick impression produces three logs: the ad logger impression, an ad impression event
     * and a product impression.
     */
    private fun logMdPickImpression(position: Int?, data: MDPick) {
        // A null position is logged to the ad logger as 0.
        val adItem = AdItem(data.id, "ad_md_pick", "ad_md_pick_home", position ?: 0)
        // Passes context, which may be null after detach, and a null user id.
        AdBannerLogger.logImpression(context, adItem, null)
        // This event is sent for every pick, whatever its id.
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.VALRAZO_AD_IMPRESSION,
            bundleOf(
                "item_id" to data.id,
                "ad_name" to "ad_md_pick",
                "ad_sub_name" to "ad_md_pick_home"
            )
        )
        // Same keys as the click path except that index here is the nullable position.
        val params = bundleOf(
            "ui_name" to "md_pick_goods_item",
            "index" to position,
            "item_type" to if (data.saleGoods.isSample) "sample" else "goods",
            "item_id" to data.saleGoods.goodsId.toString(),
            "promotion_id" to data.id,
            "creative_name" to Gson().toJson(data.saleGoods.badges.map { it.value })
        )
        // stamp_id appears only for goods that have a stamp.
        data.saleGoods.stamp?.let { params.putInt("stamp_id", it.id) }
        logEvent(requireContext(), AnalyticsLogger.EventName.PRODUCT_IMPRESSION, params)
    }

    /** Fetches today's votes again, which clears the progress state of an earlier vote. */
    internal fun resetVotesState() {
        votesHomeViewModel.onIntent(VotesHomeViewModel.VoteIntent.FetchTodayVotes)
    }

    /** The page the home banner pager shows (BannerPageListener). */
    private var bannerPage = 0

    /**
     * Stores the page reported by BannerPageListener.
     */
    internal fun onBannerPageChanged(page: Int) {
        bannerPage = page
    }

    /**
     * Invalidating the Compose host view redraws the carousel so that its indicator shows the new
     * page.
     */
    internal fun refreshBannerIndicator() {
        binding.rvCarousel.invalidate()
    }

    /**
     * Logs a vote seen on home, by its id.
     */
    internal fun logVoteImpression(voteId: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "home_user_vote", "item_id" to voteId)
        )
    }

    /**
     * Logs the votes section's more button.
     */
    private fun logVoteMoreClick() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "home_user_vote_more_btn")
        )
    }

    /**
     * Logs the chosen option name together with the vote id.
     */
    internal fun logVoteClick(voteId: Int, optionName: String) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "home_user_vote",
                "item_id" to voteId,
                "value" to optionName
            )
        )
    }

    /**
     * Search bar shown in the ValraZo week top area. The title and keyword come from
     * valraZoWeekViewModel and the badge text from topBarSearchViewModel.
     */
    @Composable
    private fun ValraZoWeekSearchBar() {
        // The context is taken from composition, so the view model calls below use the
        // composition's context.
        val localContext = LocalContext.current
        // The badge text is the cart count from homeStatusViewModel, shown on the shopping bag
        // icon.
        val badgeText by homeStatusViewModel.cartCountFlow.collectAsStateWithLifecycle()
        val topBarKeyword by topBarSearchViewModel.topBarStateFlow.collectAsStateWithLifecycle()
        // The impression modifier is attached only when a recommended keyword exists, and it is
        // keyed by topBarKeyword.key.
        val impressionModifier = if (topBarKeyword.recommendKeyword != null) {
            val impressionKey = topBarKeyword.key
            // Non-null here because of the check above. It is copied to a local so the lambda logs
            // the keyword seen at composition.
            val logData = topBarKeyword.recommendKeyword!!
            Modifier.impressionModifier(impressionKey) {
                // A missing ad purchase id is logged as 0.
                topBarSearchViewModel.logKeywordEvents(localContext, logData.adPurchaseId ?: 0, logData.productId, logData.keyword)
            }
        } else {
            Modifier
        }
        // The hint falls back to the view model's default search hint when the state has none.
        // Tapping the pill opens search, and tapping the icon selects the recommended keyword.
        SearchBar(
            modifier = Modifier.then(impressionModifier),
            titleType = TopBarItem.Title.SearchTitle(
                topBarKeyword.hint ?: topBarSearchViewModel.getEnterSearchWordHint(localContext),
                { topBarSearchViewModel.openSearchEntrance(localContext) },
                { topBarSearchViewModel.onKeywordSelected(localContext, topBarKeyword.recommendKeyword) }
            ),
            rightIcon = TopBarItem.Action.ShoppingBagAction(
                title = badgeText,
                onClickRightIcon = { homeStatusViewModel.openCart(localContext) }
            )
        )
    }

    /**
     * A white row of TopBarHeight: a 20 dp gap, a pill that fills the remaining width, then the
     * bag icon box with 10 dp gaps on both sides.
     */
    @Composable
    private fun SearchBar(
        modifier: Modifier = Modifier,
        titleType: TopBarItem.Title.SearchTitle,
        rightIcon: TopBarItem.Action.ShoppingBagAction
    ) {
        // The caller's modifier comes first, so the impression modifier wraps the whole row.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(TopBarHeight)
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Left gap before the pill.
            Spacer(modifier = Modifier.width(20.dp))
            // Clickable is applied before the padding, so the full row height opens search. The
            // vertical padding before the background insets the pill by 8 dp, and the start
            // padding indents the hint.
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = titleType.onSearchClick
                    )
                    .weight(1f)
                    .fillMaxHeight()
                    .padding(vertical = 8.dp)
                    .background(searchBarBackground, CircleShape)
                    .padding(start = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The hint takes the spare width and is cut to one line with an ellipsis.
                Text(
                    text = titleType.hintText,
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 8.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle(TypographyTokens.body2, HwaHaeTextColor.secondary)
                )
                // The icon's clickable sits inside its padding and has an unbounded 24 dp ripple,
                // so the ripple is drawn around the 24 dp icon rather than the pill.
                Image(
                    painter = painterResource(IconR.drawable.search),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxHeight()
                        .padding(start = 8.dp, end = 12.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false, radius = 24.dp),
                            onClick = titleType.onSearchIconClick
                        )
                        .size(24.dp),
                    colorFilter = ColorFilter.tint(searchIconTint)
                )
            }
            // Gap between the pill and the bag icon.
            Spacer(modifier = Modifier.width(10.dp))
            // The ShoppingBagAction is passed where a TitledIconAction is expected, and its title
            // becomes the badge text.
            BadgeIconBox(rightIcon = rightIcon)
            Spacer(modifier = Modifier.width(10.dp))
        }
    }

    /**
     * A 44 dp touch target with an unbounded 24 dp ripple that centres a 24 dp icon with its
     * badge.
     */
    @Composable
    private fun BadgeIconBox(
        modifier: Modifier = Modifier,
        rightIcon: TopBarItem.Action.TitledIconAction
    ) {
        // The caller's modifier is applied before clickable and size, so callers can add outer
        // modifiers.
        Box(
            modifier = modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = false, radius = 24.dp),
                    onClick = rightIcon.onClick
                )
                .size(44.dp)
        ) {
            // The icon, title and description come from the action. The title is the badge text.
            BadgeIcon(
                modifier = Modifier
                    .size(24.dp)
                    .align(Alignment.Center),
                icon = rightIcon.icon,
                badgeText = rightIcon.title,
                description = rightIcon.description
            )
        }
    }

    /**
     * Draws the icon and an optional badge as siblings inside the caller's Box.
     */
    @Composable
    private fun BadgeIcon(
        modifier: Modifier,
        icon: Int,
        badgeText: String?,
        description: String?
    ) {
        // Color.Unspecified keeps the drawable's own colors instead of tinting them.
        Icon(
            painter = painterResource(icon),
            contentDescription = description,
            modifier = modifier,
            tint = Color.Unspecified
        )
        // The overlay fills the parent box. The badge is pinned to its bottom end with 2 dp end
        // and 8 dp bottom padding.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(end = 2.dp, bottom = 8.dp)
        ) {
            // A null badge text draws no badge. An empty string still draws one.
            if (badgeText != null) {
                // A small deep red circle badge that shows the text.
                HDSBadge(
                    BadgeShape.CIRCLE,
                    BadgeSize.S,
                    BadgeColor.DEEP_RED,
                    Modifier.align(Alignment.BottomEnd),
                    badgeText
                )
            }
        }
    }

    companion object {
        /** The week campaign link, the one the category tab's week banner opens too. */
        private const val VALRAZO_WEEK_LINK = "valrazo.link://main-shopping?tab=1182"
    }

    /**
     * Panel states for the week area. Only BIG to SMALL and SMALL to MEDIUM and back are used, so
     * the declaration order carries no meaning.
     */
    enum class ScreenSize {
        BIG,
        SMALL,
        MEDIUM;
    }


    /**
     * Function object for brand message clicks. It logs an ad click and a UI click, then opens the
     * brand message screen.
     */
    class BrandAlimTalkClickListener(
        private val fragment: HomeFragment
    ) : (Int) -> Unit {
        /**
         * The argument is used as the ad index, with purchaseIndex 0, and also as the
         * ad_purchase_id of the UI log.
         */
        override fun invoke(brandHomeIndex: Int) {
            val adItem = AdItem(
                index = brandHomeIndex,
                adName = "brand_alim_talk",
                pageName = "home",
                purchaseIndex = 0
            )
            // requireContext throws if the fragment has detached by the time of the click.
            val context = fragment.requireContext()
            val userId = fragment.userInfoViewModel.userInfo?.userId
            fragment.logAdClick(context, adItem, userId)
            fragment.logBrandMessageClick(brandHomeIndex)
            fragment.startActivity(fragment.createBrandNotificationMessageIntent.createIntent(fragment.requireContext()))
        }
    }

    /**
     * Impression counterpart of BrandAlimTalkClickListener. It logs the same ad item and the brand
     * message impression.
     */
    class BrandAlimTalkImpressionListener(
        private val fragment: HomeFragment
    ) : (Int) -> Unit {
        /**
         * Same AdItem shape as the click listener, so clicks and impressions share index and name.
         */
        override fun invoke(brandHomeIndex: Int) {
            val adItem = AdItem(
                index = brandHomeIndex,
                adName = "brand_alim_talk",
                pageName = "home",
                purchaseIndex = 0
            )
            val context = fragment.requireContext()
            val userId = fragment.userInfoViewModel.userInfo?.userId
            fragment.logAdImpression(context, adItem, userId)
            fragment.logBrandMessageImpression(brandHomeIndex)
        }
    }

    // Logs the keyword only while the search bar is visible and still shows this keyword.
    class SearchBarImpressionListener(
        val impressionKeyword: RecommendProductEntity,
        private val fragment: HomeFragment,
        private val localContext: android.content.Context,
        private val topBarKeywordDelegate: androidx.compose.runtime.State<TopBarSearchViewModel.TopBarKeyword>
    ) : (Long) -> Unit {
        /**
         * The argument is ignored. Logging happens only when the search bar view passes
         * ImpressionTracker.isVisibleAd and the current recommendation still has the stored
         * keyword.
         */
        override fun invoke(it: Long) {
            // Only the keyword text is compared, so two recommendations with the same keyword
            // count as the same.
            val isSameKeyword =
                impressionKeyword.keyword == topBarKeywordDelegate.value.recommendKeyword?.keyword
            // Returns when either check fails, so nothing is logged.
            if (!ImpressionTracker.isVisibleAd(fragment.binding.composeSearchBar) || !isSameKeyword) return
            fragment.topBarSearchViewModel.logKeywordEvents(
                context = localContext,
                adId = impressionKeyword.adPurchaseId ?: 0,
                productId = impressionKeyword.productId,
                keyword = impressionKeyword.keyword
            )
        }
    }

    /**
     * Function object for event banner clicks. It logs like the composable banner callbacks and
     * then follows the landing link.
     */
    class AdClickListener(
        private val fragment: HomeFragment
    ) : (String, Int?, String) -> Unit {
        /**
         * The index goes to the ad click log, where null becomes 0. The position is always 0.
         */
        override fun invoke(adTrackingId: String, index: Int?, landingLink: String) {
            fragment.logEventBannerClick(adTrackingId)
            fragment.logEventBannerAdClick(index, 0)
            fragment.internalLinkManager.deepLink(
                context = fragment.requireContext(),
                uri = landingLink.toUri()
            )
        }
    }

    /**
     * Returns the list it was built with on every call.
     */
    class ItemListProvider(
        private val items: List<LorleZo>
    ) : () -> List<LorleZo> {
        override fun invoke(): List<LorleZo> {
            return items
        }
    }

    /**
     * Click on a content item: the read marking and log run before the content opens.
     */
    class ItemClickListener(
        private val fragment: HomeFragment
    ) : (LorleZo) -> Unit {
        /**
         * Same order as the composable click callback.
         */
        override fun invoke(item: LorleZo) {
            fragment.onBeautyOnClick(item)
            fragment.openBeautyOnContent(item)
        }
    }

    /**
     * The second argument is passed on as the impression index.
     */
    class ItemPositionListener(
        private val fragment: HomeFragment
    ) : (LorleZo, Int) -> Unit {
        override fun invoke(item: LorleZo, offset: Int) {
            fragment.onBeautyOnImpression(offset, item)
        }
    }

    /**
     * Binds one MD pick and its index to a plain View click.
     */
    class MdPickClickListener(
        private val fragment: HomeFragment,
        private val index: Int,
        private val mdPick: MDPick
    ) : (View) -> Unit {
        /**
         * Delegates to the shared mdPickClickListener, so the logs and navigation match the row
         * binding.
         */
        override fun invoke(v: View) {
            fragment.mdPickClickListener.onItemClick(v, index, mdPick)
        }
    }

    /**
     * Forwards a banner click with its two positions to onBannerClick as the index and max_index
     * values.
     */
    class RollingBannerClickListener(
        private val fragment: HomeFragment
    ) : (Banner, Int, Int) -> Unit {
        /**
         * The parameter names differ from onBannerClick's, but the order is kept: the second value
         * is the index and the third the banner count.
         */
        override fun invoke(
            rollingBanner: Banner,
            sectionOffset: Int,
            pageOffset: Int
        ) {
            // Direct forward with no extra logic.
            fragment.onBannerClick(rollingBanner, sectionOffset, pageOffset)
        }
    }

    /**
     * Forwards impressions with the same argument order as RollingBannerClickListener.
     */
    class RollingBannerImpressionListener(
        private val fragment: HomeFragment
    ) : (Banner, Int, Int) -> Unit {
        override fun invoke(
            rollingBanner: Banner,
            sectionOffset: Int,
            pageOffset: Int
        ) {
            // Direct forward to onBannerImpression.
            fragment.onBannerImpression(rollingBanner, sectionOffset, pageOffset)
        }
    }

    /**
     * True while the banner state has no banners.
     */
    class BannerEmptyCheck(
        private val banner: androidx.compose.runtime.State<HomeViewModel5.Banner>
    ) : () -> Boolean {
        /**
         * Reads the State at call time, so it reflects the latest banner state.
         */
        override fun invoke(): Boolean {
            return banner.value.banners.isEmpty()
        }
    }

    /**
     * Gives the current banner list from the State each time it is called.
     */
    class BannerListProvider(
        private val banner: androidx.compose.runtime.State<HomeViewModel5.Banner>
    ) : () -> List<Any> {
        override fun invoke(): List<Any> {
            return banner.value.banners
        }
    }

    /**
     * Stores the new page, then invalidates the carousel host so that the indicator redraws.
     */
    class BannerPageListener(
        private val fragment: HomeFragment
    ) : (Int) -> Unit {
        /**
         * The order matters: the page is saved before the redraw.
         */
        override fun invoke(offset: Int) {
            fragment.onBannerPageChanged(offset)
            fragment.refreshBannerIndicator()
        }
    }

    /**
     * Forwards a banner link tap to the internal link manager through the fragment.
     */
    class BannerLinkClickListener(
        private val fragment: HomeFragment
    ) : (Uri) -> Unit {
        override fun invoke(linkUri: Uri) {
            fragment.onBannerLinkClick(linkUri)
        }
    }

    /**
     * Forwards a swipe's start and end pages to the swipe log.
     */
    class BannerScrollListener(
        private val fragment: HomeFragment
    ) : (Int, Int) -> Unit {
        override fun invoke(sectionOffset: Int, pageOffset: Int) {
            fragment.onBannerSwipe(sectionOffset, pageOffset)
        }
    }

    /**
     * App bar collector that updates the top button, the brand button margin and the header
     * divider from one state.
     */
    class UiStateCollector(
        private val fragment: HomeFragment
    ) : kotlinx.coroutines.flow.FlowCollector<HomeViewModel.AppBarLayoutViewState> {
        /**
         * Each state runs three updates on the fragment, in order.
         */
        override suspend fun emit(it: HomeViewModel.AppBarLayoutViewState) {
            with(fragment) {
                // Here setScrollOffset gets the app bar offset and range, while the scroll handler
                // passes the scroll delta and position.
                binding.btnNowTop.setScrollOffset(it.offset, it.totalScrollRange)
                setupFloatingButtonAppbarOffset(it.offset, it.totalScrollRange)
                updateTopDividerVisibility()
            }
        }
    }

    /**
     * True while there are no trends.
     */
    class SearchTrendEmptyCheck(
        private val homeSearchTrends: androidx.compose.runtime.State<HomeSearchTrendsViewModel.HomeSearchTrends>
    ) : () -> Boolean {
        override fun invoke(): Boolean {
            return homeSearchTrends.value.trends.isEmpty()
        }
    }

    /**
     * Advances the trend rotation by one step instead of fetching again.
     */
    class SearchTrendRetryListener(
        private val fragment: HomeFragment
    ) : () -> Unit {
        /**
         * Sends the same intent that the composable's increaseIndex callback sends.
         */
        override fun invoke() {
            fragment.homeSearchTrendsViewModel.handleIntent(HomeSearchTrendsViewModel.Intent.IncreaseIndex)
        }
    }

    /**
     * Forwards a trend impression to logSearchTrendImpression.
     */
    class SearchTrendImpressionListener(
        private val receiver: HomeFragment
    ) : (HomeSearchTrend) -> Unit {
        override fun invoke(p0: HomeSearchTrend) {
            receiver.logSearchTrendImpression(p0)
        }
    }

    /**
     * Forwards a trend click, which logs and then opens the link.
     */
    class SearchTrendClickListener(
        private val receiver: HomeFragment
    ) : (HomeSearchTrend) -> Unit {
        override fun invoke(p0: HomeSearchTrend) {
            receiver.onSearchTrendClick(p0)
        }
    }

    /**
     * Forwards a trend more-button tap, which opens the search entrance.
     */
    class SearchTrendMoreClickListener(
        private val receiver: HomeFragment
    ) : (HomeSearchTrend) -> Unit {
        override fun invoke(p0: HomeSearchTrend) {
            receiver.onSearchTrendMoreClick(p0)
        }
    }

    /**
     * Forwards a shortcut tap with its position as the index.
     */
    class ShortcutClickListener(private val fragment: HomeFragment) : (
        ShortcutEntity,
        Int
    ) -> Unit {
        override fun invoke(shortcutEntity: ShortcutEntity, offset: Int) {
            fragment.onShortcutClick(shortcutEntity, offset)
        }
    }

    /**
     * Opens the content list, then logs the more button with a content_list_view hint.
     */
    class ContentMoreClickListener(
        private val fragment: HomeFragment
    ) : () -> Unit {
        /**
         * Navigation starts before the log.
         */
        override fun invoke() {
            fragment.startActivity(
                fragment.createLorleZoIntent.createIntent(fragment.requireContext())
            )
            // Uses the logEnumEvent extension on Context instead of logEvent, with the EventName
            // enum through its alias.
            fragment.requireContext().logEnumEvent(
                HomeEventName.UI_CLICK,
                bundleOf(
                    "event_name_hint" to "content_list_view",
                    "ui_name" to "content_more_btn"
                )
            )
        }
    }

    /**
     * Effect body that shows or hides the spinner from the loading State.
     */
    class LoadingStateCollector(
        private val loadingState: LoadingSpinnerState,
        private val coroutineScope: CoroutineScope,
        private val fragment: HomeFragment,
        private val loading: androidx.compose.runtime.State<Boolean>
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The effect's own scope argument is ignored. loading.value is read when the effect runs,
         * so it is the value the effect was keyed on.
         */
        override suspend fun invoke(scope: CoroutineScope) {
            // Branches on the current loading value.
            loading.value.let {
                if (it) {
                    loadingState.show(coroutineScope)
                } else {
                    // The pull-to-refresh indicator is cleared before the spinner hides, so both
                    // disappear when loading ends.
                    fragment.binding.layoutSwipeRefresh.isRefreshing = false
                    loadingState.hide()
                }
            }
        }
    }
}
