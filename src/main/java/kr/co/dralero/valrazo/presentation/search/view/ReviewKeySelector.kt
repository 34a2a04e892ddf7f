package kr.co.dralero.valrazo.presentation.search.view

import app.product4.SearchReviewEntity

// Item key: review id combined with its position
internal object ReviewKeySelector : (Int, SearchReviewEntity) -> Any {
    override fun invoke(
        index: Int,
        item: SearchReviewEntity,
    ): Any {
        // For example, id 12 at index 3 gives "12_3". The index keeps keys distinct even if the
        // same id appears twice.
        return "${item.id}_$index"
    }
}
