/*
 * Estimates today's sunrise and sunset for a latitude and longitude and answers whether the
 * current clock time counts as night. updateSunTimes reads the device date, then
 * computeSunriseTime and computeSunsetTime build a first estimate from the solar helper formulas
 * and refine it recursively until successive values settle. The results are written as hour and
 * minute into shared static fields. isNight only reads those fields, so until updateSunTimes has
 * run it reports day unless forceNight is set.
 */
package com.briletia.car.driver.navi.utils;

import java.util.Calendar;

public class DayNightUtil {

    /**
     * Indexed by month - 1; dayOfYear sums the entries before the given month.
     */
    public static int[] daysPerMonth = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
    public static int[] daysPerMonthLeap = {31, 29, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};

    /**
     * 日出时，太阳的天顶角
     */
    public static double sunriseZenith = -0.833;

    /**
     * 是否为闰年的判断参数
     */
    public static int centuryDivisor = 400;
    /**
     * Used by isLeapYear together with centuryDivisor: 1900 is not a leap year, 2000 and 2024 are.
     */
    public static int nonLeapCenturyDivisor = 100;
    public static int leapDivisor = 4;

    /**
     * dayOfYear counts whole years only from this year up to the given one, so for earlier years
     * the loop adds nothing.
     */
    public static int baseYear = 2000;

    /**
     * 日出极限阈值，初值不宜设置过小，可能会出现死循环现象
     */
    public static double thresholdDegrees = 0.1;

    /**
     * 经度参考值，固定值
     */
    public static double referenceLongitude = 180.0;
    /**
     * -1 marks "not yet computed"; isNight treats that as daytime.
     */
    public static int sunriseHour = -1;
    public static int sunriseMinute = -1;
    public static int sunsetHour = -1;
    public static int sunsetMinute = -1;
    /**
     * When true, isNight returns true regardless of the computed times.
     */
    public static boolean forceNight = false;

    /**
     * 计算太阳真黄经——算法公式
     *
     * @param sunMeanLongitude 太阳平黄经
     * @param sunMeanAnomaly   太阳平近点角
     */
    private static double sunTrueLongitude(double sunMeanLongitude, double sunMeanAnomaly) {
        // Inputs and result are in degrees; each sine argument is converted to radians first.
        return sunMeanLongitude + (1.915 * Math.sin(sunMeanAnomaly * Math.PI / 180))
                + (0.02 * Math.sin(2 * sunMeanAnomaly * Math.PI / 180));
    }

    /**
     * 获得视黄经——算法公式
     *
     * @param sunMeanAnomaly  太阳平近点角
     * @param sunTrueLatitude 太阳真黄经
     */
    private static double apparentLongitude(double refLongitude, double sunMeanAnomaly,
                                            double sunTrueLatitude) {
        // The result, in degrees, is passed as the hourAngle argument of subtractSum or
        // sunsetCorrection.
        return refLongitude - 180.0 - (1.915 * Math.sin(sunMeanAnomaly * Math.PI / 180))
                - (0.02 * Math.sin(2 * sunMeanAnomaly * Math.PI / 180))
                + (2.466 * Math.sin(2 * sunTrueLatitude * Math.PI / 180))
                - (0.053 * Math.sin(4 * sunTrueLatitude * Math.PI / 180));
    }

    /**
     * 计算太阳赤纬
     */
    private static double sunDeclination(double asharyObliquity, double sunTrueLongitude) {
        // Computes asin(sin ε · sin λ) with both angles converted to radians and returns the
        // result in degrees.
        return 180.0 / Math.PI * Math.asin(Math.sin(asharyObliquity * (Math.PI / 180))
                * Math.sin(sunTrueLongitude * (Math.PI / 180)));
    }

    /**
     * 获得日出时角——算法公式
     *
     * @param sunDeclination 太阳赤纬
     */
    private static double hourAngleForZenith(double Zenith, double refLatitude, double sunDeclination) {
        // If this value falls outside [-1, 1], Math.acos returns NaN. The NaN then passes through
        // refinement and the final int casts, which turn it into 0 hours and 0 minutes.
        double cosOmiga = (Math.sin(Zenith * Math.PI / 180) - Math.sin(refLatitude * Math.PI / 180)
                * Math.sin(sunDeclination * Math.PI / 180))
                / (Math.cos(refLatitude * Math.PI / 180) * Math.cos(sunDeclination * Math.PI / 180));
        return 180.0 / Math.PI * Math.acos(cosOmiga);
    }

