/*
 * Checks FollowManager's follow state and how it reports changed ids to screens according to their
 * lifecycle. Each Screen is a bare LifecycleOwner whose state is set by hand, and every manager
 * made is stopped after the test. A resumed screen hears each change at once. A screen behind it
 * collects the changes and gets them as one list when refreshed.
 */
package kr.co.dralero.valrazo.presentation.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class FollowManagerTest {

    private class Screen : LifecycleOwner {
        /**
         * createUnsafe skips the main-thread check, so the state can be set from the plain JUnit
         * thread.
         */
        val registry: LifecycleRegistry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /**
     * Holds every manager built, so stopAll can stop each one after the test.
     */
    private val managers = ArrayList<FollowManager>()

    private fun listening(screen: Screen, received: MutableList<List<String>>): FollowManager =
        FollowManager(screen).also {
            it.setOnFollowChanged { ids -> received.add(ids) }
            managers.add(it)
        }

    @After fun stopAll() = managers.forEach { it.stop() }

    @Test
    fun `a follow then an unfollow toggle the state, reported at once to a resumed screen`() {
        val front = Screen().apply { registry.currentState = Lifecycle.State.RESUMED }
        val received = ArrayList<List<String>>()
        val manager = listening(front, received)

        manager.updateFollowed("41", true)
        // isFollowing is read from the class rather than a manager, so the follow state is shared
        // by all managers.
        assertTrue(FollowManager.isFollowing("41"))
        manager.updateFollowed("41", false)

        assertFalse(FollowManager.isFollowing("41"))
        // Each change is reported on its own, so following and then unfollowing 41 gives two
        // one-id lists.
        assertEquals(listOf(listOf("41"), listOf("41")), received)
    }

    @Test
    fun `a screen in the background gets the changed ids once, on its refresh`() {
        val back = Screen().apply { registry.currentState = Lifecycle.State.CREATED }
        val front = Screen().apply { registry.currentState = Lifecycle.State.RESUMED }
        val received = ArrayList<List<String>>()
        listening(back, received)
        val manager = listening(front, ArrayList())

        manager.updateFollowed("7", true)
        manager.updateFollowed("8", true)
        // The CREATED screen hears nothing while the changes happen.
        assertTrue(received.isEmpty())

        managers[0].refresh()
        managers[0].refresh()
        // The first refresh delivers 7 and 8 together, in order. The second has nothing left and
        // sends nothing.
        assertEquals(listOf(listOf("7", "8")), received)
    }
}
