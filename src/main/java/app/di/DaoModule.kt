/*
 * Hilt module in the singleton component that supplies the app database and the data-access
 * objects taken from it. The database is created once through AppDatabase.getDatabase and kept as
 * a singleton. Each DAO provider has no scope of its own, so Hilt calls it on every injection, and
 * each call asks that shared database for its accessor.
 */
package app.di

import android.content.Context
import app.dao.ApiCacheDao
import app.dao.BlockedUserEditor
import app.dao.ProductReviewEditor
import app.dao.ReviewEditor
import app.dao.StoredItemDao
import app.dao.UserEditor
import kr.co.dralero.valrazo.data.db.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object DaoModule {


    @Provides
    fun provideFirstDao(database: AppDatabase): ApiCacheDao = database.apiCacheDao()

    @Provides
    fun provideSecondDao(database: AppDatabase): BlockedUserEditor = database.blockedUserEditor()


    @Provides
    fun provideThirdDao(database: AppDatabase): StoredItemDao = database.storedItemDao()

    @Provides
    fun provideFourthDao(database: AppDatabase): ReviewEditor = database.reviewEditor()

    @Provides
    fun provideFifthDao(database: AppDatabase): ProductReviewEditor = database.productReviewEditor()

    @Provides
    fun provideSixthDao(database: AppDatabase): UserEditor = database.userEditor()

    /**
     * Takes the application context, so the long-lived database holds no shorter-lived context.
     */
    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): AppDatabase {
        return AppDatabase.getDatabase(context)
    }
}
