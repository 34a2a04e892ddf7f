/*
 * Declares storage for blocked users: a reactive read of the whole list, single lookups, updates,
 * removal, and a default that replaces the stored list.
 */
package app.dao

import io.reactivex.Single
import app.user2.BlockedUser

interface BlockedUserEditor {
    val all: Single<List<BlockedUser>>

    fun showBlockedUsers(blockedUser: List<BlockedUser>)

    /**
     * Clears before inserting, so the stored list ends up as only the given users.
     */
    fun setBlockedUsers(blockUsers: List<BlockedUser>) {
        clearBlockedUsers()
        showBlockedUsers(blockUsers)
    }

    fun updateBlockedUser(blockedUser: BlockedUser)

    fun removeBlockedUser(blockedUser: BlockedUser)

    fun getBlockedUser(blockUserId: Int) : Single<BlockedUser?>

    fun getBlockedUserModel(userId: Int): BlockedUser?

    fun clearBlockedUsers()
}
