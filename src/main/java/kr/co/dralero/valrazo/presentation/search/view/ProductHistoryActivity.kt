/*
 * Hosts ProductHistoryFragment under a toolbar whose right text button switches the fragment in
 * and out of edit mode. The launching intent's extras set selectionRequest and showShoppingGoods,
 * which are passed to a new fragment only on a fresh start. After a restore, the lazy lookup picks
 * up the fragment already in the container. Pausing and pressing back both leave edit mode and
 * reset the button to its edit label. HistoryIntentCreator writes the same extra keys that
 * onCreate reads.
 */
package kr.co.dralero.valrazo.presentation.search.view

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.databinding.FrameToolbarBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.fragment.EditControlFragment
import kr.co.dralero.valrazo.presentation.search.ProductHistoryFragment
import app.navigation.ReportNavigator
import app.res.LayoutIds
import app.res.StringRes
import app.res.ViewIds

class ProductHistoryActivity : ProductHistoryActivityHiltBase(),
    EditControlFragment.EditActionListener {

    /**
     * Set in onCreate; any access before that throws.
     */
    lateinit var binding: FrameToolbarBinding
    private var selectionRequest: Int = 0
    private var showShoppingGoods: Boolean = true

    /**
     * Resolved on first access, reusing a restored fragment if present. That access must come
     * after onCreate reads the extras, or the fragment gets the defaults 0 and true.
     */
    private val fragment: ProductHistoryFragment by lazy {
        supportFragmentManager.findFragmentById(binding.container.id) as? ProductHistoryFragment
            ?: ProductHistoryFragment.newInstance(selectionRequest, showShoppingGoods)
    }

    private val editClickListener = View.OnClickListener { v ->
        handleEditClick(v)
    }

    private fun handleEditClick(v: View) {
        // Flips the fragment's edit mode and shows the matching label: done while editing, edit
        // otherwise.
        val edit = !fragment.isEditMode
        fragment.isEditMode = edit

        binding.toolbar.apply {
            val rightText = if (edit) {
                StringRes.appbar_done
            } else {
                StringRes.appbar_edit
            }
            setRightTextButtonText(rightText)
        }
    }

    /**
     * Showing the button always resets its label to edit, whatever the fragment's mode.
     */
    fun setEditButtonVisible(visible: Boolean) {
        binding.toolbar.apply {
            if (visible) {
                setRightTextButtonText(StringRes.appbar_edit)
                setRightTextButtonVisibility(View.VISIBLE)
            } else {
                setRightTextButtonVisibility(View.GONE)
            }
        }
    }

    /**
     * Only the label is reset here; the fragment's edit mode is left as it is.
     */
    override fun onAction() {
        binding.toolbar.apply {
            setRightTextButtonText(StringRes.appbar_edit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, LayoutIds.activity_product_history, null, false)
        setContentView(binding.root)

        binding.toolbar.apply {
            applyBarBackground()
            setTitle(getString(StringRes.producthistory_title))
            addTextButton(
                StringRes.appbar_edit,
                Color.parseColor("#5e6666"),
                listener = editClickListener
            )
        }

        // Missing extras fall back to 0 and true, the same defaults the fields start with.
        if (intent != null) {
            selectionRequest = intent.getIntExtra("selectionRequest", 0)
            showShoppingGoods = intent.getBooleanExtra("isShowShoppingGoods", true)
        }
        // On a restore the fragment manager already holds the fragment, so adding it again would
        // put a second copy in the container.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().also {
                // This is the first access to fragment on a fresh start, so the extras above are
                // already read.
                it.add(binding.container.id, fragment)
                it.commit()
            }
        }
    }

    override fun onPause() {
        // Edit mode does not survive a pause; the label and the mode are reset together.
        if (fragment.isEditMode) {
            binding.toolbar.apply {
                setRightTextButtonText(StringRes.appbar_edit)
            }
            fragment.isEditMode = false
        }
        super.onPause()
    }

    override val toolbar: Toolbar?
        get() = binding.toolbar.getToolbar()

    override fun onBackPressed() {
        // While editing, back only leaves edit mode and the activity stays open.
        if (fragment.isEditMode) {
            binding.toolbar.apply {
                setRightTextButtonText(StringRes.appbar_edit)
            }
            fragment.isEditMode = false
            return
        }

        super.onBackPressed()
    }

    class HistoryIntentCreator @Inject constructor() : ReportNavigator {
        override fun openReport(
            context: Context,
            selectionRequest: Int?,
            showShoppingGoods: Boolean?
        ): Intent {
            val i = Intent(context, ProductHistoryActivity::class.java).apply {
                // Null arguments are left out, so onCreate falls back to 0 or true.
                if (selectionRequest != null) {
                    putExtra("selectionRequest", selectionRequest)
                }
                if (showShoppingGoods != null) {
                    putExtra("isShowShoppingGoods", showShoppingGoods)
                }
            }
            return i
        }
    }
}
