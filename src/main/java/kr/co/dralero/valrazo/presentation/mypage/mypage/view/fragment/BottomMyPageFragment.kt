/*
 * Shows the signed-in user's My Page tab as a single Compose screen hosted in a fragment, and
 * routes every tap on it to another screen through injected intent factories. The fragment owns
 * the view models, builds a ComposeView in onCreateView and passes its own methods into
 * MyPageScreen as callbacks, so state flows down from MyPageViewModel3, HomeStatusViewModel,
 * EventBannerAdViewModel, TreasureViewModel and ValraZoWeekViewModel while clicks flow back up as
 * analytics events plus startActivity calls. Profile photo changes take a longer path: menu popup,
 * permission request or camera, ImagePicker result, crop activity, and finally updateProfileImage
 * on the view model. onResume reloads the page data and the banner ad each time the tab becomes
 * visible, and onViewCreated starts collecting top bar actions for the life of the view.
 */
package kr.co.dralero.valrazo.presentation.mypage.mypage.view.fragment

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import dagger.hilt.android.AndroidEntryPoint
import java.lang.ref.WeakReference
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.activity.setStatusBarAppearance
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.MessageDialog
import kr.co.dralero.valrazo.presentation.event.viewmodel.EventBannerAdViewModel
import kr.co.dralero.valrazo.presentation.home.view.valrazo_week.ValraZoWeekTopBanner
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeIntentDismiss
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeIntentScrollTop
import kr.co.dralero.valrazo.presentation.home.viewmodel.HomeStatusViewModel
import kr.co.dralero.valrazo.presentation.home.viewmodel.ValraZoWeekViewModel
import kr.co.dralero.valrazo.presentation.link.InternalLinkManager
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.logEvent
import kr.co.dralero.valrazo.presentation.main.model.MainTab
import kr.co.dralero.valrazo.presentation.main.view.MainActivityCallback
import kr.co.dralero.valrazo.presentation.mypage.mypage.ProfilePhotoMenuPopup
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageBannerAd
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyItemPickEntry
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyItemPickList
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.ReviewRequestBottomSheet
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageEventSection
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageUserInterestSection
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageServiceSection
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageSubscribingSection
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageUserInfo
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageUserInfoSkeleton
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.MyPageReviewSection
import kr.co.dralero.valrazo.presentation.mypage.mypage.view.compose.UserShoppingEntries
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.MyPageViewModel3
import kr.co.dralero.valrazo.presentation.ranking.rankingcompose.unit.onImpression
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.treasure.TreasureRewardBannerScreen
import app.type.PageType as TreasureSource
import kr.co.dralero.valrazo.presentation.treasure.TreasureViewModel
import kr.co.dralero.valrazo.presentation.treasure.dialog.TreasureRewardDialogBuilder
import kr.co.dralero.valrazo.presentation.util.ApplicationUtil
import kr.co.dralero.valrazo.presentation.util.ImagePicker
import kr.co.dralero.valrazo.presentation.util.RenderTrace
import kr.co.valrazo.designsystem.component.bottomBar.BottomBarHeight
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinner
import kr.co.valrazo.designsystem.component.loadingspinner.LoadingSpinnerState
import kr.co.valrazo.designsystem.component.snackbar.HDSSnackBar
import kr.co.valrazo.designsystem.component.snackbar.rememberErrorSnackBarState
import kr.co.valrazo.designsystem.component.topBar.HDSTopBar
import kr.co.valrazo.designsystem.component.topBar.TopBarItem
import kr.co.valrazo.designsystem.foundation.shadow.HDSShadow
import kr.co.valrazo.designsystem.template.bottomSheet.rememberBottomSheetState
import app.signin.AdRequestType
import logging.ErrorLogger
import token.HdsTokenProperty
import navigation.EventHistoryIntentFactory
import app.navigation.BrandNavigator
import app.navigation.CouponBoxIntentFactory
import app.navigation.SkinTypeIntentFactory
import app.navigation.HistoryIntentFactory
import app.navigation.FavoriteBrandIntentFactory
import app.navigation.CameraIntentFactory
import app.navigation.ScanIntentFactory
import app.navigation.AlarmIntentFactory
import app.navigation.WebNavigator
import app.navigation.MainTabIntentFactory
import app.navigation.ChatIntentFactory
import app.navigation.ReportIntentFactory
import app.navigation.ShortcutIntentFactory
import app.navigation.PhotoIntentFactory
import app.navigation.NotificationNavigator
import app.navigation.ListNavigator
import app.navigation.ReportNavigator
import app.navigation.CouponIntentFactory
import app.navigation.NotificationIntentFactory
import app.navigation.OnboardingIntentFactory
import navigation.CreateReviewDetailIntent
import navigation.CreateReviewWriteIntent
import app.navigation.PrivacyIntentFactory
import app.navigation.SettingIntentFactory
import app.navigation.FaqIntentFactory
import app.navigation.ExpertIntentFactory
import permission.MediaPermissions
import permission.PermissionHelper
import app.product4.ProductCardEntity
import kr.co.dralero.valrazo.R
import app.profile.ReviewRequestProduct
import model.SnackBarAction
import model.SnackBarIconState
import model.SnackBarLeftIcon
import app.bridge.UiAction

@AndroidEntryPoint
class BottomMyPageFragment : Hilt_BottomMyPageFragment(), MainActivityCallback {

    /**
     * Each injected factory or navigator below only builds an Intent; the click handlers in
     * MyPageScreen log an analytics event first and then start the returned intent, and most of
     * them set FLAG_ACTIVITY_SINGLE_TOP on it before doing so.
     */
    @Inject
    lateinit var createFavoriteBrandIntent: FavoriteBrandIntentFactory

    @Inject
    lateinit var createFavoriteProductIntent: ScanIntentFactory

    @Inject
    lateinit var createFavoriteIngredientIntent: CameraIntentFactory

    @Inject
    lateinit var createFollowingIntent: AlarmIntentFactory

