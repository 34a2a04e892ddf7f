/*
 * Hosts the app's main tabbed screen: five tab fragments share one container, and the screen
 * switches between them by hiding and showing them instead of replacing them. Intents built by
 * EntranceIntentFactory carry reserved tab positions and extras, which handleReservedTab and
 * routeReservedTab turn into fragment arguments and a tab switch. The bottom bar is drawn in
 * Compose from MainViewModel state, and onTabSelected routes its clicks into the same
 * showTabFragment path. onCreate first checks for a user and then registers the LiveData and flow
 * observers. It only sets the content view and builds the bar after that, so that later steps can
 * rely on the view.
 */
package kr.co.dralero.valrazo.presentation.main.view

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.appsflyer.AppsFlyerLib
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityMainBinding
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.common.extension.DateExtensions
import kr.co.dralero.valrazo.presentation.category.category_tab.view.BottomCategoryFragment
import kr.co.dralero.valrazo.presentation.common.view.BaseTabFragment
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.event.BottomEventBenefitFragment
import kr.co.dralero.valrazo.presentation.home.view.BottomHomeFragment
import kr.co.dralero.valrazo.presentation.home.viewmodel.GoTop
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateEmpty
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateLoading
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStateRefreshing
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeViewModel2
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.TopBarSearchViewModel
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.log.SessionManager
import kr.co.dralero.valrazo.presentation.main.model.ValraZoTab
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.viewmodel.MainViewModel
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment.BottomMyPageFragment
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.shopping.view.BottomShoppingFragment
import kr.co.dralero.valrazo.presentation.shopping.view.ShoppingRefreshable
import kr.co.dralero.valrazo.presentation.thirdparty.RemoteConfigManager
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.valrazo.designsystem.component.bottomBar.HDSBottomBarLayout
import kr.co.valrazo.designsystem.component.bottomBar.TabBarItem
import kr.co.valrazo.designsystem.component.tooltip.HDSTooltip
import kr.co.valrazo.designsystem.component.tooltip.LocalTooltipBox
import kr.co.valrazo.designsystem.component.tooltip.TooltipState
import kr.co.valrazo.designsystem.component.tooltip.tooltipAnchor
import logging.CrashReporter
import app.navigation.MainTabIntentFactory
import app.navigation.MyPageIntentFactory
import app.notice3.NoticeConfirmTimeStore
import app.notice.NoticePopupState
import kr.co.dralero.valrazo.R
import app.model.layout.ButtonStyle
import app.model.layout.GridPosition
import app.model.layout.ProductSize
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog

@AndroidEntryPoint
class MainActivity : InjectableMainActivity() {

