package com.elrotix.student.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elrotix.student.activity.model.UserStatus;
import com.elrotix.student.dao.LanguageDao;
import com.elrotix.student.dao.OnBorardDao;
import com.elrotix.student.dao.UserDetailsDao;
import com.elrotix.student.onboard.model.Language;
import com.elrotix.student.onboard.model.OnBoardEnter;

/**
 * The app's local database: the logged-in user, the onboarding flag and the chosen language.
 * Room.databaseBuilder finds the implementation, AppDatabase_Impl, by its name.
 */
@Database(entities = {UserStatus.class, OnBoardEnter.class, Language.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static AppDatabase INSTANCE;

    public abstract UserDetailsDao userDetailsDao();

    public abstract OnBorardDao onBorardDao();

    public abstract LanguageDao languageDao();

    /**
     * One instance for the whole process. Queries are allowed on the main thread, where the
     * screens make them.
     */
    public static AppDatabase getAppDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "student-database")
                    .allowMainThreadQueries()
                    .build();
        }
        return INSTANCE;
    }
}
