package kr.co.dralero.valrazo.data.db

import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Reports what Room did with the database file under the Crashlytics key "database_state", which
 * getDatabase clears before building: "created" for a new file, "destructive_migration" when a
 * missing migration made Room drop and recreate every table, "opened" once the database is open.
 */
class DatabaseCallback : RoomDatabase.Callback() {

    override fun onCreate(db: SupportSQLiteDatabase) {
        FirebaseCrashlytics.getInstance().setCustomKey("database_state", "created")
    }

    override fun onDestructiveMigration(db: SupportSQLiteDatabase) {
        FirebaseCrashlytics.getInstance().setCustomKey("database_state", "destructive_migration")
    }

    override fun onOpen(db: SupportSQLiteDatabase) {
        FirebaseCrashlytics.getInstance().setCustomKey("database_state", "opened")
    }
}
