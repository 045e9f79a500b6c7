/*
 * Room database that holds the passenger and driver track-point tables at schema version 2, with
 * Date conversion registered. getInstance lazily builds one process-wide instance from the
 * application context. The 1→2 migration lets an existing version-1 file open with its rows kept.
 */
package com.briletia.trackreport.database;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

@Database(entities = {TrackReportPassengerInfoEntity.class,
        TrackReportDriverInfoEntity.class},
        version = 2, exportSchema = false)
@TypeConverters({DateConverter.class})
public abstract class TrackReportDatabase extends RoomDatabase {
    private static volatile TrackReportDatabase INSTANCE;

    public abstract TrackReportPassengerInfoDao passengerInfoDao();

    public abstract TrackReportDriverInfoDao driverInfoDao();

    // Double-checked locking on the volatile field builds at most one instance. The application
    // context is used so the database does not hold on to a shorter-lived context.
    public static TrackReportDatabase getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (TrackReportDatabase.class) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.getApplicationContext(),
                            TrackReportDatabase.class, "TrackReportDatabase.db")
                            .addMigrations(MIGRATION_1_2)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    // Adds a localtime column with default 0 to both tables, so rows written before the upgrade
    // read back with localtime 0. The column must match the entity layout, or the schema check at
    // open fails.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE TrackReportPassengerInfoEntity ADD COLUMN localtime INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE TrackReportDriverInfoEntity ADD COLUMN localtime INTEGER NOT NULL DEFAULT 0");
        }
    };

}
