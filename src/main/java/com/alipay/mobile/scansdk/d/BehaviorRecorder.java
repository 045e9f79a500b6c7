/*
 * Holds static entry points for recording scan behavior, frame statistics, results and lifecycle
 * events. Every method body here is empty, so each call ignores its arguments, stores nothing and
 * returns at once. No call order or shared state is involved, and null or out-of-range arguments
 * cause no error because nothing reads them.
 */
package com.alipay.mobile.scansdk.d;

import com.alipay.mobile.mascanengine.MultiMaScanResult;
import com.alipay.mobile.scan.record.behavior.BatchBuryRecordCommitRunnable;

import java.util.Map;

public class BehaviorRecorder {

    public static void logPair(String key, String value) {
    }

    public static void logCode(int code) {
    }

    public static void logStatus(int status) {
    }

    public static void logTag(String tag) {
    }

    public static void logFlag(String tag, boolean value) {
    }

    public static void logQuadRecord(String targetView, String targetTag, String initTag, String targetAct) {
    }

    public static void logScore(float score, int quality) {
    }

    public static void logTime(long time) {
    }

    /**
     * Single-string overload of logEvent; the four-string overload further down is chosen by
     * argument count, and both do nothing.
     */
    public static void logEvent(String event) {
    }

    public static void logPairMessage(String key, String message) {
    }

    public static void logKeyValue(String key, String value) {
    }

    public static void logError(String message) {
    }

    /**
     * Seven separate frame counters are accepted with no check that they are non-negative or that
     * the valid, success and fail counts add up to the total; none of them is read.
     */
    public static void logFrameStats(
            int frameCount,
            int validFrameCount,
            int successFrameCount,
            int failFrameCount,
            int newPreviewCount,
            int onPreviewFrameCount,
            int nv12FrameCount) {
    }

    public static void logTriple(String first, String second, String third) {
    }

    public static void logStartup() {
    }

    public static void logWarning(String message) {
    }

    public static void logMessage(String message) {
    }

    public static void logDuration(long duration) {
    }

    public static void logShutdown() {
    }

    public static void logBoolFlagMessage(boolean flag, boolean value, String message) {
    }

    /**
     * The result object is never read, so a null result passes without a NullPointerException.
     */
    public static void logResult(MultiMaScanResult result) {
    }

    /**
     * The map argument is neither iterated nor kept, so the caller keeps sole ownership of it and
     * may change it after the call.
     */
    public static void logMapRecord(
            boolean source,
            int x,
            String y,
            int w,
            int h,
            String valA,
            Map<String, String> map) {
    }

    public static void logDetailedRecord(String first, String second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) {
    }

    public static void logBoolPair(boolean flag, String key, String message) {
    }

    public static void logResultPair(boolean success, String key, String value) {
    }

    public static void logRect(int left, int top, int right, int bottom) {
    }

    public static void logSize(int width, int height) {
    }

    public static void logTimedRecord(String name, long time, long dur, int longSide, String valueA) {
    }

    public static void logTripleDetail(String k, String v, String ext) {
    }

    public static void logPause() {
    }

    public static void logEventDetail(String first, String second, String third) {
    }

    public static void logFullRecord(String first, String second, long time, String third, boolean flag, int code, String msg, long dur) {
    }

    public static void logIdMessage(int id, String msg) {
    }

    public static void logEnabled(boolean enabled) {
    }

    public static void logCodedEvent(int level, int pri, int cat, String tag) {
    }

    public static void logTimedScan(int mode, long time, String msg, int cam, String code, int result) {
    }

    public static void logEventData(String first, String second) {
    }

    public static void logScanResult(int first, int second, String text, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
    }

    public static void logTripleRecord(String tag, String pkg, String act) {
    }

    public static void logDebug(String message) {
    }

    public static void logTimedPair(boolean enabled, long time, String first, String second) {
    }

    public static void logInfo(String message) {
    }

    public static void logIdPair(int id, String key, String val) {
    }

    public static void logEnabledCode(boolean enabled, int code) {
    }

    public static void logCodedMessage(int code, int sub, String msg) {
    }

    public static void logName(String name) {
    }

    /**
     * This overload takes nineteen positional arguments of mixed types; a swap between two
     * same-typed neighbours compiles and goes unnoticed because the body reads none of them.
     */
    public static void logLargeRecord(
            boolean flag1, long t1, boolean flag2, int code, String text1, String text2,
            long t2, boolean flag3, String text3, String text4, String text5,
            boolean flag4, boolean flag5, boolean flag6,
            String text6, String text7, boolean flag7, String text8, boolean flag8) {
    }

    public static void logEnabledMessage(boolean enabled, int code, String msg) {
    }

    public static void logNamedTime(String name, long time) {
    }

    public static void logResume() {
    }

    /**
     * The runnable is neither run nor stored by this method, so any commit work it carries does
     * not happen through this call.
     */
    public static void logCommit(String name, long time, boolean flag, BatchBuryRecordCommitRunnable runnable) {
    }

    public static void logFlagMessage(String tag, boolean flag, String msg) {
    }

    /**
     * Four-string overload of logEvent; like the single-string form it discards every argument.
     */
    public static void logEvent(String first, String second, String third, String fourth) {
    }
}
