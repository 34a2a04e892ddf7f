/*
 * Runs a product detail screen's bottom favorite button and a Compose action area, both reading
 * the activity-scoped product detail state. Tapping the button either starts a removal through the
 * product folder view model or opens a folder picker that loads folders on demand. Folder results
 * come back through the folder view model's LiveData, re-enter the popup and eventually call
 * saveProductToFolder. The product folder view model's save event updates the product's isFavorite
 * flag, the toast, the wish event and the button's selected state, in that order.
 */
package kr.co.dralero.valrazo.presentation.productdetail.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import base.LoadingViewModel
import app.category.FolderInfo
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.FragmentProductActionBinding
import javax.inject.Inject
import kr.co.dralero.valrazo.presentation.common.popup.AbstractFolderNameDialog
import kr.co.dralero.valrazo.presentation.common.popup.FolderListDialog
import kr.co.dralero.valrazo.presentation.log.AnalyticsLogger
import kr.co.dralero.valrazo.presentation.log.EventTracker
import kr.co.dralero.valrazo.presentation.mypage.favorite.viewmodel.FavoriteFolderViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductDetailViewModel
import kr.co.dralero.valrazo.presentation.productdetail.viewmodel.ProductFolderViewModel
import kr.co.dralero.valrazo.presentation.thirdparty.braze.BrazeEventLogger
import kr.co.dralero.valrazo.presentation.util.ToastUtil
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import app.model.Product
import app.model.ProductDetail
import app.res.DrawableRes
import app.res.StringRes

/**
 * Hosts the favorite toggle and folder picker for the product shown by the shared detail view
 * model; the popup is created once and reused, while its selection listener is rebound to the
 * current product id on every open.
 */
@AndroidEntryPoint
class ProductActionFragment : Hilt_ProductActionFragment() {

    /**
     * Activity-scoped, so this fragment reads the same product detail instance as the host
     * activity and its other fragments.
     */
    private val viewModel by activityViewModels<ProductDetailViewModel>()

    /**
     * Scoped to this fragment, so the save state and folder state are dropped with it rather than
     * shared across the activity.
     */
    private val favoriteViewModel by viewModels<ProductFolderViewModel>(ownerProducer = { this })
    private val folderViewModel by viewModels<FavoriteFolderViewModel>(ownerProducer = { this })

    @Inject
    lateinit var myBraze: BrazeEventLogger