    /**
     * 迭代修正日出时间，前后两次结果之差小于阈值时结束
     */
    private static double refineSunrise(double L, double previousL, double longitude, double latitude,
                                        int year, int month, int day) {
        // Recursion continues while two successive estimates differ by at least thresholdDegrees;
        // each pass feeds the new estimate back in as the longitude term of julianCentury and adds
        // one stack frame.
        if ((L >= previousL ? L - previousL : previousL - L) >= thresholdDegrees) {
            double ellipticCoeff2000 = julianCentury(dayOfYear(year, month, day), L);
            double sunTrueLongitude = sunTrueLongitude(meanSunLongitude(ellipticCoeff2000),
                    meanAnomaly(ellipticCoeff2000));
            double apparentLongitude = apparentLongitude(L, meanAnomaly(ellipticCoeff2000), sunTrueLongitude);
            double sunDeclination = sunDeclination(obliquity(ellipticCoeff2000), sunTrueLongitude);
            double hourAngleOfSunrise = hourAngleForZenith(sunriseZenith, latitude, sunDeclination);
            double nextL = subtractSum(L, apparentLongitude, longitude, hourAngleOfSunrise);
            L = refineSunrise(nextL, L, longitude, latitude, year, month, day);
        }
        return L;
    }

    /**
     * 计算儒略世纪数
     */
    private static double julianCentury(int day, double longitude) {
        // The day count is offset by the fraction L / 360 and divided by 36525 days per century:
        // day 100 with L = 180 gives 100.5 / 36525 ≈ 0.00275.
        return (day + (longitude / 360.0)) / 36525;
    }

    /**
     * This helper and the next two are linear in centuries and return unreduced degrees; the sine
     * calls that use them make reducing modulo 360 unnecessary.
     */
    private static double meanSunLongitude(double ellipticCoeff2000) {
        return 280.46 + 36000.77 * ellipticCoeff2000;
    }

    private static double meanAnomaly(double ellipticCoeff2000) {
        return 357.528 + 35999.05 * ellipticCoeff2000;
    }

    private static double obliquity(double ellipticCoeff2000) {
        return 23.4393 - 0.013 * ellipticCoeff2000;
    }

    /**
     * Sunrise subtracts the hour angle; sunsetCorrection adds it instead. With the same inputs
     * sunset therefore lies 2ω degrees later, so ω = 90 puts them 12 hours apart.
     */
    private static double subtractSum(double L, double hourAngle, double longitude, double greenwich) {
        return L - (hourAngle + longitude + greenwich);
    }

    /**
     * 求解自基准年起算的天数
     * 判断是否为闰年：
     * 规则一：四年一闰，百年不闰，四百年再闰
     * 规则二：被4整除，不被100整除为闰年；能被400整除为闰年
     */
    private static int dayOfYear(int year, int month, int day) {
        // Example: 2001-03-01 adds 366 for 2000, then 31 + 28 for January and February, then 1,
        // giving 426.
        int ndays = 0;
        int i;
        for (i = baseYear; i < year; i++) {
            if (isLeapYear(i)) {
                ndays += 366;
            } else {
                ndays += 365;
            }
        }

        if (isLeapYear(year)) {
            for (i = 0; i < month - 1; i++) {
                ndays += daysPerMonthLeap[i];
            }
        } else {
            for (i = 0; i < month - 1; i++) {
                ndays += daysPerMonth[i];
            }
        }

        ndays += day;
        return ndays;
    }

    private static boolean isLeapYear(int year) {
        return year % centuryDivisor == 0
                || (year % nonLeapCenturyDivisor != 0 && year % leapDivisor == 0);
    }

    /**
     * 迭代修正日落时间，前后两次结果之差小于阈值时结束
     */
    private static double refineSunset(double L, double previousL, double longitude, double latitude,
                                       int year, int month, int day) {
        // Same iteration as refineSunrise, but it steps with sunsetCorrection. Both use the
        // sunrise zenith angle.
        if ((L >= previousL ? L - previousL : previousL - L) >= thresholdDegrees) {
            double ellipticCoeff2000 = julianCentury(dayOfYear(year, month, day), L);
            double sunTrueLongitude = sunTrueLongitude(meanSunLongitude(ellipticCoeff2000),
                    meanAnomaly(ellipticCoeff2000));
            double apparentLongitude = apparentLongitude(L, meanAnomaly(ellipticCoeff2000), sunTrueLongitude);
            double sunDeclination = sunDeclination(obliquity(ellipticCoeff2000), sunTrueLongitude);
            double hourAngleOfSunset = hourAngleForZenith(sunriseZenith, latitude, sunDeclination);
            double nextL = sunsetCorrection(L, apparentLongitude, longitude, hourAngleOfSunset);
            L = refineSunset(nextL, L, longitude, latitude, year, month, day);
        }
        return L;
    }

    private static double sunsetCorrection(double L, double hourAngle, double longitude, double greenwich) {
        // Sunset counterpart of subtractSum, with the hour angle added rather than subtracted.
        return L - (hourAngle + longitude - greenwich);
    }

    /**
     * 根据经纬度更新日出/日落时间
     */
    public static void updateSunTimes(double latitude, double longitude) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to get the 1 to 12 range that dayOfYear
        // expects.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);