    /**
     * All view models here are scoped to this activity; tabViewModel and homeSubViewModel are
     * public, so code outside the class can reach the same instances.
     */
    private val mainViewModel: MainViewModel by viewModels()
    private val userInfoViewModel: UserInfoViewModel by viewModels()
    private val homeViewModel: HomeViewModel2 by viewModels()
    val tabViewModel: HomeStatusViewModel by viewModels()
    val homeSubViewModel: TopBarSearchViewModel by viewModels()
    private val benefitViewModel: ValraZoWeekViewModel by viewModels()
    /**
     * Inflated on first access, which is setContentView in onCreate; the insets listener and the
     * Compose setup use this same binding afterwards.
     */
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }
    @Inject
    lateinit var createEntranceIntent: MyPageIntentFactory

    /**
     * Read once from the launch intent and cached, so removing the extra later does not change
     * this value.
     */
    private val loggedInState by lazy { intent.getBooleanExtra(EXTRA_KEY_LOGGED_IN, false) }
    /**
     * Time of the last back press that showed the exit toast; 0 means no pending press. onResume
     * resets it.
     */
    private var lastBackPressTime = 0L
    @Inject
    lateinit var noticeConfirmTime: NoticeConfirmTimeStore
    @Inject
    lateinit var noticePopupState: NoticePopupState

    /**
     * Tab fragments are created with the activity and are identified by reference in
     * tabForFragment, so currentTab only recognises these exact instances.
     */
    private val categoryFragment: BottomCategoryFragment = BottomCategoryFragment()
    private val eventBenefitFragment: BottomEventBenefitFragment = BottomEventBenefitFragment()
    private val homeFragment: BottomHomeFragment = BottomHomeFragment()
    private val shoppingFragment: BottomShoppingFragment = BottomShoppingFragment()
    private val myPageFragment: BottomMyPageFragment = BottomMyPageFragment()

    private var toast: Toast? = null
    /**
     * Once the shopping tab has been tapped, onResume keeps its accent hidden for the rest of this
     * activity instance.
     */
    private var shoppingClicked = false

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When this flag is on, fragments restored by the FragmentManager are removed, so only the
        // instances held in the fields above will be added and matched by tabForFragment.
        if (RemoteConfigManager.getBoolean("feat_restore_refresh_fragment")) {
            val transaction = supportFragmentManager.beginTransaction()
            supportFragmentManager.fragments.forEach {
                transaction.remove(it)
            }
            // commitNow applies the removal synchronously, so the fragment list is already empty
            // when the later tab routing runs.
            transaction.commitNow()
        }
        // The redirect has already finished the activity, so no observers, view or tab setup
        // should run.
        if (redirectIfNotLoggedIn()) return
        observeNoticeConfirm()
        mainViewModel.observeBanner()
        launchUserFlowCollector()
        observeErrorDialog()
        observeMarketingConsent()
        observePushSettingPopup()
        setContentView(binding.root)
        mainViewModel.loadUserProfile()
        initComposeBottomNavigation()
        mainViewModel.refreshAll()
        // With no reserved-tab extra this falls back to the HOME position, which is how the first
        // tab gets added and shown on a normal launch.
        handleReservedTab(intent)
        mainViewModel.checkOverConstraintDay()
        observeUpdateNotice()
        requestNotificationPermission()
        consumeLoggedInFlag()
        benefitViewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
        // Only the bottom system-bar inset is applied, as padding on the root view; the insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            windowInsets
                .getInsets(WindowInsetsCompat.Type.systemBars())
                .run {
                    view.updatePadding(bottom = bottom)
                }
            windowInsets
        }
    }

    /**
     * With CLEAR_TOP|SINGLE_TOP from the factory, a running instance receives new routing here
     * instead of being recreated.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleReservedTab(intent)
        if (intent.getBooleanExtra(EXTRA_KEY_LOGGED_IN, false)) {
            // The logged-in flag is removed after use, so this login event is sent once for this
            // intent.
            homeViewModel.handleIntent(HomeViewModel2.HomeIntent.AFLogin())
            intent.removeExtra(EXTRA_KEY_LOGGED_IN)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // getInt returns 0 when a key is missing; the activity's current intent supplies any extra
        // arguments for the route.
        val tabPosition = savedInstanceState.getInt(KEY_RESTORE_TAB_POSITION)
        val subTabPosition = savedInstanceState.getInt(KEY_RESTORE_SUB_TAB_POSITION)
        routeReservedTab(tabPosition, subTabPosition, intent)
    }

    override fun onResume() {
        // Resetting before the base call means a press made before the pause never counts as the
        // first half of a double-press exit.
        lastBackPressTime = 0L
        super.onResume()
        // Dispatches loading, refreshing and empty, in that order, to the shared status view model
        // on every resume.
        tabViewModel.handleIntent(HomeStateLoading.INSTANCE)
        tabViewModel.handleIntent(HomeStateRefreshing.INSTANCE)
        tabViewModel.handleIntent(HomeStateEmpty.INSTANCE)
        // The MY notice is re-evaluated here only while MY is the visible tab; tab switches
        // refresh it through showTabFragment.
        if (currentTab() == MainTab.MY) {
            setTabVisibility(noticeConfirmTime.shouldShowNotice(), MainTab.MY)
        }
        (if (RemoteConfigManager.isShowGnbShoppingAccent()) {
            setTabVisibility(!shoppingClicked, MainTab.SHOPPING)
        } else {
            setTabVisibility(false, MainTab.SHOPPING)
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved so that onRestoreInstanceState can route back to the same main tab and sub tab.
        outState.putInt(KEY_RESTORE_TAB_POSITION, currentTab().position)
        outState.putInt(KEY_RESTORE_SUB_TAB_POSITION, getCurrentSubTabPosition())
    }

    override fun onBackPressed() {
        EventTracker.logEnumEvent(
            this,
            EventName.SCREEN_BACK,
            bundleOf("ui_name" to "back_btn")
        )
        // From any other tab, back returns to HOME and does not count toward exiting.
        if (currentTab() != MainTab.HOME) {
            moveToTab(MainTab.HOME.position)
            return
        }

        // Exit needs two presses within 3000 ms. A first press at 10000 stores 10000 and shows the
        // toast; a second at 12500 (≤ 13000) finishes; one at 13500 would show the toast again.
        if (System.currentTimeMillis() > lastBackPressTime + 3000) {
            lastBackPressTime = System.currentTimeMillis()
            toast = android.widget.Toast.makeText(this, R.string.toast_exit_message, android.widget.Toast.LENGTH_SHORT)
            toast?.show()
        } else if (System.currentTimeMillis() <= lastBackPressTime + 3000) {
            toast?.cancel()
            SessionManager.from(this).onEnterBackground()
            finish()
            // Clears the shared popup flag only when this exit path is taken.
            noticePopupState.isNoticePopupShowing = false
        }
    }

    //region current
    fun getCurrentFragment(): Fragment {
        return fragmentForTab(currentTab())
    }

    /**
     * Takes the first visible fragment in the manager's list; if none is visible, or it is not one
     * of the five fields, HOME is reported.
     */
    fun currentTab(): MainTab {
        return supportFragmentManager.fragments.find { it.isVisible }?.let {
            tabForFragment(it)
        } ?: MainTab.HOME
    }

    private fun getCurrentSubTabPosition(): Int {
        // Fragments that are not BaseTabFragment report sub tab 0.
        return (getCurrentFragment() as? BaseTabFragment)?.let { getSubTabPosition(it) } ?: 0
    }

    /**
     * Exhaustive over MainTab, so adding a tab forces a new branch here and in tabForFragment.
     */
    private fun fragmentForTab(tab: MainTab): Fragment {
        return when (tab) {
            MainTab.CATEGORY -> categoryFragment
            MainTab.EVENT_BENEFIT -> eventBenefitFragment
            MainTab.HOME -> homeFragment
            MainTab.SHOPPING -> shoppingFragment
            MainTab.MY -> myPageFragment
        }
    }

    /**
     * The when subject compares by Fragment equality, which is reference identity, so a recreated
     * copy of a tab fragment yields null.
     */
    private fun tabForFragment(fragment: Fragment): MainTab? {
        return when (fragment) {
            categoryFragment -> MainTab.CATEGORY
            eventBenefitFragment -> MainTab.EVENT_BENEFIT
            homeFragment -> MainTab.HOME
            shoppingFragment -> MainTab.SHOPPING
            myPageFragment -> MainTab.MY
            else -> null
        }
    }

    /**
     * Overrides the base activity's property to report that this screen has no toolbar.
     */
    override val toolbar: Toolbar?
        get() = null

    /**
     * The shopping fragment reports its own tab type; other tab fragments report their pager's
     * current page.
     */
    private fun getSubTabPosition(tabFragment: BaseTabFragment): Int {
        val position = try {
            when (tabFragment) {
                is BottomShoppingFragment -> tabFragment.getCurrentTabType()
                else -> tabFragment.viewPager.currentItem
            }
        } catch (e: UninitializedPropertyAccessException) {
            // A lateinit property read before it is set, such as a pager before its view exists,
            // falls back to 0 instead of crashing the save.
            0
        }
        return position
    }

    /**
     * Returns true regardless of any state.
     */
    fun isSplashVisible(): Boolean = true
    //endregion

    //region navi

    private fun handleReservedTab(intent: Intent?) {
        // A null intent is ignored. Missing extras default to the HOME position and sub tab 0.
        if (intent == null) return
        val reservedMainTabPosition =
            intent.getIntExtra(KEY_RESERVED_MAIN_TAB_POSITION, MainTab.HOME.position)
        val reservedSubTabPosition = intent.getIntExtra(KEY_RESERVED_SUB_TAB_POSITION, 0)
        routeReservedTab(reservedMainTabPosition, reservedSubTabPosition, intent)
    }

    private fun routeReservedTab(reservedMainTabPosition: Int, reservedSubTabPosition: Int?, intent: Intent) {
        // fromPosition returns null for unknown positions; the else branch then leaves the current
        // tab unchanged.
        when (MainTab.fromPosition(reservedMainTabPosition)) {
            MainTab.CATEGORY -> {
                selectTabPosition(reservedMainTabPosition)
            }
            MainTab.EVENT_BENEFIT -> {
                // Arguments are replaced, and the sub tab is reset to null, before the switch so
                // the fragment sees them when it is shown.
                prepareBenefitArguments(intent)
                (fragmentForTab(MainTab.EVENT_BENEFIT) as? ShoppingRefreshable)?.onSubTabChanged(null)
                selectTabPosition(reservedMainTabPosition)
            }
            MainTab.HOME -> {
                selectTabPosition(reservedMainTabPosition)
            }
            MainTab.SHOPPING -> {
                // Starter-mission arguments are set and the requested sub tab is pushed (default
                // 0) before the tab is shown.
                prepareStarterMission(intent)
                (fragmentForTab(MainTab.SHOPPING) as? ShoppingRefreshable)?.onSubTabChanged(reservedSubTabPosition ?: 0)
                selectTabPosition(reservedMainTabPosition)
            }
            MainTab.MY -> {
                selectTabPosition(reservedMainTabPosition)
            }
            else -> {}
        }
    }

    private fun selectTabPosition(position: Int) {
        // Positions that map to no MainTab are ignored.
        MainTab.fromPosition(position)?.let { showTabFragment(it) }
    }

    private fun showTabFragment(tab: MainTab) {
        // The selected index is updated first, so the bottom bar highlights the new tab even
        // though the fragment switch follows.
        mainViewModel.setSelectedTabIndex(tab.position)
        val frag = fragmentForTab(tab)
        val tx = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach {
            // Each added fragment, including the one about to be shown, is hidden and capped at
            // STARTED; only the target is raised to RESUMED below, so only one tab is ever
            // resumed.
            tx.setMaxLifecycle(it, Lifecycle.State.STARTED)
            tx.hide(it)
        }
        // A tab fragment is added on its first selection and only shown on later ones, so its
        // state is kept across switches.
        if (frag.isAdded) tx.show(frag) else tx.add(R.id.main_fragment_container, frag)
        tx.setMaxLifecycle(frag, Lifecycle.State.RESUMED)
        // Synchronous commit, so isVisible (and thus currentTab) reflects the new tab right after
        // this call.
        tx.commitNow()

        refreshMyTabVisibility()
        // Each tab switch also sends GoTop to the top-bar search view model.
        homeSubViewModel.dispatchAction(GoTop)
    }

    private fun refreshMyTabVisibility() {
        setTabVisibility(noticeConfirmTime.shouldShowNotice(), MainTab.MY)
    }

    private fun prepareStarterMission(intent: Intent) {
        // Replaces the whole arguments bundle with only the starter-mission flag, which is false
        // when the intent lacks it.
        shoppingFragment.arguments = Bundle().apply {
            putBoolean(
                SHOW_STARTERS_MISSION,
                intent.getBooleanExtra(SHOW_STARTERS_MISSION, false)
            )
        }
        // Removed so that a later route using the same intent, such as after a restore, reads
        // false.
        intent.removeExtra(SHOW_STARTERS_MISSION)
    }

    private fun prepareBenefitArguments(intent: Intent) {
        // Arguments are always replaced. Without a tab-id extra they become empty, which clears
        // any earlier benefit target.
        eventBenefitFragment.arguments = Bundle().apply {
            if (intent.hasExtra(KEY_EVENT_BENEFIT_TAB_ID)) {
                val bundle = Bundle().apply {
                    val tabId = intent.getIntExtra(KEY_EVENT_BENEFIT_TAB_ID, -1)
                    // -1 marks a missing value and is left out. For example, tabId 3 with no
                    // category gives a nested bundle holding only tabId 3.
                    if (tabId != -1) {
                        putInt(KEY_EVENT_BENEFIT_TAB_ID, tabId)
                    }
                    val benefitCategoryId =
                        intent.getIntExtra(KEY_EVENT_BENEFIT_CATEGORY_ID, -1)
                    if (benefitCategoryId != -1) {
                        putInt(KEY_EVENT_BENEFIT_CATEGORY_ID, benefitCategoryId)
                    }
                }
                putBundle(ARG_EVENT_BENEFIT_BUNDLE, bundle)
            }
        }
    }
    //endregion

    //region view
    private fun initComposeBottomNavigation() {
        binding.bottomNavigation.setContent {
            // The layout's tooltip box is supplied through the composition local so the bar's
            // tooltips can use it.
            CompositionLocalProvider(LocalTooltipBox provides binding.tooltipBox) {
                BottomNavigationView()
            }
        }
    }

    @Composable
    private fun BottomNavigationView() {
        // Remembered so the click lambda keeps one identity across recompositions; clicks map a
        // bar position to a MainTab through the view model.
        val onTabClicked: (Int, TabBarItem) -> Unit = remember {
            { position: Int, _: TabBarItem ->
                onTabSelected(mainViewModel.getTab(position))
            }
        }

        val tabState = mainViewModel.bottomNavState.observeAsState().value
        // Nothing is drawn until the nav state has at least one navigator; the remembered tooltip
        // states below are only created after that.
        if (tabState == null || tabState.bottomNavigators.isNullOrEmpty()) {
            return
        }
        val shoppingTooltipState = remember { TooltipState() }
        val myBriefTooltipState = remember { TooltipState() }
        HDSBottomBarLayout(
            modifier = Modifier,
            position = mainViewModel.selectedTabIndex,
            items = mainViewModel.bottomTabItems,
            itemModifiers = remember<(Int, TabBarItem) -> Modifier> {
                { index, _ ->
                    when (index) {
                        MainTab.SHOPPING.position -> Modifier.tooltipAnchor(shoppingTooltipState)
                        MainTab.MY.position -> Modifier.tooltipAnchor(myBriefTooltipState)
                        else -> Modifier
                    }
                }
            },
            onItemClick = onTabClicked,
        )

        val tooltip by mainViewModel.userProfile.collectAsState()
        HDSTooltip(
            tooltip?.text ?: "",
            myBriefTooltipState,
            GridPosition.Top,
            ButtonStyle.Primary,
            ProductSize.S,
            20.dp,
            true,
        )
        // Keyed on Unit, so one collector runs for as long as this composable stays in the
        // composition. It shows the MY tooltip each time the profile value changes to non-null.
        LaunchedEffect(Unit) {
            snapshotFlow { tooltip }.collect {
                if (it != null) {
                    myBriefTooltipState.show()
                }
            }
        }
    }

    private fun observeUpdateNotice() {
        // true shows a toast pointing to My Page; false shows the data-receive failure dialog.
        mainViewModel.updateInformationResult.observe(this, Observer { result ->
            if (result) {
                ToastUtil.showToast(this, R.string.you_can_update_your_information_on_mypage)
            } else {
                showDataReceiveFailDialog()
            }
        })
    }

    private fun observeMarketingConsent() {
        // Every emission shows the consent dialog again; the value chooses the agreed or refused
        // wording.
        mainViewModel.optionalPolicyAgreed.observe(this, Observer {
            showMarketingConsentDialog(it)
        })
    }

    private fun observePushSettingPopup() {
        mainViewModel.notificationStatus.observe(this, object : Observer<Boolean> {
            override fun onChanged(value: Boolean) {
                // The popup is shown at most once.
                mainViewModel.notificationStatus.removeObserver(this)
                // Only a true value logs the event and shows the dialog; the button callbacks do
                // nothing themselves.
                if (value) {
                    EventTracker.logEnumEvent(
                        this@MainActivity,
                        EventName.UI_SHOW,
                        bundleOf("ui_name" to "push_setting_popup")
                    )

                    AlertDialogBuilder(this@MainActivity)
                        .setMessage(R.string.marketingpush_dialogmessage)
                        .setPositiveButton(R.string.dialog_positive) { _, _, _ -> }
                        .setNegativeButton(R.string.dialog_negative) { _, _, _ -> }
                        .show()
                }
            }
        })
    }

    private fun observeNoticeConfirm() {
        mainViewModel.banner.observe(this) {
            // The banner's notice time is cached as epoch millis before the MY notice is
            // recomputed, because shouldShowNotice reads that cache.
            noticeConfirmTime.setCachedConfirmTime(DateExtensions.toEpochMillis(it.newNoticeTime))
            setTabVisibility(noticeConfirmTime.shouldShowNotice(), MainTab.MY)
        }
    }

    private fun onTabSelected(tab: MainTab) {
        // Builds the analytics ui_name; for example SHOPPING gives "navigation_bar_shopping_tab".
        fun uiName(tab: MainTab): String {
            val name = when (tab) {
                MainTab.CATEGORY -> "category_tab"
                MainTab.EVENT_BENEFIT -> "benefit_tab"
                MainTab.HOME -> "home_tab"
                MainTab.SHOPPING -> "shopping_tab"
                MainTab.MY -> "mypage_tab"
            }
            return "navigation_bar_$name"
        }

        bundleOf("ui_name" to uiName(tab)).let { bundle ->
            if (tab == MainTab.MY) {
                // Only MY clicks carry an extra event_name_hint.
                bundle.putString("event_name_hint", "mypage_view")
            }
            EventTracker.logEnumEvent(this, EventName.UI_CLICK, bundle)
        }

        if (tab == MainTab.SHOPPING) {
            // Marks the tab as tapped so onResume keeps its accent hidden.
            shoppingClicked = true
            setTabVisibility(false, tab)
        } else if (tab == MainTab.MY) {
            refreshMyTabVisibility()
        }

        fragmentForTab(tab).let { fragment ->
            when {
                // Tapping the tab that is already visible does not switch tabs: the pager jumps to
                // page 0 without animation and a MainActivityCallback fragment gets onDataReady.
                fragment.isVisible -> {
                    (fragment as? BaseTabFragment)?.viewPager?.setCurrentItem(0, false)
                    (fragment as? MainActivityCallback)?.onDataReady()
                }
                else -> {
                    selectTabPosition(tab.position)
                }
            }
        }
    }

    /**
     * Forwards the flag and tab to mainViewModel.selectTab; this class uses it for the MY notice
     * and the shopping accent.
     */
    fun setTabVisibility(isVisible: Boolean, mainTab: MainTab) {
        mainViewModel.selectTab(isVisible, mainTab)
    }

    private fun launchUserFlowCollector() {
        lifecycleScope.launch {
            // With minActiveState CREATED, collection runs from creation until the activity is
            // destroyed. AFLogin2State is logged as a sign-up and AFLoginState as a login.
            homeViewModel.stateFlow
                .flowWithLifecycle(
                    lifecycle = lifecycle,
                    minActiveState = Lifecycle.State.CREATED
                )
                .collect { loginEvent ->
                    when (loginEvent) {
                        is HomeViewModel2.HomeState.AFLogin2State -> logSignUpEvent(loginEvent.registerType)
                        is HomeViewModel2.HomeState.AFLoginState -> logLoginEvent(loginEvent.registerType)
                        else -> {}
                    }
                }
        }
    }

    private fun logSignUpEvent(registerType: String) {
        // Sends the AppsFlyer event with the register type under the registration-method key.
        AppsFlyerLib.getInstance().logEvent(this, EVENT_NAME_SIGNUP, mapOf(KEY_REGISTER_TYPE to registerType))
    }

    private fun logLoginEvent(registerType: String) {
        AppsFlyerLib.getInstance().logEvent(this, EVENT_NAME_LOGIN, mapOf(KEY_REGISTER_TYPE to registerType))
    }

    private fun showMarketingConsentDialog(agreed: Boolean) {
        // The message starts with today's date, formatted with the default locale, and then varies
        // only by the agreed flag.
        MessageDialog.showMessage(
            this,
            SimpleDateFormat("yyyy년 MM월 dd일").format(Date()).plus(" 예시앱에서 보내는 마케팅 정보 수신을 ").plus(if (agreed) "동의" else "거부").plus("하셨습니다.")
                .plus("\n동의 여부는 알림설정에서 변경 가능합니다.")
        )
    }
    //endregion

    class EntranceIntentFactory @Inject constructor() : MainTabIntentFactory {
        override fun createIntent(
            context: Context,
            reservedMainTabPosition: Int?,
            reservedSubTabPosition: Int?,
            loggedIn: Boolean
        ): Intent {
            val intent = Intent(context, MainActivity::class.java)
            // With the deeplink flag on, an existing instance is reused and gets onNewIntent.
            // Otherwise the task is cleared and a fresh instance runs onCreate.
            if (RemoteConfigManager.isFeatDeeplink()) {
                intent.flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            } else {
                intent.flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            // Null positions are not written, so the activity falls back to HOME and sub tab 0.
            reservedMainTabPosition?.run { intent.putExtra(KEY_RESERVED_MAIN_TAB_POSITION, this) }
            reservedSubTabPosition?.run { intent.putExtra(KEY_RESERVED_SUB_TAB_POSITION, this) }
            intent.putExtra(EXTRA_KEY_LOGGED_IN, loggedIn)
            return intent
        }

        override fun createTabIntent(
            context: Context,
            mainTab: ValraZoTab,
            loggedIn: Boolean,
            showStarterMission: Boolean
        ): Intent {
            // No sub tab is reserved for this intent, so the activity routes with sub tab 0.
            val intent = createIntent(
                context,
                mainTab.position,
                null,
                loggedIn
            )
            intent.putExtra(SHOW_STARTERS_MISSION, showStarterMission)
            return intent
        }

        override fun createIntentWithTab(
            context: Context,
            reservedMainTab: Int?,
            reservedSubTab: Int?,
            tabId: Int,
            categoryId: Int?
        ): Intent {
            // Always built as not logged in. The category id extra is written only when one is
            // given, so the activity sees -1 for it otherwise.
            val intent = createIntent(
                context,
                reservedMainTab,
                reservedSubTab,
                false
            )
            intent.putExtra(KEY_EVENT_BENEFIT_TAB_ID, tabId)
            categoryId?.let { categoryId ->
                intent.putExtra(KEY_EVENT_BENEFIT_CATEGORY_ID, categoryId)
            }
            return intent
        }
    }

    private fun requestNotificationPermission() {
        // Requests only on API 33 and above, and only while the notification permission is not
        // granted. Both branches below launch the same request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }

    // The permission result is not handled.
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { _: Boolean ->
    }

    private fun consumeLoggedInFlag() {
        // Sends the login intent once per launch and removes the extra so the flag is not reused.
        if (loggedInState) {
            homeViewModel.handleIntent(HomeViewModel2.HomeIntent.AFLogin())
            intent.removeExtra(EXTRA_KEY_LOGGED_IN)
        }
    }

    private fun observeErrorDialog() {
        // Only an ErrorEvent payload shows the fixed notification-setup error dialog; other values
        // are ignored.
        mainViewModel.error.observe(this) { event ->
            when (event.value) {
                is MainViewModel.ErrorEvent -> {
                    AlertDialogBuilder(this)
                        .setMessage("일시적인 오류로 알림을 설정하지 못했습니다. 푸시 알림을 받으려면 ‘MY > 설정 > 알림설정‘에서 설정해주세요.")
                        .setPositiveButton("확인") { _, _, _ ->
                        }
                        .show()
                }
                else -> {}
            }
        }
    }

    private fun moveToTab(position: Int) {
        // Already on that tab means nothing happens, so the tab's fragment state is left
        // untouched.
        if (position == currentTab().position) return
        selectTabPosition(position)
    }

    private fun redirectIfNotLoggedIn(): Boolean {
        // A missing user is reported as a non-fatal error. The entrance screen is then started and
        // this activity finishes; true tells onCreate to stop.
        if (userInfoViewModel.userInfo == null) {
            CrashReporter.e(IllegalStateException("user is null"))
            startActivity(createEntranceIntent.createIntent(this))
            finish()
            return true
        }
        return false
    }
}

/**
 * Intent and bundle keys shared by the activity and EntranceIntentFactory; both sides must use the
 * same strings.
 */
const val EXTRA_KEY_LOGGED_IN = "logged_in"
const val KEY_RESERVED_MAIN_TAB_POSITION = "reservedMainTabPosition"
const val KEY_RESERVED_SUB_TAB_POSITION = "reservedSubTabPosition"
const val KEY_RESTORE_TAB_POSITION = "key_restore_tab_position"
const val KEY_RESTORE_SUB_TAB_POSITION = "key_restore_sub_tab_position"
/**
 * These two keys name both the intent extras and the entries inside the nested benefit arguments
 * bundle.
 */
const val KEY_EVENT_BENEFIT_TAB_ID = "tabId"
const val KEY_EVENT_BENEFIT_CATEGORY_ID = "categoryId"
const val ARG_EVENT_BENEFIT_BUNDLE = "ARG_EVENT_BENEFIT_BUNDLE"
const val SHOW_STARTERS_MISSION = "showStarterMission"

/**
 * AppsFlyer event names for sign-up and login, and the parameter key that carries the register
 * type.
 */
const val EVENT_NAME_SIGNUP = "af_login_2"
const val EVENT_NAME_LOGIN = "af_login"
const val KEY_REGISTER_TYPE = "af_registration_method"
