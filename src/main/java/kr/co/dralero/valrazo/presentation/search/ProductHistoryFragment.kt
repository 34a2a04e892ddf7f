/*
 * Shows the user's product view history in a list, lets them delete all or selected entries, and
 * either opens a product's detail screen or returns the picked product to the calling activity.
 * The fragment reads its request code and shopping-goods filter from arguments in onCreate and
 * pushes the filter to SearchViewModel5 before any fetch. onViewCreated registers the observers,
 * and onActivityCreated then starts the history fetch. Edit mode is held by the adapter and
 * mirrored by the visibility of the delete bar. Deletes ask for confirmation, wait for the view
 * model's request to succeed, then clear local data and leave edit mode through the host's
 * listener.
 */
package kr.co.dralero.valrazo.presentation.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.dao.UserEditor
import databinding.ProductHistoryBinding
import base.LoadingViewModel
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.fragment.EditControlFragment
import kr.co.dralero.valrazo.presentation.dialog.AlertDialogBuilder
import kr.co.dralero.valrazo.presentation.dialog.ValraZoDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.favorite.view.BrandArrayAdapter
import kr.co.dralero.valrazo.presentation.search.viewmodel.SearchViewModel5
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailAlert
import kr.co.dralero.valrazo.presentation.util.showToast
import kr.co.dralero.valrazo.search.view.ShowShoppingGoods
import app.navigation.ListNavigator
import app.product4.ProductCardEntity
import app.res.StringRes

