/*
 * Shows a full-screen dimmed popup that hosts a CategoryListWindow, gives it the product and
 * category repositories, and passes back the category the user picks. The constructor chooses a
 * start state: a brand index above zero, otherwise ingredient filters when either list is given.
 * Setters forward award, select-all and selected-category settings straight to the inner window.
 * When a category is chosen, the popup dismisses itself first and then calls the listener. Each
 * show() lays the popup over the whole decor view and then refreshes the list.
 */
package kr.co.dralero.valrazo.presentation.common.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import app.category.Category
import app.databinding.CategorySelectPopupBinding
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.presentation.common.view.CategoryListWindow
import kr.co.dralero.valrazo.presentation.util.DimmedPopupWindow

class CategoryPopup(
    private val activity: Activity,
    productRepositoryImpl: ProductRepositoryImpl,
    categoryRepositoryImpl: CategoryRepositoryImpl,
    selectedBrandIndex: Int = 0,
    includedIngredients: List<LegacyIngredientDto>? = null,
    excludedIngredients: List<LegacyIngredientDto>? = null
) : DimmedPopupWindow(activity) {

    private val binding: CategorySelectPopupBinding by lazy {
        CategorySelectPopupBinding.inflate(LayoutInflater.from(activity), null, false)
    }

    private val categoryWindow: CategoryListWindow by lazy {
        binding.categoryWindow
    }

    /**
     * Read by show() to decide whether to refresh, and cleared after every show.
     */
    private var skipNextDismiss: Boolean = false

    init {
        isFocusable = true

        categoryWindow.apply {
            setProductRepository(productRepositoryImpl)
            setCategoryRepository(categoryRepositoryImpl)
            // The lambda reads listener only when a category is picked, so a listener set after
            // construction is still used.
            setCategoryListWindowListener { category ->
                this@CategoryPopup.dismiss()
                listener?.onCategorySelected(category)
            }
        }

        // A positive brand index wins, and the ingredient filters are then ignored; setFilters may
        // get one null list when only the other is given.
        if (selectedBrandIndex > 0) {
            categoryWindow.setSelectedBrandIndex(selectedBrandIndex)
        } else if (includedIngredients != null || excludedIngredients != null) {
            categoryWindow.setFilters(includedIngredients, excludedIngredients)
        }

        binding.iconView.setOnClickListener {
            dismiss()
        }
        contentView = binding.root
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    fun setAwardConfig(awardIndex: Int) {
        categoryWindow.setConfigForAward(awardIndex)
    }

    fun setListener(listener: CategorySelectListener) {
        this.listener = listener
    }

    fun setSelectAllEnabled(enabled: Boolean) {
        categoryWindow.setSelectAllBtn(enabled)
    }

    fun setSelectedCategory(categoryCode: String) {
        categoryWindow.setSelectedCategory(categoryCode)
    }

    fun show() {
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        val root = activity.window.decorView
        // Gravity 0 with zero offsets puts the MATCH_PARENT popup at the decor view's origin, so
        // it covers the whole window.
        showAtLocation(root, 0, 0, 0)
        if (skipNextDismiss.not()) {
            categoryWindow.refresh()
        }
        skipNextDismiss = false
    }

    interface CategorySelectListener {
        fun onCategorySelected(category: Category)
    }

    /**
     * Declared after init, so its null initializer runs after the init block; assigning listener
     * inside init would be overwritten.
     */
    private var listener: CategorySelectListener? = null
}
