/*
 * Formats numbers and metre distances as strings, switching from whole metres to kilometres with
 * one decimal at 1000, with either Chinese or Latin unit suffixes.
 */
package map.navi2;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class DistanceFormatter {

    public static String formatDecimal(double value, int fractionDigits) {
        // A new default-locale instance is made on each call, so the decimal separator follows the
        // device locale, and grouping is off: 1234.567 with 2 digits gives 1234.57.
        NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(fractionDigits);
        formatter.setMaximumFractionDigits(fractionDigits);
        formatter.setGroupingUsed(false);
        return formatter.format(value);
    }

    public static String formatMaxDigits(double value, int maxDigits) {
        final NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMaximumFractionDigits(maxDigits);
        formatter.setGroupingUsed(false);
        return formatter.format(value);
    }

    public static String formatMinDigits(double value, int minDigits) {
        final NumberFormat formatter = NumberFormat.getNumberInstance();
        formatter.setMinimumFractionDigits(minDigits);
        formatter.setGroupingUsed(false);
        return formatter.format(value);
    }

    public static String formatDistanceChinese(float distance) {
        // Distances below 1000 are rounded to whole metres. From 1000 up they are divided by 1000
        // and shown with one decimal, so 1250 gives 1.2 under DecimalFormat's half-even rounding.
        if (distance >= 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(distance / 1000) + "公里";
        } else {
            return formatDecimal(distance, 0) + "米";
        }
    }

    /**
     * Same threshold and rounding as formatDistanceChinese, with km and m suffixes.
     */
    public static String formatDistance(float distance) {
        if (distance >= 1000) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            return decimalFormat.format(distance / 1000) + "km";
        } else {
            return formatDecimal(distance, 0) + "m";
        }
    }

    public static String formatKilometers(float distance) {
        // Always in kilometres and without a unit: 800 gives 0.8.
        DecimalFormat decimalFormat = new DecimalFormat("0.0");
        return decimalFormat.format(distance / 1000);
    }
}
