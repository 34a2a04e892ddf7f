/*
 * Shows a bottom sheet of an award's categories and switches the view model to the picked
 * category. The route watches the award LiveData and renders nothing until both the award and the
 * current category are non-null. The screen wraps the categories, with an "all" entry, under one
 * root for CategoryBottomSheet.
 */
package kr.co.dralero.valrazo.presentation.award.view.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import ui.bottomsheet.BottomSheetCategory
import kr.co.dralero.valrazo.presentation.award.model.Award
import kr.co.dralero.valrazo.presentation.award.view.compose.component.CategoryBottomSheet
import kr.co.dralero.valrazo.presentation.award.viewmodel.AwardDetailViewModel

@Composable
fun AwardCategoryBottomSheetRoute(
    viewModel: AwardDetailViewModel,
    onDismiss: () -> Unit = {},
    onError: (Throwable) -> Unit = {}
) {
    val award = viewModel.award.observeAsState().value
    val category = viewModel.category.value

    award?.let {
        if (category != null) {
            // The clicked id is looked up in the award's own categories, so an unknown id changes
            // nothing.
            AwardCategoryBottomSheetScreen(award = it, category = category, onCategoryClick = { clickedCategory ->
                it.findCategoryById(clickedCategory.id)
                    ?.let { selectedCategory ->
                        if (category.id != selectedCategory.id) {
                            // Picking the category already shown skips both the selection and the
                            // product reload.
                            viewModel.apply {
                                selectCategory(selectedCategory, true)
                                // Here `it` is the award, so products load by award id and the
                                // category's full name.
                                loadProducts(it.id, selectedCategory.categoryFullName)
                            }
                        }
                    }
                onDismiss()
            })
        }
    }
}

@Composable
fun AwardCategoryBottomSheetScreen(
    award: Award,
    category: Award.Category,
    onCategoryClick: (BottomSheetCategory) -> Unit = {}
) {
    // The sheet lists the award's categories, the synthetic "all" entry first, under one root.
    val withAll = award.withAllCategory()
    CategoryBottomSheet(
        category = BottomSheetCategory(
            id = withAll.id,
            depth = withAll.depth,
            name = withAll.name,
            children = withAll.categories.map { Award.Category.toDto(it) },
            categoryFullName = "",
            icon = null,
        ),
        selectedCategoryId = category.id,
        onClick = onCategoryClick
    )
}
