/*
 * Shows a category list, in a scrolling container, that can be expanded as a tree, and reports the
 * category the user picks to a listener. Each refresh() loads the tree once, then rebuilds the
 * rows from the cached tree only after a selection was made. Loading uses either the award
 * goods-count source of productRepository or cachedCategories from categoryRepository, filtered by
 * brand and by included or excluded ingredients. addCategoryViews inflates one row layout per node
 * level and stores each node's child container on the node, so collapse and scroll logic can reach
 * it later. Repositories and config setters must be called before refresh().
 */
package kr.co.dralero.valrazo.presentation.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import kr.co.dralero.valrazo.R
import app.category.Category
import app.category.CategoryNode
import app.category.CategoryUtils
import databinding.CategoryListBinding
import app.databinding.CategoryPrimaryBinding
import databinding.CategorySecondBinding
import databinding.CategoryThirdBinding
import databinding.CategoryTotalBinding
import kr.co.dralero.valrazo.data.category.repo.CategoryRepositoryImpl
import kr.co.dralero.valrazo.data.ingredient.model.LegacyIngredientDto
import kr.co.dralero.valrazo.data.product.repo.ProductRepositoryImpl
import kr.co.dralero.valrazo.presentation.retrofit.collectResult
import kr.co.dralero.valrazo.presentation.util.dpToPixels
import kr.co.dralero.valrazo.presentation.util.showDataReceiveFailDialog
import result2.Result as DataResult

