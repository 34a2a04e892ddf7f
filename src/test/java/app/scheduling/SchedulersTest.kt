/*
 * Checks applyIoSchedulers on a Single. The callable runs on an RxJava io thread, whose names
 * start with "RxCachedThreadScheduler". The success value is delivered on the main looper thread.
 */
package app.scheduling

import android.os.Looper
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SchedulersTest {
    @Test fun ioSchedulersRunUpstreamOnIoAndDeliverOnMain() {
        var workThread = ""
        var deliveryThread: Thread? = null
        val observer = Single.fromCallable { workThread = Thread.currentThread().name; 1 }
            .applyIoSchedulers()
            .doOnSuccess { deliveryThread = Thread.currentThread() }
            .test()
        // The result waits on the main looper until it runs.
        val deadline = System.currentTimeMillis() + 5_000
        // The five-second deadline bounds the loop, so a scheduler that never delivers fails the
        // assertions below instead of hanging the test.
        while (deliveryThread == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(10, TimeUnit.MILLISECONDS)
        }
        observer.assertValue(1)
        assertTrue(workThread.startsWith("RxCachedThreadScheduler"))
        assertEquals(Looper.getMainLooper().thread, deliveryThread)
    }
}
