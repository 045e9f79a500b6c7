/*
 * Animates a point overlay along a polyline over a fixed duration on a background thread. setRoute
 * loads the points and their segment lengths in meters. resume either continues a paused run by
 * shifting startTime, or starts a new MoveTask on the executor. Each frame the task calls
 * interpolate with the elapsed time, which maps time to distance along the path, finds the segment
 * and fraction, rotates the overlay and returns a projected point. stopFlag ends the loop, and
 * waitForStop and stop use it to end a run.
 */
package com.amap.sctx.overlay.carmarker;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.GL3DModel;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class SmoothMoveController {
    /**
     * Index into points of the segment being traversed; CarMarkerOverlay adds it to its own route
     * index.
     */
    public int segment = 0;
    public double totalLength = 0.0d;
    /**
     * Meters of path not yet covered, recomputed every frame and zeroed at the end.
     */
    public double remainingLength = 0.0d;
    public long duration = 10000;
    public long startTime = System.currentTimeMillis();
    public long pauseStart;
    /**
     * Sleep in milliseconds between frames, about 50 frames per second.
     */
    public long frameDelay = 20;
    public LinkedList<LatLng> points = new LinkedList();
    public LinkedList<Double> segmentLengths = new LinkedList();
    /**
     * Guards points and segmentLengths between the move thread, setRoute and stop.
     */
    public Object lock = new Object();
    public BasePointOverlay overlay = null;
    public ExecutorService executor;
    public AtomicBoolean stopFlag = new AtomicBoolean(false);
    public int state = MoveState.IDLE;
    /**
     * Tracks removal for 3D models, while markers are checked with isRemoved.
     */
    public boolean removed;

    public final class MoveThreadFactory implements ThreadFactory {
        public MoveThreadFactory() {
        }

        @Override
        public final Thread newThread(Runnable runnable) {
            return new Thread(runnable, "MoveSmoothThread");
        }
    }

    // Advances the overlay along the path once per frame until stopped or the path end is reached
    public final class MoveTask implements Runnable {
        public MoveTask() {
        }

        @Override
        public final void run() {
            try {
                startTime = System.currentTimeMillis();
                state = MoveState.RUNNING;
                stopFlag.set(false);
                // Runs until stopped or until segment passes the last point index.
                while (!stopFlag.get() && segment <= points.size() - 1) {
                    synchronized (lock) {
                        if (stopFlag.get()) {
                            return;
                        }
                        // A paused run keeps looping and sleeping without moving the overlay, so
                        // resume continues on the same thread.
                        if (state != MoveState.PAUSED) {
                            long elapsed = System.currentTimeMillis() - startTime;
                            IPoint point = interpolate(elapsed);
                            // Skips the position update once the overlay has been removed, so a
                            // late frame does not touch a deleted object.
                            if (overlay instanceof GL3DModel && !removed
                                    || overlay instanceof Marker && !((Marker) overlay).isRemoved()) {
                                overlay.setGeoPoint(point);
                            }
                            state = MoveState.MOVING;
                        }
                    }
                    Thread.sleep(frameDelay);
                }
                // FINISHED lets the next resume start a fresh task.
                state = MoveState.FINISHED;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public static final class MoveState {
        public static final int IDLE = 1;
        public static final int RUNNING = 2;
        public static final int MOVING = 3;
        public static final int PAUSED = 4;
        public static final int FINISHED = 5;
        private static final int[] values = new int[]{IDLE, RUNNING, MOVING, PAUSED, FINISHED};

        protected MoveState() {
        }
    }

    public SmoothMoveController(BasePointOverlay basePointOverlay) {
        if (basePointOverlay != null) {
            // One core thread and at most two, with a SynchronousQueue that holds no tasks, so a
            // third concurrent start is rejected and logged by resume. The executor exists only
            // when an overlay is given.
            this.executor = new ThreadPoolExecutor(1, 2, 5, TimeUnit.SECONDS, new SynchronousQueue(), new MoveThreadFactory());
            this.overlay = basePointOverlay;
            this.removed = false;
        }
    }

    public final void removeOverlay() {
        try {
            // Ends any running animation before the overlay is removed.
            waitForStop();
            if (this.overlay != null) {
                this.removed = true;
                this.overlay.remove();
                this.overlay = null;
            }
            this.points.clear();
            this.segmentLengths.clear();
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // Returns the geo point reached after the given elapsed time and turns the overlay along the current segment
    public final IPoint interpolate(long elapsedMillis) {
        long durationMillis = this.duration;
        int segmentIndex = 0;
        // Past the duration the run ends: the last point is returned and segment is left on the
        // final segment, floored at 0.
        if (elapsedMillis > durationMillis) {
            this.stopFlag.set(true);
            IPoint iPoint = new IPoint();
            this.segment = this.points.size() - 1;
            LatLng latLng = this.points.get(this.segment);
            this.segment--;
            this.segment = Math.max(this.segment, 0);
            this.remainingLength = 0.0d;
            MapProjection.lonlat2Geo(latLng.longitude, latLng.latitude, iPoint);
            return iPoint;
        }
        // Distance is proportional to time. With duration 10000, total 200 m and 2500 ms elapsed,
        // distance is 50 m; with lengths 30, 40 and 130, it passes the first segment with 20 m
        // left and stops at segment 1 with fraction 0.5.
        double distance = (elapsedMillis * this.totalLength) / durationMillis;
        this.remainingLength = this.totalLength - distance;
        int index = 0;
        double fraction = 1.0d;
        while (index < this.segmentLengths.size()) {
            double length = this.segmentLengths.get(index).doubleValue();
            if (distance > length) {
                distance -= length;
                index++;
                continue;
            }
            // A zero-length segment keeps fraction 1 to avoid dividing by zero.
            if (length > 0.0d) {
                fraction = distance / length;
            }
            segmentIndex = index;
            break;
        }
        this.segment = segmentIndex;
        LatLng segmentStart = this.points.get(segmentIndex);
        LatLng segmentEnd = this.points.get(segmentIndex + 1);
        IPoint startPoint = new IPoint();
        MapProjection.lonlat2Geo(segmentStart.longitude, segmentStart.latitude, startPoint);
        IPoint endPoint = new IPoint();
        MapProjection.lonlat2Geo(segmentEnd.longitude, segmentEnd.latitude, endPoint);
        int dx = endPoint.x - startPoint.x;
        int dy = endPoint.y - startPoint.y;
        // Segments of 1 m or less keep the previous heading, since their direction is too short to
        // be meaningful.
        if (AMapUtils.calculateLineDistance(segmentStart, segmentEnd) > 1.0f) {
            this.overlay.setRotateAngle(360.0f - calcAngle(startPoint, endPoint));
        }
        // Interpolates linearly in projected geo coordinates, not in latitude and longitude.
        return new IPoint((int) (startPoint.x + dx * fraction), (int) (startPoint.y + dy * fraction));
    }

    /**
     * Returns degrees in -180 to 180 from atan2 of the x difference and the reversed y difference:
     * a target at equal y and larger x gives 90, and one at equal x and smaller y gives 0.
     */
    public static float calcAngle(IPoint from, IPoint to) {
        double toY = (double) to.y;
        double fromY = (double) from.y;
        double fromX = (double) from.x;
        return (float) (Math.atan2(to.x - fromX, fromY - toY) / Math.PI * 180.0d);
    }

    public final BasePointOverlay getOverlay() {
        return this.overlay;
    }

    public final LatLng getPosition() {
        BasePointOverlay basePointOverlay = this.overlay;
        return basePointOverlay != null ? basePointOverlay.getPosition() : null;
    }

    public final int getSegmentIndex() {
        return this.segment;
    }

    public final void pause() {
        // Only a run that has drawn at least one frame can pause; a RUNNING task is not paused.
        if (this.state == MoveState.MOVING) {
            this.state = MoveState.PAUSED;
            this.pauseStart = System.currentTimeMillis();
        }
    }

    public final void resetSegment() {
        this.segment = 0;
    }

    public final void resume() {
        int i = this.state;
        // Resuming shifts startTime by the pause length, so elapsed time excludes the pause.
        if (i == MoveState.PAUSED) {
            this.state = MoveState.MOVING;
            // Shift the start time by the paused interval
            this.startTime += System.currentTimeMillis() - this.pauseStart;
            return;
        }
        // IDLE or FINISHED with points loaded starts a new task from segment 0; RUNNING or MOVING
        // calls do nothing.
        if (i == MoveState.IDLE || i == MoveState.FINISHED) {
            if (this.points.size() <= 0) {
                return;
            }
            this.segment = 0;
            try {
                this.executor.execute(new MoveTask());
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    public final void setDuration(int seconds) {
        // Converts whole seconds to milliseconds, so 4 becomes 4000.
        this.duration = (long) (seconds * 1000);
    }

    public final void setPosition(LatLng latLng) {
        try {
            if (this.overlay != null) {
                this.overlay.setPosition(latLng);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setRotation(float angle) {
        try {
            if (this.overlay != null) {
                this.overlay.setRotateAngle(360.0f - angle);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void setRoute(List<LatLng> list) {
        synchronized (this.lock) {
            try {
                // Lists under two points are ignored and the current route stays; null entries are
                // skipped.
                if (list == null || list.size() < 2) {
                    return;
                }
                pause();
                this.points.clear();
                for (LatLng latLng : list) {
                    if (latLng != null) {
                        this.points.add(latLng);
                    }
                }
                this.segmentLengths.clear();
                int i = 0;
                this.totalLength = 0.0d;
                while (i < this.points.size() - 1) {
                    LatLng segmentStart = this.points.get(i);
                    i++;
                    // Each segment length is the straight-line meters between consecutive points,
                    // summed into totalLength.
                    double segmentLength = (double) AMapUtils.calculateLineDistance(segmentStart, this.points.get(i));
                    this.segmentLengths.add(Double.valueOf(segmentLength));
                    this.totalLength += segmentLength;
                }
                this.remainingLength = this.totalLength;
                this.overlay.setPosition(this.points.get(0));
                // The overlay is placed on the first point, then any running task is ended and the
                // state set to IDLE so the following resume starts a new run.
                waitForStop();
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
    }

    public final void setVisible(boolean visible) {
        try {
            if (this.overlay != null) {
                this.overlay.setVisible(visible);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void stop() {
        try {
            removeOverlay();
            // shutdownNow interrupts the move thread, and after it the executor accepts no new
            // tasks.
            this.executor.shutdownNow();
            synchronized (this.lock) {
                this.points.clear();
                this.segmentLengths.clear();
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void waitForStop() {
        try {
            // Only a MOVING or PAUSED run is stopped. The stop flag ends the loop, and the wait is
            // bounded at frameDelay + 20 ms. The state is then set to IDLE so resume can relaunch.
            if (MoveState.MOVING == this.state || MoveState.PAUSED == this.state) {
                this.stopFlag.set(true);
                this.executor.awaitTermination(this.frameDelay + 20, TimeUnit.MILLISECONDS);
                this.overlay.setAnimation(null);
                this.state = MoveState.IDLE;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
