/*
 * Shows a product list that the user narrows with category-group tabs and category chips, beneath
 * a row of personal tag labels. onViewCreated first wires the listeners and adapters, then
 * observes the LiveData of the fragment-scoped TorroVexViewModel. Choosing a tab or a chip updates
 * the selection in that view model, then reloadData requests products and scrolls back to the top.
 * A pouchChanged signal from the activity-scoped shared view model clears the selection and
 * reloads the pouch. Tapping a product opens its detail screen through the injected ListNavigator
 * and logs a click event.
 */
package kr.co.dralero.valrazo.presentation.make_up.torrovex.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TorroVexProductBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.common.extension.dpToPx
import kr.co.dralero.valrazo.presentation.common.view.PrireTroRankingAdapter
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import pouch.ui.CategoryAdapter
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexSharedViewModel
import kr.co.dralero.valrazo.presentation.make_up.torrovex.viewmodel.TorroVexViewModel
import kr.co.dralero.valrazo.presentation.util.TabLayoutUtil
import app.navigation.ListNavigator

@AndroidEntryPoint
class TorroVexProductFragment : Hilt_TorroVexProductFragment() {
    private val viewModel: TorroVexViewModel by viewModels()
    /**
     * Scoped to the host activity rather than to this fragment, so other screens in the same
     * activity can emit pouchChanged and this fragment hears it.
     */
    private val detailViewModel: TorroVexSharedViewModel by activityViewModels()
    private lateinit var binding: TorroVexProductBinding
    private lateinit var productAdapter: PrireTroRankingAdapter
    private lateinit var categoryAdapter: CategoryAdapter

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    /**
     * Lazy, so one decoration instance is created and added once in setupRecyclerViews.
     */
    private val itemDecoration by lazy {
        CategoryItemDecoration()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = TorroVexProductBinding.inflate(inflater, container, false).also {
            // Ties data-binding observation to the view lifecycle rather than the fragment's, so
            // bindings stop when the view is destroyed.
            it.lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTabLayout()
        // setupAdapters must run before setupRecyclerViews, which reads the lateinit adapters, and
        // before the observers, which submit lists to them.
        setupAdapters()
        setupRecyclerViews()
        setupScrollTopButton()
        setupScrollListener()
        setupRefresh()

        observeTags()
        observeTabs()
        observeCategories()
        observeProducts()
        observeLoadingState()
        observeRefresh()
    }

    private fun setupTabLayout() {
        TabLayoutUtil.setup(binding.tlCategory)
        binding.tlCategory.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // The tab position is used as an index into categoryGroupList, so tabs must be
                // added in that list's order.
                tab?.run {
                    viewModel.selectCategoryGroup(viewModel.categoryGroupList[position])
                    reloadData()
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            // Reselecting the current tab does nothing, so it triggers no reload.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    private fun setupAdapters() {
        categoryAdapter = CategoryAdapter {
            viewModel.selectCategory(it)
            reloadData()
        }
        // The second lambda argument is ignored; only the product id is used for navigation and
        // logging.
        productAdapter = PrireTroRankingAdapter { product, _ ->
            openProductDetail(product.id)
            EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.PRODUCT_CLICK,
                bundleOf(
                    "ui_name" to "peer_pouch_result",
                    "item_id" to product.id,
                    "item_type" to "product"
                )
            )
        }
    }

    private fun setupRecyclerViews() {
        binding.descriptionRecyclerViewPouchFilter.adapter = categoryAdapter
        binding.descriptionRecyclerViewPouchFilter.addItemDecoration(itemDecoration)
        // Removes item animations, so chip list updates redraw without the default change
        // animation.
        binding.descriptionRecyclerViewPouchFilter.itemAnimator = null
        binding.recyclerViewMakeupProduct.adapter = productAdapter
    }

    private fun setupScrollTopButton() {
        binding.buttonScrollTop.setOnClickListener {
            scrollToTop()
        }
    }

    private fun setupScrollListener() {
        // INVISIBLE rather than GONE keeps the button's layout space reserved when it is hidden at
        // the top.
        binding.nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, scrollY, _, _ ->
            binding.buttonScrollTop.visibility = if (scrollY > 0) View.VISIBLE else View.INVISIBLE
        })
    }

    fun setupRefresh() {
        binding.swipeRefreshLayout.setOnRefreshListener {
            reloadData()
            // The spinner is dismissed as soon as the load is requested, not when it finishes;
            // progress is shown through nowLoading instead.
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    private fun scrollToTop() {
        binding.nestedScrollView.smoothScrollTo(0, 0)
    }

    fun observeTags() {
        // Tag views are appended without clearing the container, so each emission adds three more
        // calls to addTagView.
        viewModel.personalTags.observe(viewLifecycleOwner) {
            addTagView(it.ageGroup)
            addTagView(it.skinTone)
            addTagView(it.skinType)
        }
    }

    fun observeTabs() {
        viewModel.categoryGroups.observe(viewLifecycleOwner) { categories ->
            categories.forEach {
                // Tabs are appended without removing existing ones. When the first tab goes into
                // an empty TabLayout, it becomes selected, which fires onTabSelected and loads
                // products for that group.
                binding.tlCategory.addTab(binding.tlCategory.newTab().setText(it.group))
            }
        }
    }

    fun observeCategories() {
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            categoryAdapter.submitList(categories)
        }
    }

    private fun observeProducts() {
        viewModel.products.observe(viewLifecycleOwner) { products ->
            productAdapter.submitList(products)
        }
    }

    private fun observeLoadingState() {
        viewModel.loading.observe(viewLifecycleOwner) {
            binding.nowLoading = it
        }
    }

    private fun observeRefresh() {
        // A change reported by another screen resets the chip and tab selection in the view model
        // before the pouch is reloaded.
        detailViewModel.pouchChanged.observe(viewLifecycleOwner) {
            clearSelection()
            loadPouch()
        }
    }

    private fun reloadData() {
        viewModel.loadProducts()
        scrollToTop()
    }

    private fun addTagView(text: String) {
        // Empty values are skipped, so a missing tag leaves no blank label behind.
        if (text.isEmpty()) {
            return
        }
        // The four-argument constructor applies MakeupPersonalTag as the default style resource.
        val tagView = TextView(requireContext(), null, 0, R.style.MakeupPersonalTag).apply {
            val template = resources.getString(R.string.keyword)
            val tagText = String.format(template, text)
            this.text = tagText
            val lp = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // Adds a 4 dp gap after every tag, including the last one.
            lp.marginEnd = dpToPx(4)
            layoutParams = lp
        }
        binding.linearLayoutPeerArchiveFilter.addView(tagView)
    }

    private fun loadPouch() {
        viewModel.loadPouch()
    }

    private fun clearSelection() {
        viewModel.clearSelection()
    }

    private fun openProductDetail(productId: Int) {
        startActivity(createProductDetailIntent.openIdList(requireContext(), productId, null, null, false))
    }

    // Outer spacing on the first and last category chips, narrower gaps in between
    private class CategoryItemDecoration : RecyclerView.ItemDecoration() {
        /**
         * Example with three chips: position 0 gets left 20 dp and right 6 dp, position 1 gets
         * right 6 dp, and position 2, equal to totalCount, gets right 20 dp. A single chip gets 20
         * dp on both sides. A view with no adapter position, -1, gets right 6 dp when the list is
         * not empty.
         */
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val itemPosition = parent.getChildAdapterPosition(view)
            // The last index, so an empty list gives -1. The cast means this decoration only works
            // on a list whose adapter is CategoryAdapter.
            val totalCount = (parent.adapter as CategoryAdapter).itemCount - 1
            if (itemPosition == 0) {
                outRect.left = dpToPx(20)
            }
            if (itemPosition == totalCount) {
                outRect.right = dpToPx(20)
            } else {
                outRect.right = dpToPx(6)
            }
        }
    }
}
