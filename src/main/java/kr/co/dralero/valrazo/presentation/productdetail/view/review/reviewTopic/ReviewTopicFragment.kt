/*
 * Shows a product's review topics in two lists backed by activity-scoped view models, with a
 * switch that narrows topics to the user's profile and a button that expands or collapses the
 * section. Each new user data value from the view model resets the switch and the expansion,
 * rebuilds both adapters, clears state and asks for a topic reload. The LiveData observers then
 * push the two topic lists into their adapters and switch between the list, empty and error
 * layouts. Selecting a product in the list view model cancels pending requests and loads that
 * product's detail. Clicks, impressions and switch changes are logged as analytics events, and the
 * review count drives product-view logging.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view.review.reviewTopic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentReviewTopicBinding
import api.dto.ProductTopic
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.impression.setImpressionListener
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailReviewViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ReviewProductViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import app.model.Product
import kr.co.dralero.valrazo.data.user.UserTroubleMapper
import app.navigation.CategoryIntentFactory
import app.navigation.ChatIntentFactory
import kr.co.dralero.valrazo.R
import app.user2.UserProfile

@AndroidEntryPoint
class ReviewTopicFragment : Hilt_ReviewTopicFragment() {

    /**
     * Builds the intent started from the positive button of the missing-profile dialog.
     */
    @Inject lateinit var createModifyUserInformationActivityIntent: ChatIntentFactory
    /**
     * Builds the topic detail intent from the product id, topic id and current switch state.
     */
    @Inject lateinit var createProductReviewIntent: CategoryIntentFactory
    /**
     * Event logger for the product-view and follow-up events sent by
     * openProductReviewWritingInternal and launchReviewPolicyCheck.
     */
    @Inject lateinit var myBraze: BrazeEventLogger

    private lateinit var binding: FragmentReviewTopicBinding
    /**
     * All three view models are scoped to the host activity, so their state outlives this
     * fragment's view and is shared with other screens of that activity.
     */
    private val reviewTopicViewModel: ProductDetailReviewViewModel by activityViewModels()
    private val reviewTopicListViewModel: ReviewProductViewModel by activityViewModels()
    private val productDetailViewModel: ProductDetailViewModel by activityViewModels()

    /**
     * One listener instance serves both adapters, so a tap in either list opens the detail screen
     * and logs the same click event.
     */
    private val topicAdapterListener = object : ReviewTopicAdapter.ItemClickListener {
        override fun onItemClick(item: ProductTopic, index: Int) {
            openTopicDetail(item)
            trackTopicClickInternal(item, index)
        }
    }

    private val filterClickListener = View.OnClickListener {

        // The event below is chosen from loadingState as read right after toggleFlag: true logs
        // the expand click, while false or null logs the collapse click.
        reviewTopicViewModel.toggleFlag()

        if (reviewTopicViewModel.loadingState.value == true) {
            trackExpandClick()
        } else {
            trackCollapseClick()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        binding = FragmentReviewTopicBinding.inflate(inflater, container, false)
        // Binding expressions follow the view lifecycle, so they stop updating once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Every observer is bound to viewLifecycleOwner, so any value already held is delivered
        // once the view starts, not during this registration.
        observeProductState()
        observeTopicLists()
        observeTopicSelection()
        observeTopicDetail()

        // The switch listener has to be in place before observeProductState calls
        // setFilterChecked, because that programmatic change goes through it.
        bindFilterListener()
        bindFilterClick()

        // Writes the view model's stored isExpanded back into loadingState, so the expanded or
        // collapsed state returns after the view is recreated.
        refreshFilter()

        observeFilterState()
        observeEmptyState()
        observeFilterCheck()

        observeBottomMargin()
    }

    /**
     * loadingState is what observeFilterState binds to the showTopic variable.
     */
    private fun setExpanded(isExpanded: Boolean) {
        reviewTopicViewModel.setLoadingState(isExpanded)
    }

    private fun refreshFilter() {
        setExpanded(reviewTopicViewModel.isExpanded)
    }

    private fun bindTopicAdapter() {
        // The adapter callback's first argument is ignored; only the index and topic id go into
        // the impression event.
        binding.listTopics.adapter =
            ReviewTopicAdapter(topicAdapterListener, onImpressionEvent = { _, i, s ->
                trackTopicImpressionInternal(requireContext(), i, s)
            })
    }

    private fun bindFilterListener() {
        binding.switchToggle.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !reviewTopicViewModel.hasFilterCriteria()) {
                // Turning the switch on without filter criteria is refused. The listener is
                // detached so that setting isChecked back to false does not re-enter it or log a
                // filter-off event, and the recursive bindFilterListener call reattaches it.
                binding.switchToggle.setOnCheckedChangeListener(null)
                binding.switchToggle.isChecked = false
                bindFilterListener()
                // The positive button opens the profile-input screen and dismisses the dialog; the
                // negative button only dismisses it.
                AlertDialogBuilder(requireActivity())
                        .setTitle(R.string.need_skin_info_title)
                        .setMessage(R.string.need_skin_info_description)
                        .setPositiveButton(getString(R.string.input_data)) { dialog, _, _ ->
                            startActivity(createModifyUserInformationActivityIntent.createIntent(requireContext()))
                            dialog.dismiss()
                        }
                        .setNegativeButton(getString(R.string.cancel)) { dialog, _, _ ->
                            dialog.dismiss()
                        }
                        .show()
                // Returning here skips the mode update, title, reload and tracking, so the view
                // model stays in its previous mode.
                return@setOnCheckedChangeListener
            }

            // The mode is stored in the view model before the reload is requested.
            reviewTopicViewModel.isPositiveMode = isChecked

            updateTitle(isChecked)
            showFilterButton()
            // Any change that passes the check requests a reload, including the programmatic reset
            // to off in observeProductState when the switch was on.
            fetchProductTopics()

            trackFilterState(isChecked)
        }
    }

    /**
     * The switch is read live, and its state decides the detail intent flag and the analytics key
     * names.
     */
    private fun isFilterChecked() = binding.switchToggle.isChecked

    private fun bindFilterClick() {
        binding.setClickListener(filterClickListener)
    }

    private fun openTopicDetail(item: ProductTopic) {
        val myProduct = reviewTopicViewModel.userData.value

        // Nothing opens while userData has no value; the id passed comes from userData, and only
        // the topic id comes from the tapped item.
        myProduct?.let {
            startActivity(createProductReviewIntent.createIntent(requireContext(), myProduct.id, item.id, isFilterChecked()))
        }
    }

    private fun observeFilterState() {
        reviewTopicViewModel.loadingState.observe(viewLifecycleOwner) {
            binding.setShowTopic(it)
        }
    }

    private fun updateTitle(isFilterChecked: Boolean) {
        if (isFilterChecked) {
            showFilteredTitle()
        } else {
            showAllTopicsTitle()
        }
    }

    // Ages of 40 and over fall into one group
    private fun getAgeGroupCount(userProfile: UserProfile) =
            if ((userProfile.ageGroup ?: 0) >= MAX_AGE_GROUP) MAX_AGE_GROUP else userProfile.ageGroup

    /**
     * For example, 20 is formatted into topic_age_group_suffix, while 40 or more uses the single
     * 40-and-over label.
     */
    private fun getAgeGroupLabel(ageGroup: Int) = if (ageGroup >= MAX_AGE_GROUP) {
        getString(R.string.topic_age_group_40_over)
    } else {
        getString(R.string.topic_age_group_suffix, ageGroup)
    }

    private fun observeProductState() {
        reviewTopicViewModel.userData.observe(viewLifecycleOwner) {
            // Each new user data value collapses the section and turns the switch off before the
            // lists are rebuilt.
            setExpanded(false)
            setFilterChecked(false)

            // Fresh adapters start empty, so items from the previous value are not kept.
            setUpAdapters()
            // State is cleared before the reload is requested below.
            reloadTopics()

            showFilterButton();

            fetchProductTopics()
        }
    }

    private fun fetchProductTopics() {
        reviewTopicViewModel.reloadTopics()
    }

    private fun reloadTopics()
    {
        reviewTopicViewModel.clearState()
    }

    private fun setFilterChecked(filterOn: Boolean) {
        binding.switchToggle.isChecked = filterOn
    }

    private fun showFilteredTitle() {
        // Without a profile the title text and color stay as they were.
        val profile = reviewTopicViewModel.getCurrentProfile() ?: return
        // getAgeGroupCount returns null when the profile has no age group; mapping that to 0 skips
        // the age label. For example, 45 is capped to 40 and shows the 40-and-over label.
        val ageGroup = getAgeGroupCount(profile) ?: 0

        val texts = mutableListOf<CharSequence>().apply {
            if (ageGroup != 0) add(getAgeGroupLabel(ageGroup))
            profile.skinType?.takeIf { it.isNotEmpty() }?.let { add(it) }
            // The condition labels are the skin codes' names (11 sensitive, 13 atopy, 12 trouble).
            if (profile.sensitive) add(UserTroubleMapper.toSkinType(11))
            if (profile.atopy) add(UserTroubleMapper.toSkinType(13))
            if (profile.trouble) add(UserTroubleMapper.toSkinType(12))
        }
        // Parts are joined with "/", in order age, skin type, then condition labels; with no parts
        // the text is empty.
        binding.textThree.text = texts.joinToString("/")
        // The filtered title is drawn in primary2, while the all-topics title uses gray4.
        val primary2 = ContextCompat.getColor(requireContext(), R.color.primary2)
        binding.textThree.setTextColor(primary2)
    }

    private fun showAllTopicsTitle() {
        binding.textThree.text = resources.getString(R.string.topic_filter_title_all)
        val gray4 = ContextCompat.getColor(requireContext(), R.color.gray4)
        binding.textThree.setTextColor(gray4)
    }

    private fun observeTopicLists() {
        // Each review count value triggers product-view logging with that count.
        reviewTopicViewModel.reviewCount.observe(viewLifecycleOwner) {
            openProductReviewWritingInternal(it)
        }
        // topics go to listReviews and otherTopics go to listTopics. Before setUpAdapters has run,
        // the safe cast yields null and the list is dropped.
        reviewTopicViewModel.topics.observe(viewLifecycleOwner) {
            (binding.listReviews.adapter as? ReviewTopicAdapter)?.submitList(it)
        }
        reviewTopicViewModel.otherTopics.observe(viewLifecycleOwner) {
            (binding.listTopics.adapter as? ReviewTopicAdapter)?.submitList(it)
        }
    }

    private fun observeTopicDetail() {
        reviewTopicListViewModel.selectedProduct.observe(viewLifecycleOwner) {
            // Pending requests are cancelled before the selected product's detail is loaded by its
            // encrypted id.
            reviewTopicViewModel.cancelRequests()
            reviewTopicViewModel.loadProductDetail(it.encryptedProductId)
        }
    }

    private fun observeTopicSelection() {
        // The event's content is taken with consume(), and only an ErrorState result reacts here.
        reviewTopicViewModel.error.observe(viewLifecycleOwner) { event ->
            if (event.consume() is ProductDetailReviewViewModel.ErrorState) {
                showErrorLayout()
                // With the switch off, an error still leads to product-view logging, with a topic
                // count of 0.
                if (!isFilterChecked()) {
                    openProductReviewWritingInternal(0)
                }
            }
        }
    }

    private fun observeEmptyState() {
        // true shows the empty layout and false shows the lists.
        reviewTopicViewModel.emptyPositive.observe(viewLifecycleOwner) { empty ->
            if (empty) showEmptyLayout() else showTopicListLayout()
        }
    }

    private fun observeFilterCheck() {
        reviewTopicViewModel.emptyNegative.observe(viewLifecycleOwner) {
            // emptyNegative feeds the showReview binding variable.
            binding.setShowReview(it)
        }
    }

    private fun showEmptyLayout() {
        // Only groupThree stays visible here.
        binding.groupOne.visibility = View.GONE
        binding.textFour.visibility = View.GONE
        binding.groupThree.visibility = View.VISIBLE
        binding.groupTwo.visibility = View.GONE
    }

    private fun showTopicListLayout() {
        // groupTwo is left untouched here, so it keeps whatever visibility it had before.
        binding.groupThree.visibility = View.GONE
        binding.textFour.visibility = View.GONE
        binding.groupOne.visibility = View.VISIBLE
        binding.listReviews.visibility = View.VISIBLE
        binding.listTopics.visibility = View.VISIBLE
    }

    private fun showErrorLayout() {
        // Only textFour is shown; the list, empty and groupTwo areas are hidden.
        binding.textFour.visibility = View.VISIBLE
        binding.groupOne.visibility = View.GONE
        binding.groupThree.visibility = View.GONE
        binding.groupTwo.visibility = View.GONE
    }

    private fun showFilterButton() {
        // This is the only place layoutRoot's visibility is set.
        binding.layoutRoot.visibility = View.VISIBLE
    }

    private fun setUpAdapters() {
        bindMyTopicAdapter()
        bindTopicAdapter()
    }

    private fun bindMyTopicAdapter() {
        // This adapter fills listReviews, which receives the topics LiveData.
        binding.listReviews.adapter =
            ReviewTopicAdapter(topicAdapterListener, onImpressionEvent = { _, index, itemId ->
                trackTopicImpressionInternal(requireContext(), index, itemId)
            })
    }

    private fun trackTopicClickInternal(productTopic: ProductTopic, index: Int) {
        // The topic id is sent as topic_detail_id when the switch is on and as topic_id when it is
        // off; item_id is the current user id from the view model.
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.PRODUCT_REVIEW_LIST_VIEW, bundleOf(
                "ui_name" to "review_topic",
                "item_id" to reviewTopicViewModel.getCurrentUserId(),
            if (isFilterChecked()) {
                "topic_detail_id" to productTopic.id
            } else {
                "topic_id" to productTopic.id
            },
                "index" to index
        ))
    }

    private fun trackTopicImpressionInternal(context: Context, position: Int, topicId: String?) {
        // The same switch-dependent key rule applies here, using the context supplied by the
        // adapter callback.
        EventTracker.logEnumEvent(context, AnalyticsLogger.EventName.UI_IMPRESSION, bundleOf(
                "ui_name" to "review_topic",
                "item_id" to reviewTopicViewModel.getCurrentUserId(),
                (if (isFilterChecked()) "topic_detail_id" else "topic_id") to topicId,
                "index" to position
        ))
    }

    private fun openProductReviewWritingInternal(productTopicCount: Int) {
        val item = reviewTopicViewModel.userData.value;

        // Nothing is logged when the product detail reports hasGoods; a missing product detail
        // does not stop it.
        if (productDetailViewModel.productDetail.value?.hasGoods == true) return

        item?.let {
            launchReviewPolicyCheck(it, productTopicCount)
            // categories must be non-empty, because first() throws on an empty list.
            myBraze.logProductView(
                requireContext(),
                it.id,
                it.brand.id,
                it.categories.first().code,
                reviewTopicViewModel.isPurchased,
                productTopicCount,
                it.name,
                it.brand.name,
                it.categories.first().name,
                it.categories.first().id
            )
        }
    }

    private fun launchReviewPolicyCheck(product: Product, productTopicCount: Int) {
        // The coroutine runs on the fragment's lifecycleScope on the main thread. The Boolean from
        // the first call gates the other two calls, and context?.let skips them if the fragment
        // has lost its context by the time the call returns.
        lifecycleScope.launch(Dispatchers.Main) {
            val productId = productDetailViewModel.currentProductId
            val logged = myBraze.logThirdEventAsync(productId.toString())
            if (logged) {
                context?.let { cxt ->
                    myBraze.logFirstProductView(
                        cxt,
                        product.id,
                        product.brand.id,
                        product.categories.first().code,
                        reviewTopicViewModel.isPurchased,
                        productTopicCount
                    )
                    myBraze.logSeventhEventAsync(productId.toString())
                }
            }
        }
    }

    companion object {
        /**
         * The same constant caps the age group and selects the 40-and-over label.
         */
        private const val MAX_AGE_GROUP = 40
    }

    /**
     * The collapse and expand events differ only in ui_name and carry the current user id.
     */
    private fun trackCollapseClick() {
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "review_topic_collapse_btn",
                "item_id" to reviewTopicViewModel.getCurrentUserId()
        ))
    }

    private fun trackExpandClick() {
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "review_topic_expand_btn",
                "item_id" to reviewTopicViewModel.getCurrentUserId()
        ))
    }

    private fun observeBottomMargin() {
        // Logs a topic_bottom_margin impression each time the divider's impression listener fires.
        binding.divider.setImpressionListener {
            EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_IMPRESSION, bundleOf(
                    "ui_name" to "topic_bottom_margin",
                    "item_id" to reviewTopicViewModel.getCurrentUserId()
            ))
        }
    }

    private fun trackFilterState(isFilterChecked: Boolean) {
        // The ui_name is topic_my_filter when the switch is on and topic_my_filter_deselect when
        // it is off.
        if (isFilterChecked) {
            trackMyFilterOn()
        } else {
            trackMyFilterOff()
        }

    }

    private fun trackMyFilterOn() {
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "topic_my_filter",
                "item_id" to reviewTopicViewModel.getCurrentUserId()
        ))
    }

    private fun trackMyFilterOff() {
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                "ui_name" to "topic_my_filter_deselect",
                "item_id" to reviewTopicViewModel.getCurrentUserId()
        ))
    }
}
