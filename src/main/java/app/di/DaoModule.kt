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


    fun provideFirstDao(database: AppDatabase): ApiCacheDao = database.getFirstDao()

    fun provideSecondDao(database: AppDatabase): BlockedUserEditor = database.getSecondDao()


    fun provideThirdDao(database: AppDatabase): StoredItemDao = database.getThirdDao()

    fun provideFourthDao(database: AppDatabase): ReviewEditor = database.getFourthDao()

    fun provideFifthDao(database: AppDatabase): ProductReviewEditor = database.getFifthDao()

    fun provideSixthDao(database: AppDatabase): UserEditor = database.getSixthDao()

    /**
     * Creating and reusing the instance is left to AppDatabase.getDatabase.
     */
    fun provideDatabase(context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }
}
