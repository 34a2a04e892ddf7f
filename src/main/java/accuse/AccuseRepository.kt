package accuse

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import report.AccuseStatus

/**
 * Reports (accusations) of comments, posts and users. Each Single emits true when the server
 * accepted the report.
 */
interface AccuseRepository {
    fun reportComment(commentId: Int, reasonId: Int, reason: String): Single<Boolean>

    fun reportPost(postId: Int, reason: String): Single<Boolean>

    fun reportUser(userId: Int, reasonId: Int, reason: String): Single<Boolean>

    fun reportFlow(postId: Int, reasonId: Int, reason: String): Flow<AccuseStatus>
}
