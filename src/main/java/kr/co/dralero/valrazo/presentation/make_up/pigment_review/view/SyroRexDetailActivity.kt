/*
 * Shows the details of one pigment review, picked by an int id that the launching intent carries
 * under "syroRexId". DetailIntentFactory builds that intent, and onCreate reads the id back.
 * onCreate then sets up the toolbar, buttons and scroll listener, starts observing the view
 * model's detailLiveData, and only then asks the view model to load that id. Each value from
 * detailLiveData is bound to the layout and rebuilds the image strip. Tapping an image opens a
 * gallery, and the detail button opens the product screen for the loaded review.
 */
package kr.co.dralero.valrazo.presentation.make_up.pigment_review.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.SyroRexDetailBinding
import app.databinding.SyroRexItemBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.domain.pigment.model.SyroRexProductEntity
import kr.co.dralero.valrazo.presentation.make_up.pigment_review.view_model.SyroRexDetailViewModel
import kr.co.dralero.valrazo.presentation.pigment.model.Pigment
import pigment.model.SyroRexDetailEntity
import app.navigation.ListNavigator
import app.navigation.PigmentResultIntentFactory
import app.navigation.ScreenNavigator
import app.res.LayoutIds
import app.res.StringRes

@AndroidEntryPoint
class SyroRexDetailActivity : HiltSyroRexDetailActivity() {

    private lateinit var binding: SyroRexDetailBinding
    private val viewModel: SyroRexDetailViewModel by viewModels()

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    @Inject
    lateinit var createPigmentImageSlideGalleryIntent: PigmentResultIntentFactory

    /**
     * If the intent has no extra, the id stays 0, and loadDetail is then called with 0.
     */
    private var syroRexId: Int = 0

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    companion object {
        // Width in dp of the empty spacer added after each image item; it is converted with dpToPx
        // when used.
        private const val SPACER_WIDTH_DP = 8
    }

    class DetailIntentFactory @Inject constructor() : ScreenNavigator {

        override fun openScreen(context: Context, data: Int): Intent {
            return Intent(context, SyroRexDetailActivity::class.java).apply {
                // This key must match the one read in readReviewIdFromIntent; with any other key
                // the screen would load id 0.
                putExtra("syroRexId", data)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // binding is lateinit, so every setup step below must run after this line; the toolbar
        // getter also reads binding.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_pigment_review_detail)
        binding.lifecycleOwner = this

        // The id must be read before requestReviewData runs, since loadDetail uses
        // syroRexId.
        readReviewIdFromIntent(intent)
        setupToolbar()
        setupDetailButton()
        setupScrollListener()
        setupScrollToTopButton()
        // The observer is registered before the load request, so the result of loadDetail is
        // rendered through it.
        observeReview()
        requestReviewData()
    }

    private fun readReviewIdFromIntent(intent: Intent?) {
        // A null intent leaves syroRexId at its default 0.
        intent?.let {
            syroRexId = it.getIntExtra("syroRexId", 0)
        }
    }

    private fun setupToolbar() {
        binding.toolbarWrapper.setTitle(getString(StringRes.pigment_review_detail_title))
        binding.toolbarWrapper.addBackButton()
    }

    fun setupScrollListener() {
        binding.scrollView.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            val visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
            binding.scrollToTopButton.visibility = visibility
        }
    }

    private fun scrollToTop() {
        binding.scrollView.smoothScrollTo(0, 0)
    }

    fun requestReviewData() {
        viewModel.loadDetail(syroRexId)
    }

    fun setupScrollToTopButton() {
        binding.scrollToTopButton.setOnClickListener {
            scrollToTop()
        }
    }

    fun setupDetailButton() {
        binding.detailButton.setOnClickListener {
            // Taps made before detailLiveData holds a value do nothing.
            viewModel.detailLiveData.value?.let {
                startActivity(createProductDetailIntent.openIdList(this, it.productId, null, null, false))
            }
        }
    }

    fun observeReview() {
        viewModel.detailLiveData.observe(this) { review ->
            binding.review = review
            renderPigmentImages(review)
        }
    }

    fun renderPigmentImages(syroRex: SyroRexDetailEntity) {
        // Clearing first stops each new emission from adding to the items of the previous one.
        binding.imageContainer.removeAllViews()

        // Each image adds two children, the item and then a spacer, so three images give six
        // views, with a spacer after the last item too.
        syroRex.pigmentImages.forEachIndexed { index, pigmentImage ->
            SyroRexItemBinding.inflate(LayoutInflater.from(this), binding.imageContainer, false).let {
                it.categoryId = pigmentImage.category.code
                it.imageUrl = pigmentImage.imageUrl
                it.root.setOnClickListener {
                    // The gallery receives the whole image list converted by
                    // Pigment.fromSummaries, the tapped index and that image's skin tone, with the
                    // review's product fields repacked into a SyroRexProductEntity.
                    startActivity(createPigmentImageSlideGalleryIntent.createIntent(
                        this, syroRex.productId, index,
                        false,
                        ArrayList(Pigment.fromSummaries(syroRex.pigmentImages)),
                        pigmentImage.skinTone,
                        false,
                        SyroRexProductEntity(
                            productId = syroRex.productId,
                            productName = syroRex.productName,
                            brandName = syroRex.brandName,
                            imageUrl = syroRex.productImageUrl
                        ),
                        false))
                }
                binding.imageContainer.addView(it.root)
            }
            LinearLayout(this).let {
                // The spacer has a fixed width and takes the full height of the container.
                it.layoutParams = LinearLayout.LayoutParams(dpToPx(SPACER_WIDTH_DP), ViewGroup.LayoutParams.MATCH_PARENT)
                binding.imageContainer.addView(it)
            }
        }
    }
}
