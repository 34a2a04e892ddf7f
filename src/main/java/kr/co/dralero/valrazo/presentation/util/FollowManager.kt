package kr.co.dralero.valrazo.presentation.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

/**
 * The follow state of other users, shared by every screen that shows it (review detail, another
 * user's reviews, scrapped reviews, the following list). A follow or unfollow made on one screen
 * is recorded here and reported, as the changed user ids, to every screen that listens: at once to
 * a resumed screen, and on its next refresh() to a screen that is in the background.
 */
class FollowManager(private val owner: LifecycleOwner) {

    private var listener: ((ArrayList<String>) -> Unit)? = null

    /** Users whose follow state changed while the screen was not resumed, in order of change. */
    private val pendingUserIds = LinkedHashSet<String>()

    /** Starts listening; the listener gets the ids of the users whose follow state changed. */
    fun setOnFollowChanged(listener: (ArrayList<String>) -> Unit) {
        this.listener = listener
        synchronized(managers) { managers.add(this) }
    }

    /** Records the user's new follow state and reports it to every listening screen. */
    fun updateFollowed(userId: String, followed: Boolean) {
        val listeners = synchronized(managers) {
            followStates[userId] = followed
            managers.toList()
        }
        listeners.forEach { it.onFollowChanged(userId) }
    }

    /** Reports the changes that arrived while the screen was in the background (call on resume). */
    fun refresh() {
        if (pendingUserIds.isEmpty()) return
        val userIds = ArrayList(pendingUserIds)
        pendingUserIds.clear()
        listener?.invoke(userIds)
    }

    /** Stops listening (call when the screen is destroyed). */
    fun stop() {
        synchronized(managers) { managers.remove(this) }
        listener = null
        pendingUserIds.clear()
    }

    private fun onFollowChanged(userId: String) {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            listener?.invoke(arrayListOf(userId))
        } else {
            pendingUserIds.add(userId)
        }
    }

    companion object {
        private val followStates = HashMap<String, Boolean>()
        private val managers = LinkedHashSet<FollowManager>()

        /** The last follow state recorded for the user; false when none was recorded. */
        fun isFollowing(userId: String): Boolean = synchronized(managers) { followStates[userId] == true }
    }
}
