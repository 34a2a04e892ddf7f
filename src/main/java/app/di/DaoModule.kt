package app.di

import android.content.Context
import app.dao.ApiCacheDao
import app.dao.BlockedUserEditor
import app.dao.ProductReviewEditor
import app.dao.ReviewEditor
import app.dao.StoredItemDao
import app.dao.UserEditor
import kr.co.dralero.valrazo.data.db.AppDatabase

/**
 * Each provider only forwards to the matching AppDatabase getter. The declared return type must
 * match what that getter returns.
 */
object DaoModule {


    fun provideFirstDao(database: AppDatabase): ApiCacheDao = database.apiCacheDao()

    fun provideSecondDao(database: AppDatabase): BlockedUserEditor = database.blockedUserEditor()


    fun provideThirdDao(database: AppDatabase): StoredItemDao = database.storedItemDao()

    fun provideFourthDao(database: AppDatabase): ReviewEditor = database.reviewEditor()

    fun provideFifthDao(database: AppDatabase): ProductReviewEditor = database.productReviewEditor()

    fun provideSixthDao(database: AppDatabase): UserEditor = database.userEditor()

    /**
     * Creating and reusing the instance is left to AppDatabase.getDatabase.
     */
    fun provideDatabase(context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }
}
