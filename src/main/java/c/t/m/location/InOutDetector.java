/*
 * Once a second, on its own handler thread, decides a result code (-1, 0 or 1) with a confidence
 * from the latest readings of several sources held in a SourceCache. Callers start the detector,
 * push readings through offerSample, which passes them to the handler thread to store, and read
 * the latest result with getResult. The light sensor callback writes its readings into the cache
 * directly. Each tick turns the cached readings into a feature vector and scores it. It then
 * commits a result from a fixed override rule, from the scored model, or from a per-source
 * fallback. Committed results replace currentEvent and join a short queue, and stop clears all of
 * this state.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.location.GnssMeasurement;
import android.location.GnssStatus;
import android.location.GpsStatus;
import android.location.Location;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class InOutDetector {
    /**
     * Created by start and set to null by stop; offerSample drops samples while it is null.
     */
    private CalcHandler handler;
    private SourceCache cache = new SourceCache();
    /**
     * Latest committed result; each commit fills a new event before assigning it here, so
     * getResult copies a complete event.
     */
    private InOutEvent currentEvent = new InOutEvent();
    private volatile ConcurrentLinkedQueue<InOutEvent> eventQueue = new ConcurrentLinkedQueue<>();
    private static volatile InOutDetector instance = null;
    private Context appContext;
    private static final String TAG = "mu";

    /**
     * Stores each light reading straight into the cache from the sensor callback, bypassing the
     * handler; the stored value is the float event.values[0].
     */
    private SensorManagerWrapper.SensorEventCallback sensorListener = new SensorManagerWrapper.SensorEventCallback() {
        @Override
        public void onSensorEvent(SensorEvent event) {
            // source 4: ambient light
            cache.putValue(4, event.values[0]);
        }
    };

    private InOutDetector(Context ctx) {
        if (ctx != null) {
            // Only the application context is kept, so an Activity or Service passed in is not
            // held by the singleton.
            appContext = ctx.getApplicationContext();
        }
    }

    /**
     * Called by both start and stop, so each run begins with an empty cache, a default event and
     * an empty queue.
     */
    private void reset() {
        cache.clear();
        currentEvent = new InOutEvent();
        eventQueue.clear();
    }

    public int start() {
        Logger.debug(TAG, "startup");
        reset();
        HandlerThread handlerThread = HandlerThreads.obtain("in_out_thread");
        handler = new CalcHandler(handlerThread.getLooper());
        // Sends the first tick at once; each tick then queues the next one a second later.
        MessageSender.sendEmptyMessage(handler, CalcHandler.MSG_TIMED_CALCULATE);

        try {
            // A failed registration is only logged: start still returns 0 and the detector runs
            // without light readings.
            SensorManagerWrapper.register(Sensor.TYPE_LIGHT, 25000, sensorListener);
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        return 0;
    }

    public void stop() {
        if (handler != null) {
            // Removing pending messages ends the one-second tick chain, since each tick is queued
            // only by the previous one.
            MessageSender.removeAll(handler);
            handler = null;
        }
        SensorManagerWrapper.unregister(Sensor.TYPE_LIGHT, sensorListener);
        HandlerThreads.release("in_out_thread");
        // Reset runs after unregistering, so no earlier light reading or result is carried into
        // the next start.
        reset();
        Logger.debug(TAG, "shutdown");
    }

    private boolean hasSource(int sourceId) {
        return getSourceValue(sourceId) != null;
    }

    private Object getSourceValue(int sourceId) {
        TimedValue entry = cache.getEntry(sourceId);
        return entry == null ? null : entry.getValue();
    }

    /**
     * Confidence outside [0, 1] gives -1, above 0.5 gives 1, otherwise 0; so 0.72 gives 1, exactly
     * 0.5 gives 0, and the -1 used for a missing score gives -1.
     */
    private void commitResult(InOutEvent result, double confidence, String source) {
        if (confidence < 0 || confidence > 1) {
            result.setResult(-1);
        } else if (confidence > 0.5) {
            result.setResult(1);
        } else {
            result.setResult(0);
        }
        result.setConfidence(confidence);
        result.setResultSrc(source);
        result.setTime(System.currentTimeMillis());
        currentEvent = result;
        enqueueResult(result);
    }

    /**
     * Used by the overrides: the code is fixed by the rule that fired, while the confidence is the
     * model score passed through unchanged, which may be -1.
     */
    private void commitResultWithCode(InOutEvent result, double confidence, String source, int code) {
        result.setResult(code);
        result.setConfidence(confidence);
        result.setResultSrc(source);
        result.setTime(System.currentTimeMillis());
        currentEvent = result;
        enqueueResult(result);
    }

    // 队列，保留最近的结果
    private void enqueueResult(InOutEvent result) {
        // Drops the oldest entry before adding once more than five are held, so the queue never
        // holds more than six results.
        if (eventQueue.size() > 5) {
            eventQueue.poll();
        }
        eventQueue.add(result);
    }

    //==========================================================================================
    //                                     public API
    //==========================================================================================
    public static InOutDetector getInstance(Context ctx) {
        // Double-checked locking on the volatile field; ctx is used only by the first call and
        // ignored by later ones.
        if (instance == null) {
            synchronized (InOutDetector.class) {
                if (instance == null) {
                    instance = new InOutDetector(ctx);
                }
            }
        }
        return instance;
    }

    /**
     * value must have the type calculate casts this source id to, for example a Location for 8; a
     * wrong type throws on the handler thread and is only logged there.
     */
    public void offerSample(int sourceId, Object value) {
        if (handler != null) {
            Message msg = handler.obtainMessage();
            msg.what = CalcHandler.MSG_FOR_SRC_UPDATE;
            msg.arg1 = sourceId;
            msg.obj = value;
            MessageSender.sendMessage(handler, msg);
        }
    }

    @NonNull
    public InOutEvent getResult() {
        try {
            // Results older than three seconds are reported as a default event; a never-committed
            // event has time 0 and so always takes this branch.
            if (System.currentTimeMillis() - currentEvent.getTime() > 3000) {
                return new InOutEvent();
            }
            // A shallow clone is enough because every field is a primitive or an immutable String,
            // so callers cannot change currentEvent through the copy.
            return (InOutEvent) currentEvent.clone();
        } catch (CloneNotSupportedException e) {
            Logger.error(TAG, "", e);
            return new InOutEvent(currentEvent);
        }
    }


    //==========================================================================================
    //                                     calculator
    //==========================================================================================

    private void chooseResult(InOutEvent result, double[] probs) {
        // Fallback when there is no model score: the first valid source in this order picks the
        // probs entry. With only sources 1 and 6 valid, probs[2] is committed as "Wf&Ar". An entry
        // still at Double.MAX_VALUE is above 1 and yields code -1.
        if (hasSource(7)) {
            commitResult(result, probs[5], SensorNames.getName(7));
        } else if (hasSource(3)) {
            commitResult(result, probs[4], SensorNames.getName(3));
        } else if (hasSource(5)) {
            commitResult(result, probs[6], SensorNames.getName(5));
        } else if (hasSource(2) && hasSource(1) && hasSource(6)) {
            commitResult(result, probs[3], "W&C&A");
        } else if (hasSource(2) && hasSource(1)) {
            commitResult(result, probs[1], "Wf&C");
        } else if (hasSource(1) && hasSource(6)) {
            commitResult(result, probs[2], "Wf&Ar");
        } else if (hasSource(1)) {
            commitResult(result, probs[0], "Wf");
        } else {
            // No usable source: commits code -1 with confidence -1.
            commitResult(result, -1, "un");
        }
    }


    public class CalcHandler extends Handler {
        final static int MSG_FOR_SRC_UPDATE = 7001;
        final static int MSG_TIMED_CALCULATE = 7002;

        public CalcHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            // Any exception from a message is logged and swallowed, so the handler thread keeps
            // running.
            try {
                processMessage(msg);
            } catch (Exception e) {
                Logger.error(TAG, "handle msg error", e);
            }
        }

        private void processMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_FOR_SRC_UPDATE:
                    int sourceId = msg.arg1;
                    cache.putValue(sourceId, msg.obj);
                    // Readings for source 4 are stored but not logged.
                    if(sourceId != 4) {
                        Logger.debug(TAG, "IO_src:" + SensorNames.getName(sourceId));
                    }
                    break;
                case MSG_TIMED_CALCULATE:
                    // Queues the next tick before calculating, so an exception thrown by calculate
                    // does not end the one-second loop.
                    sendEmptyMessageDelayed(MSG_TIMED_CALCULATE, 1000L);
                    calculate();
                    Logger.debug(TAG, "MSG_TIMED_CALCULATE "+currentEvent.getResult()+", " + currentEvent.getConfidence()+", " + currentEvent.getResultSrc());
                    break;
                default:
                    break;
            }
        }

        private void calculate() {
            ArrayList<Integer> wifiValue = (ArrayList<Integer>) getSourceValue(1);
            ArrayList<Integer> cellValue = (ArrayList<Integer>) getSourceValue(2);
            GpsStatus gpsValue = (GpsStatus) getSourceValue(5);
            Collection<GnssMeasurement> gnsssValue = (Collection<GnssMeasurement>) getSourceValue(3);
            GnssStatus gnssStatus = null;
            // GnssStatus only exists from Android N, so source 7 is read only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                gnssStatus = (GnssStatus) getSourceValue(7);
            }
            DataEvent dataEvent = (DataEvent) getSourceValue(6);
            Location location = (Location) getSourceValue(8);
            // Only the data event's type goes into the feature vector; its confidence is used by
            // checkOverrides.
            double[] features = InOutUtils.extractFeatures(gnsssValue, gnssStatus, gpsValue, wifiValue, cellValue, dataEvent == null ? null : dataEvent.getType(), location);
            double[] probs = ProbMath.computeProbs(features);
            double prob = ProbMath.scoreWeighted(probs);
            // A score of Double.MAX_VALUE becomes -1, which sends the tick to chooseResult instead
            // of the model branch.
            if (prob == Double.MAX_VALUE) {
                prob = -1;
            }
            DecimalFormat format = new DecimalFormat("0.000");
            InOutEvent evt = new InOutEvent();
            // probs[5] gets the same mapping before it is saved as the event's gnss probability
            // and reused by chooseResult for source 7.
            if(probs[5] == Double.MAX_VALUE){
                probs[5] = -1;
            }
            evt.setGnssProb(probs[5]);
            // An override that fires commits its own result and ends the tick, so neither the
            // model nor the fallback runs.
            if (checkOverrides(dataEvent, prob, format, evt, format.format(probs[5]))) {
                return;
            }
            if (prob != -1) {
                commitResult(evt, prob, "model");
                StringBuilder mlLog = new StringBuilder();
                mlLog.append("[");
                for (double v : probs) {
                    mlLog.append(format.format(v)).append(',');
                }
                // Removes the trailing comma left by the loop before closing the bracket.
                mlLog.deleteCharAt(mlLog.length() - 1).append("]");
                Logger.debug(TAG, "IO:model," + currentEvent.getResult() + "," + format.format(currentEvent.getConfidence()) + "," + mlLog.toString());
            } else {
                chooseResult(evt, probs);
                Logger.debug(TAG, "IO:" + currentEvent.getResultSrc() + "," + currentEvent.getResult() + "," + format.format(currentEvent.getConfidence()));
            }
        }

        /**
         * Checks fixed rules in order, and the first match commits and returns true. Speed above
         * 3.5 m/s gives 1, then light above 5000 lux gives 1, then a connected WLAN gives 0. Last,
         * a cached location plus a data event of type 3 with confidence above 0.9 gives 1. For
         * example, speed 2.0 with light 8000 fires the light rule.
         */
        private boolean checkOverrides(DataEvent dataEvent, double prob, DecimalFormat format, InOutEvent evt, String gnssProb) {
            TimedValue locationEntry = cache.getEntry(8);
            if (locationEntry != null && ((Location) locationEntry.getValue()).getSpeed() > 3.5) {
                commitResultWithCode(evt, prob, "speed", 1);
                Logger.debug(TAG, "IO:speed," + currentEvent.getResult() + "," + format.format(currentEvent.getConfidence()) + "," + gnssProb);
                return true;
            } else {
                TimedValue lightEntry = cache.getEntry(4);
                // The cached light value is the boxed Float stored by sensorListener; the cast
                // unboxes it, so another type stored under 4 would throw.
                if (lightEntry != null && (float) lightEntry.getValue() > 5000) {
                    commitResultWithCode(evt, prob, "light", 1);
                    Logger.debug(TAG, "IO:light," + currentEvent.getResult() + "," + format.format(currentEvent.getConfidence()) + "," + gnssProb);
                    return true;
                } else {
                    if (WlanUtils.isWlanConnected(appContext)) {
                        commitResultWithCode(evt, prob, "wlan", 0);
                        Logger.debug(TAG, "IO:wlan," + currentEvent.getResult() + "," + format.format(currentEvent.getConfidence()) + "," + gnssProb);
                        return true;
                    }
                }
                if (locationEntry != null && dataEvent != null && dataEvent.getType() == 3 && dataEvent.getConfidence() > 0.9) {
                    commitResultWithCode(evt, prob, "vehicle", 1);
                    Logger.debug(TAG, "IO:vehicle," + currentEvent.getResult() + "," + format.format(currentEvent.getConfidence()) + "," + gnssProb);
                    return true;
                }
            }
            return false;
        }
    }
}
