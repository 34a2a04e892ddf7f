/*
 * Shows the user's favorite-product folders as a list and carries out the create, rename, delete
 * and open callbacks that the FolderNodeListFragment base hands it. Each change asks
 * FavoriteFolderViewModel for a LiveData result. When that result arrives, the list is updated
 * through the base helpers (insertFolder, removeFolder, renameFolder) and a click event is logged.
 * Opening a folder swaps this list for a FavoriteProductFolderLeafListFragment in the same
 * container. The folder list and loading state are observed per view, while view-model errors are
 * collected from onCreate for the fragment's whole lifetime.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.bridge.ProductFolder
import app.category.FolderInfo
import app.dao.UserEditor
import kr.co.dralero.valrazo.R
import androidx.core.text.HtmlCompat
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import kr.co.dralero.valrazo.presentation.common.fragment.FolderNodeListFragment
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteFolderViewModel
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog

@AndroidEntryPoint
class FavoriteProductFolderNodeListFragment : Hilt_FavoriteProductFolderNodeListFragment() {

    /**
     * Stays 0 unless the arguments carry "selectionRequest", and only the value 89 is forwarded to
     * an opened folder.
     */
    private var selectionRequest: Int = 0

    @Inject
    lateinit var userDao: UserEditor

    private val viewModel: FavoriteFolderViewModel by viewModels()

    /**
     * Built on first access, which is the first loading emission (either show or dismiss), so the
     * dialog is tied to the activity present at that moment.
     */
    private val loadingSpinner: LoadingSpinnerDialog by lazy {
        LoadingSpinnerDialog.create(requireActivity())
    }

    override var screenName: String = "product_favorites_folder_list"

    override fun onNewFolderRequested() {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "new_folder_btn")
            })
    }

    override fun onFolderCreated(name: String) {
        // The new row uses only the id from the view model; the name is the one typed, and the
        // count starts at 0 because a fresh folder holds no products.
        viewModel.createFolder(name).observe(this) { insertedFolder ->
            val folder = ProductFolder(
                id = insertedFolder.id,
                folderName = name,
                productCount = 0,
                iconResId = R.drawable.folder_icon_favorite_product_folder
            )
            insertFolder(folder)
            EventTracker.logEnumEvent(
                requireContext(),
                AnalyticsLogger.EventName.UI_CLICK,
                Bundle().apply {
                    putString("event_name_hint", "product_favorites_folder_add")
                    putString("ui_name", "product_favorites_folder_add_popup_confirm_btn")
                    // The logged id is the one returned by the view model, so it matches the row
                    // just inserted.
                    putInt("item_id", folder.folderId)
                }
            )
        }
    }

    override fun onDeleteRequested(item: FolderInfo) {
    }

    override fun onDeleteConfirmed(item: FolderInfo, positive: Boolean) {
        if (positive) {
            // Nothing is sent when the dialog is declined. A false result leaves the row in place
            // and shows no toast.
            viewModel.observeFolderItems(item.folderId).observe(this) { deleted ->
                if (deleted) {
                    removeFolder(item)
                    context?.let { ToastUtil.show(it, R.string.folder_deleted) }
                }
            }
        }
    }

    override fun onFolderSelected(item: FolderInfo) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("event_name_hint", "product_favorites_view")
                putString("ui_name", "folder_item")
                putInt("item_id", item.folderId)
            })

        // The click is logged even when navigation is skipped because the view is already gone.
        if (view == null) return

        val fragment = FavoriteProductFolderLeafListFragment.newInstance(item.folderId, item.folderName, item.count).apply {
            // Only 89 is copied, and it is merged into any arguments newInstance already set, so
            // the folder id, name and count survive.
            if (selectionRequest == 89) {
                arguments = (arguments ?: Bundle()).apply {
                    putInt("selectionRequest", selectionRequest)
                }
            }
        }
        // Replacing the parent ViewGroup's id puts the leaf list in this fragment's own container,
        // and the back stack entry lets Back restore this list.
        parentFragmentManager.beginTransaction()
            .addToBackStack(null)
            .replace((requireView().parent as ViewGroup).id, fragment, "leaf")
            .commit()
        // Runs the commit at once instead of on a later main-thread pass.
        parentFragmentManager.executePendingTransactions()
    }

    override fun onFolderRenamed(targetFolder: FolderInfo, destName: String) {
        // When the result is false, the list keeps the old name and a toast reports that the name
        // already exists.
        viewModel.renameFolder(targetFolder.folderId, destName).observe(this) { success ->
            if (success) {
                renameFolder(targetFolder, destName)
            } else {
                context?.let { ToastUtil.show(it, R.string.folder_already_exist) }
            }
        }
        // Logged as soon as the rename is requested, whatever its outcome.
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "folder_item_edit_btn")
                putInt("item_id", targetFolder.folderId)
            }
        )
    }

    override fun onFolderEditRequested(item: FolderInfo) {
        EventTracker.logEnumEvent(
            requireContext(),
            AnalyticsLogger.EventName.UI_CLICK,
            Bundle().apply {
                putString("ui_name", "edit_btn")
            })
    }

    override fun onEditModeChanged(editMode: Boolean) {
        /** do nothing */
    }

    override fun loadFolders() {
        // Refreshes the empty state before the request so it reflects the current list while
        // loading.
        updateEmptyView()
        viewModel.loadFolders()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt gives 0 when the key is absent.
            selectionRequest = it.getInt("selectionRequest")
        }
        observeFavoriteFolders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The user name is requested only when a user state exists.
        userDao.userState?.let {
            viewModel.loadUserName()
        }
        // Bound to viewLifecycleOwner so the observers go away with the view; each emission
        // replaces the whole list and then refreshes the empty view.
        viewModel.folders.observe(viewLifecycleOwner) { folders ->
            setFolders(folders)
            showEmptyView()
        }
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                loadingSpinner.show()
            } else {
                loadingSpinner.dismiss()
            }
        }
        // Flag 0 is the legacy HTML parsing mode.
        setEmptyMessage(HtmlCompat.fromHtml(getString(R.string.search_favorite_product), 0))
    }

    private fun observeFavoriteFolders() {
        // Started in onCreate, so errors are shown for as long as the fragment lives, not only
        // while a view exists.
        lifecycleScope.launch {
            // The view model hands over the server's message for a refused create or delete.
            viewModel.errors.collect { message ->
                ToastUtil.show(requireContext(), message)
            }
        }
    }

    companion object {
        fun newInstance() = FavoriteProductFolderNodeListFragment()
    }
}
