/*
 * Times nested named sections of a scan and logs a timeline and a summary of durations. beginTrace
 * creates a fresh recorder held in one static field, the static wrappers forward section calls to
 * it and do nothing before the first beginTrace, and endTrace finishes it. Sections are kept on a
 * stack with a root entry pushed at start, so ends must match begins in reverse order for
 * durations and the total to be recorded.
 */
package com.alipay.mobile.scansdk.e;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alipay.mobile.bqcscanservice.Logger;

import java.util.Stack;

public class ScanTrace {

	private static TraceRecorder trace;
	public static final String TAG = "ScanTrace";

	public static void beginTrace() {
		// Each call replaces any earlier recorder, discarding its unfinished sections and
		// attributes.
		trace = new TraceRecorder();
		trace.start();
	}

	public static class TraceRecorder {

		private StringBuilder summary;
		private StringBuilder timeline;
		private StringBuilder attributes;
		/**
		 * 0 before start, 1 while recording, 2 after finish; begin and end calls only record in
		 * state 1.
		 */
		private int state;
		private Stack<TraceSection> sections;

		/**
		 * attributes is created only here, so it is never reset by start, and logTrace does not
		 * print it.
		 */
		private TraceRecorder() {
			attributes = new StringBuilder();
		}

		public void start() {
			state = 1;
			long startTime = SystemClock.elapsedRealtime();

			timeline = new StringBuilder(100);
			timeline.append("start=").append(startTime).append("###");
			summary = new StringBuilder(100);
			sections = new Stack<TraceSection>();
			TraceSection section = new TraceSection();
			section.startTime = startTime;
			section.isRoot = true;
			sections.push(section);
		}

		/**
		 * The timeline entry is written before the match check, and the top section is popped even
		 * on a mismatch, so an unmatched end consumes that section and adds no summary entry.
		 */
		public void endSection(String bizName, String sectionName) {
			if (state != 1 || timeline == null || sections == null
					|| sections.empty() || summary == null) {
				return;
			}
			long endTime = SystemClock.elapsedRealtime();
			timeline.append("]");
			timeline.append(bizName).append("_").append(sectionName).append("=")
					.append(endTime).append("###");
			TraceSection section = sections.pop();
			if (!TextUtils.equals(section.bizName, bizName)
					|| !TextUtils.equals(section.sectionName, sectionName)
					|| endTime < section.startTime) {
				// A mismatch can also pop the root, which has null names; finish then finds an
				// empty stack and logs nothing.
				return;
			}
			summary.append(bizName).append("_").append(sectionName).append("=")
					.append(endTime - section.startTime).append("###");
		}

		/**
		 * Unlike the section calls this appends in any state, including after finish; keys and
		 * values are not escaped, so an '=' or '^' in them blurs the separators.
		 */
		public void addTraceAttribute(String key, String value) {
			attributes.append(key).append("=").append(value).append("^");
		}

		public void beginSection(String bizName, String sectionName) {
			if (state != 1 || timeline == null || sections == null) {
				return;
			}
			long startTime = SystemClock.elapsedRealtime();
			timeline.append("[");
			timeline.append(bizName).append("_").append(sectionName).append("=")
					.append(startTime).append("###");
			TraceSection section = new TraceSection();
			section.startTime = startTime;
			section.bizName = bizName;
			section.sectionName = sectionName;
			section.isRoot = true;
			sections.push(section);
		}

		/**
		 * Setting state 2 first makes any later begin or end a no-op even when the early return
		 * below is taken.
		 */
		public void finish() {
			state = 2;
			if (timeline == null || sections == null || sections.empty()
					|| summary == null) {
				return;
			}
			long endTime = SystemClock.elapsedRealtime();
			timeline.append("end=").append(endTime);
			boolean isFinalSummary = false;
			int remainCount = sections.size();
			// Only a stack holding just the root adds the total; after begin A, begin B, end B,
			// two entries remain, so only the timeline is logged.
			if (remainCount == 1) {
				TraceSection section = sections.pop();
				if (section.bizName == null && section.sectionName == null) {
					summary.append("total").append("=")
							.append(endTime - section.startTime);
					isFinalSummary = true;
				}
			}
			logTrace(isFinalSummary);
		}

		private void logTrace(boolean logSummary) {
			// Both outputs are gated on Logger.debug, so in non-debug builds finishing a trace
			// logs nothing.
			if (!Logger.debug) {
				return;
			}

			Logger.d(TAG, new Object[] { timeline });
			if (logSummary) {
				Logger.d(TAG, new Object[] { summary.toString() });
			}
		}

	}

	/**
	 * Holds one stack entry; the root entry pushed by start is the only one with null names, which
	 * finish uses to recognise it.
	 */
	public static class TraceSection {
		long startTime;
		String sectionName;
		String bizName;
		boolean isRoot;

		private TraceSection() {
		}
	}

	public static void endTrace() {
		if (trace != null) {
			trace.finish();
		}
	}

	public static void addAttribute(String key, String value) {
		if (trace != null) {
			trace.addTraceAttribute(key, value);
		}
	}

	/**
	 * Logs the call when debug logging is on, then forwards only if beginTrace has been called at
	 * least once.
	 */
	public static void beginScanTraceSection(String biz, String sectionName) {
		if (Logger.debug) {
			Logger.d(
					TAG,
					new Object[] { "beginScanTraceSection", ", bizName:", biz,
							", sectionName:", sectionName });
		}

		if (trace != null) {
			trace.beginSection(biz, sectionName);
		}

	}

	/**
	 * Same guard as the begin wrapper; before the first beginTrace this only logs.
	 */
	public static void endScanTraceSection(String biz, String sectionName) {
		if (Logger.debug) {
			Logger.d(
					TAG,
					new Object[] { "endScanTraceSection", ", bizName:", biz,
							", sectionName:", sectionName });
		}

		if (trace != null) {
			trace.endSection(biz, sectionName);
		}

	}

}
