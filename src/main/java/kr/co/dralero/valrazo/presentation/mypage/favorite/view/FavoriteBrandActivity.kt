/*
 * Shows the signed-in user's favourite brands as a paged list. Users can open a brand, start a
 * brand search, or switch into an edit mode that can delete the selected brands or run the
 * delete-all path. `FavoriteBrandViewModel` supplies the brand pages and the result of each
 * request through LiveData, which the activity observes before it forwards pages to
 * `FavoriteBrandAdapter`. The `isEditMode` flag decides the toolbar label, whether the search
 * button or the edit bar is shown, and how the adapter renders rows. Every `onResume` clears the
 * adapter and reloads the list.
 */
package kr.co.dralero.valrazo.presentation.mypage.favorite.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import databinding.ActivityFavoriteBrandBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteBrandViewModel
import kr.co.dralero.valrazo.presentation.search.BrandSearchActivity
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import kr.co.dralero.valrazo.presentation.util.showNoUserKillAlert
import kr.co.valrazo.designsystem.simulator.component.loadingspinner.LoadingSpinnerDialog
import app.product.model.BrandEntity
import app.navigation.BrandIntentFactory2
import app.navigation.FavoriteBrandIntentFactory
import app.res.DrawableRes
import app.res.StringRes

class FavoriteBrandActivity : Hilt_FavoriteBrandActivity(), View.OnClickListener {
    private val binding by lazy { ActivityFavoriteBrandBinding.inflate(layoutInflater) }

    private val viewModel: FavoriteBrandViewModel by viewModels()

    @Inject
    lateinit var createBrandIntent: BrandIntentFactory2

    /**
     * True while the edit bar is shown; `toggleEditMode` is the only place that changes it after
     * `onCreate`.
     */
    private var isEditMode = false
    private var selectionRequest = 0
    private var loadingSpinner: LoadingSpinnerDialog? = null
    private var screenName = "brand_favorites"

    private val adapter: FavoriteBrandAdapter by lazy { FavoriteBrandAdapter({ openBrandDetail(it) }) }
    private val editClickListener: View.OnClickListener
        get() = View.OnClickListener { toggleEditMode() }

    override val toolbar: Toolbar?
        get() = binding.toolbarWrapper.getToolbar()

    override var pageTitle: String? = screenName

    /**
     * If there is no current user, the method returns before `loadingSpinner` is created and
     * before any observer is attached. Later `show` and `dismiss` calls on the spinner then do
     * nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        val fromSearch = intent.getBooleanExtra(EXTRA_FROM_SEARCH, false)
        // A launch built by `BrandIntentFactory` with `fromSearch = true` gets the product-search
        // title; a missing extra defaults to false and gives the plain title.
        val title = when {
            fromSearch -> "즐겨찾는 브랜드 제품검색"
            else -> "즐겨찾는 브랜드"
        }
        with(binding.toolbarWrapper) {
            setTitle(title)
            addBackButton()
            showRightTextButton("편집", Color.parseColor("#5e6666"), listener = editClickListener)
        }
        if (viewModel.getCurrentUser() == null) {
            showNoUserKillAlert()
            return
        }

        loadingSpinner = LoadingSpinnerDialog.create(this)

        // The spinner opened in `refreshFavorites` is closed here when a page of brands arrives.
        viewModel.getBrandsLiveData().observe(this) { brands ->
            loadingSpinner?.dismiss()
            adapter.submitData(lifecycle, brands)
        }
        // The spinner is closed whatever the value; only `true` opens the data-receive failure
        // dialog.
        viewModel.loadingLiveData.observe(this) {
            loadingSpinner?.dismiss()

            if (it) {
                showDataReceiveFailDialog()
            }
        }

        // Adapter load states are collected for as long as the lifecycle scope lives, and each
        // state is handed to `LoadStateCollector` for this activity.
        lifecycleScope.launchWhenCreated {
            adapter.loadStates.collect(LoadStateCollector(this@FavoriteBrandActivity))
        }

        isEditMode = false

        binding.run {
            searchButton.setOnClickListener(this@FavoriteBrandActivity)
            // The edit bar starts hidden. `onClick` ignores both delete buttons until
            // `toggleEditMode` makes it visible.
            editBar.root.visibility = View.GONE
            editBar.btnDeleteAll.setOnClickListener(this@FavoriteBrandActivity)
            editBar.btnDeleteSelection.setOnClickListener(this@FavoriteBrandActivity)
            recyclerView.run {
                adapter = this@FavoriteBrandActivity.adapter
                val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
                ContextCompat.getDrawable(context, DrawableRes.line_coolgray2_1dp)?.let {
                    decoration.setDrawable(it)
                }
                addItemDecoration(decoration)
            }
            titleText.text =
                    HtmlCompat.fromHtml(getString(StringRes.search_favorite_brand), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onNewIntent(intent: Intent) {
        this.selectionRequest = intent.getIntExtra(EXTRA_SELECTION_REQUEST, 0)
        super.onNewIntent(intent)
    }

    /**
     * Leaving the screen always drops edit mode, so the paused screen never keeps a half-finished
     * selection.
     */
    override fun onPause() {
        if (isEditMode) {
            toggleEditMode()
        }
        super.onPause()
    }

    /**
     * Runs on first start and on every return. The list is emptied, the spinner is shown, and a
     * new paged load is started.
     */
    override fun onResume() {
        super.onResume()
        refreshFavorites()
    }

    override fun onDestroy() {
        loadingSpinner?.dismiss()
        super.onDestroy()
    }

