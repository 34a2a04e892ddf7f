/*
 * Hosts two child fragments tagged "folder" and "leaf", and forwards edit mode to whichever one is
 * visible, checking "folder" first. When neither is visible, reading edit mode gives false and
 * setting it does nothing. It also exposes the child back stack, so the owner can step back
 * through child screens.
 */
package kr.co.dralero.valrazo.presentation.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.res.LayoutIds

abstract class FolderTreeFragment : EditControlFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
            = inflater.inflate(LayoutIds.fragment_folder_tree, container, false)

    override var isEditMode: Boolean
        get() {
            return if (hasVisibleFragment("folder")) {
                folderFragment?.isEditMode ?: false
            } else if (hasVisibleFragment("leaf")) {
                leafFragment?.isEditMode ?: false
            } else false
        }
        set(value) {
            if (hasVisibleFragment("folder")) {
                folderFragment?.isEditMode = value
            } else if (hasVisibleFragment("leaf")) {
                leafFragment?.isEditMode = value
            }
        }

    val folderFragment: FolderNodeListFragment?
        get() = childFragmentManager.findFragmentByTag("folder") as FolderNodeListFragment?
    val leafFragment: FolderLeafListFragment?
        get() = childFragmentManager.findFragmentByTag("leaf") as FolderLeafListFragment?

    protected fun hasVisibleFragment(tag: String): Boolean {
        return childFragmentManager.findFragmentByTag(tag)?.isVisible ?: false
    }

    fun popChildFragment() = childFragmentManager.popBackStack()

    val hasChildBackStack: Boolean
        get() = childFragmentManager.backStackEntryCount > 0

    companion object
}
