package data.braze

import android.content.Context
import com.braze.Braze

/**
 * BrazeRepository on the Braze SDK instance of the application context. fetchUser reads the SDK's
 * current user; it does not ask the SDK to switch users (userId is only what the caller expects).
 */
class BrazeRepositoryImpl(private val context: Context) : BrazeRepository {

    override suspend fun fetchUser(userId: String): String? =
        Braze.getInstance(context).currentUser?.userId

    override suspend fun setUserId(userId: String) {
        Braze.getInstance(context).changeUser(userId)
    }
}