    /**
     * While editing, the first back press only leaves edit mode; the next one finishes the
     * activity.
     */
    override fun onBackPressed() {
        when {
            isEditMode -> {
                toggleEditMode()
                return
            }
            else -> super.onBackPressed()
        }
    }

    override fun onClick(v: View) {
        when (v) {
            binding.searchButton -> {
                startActivity(Intent(this, BrandSearchActivity::class.java))
                EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                        "event_name_hint" to "brand_search_begin",
                        "ui_name" to "search_btn"
                ))
            }
            binding.editBar.btnDeleteAll -> if (binding.editBar.root.visibility == View.VISIBLE) {
                val dialog = createDeleteDialog("전체 브랜드를 삭제할까요?", DIALOG_TAG_DELETE_ALL)
                dialog.show()
            }
            binding.editBar.btnDeleteSelection -> if (binding.editBar.root.visibility == View.VISIBLE) {
                val dialog = createDeleteDialog("선택한 브랜드를 삭제할까요?", DIALOG_TAG_DELETE_SELECTION)
                dialog.show()
            }
        }
    }

    /**
     * `adapter.clear()` runs before the reload so that the spinner is not shown over stale rows.
     */
    private fun refreshFavorites() {
        adapter.clear()
        loadingSpinner?.show()
        viewModel.loadPagedBrands()
    }

    private fun openBrandDetail(entity: BrandEntity) {
        startActivity(createBrandIntent.createIntent(this, entity.id))
        EventTracker.logEnumEvent(this, AnalyticsLogger.EventName.BRAND_VIEW, bundleOf(
                "item_id" to entity.id
        ))
    }

    /**
     * Entering edit mode is refused when the list is empty, but leaving it is always allowed. For
     * example, with itemCount 0 and isEditMode false the method returns at once; with itemCount 0
     * and isEditMode true it switches back to normal mode.
     */
    private fun toggleEditMode() {
        if (adapter.itemCount == 0 && !isEditMode) {
            return
        }
        isEditMode = !isEditMode
        when (isEditMode) {
            true -> {
                binding.toolbarWrapper.showRightTextButton("완료", Color.parseColor("#5e6666"), listener = editClickListener)
                binding.searchButton.visibility = View.GONE
                binding.editBar.root.visibility = View.VISIBLE
            }
            else -> {
                binding.toolbarWrapper.showRightTextButton("편집", Color.parseColor("#5e6666"), listener = editClickListener)
                binding.searchButton.visibility = View.VISIBLE
                binding.editBar.root.visibility = View.GONE
            }
        }
        adapter.setEditMode(isEditMode)
    }

    /**
     * One listener serves both buttons. The positive button routes by `deleteTag`, and any tag
     * other than the two constants does nothing.
     */
    private fun createDeleteDialog(message: String, deleteTag: String): AlertDialog {
        val listener = DialogInterface.OnClickListener { dialog, which ->
            when (which) {
                DialogInterface.BUTTON_POSITIVE -> {
                    when (deleteTag) {
                        DIALOG_TAG_DELETE_ALL -> requestDeleteAll()
                        DIALOG_TAG_DELETE_SELECTION -> requestDeleteSelection()
                        else -> Unit
                    }
                }
                DialogInterface.BUTTON_NEGATIVE -> dialog.cancel()
            }
        }

        return AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(true)
                .setPositiveButton("예", listener)
                .setNegativeButton("아니요", listener)
                .create()
    }

    /**
     * The delete-all confirmation runs `loadUserFavorites`. On `true` the screen leaves edit mode,
     * and on `false` the failure dialog opens. The adapter is refreshed in either case. Each call
     * attaches a new observer to the LiveData that is returned.
     */
    private fun requestDeleteAll() {
        viewModel.loadUserFavorites().observe(this) { result ->
            when (result) {
                true -> if (isEditMode) {
                    toggleEditMode()
                }
                false -> showDataReceiveFailDialog()
            }
            adapter.refresh()
        }
    }

    private fun requestDeleteSelection() {
        // With nothing selected, a toast asks the user to pick a brand and no request is sent.
        if (adapter.getSelectedItems().isEmpty()) {
            ToastUtil.show(this, "삭제할 브랜드를 선택해주세요")
            return
        }
        val brandIds = adapter.getSelectedItems().map { it.id }
        // Sends only the ids of the selected rows. The result is handled the same way as in
        // `requestDeleteAll`: on success edit mode is left, on failure the dialog opens, and the
        // list is refreshed either way.
        viewModel.deleteFavoriteBrands(brandIds).observe(this) { result ->
            when (result) {
                true -> if (isEditMode) {
                    toggleEditMode()
                }
                false -> showDataReceiveFailDialog()
            }
            adapter.refresh()
        }
    }

    /**
     * Builds the launch intent. `EXTRA_FROM_SEARCH` is the key that `onCreate` reads to choose the
     * title.
     */
    class BrandIntentFactory @Inject constructor() : FavoriteBrandIntentFactory {
        override fun createIntent(context: Context, fromSearch: Boolean) =
                Intent(context, FavoriteBrandActivity::class.java).apply {
                    putExtra(EXTRA_FROM_SEARCH, fromSearch)
                }
    }

    companion object {
        /**
         * The extra keys must stay identical between the intent builders and the readers in this
         * class.
         */
        private const val EXTRA_SELECTION_REQUEST = "selectionRequest"
        private const val EXTRA_FROM_SEARCH = "extraFromSearch"

        private const val DIALOG_TAG_DELETE_ALL = "deleteAll"
        private const val DIALOG_TAG_DELETE_SELECTION = "deleteSelection"
    }
}
