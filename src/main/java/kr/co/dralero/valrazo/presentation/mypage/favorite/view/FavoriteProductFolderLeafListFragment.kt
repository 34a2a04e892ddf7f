/*
 * Shows the products saved in one favorites folder as a paged list and lets the user delete all of
 * them or a selection. The ListView and title are bound in onCreateView, and requestPage asks
 * FavoriteViewModel for a page. The products, totalCount and error observers feed the results back
 * into the adapter, the title and the pagination listener. Edit mode shows the delete bar, whose
 * buttons open a yes/no dialog before calling the view model. When a deletion succeeds,
 * exitEditMode rebuilds the title from folderCount and notifies the host's edit listener.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import dagger.hilt.android.AndroidEntryPoint
import app.dao.UserEditor
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.adapter.ClearableListAdapter
import kr.co.dralero.valrazo.presentation.common.fragment.EditControlFragment
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteViewModel
import kr.co.dralero.valrazo.presentation.util.PaginationScrollListener
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import logging.Logger2
import app.navigation.ListNavigator
import app.product4.ProductCardEntity
import app.res.StringRes
import app.res.ViewIds

@AndroidEntryPoint
class FavoriteProductFolderLeafListFragment
    : Hilt_FavoriteProductFolderLeafListFragment(), AdapterView.OnItemClickListener, View.OnClickListener {

    companion object {
        /**
         * The bundle keys must match the ones onCreate reads. selectionRequest is never stored
         * here, so onCreate reads it as 0 unless a caller adds it to the arguments.
         */
        fun newInstance(folderId: Int,
                        folderName: String?,
                        folderCount: Int): FavoriteProductFolderLeafListFragment {

            val fragment = FavoriteProductFolderLeafListFragment()
            val args = Bundle()
            args.putInt("folderId", folderId)
            args.putString("folderName", folderName);
            args.putInt("folderCount", folderCount);
            fragment.arguments = args

            return fragment
        }

    }

    @Inject
    lateinit var userDao: UserEditor

    @Inject
    lateinit var createProductDetailIntent: ListNavigator

    private var adapter: BrandArrayAdapter? = null
    private var folderId: Int = 0
    private var folderName: String? = null
    private var folderCount: Int = 0
    private var listView: ListView? = null
    private var titleView: TextView? = null
    private var deleteLayout: LinearLayout? = null
    private var deleteAllButton: Button? = null
    private var deleteSelectionButton: Button? = null
    // Read from the arguments in onCreate. onItemClick compares it with 89 to choose between
    // returning the product to the caller and opening its detail screen.
    private var selectionRequest: Int = 0

    private val viewModel by viewModels<FavoriteViewModel>()

    override val screenName: String? = "product_favorites"

    // Requests the next page once the list is scrolled near its end
    private val scrollController = object : PaginationScrollListener() {
        override fun onLoadMore(currentItemCount: Int) {
            requestPage(currentItemCount)
        }
    }

    // The getter reads the adapter's flag, so it reports false until the first page has created
    // the adapter.
    override var isEditMode: Boolean
        get() = adapter?.isEditMode ?: false
        set(editMode) {
        // Before the view exists or the delete bar is bound, a change is ignored and the adapter's
        // flag stays as it was.
        if (view == null) return

        if (deleteLayout == null) return

        deleteLayout?.visibility = if (editMode) View.VISIBLE else View.GONE

        adapter?.let { adapter ->
            adapter.isEditMode = editMode
            if (editMode) {
                // The edit_btn click is logged only on entering edit mode, not on leaving it.
                logUiClick("edit_btn")
            }
        }
        }

    private fun createDeleteDialog(message: String, deleteTag: String): AlertDialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setMessage(message)
        builder.setCancelable(true)
        // Both buttons share one listener, and the button index passed to it decides whether the
        // deletion runs or is cancelled.
        val listener = DialogInterface.OnClickListener { di: DialogInterface, i: Int -> onDeleteDialogClick(deleteTag, di, i) }
        builder.setPositiveButton(getString(StringRes.valrazo_yes), listener)
        builder.setNegativeButton(getString(StringRes.valrazo_no), listener)

        return builder.create()
    }

    // deleteTag is one of the two strings passed by onClick. With any other tag, neither branch
    // does anything.
    private fun onDeleteDialogClick(deleteTag: String, di: DialogInterface, i: Int) {
        if (i == AlertDialog.BUTTON_POSITIVE) {
            when (deleteTag) {
                "deleteAll" -> deleteAll()
                "deleteSelection" -> deleteSelection()
            }
        } else if (i == AlertDialog.BUTTON_NEGATIVE) {
            di.cancel()
            when (deleteTag) {
                "deleteAll" -> logUiClick("remove_all_cancel_btn")
                "deleteSelection" -> logUiClick("remove_selection_cancel_btn")
            }
        }
    }

    private fun deleteAll() {
        viewModel.deleteFolder(folderId) { isSuccess ->
            if (isSuccess) {
                folderCount = 0
                adapter?.removeItems(ClearableListAdapter.Mode.ALL)
                exitEditMode()
            }
        }
        // Logged as soon as the request is sent, whether or not the deletion later succeeds.
        logUiClick("remove_all_btn", "product_remove_from_favorites")
    }
    private fun deleteSelection() {
        val adapter = adapter
        // Stays null when no adapter exists yet. That case skips both branches, so no toast is
        // shown.
        var selectedItems: List<ProductCardEntity>? = null
        if (adapter != null) {
            selectedItems = adapter.selectedItems()
        }
        if (selectedItems != null && selectedItems.size > 0) {
            val folderId = folderId
            val ids: ArrayList<Int> = ArrayList()
            for (selectedItem in selectedItems) {
                val productId = selectedItem.productId
                // Products with no productId are left out of the request but still count toward
                // the selection.
                if (productId != null) {
                    ids.add(productId)
                }
            }
            viewModel.deleteProducts(folderId, ids) { success ->
                if (success && adapter != null) {
                    // Counted before removeItems runs, while the selection is still in place. For
                    // example, 5 items with 2 selected leaves folderCount at 3, and exitEditMode
                    // then shows that number in the title.
                    folderCount = folderCount - adapter.selectedItems().size
                    adapter.removeItems(ClearableListAdapter.Mode.ONLY_SELECTED)
                    exitEditMode()
                }
            }
            logUiClick("remove_selection_btn", "product_remove_from_favorites")
        } else if (adapter != null) {
            // A non-empty adapter with nothing selected only shows a toast, and no request is
            // made.
            context?.let { ToastUtil.showToast(it, StringRes.select_delete_item) }
        }
    }

    private fun logUiClick(uiName: String, eventNameHint: String? = null) {
        val params = bundleOf("ui_name" to uiName)
        eventNameHint?.let { params.putString("event_name_hint", it) }
        EventTracker.logEnumEvent(requireContext(), AnalyticsLogger.EventName.UI_CLICK, params)
    }

    // Called from onCreateView with viewLifecycleOwner, so each new view gets its own observers
    // and they end when that view is destroyed.
    private fun observeViewModel() {
        viewModel.run {
            products.observe(
                viewLifecycleOwner,
                Observer { productCardEntities -> onProductsLoaded(productCardEntities) }
            )
            totalCount.observe(
                viewLifecycleOwner,
                Observer { folderCount -> updateFolderCount(folderCount) }
            )
            error.observe(
                viewLifecycleOwner,
                Observer { onReceiveFailed(true) }
            )
        }
    }

    private fun onProductsLoaded(productCardEntities: List<ProductCardEntity>) {
        // Ends the loading state started by requestPage, so the scroll listener can ask for the
        // next page.
        scrollController.finish()

        if (adapter != null) {
            adapter!!.updateItems(productCardEntities)
            // A recreated view has a new ListView that needs the existing adapter again.
            if (listView != null && listView!!.adapter == null) {
                listView?.adapter = adapter
                listView?.setOnScrollListener(scrollController)
            }
        } else {
            // The first page creates the adapter. Later pages append through updateItems, and the
            // adapter reports impressions back through logProductImpression.
            val newAdapter = BrandArrayAdapter(
                requireContext(),
                productCardEntities,
                this@FavoriteProductFolderLeafListFragment::logProductImpression
            )

            listView?.adapter = newAdapter
            scrollController.setAdapter(newAdapter)
            listView?.setOnScrollListener(scrollController)
            adapter = newAdapter
        }

        // A non-empty page leaves the total unbounded, so scrolling keeps requesting pages. An
        // empty page pins the total to the items already held.
        adapter?.let { adapter ->
            if (productCardEntities.isNotEmpty()) {
                scrollController.setTotalCount(Int.MAX_VALUE)
            } else {
                scrollController.setTotalCount(adapter.count)
            }
        }

        // requestPage removes the empty view while loading. It is attached again here, after data
        // arrives, so the empty message is only shown once a result is known.
        if (view != null && listView?.emptyView == null) {
            listView?.emptyView = binding.notEventLayout
        }
    }

    private fun updateFolderCount(folderCount: Int) {
        this.folderCount = folderCount
        // The folder name is shown plain with the count in bold, e.g. "Shoes (3)".
        titleView?.text = HtmlCompat.fromHtml("$folderName <b>($folderCount)</b>", 0)
    }

    private fun onReceiveFailed(isFailed: Boolean?) {
        scrollController.finish()
        context?.showDataReceiveFailDialog()
    }

    // Does nothing without a view. Otherwise it hides the empty view, clears a non-empty adapter
    // and reloads from offset 0.
    fun reload() {
        if (view == null) return

        if (listView != null && listView!!.emptyView != null) {
            listView?.emptyView?.visibility = View.GONE
            listView?.emptyView = null
        }
        adapter?.let {
            if (it.count > 0) {
                it.reset()
            }
        }
        requestPage(0)
    }

    fun exitEditMode() {
        // The title is refreshed even when edit mode is already off, so a changed folderCount
        // always shows.
        titleView?.text = HtmlCompat.fromHtml("$folderName <b>($folderCount)</b>", 0)

        adapter?.takeIf { it.isEditMode }?.let { adapter ->
            adapter.isEditMode = false
            deleteLayout?.visibility = View.GONE
            // The host is told only when edit mode was actually on.
            listener?.onAction()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The first page is requested once here. Later pages come from the scroll listener and
        // reloads from reload().
        requestPage(0)
    }

    // currentItemCount is the offset of the next page, with 0 meaning the first page.
    private fun requestPage(currentItemCount: Int) {
        scrollController.startLoading()

        listView?.let {
            val adapter = adapter
            // While the list is empty, the empty view is removed so the "no items" message does
            // not flash during loading.
            if ((adapter == null || adapter.count == 0) && it.emptyView != null) {
                it.emptyView?.visibility = View.GONE
                it.emptyView = null
            }
        }

        viewModel.loadMore(folderId, currentItemCount)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host activity must implement EditActionListener, otherwise attaching fails with an
        // exception. onDetach clears the reference again.
        if (context !is EditControlFragment.EditActionListener) {
            throw RuntimeException(context.toString()
                + " must implement OnEditStateListener")
        } else {
            listener = context
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            folderId = arguments.getInt("folderId")
            folderName = arguments.getString("folderName")
            folderCount = arguments.getInt("folderCount")
            selectionRequest = arguments.getInt("selectionRequest")
        }
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The query is set before the observers are attached, so the first load uses the user's
        // display name.
        viewModel.query = userDao.displayName
        observeViewModel()
        // The base class inflates the layout and provides binding. Every view field below is bound
        // from it.
        val view: View? = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            if (view.rootView != null) {
                titleView = binding.notEventText
                titleView!!.text = HtmlCompat.fromHtml("$folderName <b>($folderCount)</b>", 0)
                listView = binding.listView
                listView!!.onItemClickListener = this
                binding.notEventText2.text = HtmlCompat.fromHtml(
                    getString(StringRes.msg_add_favorite_item), 0
                )
                // The delete bar starts hidden, and only the isEditMode setter shows it.
                deleteLayout = binding.content.root as LinearLayout
                deleteLayout!!.visibility = View.GONE
                deleteAllButton = deleteLayout!!.findViewById(ViewIds.btn_delete_all)
                deleteAllButton!!.setOnClickListener(this)
                deleteSelectionButton = deleteLayout!!.findViewById(ViewIds.btn_delete_selection)
                deleteSelectionButton!!.setOnClickListener(this)
                // The root of the inflated view is returned, not the view itself.
                return view.rootView
            }
        }
        // Only reached when the base class inflates no root, and none of the fields above are set.
        return view!!
    }

    override fun onDetach() {
        super.onDetach()

        listener = null
    }

    override fun onItemClick(parent: AdapterView<*>?,
                             view: View,
                             position: Int,
                             id: Long) {
        val adapter = adapter ?: return
        // The cast is nullable, so a missing item at this position is skipped.
        val entity = (adapter.getItem(position)) as ProductCardEntity?
        if (entity != null) {
            val encryptedProductId = entity.encryptedProductId
            // Opened to pick a product: hand it back to the caller
            if (selectionRequest == 89) {
                val intent = Intent()
                intent.putExtra("encryptedProductId", encryptedProductId)
                requireActivity().setResult(Activity.RESULT_OK, intent)
                requireActivity().finish()
            } else {
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of stacking a new one.
                val intent = createProductDetailIntent.openNamedList(requireContext(), encryptedProductId, null, null, false)
                    .apply { this.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT }

                startActivity(intent)
                // A NullPointerException while logging the click is only logged, so it cannot undo
                // the navigation that has already started.
                try {
                    val bundle = Bundle()
                    bundle.putString("item_type", "product")
                    bundle.putString("item_id", entity.encryptedProductId)
                    EventTracker.logEnumEvent(
                        requireContext(),
                        AnalyticsLogger.EventName.PRODUCT_CLICK,
                        bundle
                    )
                } catch (ex: NullPointerException) {
                    Logger2.e(ex)
                }
            }
        }
    }

    override fun onClick(view: View) {
        // Clicks are ignored before the delete bar is bound.
        val layout = deleteLayout ?: return

        when (view) {
            deleteAllButton -> {
                // The dialog opens only while the delete bar is visible, that is, in edit mode.
                if (layout.visibility == View.VISIBLE) {
                    val message = getString(StringRes.check_delete_all_favorite)
                    createDeleteDialog(message, "deleteAll").show()
                }
            }
            deleteSelectionButton -> {
                if (layout.visibility == View.VISIBLE) {
                    val message = getString(StringRes.check_delete_selection_favorite)
                    createDeleteDialog(message, "deleteSelection").show()
                }
            }
        }
    }


    // Passed to the adapter as its impression callback, with the item's index and productId.
    fun logProductImpression(index: Int, productId: Int?) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.PRODUCT_IMPRESSION,
            bundleOf("item_type" to "product", "item_id" to productId, "index" to index)
        )
    }
}
