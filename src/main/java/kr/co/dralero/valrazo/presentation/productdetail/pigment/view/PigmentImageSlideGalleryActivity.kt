/*
 * Shows a full-screen, swipeable gallery of pigment images, set up from the intent extras that
 * GalleryIntentFactory writes. Zoom and scale callbacks from the image fragments hide or show an
 * overlay made of two arrows and a top and bottom bar, and a page change always brings the overlay
 * back. Each resume reloads the review count from the view model and may post a one-time request
 * dialog after three seconds. Pausing or destroying the activity clears the handler, which cancels
 * that dialog. The action button opens another screen in preview mode and goes back otherwise.
 */
package kr.co.dralero.valrazo.presentation.productdetail.pigment.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import app.databinding.PigmentDetailBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import pigment3.PigmentTone as PigmentSkinToneType
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import kr.co.dralero.valrazo.presentation.productdetail.pigment.viewmodel.PigmentRequestViewModel
import app.navigation.PigmentResultIntentFactory
import app.navigation.SyroRexIntentFactory
import app.navigation.ScreenNavigator
import app.res.LayoutIds

/**
 * Implements the fragment's scale callbacks so that zooming an image can hide or show the overlay
 * controls.
 */
class PigmentImageSlideGalleryActivity : HiltPigmentImageSlideGalleryActivity(), PigmentImageFragment.OnScaleImageListener {

    private lateinit var binding: PigmentDetailBinding

    @Inject
    lateinit var createPigmentImageGalleryIntent: SyroRexIntentFactory

    @Inject
    lateinit var createSyroRexDetailActivity: ScreenNavigator

    private var productId = 0
    private var currentPosition = 0
    private var isPreview = false
    /**
     * Null when the intent has no list or an empty one, because of takeIf, and every method that
     * depends on the images then does nothing.
     */
    private var images: List<Pigment>? = null
    private var skinToneType: PigmentSkinToneType? = null
    private var syroRexProduct: SyroRexProductEntity? = null

    /**
     * Read from the intent, it works with the view model's shown flag to decide whether onResume
     * posts the request dialog.
     */
    private var showRequestPigmentDialog = false

    private var selectedPosition = 0
    private val viewModel: PigmentRequestViewModel by viewModels()

    /**
     * Always reports the fixed screen name and ignores any value assigned to it.
     */
    override var pageTitle: String?
        get() = screenName
        set(value) = Unit

    override val toolbar: Toolbar?
        get() = null

    /**
     * Only a zoom-in acts here. It passes the top bar's visibility as isHidden, so a visible
     * overlay is hidden and a gone overlay is shown again, with the arrows following the current
     * position.
     */
    override fun onZoomToggled(isScaled: Boolean) {
        if (!isScaled) return

        toggleOverlay(binding.pager.currentItem, binding.constraintOne.visibility == View.VISIBLE)
    }

    /**
     * While the image is scaled every control hides, and when scaling ends the overlay returns
     * with the arrows set by position.
     */
    override fun onScaleChanged(isScaled: Boolean) {
        toggleOverlay(binding.pager.currentItem, isScaled)
    }

    private var screenName = "pigment_photo_slide"

    private var backAllowed = true

    override fun onBackPressed() {
        if (backAllowed)
            backAllowed = true

        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_pigment_image_slide_gallery)
        binding.lifecycleOwner = this

        // Runs after the binding exists, because applyIntentExtras writes to the binding and sets
        // the pager adapter.
        applyIntentExtras(intent)

        fetchPigmentData()

        setupBackButton()
        setupArrowButtons()
        setupPageChangeListener()
        setupActionButton()

        // Each emitted review count is stored in selectedPosition.
        viewModel.reviewCount.observe(this) { reviewCount ->
            setSelectedPosition(reviewCount!!)
        }

