/*
 * Hosts the favorite-folder screen, showing the root folder list in R.id.frame_content under the
 * tag "folder"; an opened folder sits in the same container under the tag "leaf". Resume and pause
 * drive it: on resume the visible list is reloaded and the edit button of the hosting
 * ProductHistoryActivity is shown, and on pause that button is hidden and edit mode is cleared.
 * selectionRequest is read in onCreate, before onActivityCreated builds the root list, so the
 * value 89 can be passed on to it.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.os.Bundle
import kr.co.dralero.valrazo.R
import kr.co.dralero.valrazo.presentation.common.fragment.FolderLeafListFragment
import kr.co.dralero.valrazo.presentation.common.fragment.FolderNodeListFragment
import kr.co.dralero.valrazo.presentation.common.fragment.FolderTreeFragment
import kr.co.dralero.valrazo.presentation.search.view.ProductHistoryActivity

class FavoriteProductFolderTreeFragment : FolderTreeFragment() {

    /** 선택 요청 코드 */
    var selectionRequest: Int = 0

    /**
     * Has an effect only when hosted by ProductHistoryActivity; under any other activity it does
     * nothing.
     */
    fun setHistorySelectionEnabled(enabled: Boolean) {
        (activity as? ProductHistoryActivity)?.setEditButtonVisible(enabled)
    }

    fun createNodeListFragment(): FavoriteProductFolderNodeListFragment {
        return FavoriteProductFolderNodeListFragment
            .newInstance()
            .run {
                // For any other value the node list gets no arguments, and its own
                // selectionRequest stays 0.
                if (selectionRequest == 89) {
                    arguments = Bundle().apply {
                        putInt("selectionRequest", selectionRequest)
                    }
                }
                this
            }
    }

    /** 읽기 전용 선택 */
    fun disableSelection() {
        // Only one list is touched, with the folder list checked first.
        if (hasVisibleFragment("folder")) {
            folderFragment?.let { it.disableNodeSelection() }
        } else if (hasVisibleFragment("leaf")) {
            leafFragment?.let { it.disableLeafSelection() }
        }
    }

    /**
     * Member extensions, usable only inside this class.
     */
    fun FolderNodeListFragment.disableNodeSelection() {
        isEditMode = false
    }

    fun FolderLeafListFragment.disableLeafSelection() {
        isEditMode = false
    }

    fun updateSelectionMode(isVisibleToUser: Boolean) {
        setHistorySelectionEnabled(isVisibleToUser)

        // Edit mode is cleared only when the screen is hidden and an activity is still attached.
        if (activity != null && isVisibleToUser.not()) {
            disableSelection()
        }
    }

    override fun onPause() {
        super.onPause()
        updateSelectionMode(isVisibleToUser = false)
    }

    fun refreshOnResume() {
        when {
            // The folder list is reloaded first; a leaf is reloaded only when it is the
            // favorite-product leaf type.
            hasVisibleFragment("folder") ->
                folderFragment!!.reloadFolders()
            hasVisibleFragment("leaf") && leafFragment is FavoriteProductFolderLeafListFragment ->
                (leafFragment as FavoriteProductFolderLeafListFragment).reload()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads before the edit button is shown again.
        refreshOnResume()
        updateSelectionMode(isVisibleToUser = true)
    }

    fun showNodeList(fragment: FavoriteProductFolderNodeListFragment) {
        childFragmentManager.beginTransaction()
            .replace(R.id.frame_content, fragment, "folder")
            .commit()
        // Runs the replace at once instead of on a later pass.
        childFragmentManager.executePendingTransactions()
    }

    fun showRootFolder() = showNodeList(createNodeListFragment())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readArguments()
    }

    fun readArguments() {
        // Falls back to 0 when there are no arguments or the key is missing.
        selectionRequest = arguments?.getInt("selectionRequest") ?: 0
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Each call replaces whatever sits under the "folder" tag with a fresh root list.
        showRootFolder()
    }

    companion object {
        fun newInstance() = FavoriteProductFolderTreeFragment()
    }
}
