/*
 * Plain JUnit test of the static ProductDetailViewModel.toProductDetail mapping, with no Android
 * runtime. A sample category with a null id leaves both trySample fields null. A complete one
 * copies its id and per-category sample count, while product summaries pass through unchanged.
 */
package kr.co.dralero.valrazo.presentation.productdetail.viewmodel

import app.catalog.CategoryEntity
import app.catalog.CommonEntity
import app.catalog.ProductDetailEntity
import app.catalog.ProductEntity
import app.catalog.ProductSummaryEntity
import app.catalog.SampleCategoryEntity
import app.product.model.BrandEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductDetailViewModelTest {

    /**
     * Id 7 matches the sample category used in the second case.
     */
    private val category = CategoryEntity(7, "01:02", "Toner")

    private val detail = ProductDetailEntity(
        common = CommonEntity(4.5, 10, null, emptyList()),
        product = ProductEntity(
            1, "enc-1", "Toner A", BrandEntity(3, "Brand", null, "Brand", null), false, null, null,
            listOf(category), false, null, 1, null, null
        ),
        goods = null,
        productSummaries = listOf(ProductSummaryEntity(1, "enc-1", "Toner A", null)),
    )

    @Test
    fun sampleCategoryWithoutIdLeavesTrySampleEmpty() {
        // The first case uses a sample category that carries no id at all.
        val fallback = ProductDetailViewModel.toProductDetail(detail, SampleCategoryEntity(null))
        assertNull(fallback.trySample.sampleCategoryId)
        assertNull(fallback.trySample.sampleCountInCategory)

        val found = ProductDetailViewModel.toProductDetail(detail, SampleCategoryEntity(7, "Toner", "01:02", 5))
        assertEquals(7, found.trySample.sampleCategoryId)
        assertEquals(5, found.trySample.sampleCountInCategory)
        // The summary list keeps its single entry, id 1.
        assertEquals(listOf(1), found.productSummaries.map { it.id })
    }
}
