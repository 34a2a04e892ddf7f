/*
 * Shows a grid of review photos for one product, with a sort toggle and a bottom-sheet filter over
 * image types. handleIntent runs from onCreate and again from onNewIntent, because the launch
 * intent uses REORDER_TO_FRONT. It stores the product id and type filters in the view model and
 * fetches photos. Each emission of the view model's filteredImages LiveData rebuilds the grid
 * adapter and sets hasImages. The filter dialog works as a save and commit pair: the filter button
 * saves view-model state, onApply clears that saved copy and then refetches or refilters, and
 * onDismissed restores it. Tapping a photo logs an analytics event and opens the slide screen.
 */
package kr.co.dralero.valrazo.presentation.review.view

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import app.databinding.ActivityReviewPhotoGalleryBinding
import app.common.SortOrder
import common.onFailure
import common.onSuccess
import javax.inject.Inject
import kr.co.dralero.valrazo.R.layout
import kr.co.dralero.valrazo.R.string
import kr.co.dralero.valrazo.common.extension.dp
import kr.co.dralero.valrazo.presentation.common.adapter.ImageGridAdapter
import kr.co.dralero.valrazo.presentation.common.custom.EventInfoItemDecoration
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.review.FilterCategory as ImageType
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import kr.co.dralero.valrazo.presentation.review.viewmodel.ReviewPhotoViewModel
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import review3.ReviewImage
import app.navigation.CompareIntentFactory
import app.navigation.SearchFilterIntentFactory

