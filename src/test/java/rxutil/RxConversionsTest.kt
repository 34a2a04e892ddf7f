/*
 * Checks Observable.toSingle: it emits the first item and fails with NoSuchElementException on an
 * empty source.
 */
package rxutil

import io.reactivex.Observable
import org.junit.Test

class RxConversionsTest {

    @Test
    fun `toSingle takes the first item`() {
        Observable.just(1, 2).toSingle().test().assertValue(1)
    }

    @Test
    fun `toSingle of an empty source fails`() {
        Observable.empty<Int>().toSingle().test().assertError(NoSuchElementException::class.java)
    }
}
