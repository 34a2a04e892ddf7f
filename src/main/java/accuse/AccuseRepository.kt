package accuse

import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import result.AccuseResult

/**
 * Reports (accusations) of comments and posts. Each Single emits true when the server accepted the
 * report.
 */
interface AccuseRepository {
    fun reportComment(beautyonId: Int, commentId: Int, reason: String): Single<Boolean>

    fun reportBeautyon(beautyonId: Int, reason: String): Single<Boolean>

    fun reportBeautyonComment(beautyonId: Int, commentId: Int, reason: String): Single<Boolean>

    fun reportBeautyonCommentFlow(beautyonId: Int, commentId: Int, reason: String): Flow<AccuseResult>
}
