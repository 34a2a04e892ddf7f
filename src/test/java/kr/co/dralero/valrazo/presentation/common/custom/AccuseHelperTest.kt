/*
 * Feeds a failed result and then a loaded list of reasons to AccuseHelper.loadAccuseReasons with
 * the same target id, recording each onSelected call. Only the successful result may reach the
 * listener, and exactly once, paired with target id 7 and the same list.
 */
package kr.co.dralero.valrazo.presentation.common.custom

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.model2.Accuse
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import result2.Result

@RunWith(RobolectricTestRunner::class)
class AccuseHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun loadedReasonsReachTheListenerWithTheTargetIdAndFailuresDoNot() {
        val received = mutableListOf<Pair<Int, List<Accuse>>>()
        val listener = object : ListSelector.SelectionListener {
            override fun onSelected(targetId: Int, accuses: List<Accuse>) {
                received.add(targetId to accuses)
            }
        }
        val reasons = listOf(Accuse("spam"))

        // The failure goes first, so a listener call caused by it would show up ahead of the
        // success in the recorded list.
        AccuseHelper.loadAccuseReasons(context, 7, Result.failure(IllegalStateException()), listener)
        AccuseHelper.loadAccuseReasons(context, 7, Result.success(reasons), listener)

        assertEquals(listOf(7 to reasons), received)
    }
}
