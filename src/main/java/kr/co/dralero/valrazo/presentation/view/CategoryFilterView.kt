/*
 * Category filter that shows top-level categories as tabs and the chosen tab's subcategories as a
 * grid of text items, reporting the picked subcategory to a listener. setCategories drives the
 * chain: it resets the selection, finds the tab that contains the requested code, and builds the
 * tabs. selectTabCategory then fills the grid and clicks the preselected item in code, which
 * highlights it and notifies the listener. The two selected fields suppress repeat selections of
 * the same tab or subcategory.
 */
package kr.co.dralero.valrazo.presentation.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.databinding.HorizontalCategoryBinding
import app.databinding.ItemCategoryFilterBinding
import app.bridge.CategoryFilter
import app.res.OnItemClickListener

class CategoryFilterView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    /**
     * The binding is inflated without a parent and attached once in init, so it exists before any
     * setter runs.
     */
    private val binding by lazy {
        HorizontalCategoryBinding.inflate(LayoutInflater.from(context), null, false)
    }

    private var categories = listOf<CategoryFilter>()

    private var selectedTabCategory: CategoryFilter? = null
    private var selectedThirdCategory: CategoryFilter? = null

    private var categoryFilterListener: CategoryFilterListener? = null

    init {
        addView(binding.root, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    interface CategoryFilterListener {
        fun onThirdCategorySelected(thirdCategory: CategoryFilter)
    }

    fun setCategoryFilterListener(categoryFilterListener: CategoryFilterListener) {
        this.categoryFilterListener = categoryFilterListener
    }

    fun setCategories(categories: List<CategoryFilter>, selectedCategoryCode: String?) {
        this.categories = categories
        // An empty list hides the whole view, and the selection step then returns early without
        // rebuilding the tabs or the grid.
        visibility = if(categories.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        selectCategoryByCode(selectedCategoryCode)
    }

    private fun selectCategoryByCode(categoryCode: String?) {
        // These fields are cleared so the equality guards in selectTabCategory and
        // selectThirdCategory do not swallow a selection after new data arrives.
        selectedTabCategory = null
        selectedThirdCategory = null

        if (categories.isEmpty()) {
            return
        }

        // This takes the first tab whose subcategories contain the code. A null or unmatched code
        // yields a null tab and a null subcategory, and both later fall back to index 0.
        val tabCategory = categories.firstOrNull {
            it.subCategories.find { it.code == categoryCode } != null
        }
        val thirdCategory = tabCategory?.subCategories?.firstOrNull {
            it.code == categoryCode
        }
        showTabCategories(tabCategory, thirdCategory)
    }

    private fun showTabCategories(tabCategory: CategoryFilter?, thirdCategory: CategoryFilter?) {
        val selectedIndex = categories.indexOfFirst { it == tabCategory }.coerceAtLeast(0)
        binding.tabView.setTabItems(
            categories.map { it.name },
            selectedIndex,
            object : OnItemClickListener {
                override fun onItemClick(parent: ViewGroup, view: View, position: Int) {
                    // Tab clicks reuse the originally requested subcategory, so a tab that lacks
                    // it preselects its index 0.
                    selectTabCategory(categories[position], thirdCategory)
                }
            })

        if (categories.isNotEmpty()) {
            selectTabCategory(categories[selectedIndex], thirdCategory)
        }
    }

    private fun selectTabCategory(tabCategory: CategoryFilter, thirdCategory: CategoryFilter?) {
        // Reselecting the current tab leaves the grid and its highlight untouched.
        if (selectedTabCategory == tabCategory) {
            return
        }
        selectedTabCategory = tabCategory
        showThirdCategories(tabCategory, thirdCategory)
    }

    private fun showThirdCategories(tabCategory: CategoryFilter, thirdCategory: CategoryFilter?) {
        val selectedIndex =
            tabCategory.subCategories.indexOfFirst { it == thirdCategory }.coerceAtLeast(0)
        // With one or no subcategories the grid is hidden. A single item is still populated and
        // clicked, so the listener still fires.
        binding.categoryGrid.visibility =
            if (tabCategory.subCategories.size > 1) View.VISIBLE else View.GONE
        populateThirdCategories(tabCategory, selectedIndex)
    }

    private fun populateThirdCategories(tabCategory: CategoryFilter, selectedIndex: Int) {
        binding.categoryGrid.removeAllViews()

        val layoutInflater = LayoutInflater.from(context)
        tabCategory.subCategories.forEachIndexed { index, category ->
            val categoryItemView =
                ItemCategoryFilterBinding.inflate(layoutInflater, binding.categoryGrid, false)
            categoryItemView.textView.text = category.name
            categoryItemView.textView.setOnClickListener {
                highlightThirdCategory(index)
                selectThirdCategory(tabCategory, category)
            }
            binding.categoryGrid.addView(categoryItemView.root)
        }
        // getChildAt returns null for an empty grid, so no click happens and the listener is not
        // called.
        val selectedThirdCategoryView = binding.categoryGrid.getChildAt(selectedIndex)
        // When the item root is the text view that holds the click listener, performClick
        // highlights and selects the item like a user tap.
        selectedThirdCategoryView?.performClick()
    }

    private fun selectThirdCategory(tabCategory: CategoryFilter, thirdCategory: CategoryFilter) {
        // A second tap on the same subcategory skips the listener, but highlighting has already
        // run.
        if (selectedThirdCategory == thirdCategory) {
            return
        }

        selectedThirdCategory = thirdCategory
        categoryFilterListener?.onThirdCategorySelected(thirdCategory)
    }

    private fun highlightThirdCategory(position: Int) {
        val grid = binding.categoryGrid
        for (i in 0 until grid.childCount) {
            val childView = grid.getChildAt(i)
            styleThirdCategoryView(childView, i == position)
        }
    }

    private fun styleThirdCategoryView(thirdCategoryView: View, isSelected: Boolean) {
        // Each grid child is an item binding's root, which is cast here to TextView.
        val textView = thirdCategoryView as TextView
        textView.setTextColor(Color.parseColor(if (isSelected) "#1cbaba" else "#660a0a0a"))
        textView.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
    }
}
