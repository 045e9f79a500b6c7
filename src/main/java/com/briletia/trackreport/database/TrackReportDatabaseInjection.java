/*
 * Lazily creates one repository that all callers share, wired to the two DAOs of the database
 * singleton.
 */
package com.briletia.trackreport.database;

import android.content.Context;

public class TrackReportDatabaseInjection {
    private static TrackReportDataSource instance;

    public static TrackReportDataSource provideAddressDataSource(Context context) {

        // Later calls return the cached repository and ignore their context argument.
        if (instance == null) {

            TrackReportDatabase  database = TrackReportDatabase.getInstance(context);

            instance = new TrackReportDataBaseRepository(
                    database.passengerInfoDao(),
                    database.driverInfoDao());
        }

        return instance;
    }
}
