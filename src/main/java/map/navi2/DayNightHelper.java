/*
 * Computes today's sunrise and sunset from a latitude and longitude and uses them to choose a day
 * or night map style. updateTodaySunTimes or printSunTimes reads the date. computeRiseTime and
 * computeSetTime then each build a starting estimate in degrees from the solar helpers, refine it
 * through sun_rise_time or sun_set_time, and store whole hours and minutes in the static rise_*
 * and set_* fields. isNightNow and isNightMode read those fields, so they can only report night
 * after both compute methods have run.
 */
package map.navi2;

import com.briletia.driver.map.navi.NaviViewOptions;

import java.util.Calendar;

public class DayNightHelper {

    /**
     * days stores the number of days in successive months.
     */
    public static int days[] =
            {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * daysleap does the same for leap years.
     */
    public static int daysleap[] =
            {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    /**
     * Sun altitude in degrees, passed to hr_ang as sun_alt by every rise and set computation.
     */
    public static double altitude = -0.833;
    /**
     * Divisors for leapYear: a year divisible by cent is leap; otherwise a year divisible by quad
     * but not by m100 is leap.
     */
    public static int cent = 400;
    public static int m100 = 100;
    public static int quad = 4;
    /**
     * First year counted by day_nr; for an earlier year the year loop adds nothing.
     */
    public static int startYear = 2000;
    /**
     * Convergence threshold in degrees of ut; after the division by 15 in the compute methods, 0.1
     * degree is 24 seconds.
     */
    public static double maxrerr = 0.1;
    /**
     * Starting estimate in degrees (180 becomes 12 hours after the division by 15).
     * computeRiseTime and computeSetTime read this field, not their lon parameter, for t, for the
     * first estimate and as the first ut_old.
     */
    public static double longitude = 180;
    /**
     * -1 marks a time not yet computed; isNightNow checks rise_hours and set_hours for it.
     */
    public static int rise_hours = -1;
    public static int rise_minutes = -1;
    public static int set_hours = -1;
    public static int set_minutes = -1;

    /**
     * Linear in t and never reduced to 0–360; later steps only take sines of it or of values built
     * from it.
     */
    public static double m_lon(double t) {
        return (280.46 + 36000.77 * t);
    }

    public static double eclip_lon(double m_lon,
                                   double m_anom) {
        return m_lon
                + Math.sin(m_anom * Math.PI / 180.0) * 1.915
                + Math.sin(m_anom * 2.0 * Math.PI / 180.0) * 0.02;
    }

    public static double rt_ascension(double lon,
                                      double m_anom,
                                      double e_lon) {
        // The first argument is the current estimate of ut, so for ut 180 the base term is 0. The
        // sine corrections remove eclip_lon's m_anom terms and add terms in 2 and 4 times e_lon.
        return lon - 180.0
                - Math.sin(m_anom * Math.PI / 180.0) * 1.915
                - Math.sin(m_anom * 2.0 * Math.PI / 180.0) * 0.02
                + Math.sin(2.0 * e_lon * Math.PI / 180.0) * 2.466
                - Math.sin(e_lon * 4.0 * Math.PI / 180.0) * 0.053;
    }

    /**
     * Next estimate of the sunrise time, in degrees.
     */
    public static double ut_rise(double ut, double gha, double lon, double e) {
        // A larger e moves the estimate earlier here, while ut_set adds e instead. For the same
        // gha and lon, sunset therefore lands 2e degrees (2e/15 hours) after sunrise.
        return ut - (gha + lon + e);
    }

    /**
     * Iterates the sunrise estimate until two successive values differ by less than maxrerr.
     */
    public static double sun_rise_time(double ut, double ut_old, double lon, double lat,
                                       int year, int month, int date) {
        // Returns ut unchanged when it lies within maxrerr of ut_old; otherwise it returns next,
        // one step on from ut.
        if ((ut >= ut_old ? ut - ut_old : ut_old - ut) >= maxrerr) {
            // t and e_lon are recomputed from the current estimate because calc_j_cent folds ut
            // into the day fraction.
            double t = calc_j_cent(day_nr(year, month, date), ut);
            double e_lon = eclip_lon(m_lon(t), m_anom(t));
            double next = ut_rise(ut, rt_ascension(ut, m_anom(t), e_lon), lon,
                    hr_ang(altitude, lat, sol_decli(obliq_eclip(t), e_lon)));
            // the value returned by the deeper iteration is not used
            sun_rise_time(next, ut, lon, lat, year, month, date);
            ut = next;
        }
        return ut;
    }

    public static double calc_j_cent(int day_nr,
                                     double ut) {
        // Adds ut/360 as the fraction of the day and divides by 36525: day_nr 61 with ut 180 gives
        // 61.5 / 36525 ≈ 0.001684.
        return ((double) day_nr + ut / 360.0) / 36525.0;
    }

    /*获得当日的天数*/
    public static int day_nr(int year, int month, int day) {
        // Counts whole years from startYear, then the months before month, then adds day: 1 March
        // 2000 gives 0 + 31 + 29 + 1 = 61, and 1 January 2001 gives 366 + 0 + 1 = 367.
        int dn = 0;
        for (int i = startYear; i < year; i++) {
            dn += (leapYear(i) ? 366 : 365);
        }
        // month is 1-based, so month 1 adds no days; a month above 13 runs past the twelve-entry
        // tables and throws ArrayIndexOutOfBoundsException.
        int m;
        if (leapYear(year)) {
            for (m = 0; m < month - 1; m++) {
                dn += daysleap[m];
            }
        } else {
            for (m = 0; m < month - 1; m++) {
                dn += days[m];
            }
        }
        return dn + day;
    }

    public static boolean leapYear(int year) {
        // 2000 is leap by the cent rule, 1900 is not because it is a multiple of m100 only, and
        // 2024 is leap by the quad rule.
        return (((year % cent) == 0) ||
                (((year % m100) != 0) &&
                        ((year % quad) == 0)));
    }

    public static double m_anom(double t) {
        return (357.528 + 35999.05 * t);
    }

    public static double sol_decli(double e_oblq,
                                   double e_lon) {

        // app_5 is π/180 and app_9 is 180/π, so angles go in as degrees and the arcsine comes back
        // in degrees; with e_lon 90 the result equals e_oblq.
        double app_5 = 0.017453292519943295,
                app_9 = 57.29577951308232;
        return (app_9 * Math.asin(Math.sin(app_5 * e_oblq)
                * Math.sin(app_5 * e_lon)));
    }

    public static double hr_ang(double sun_alt, double lat, double sol_dec) {
        double sin_alt = Math.sin(sun_alt * Math.PI / 180.0);
        double lat_rad = lat * Math.PI / 180.0;
        double sin_lat = Math.sin(lat_rad);
        double dec_rad = sol_dec * Math.PI / 180.0;
        // The arccosine is converted back to degrees, so the result lies in 0–180. When the
        // quotient leaves [-1, 1], Math.acos yields NaN, and that NaN carries through to the
        // stored times.
        return Math.acos((sin_alt - sin_lat * Math.sin(dec_rad))
                / (Math.cos(lat_rad) * Math.cos(dec_rad))) * 57.29577951308232;
    }

    /**
     * Next estimate of the sunset time, in degrees.
     */
    public static double ut_set(double ut, double gha, double lon, double e) {
        return ut - (gha + lon - e);
    }

    /**
     * Iterates the sunset estimate until two successive values differ by less than maxrerr.
     */
    public static double sun_set_time(double ut, double ut_old, double lon, double lat,
                                      int year, int month, int date) {
        // Same single-step refinement as sun_rise_time, but the next estimate comes from ut_set.
        if ((ut >= ut_old ? ut - ut_old : ut_old - ut) >= maxrerr) {
            double t = calc_j_cent(day_nr(year, month, date), ut);
            double e_lon = eclip_lon(m_lon(t), m_anom(t));
            double next = ut_set(ut, rt_ascension(ut, m_anom(t), e_lon), lon,
                    hr_ang(altitude, lat, sol_decli(obliq_eclip(t), e_lon)));
            // the value returned by the deeper iteration is not used
            sun_set_time(next, ut, lon, lat, year, month, date);
            ut = next;
        }
        return ut;
    }

    public static double obliq_eclip(double j_cent) {
        return 23.4393 - 0.013 * j_cent;
    }

    public static void updateTodaySunTimes(double latitude, double longitude) {
        // The date comes from the default time zone; Calendar.MONTH is 0-based, hence the + 1.
        Calendar c = Calendar.getInstance();
        int m_year = c.get(Calendar.YEAR);
        int m_month = 1 + c.get(Calendar.MONTH);
        int m_date = c.get(Calendar.DATE);
        // Rise and set are computed independently for the same date, and each call overwrites its
        // own pair of static fields.
        computeRiseTime(m_year, m_month, m_date, latitude, longitude);
        computeSetTime(m_year, m_month, m_date, latitude, longitude);
    }

    public static void computeRiseTime(int m_year, int m_month, int m_date, double lat, double lon) {
        // t uses the field's 180 as ut, so it is fixed at mid-day of the given date.
        double t = calc_j_cent(day_nr(m_year, m_month, m_date), longitude);
        double e_lon = eclip_lon(m_lon(t), m_anom(t));
        double start = ut_rise(longitude, rt_ascension(longitude, m_anom(t), e_lon), lon,
                hr_ang(altitude, lat, sol_decli(obliq_eclip(t), e_lon)));
        // degrees to hours, shifted to UTC+8
        double riseTime = sun_rise_time(start, longitude, lon, lat, m_year, m_month, m_date) / 15.0 + 8.0;
        // Truncation splits the value into hours and minutes, so 5.75 becomes 5 h 45 min. Values
        // are not wrapped into 0–23, and a NaN becomes 0 h 0 min because a NaN cast to int is 0.
        rise_hours = (int) riseTime;
        rise_minutes = (int) ((riseTime - rise_hours) * 60.0);
    }

    public static void computeSetTime(int m_year, int m_month, int m_date, double lat, double lon) {
        double t = calc_j_cent(day_nr(m_year, m_month, m_date), longitude);
        double e_lon = eclip_lon(m_lon(t), m_anom(t));
        double start = ut_set(longitude, rt_ascension(longitude, m_anom(t), e_lon), lon,
                hr_ang(altitude, lat, sol_decli(obliq_eclip(t), e_lon)));
        // degrees to hours, shifted to UTC+8
        double setTime = sun_set_time(start, longitude, lon, lat, m_year, m_month, m_date) / 15.0 + 8.0;
        set_hours = (int) setTime;
        set_minutes = (int) ((setTime - set_hours) * 60.0);
    }


    public static boolean isNightNow() {
        Calendar c = Calendar.getInstance();
        boolean showNightStyle = false;
        int h = c.get(Calendar.HOUR_OF_DAY);
        // Both the current time and the stored times are compared as minutes since midnight: a
        // rise at 5:45 is 345 and a set at 18:30 is 1110.
        int m = c.get(Calendar.MINUTE) + h * 60;

        int setTime = set_hours * 60 + set_minutes;
        int calTime = rise_hours * 60 + rise_minutes;
        // Night covers both ends of the day and includes the set and rise minutes. At 19:00 (1140)
        // or 05:00 (300) it is night, and at 12:00 (720) it is not; while either hour is still -1
        // the result stays false.
        if (set_hours != -1 && rise_hours != -1) {
            showNightStyle = (m >= setTime || m <= calTime);
        }
        return showNightStyle;
    }

    public static boolean isNightMode(NaviViewOptions.DayNightMode mode) {
        // AUTO, any other mode and null all fall back to the computed times; only DAY and NIGHT
        // force a fixed answer.
        if (mode == NaviViewOptions.DayNightMode.AUTO)
            return isNightNow();
        else if (mode == NaviViewOptions.DayNightMode.DAY)
            return false;
        else if (mode == NaviViewOptions.DayNightMode.NIGHT)
            return true;
        else
            return isNightNow();
    }

    public static void printSunTimes(String[] args) {
        Calendar c = Calendar.getInstance();
        int m_year = c.get(Calendar.YEAR);
        int m_month = c.get(Calendar.MONTH) + 1;
        int m_date = c.get(Calendar.DAY_OF_MONTH);
        // The local longitude hides the static field only inside this method; computeRiseTime and
        // computeSetTime still read the field for their starting estimate.
        double latitude = 32.016775;
        double longitude = 118.836419;

        computeRiseTime(m_year, m_month, m_date, latitude, longitude);
        computeSetTime(m_year, m_month, m_date, latitude, longitude);
        // Prints rise hour, rise minute, set hour and set minute, separated by spaces.
        System.out.println(rise_hours + " " + rise_minutes + " " + set_hours + " " + set_minutes);
    }
}