class ReviewPhotoGalleryActivity : ReviewPhotoGalleryBaseActivity(),
    FilterImagesBottomDialog.OnFilterListener {

    /**
     * Only ImageType elements are kept; for example, a list holding one ImageType, a string and a
     * number stores a one-element list. The ArrayList wrapper makes the extra a Serializable.
     * REORDER_TO_FRONT brings an existing instance forward, and that instance receives the intent
     * through onNewIntent.
     */
    class ImagePreviewerIntentFactory @Inject constructor() : CompareIntentFactory {
        override fun createIntent(
            context: Context,
            encryptedProductId: String,
            imageTypeFilters: List<*>
        ): Intent {
            val intent = Intent(context, ReviewPhotoGalleryActivity::class.java)
            intent.putExtra(KEY_PRODUCT_ID, encryptedProductId)
            intent.putExtra(
                KEY_IMAGE_TYPE_FILTERS,
                ArrayList(imageTypeFilters.filterIsInstance<ImageType>())
            )
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            return intent
        }
    }

    companion object {
        private const val KEY_PRODUCT_ID = "encrypted_product_id"
        private const val KEY_IMAGE_TYPE_FILTERS = "image_type_filters"
    }

    /**
     * Builds the slide-view intent that a photo click starts.
     */
    @Inject
    lateinit var createReviewPhotoGallerySlideIntent: SearchFilterIntentFactory

    /**
     * The getter returns screenName, and the setter throws away any assigned value, so the title
     * stays "review_photo_collection".
     */
    override var pageTitle: String?
        get() = screenName
        set(value) = Unit

    override val toolbar: Toolbar? get() = binding.customWrapper.getToolbar()

    private val viewModel by viewModels<ReviewPhotoViewModel>()
    /**
     * Lazy, so every tap on the filter button reuses the same dialog instance.
     */
    private val filterDialog by lazy {
        FilterImagesBottomDialog()
    }

    private var screenName: String = "review_photo_collection"

    lateinit var binding: ActivityReviewPhotoGalleryBinding

    /**
     * Per-selection callbacks do nothing here. The activity acts only when the dialog is applied
     * or dismissed.
     */
    override fun onSortOrderSelected(sortOrder: SortOrder) = Unit

    override fun onImageTypeSelected(imageType: ImageType) = Unit

    /**
     * The flag is true when at least one image type is selected.
     */
    private fun updateEmptyView() {
        binding.emptyViewEnabled = viewModel.selectedImageTypes.isNotEmpty()
    }

    /**
     * clearSavedState drops the snapshot taken when the filter button was tapped. If the sort
     * order bound to the layout differs from the view model's, new data is needed, so photos are
     * refetched. Otherwise the already loaded images are only filtered again.
     */
    override fun onApply() {
        viewModel.clearSavedState()
        updateEmptyView()

        if (binding.sortOder != viewModel.selectedFilter) {
            binding.sortOder = viewModel.selectedFilter
            fetchPhotos()
        } else {
            viewModel.filterImages()
        }
    }

    /**
     * Puts back the state saved when the filter button was tapped.
     */
    override fun onDismissed() {
        viewModel.restoreSaved()
    }

    override fun onReset() = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this,
            layout.activity_review_photo_gallery
        )

        binding.customWrapper.let {
            it.addBackButton(CustomToolbarWrapper.BackButtonType.CLOSE_BUTTON)
            it.setTitle(string.review_photo_gallery_title)
        }

        // The default order is set before handleIntent runs, because fetchPhotos force-unwraps
        // selectedFilter.
        viewModel.selectedFilter = SortOrder.defaultOrder()
        binding.sortOder = viewModel.selectedFilter

        // Each emission builds a new ImageGridAdapter rather than updating the old one.
        viewModel.filteredImages.observe(
            this,
            {
                setupPhotoAdapter(it)
                binding.hasImages = it.isNotEmpty()
            }
        )
        handleIntent(intent)
        // Added once here, not in handleIntent, so repeated intents do not stack decorations.
        binding.list.addItemDecoration(
            EventInfoItemDecoration(
                Rect(),
                1.dp
            )
        )

        binding.filterButton.setOnClickListener {
            viewModel.saveState()

            // The tag check stops a second show while the dialog is already attached, as on a fast
            // double tap.
            if (supportFragmentManager.findFragmentByTag("images_filter_fragment") == null) {
                filterDialog.show(supportFragmentManager, "images_filter_fragment")
            }
        }

        // Toggles between the "useful" order and the time order
        binding.sortButton.setOnClickListener {
            viewModel.selectedFilter =
                if (viewModel.selectedFilter == SortOrder.USEFUL) {
                    SortOrder.TIME_LEGACY
                } else {
                    SortOrder.USEFUL
                }
            // The binding is updated before fetching, so onApply's later comparison sees the order
            // now in use.
            binding.sortOder = viewModel.selectedFilter
            fetchPhotos()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    /**
     * The fetch passes an empty type filter and false. Type filtering happens afterwards, when
     * filterImages runs over viewModel.images. Each call adds a new observer to the LiveData it
     * returns.
     */
    private fun fetchPhotos() {
        // The spinner is dismissed on every emission; a failure also shows an alert.
        val progress = LoadingSpinnerDialog.show(this)
        viewModel.fetchReviewImages(
            ImageType.getEmptyString(),
            viewModel.selectedFilter!!.value,
            false
        ).observe(
            this,
            {
                progress.dismiss()
                it.onSuccess {
                    viewModel.images = it
                    viewModel.filterImages()
                }.onFailure {
                    showDataReceiveFailAlert()
                }
            }
        )
    }

    /**
     * The filters are applied first. A missing product id shows an alert and skips the fetch.
     */
    private fun handleIntent(intent: Intent) {
        viewModel.productId = intent.getStringExtra(KEY_PRODUCT_ID)
        val imageTypeFilters =
            intent.getSerializableExtra(KEY_IMAGE_TYPE_FILTERS) as List<ImageType>

        setImageTypeFilters(imageTypeFilters)
        if (viewModel.productId == null) {
            showDataReceiveFailAlert()
        } else {
            fetchPhotos()
        }
    }

    /**
     * Passes the types to the view model, then refreshes the empty-view flag from the resulting
     * selection.
     */
    fun setImageTypeFilters(imageTypeFilters: List<ImageType>) {
        viewModel.addImageTypes(imageTypeFilters)
        updateEmptyView()
    }

    /**
     * The listener holds the list it was built with. getOrNull gives a null url and review id for
     * an out-of-range position instead of throwing. The intent also carries this class's simple
     * name, the current sort value and the selected-types text.
     */
    private fun setupPhotoAdapter(list: List<ReviewImage>) {
        binding.list.adapter =
            ImageGridAdapter(this, list, object : ImageGridAdapter.OnImageClickListener {
                override fun onImageClick(view: View, position: Int) {
                    EventTracker.logEnumEvent(
                        this@ReviewPhotoGalleryActivity,
                        AnalyticsLogger.EventName.UI_CLICK,
                        bundleOf(
                            "event_name_hint" to "review_photo_view",
                            "ui_name" to "review_photo_item",
                            "index" to position
                        )
                    )
                    startActivity(
                        createReviewPhotoGallerySlideIntent.createIntent(
                            this@ReviewPhotoGalleryActivity,
                            list.getOrNull(position)?.originUrl,
                            list.getOrNull(position)?.reviewId,
                            position,
                            viewModel.productId!!,
                            null,
                            this@ReviewPhotoGalleryActivity.javaClass.simpleName,
                            viewModel.selectedFilter?.value,
                            viewModel.getSelectedTypesText(),
                            null,
                        )
                    )
                }
            })
    }
}