        // Sunrise and sunset are computed separately and both write their own static fields; the
        // date comes from the device's default calendar.
        computeSunriseTime(year, month, day, latitude, longitude);
        computeSunsetTime(year, month, day, latitude, longitude);
    }

    /**
     * 计算当天的日出时间
     */
    private static void computeSunriseTime(int year, int month, int day, double latitude, double longitude) {
        double apparentLongitude, L = 0;
        double sunMeanLongitude, ellipticCoeff2000;
        double sunMeanAnomaly, sunTrueLongitude, oblique2000, sunDeclination;
        double hourAngleOfSunrise;

        // The first pass uses referenceLongitude as the starting L, and refinement starts with it
        // as the previous value.
        ellipticCoeff2000 = julianCentury(dayOfYear(year, month, day), referenceLongitude);
        sunMeanLongitude = meanSunLongitude(ellipticCoeff2000);
        sunMeanAnomaly = meanAnomaly(ellipticCoeff2000);
        sunTrueLongitude = sunTrueLongitude(sunMeanLongitude, sunMeanAnomaly);
        apparentLongitude = apparentLongitude(referenceLongitude, sunMeanAnomaly, sunTrueLongitude);
        oblique2000 = obliquity(ellipticCoeff2000);
        sunDeclination = sunDeclination(oblique2000, sunTrueLongitude);

        hourAngleOfSunrise = hourAngleForZenith(sunriseZenith, latitude, sunDeclination);

        L = subtractSum(referenceLongitude, apparentLongitude, longitude, hourAngleOfSunrise);

        L = refineSunrise(L, referenceLongitude, longitude, latitude, year, month, day);

        // Degrees become hours at 15° per hour, plus a fixed 8; for example, L = -22.5 gives 6.5,
        // so sunrise is 6:30. Minutes are truncated, not rounded.
        L = L / 15 + 8;
        sunriseHour = (int) L;
        sunriseMinute = (int) ((L - sunriseHour) * 60);
    }

    /**
     * 计算当天的日落时间
     */
    private static void computeSunsetTime(int year, int month, int day, double latitude, double longitude) {
        double apparentLongitude, L = 0;
        double sunMeanLongitude, ellipticCoeff2000;
        double sunMeanAnomaly, sunTrueLongitude, oblique2000, sunDeclination;
        double hourAngleOfSunset;

        ellipticCoeff2000 = julianCentury(dayOfYear(year, month, day), referenceLongitude);
        sunMeanLongitude = meanSunLongitude(ellipticCoeff2000);
        sunMeanAnomaly = meanAnomaly(ellipticCoeff2000);
        sunTrueLongitude = sunTrueLongitude(sunMeanLongitude, sunMeanAnomaly);
        apparentLongitude = apparentLongitude(referenceLongitude, sunMeanAnomaly, sunTrueLongitude);
        oblique2000 = obliquity(ellipticCoeff2000);
        sunDeclination = sunDeclination(oblique2000, sunTrueLongitude);

        hourAngleOfSunset = hourAngleForZenith(sunriseZenith, latitude, sunDeclination);

        L = sunsetCorrection(referenceLongitude, apparentLongitude, longitude, hourAngleOfSunset);

        L = refineSunset(L, referenceLongitude, longitude, latitude, year, month, day);

        // Converted exactly like sunrise: degrees / 15 plus 8, then the fractional hour becomes
        // truncated minutes.
        L = L / 15 + 8;
        sunsetHour = (int) L;
        sunsetMinute = (int) ((L - sunsetHour) * 60);
    }

    /**
     * 判断是否是夜晚
     *
     * @return true 晚上：false 白天
     */
    public static boolean isNight() {
        if (forceNight) {
            return true;
        }

        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int curMinubynow = hour * 60 + minute;
        int realSunsetMinutes = sunsetHour * 60 + sunsetMinute;
        int sunriseMinubynow = sunriseHour * 60 + sunriseMinute;

        // Checked after the sums are formed; if either time is still unset, the answer is day.
        if (sunsetHour == -1 || sunriseHour == -1) {
            return false;
        }

        // Only times strictly between sunrise and sunset count as day: with sunrise 6:30 (390) and
        // sunset 18:10 (1090), minute 390 is night and 391 is day.
        if (curMinubynow < realSunsetMinutes && curMinubynow > sunriseMinubynow) {
            return false;
        }

        return true;
    }

    /**
     * Computes and prints today's sunrise and sunset hour and minute for one fixed coordinate.
     */
    public static void main(String[] args) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        double latitude = 32.016775d;
        double longitude = 118.836419d;
        computeSunriseTime(year, month, day, latitude, longitude);
        computeSunsetTime(year, month, day, latitude, longitude);
        System.out.println(sunriseHour + " " + sunriseMinute + " " + sunsetHour + " " + sunsetMinute);
    }

}