class ProductHistoryFragment : Hilt_ProductHistoryFragment(),
    View.OnClickListener,
    AdapterView.OnItemClickListener {

    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    private lateinit var binding: ProductHistoryBinding

    /**
     * Request code read from arguments in onCreate; the default 0 matches no case in onItemClick,
     * so item clicks then open the detail screen.
     */
    private var selectionRequest: Int = 0

    private val viewModel: SearchViewModel5 by viewModels()

    /**
     * Created on first access because it needs requireContext(); each item impression is reported
     * through logProductImpression with its list position.
     */
    private val adapter: BrandArrayAdapter by lazy {
        BrandArrayAdapter(
            context = requireContext(),
            array = mutableListOf(),
            onImpression = ::logProductImpression
        )
    }

    /**
     * Whether shopping goods are shown; it defaults to true when the argument is absent and is
     * flipped by the Compose toggle.
     */
    private var showShoppingGoods: Boolean = true

    /**
     * The getter reads the adapter directly; the setter does nothing until the view and binding
     * exist, so setting it early leaves edit mode unchanged.
     */
    override var isEditMode: Boolean
        get() = adapter.isEditMode
        set(value) {
            if (view != null && this::binding.isInitialized) {
                binding.deleteBar.root.isVisible = value
                adapter.isEditMode = value
            }
        }

    override var screenName: String? = "product_view_history"

    /**
     * Title and message are read from the view model once, on first access, so later changes to
     * reviewUrl or searchKeyword do not reach an already built dialog.
     */
    private val wrongSelectionDialog: ValraZoDialog by lazy {
        AlertDialogBuilder(requireContext())
            .setTitle(viewModel.reviewUrl)
            .setMessage(viewModel.searchKeyword)
            .setPositiveButton(StringRes.check) { dialog, _, _ -> dialog.dismiss() }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement EditActionListener; any other host fails fast here
        // rather than later, when a delete tries to notify it.
        if (context is EditControlFragment.EditActionListener) {
            listener = context
        } else {
            throw IllegalArgumentException("$context must implement OnEditStateListener")
        }
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    /**
     * A null productId is still put into the bundle under item_id.
     */
    private fun logProductImpression(position: Int, productId: Int?) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf(
                "item_type" to "product",
                "item_id" to productId,
                "index" to position
            )
        )
    }

    fun logFilterClick() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            bundleOf("ui_name" to "shopping_item_filter_btn")
        )
    }

    /**
     * Pushes the current filter value to the view model; called once in onCreate and again on
     * every toggle click.
     */
    fun applyShowShoppingGoods() {
        viewModel.setSyroRexValid(showShoppingGoods)
    }

    @OptIn(ExperimentalMaterialApi::class)
    fun bindShowShoppingGoods() {
        // The toggle reads the plain field, and each click logs the filter click, flips the field
        // and re-applies it to the view model.
        binding.composeView.setContent {
            // Turns off the minimum touch-target enforcement so the toggle keeps its own compact
            // size.
            CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                ShowShoppingGoods(
                    isShowShoppingGoods = showShoppingGoods,
                    onShowShoppingGoodsClick = {
                        logFilterClick()
                        showShoppingGoods = !showShoppingGoods
                        applyShowShoppingGoods()
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keys must match those written by newInstance; without arguments the field defaults stay
        // in place.
        arguments?.let {
            selectionRequest = it.getInt("selectionRequest")
            showShoppingGoods = it.getBoolean("isShowShoppingGoods", true)
        }

        applyShowShoppingGoods()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ProductHistoryBinding.inflate(inflater, container, false).apply {
            listView.adapter = this@ProductHistoryFragment.adapter
            listView.onItemClickListener = this@ProductHistoryFragment

            // The delete bar starts hidden; it is shown only through isEditMode, and onClick
            // ignores its buttons while it is hidden.
            deleteBar.root.isGone = true
            deleteBar.btnDeleteAll.setOnClickListener(this@ProductHistoryFragment)
            deleteBar.btnDeleteSelection.setOnClickListener(this@ProductHistoryFragment)
        }

        bindShowShoppingGoods()

        return binding.root
    }

    /**
     * Runs after onViewCreated, so the results observers are already registered when
     * refreshEmptyState starts the fetch.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        refreshEmptyState()
    }

    /**
     * Called only after the delete request has succeeded; any action other than the two known ones
     * skips the local removal but still leaves edit mode.
     */
    fun deleteProducts(action: String, selectedItemEncryptedProductIds: List<String> = emptyList()) {
        if (action == "deleteAll") {
            viewModel.clearProducts()
        } else if (action == "deleteSelection") {
            viewModel.removeSelectedProducts(selectedItemEncryptedProductIds)
        }

        // Leaving edit mode here bypasses the isEditMode setter, so the bar and adapter are
        // updated directly, and the host is told only when edit mode was actually on.
        if (adapter.isEditMode) {
            binding.deleteBar.root.isGone = true
            adapter.isEditMode = false

            listener?.onAction()
        }
    }

    private fun observeDeleteAllResult() {
        // Observed with the fragment itself as owner; success clears the whole list locally, and
        // failure shows the shared data-receive alert.
        viewModel.fetchSearchKeywords().observe(this) { result ->
            result.onSuccess { deleteProducts("deleteAll") }
                .onFailure { activity?.showDataReceiveFailAlert() }
        }
    }

    private fun deleteSelectedItems() {
        val selectedItems = adapter.selectedItems()
        // With nothing selected, only a toast is shown and no request is made.
        if (selectedItems.isEmpty()) {
            context?.showToast("삭제할 제품을 선택해주세요")
            return
        }

        // The same id list is sent to the view model and then reused for the local removal, so
        // both act on the same set.
        val encryptedProductIds = selectedItems.map {
            it.encryptedProductId
        }
        viewModel.loadGoodsPairs(encryptedProductIds).observe(this) {
            it.onSuccess {
                deleteProducts("deleteSelection", encryptedProductIds)
            }.onFailure {
                activity?.showDataReceiveFailAlert()
            }
        }
    }

    /**
     * Returns the id to the calling activity under the encryptedProductId extra with RESULT_OK,
     * then closes the activity.
     */
    private fun setResultAndFinish(encryptedProductId: String) {
        activity?.setResult(Activity.RESULT_OK, Intent().apply {
            putExtra("encryptedProductId", encryptedProductId)
        })
        activity?.finish()
    }

    /**
     * The positive button starts the matching delete flow, and the negative button only cancels
     * the dialog.
     */
    private fun showConfirmDialog(message: String, deleteTag: String): AlertDialog = AlertDialog.Builder(requireContext())
        .setMessage(message)
        .setCancelable(true)
        .setPositiveButton("예") { _, _ ->
            if (deleteTag == "deleteAll") observeDeleteAllResult()
            else if (deleteTag == "deleteSelection") deleteSelectedItems()
        }
        .setNegativeButton("아니요") { dialog, _ -> dialog.cancel() }
        .create()

    private fun observeEvents() {
        viewModel.error.observe(viewLifecycleOwner) {
            // consume() takes the event out of its wrapper; event types other than the two handled
            // below are ignored.
            when (it.consume()) {
                is LoadingViewModel.NoErrorInfo -> {
                    requireActivity().showDataReceiveFailAlert()
                }

                is SearchViewModel5.ShowProductListEvent -> {
                    // If either text is empty, all three values are replaced with defaults from
                    // string resources, and the code resource is parsed to an Int.
                    if (viewModel.reviewUrl.isEmpty() || viewModel.searchKeyword.isEmpty()) {
                        viewModel.reviewUrl = getString(StringRes.event_validate_category_title)
                        viewModel.searchKeyword = getString(StringRes.event_validate_category_content)
                        viewModel.totalCount = getString(StringRes.event_validate_category_code).toInt()
                    }

                    // The dialog is shown only when it is not already visible, so repeated events
                    // do not stack dialogs or log the popup twice.
                    if (!wrongSelectionDialog.isShowing()) {
                        wrongSelectionDialog.show()

                        // The popup-shown event is logged only when totalCount equals 60024; other
                        // codes show the dialog without logging.
                        if (viewModel.totalCount == 60024) {
                            EventTracker.logEnumEvent(
                                requireContext(),
                                AnalyticsLogger.EventName.UI_SHOW,
                                bundleOf("ui_name" to "wrong_product_selection_popup")
                            )
                        }
                    }
                }
            }
        }
    }

    override fun onClick(view: View) {
        // The views are compared by identity against the two delete-bar buttons, and each button
        // acts only while the bar is visible.
        when (view) {
            binding.deleteBar.btnDeleteAll -> {
                if (binding.deleteBar.root.isVisible)
                    showConfirmDialog("전체 제품을 삭제할까요?", "deleteAll").show()
            }

            binding.deleteBar.btnDeleteSelection -> {
                if (binding.deleteBar.root.isVisible)
                    showConfirmDialog("선택한 제품을 삭제할까요?", "deleteSelection").show()
            }
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        val product = adapter.getItem(position) as ProductCardEntity
        // Selection requests return the picked product to the caller instead of opening its detail screen
        when (selectionRequest) {
            // Request codes 89 and 91 return the product immediately.
            89 -> {
                setResultAndFinish(product.encryptedProductId)
            }

            91 -> {
                setResultAndFinish(product.encryptedProductId)
            }

            92 -> {
                // For this request the result is returned only when validateSyroRex runs the
                // callback.
                viewModel.validateSyroRex(product.encryptedProductId) {
                    setResultAndFinish(product.encryptedProductId)
                }
            }

            else -> {
                // Any other request code opens the product's detail screen and logs a product
                // click.
                val dataIntent = createProductDetailIntent.openNamedList(requireContext(), product.encryptedProductId, null, null, false)
                // REORDER_TO_FRONT brings an existing instance of the detail activity forward
                // instead of stacking a new one.
                dataIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                activity?.startActivity(dataIntent)

                EventTracker.logEnumEvent(
                    requireContext(),
                    AnalyticsLogger.EventName.PRODUCT_CLICK,
                    bundleOf(
                        "item_type" to "product",
                        "item_id" to product.encryptedProductId
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model's currentQuery is set from the stored user display name before any
        // results arrive.
        viewModel.currentQuery = userDao.displayName

        // Each result replaces the whole list, and a null result is shown as an empty list.
        viewModel.results.observe(viewLifecycleOwner) { result ->
            adapter.reset()
            adapter.updateItems(result.orEmpty())

            // The empty view is attached only once results arrive, so it does not show before the
            // first load.
            if (binding.listView.emptyView == null) {
                binding.listView.emptyView = binding.emptyView
            }
        }

        viewModel.productHistoryError.observe(viewLifecycleOwner) { isError ->
            if (isError) {
                activity?.showDataReceiveFailAlert()
            }
        }

        observeEvents()
    }

    fun refreshEmptyState() {
        // When the list is empty, the empty view is hidden and detached before the fetch, so it
        // stays hidden until the results observer attaches it again.
        if (adapter.getCount() == 0 && binding.listView.emptyView != null) {
            binding.listView.emptyView.isGone = true
            binding.listView.emptyView = null
        }

        viewModel.fetchProductHistory()
    }

    companion object {
        /**
         * Packs the request code and filter flag under the keys that onCreate reads back.
         */
        fun newInstance(selectionRequest: Int, isShowShoppingGoods: Boolean) =
            ProductHistoryFragment().apply {
                arguments = Bundle().apply {
                    putInt("selectionRequest", selectionRequest)
                    putBoolean("isShowShoppingGoods", isShowShoppingGoods)
                }
            }
    }
}
