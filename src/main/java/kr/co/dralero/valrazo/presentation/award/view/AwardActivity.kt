/*
 * Hosts the award screen. On creation it reads the optional year, award id, leaf award id and
 * category name from the launch intent and passes them to AwardViewModel. Events from the view
 * model show a loading sheet, open the pre-2023 or detail screen, or show a failure dialog, while
 * the selected award state feeds the shortcut list. A Compose top bar offers back, search and a
 * cart count, and each user action logs an analytics event before it navigates. AwardIntentFactory
 * writes only the non-null arguments as extras, which is what lets the -1 defaults below stand for
 * "absent".
 */
package kr.co.dralero.valrazo.presentation.award.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ActivityAwardBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardEvent
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardViewModel
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.valrazo.designsystem.component.topBar.HDSTopBarWithIcons
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import app.navigation.ComparisonIntentFactory
import app.navigation.ImageViewerIntentFactory
import app.navigation.SampleIntentFactory
import app.navigation.SearchNavigator
import app.navigation.ShareIntentFactory
import app.navigation.SplashIntentFactory
import app.res.AnimResources
import app.res.StringRes

@AndroidEntryPoint
class AwardActivity : AwardActivityBase() {
    companion object

    @Inject
    lateinit var createSearchEntranceIntent: SearchNavigator

    @Inject
    lateinit var createCartIntent: SplashIntentFactory

    @Inject
    lateinit var createAwardBefore2023ActivityIntent: ImageViewerIntentFactory

    @Inject
    lateinit var createAwardDetailActivityIntent: ShareIntentFactory

    @Inject
    lateinit var createAwardBannerContentIntent: ComparisonIntentFactory

    /**
     * Built lazily so the first access, in onCreate, happens after the activity has a window. By
     * then viewModel and adapter are already initialized, even though adapter is declared further
     * down.
     */
    private val binding: ActivityAwardBinding by lazy {
        ActivityAwardBinding.inflate(layoutInflater).also {
            it.viewModel = viewModel
            it.lifecycleOwner = this
            it.recyclerView.adapter = adapter
        }
    }

    private val viewModel: AwardViewModel by viewModels()

    private var toolbar2: Toolbar? = null

    /**
     * A single instance is reused, so showLoadingDialog checks isAdded on this same object to
     * avoid showing it twice.
     */
    private val fragmentDialog: AwardYearBottomSheet by lazy { AwardYearBottomSheet() }

    private var screenName: String = "award_home"

    // -1 means the extra was not passed
    private val year by lazy { intent.getIntExtra("year", -1) }
    /**
     * These are read lazily from the intent and turned into null in onCreate when they equal -1.
     * An explicit -1 from a caller is therefore treated the same as a missing extra.
     */
    private val awardId by lazy { intent.getIntExtra("award_id", -1) }
    private val leafAwardId by lazy { intent.getIntExtra("leaf_award_id", -1) }
    private val categoryFullName by lazy { intent.getStringExtra("category_full_name") }

    override val toolbar: Toolbar?
        get() = toolbar2

    fun getPageName(): String = screenName

    /**
     * A shortcut tap logs AWARD_VIEW and then opens the detail screen with only the award id,
     * leaving leafAwardId and categoryFullName null.
     */
    private val adapter = AwardShortcutAdapter { awardId ->
        logAwardView(awardId)
        openAwardDetail(awardId)
    }

    private fun setListener() {
        // Visibility is based on the view's current scrollY, so the button hides only when the
        // page is back at the very top. The signed delta is passed to updateScroll; for example,
        // scrolling from 300 to 250 passes -50.
        binding.scrollView.setOnScrollChangeListener { v: NestedScrollView, _, scrollY: Int, _, oldScrollY: Int ->
            // The scroll-to-top button is shown only while the page is scrolled down
            val visibility =
                if (binding.scrollView.scrollY > 0) View.VISIBLE else View.INVISIBLE
            binding.scrollToTopButton.visibility = visibility
            binding.scrollToTopButton.updateScroll(scrollY - oldScrollY)
        }

        binding.scrollToTopButton.setOnClickListener {
            scrollToTop()
        }

        binding.bannerBinding.setOnBannerClick {
            // The state can still be null before the view model publishes one. In that case
            // orEmpty turns it into an empty list, and the banner screen still opens, with no
            // images.
            val state = viewModel.selectedAwardState.value
            val bannerContentList = state?.bannerInfo().orEmpty()

            openBannerContent(bannerContentList)
            logDescriptionClick()
        }
    }

    private fun scrollToTop() {
        // fling(0) stops any fling in progress, so it cannot carry the view away from the top
        // right after scrollTo.
        binding.scrollView.fling(0)
        binding.scrollView.scrollTo(0, 0)
    }

    private fun registerBackHandler(){
        // The callback is tied to this activity's lifecycle. The top bar's back button also goes
        // through the dispatcher, so both the system back and the toolbar back log SCREEN_BACK
        // before finishing.
        onBackPressedDispatcher.addCallback(
            owner = this
        ){
            logBackPressed()
            finish()
        }
    }

    private fun openCart() {
        logCartClick()

        val intent = createCartIntent
            .createIntent(this)
        startActivity(intent)
    }

    private fun openSearch() {
        logSearchClick()

        val intent =  createSearchEntranceIntent.openSearch(this, false, false, null, SearchNavigator.ContentType.Text)
        startActivity(intent)
    }

    private fun logBackPressed() {
        EventTracker.logEnumEvent(
            this, AnalyticsLogger.EventName.SCREEN_BACK,
            bundleOf(
                "ui_name" to "back_btn",
            )
        )
    }