    @Inject
    lateinit var createSubscribingEditorIntent: FaqIntentFactory

    @Inject
    lateinit var createScrapIntent: PrivacyIntentFactory

    @Inject
    lateinit var createEventApplyHistoryIntent: SkinTypeIntentFactory

    @Inject
    lateinit var createProductRequestIntent: NotificationIntentFactory

    @Inject
    lateinit var createProductRequestHistoryIntent: CouponIntentFactory

    @Inject
    lateinit var createFaqIntent: HistoryIntentFactory

    @Inject
    lateinit var createQuestionIntent: OnboardingIntentFactory

    @Inject
    lateinit var createSettingIntent: SettingIntentFactory

    /**
     * Opens deep links from two places: the ValraZoWeek top banner and the landing link of the
     * banner ad.
     */
    @Inject
    lateinit var internalLinkManager: InternalLinkManager

    /**
     * Receives one My Page view event per onResume, and only while the fragment still has a
     * context.
     */
    @Inject
    lateinit var myBraze: BrazeEventLogger

    /**
     * Supplies the application id to ImagePicker both when the camera is launched and when its
     * result is read, so that the temporary capture URI built in each step points at the same
     * file.
     */
    @Inject
    lateinit var applicationUtil: ApplicationUtil

    /**
     * Builds the main-tab intent used by openEventBenefit after the treasure reward dialog.
     */
    @Inject
    lateinit var mainIntent: MainTabIntentFactory

    /**
     * Its openBrand result is what openConditionCheck starts when the reward dialog's button is
     * pressed before the condition check is done.
     */
    @Inject
    lateinit var createConditionCheckWebIntent: BrandNavigator

    /**
     * Used only by openMyShopping, which starts its intent through ContextCompat.startActivities
     * instead of startActivity.
     */
    @Inject
    lateinit var createMyShoppingIntent: ShortcutIntentFactory

    /**
     * Injected string qualified by name; it becomes the URL of the web page that onClickMyReview
     * opens, with the review count passed along in the extras bundle.
     */
    @Inject
    @field:Named("myReviewUrl")
    lateinit var myReviewUrl: String

    /**
     * Opens the profile edit screen from the user info header, with FLAG_ACTIVITY_SINGLE_TOP
     * replacing any flags the factory set.
     */
    @Inject
    lateinit var createModifyUserInformationActivity: ChatIntentFactory

    /**
     * Shared by the empty entry card and the change button of the item list, so both lead to the
     * same screen.
     */
    @Inject
    lateinit var createMyItemPickIntent: ReportIntentFactory

    @Inject
    lateinit var createCompatibilityResultIntent: EventHistoryIntentFactory

    @Inject
    lateinit var createProductHistoryIntent: ReportNavigator

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createOrderCatalogIntent: PhotoIntentFactory

    @Inject
    lateinit var createPointListIntent: NotificationNavigator

    @Inject
    lateinit var createCouponBoxIntent: CouponBoxIntentFactory

    @Inject
    lateinit var createValraZoSimpleWebActivityIntent: WebNavigator

    /**
     * Called with an encrypted product id when the review is for a known product, and with no id
     * from the generic write-review buttons in MyPageReviewSection.
     */
    @Inject
    lateinit var createReviewWriteIntent: CreateReviewWriteIntent

    @Inject
    lateinit var createReviewDetailIntent: CreateReviewDetailIntent

    @Inject
    lateinit var createWishListIntent: ExpertIntentFactory

    /**
     * Fixed identifier for this screen, overriding the inherited property.
     */
    override val screenName: String = "main/mypage"

    /**
     * The fragment-scoped view models live with this fragment. topBarViewModel and
     * valraZoWeekViewModel come from activityViewModels, so their state is shared with the host
     * activity.
     */
    val myPageViewModel: MyPageViewModel3 by viewModels()

    /**
     * Loaded from onResume only when isBannerAdEnabled returns true; the screen reads its result
     * through LiveData and hides the ad slot while the value is null.
     */
    private val adViewModel: EventBannerAdViewModel by viewModels()

    /**
     * Activity scoped, so notice visibility, cart count and the action flow collected in
     * observeUiState are the same instance the host activity and other tabs see.
     */
    private val topBarViewModel: HomeStatusViewModel by activityViewModels()

    /**
     * Fragment scoped state for the treasure reward banner, handed straight to
     * TreasureRewardBannerScreen.
     */
    private val treasureRewardViewModel: TreasureViewModel by viewModels()

    /**
     * Activity scoped; onResume sends it ShowValraZoWeek and then reads weekVisible, the same
     * LiveData that onCreateView observes to choose between the top banner and the status bar
     * spacer.
     */
    private val valraZoWeekViewModel: ValraZoWeekViewModel by activityViewModels()

    // Request code 1 is checked in onRequestPermissionsResult
    private val permissionRequester by lazy {
        // Lazy because requireActivity throws before the fragment is attached; the first access
        // happens from a click or from the permission button, when the fragment is already
        // attached.
        PermissionHelper(requireActivity(), MediaPermissions.storagePermission(), 1)
    }