    private lateinit var binding: FragmentProductActionBinding
    /**
     * Created lazily on first open and kept for the fragment's lifetime; check isInitialized
     * before any use outside openFolderPopup.
     */
    private lateinit var favoriteFolderPopup: FolderListDialog
    /**
     * Set only by the popup's first show, so folder emissions that LiveData re-delivers on
     * observation do not pop the dialog unprompted.
     */
    private var foldersRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Using the view lifecycle owner lets LiveData-backed binding expressions stop updating
        // once the view is destroyed, even if the fragment survives.
        binding = FragmentProductActionBinding.inflate(inflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setViewModel(viewModel)
        }
        setupComposeView(binding.composeView)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()
        observeViewModels()
    }

    private fun observeViewModels() {
        viewModel.productDetail.observe(viewLifecycleOwner) { renderDetail(it) }

        favoriteViewModel.saveState.observe(viewLifecycleOwner) {
            // Consuming the event returns null on a repeat delivery, so one save result changes
            // the favorite state at most once.
            val isFavorite = it.consume() ?: return@observe
            val product = viewModel.productDetail.value?.product ?: return@observe
            this.applyFavorite(product, isFavorite)
        }

        folderViewModel.error.observe(viewLifecycleOwner) {
            // Only an error consumed as NoErrorInfo shows the failure dialog; any other error
            // value is ignored here.
            if (it.consume() is LoadingViewModel.NoErrorInfo) {
                requireContext().showDataReceiveFailDialog()
            }
        }

        // Each folder emission requested by the popup rebinds the selection listener to the current
        // product id before the popup is shown.
        folderViewModel.folders.observe(viewLifecycleOwner) { folders ->
            if (!foldersRequested) return@observe
            // If the product id is not ready yet, the flag stays set, so the next folder emission
            // retries instead of being lost.
            val productId = viewModel.productId.value ?: return@observe
            foldersRequested = false
            // Goes through openFolderPopup so the popup exists and its listener points at this
            // product before folders are bound.
            openFolderPopup(productId)
            favoriteFolderPopup.setFolders(folders)
            favoriteFolderPopup.show()
        }
    }

    private fun renderDetail(detail: ProductDetail) {
        binding.layoutBottom.isSelected = detail.product.isFavorite
    }

    private fun applyFavorite(product: Product, isFavorite: Boolean) {
        // Mutates the product in place so the next tap's toggleFavorite reads the new state and
        // takes the opposite branch.
        product.isFavorite = isFavorite
        if (isFavorite) {
            ToastUtil.showToast(requireContext(), StringRes.add_product_favorite)
            // The category id may stay null while the name falls back to an empty string; both are
            // passed to the wish event as they are.
            val categoryId = product.primaryCategory?.id
            val categoryName = product.primaryCategory?.name ?: ""
            myBraze.logGoodsWish(
                requireContext(),
                product.id,
                product.name,
                product.brand.id,
                product.brand.name,
                product.categoryName,
                categoryId,
                categoryName,
            )
        } else {
            ToastUtil.showToast(requireContext(), "즐겨찾기를 취소했어요")
        }
        binding.layoutBottom.isSelected = isFavorite
    }

    private fun bindClickListeners() {
        binding.layoutBottom.setOnClickListener {
            onFavoriteClicked()
        }
    }

    private fun onFavoriteClicked() {
        val product = viewModel.productDetail.value ?: return
        toggleFavorite(product)
    }

    /**
     * Branches on the product's current flag: a favorite goes to the removal request, anything
     * else opens the folder picker; the button state changes only later, when saveState emits.
     */
    private fun toggleFavorite(detail: ProductDetail) {
        val product = detail.product
        if (product.isFavorite) {
            favoriteViewModel.checkProductSaved(product.id)
            EventTracker.logEnumEvent(
                requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                    "event_name_hint" to "product_remove_from_favorites",
                    "ui_name" to "favorite_remove_btn",
                    "item_id" to product.encryptedProductId,
                )
            )
        } else {
            openFavoriteFolders(product.id)
            EventTracker.logEnumEvent(
                requireContext(), AnalyticsLogger.EventName.UI_CLICK, bundleOf(
                    "ui_name" to "favorite_btn",
                    "item_id" to product.encryptedProductId,
                )
            )
        }
    }

    private fun setupComposeView(composeView: ComposeView) {
        // Disposes the composition when the fragment's view tree lifecycle ends, so it does not
        // outlive the binding it is attached to.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            MaterialTheme {
                ProductActionRoute(viewModel)
            }
        }
    }

    private fun createFolderPopup() {
        favoriteFolderPopup = FavoriteFolderDialog(requireContext())
    }

    /**
     * Replaces any earlier listener, so a selection always saves into the folder for the id passed
     * here, not a previously viewed product.
     */
    private fun bindFolderSelection(productId: Int) {
        favoriteFolderPopup.onItemSelected { _, _, folder ->
            favoriteFolderPopup.dismiss()
            EventTracker.logEnumEvent(
                requireContext(), AnalyticsLogger.EventName.PRODUCT_ADD_TO_FAVORITES, bundleOf(
                    "ui_name" to "product_favorites_folder_list_popup_folder_item",
                    "item_id" to productId
                )
            )
            // Its result returns through saveState, which then runs applyFavorite.
            favoriteViewModel.saveProductToFolder(folder.folderId, productId)
        }
    }

    private fun openFolderPopup(productId: Int) {
        if (!::favoriteFolderPopup.isInitialized) {
            createFolderPopup()
        }
        bindFolderSelection(productId)
    }

    private fun openFavoriteFolders(productId: Int) {
        openFolderPopup(productId)
        favoriteFolderPopup.show()
    }

    /**
     * Inner class, so it can set foldersRequested and reach the fragment's view models and view
     * lifecycle owner directly.
     */
    private inner class FavoriteFolderDialog(context: Context) :
        AbstractFolderNameDialog(context) {

        override fun show() {
            // Folders are loaded lazily the first time the popup is shown
            if (adapter == null) {
                // Arms the folders observer; after folders arrive it rebinds the listener, sets
                // them on the popup and calls show again.
                foldersRequested = true
                folderViewModel.loadUserName()
                folderViewModel.loadFolders()
            }
            super.show()
        }

        override fun onNameSubmitted(folderName: String) {
            folderViewModel.loadUserName()
            // A new observer is added on each submission; when the created folder's id arrives,
            // the popup is closed and the new folder is added.
            folderViewModel.createFolder(folderName).observe(viewLifecycleOwner) { resId ->
                val folderId = resId.id
                this@FavoriteFolderDialog.dismiss()
                // A new folder starts with a count of 0 and the fixed favorite folder icon.
                val loadfolder = FolderInfo(
                    folderId, folderName, 0, DrawableRes.folder_icon_favorite_product_folder
                )
                this@FavoriteFolderDialog.addFolder(loadfolder)
                this@FavoriteFolderDialog.stopEditing()
                // Reuses the listener from bindFolderSelection at position 0, so creating a folder
                // also saves the current product into it.
                this@FavoriteFolderDialog.onItemSelected?.invoke(this, 0, loadfolder)
            }
            EventTracker.logEnumEvent(
                requireContext(), AnalyticsLogger.EventName.UI_CLICK, Bundle().apply {
                    putString("event_name_hint", "product_favorites_folder_add")
                    putString("ui_name", "product_favorites_folder_list_popup_confirm_btn")
                }
            )
        }

        /**
         * Keeps the base editing behavior and only adds the new-folder click event.
         */
        override fun startEditing() {
            super.startEditing()
            EventTracker.logEnumEvent(
                requireContext(), AnalyticsLogger.EventName.UI_CLICK, Bundle().apply {
                    putString("ui_name", "product_favorites_folder_list_popup_new_folder_btn")
                }
            )
        }
    }
}
