/*
 * Shows a product's review photos as a full-screen swipeable pager. Intent extras are copied into
 * the view model. The images are then either paged straight from the passed list, when a review id
 * was given, or fetched behind a spinner. Both paths build an ImagePagerAdapter, jump to the start
 * page and show that image's review info. Page changes, arrow taps and zoom callbacks from
 * ZoomableImageFragment all go through updateArrowsAndHeader, which slides the arrows, header and
 * bottom bar out or back in with animateView. Tapping the bottom bar opens the review detail, or a
 * request dialog when the image has no review id. Confirming that dialog opens review writing and
 * sets pendingRefresh, so onResume reloads once.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.common.SortOrder
import databinding.ReviewPhotoGallerySlideBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger.EventName
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.mypage.viewmodel.UserInfoViewModel
import kr.co.dralero.valrazo.presentation.review.FilterCategory
import kr.co.dralero.valrazo.presentation.review.ReviewImageUrl
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import logging.Logger2
import review3.ReviewImage
import review3.toReviewImageDto
import app.navigation.CompareIntentFactory
import app.navigation.ProductQueryIntentFactory
import app.navigation.ReviewWriteIntentFactory
import app.navigation.SearchFilterIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import common.onFailure
import common.onSuccess

class ReviewPhotoGallerySlideActivity : ReviewPhotoGallerySlideBaseActivity(),
  ZoomableImageFragment.OnScaleImageListener {

  /**
   * Edge a control slides toward while hiding; NONE only fades it.
   */
  enum class Direction {
    TOP, BOTTOM, LEFT, RIGHT, NONE
  }

  /**
   * Set by the back button just before onBackPressed so that path skips the close_btn event.
   */
  private var backFromGallery: Boolean = false
  /**
   * True when the current page's image has no review id; the bottom bar then opens the request
   * dialog instead of a detail screen.
   */
  private var isReviewIdMissing: Boolean = false
  /**
   * Set when the request dialog's OK starts review writing; onResume reloads once and clears it.
   */
  private var pendingRefresh: Boolean = false

  /**
   * Used by the back button to open the gallery for viewModel.productId when previousActivity is
   * not ReviewPhotoGalleryActivity.
   */
  @Inject
  lateinit var createReviewPhotoGalleryIntent: CompareIntentFactory

  /**
   * Opens the review detail for viewModel.selectedIndex from the bottom bar.
   */
  @Inject
  lateinit var createReviewDetailIntent: ReviewWriteIntentFactory

  /**
   * Opens review writing from the request dialog's OK.
   */
  @Inject
  lateinit var createReviewWriteIntent: ProductQueryIntentFactory

  /**
   * Holds the one-time tutorial flag read and cleared by showTutorialOnce.
   */
  @Inject
  lateinit var sharedPreferences: SharedPreferences

  /**
   * Together with selectedPosition, passed to viewModel.indexOfImageId to pick the first page;
   * selectedReviewId only appears in the out-of-range log.
   */
  private var selectedReviewImage: String? = null
  private var selectedReviewId: Int? = null
  private var selectedPosition: Int = 0
  /**
   * Empty when the extra is absent; only compared with "ReviewPhotoGalleryActivity" to pick back
   * and close behaviour.
   */
  private lateinit var previousActivity: String
  private lateinit var imageTypeString: String
  private lateinit var order: String
  private lateinit var binding: ReviewPhotoGallerySlideBinding

  private val viewModel: ReviewPhotoViewModel by viewModels()
  private val reviewViewModel: UserInfoViewModel by viewModels()

  private var screenName: String = "review_photo_slide"

  override val toolbar: Toolbar? get() = null

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = DataBindingUtil.setContentView(
      this, LayoutIds.activity_review_photo_gallery_slide
    )

    // Must run before setupBackButton, which reads the lateinit previousActivity set here.
    handleIntent(intent)
    setupBackButton()
    setRequestReviewDialog(binding)
    binding.imagePager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
      // Set only on a user drag, so arrow taps, which scroll without dragging, never log the swipe
      // event.
      var pageSwiped = false

      override fun onPageScrollStateChanged(state: Int) {
        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
          pageSwiped = true
        } else if (state == ViewPager.SCROLL_STATE_IDLE) {
          pageSwiped = false
        }
      }

      override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        if (pageSwiped) {
          EventTracker.logEnumEvent(
            this@ReviewPhotoGallerySlideActivity,
            EventName.UI_CLICK,
            bundleOf("ui_name" to "review_photo_item_swipe")
          )
          pageSwiped = false
        }
        // Any new page shows the controls again, but updateArrowsAndHeader still keeps an arrow
        // hidden at either end.
        val newPosition = binding.imagePager.currentItem
        showCurrentReview(newPosition)
        updateArrowsAndHeader(newPosition, false)
      }
    })

    binding.imageLeftarrowImageSlide.setOnClickListener {
      EventTracker.logEnumEvent(
        this@ReviewPhotoGallerySlideActivity,
        EventName.UI_CLICK,
        bundleOf("ui_name" to "left_btn")
      )
      moveToPrevious()
    }
    binding.imageRightarrowImageSlide.setOnClickListener {
      EventTracker.logEnumEvent(
        this@ReviewPhotoGallerySlideActivity,
        EventName.UI_CLICK,
        bundleOf("ui_name" to "right_btn")
      )
      moveToNext()
    }
    binding.moveReviewContainer.setOnClickListener {
      if (isReviewIdMissing) {
        viewModel.showRequestReviewDialog()
      } else {
        // showCurrentReview keeps this equal to the current image's review id; null means there is
        // nothing to open.
        if (viewModel.selectedIndex != null) {
          val intent = createReviewDetailIntent.createIntent(
            this, viewModel.selectedIndex!!, null, null, false
          )
          // Brings an already running detail screen forward instead of stacking a new one.
          intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
          startActivity(intent)
          EventTracker.logEnumEvent(
            this,
            EventName.REVIEW_VIEW,
            bundleOf("item_id" to viewModel.selectedIndex)
          )
        }
      }
    }
    binding.backBtn.setOnClickListener {
      if (previousActivity == "ReviewPhotoGalleryActivity") {
        backFromGallery = true
        onBackPressed()
      } else {
        // Opens the gallery for this product with an empty list.
        val intent = createReviewPhotoGalleryIntent.createIntent(
          this, viewModel.productId!!, emptyList<Any>()
        )
        startActivity(intent)
      }
    }
  }

  /**
   * IntentCreator uses REORDER_TO_FRONT, so a running instance gets new extras here and reloads
   * with them.
   */
  override fun onNewIntent(intent: Intent) {
    super.onNewIntent(intent)
    handleIntent(intent)
  }

  private fun handleIntent(intent: Intent) {
    selectedReviewImage = intent.getStringExtra("selected_review_image")
    // A missing or non-positive id becomes null.
    selectedReviewId = intent.getIntExtra("selected_review_id", 0).let {
      if (it > 0) it else null
    }
    selectedPosition = intent.getIntExtra("selectedPosition", 0)
    viewModel.productId = intent.getStringExtra("encryptedProductId")
    previousActivity = intent.getStringExtra("previousActivity") ?: ""
    order = intent.getStringExtra("order") ?: SortOrder.defaultOrder().value
    imageTypeString = intent.getStringExtra("imageTypeString") ?: FilterCategory.getEmptyString()
    // A missing reviewId (0) becomes null, which makes refreshContent fetch images instead of
    // using the passed list.
    viewModel.selectedIndex = intent.getIntExtra("reviewId", 0).takeIf { it != 0 }
    // Keeps only ReviewImageUrl entries and converts them; a missing extra gives an empty list.
    viewModel.images =
      intent.getParcelableArrayExtra("review_image_list")?.filterIsInstance<ReviewImageUrl>()?.map {
        it.toReviewImageDto()
      } ?: run {
        emptyList()
      }
    // Without a product id nothing is loaded and only the failure alert is shown.
    if (viewModel.productId == null) {
      showDataReceiveFailAlert()
    } else {
      refreshContent()
    }
  }

  fun refreshContent() {
    // A non-null review id means the intent's image list is paged as is; otherwise images are
    // loaded behind a spinner.
    if (viewModel.selectedIndex != null) {
      setupPager()
    } else {
      val progress = LoadingSpinnerDialog.create(this)
      loadReviewImages(progress)
    }
  }

  fun setupPager() {
    showTutorialOnce()
    val initialPosition = viewModel.indexOfImageId(
      selectedReviewImage, selectedPosition
    )
    // A new adapter replaces all pages, so a refresh drops the old fragments.
    binding.imagePager.adapter = ImagePagerAdapter(supportFragmentManager, viewModel.images)
    binding.imagePager.currentItem = initialPosition
    showCurrentReview(initialPosition)
    // Sets arrow visibility directly without animation; with one image both arrows are GONE.
    updateArrowVisibility(initialPosition)
  }

  /**
   * progress may be null; it is dismissed on success and failure alike, and each call adds another
   * observer.
   */
  fun loadReviewImages(progress: LoadingSpinnerDialog?) {
    progress?.show()

    viewModel.fetchReviewImages(
      imageTypeString,
      order,
      viewModel.isReviewLocked
    ).observe(this) { result ->
      progress?.dismiss()
      // The tutorial check runs whether or not the fetch succeeded.
      showTutorialOnce()
      result.onSuccess {
        viewModel.images = it
        val initialPosition = viewModel.indexOfImageId(
          selectedReviewImage, selectedPosition
        )
        binding.imagePager.adapter = ImagePagerAdapter(supportFragmentManager, viewModel.images)
        binding.imagePager.currentItem = initialPosition
        showCurrentReview(initialPosition)
        updateArrowVisibility(initialPosition)
      }.onFailure {
        showDataReceiveFailAlert()
      }
    }
  }

  fun setupBackButton() {
    // When opened from the gallery, the close button is hidden and only the back button leaves.
    if (previousActivity == "ReviewPhotoGalleryActivity") {
      binding.closeBtn.visibility = View.INVISIBLE
    } else {
      binding.closeBtn.setOnClickListener {
        onBackPressed()
      }
    }
  }

  private fun showCurrentReview(position: Int) {
    // getOrNull turns an out-of-range page into a logged error and an alert instead of a crash.
    val currentItem = viewModel.images.getOrNull(position)
    if (currentItem != null) {
      isReviewIdMissing = currentItem.reviewId == null
      viewModel.selectedIndex = currentItem.reviewId
      binding.imageTypeText.text = currentItem.type
      // Example: position 2 of 5 images passes 3 and 5 to count_of_total.
      binding.countText.text =
        getString(StringRes.count_of_total, position + 1, viewModel.images.size)
    } else {
      val e = IndexOutOfBoundsException(
        "viewModel encryptedProductId is ${viewModel.productId} clickedReviewImage's reviewId is  $selectedReviewId"
      )
      Logger2.tag("ReviewPhotoGallerySlide").e(e)
      showDataReceiveFailAlert()
    }
  }

  fun setRequestReviewDialog(binding: ReviewPhotoGallerySlideBinding) {
    binding.requestReviewDialog.setContent {
      // The dialog shows or disappears as the view model's visibility flow changes.
      val isDialogVisible by viewModel.isRequestReviewDialogVisible.collectAsState()
      if (isDialogVisible) {
        ReviewRequestDialog(
          onClickOk = {
            viewModel.confirmRequestReviewDialog()
            val intent = createReviewWriteIntent.createIntent(this, null, null, false)
            startActivity(intent)
            pendingRefresh = true
          },
          onClickCancel = viewModel::dismissRequestReviewDialog,
          onDismiss = viewModel::dismissRequestReviewDialog
        )
      }
    }
  }

  private fun showTutorialOnce() {
    // Defaults to true, so the first call hides the tutorial and stores false; later calls do
    // nothing.
    val hasShown = sharedPreferences.getBoolean("ReviewPhotoTutorialShow", true)

    if (hasShown) {
      // Fades the tutorial out over 250 ms after a 4000 ms delay, then sets it GONE.
      binding.photoTutorialContainer.animateView(true, Direction.NONE, 250L, 4000L)
      val editor = sharedPreferences.edit()
      editor.putBoolean("ReviewPhotoTutorialShow", false)
      editor.apply()
    }
  }

  override var pageTitle: String? = screenName

  override fun onZoomChanged(isScaled: Boolean) {
    // Called on a photo tap. A tap at minimum scale is ignored. A tap on a zoomed photo toggles
    // the controls: a visible header hides them all, a hidden one shows them again.
    if (!isScaled) {
      return
    }
    updateArrowsAndHeader(binding.imagePager.currentItem, binding.typeHeader.visibility == View.VISIBLE)
  }

  /**
   * Zooming in hides the controls; returning to minimum scale shows them.
   */
  override fun onScaleChanged(isScaled: Boolean) {
    updateArrowsAndHeader(binding.imagePager.currentItem, isScaled)
  }

  private fun updateArrowsAndHeader(position: Int, isHidden: Boolean) {
    // The arrows hide at the ends even when the controls are shown: with 4 images, position 0
    // hides the left arrow and position 3 hides the right one.
    binding.imageLeftarrowImageSlide.animateView(isHidden || position == 0, Direction.LEFT)
    binding.imageRightarrowImageSlide.animateView(isHidden || position == viewModel.images.size - 1, Direction.RIGHT)
    binding.typeHeader.animateView(isHidden, Direction.TOP)
    binding.moveReviewContainer.animateView(isHidden, Direction.BOTTOM)
  }

  private fun updateArrowVisibility(position: Int) {
    // With an empty list size - 1 is -1, so both arrows end up GONE.
    binding.imageLeftarrowImageSlide.visibility = if (position <= 0) View.GONE else View.VISIBLE
    binding.imageRightarrowImageSlide.visibility =
      if (position >= viewModel.images.size - 1) View.GONE else View.VISIBLE
  }

  private fun moveToPrevious() {
    val current = binding.imagePager.currentItem
    // Smooth scrolling fires onPageSelected, which updates the review info and controls.
    if (current > 0)
      binding.imagePager.setCurrentItem(current - 1, true)
  }

  private fun moveToNext() {
    val current = binding.imagePager.currentItem
    // Stops at the last page; no wrap-around.
    if (current < viewModel.images.size - 1)
      binding.imagePager.setCurrentItem(current + 1, true)
  }

  override fun onResume() {
    super.onResume()
    // Cleared after the reload so returning from review writing refreshes only once.
    if (pendingRefresh) {
      refreshContent()
      pendingRefresh = false
    }
  }

  override fun onBackPressed() {
    // Only the back button from the gallery sets backFromGallery, so every other back press logs
    // close_btn.
    if (!backFromGallery) {
      EventTracker.logEnumEvent(
        this,
        EventName.UI_CLICK,
        bundleOf("ui_name" to "close_btn")
      )
    }
    super.onBackPressed()
  }

  /**
   * Example: hiding a 120 px wide arrow with LEFT slides it to -120 while fading to 0, then sets
   * it GONE. Showing animates alpha to 1 and translation to 0.
   */
  fun View.animateView(
    isHidden: Boolean,
    direction: Direction,
    duration: Long = 300L,
    startDelay: Long = 0L // 기본 0ms
  ) {
    val targetAlpha = if (isHidden) 0f else 1f
    // width and height are read at call time; before layout both are 0, so only the alpha changes.
    val translationX = if (isHidden) {
      when (direction) {
        Direction.LEFT -> -width.toFloat()

        Direction.RIGHT -> width.toFloat()

        else -> 0f
      }
    } else 0f
    val translationY = if (isHidden) {
      when (direction) {
        Direction.TOP -> -height.toFloat()
        Direction.BOTTOM -> height.toFloat()
        else -> 0f
      }
    } else 0f

    // Made visible before animating so the fade-in can be seen.
    if (!isHidden) {
      visibility = View.VISIBLE
    }
    animate().alpha(targetAlpha).translationX(translationX).translationY(translationY)
      .setDuration(duration).setStartDelay(startDelay).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          if (isHidden) {
            visibility = View.GONE
            // Resets the offset while GONE so it does not stay shifted.
            this@animateView.translationX = 0f
            this@animateView.translationY = 0f
          } else {
            visibility = View.VISIBLE
          }
        }
      })
  }

  companion object

  /**
   * Puts only the non-null optional extras, so handleIntent's defaults cover the rest; the flag
   * reuses a running instance through onNewIntent.
   */
  class IntentCreator @Inject constructor() : SearchFilterIntentFactory {
    override fun createIntent(
      context: Context,
      selectedReviewImage: String?,
      selectedReviewId: Int?,
      selectedPosition: Int?,
      encryptedProductId: String,
      reviewId: Int?,
      previousActivity: String?,
      order: String?,
      imageTypeString: String?,
      reviewImageList: List<*>?
    ): Intent = Intent(context, ReviewPhotoGallerySlideActivity::class.java).apply {
      selectedReviewImage?.let { putExtra("selected_review_image", it) }
      selectedReviewId?.let { putExtra("selected_review_id", it) }
      selectedPosition?.let { putExtra("selectedPosition", it) }
      reviewId?.let { putExtra("reviewId", it) }
      previousActivity?.let { putExtra("previousActivity", it) }
      order?.let { putExtra("order", it) }
      imageTypeString?.let { putExtra("imageTypeString", it) }
      putExtra("encryptedProductId", encryptedProductId)
      // Only ReviewImageUrl items are kept, stored as an array that handleIntent reads back with
      // getParcelableArrayExtra.
      reviewImageList?.let { putExtra("review_image_list", it.filterIsInstance<ReviewImageUrl>().toTypedArray()) }
      flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
    }
  }

  /**
   * Each page is a ZoomableImageFragment built from the image's origin and thumbnail URLs;
   * FragmentStatePagerAdapter may destroy off-screen pages and keep only their saved state.
   */
  class ImagePagerAdapter(
    fm: FragmentManager, val reviewImages: List<ReviewImage>
  ) : FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int = reviewImages.size

    override fun getItem(position: Int): Fragment {
      return ZoomableImageFragment.Factory.newInstance(
        reviewImages[position].originUrl, reviewImages[position].thumbnailUrl
      )
    }
  }
}