    private fun logCartClick(){
        EventTracker.logEnumEvent(
            this@AwardActivity,
            AnalyticsLogger.EventName.VIEW_CART,
            bundleOf(
                "ui_name" to "actionbar_cart_btn"
            ))
    }

    private fun logSearchClick(){
        EventTracker.logEnumEvent(
            this@AwardActivity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "event_name_hint" to "product_search_begin",
                "ui_name" to "actionbar_search_btn",
            ))
    }

    private fun logDescriptionClick(){
        EventTracker.logEnumEvent(
            this@AwardActivity,
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf(
                "ui_name" to "award_description"
            ))
    }

    private fun logAwardView(awardId: Int){
        EventTracker.logEnumEvent(
            this@AwardActivity,
            AnalyticsLogger.EventName.AWARD_VIEW,
            bundleOf(
                "item_id" to awardId,
                "item_type" to "award"
            ))
    }

    private fun observeViewModel() {
        // Each AwardEvent case maps to exactly one UI action. Before2023 opens a separate screen
        // for that year, while Detail forwards all three optional detail arguments.
        viewModel.state.observe(this) { event ->
            when(event) {
                AwardEvent.Loading -> showLoadingDialog()
                is AwardEvent.Before2023 -> openAwardBefore2023(event.year)
                is AwardEvent.Detail -> openAwardDetail(event.awardId, event.leafAwardId, event.categoryFullName)
                is AwardEvent.ReceiveFail -> showReceiveFailDialog()
            }
        }

        // Every new selected-award state replaces the entire shortcut list.
        viewModel.selectedAwardState.observe(this) { state-> adapter.submitList(state.contentList()) }
    }

    private fun setToolbar() {
        binding.composeToolbar.setContent {
            TopBar()
        }
    }

    @Composable
    private fun TopBar(
        topBarViewModel: HomeStatusViewModel = hiltViewModel<HomeStatusViewModel>()
    ) {
        // Collected with lifecycle awareness, so the cart badge stops updating while the activity
        // is below STARTED.
        val cartCount by topBarViewModel.cartCountFlow.collectAsStateWithLifecycle()

        HDSTopBarWithIcons(
            leftItems = listOf(TopBarItem.IconButton.BackButton(
              onBack = { onBackPressedDispatcher.onBackPressed() }
            )),
            titleItem = TopBarItem.Title.SimpleTitle(
               title = getString(StringRes.award_tab)
            ),
            rightItems = listOf(TopBarItem.IconButton.SearchButton(
              onSearch = { openSearch() }
            ),
            TopBarItem.Action.ShoppingBagAction(
                title = cartCount,
                onClickRightIcon = { openCart() }
            ))
        )

        // Sends the loading intent on every resume, not just once, so the cart count is requested
        // again each time the user returns to this screen.
        LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
            topBarViewModel.handleIntent(HomeStateLoading.INSTANCE)
        }
    }

    private fun showReceiveFailDialog() {
        // Showing a dialog on a finishing or destroyed activity would fail because the window is
        // gone, so the message is silently dropped in that case.
        if (isFinishing.not() && isDestroyed.not()) {
            MessageDialog(this)
                .setMessage(getString(StringRes.data_receive_fail))
                .show()
        }
    }

    private fun showLoadingDialog() {
        // Showing a fragment that is already added throws, and repeated Loading events would
        // trigger that; the isAdded check prevents it.
        if (isFinishing.not() && fragmentDialog.isAdded.not()) {
            fragmentDialog.show(supportFragmentManager, null)
        }
    }

    private fun openBannerContent(bannerContentList: List<String>){
        val intent = createAwardBannerContentIntent.createIntent(this, bannerContentList)
        startActivity(intent)
    }

    private fun openAwardBefore2023(year: Int){
        startActivity(createAwardBefore2023ActivityIntent.createIntent(this, year))

        // The new screen slides up from the bottom while this one stays still, because no_anim is
        // used as the exit animation.
        overridePendingTransition(
            AnimResources.slide_in_up,
            AnimResources.no_anim
        )
    }

    private fun openAwardDetail(awardId: Int, leafAwardId: Int? = null, categoryFullName: String? = null){
        val intent = createAwardDetailActivityIntent.createIntent(this, awardId, leafAwardId, categoryFullName)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        registerBackHandler()

        setListener()
        setToolbar()

        observeViewModel()
        // Observers are attached just above, before loading starts. Each -1 sentinel becomes null
        // here.
        viewModel.loadYearAndAwardState(
            year = year.takeIf { it != -1 },
            awardId = awardId.takeIf { it != -1 },
            leafAwardId = leafAwardId.takeIf { it != -1 },
            categoryFullName = categoryFullName
        )
    }

    class AwardIntentFactory @Inject constructor(): SampleIntentFactory {
        override fun createIntent(
            context: Context,
            year: Int?,
            awardId: Int?,
            leafAwardId: Int?,
            categoryFullName: String?
        ): Intent {
            val intent = Intent(context, AwardActivity::class.java)
            // A null argument produces no extra, and AwardActivity then reads that key back as -1,
            // which becomes null again. For example, createIntent(ctx, 2024, null, null, null)
            // carries only the "year" extra.
            year?.let { intent.putExtra("year", it) }
            awardId?.let { intent.putExtra("award_id", it) }
            leafAwardId?.let { intent.putExtra("leaf_award_id", it) }
            categoryFullName?.let { intent.putExtra("category_full_name", it) }
            return intent
        }
    }
}