        setupReviewButton()
    }

    /**
     * This main-thread handler holds only the delayed dialog task, so clearing all of its
     * callbacks cancels just that dialog.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    override fun onDestroy() {
        super.onDestroy()
        // Remove any scheduled tasks if the activity is destroyed
        handler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Leaving the screen within three seconds of a resume drops the pending dialog, and the
        // next onResume posts it again if it still has not been shown.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        fetchPigmentData()

        scheduleRequestDialog()
    }

    private fun scheduleRequestDialog() {
        // Posts the dialog only when the intent asked for it and the view model reports it has not
        // been shown yet.
        if (showRequestPigmentDialog && !viewModel.isShowedRequestPigment()) {
            handler.postDelayed({ showRequestPigmentDialog() }, 3000) // 3000ms = 3 seconds
        }
    }

    /**
     * To hide, the view fades to transparent and slides one full width or height out toward the
     * given direction; to show, alpha goes back to 1 and translation to 0. For example, hiding a
     * 48px-wide left arrow with LEFT ends at translationX -48. The view becomes VISIBLE when a
     * show starts so the fade can be seen, and GONE only after a hide finishes.
     */
    private fun animateOverlay(view: View, isHidden: Boolean, direction: Direction, duration: Long = 300, startDelay: Long = 0) {
        view.animate()
            .alpha(if (isHidden) 0f else 1f)
            .translationX(
                if (isHidden) {
                    when (direction) {
                        Direction.LEFT -> -view.width.toFloat()
                        Direction.RIGHT -> view.width.toFloat()
                        else -> 0f
                    }
                } else 0f
            )
            .translationY(
                if (isHidden) {
                    when (direction) {
                        Direction.TOP -> -view.height.toFloat()
                        Direction.BOTTOM -> view.height.toFloat()
                        else -> 0f
                    }
                } else 0f
            )
            .setDuration(duration)
            .setStartDelay(startDelay)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    if (!isHidden) view.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (isHidden) view.visibility = View.GONE
                }
            })
    }

    /**
     * LEFT and RIGHT move the view on the x axis and TOP and BOTTOM on the y axis, while the other
     * axis stays at 0.
     */
    enum class Direction { TOP, BOTTOM, LEFT, RIGHT }

    private fun applyIntentExtras(intent: Intent?) {
        intent?.apply {
            productId = getIntExtra("productId", 0)
            currentPosition = getIntExtra("currentPosition", 0)
            isPreview = getBooleanExtra("isPreview", false)
            images = getParcelableArrayListExtra<Pigment>("pigmentImages")?.toList()?.takeIf { it.isNotEmpty() }
            skinToneType = getSerializableExtra("skinTone") as PigmentSkinToneType
            binding.setFavorite(getBooleanExtra("visibleGalleryIcon", true))
            syroRexProduct = getParcelableExtra("syroRexProduct") as SyroRexProductEntity?
            showRequestPigmentDialog = getBooleanExtra("showRequestPigmentDialog", false)
        }

        // Stores the product id under screen_item_id in the inherited extras bundle.
        extras = bundleOf("screen_item_id" to productId)
        // With no images the pager gets a null adapter and the count becomes 0.
        binding.pager.adapter = images?.let {
            GalleryPagerAdapter(supportFragmentManager, it, productId)
        }
        // The page listener is only added later in onCreate, so the first page's arrows and bound
        // data are set by hand here.
        binding.pager.currentItem = currentPosition
        updateArrowVisibility(currentPosition)
        bindPigmentAt(currentPosition)
        binding.setCount(images?.size ?: 0)
    }

    private fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    private fun fetchPigmentData() {
        viewModel.loadReviewCount()
    }

    private fun setupBackButton() {
        binding.imageOne.setOnClickListener { onBackPressed() }
    }

    private fun setupArrowButtons() {
        binding.imageTwo.setOnClickListener { showPreviousPage() }
        binding.imageFive.setOnClickListener { showNextPage() }
    }

    private fun setupReviewButton() {
        binding.layoutFour.setOnClickListener { onReviewButtonClick() }
    }

    private fun setupPageChangeListener() {
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Every page change rebinds the header for the new page and shows the overlay again.
            override fun onPageSelected(position: Int) {
                bindPigmentAt(position)
                toggleOverlay(position, false)
            }
        })
    }

    private fun setupActionButton() {
        binding.imageThree.setOnClickListener { onActionButtonClick() }
    }

    private fun onActionButtonClick() {
        // In preview mode the other screen opens only when both the skin tone and the product came
        // with the intent; if either is missing the click does nothing.
        if (isPreview) {
            skinToneType?.let { skinTone ->
                syroRexProduct?.let {
                    startActivity(createPigmentImageGalleryIntent.createIntent(this, productId, skinTone, it, false))
                }
            }
        } else {
            backAllowed = false
            onBackPressed()
        }
    }

    private fun bindPigmentAt(position: Int) {
        // The position must be a valid index into images, and the title is bound from the writer's
        // userPhotoUrl.
        images?.get(position)?.let { pigment ->

            binding.setPosition(position)
            binding.setPigment(pigment)
            binding.setTitle(pigment.writer?.userPhotoUrl)
        }
    }

    private fun updateArrowVisibility(position: Int) {
        images?.let {
            // For example, with 3 images, position 0 hides the previous arrow, position 2 hides
            // the next arrow, and position 1 shows both.
            binding.imageTwo.visibility = if (position <= 0) View.GONE else View.VISIBLE
            binding.imageFive.visibility = if (position >= it.size - 1) View.GONE else View.VISIBLE
        }
    }

    private fun toggleOverlay(position: Int, isHidden: Boolean) {
        images?.let {
            // When hiding, every control hides; when showing, an arrow at its end of the list
            // stays hidden. For example, position 0 keeps the previous arrow gone.
            animateOverlay(binding.imageTwo, if (isHidden) isHidden else position == 0, Direction.LEFT)
            animateOverlay(binding.imageFive, if (isHidden) isHidden else position == it.size - 1, Direction.RIGHT)
            animateOverlay(binding.constraintOne, isHidden, Direction.TOP)
            animateOverlay(binding.constraintTwo, isHidden, Direction.BOTTOM)
        }
    }

    private fun showPreviousPage() {
        val currentPosition = binding.pager.currentItem
        // Does nothing on the first page, so the pager index never goes below 0.
        if (currentPosition > 0) {
            binding.pager.setCurrentItem(currentPosition - 1, true)
        }
    }

    private fun showNextPage() {
        images?.let {
            val currentPosition = binding.pager.currentItem
            // Does nothing on the last page, and does nothing at all when there are no images.
            if (currentPosition < it.size - 1) {
                binding.pager.setCurrentItem(currentPosition + 1, true)
            }
        }
    }

    private fun showRequestPigmentDialog() {
        // Skipped while the activity is finishing. The shown flag is saved before showNow, which
        // adds the dialog fragment at once.
        if (!isFinishing) {
            viewModel.setShowedRequestPigment(true)
            val dialogFragment: RequestPigmentDialogFragment = RequestPigmentDialogFragment.Companion.newInstance()
            dialogFragment.showNow(supportFragmentManager, RequestPigmentDialogFragment::class.java.simpleName)
        }
    }

    private fun onReviewButtonClick() {
        images?.let {
            // Opens the screen for the text review that belongs to the page currently shown.
            it[binding.pager.currentItem]?.let { review ->
                startActivity(createSyroRexDetailActivity.openScreen(this, review.textReview.id))
            }
        }
    }

    /**
     * FragmentStatePagerAdapter keeps only the pages near the current one and saves the state of
     * the rest. Each page is built from its image, the product id, its index and the image's
     * category description.
     */
    public class GalleryPagerAdapter(
        manager: FragmentManager,
        private val images: List<Pigment>,
        private val productId: Int,
    ) : FragmentStatePagerAdapter(manager) {
        override fun getItem(position: Int): Fragment {
            return PigmentImageFragment.newInstance(
                images[position],
                productId,
                position,
                images[position].category.description
            )
        }

        override fun getCount(): Int {
            return images.size
        }
    }

    public class GalleryIntentFactory @Inject constructor() :
        PigmentResultIntentFactory {
        /**
         * Writes the same keys that applyIntentExtras reads, so renaming a key on one side means
         * renaming it on the other. The list's elements are taken to be Pigment through an
         * unchecked cast.
         */
        override fun createIntent(
            context: Context,
            productId: Int,
            position: Int?,
            preview: Boolean,
            pigmentReviews: ArrayList<*>,
            skinToneType: PigmentSkinToneType,
            visibleGalleryIcon: Boolean,
            syroRexProduct: SyroRexProductEntity,
            showRequestPigmentDialog: Boolean
        ): Intent {
            val intent = Intent(context, PigmentImageSlideGalleryActivity::class.java) // Direct class reference
            intent.putExtra("productId", productId)
            intent.putExtra("currentPosition", position)
            intent.putExtra("isPreview", preview)
            @Suppress("UNCHECKED_CAST")
            intent.putParcelableArrayListExtra("pigmentImages", pigmentReviews as ArrayList<Pigment>)
            intent.putExtra("skinTone", skinToneType)
            intent.putExtra("visibleGalleryIcon", visibleGalleryIcon)
            intent.putExtra("syroRexProduct", syroRexProduct)
            intent.putExtra("showRequestPigmentDialog", showRequestPigmentDialog)
            return intent
        }
    }

    companion object
}