    /**
     * The callback is attached once, when the picker is first used, and every later
     * onActivityResult call is routed through it, so both the gallery and the camera branches live
     * in this one lambda.
     */
    private val imagePicker by lazy {
        val picker = ImagePicker()
        // The first callback argument is ignored; only the request code, result code and returned
        // intent decide what happens next.
        picker.setBitmapResultCallback { _, requestCode, resultCode, data ->
            // The gallery (request 101) returns the picked image as the first of "photoPathArray".
            if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
                // A null intent, a missing extra or an empty list each leave the chain at null, so
                // nothing is cropped and no error is shown.
                data?.getParcelableArrayListExtra<Uri>("photoPathArray")?.firstOrNull()?.let { uri -> cropImage(uri) }
            }
            // The camera (request 102) wrote the photo to the temporary capture file; nothing happens once the
            // fragment is detached (as the compiled ImagePickerResultHandler).
            if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
                // The URI is rebuilt from the application id instead of being read from the result
                // intent, since the camera wrote to a file whose location the fragment chose
                // before launching it.
                context?.let { context -> cropImage(picker.createTempImageUri(context, applicationUtil.applicationId)) }
            }
        }
        // The lazy block returns the configured picker, so the callback above is already
        // registered on the instance every caller receives.
        picker
    }

    /**
     * The album action asks for gallery permission (if granted, onRequestPermissionsResult opens the
     * picker); the capture action opens the camera.
     */
    val profileImageMenu by lazy {
        // Built against the activity on first use and reused for every later tap on the profile
        // photo.
        ProfilePhotoMenuPopup(requireActivity(), object : ProfilePhotoMenuPopup.ProfilePhotoMenuListener {
            override fun onSelectFromAlbum() {
                permissionRequester.requestPermission()
            }

            override fun onDelete() {
                // The success lambda does nothing here; a failure shows the shared error dialog
                // through showErrorDialog, which first dismisses any error dialog already open.
                myPageViewModel.deleteProfileImage({}, { showErrorDialog() })
            }

            // "직접 촬영": the camera writes to the temporary capture file (the compiled MyPagePermissionCallback).
            override fun onCapture() {
                // The photo comes back later as request code 102 through onActivityResult and the
                // picker callback, which then passes the capture URI to cropImage.
                imagePicker.captureFromCameraFragment(this@BottomMyPageFragment, applicationUtil.applicationId)
            }
        })
    }

    /**
     * Each dialog reference is kept so the next show call can dismiss the previous dialog before
     * opening a new one; at most one reward dialog and one error dialog are open at a time.
     */
    private var pointDialog: AlertDialog? = null
    private var errorDialog: AlertDialog? = null

    /**
     * Becomes true when the permission was denied and the system says no rationale should be
     * shown, the case in which the request dialog is no longer displayed. Nothing in this class
     * sets it back to false, so from then on the permission button opens app settings for the life
     * of this fragment instance.
     */
    private var permissionDenied: Boolean = false

    /**
     * Only request code 1, the one given to PermissionHelper, is handled; any other code falls
     * through after the super call.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1) {
            // One permission is requested, so exactly one result is expected. An empty
            // grantResults array, which the system returns when the request is interrupted, fails
            // the size check and is treated as a denial.
            if (grantResults.size == 1
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                imagePicker.openSingleGalleryFromFragment(this)
            } else {
                // After a denial, a false rationale answer means the user chose not to be asked
                // again, so the next tap on the snack bar button has to send them to the system
                // settings page instead of requesting again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(requireActivity(), MediaPermissions.storagePermission())) {
                    permissionDenied = true
                }
                // Called on every denial, whether or not the permanent-denial flag was just set.
                myPageViewModel.onPermissionDenied()
            }
        }
    }

    /**
     * The picker sees every result first, so gallery and camera results, request codes 101 and
     * 102, reach its callback before the crop branch below is checked.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        imagePicker.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                // Parses the crop result from the returned intent; it is read for both outcomes,
                // before the result code is known.
                val result = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        // The cropped file URI goes to the view model as a string; the lambda
                        // shows a message dialog with the data_receive_fail text and uses
                        // requireContext, so it assumes the fragment is still attached when the
                        // view model calls it.
                        myPageViewModel.updateProfileImage(result.uri.toString()) {
                            MessageDialog(requireContext())
                                .setMessage(getString(R.string.data_receive_fail))
                                .show()
                        }
                    }
                    // A crop error is only logged. Any other result code, such as a cancel,
                    // matches neither branch and leaves the current photo unchanged.
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                        result.error?.let { ErrorLogger.e(it) }
                    }
                }
            }
        }
        // The superclass sees the result last, after the picker and the crop handling have run.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Invoked from the treasure banner's impression callback; the value field carries the MyPage
     * page type so these events can be told apart from the same banner on other screens.
     */
    fun logPointTreasureBannerImpression() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "point_treasure_banner", "value" to TreasureSource.MyPage.type)
        )
    }

    /**
     * The whole UI is Compose inside a ComposeView; no layout is inflated and the inflater and
     * container are not used.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = ComposeView(requireContext())
        view.setContent {
            // The initial value is false, so the status bar spacer is drawn until the LiveData
            // emits; the result can still be null afterwards, hence the comparison with true when
            // it is passed on.
            val showValraZoWeek by valraZoWeekViewModel.weekVisible.observeAsState(false)
            // Every callback passed here closes over the fragment, so navigation, dialogs and
            // logging stay in the fragment while MyPageScreen only lays out state.
            MyPageScreen(
                myPageViewModel = myPageViewModel,
                adViewModel = adViewModel,
                topBarViewModel = topBarViewModel,
                treasureRewardViewModel = treasureRewardViewModel,
                treasureScreenType = TreasureSource.MyPage,
                onValraZoWeekClick = {
                    val deepLink = valraZoWeekViewModel.deepLink
                    logTopBarClick(deepLink)
                    internalLinkManager.openInternalLink(requireContext(), deepLink)
                },
                showValraZoWeek = showValraZoWeek == true,
                onPermissionButtonClick = {
                    if (permissionDenied) {
                        // Reached only after a permanent denial; a normal request at that point
                        // would return at once without showing a dialog.
                        openAppSettings()
                    } else {
                        permissionRequester.requestPermission()
                    }
                },
                onSendBannerClickEvent = { logPointTreasureBannerClick() },
                onSendBannerImpressionEvent = { logPointTreasureBannerImpression() },
                onShowPointReceivedDialog = { point, isConditionCheckCompleted ->
                    showPointReceivedDialog(point, isConditionCheckCompleted)
                },
                onShowNetworkErrorDialog = { showErrorDialog() },
                onMyShopping = { openMyShopping() }
            )
        }
        return view
    }

    /**
     * A member of the fragment rather than a top-level composable, which lets its click lambdas
     * call requireContext, startActivity and the injected factories directly. The first three view
     * models are passed in as parameters, while valraZoWeekViewModel is not, since its effect
     * arrives as showValraZoWeek and onValraZoWeekClick.
     */
    @Composable
    fun MyPageScreen(
        myPageViewModel: MyPageViewModel3,
        adViewModel: EventBannerAdViewModel,
        topBarViewModel: HomeStatusViewModel,
        treasureRewardViewModel: TreasureViewModel,
        treasureScreenType: TreasureSource,
        onValraZoWeekClick: () -> Unit,
        modifier: Modifier = Modifier,
        showValraZoWeek: Boolean = false,
        onPermissionButtonClick: () -> Unit = {},
        onSendBannerClickEvent: () -> Unit = {},
        onSendBannerImpressionEvent: () -> Unit = {},
        onShowPointReceivedDialog: (Int, Boolean) -> Unit = { _, _ -> },
        onShowNetworkErrorDialog: () -> Unit = {},
        onMyShopping: () -> Unit
    ) {
        val scrollState = rememberScrollState()
        // Collection pauses when the lifecycle drops below STARTED, so state changes while the tab
        // is in the background are applied on return.
        val uiState by myPageViewModel.uiState.collectAsStateWithLifecycle()
        val scope = rememberCoroutineScope()

        // Keyed on Unit, so the collector starts once per composition and keeps running; each
        // event animates the scroll back to offset 0.
        LaunchedEffect(Unit) {
            myPageViewModel.scrollToTopEvent.collect {
                scrollState.animateScrollTo(0)
            }
        }

        // Passes the inverse of the skeleton condition used below, so the trace sees the screen as
        // rendered once the real user header replaces the skeleton.
        RenderTrace("my_page_render_trace") { !(uiState.isLoading && uiState.nickName.isBlank()) }

        val reviewRequestBottomSheet = rememberBottomSheetState()
        // Keyed on the whole uiState, so the effect runs again on any state change and calls show
        // again whenever a review request product is still present.
        LaunchedEffect(uiState) {
            if (uiState.reviewRequestProduct != null) {
                reviewRequestBottomSheet.show()
            }
        }

        // Copied into a local so the null check smart casts; the property of uiState itself could
        // not be narrowed this way.
        val product = uiState.reviewRequestProduct
        if (product != null) {
            ReviewRequestBottomSheet(
                reviewRequestBottomSheet,
                product,
                {
                    // Order matters: the click is logged, the write screen starts, the sheet
                    // hides, and only then is the display time stored.
                    product.productType.logReviewWriteClick()
                    val intent = createReviewWriteIntent.create(requireContext(), product.encryptedId)
                    startActivity(intent)
                    reviewRequestBottomSheet.hide()
                    // Hiding the sheet records when it was shown, so the request waits out its
                    // interval before it shows again (the compiled BottomMyPageFragmentReviewRequestSheet).
                    myPageViewModel.updateReviewDisplayedMillis()
                },
                Modifier.onImpression(product.encryptedId) {
                    product.productType.logReviewWriteImpression()
                }
            )
        }

        Column(modifier = modifier) {
            // Notice visibility and cart count come from the activity-scoped view model, so the
            // badges match what the host shows elsewhere.
            val isVisible by topBarViewModel.noticeVisibleFlow.collectAsStateWithLifecycle()
            val cartCount by topBarViewModel.cartCountFlow.collectAsStateWithLifecycle()
            // When the ValraZoWeek banner is shown, it occupies the top edge. Otherwise this
            // spacer, the height of the status bar inset, keeps the top bar from sitting under the
            // status bar.
            if (showValraZoWeek) {
                ValraZoWeekTopBanner(
                    onValraZoWeekClick = { onValraZoWeekClick() },
                )
            } else {
                // calculateTopPadding gives the status bar inset height in dp, for example 24.dp
                // on a device with a 24 dp status bar, so the top bar starts just below it.
                Spacer(Modifier.height(WindowInsets.statusBars.asPaddingValues().calculateTopPadding()))
            }
            //탑바
            HDSTopBar(
                titleItem = TopBarItem.Title.TextTitle(
                    stringResource(R.string.mypage_title)
                ),
                rightItem = TopBarItem.Action.AlarmAction(
                    if (isVisible) "N" else null,
                    onClickRightIcon = { topBarViewModel.openNotice(requireContext()) }
                ),
                secondRightItem = TopBarItem.Action.ShoppingBagAction(
                    cartCount,
                    onClickRightIcon = { topBarViewModel.openCart(requireContext()) }
                )
            )

            // The Box lets the top shadow be drawn over the scrolling column instead of taking
            // space in the layout.
            Box {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .verticalScroll(scrollState)
                        .padding(bottom = 28.dp)
                ) {
                    // 상태에 따른 로딩바 처리
                    val loadingSpinnerState = remember { LoadingSpinnerState() }
                    // Drawn as the first child of the scrolling column; its visibility is driven
                    // only by the effect below.
                    LoadingSpinner(loadingSpinnerState)

                    // The work runs in the screen's remembered scope rather than the effect's own,
                    // so a change of isLoading does not cancel a show or hide that is still
                    // running.
                    LaunchedEffect(uiState.isLoading) {
                        scope.launch {
                            if (uiState.isLoading) {
                                loadingSpinnerState.show()
                            } else {
                                loadingSpinnerState.hide()
                            }
                        }
                    }

                    // Error snack bar state and a scope that lives with this part of the
                    // composition, used by both snack bar effects to show their bars.
                    val errorSnackState = rememberErrorSnackBarState()
                    val snackBarScope = rememberCoroutineScope()

                    HDSSnackBar(
                        text = stringResource(R.string.service_is_not_available),
                        state = errorSnackState,
                        leftIcon = SnackBarLeftIcon.Icon(SnackBarIconState.Error)
                    )
                    // The permission snack bar carries a button that calls
                    // onPermissionButtonClick, which either requests the permission again or opens
                    // app settings depending on permissionDenied, and it sits BottomBarHeight up
                    // so it clears the main bottom bar.
                    val permissionSnackState = rememberErrorSnackBarState()
                    val snackBarUiState by myPageViewModel.snackBarState.collectAsStateWithLifecycle()
                    HDSSnackBar(
                        text = stringResource(R.string.gallery_permission_description),
                        state = permissionSnackState,
                        action = SnackBarAction.Button(
                            stringResource(R.string.gallery_permission_button),
                            onPermissionButtonClick
                        ),
                        bottomMargin = BottomBarHeight
                    )
                    // Keyed on the snack bar state object, so each new state with
                    // showPermissionSnackBar set shows the bar again, while a state without the
                    // flag leaves it as it is.
                    LaunchedEffect(snackBarUiState) {
                        if (snackBarUiState.showPermissionSnackBar) {
                            permissionSnackState.show(snackBarScope)
                        }
                    }

                    // Keyed on the whole uiState, so any new state that still has hasError set
                    // shows the error snack bar again.
                    LaunchedEffect(uiState) {
                        if (uiState.hasError) {
                            errorSnackState.show(snackBarScope)
                        }
                    }

                    // 상단 정보
                    if (uiState.isLoading && uiState.nickName.isBlank()) {
                        // The skeleton appears only while loading with no nickname yet; once a
                        // nickname is known, later reloads keep showing the real header and the
                        // item section below it.
                        MyPageUserInfoSkeleton()
                    } else {
                        // FLAG_ACTIVITY_SINGLE_TOP is set on the edit intent, replacing the flags
                        // the factory put there.
                        MyPageUserInfo(
                            profileUrl = uiState.profileUrl,
                            nickName = uiState.nickName,
                            tags = uiState.tags,
                            followerCount = uiState.userStats.followerCount,
                            onClickProfileImage = {
                                logEvent(
                                    requireContext(),
                                    AnalyticsLogger.EventName.UI_CLICK,
                                    bundleOf("ui_name" to "profile_photo")
                                )

                                profileImageMenu.show()
                            },
                            onClickUserInfo = {
                                logEvent(
                                    requireContext(),
                                    AnalyticsLogger.EventName.UI_CLICK,
                                    bundleOf("ui_name" to "profile_edit_btn")
                                )

                                val intent = createModifyUserInformationActivity.createIntent(requireContext())
                                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                                startActivity(intent)
                            }
                        )

                        // 내가 사용한 아이템
                        if (uiState.myProducts.isEmpty()) {
                            // An empty product list shows the entry card that invites the user to
                            // pick items; it logs one impression through onImpression keyed on
                            // Unit.
                            MyItemPickEntry(
                                onClick = {
                                    logEvent(
                                        requireContext(),
                                        AnalyticsLogger.EventName.UI_CLICK,
                                        bundleOf("ui_name" to "my_used_item_start")
                                    )

                                    val intent = createMyItemPickIntent.createIntent(requireContext())
                                    startActivity(intent)
                                },
                                modifier = Modifier
                                    .padding(
                                        start = 20.dp,
                                        end = 20.dp,
                                        bottom = 16.dp
                                    )
                                    .onImpression(Unit) {
                                        logEvent(
                                            requireContext(),
                                            AnalyticsLogger.EventName.UI_IMPRESSION,
                                            bundleOf("ui_name" to "my_used_item")
                                        )
                                    }
                            )
                        } else {
                            // With at least one product, the list shows them; its change button
                            // opens the same pick screen as the empty entry card.
                            MyItemPickList(
                                myProducts = uiState.myProducts,
                                onClickChangeItem = {
                                    logEvent(
                                        requireContext(),
                                        AnalyticsLogger.EventName.UI_CLICK,
                                        bundleOf("ui_name" to "my_used_item_change")
                                    )

                                    val intent = createMyItemPickIntent.createIntent(requireContext())
                                    startActivity(intent)
                                },
                                onClickProduct = { product, position ->
                                    logEvent(
                                        requireContext(),
                                        AnalyticsLogger.EventName.PRODUCT_CLICK,
                                        bundleOf(
                                            "ui_name" to "my_used_item_registered_item",
                                            "item_id" to product.id,
                                            "item_type" to "product",
                                            "index" to position
                                        )
                                    )

                                    val intent = createProductDetailIntent.openIdList(requireContext(), product.id, null, null, false)
                                    startActivity(intent)
                                },
                                onImpressionProduct = { product, index ->
                                    logEvent(
                                        requireContext(),
                                        AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
                                        bundleOf(
                                            "ui_name" to "my_used_item_registered_item",
                                            "item_id" to product.id,
                                            "item_type" to "product",
                                            "index" to index
                                        )
                                    )
                                },
                                onClickReview = { product, position ->
                                    if (product.reviewId == null) {
                                        // A product without a review id starts a new review for
                                        // that product's encrypted id; one with a review id opens
                                        // the existing review instead.
                                        logEvent(
                                            requireContext(),
                                            AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                                            bundleOf(
                                                "ui_name" to "my_used_item_review_write_btn",
                                                "item_id" to product.id,
                                                "index" to position
                                            )
                                        )
                                        val intent = createReviewWriteIntent.create(requireContext(), product.encryptedId)
                                        startActivity(intent)
                                    } else {
                                        logEvent(
                                            requireContext(),
                                            AnalyticsLogger.EventName.REVIEW_VIEW,
                                            bundleOf(
                                                "ui_name" to "my_used_item_review",
                                                "item_type" to "review",
                                                "item_id" to product.reviewId,
                                                "index" to position
                                            )
                                        )
                                        // The non-null assertion relies on the reviewId check at
                                        // the top of this lambda, which sent the null case to the
                                        // write branch.
                                        val intent = createReviewDetailIntent.createIntent(
                                            requireContext(),
                                            product.reviewId!!
                                        )
                                        startActivity(intent)
                                    }
                                },
                                onClickCompatibilityResult = {
                                    logEvent(
                                        requireContext(),
                                        AnalyticsLogger.EventName.UI_CLICK,
                                        bundleOf(
                                            "ui_name" to "my_used_item_result",
                                            "event_name_hint" to "skin_compatibility_test_result"
                                        )
                                    )

                                    val intent = createCompatibilityResultIntent.createIntent(requireContext())
                                    startActivity(intent)
                                },
                            )
                        }
                    }

                    // 배너 광고
                    val bannerAd by adViewModel.bannerAd.observeAsState()
                    // The ad is shown only when the ad itself is non-null and both its image URL
                    // and landing link are non-blank; a blank field of either kind hides the whole
                    // slot.
                    if (bannerAd != null) {
                        if (!bannerAd?.bannerImageUrl.isNullOrBlank() &&
                            !bannerAd?.landingLink.isNullOrBlank()
                        ) {
                            // Each non-null assertion reads the delegated state again instead of a
                            // local copy, and the click lambda reads it at click time rather than
                            // when the banner was drawn.
                            MyPageBannerAd(
                                bannerAd!!.adTrackingId,
                                bannerAd!!.bannerImageUrl,
                                {
                                    logEvent(
                                        requireContext(),
                                        AnalyticsLogger.EventName.UI_CLICK,
                                        bundleOf(
                                            "ui_name" to "event_banner",
                                            "item_id" to bannerAd!!.adTrackingId,
                                            "event_name_hint" to "outlink"
                                        )
                                    )

                                    internalLinkManager.openInternalLink(
                                        requireContext(),
                                        bannerAd!!.landingLink
                                    )
                                }
                            )
                        }
                    }

                    // The used-review and the other write-review callbacks log the same event and
                    // start the same generic write intent; only the shopping-review callback goes
                    // to the order catalog instead.
                    MyPageReviewSection(
                        uiState.userStats,
                        onClickWriteUsedReview = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                                bundleOf("ui_name" to "my_page_review_write_btn")
                            )

                            val intent = createReviewWriteIntent.create(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickWriteShoppingReview = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf("ui_name" to "my_page_order_goods_item_review_write_btn")
                            )

                            val intent = createOrderCatalogIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickWriteGgomReview = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                                bundleOf("ui_name" to "my_page_review_write_btn")
                            )

                            val intent = createReviewWriteIntent.create(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickMyReview = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf("ui_name" to "my_review_btn")
                            )

                            val intent = createValraZoSimpleWebActivityIntent.openWebPage(
                                requireContext(),
                                myReviewUrl,
                                getString(R.string.my_review_title),
                                "my_review",
                                bundleOf("review_count" to uiState.userStats.reviewCount),
                                WebNavigator.LaunchMode.PAGE
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        }
                    )

                    // The coupon click tells the view model before starting the coupon box;
                    // onMyShopping is passed through to openMyShopping, and
                    // deprecatedMyPageShopping comes straight from the UI state.
                    UserShoppingEntries(
                        onClickOrderDelivery = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "event_name_hint" to "order_history_view",
                                    "ui_name" to "order_history_btn"
                                )
                            )

                            val intent = createOrderCatalogIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickPoint = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf("ui_name" to "point_btn")
                            )

                            val intent = createPointListIntent.openNotifications(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickCoupon = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf("ui_name" to "my_coupon_btn")
                            )

                            myPageViewModel.onCouponBoxClick()

                            val intent = createCouponBoxIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onMyShopping = onMyShopping,
                        deprecatedMyPageShopping = uiState.deprecatedMyPageShopping
                    )

                    // 최근 본 제품
                    MyPageUserInterestSection(
                        recentlyViewedProducts = uiState.recentlyViewedProducts,
                        userStats = uiState.userStats,
                        onClickRecentlyViewedProducts = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "ui_name" to "my_page_interesting_product_btn",
                                    "event_name_hint" to "product_view_history_view"
                                )
                            )

                            val intent = createProductHistoryIntent.openReport(requireContext(), null, null)
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickProduct = { product, position ->
                            logProductViewHistoryClick(product, position)

                            val intent = createProductDetailIntent.openNamedList(
                                requireContext(),
                                product.encryptedProductId, null, null, false
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickReviewWrite = { product, position ->
                            logProductViewHistoryReviewWrite(product, position)

                            val intent = createReviewWriteIntent.create(requireContext(), product.encryptedProductId)
                            startActivity(intent)
                        },
                        onProductImpression = { product, position ->
                            logProductViewHistoryImpression(product, position)
                        },
                        onClickWishedGoods = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "ui_name" to "wishlist_btn",
                                    "event_name_hint" to "wishlist_view"
                                )
                            )

                            val intent = createWishListIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickFavoriteProduct = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf("ui_name" to "product_favorites_btn")
                            )

                            val intent = createFavoriteProductIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickFavoriteBrand = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf(
                                    "ui_name" to "brand_favorites_btn",
                                    "event_name_hint" to "brand_favorites_view"
                                )
                            )

                            val intent = createFavoriteBrandIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        onClickFavoriteIngredient = {
                            logEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_CLICK,
                                bundleOf("ui_name" to "ingredient_favorites_btn")
                            )

                            val intent = createFavoriteIngredientIntent.createIntent(requireContext())
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                    )

                    // All five callbacks come from onCreateView, so the treasure banner's clicks,
                    // impressions, reward dialog and network error dialog are handled by fragment
                    // methods.
                    TreasureRewardBannerScreen(
                        treasureScreenType,
                        treasureRewardViewModel,
                        onSendBannerClickEvent,
                        onSendBannerImpressionEvent,
                        onShowPointReceivedDialog,
                        onShowNetworkErrorDialog
                    )

                    // The three lambdas are positional: following, subscribing editors, then
                    // scraps, in that order.
                    MyPageSubscribingSection(uiState.userStats, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "following_btn")
                        )

                        val intent = createFollowingIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf(
                                "ui_name" to "subscribing_editor_btn",
                                "event_name_hint" to "content_editor_subscription_list_view"
                            )
                        )

                        val intent = createSubscribingEditorIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "scrap_btn")
                        )

                        val intent = createScrapIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    })

                    // The click lambda tells the view model before navigating, and passes the
                    // event winning badge flag as it stands in uiState at click time.
                    MyPageEventSection(
                        {
                            logMyEventClick()
                            myPageViewModel.onEventApplyHistoryClick()

                            val intent = createEventApplyHistoryIntent.createIntent(
                                requireContext(),
                                uiState.userStats.showEventWinningBadge
                            )
                            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(intent)
                        },
                        { logMyEventImpression() }
                    )

                    // The five positional lambdas open, in order, product request, product request
                    // history, FAQ, question and settings.
                    MyPageServiceSection(uiState.userStats, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf(
                                "ui_name" to "my_page_product_request_btn",
                                "event_name_hint" to "product_request_begin"
                            )
                        )

                        val intent = createProductRequestIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "product_request_history_btn")
                        )

                        val intent = createProductRequestHistoryIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "faq_btn")
                        )

                        val intent = createFaqIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf(
                                "ui_name" to "ask_btn",
                                "event_name_hint" to "ask_begin"
                            )
                        )

                        val intent = createQuestionIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    }, {
                        logEvent(
                            requireContext(),
                            AnalyticsLogger.EventName.UI_CLICK,
                            bundleOf("ui_name" to "setting_btn")
                        )

                        val intent = createSettingIntent.createIntent(requireContext())
                        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    })
                }
                // The top shadow appears only once the column has scrolled down from offset 0,
                // marking that content now passes under the top bar.
                if (scrollState.canScrollBackward) {
                    HDSShadow(HdsTokenProperty.Shadow.TOP)
                }
            }
        }
    }

    /**
     * Runs each time the tab becomes visible, so the page data, the banner ad and the ValraZoWeek
     * state are refreshed on every return to My Page.
     */
    override fun onResume() {
        super.onResume()
        // Without a context the view event is skipped rather than crashing.
        context?.let {
            myBraze.logMypageView(it)
        }
        // Also called from onDataReady, so the page may load twice if both run close together.
        myPageViewModel.loadMyPage()
        // The ad request is made only when the view model says banner ads are enabled; otherwise
        // the previous ad value, if any, stays as it was.
        if (adViewModel.isBannerAdEnabled()) {
            adViewModel.loadBannerAd(AdRequestType.MY_PAGE)
        }
        // ShowValraZoWeek is sent before weekVisible is read below, so the status bar style is
        // chosen from the value as it stands after that call returns.
        valraZoWeekViewModel.handleIntent(ValraZoWeekViewModel.ValraZoWeekIntent.ShowValraZoWeek)
        // This uses showValraZoWeek.value exactly as it stands when onResume runs, with null
        // counting as false. It must match the banner/spacer choice in MyPageScreen so the status
        // bar styling fits whatever is drawn under it.
        setStatusBarAppearance(requireActivity(), valraZoWeekViewModel.weekVisible.value == true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Started here because viewLifecycleOwner only exists once the view has been created.
        observeUiState()
    }

    private fun openMyShopping() {
        // A one-element array passed to startActivities; with a single intent this starts just
        // that one activity.
        val intents = arrayOf(createMyShoppingIntent.createIntent(requireContext()))
        ContextCompat.startActivities(requireContext(), intents)
    }

    fun openEventBenefit() {
        // Both boolean arguments are false; assigning FLAG_ACTIVITY_REORDER_TO_FRONT replaces any
        // flags the factory set, so an existing main activity is brought forward instead of a new
        // one being stacked.
        val intent = mainIntent.createTabIntent(requireContext(), MainTab.EVENT_BENEFIT, false, false)
        intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
        startActivity(intent)
    }

    fun openConditionCheck() {
        startActivity(createConditionCheckWebIntent.openBrand(requireContext()))
    }

    /**
     * Opens the system details page for this package so the user can grant storage access by hand
     * after a permanent denial.
     */
    private fun openAppSettings() {
        val intent = Intent(
            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
            Uri.fromParts("package", requireActivity().packageName, null)
        )
        // NEW_TASK opens the settings page in its own task and NO_HISTORY keeps it from staying on
        // the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(intent)
    }

    private fun observeUiState() {
        // The collector is cancelled when the view is destroyed, so it never calls into a fragment
        // whose view is gone; a new one starts on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            topBarViewModel.actionSharedFlow.collect { viewEvent ->
                handleViewEvent(viewEvent)
            }
        }
    }

    fun handleViewEvent(viewEvent: UiAction) {
        // Returns early when the fragment is detached, so the requireContext calls below cannot
        // throw.
        if (context == null) return

        // Each known action maps to one top bar view model call; any other UiAction is ignored.
        when (viewEvent) {
            is HomeIntentScrollTop -> {
                topBarViewModel.openNotice(requireContext())
            }

            is HomeIntentDismiss -> {
                topBarViewModel.openCart(requireContext())
            }

            else -> {}
        }
    }

    /**
     * ORDER and MY_PICK each log their own ui_name and hint for the review request sheet; any
     * other product type logs nothing.
     */
    fun ReviewRequestProduct.ProductType.logReviewWriteImpression() {
        when (this) {
            ReviewRequestProduct.ProductType.ORDER -> logEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN_IMPRESSION,
                bundleOf(
                    "ui_name" to "order_goods_item_review_write_btn",
                    "event_name_hint" to "order_goods_item_bottomsheet"
                )
            )

            ReviewRequestProduct.ProductType.MY_PICK -> logEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN_IMPRESSION,
                bundleOf(
                    "ui_name" to "my_used_item_review_write_btn",
                    "event_name_hint" to "my_used_item_bottomsheet"
                )
            )

            else -> Unit
        }
    }

    /**
     * Mirrors logReviewWriteImpression with the same ui_name and hint pairs, but under
     * REVIEW_WRITE_BEGIN instead of the impression event name.
     */
    fun ReviewRequestProduct.ProductType.logReviewWriteClick() {
        when (this) {
            ReviewRequestProduct.ProductType.ORDER -> logEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                bundleOf(
                    "ui_name" to "order_goods_item_review_write_btn",
                    "event_name_hint" to "order_goods_item_bottomsheet"
                )
            )

            ReviewRequestProduct.ProductType.MY_PICK -> logEvent(
                requireContext(),
                AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
                bundleOf(
                    "ui_name" to "my_used_item_review_write_btn",
                    "event_name_hint" to "my_used_item_bottomsheet"
                )
            )

            else -> Unit
        }
    }

    private fun showErrorDialog() {
        // Dismissed before the attach check, so even when no new dialog can be shown the old one
        // does not stay open.
        errorDialog?.dismiss()

        val activity: Activity? = this.activity

        // A detached fragment or a finishing activity cannot host a new dialog window, so nothing is shown in that case.
        if (activity == null || activity.isFinishing) return

        // A null listener on the positive button means the button only closes the dialog.
        val dialog = AlertDialogBuilder(requireActivity())
            .setTitle(R.string.empty_state_api_error)
            .setMessage(R.string.empty_state_retry_later)
            .setPositiveButton(R.string.dialog_positive, null)
            .create()
        dialog.show()
        // Stored so the next call can dismiss it before showing a replacement.
        errorDialog = dialog
    }

    fun showPointReceivedDialog(
        point: Int,
        isConditionCheckCompleted: Boolean
    ) {
        // Only one reward dialog is kept; a second call closes the first before the attach check
        // runs.
        pointDialog?.dismiss()

        val activity: Activity? = this.activity

        // A detached fragment or a finishing activity returns here, and no reward dialog is shown
        // for that point.
        if (activity == null || activity.isFinishing) return

        // The builder gets the activity wrapped in a WeakReference together with the point amount;
        // the amount is used nowhere else in this method.
        val dialog = TreasureRewardDialogBuilder(WeakReference(requireActivity()), point)
            .setBottomDescription(R.string.treasure_reward_popup_bottom_description)
            .setSolidButton(R.string.treasure_reward_popup_solid_button_text) {
                // The flag decides where the solid button leads: with isConditionCheckCompleted
                // true a reward of, say, 100 points sends the user to the event benefit tab, and
                // with it false to the condition check page.
                if (isConditionCheckCompleted) {
                    openEventBenefit()
                } else {
                    openConditionCheck()
                }
            }
            .setContainerButton(R.string.treasure_reward_popup_container_button_text) {}
            .setOnShow {
                // The popup event is logged when the dialog actually shows, not when it is built.
                logPointReceivePopupShown()
            }
            .build()
        dialog.show()
        pointDialog = dialog
    }

    private fun logPointReceivePopupShown() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_SHOW,
            bundleOf("ui_name" to "point_receive_popup")
        )
    }

    /**
     * Logs productId as item_id, while the click handler that calls this navigates with the
     * encrypted product id.
     */
    fun logProductViewHistoryClick(product: ProductCardEntity, index: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_CLICK,
            bundleOf(
                "ui_name" to "product_view_history_item",
                "item_id" to product.productId,
                "item_type" to "product",
                "index" to index
            )
        )
    }

    /**
     * Called from the recently viewed list's impression callback with the item's position in that
     * list as index.
     */
    fun logProductViewHistoryImpression(product: ProductCardEntity, index: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "ui_name" to "product_view_history_item",
                "item_id" to product.productId,
                "item_type" to "product",
                "index" to index
            )
        )
    }

    /**
     * Same item fields as the click event, but under REVIEW_WRITE_BEGIN and without an item_type.
     */
    fun logProductViewHistoryReviewWrite(product: ProductCardEntity, index: Int) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.REVIEW_WRITE_BEGIN,
            bundleOf(
                "ui_name" to "product_view_history_item",
                "item_id" to product.productId,
                "index" to index
            )
        )
    }

    /**
     * The click counterpart of logPointTreasureBannerImpression, sharing its ui_name and page type
     * value.
     */
    fun logPointTreasureBannerClick() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "point_treasure_banner", "value" to TreasureSource.MyPage.type)
        )
    }

    /**
     * The whole deep link goes into the value field, so events show which link the top banner
     * opened.
     */
    private fun logTopBarClick(deepLink: String) {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "valrazo_week_topbar", "value" to deepLink)
        )
    }

    /**
     * The hint is added only when given: logUiClick("faq_btn") logs a bundle holding just ui_name,
     * while logUiClick("ask_btn", "ask_begin") also adds event_name_hint.
     */
    fun logUiClick(uiName: String, eventNameHint: String? = null) {
        val bundle = bundleOf("ui_name" to uiName)
        if (eventNameHint != null) {
            bundle.putString("event_name_hint", eventNameHint)
        }
        logEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundle)
    }

    /**
     * Logged by the event section's click lambda before it navigates to the event history screen.
     */
    fun logMyEventClick() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "my_event_btn")
        )
    }

    /**
     * Logged by the event section's impression callback under the same ui_name as the click.
     */
    fun logMyEventImpression() {
        logEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_IMPRESSION,
            bundleOf("ui_name" to "my_event_btn")
        )
    }

    /**
     * Opens the crop screen for a square 1:1 oval crop that the user cannot change, saved as PNG;
     * passing the fragment makes the result come back to its onActivityResult under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    fun cropImage(imageUri: Uri) {
        CropImage.activity(imageUri)
            .setScaleType(CropImageView.ScaleType.CENTER_INSIDE)
            .setCropShape(CropImageView.CropShape.OVAL)
            .setAspectRatio(1, 1)
            .setFixAspectRatio(true)
            .setOutputCompressFormat(Bitmap.CompressFormat.PNG)
            .start(requireContext(), this@BottomMyPageFragment)
    }

    /**
     * Called by the host activity through MainActivityCallback; it runs the same load that
     * onResume does.
     */
    override fun onDataReady() {
        myPageViewModel.loadMyPage()
    }

    companion object
}
