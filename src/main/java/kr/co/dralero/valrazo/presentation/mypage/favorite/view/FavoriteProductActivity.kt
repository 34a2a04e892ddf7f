/*
 * Shows the favourite products inside a `FolderTreeFragment` hosted in `frame_favorite_product`.
 * The toolbar's edit button flips the fragment's `isEditMode` and switches its own label between
 * edit and done. Back presses and `onPause` end edit mode and restore the label, and `onAction`
 * also restores the label when the fragment reports an action through `EditActionListener`.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.fragment.EditControlFragment
import kr.co.dralero.valrazo.presentation.common.fragment.FolderTreeFragment
import kr.co.dralero.valrazo.presentation.view.CustomToolbarWrapper
import app.navigation.ScanIntentFactory
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds

class FavoriteProductActivity : Hilt_FavoriteProductActivity(), EditControlFragment.EditActionListener {
    /**
     * The view is looked up on every access, and the non-null assertion throws if the layout has
     * no `toolbar_wrapper`.
     */
    private val toolbarWrapper: CustomToolbarWrapper
        get() = findViewById<CustomToolbarWrapper>(ViewIds.toolbar_wrapper)!!
    /**
     * Null when the frame holds no fragment or holds something other than a `FolderTreeFragment`.
     * In that case the edit toggle, back handling and pause handling skip the fragment.
     */
    private val folderFragment: FolderTreeFragment?
        get() = supportFragmentManager.findFragmentById(ViewIds.frame_favorite_product)
                as? FolderTreeFragment

    override fun onAction() {
        toolbarWrapper.setRightTextButtonText(StringRes.appbar_edit)
    }

    override val toolbar: Toolbar?
        get() = toolbarWrapper.getToolbar()

    /**
     * Back presses are handled in this order: leave edit mode, then pop the fragment's child back
     * stack, and only then use the default behaviour.
     */
    override fun onBackPressed() {
        folderFragment?.let { fragment ->
            when {
                fragment.isEditMode -> {
                    toolbarWrapper.setRightTextButtonText(StringRes.appbar_edit)
                    fragment.isEditMode = false
                    return
                }
                fragment.hasChildBackStack -> {
                    fragment.popChildFragment()
                    return
                }
                else -> Unit
            }
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(LayoutIds.activity_favorite_product)
        with(toolbarWrapper) {
            addBackButton()
            setTitle("즐겨찾는 제품")
            addTextButton(StringRes.appbar_edit, Color.parseColor("#5e6666"), 0f) {
                folderFragment?.let { fragment ->
                    fragment.isEditMode = !fragment.isEditMode
                    toolbarWrapper.setRightTextButtonText(
                            if (fragment.isEditMode) StringRes.appbar_done else StringRes.appbar_edit
                    )
                }
            }
        }
        // The fragment is added only on a fresh start. After recreation the fragment manager
        // restores the existing one, so no duplicate is stacked in the frame.
        if (savedInstanceState == null) {
            val fragment = FavoriteProductFolderTreeFragment.newInstance()
            supportFragmentManager.beginTransaction()
                    .add(ViewIds.frame_favorite_product, fragment)
                    .commit()
        }
    }

    /**
     * Ends edit mode when the screen is paused, matching the back-press case, so the label and the
     * fragment stay in agreement.
     */
    override fun onPause() {
        val fragment = folderFragment
        if (fragment != null && fragment.isEditMode) {
            toolbarWrapper.setRightTextButtonText(StringRes.appbar_edit)
            fragment.isEditMode = false
        }
        super.onPause()
    }

    class ProductIntentFactory @Inject constructor() : ScanIntentFactory {
        override fun createIntent(context: Context) =
                Intent(context, FavoriteProductActivity::class.java)
    }
}
