/*
 * Bundles an Observable of the total count with an Observable of PagingData so both streams travel
 * together; equals, hashCode and toString are written by hand like a data class's, comparing and
 * hashing both streams.
 */
package paging

import androidx.paging.PagingData
import io.reactivex.Observable

class ObservableTotalPagingData<T : Any>(
    val total: Observable<Int>,
    val pager: Observable<PagingData<T>>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ObservableTotalPagingData<*>) return false
        if (total != other.total) return false
        if (pager != other.pager) return false
        return true
    }

    override fun hashCode(): Int {
        var result = total.hashCode()
        result = 31 * result + pager.hashCode()
        return result
    }

    override fun toString(): String {
        return "ObservableTotalPagingData(total=$total, pager=$pager)"
    }
}