class CategoryListWindow(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Row style chosen by getLevel from the number of code segments in a node.
     */
    enum class CategoryLevel {
        TOTAL,
        PRIMARY,
        SECOND,
        THIRD
    }

    /**
     * Award index. Zero means no award, and bindSelectAll treats any value above zero as an award.
     */
    private var awardIndex = 0
    private var selectedBrandIndex = 0
    // 포함/제외 성분 필터
    private var inclusions: List<LegacyIngredientDto>? = null
    private var exclusions: List<LegacyIngredientDto>? = null

    /**
     * Code used to highlight a row's name and to pick which row to scroll to after loading. It is
     * overwritten whenever the user selects a category.
     */
    private var selectedCategory: String? = null
    private var awardConfigured = false
    private var selectAllEnabled = false
    /**
     * Set when a selection reaches the listener, so the next refresh() redraws rows with the new
     * highlight.
     */
    private var dataChanged = false
    /**
     * True only after a successful load. Failure or a different award index clears it, so
     * refresh() fetches again.
     */
    private var loaded = false
    private lateinit var inflater: LayoutInflater
    private var categories: MutableList<CategoryNode> = mutableListOf()
    private var categoryListener: ((Category) -> Unit)? = null
    /**
     * Only the repository for the active source is read in loadCategories(): productRepository
     * when awardConfigured is true, categoryRepository otherwise. That one must be set before
     * refresh(), or the lateinit access throws.
     */
    private lateinit var productRepository: ProductRepositoryImpl
    private lateinit var categoryRepository: CategoryRepositoryImpl
    /**
     * Inflated without attaching, then added exactly once in init().
     */
    private val binding by lazy { CategoryListBinding.inflate(LayoutInflater.from(this.context), this, false) }

    init {
        init()
    }

    private fun init() {
        // Select-all buttons are shown by default until setSelectAllBtn(false) is called.
        this.selectAllEnabled = true
        this.inflater = LayoutInflater.from(context)

        addView(binding.root)
    }

    fun setFilters(inclusions: List<LegacyIngredientDto>?, exclusions: List<LegacyIngredientDto>?) {
        this.inclusions = inclusions
        this.exclusions = exclusions
    }

    /**
     * Walks the tree depth-first. Each node's rows go into its parent's sub-layout, and each node
     * keeps that sub-layout in subView for later collapse and scroll.
     */
    private fun addCategoryViews(container: ViewGroup, categories: List<CategoryNode>) {
        for (category in categories) {
            val view: View
            var subView: LinearLayout

            when (getLevel(category)) {
                CategoryLevel.TOTAL -> {
                    val totalBinding = CategoryTotalBinding.inflate(inflater, container, false)

                    view = totalBinding.root
                    subView = totalBinding.subListLayout
                    category.subView = subView
                    // The total row's children stay visible regardless of isExpanded.
                    totalBinding.subListLayout.isVisible = true

                    bindSelectAll(totalBinding.allButton, category)
                }

                CategoryLevel.PRIMARY -> {
                    val primaryBinding = CategoryPrimaryBinding.inflate(inflater, container, false)

                    view = primaryBinding.root
                    subView = primaryBinding.container
                    category.subView = subView
                    subView.isVisible = category.isExpanded

                    bindCategoryName(primaryBinding.nameText, category)
                    bindSelectAll(primaryBinding.countText, category)

                    view.setOnClickListener(createCategoryClickListener(category, subView))
                }

                CategoryLevel.SECOND -> {
                    val secondBinding = CategorySecondBinding.inflate(inflater, container, false) // Second level view

                    view = secondBinding.root
                    subView = secondBinding.subListLayout
                    category.subView = subView
                    subView.isVisible = category.isExpanded
                    // The divider is hidden for nodes whose root is the total category.
                    secondBinding.divider.isGone = CategoryUtils.isTotal(category.rootCode)

                    bindCategoryName(secondBinding.nameTextView, category)
                    bindSelectAll(secondBinding.allButton, category)

                    view.setOnClickListener(createCategoryClickListener(category, subView))
                }

                // Third-level rows have no select-all button, so tapping them only expands or
                // selects.
                CategoryLevel.THIRD -> {
                    val thirdBinding = CategoryThirdBinding.inflate(inflater, container, false) // Third level view

                    view = thirdBinding.root
                    subView = thirdBinding.subListLayout
                    category.subView = subView
                    subView.isVisible = category.isExpanded
                    thirdBinding.divider.isGone = CategoryUtils.isTotal(category.rootCode)

                    bindCategoryName(thirdBinding.nameTextView, category)

                    view.setOnClickListener(createCategoryClickListener(category, subView))
                }
            }

            container.addView(view)

            if (category.children.size > 0) {
                addCategoryViews(subView, category.children)
            }
        }
    }

    private fun bindSelectAll(selectAllBtn: TextView, category: CategoryNode) {
        // && binds tighter than ||, so the button stays when select-all is enabled, or when an
        // award is set and the node is the total. Example: selectAllEnabled=false, awardIndex=3,
        // total node → the listener is set. With a non-total node the button is hidden.
        if (selectAllEnabled || awardIndex > 0 && CategoryUtils.isTotal(category.code)) {
            selectAllBtn.setOnClickListener(createSelectAllListener(category))
        } else {
            selectAllBtn.visibility = View.GONE
        }
    }

    private fun createCategoryClickListener(category: CategoryNode, subView: LinearLayout): View.OnClickListener {
        return View.OnClickListener {
            // Nodes with children toggle open or closed. Leaf nodes count as a selection.
            if (category.children.size > 0) {
                category.isExpanded = !category.isExpanded
                updateSubViewVisibility(subView, category)
            } else {
                onCategorySelected(category.toCategory())
            }
        }
    }

    private fun createSelectAllListener(category: CategoryNode): View.OnClickListener {
        return View.OnClickListener {
            onCategorySelected(category.toCategory())
        }
    }

    private fun onCategorySelected(category: Category) {
        // Stored before the listener check, so the highlight changes even when no listener is set.
        selectedCategory = category.code3
        if (categoryListener != null) {
            // The total category is passed on with an empty code but keeps its display name.
            val selectedCategory = if (CategoryUtils.isTotal(category.codeOrEmpty)) {
                Category(code = "", name = category.displayName)
            } else category
            categoryListener?.invoke(selectedCategory)
            // Only a delivered selection marks the data dirty. Without a listener, refresh() does
            // not redraw.
            dataChanged = true
        }
    }

    /**
     * Posted so that heights and positions are measured. It scrolls just enough to show the view's
     * bottom plus a 38dp margin. Example: offset 900, scrollY 200, height 600 → visible bottom
     * 800, so it scrolls by 100.
     */
    private fun scrollIntoView(view: View) {
        val container = binding.categoryListContainer
        container.post {
            val offsetTop = computeOffsetTop(view) + view.height + context.dpToPixels(38)
            val scrollHeight = binding.scrollView.scrollY + binding.scrollView.height
            if (offsetTop > scrollHeight) {
                binding.scrollView.smoothScrollBy(0, offsetTop - scrollHeight)
            }
        }
    }

    /**
     * Adds up each ancestor's top until the list container is reached. A view that is not a
     * ViewGroup yields 0.
     */
    private fun computeOffsetTop(view: View): Int {
        var offsetTop = 0
        var subViewItem = view as? ViewGroup
        while (subViewItem != null && subViewItem.id != R.id.category_list_container) {
            offsetTop += subViewItem.top
            subViewItem = subViewItem.parent as ViewGroup
        }
        return offsetTop
    }

    /**
     * Collapsing also collapses every expanded descendant, so reopening a parent shows its
     * children closed.
     */
    private fun updateSubViewVisibility(view: View, category: CategoryNode) {
        if (category.isExpanded) {
            view.isVisible = true
            scrollIntoView(view)
        } else {
            for (child in category.children) {
                if (child.isExpanded) {
                    child.isExpanded = false
                    updateSubViewVisibility(child.subView, child)
                }
            }
            view.isGone = true
        }
    }

    private fun bindCategoryName(textView: TextView, category: CategoryNode) {
        if (category.code == selectedCategory) {
            // The selected row gets the primary color in bold. Other rows keep their layout color
            // unless the node has its own textColor.
            textView.setTextColor(ContextCompat.getColor(textView.context, R.color.primary90))
            textView.setTypeface(null, Typeface.BOLD)
        } else {
            category.textColor?.let {
                textView.setTextColor(Color.parseColor(it))
            }
        }
        textView.text = category.name
    }

    /**
     * One segment gives TOTAL for a general node, else PRIMARY. Two segments give SECOND. Any
     * other count, including zero, gives THIRD.
     */
    private fun getLevel(category: CategoryNode): CategoryLevel {
        return when (category.segments.size) {
            1 -> if (category.isGeneral) CategoryLevel.TOTAL else CategoryLevel.PRIMARY
            2 -> CategoryLevel.SECOND
            else -> CategoryLevel.THIRD
        }
    }

    private fun toIngredientIds(includedIngredients: List<LegacyIngredientDto>?): List<Int>? {
        // A null or empty filter becomes null, so no ingredient filter is sent.
        return if (includedIngredients.isNullOrEmpty()) null else includedIngredients.map { it.index }
    }

    fun setCategoryListWindowListener(listener: (Category) -> Unit) {
        this.categoryListener = listener
    }

    fun setCategoryRepository(categoryRepository: CategoryRepositoryImpl) {
        this.categoryRepository = categoryRepository
    }

    fun setConfigForAward(awardIndex: Int) {
        // Switches loadCategories() to the award goods-count source; another award reloads on the next refresh().
        if (this.awardIndex != awardIndex) loaded = false
        // Nothing in this class clears this flag, so once it is set, every later load uses the
        // award source.
        awardConfigured = true
        this.awardIndex = awardIndex
    }

    fun setProductRepository(productRepository: ProductRepositoryImpl) {
        this.productRepository = productRepository
    }

    fun setSelectAllBtn(enable: Boolean) {
        this.selectAllEnabled = enable
    }

    fun setSelectedBrandIndex(brandIndex: Int) {
        this.selectedBrandIndex = brandIndex
    }

    fun setSelectedCategory(categoryCode: String) {
        this.selectedCategory = categoryCode
    }

    /**
     * Replaces the tree, draws it, then scrolls to the selected node's parent when there is a
     * selection and a matching node.
     */
    private fun setCategories(categories: List<CategoryNode>) {
        this.categories = categories.toMutableList()

        val selectCategory = selectedCategory
        val categoryListContainer = binding.categoryListContainer
        addCategoryViews(categoryListContainer, this.categories)

        selectCategory ?: return
        // Uses the parent code when getParentCode returns one, else the selected code itself.
        val targetCode = CategoryUtils.getParentCode(selectCategory) ?: selectCategory
        val selectedCategory = CategoryNode.findByCode(targetCode, this.categories) ?: return
        // The parent of the node's sub-layout is the node's own row, which is the view scrolled
        // into sight.
        val subView = selectedCategory.subView.parent as View
        scrollIntoView(subView)
    }

    fun setDataCallback(dataCallback: Any?) {
        // 전달된 콜백은 사용하지 않는다.
    }

    /**
     * The first call, or the first call after a failed or invalidated load, fetches data. Later
     * calls redraw from the cached tree only when dataChanged is set, which keeps expansion state
     * on the nodes.
     */
    fun refresh() {
        if (!loaded) {
            loadCategories()
        } else if (dataChanged) {
            dataChanged = false
            binding.categoryListContainer.removeAllViews()
            addCategoryViews(binding.categoryListContainer, categories)
        }
    }

    fun clearCategories() {
        categories.clear()
        binding.categoryListContainer.removeAllViews()
    }

    /**
     * Clears old rows first, so a failed load leaves the list empty.
     */
    private fun loadCategories() {
        this.clearCategories()

        val getCategories: (DataResult<List<Category>>) -> Unit = { result ->
            if (result.isSuccess) {
                val data = result.getOrNull() ?: emptyList()
                setCategories(Category.buildTree(data, selectedCategory))
                loaded = true
            } else {
                // Leaving loaded false makes the next refresh() retry after the failure dialog.
                loaded = false
                context.showDataReceiveFailDialog()
            }
        }

        // In the award branch, checkNotNull throws IllegalStateException if the success response
        // has null data. In the other branch, a brand index of 0 or below sends no category id.
        if (awardConfigured) {
            // 어워드인 경우
            productRepository.fetchGoodsCount(awardIndex).collectResult(
                success = { response ->
                    getCategories(DataResult.success(checkNotNull(response.data)))
                },
                fail = { getCategories(DataResult.failure(it)) }
            )
        } else {
            // 내 브랜드 여부 처리
            categoryRepository.getCachedCategories(
                categoryId = if (selectedBrandIndex > 0) selectedBrandIndex else null,
                includeIngredientId = toIngredientIds(inclusions),
                excludeIngredientId = toIngredientIds(exclusions)
            ).collectResult(
                success = { getCategories(DataResult.success(it)) },
                fail = { getCategories(DataResult.failure(it)) }
            )
        }
    }
}
