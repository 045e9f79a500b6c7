/*
 * Gathers vision frames, location fixes, BusData14 records and sensor readings into per-kind
 * protobuf lists, bundles them into Result2 samples and writes the queued samples to .db files.
 * The public send methods queue messages on the provider's handler, and handleMessage converts
 * each signal and appends it to its list. A MSG_SAMPLE from flushBackInfo folds all lists and the
 * last vision frame into one Result2 in backInfoList. A 30 s MSG_WRITE_DATA_TO_FILE loop, started
 * by onStart, hands writeDataToFile to a shared worker thread, so backInfoList is the one list
 * guarded by a lock.
 */
package c.t.m.location;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.tencent.map.fusionlocation.LocationSignal;
import com.tencent.map.fusionlocation.SensorSignal;
import com.tencent.map.fusionlocation.VisionSignal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class DataTransProvider extends BaseProvider {
    /**
     * Message codes dispatched in handleMessage; each send method uses one, and
     * MSG_WRITE_DATA_TO_FILE drives the periodic write.
     */
    private final static int MSG_VISION = 1301;
    private final static int MSG_HFL = 1302;
    private final static int MSG_SENSOR = 1303;
    private final static int MSG_LOCATION = 1304;
    private final static int MSG_SAMPLE = 1305;
    private final static int MSG_WRITE_DATA_TO_FILE = 1300;
    /**
     * Period of the write loop: 30 * 1000 = 30,000 ms between MSG_WRITE_DATA_TO_FILE ticks.
     */
    private final static long TIME_MILLS_30S = 30 * 1000;
    /**
     * Target directory of the next write, rebuilt by setDirByTime on each writeDataToFile pass.
     */
    private String dirPath = "";
    private File dbFile = null;
    private final boolean allowDataTrans = false;
    /**
     * Must be set true through setRunning before the first 30 s tick, or that tick ends the write
     * loop; onStop resets it.
     */
    private boolean running = false;
    private static DataTransProvider instance = null;
    /**
     * Per-sample buffers filled on the handler thread and emptied by clearLists after each
     * addBackInfo; this one holds location fixes as SensorSample records.
     */
    private ArrayList<ProtoDescriptors.SensorSample> locationList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.Location2> hflList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.Item2> accList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.Point2> gyroList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.Route2> seedList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.CacheConfig> obstacleList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.PathInfo> leftLaneList = new ArrayList<>();
    private ArrayList<ProtoDescriptors.PathInfo> rightLaneList = new ArrayList<>();
    /**
     * Finished Result2 samples waiting for writeDataToFile; the handler thread appends and the
     * write worker drains, hence the synchronized blocks around it.
     */
    private ArrayList<ProtoDescriptors.Result2> backInfoList = new ArrayList<>();

    /**
     * Latest vision frame; addBackInfo reads its line counts, UTC and timestamp for every sample
     * it builds.
     */
    private VisionSignal visionSignal;

    /**
     * Maps a raw obstacle type to the stored type: 1 through 7 all become 1, 19 becomes 24, 20
     * becomes 2, anything else 0; e.g. 5 gives 1 and 8 gives 0.
     */
    private int convertObstacleType(int type) {
        if (type >= 1 && type <= 7) {
            return 1;
        }
        if (type == 19) {
            return 24;
        }
        if (type == 20) {
            return 2;
        }
        return 0;
    }

    /**
     * Remaps four color codes (3 to 8, 4 to 5, 5 to 4, 6 to 3) and passes every other code
     * through, so 4 gives 5 and 7 stays 7.
     */
    private int convertColor(int color) {
        switch (color) {
            case 3:
                color = 8;
                break;
            case 4:
                color = 5;
                break;
            case 5:
                color = 4;
                break;
            case 6:
                color = 3;
                break;
            default:
                break;
        }
        return color;
    }

    /**
     * A line whose raw type equals 0x8000 is filed in rightLaneList by addLines, whichever side it
     * came from.
     */
    private boolean isBoundaryLine(int type) {
        return type == 0x8000;
    }

    /**
     * Keeps types 1 and 2, turns 32 into 3 and 16 into 4, and collapses everything else to 0; the
     * raw 0x8000 type therefore also yields 0.
     */
    private int convertLineType(int lineType) {
        switch (lineType) {
            case 1:
                lineType = 1;
                break;
            case 2:
                lineType = 2;
                break;
            case 32:
                lineType = 3;
                break;
            case 16:
                lineType = 4;
                break;
            default:
                lineType = 0;
        }
        return lineType;
    }

    private DataTransProvider() {
        dbFile = null;
    }

    /**
     * Lazily creates the single provider; the second null check inside the class lock stops two
     * racing callers from both constructing one.
     */
    public static DataTransProvider getInstance() {
        if (instance == null) {
            synchronized (DataTransProvider.class) {
                if (instance == null) {
                    instance = new DataTransProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the worker thread posted by the write tick. It picks the directory of the current
     * 5-minute bucket, or failing that the next one, and writes every queued Result2 into one
     * SampleList file named after the first sample's timestamp.
     */
    private void writeDataToFile() {
        int i = 0;
        long currentTimeMills = System.currentTimeMillis();
        // 先找当前5分钟的目录，找不到再找下一个5分钟的目录
        while (i < 2) {
            // Rounds down to a 300,000 ms boundary: 1,000,123,456 gives 999,900,000, and after the
            // +300,000 step 1,000,423,456 gives 1,000,200,000. A second miss returns without
            // writing and leaves backInfoList untouched.
            long targetDir = currentTimeMills - (currentTimeMills % 300000L);
            setDirByTime(String.valueOf(targetDir));
            File dir = new File(this.dirPath);
            if (dir.exists() && dir.isDirectory()) {
                Logger.info("DataTransProvider", "find dir, targetDir :" + targetDir);
                break;
            } else {
                i++;
                if (i == 1) {
                    Logger.info("DataTransProvider", "find next dir, targetDir :" + targetDir);
                    currentTimeMills += 300000;
                } else {
                    Logger.warn("DataTransProvider", "can't find valid dir");
                    return;
                }
            }
        }

        ProtoDescriptors.SampleList.SampleListBuilder builders = ProtoDescriptors.SampleList.newBuilder();
        // Holding the lock from copy to clear stops the handler thread from appending in between,
        // so no sample is cleared without having been written.
        synchronized (backInfoList) {
        builders.addAllResults(backInfoList);
        ProtoDescriptors.SampleList sampleList = builders.build();
        try {
            // An empty list writes no file, although the SampleList was already built.
            if (null != backInfoList && !backInfoList.isEmpty()) {
                long timeStamp = backInfoList.get(0).getTimestampUs();
                dbFile = new File(dirPath + File.separator + timeStamp + ".db");
                if (!dbFile.exists()) {
                    dbFile.createNewFile();
                }
                // FileOutputStream truncates an existing file, so a later batch whose first
                // timestamp matches replaces the earlier file.
                FileOutputStream fos = new FileOutputStream(dbFile);
                sampleList.writeTo(fos);
                fos.close();
                // Cleared only after the write succeeds; on an exception the samples stay queued
                // and go out with the next batch.
                backInfoList.clear();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        }
    }

    /**
     * Empties the eight per-sample buffers; backInfoList is not touched here, only writeDataToFile
     * clears it.
     */
    private void clearLists() {
        if (accList != null) {
            accList.clear();
        }
        if (gyroList != null) {
            gyroList.clear();
        }
        if (seedList != null) {
            seedList.clear();
        }
        if (hflList != null) {
            hflList.clear();
        }
        if (locationList != null) {
            locationList.clear();
        }
        if (obstacleList != null) {
            obstacleList.clear();
        }
        if (leftLaneList != null) {
            leftLaneList.clear();
        }
        if (rightLaneList != null) {
            rightLaneList.clear();
        }
    }

    /**
     * Folds every buffer plus the stored vision frame's line counts, UTC and timestamp into one
     * Result2 tagged SELFCAR, appends it under the shared lock, then empties the buffers for the
     * next sample. If anything throws, for example when no vision frame has arrived yet, the
     * failure is only logged and the buffers keep their data, which then rolls into the next
     * sample.
     */
    private void addBackInfo() {
        try {
            ProtoDescriptors.Result2.Result2Builder resultBuilder = ProtoDescriptors.Result2.newBuilder();
            ProtoDescriptors.Result2 backInfo = resultBuilder.addAllObstacles(obstacleList)
                    .addAllLeftLanes(leftLaneList)
                    .addAllRightLanes(rightLaneList)
                    .addAllSeeds(seedList)
                    .addAllGyros(gyroList)
                    .addAllAccs(accList)
                    .addAllHfls(hflList)
                    .setLeftLineCnt(visionSignal.getLeftLineCnt())
                    .setRightLineCnt(visionSignal.getRightLineCnt())
                    .setUtc(visionSignal.getUtc())
                    .setTimestamp(visionSignal.getTimeStamp())
                    .addAllLocations(locationList)
                    .setSourceType(ProtoDescriptors.Result2.SourceType.SELFCAR)
                    .build();
            synchronized (backInfoList) {
                backInfoList.add(backInfo);
            }
            clearLists();
        } catch (Exception e) {
            Logger.warn("DataTransProvider", "addDataTranBackInfoList failed, " + e);
        }

    }

    @Override
    public String getTag() {
        return "DataTransProvider";
    }

    /**
     * Queuing MSG_SAMPLE instead of calling addBackInfo directly keeps sample building on the
     * handler thread, after signals already queued; nothing happens before start.
     */
    public void flushBackInfo() {
        if (isStarted()) {
            sendEmptyMessageDelayed(MSG_SAMPLE, 0);
        }
    }

    public boolean isRunning() {
        return running;
    }


    /**
     * Runnable posted to the shared worker thread; it always writes through the singleton.
     */
    public static class WriteTask implements Runnable {
        private WriteTask() {}

        @Override
        public void run() {
            DataTransProvider.runWriteDataToFile(DataTransProvider.getInstance());
        }
    }

    public static void runWriteDataToFile(DataTransProvider dataTransProvider) {
        dataTransProvider.writeDataToFile();
    }

    /**
     * Label taken from the raw, unconverted type: only 1, 2, 3, 4 and 22 have names, so raw type 5
     * is stored as type 1 but named NONE.
     */
    private String getObstacleTypeName(int i) {
        switch (i) {
            case 1:
                return "CAR";
            case 2:
                return "BUS";
            case 3:
                return "TRUCK";
            case 4:
                return "SMALL_TRUCK";
            case 22:
                return "SUV";
            default:
                return "NONE";
        }
    }

    /**
     * Appends one CacheConfig per obstacle of the frame to obstacleList.
     */
    private void addObstacles(VisionSignal visionSignal) {
        if (visionSignal == null) {
            Logger.warn(getTag(), "visionSignal is null");
            return;
        }
        VisionSignal.ObstacleInfo[] obstacleInfos = visionSignal.getObstacleInfos();
        for (VisionSignal.ObstacleInfo info : obstacleInfos) {
            ProtoDescriptors.CacheConfig.CacheConfigBuilder cacheConfigBuilder = ProtoDescriptors.CacheConfig.newBuilder();

            // Confidence is divided by 100, so 85 is stored as 0.85.
            cacheConfigBuilder.setUid(info.uid)
                    .setType(convertObstacleType(info.type))
                    .setConfidence(info.confidence / 100.0f)
                    .setTypeName(getObstacleTypeName(info.type));
            // Position and dimension are added only with at least three entries, and only the
            // first three are used; shorter or null arrays leave the field empty.
            if (info.offsetPositions != null && info.offsetPositions.length >= 3) {
                cacheConfigBuilder.addOffsetPosition(info.offsetPositions[0])
                        .addOffsetPosition(info.offsetPositions[1])
                        .addOffsetPosition(info.offsetPositions[2]);
            }

            if (info.dimensions != null && info.dimensions.length >= 3) {
                cacheConfigBuilder.addDimension(info.dimensions[0])
                        .addDimension(info.dimensions[1])
                        .addDimension(info.dimensions[2]);
            }
            ProtoDescriptors.CacheConfig cacheConfig = cacheConfigBuilder.build();
            obstacleList.add(cacheConfig);
        }
    }


    /**
     * Converts both line sets of the frame to PathInfo. The shared index numbers left lines first
     * and right lines after, the same scheme as findClosestLine, so exactly the line it chose gets
     * ego set.
     */
    private void addLines(VisionSignal visionSignal) {
        int index = 0;
        if (visionSignal == null) {
            Logger.warn(getTag(), "visionSignal is null");
            return;
        }
        VisionSignal.LocLine[] leftlines = visionSignal.getLeftLines();
        VisionSignal.LocLine[] rightlines = visionSignal.getRightLines();

        boolean isEgo = false;
        int ansIdx = -1;
        if (leftlines == null || rightlines == null) {
            Logger.warn(getTag(), "leftLines or rightLines is null");
            return;
        }

        ansIdx = findClosestLine(visionSignal);

        // Iterates up to the reported count, not the array length. Example: 2 left and 3 right
        // lines take indexes 0-1 and 2-4; ansIdx 3 marks the second right line as ego.
        for (int i = 0; i < visionSignal.getLeftLineCnt(); i++, index++) {
            if (index == ansIdx) {
                isEgo = true;
            } else {
                isEgo = false;
            }
            VisionSignal.LocLine line = leftlines[i];
            // Takes the first four entries of c as coefficients; range start and end each get two
            // fixed -1.0 values.
            ProtoDescriptors.PathInfo pathInfo = ProtoDescriptors.PathInfo.newBuilder()
                    .addCoefficient(line.c[0])
                    .addCoefficient(line.c[1])
                    .addCoefficient(line.c[2])
                    .addCoefficient(line.c[3])
                    .addRangeStart(-1.0)
                    .addRangeStart(-1.0)
                    .addRangeEnd(-1.0)
                    .addRangeEnd(-1.0)
                    .setColor(convertColor(line.color))
                    .setType(convertLineType(line.type))
                    .setEgo(isEgo)
                    .build();

            // Sorting is by type, not by side: a 0x8000 line goes to rightLaneList, every other
            // line to leftLaneList.
            if (isBoundaryLine(line.type)) {
                rightLaneList.add(pathInfo);
            } else {
                leftLaneList.add(pathInfo);
            }
        }
        // index carries on from the left loop, so right lines continue the numbering.
        for (int i = 0; i < visionSignal.getRightLineCnt(); i++, index++) {
            if (index == ansIdx) {
                isEgo = true;
            } else {
                isEgo = false;
            }
            VisionSignal.LocLine line = rightlines[i];
            ProtoDescriptors.PathInfo pathInfo = ProtoDescriptors.PathInfo.newBuilder()
                    .addCoefficient(line.c[0])
                    .addCoefficient(line.c[1])
                    .addCoefficient(line.c[2])
                    .addCoefficient(line.c[3])
                    .addRangeStart(-1.0)
                    .addRangeStart(-1.0)
                    .addRangeEnd(-1.0)
                    .addRangeEnd(-1.0)
                    .setColor(convertColor(line.color))
                    .setType(convertLineType(line.type))
                    .setEgo(isEgo)
                    .build();

            if (isBoundaryLine(line.type)) {
                rightLaneList.add(pathInfo);
            } else {
                leftLaneList.add(pathInfo);
            }
        }
    }

    /**
     * Returns the combined index of the line with the smallest |c[0]| over left then right lines,
     * or -1 when both counts are zero. The strict < keeps the first of equal values, so with left
     * c[0] = -1.5 and right c[0] = 1.5 the left index wins.
     */
    private int findClosestLine(VisionSignal visionSignal) {
        VisionSignal.LocLine[] leftlines = visionSignal.getLeftLines();
        VisionSignal.LocLine[] rightlines = visionSignal.getRightLines();
        // Starting bound is Integer.MAX_VALUE as a float, about 2.1e9, so the first real |c[0]|
        // replaces it.
        float tmp = Integer.MAX_VALUE;
        int index = 0, ansIdx = -1;
        // 寻找左侧线的最小c[0]
        for (int i = 0; i < visionSignal.getLeftLineCnt(); i++, index++) {
            VisionSignal.LocLine line = leftlines[i];
            if (Math.abs(line.c[0]) < tmp) {
                tmp = Math.abs(line.c[0]);
                ansIdx = index;
            }
        }
        // 寻找右侧线的最小c[0]
        for (int i = 0; i < visionSignal.getRightLineCnt(); i++, index++) {
            VisionSignal.LocLine line = rightlines[i];
            if (Math.abs(line.c[0]) < tmp) {
                tmp = Math.abs(line.c[0]);
                ansIdx = index;
            }
        }
        return ansIdx;
    }


    /**
     * Stores one fix as a SensorSample with timestamp, position, altitude, bearing, speed and
     * accuracy.
     */
    private void addLocation(LocationSignal loc) {
        ProtoDescriptors.SensorSample.SensorSampleBuilder sensorSampleBuilder = ProtoDescriptors.SensorSample.newBuilder();

        if (loc == null) {
            Logger.warn(getTag(), "locationSignal is null");
            return;
        }
        ProtoDescriptors.SensorSample sensorSample = sensorSampleBuilder.setTimestamp(loc.getTimestamp())
                .setLongitude(loc.getLongitude())
                .setLatitude(loc.getLatitude())
                .setAltitude(loc.getAltitude())
                .setBearing(loc.getBearing())
                .setSpeed(loc.getSpeed())
                .setAccuracy(loc.getAccuracy())
                .build();
        locationList.add(sensorSample);
    }

    /**
     * Arms the first write tick 30 s out; later ticks reschedule themselves. running is not set
     * here.
     */
    @Override
    public int onStart(Looper looper) {

        Logger.info(getTag(), "startupSubProvider");
        sendEmptyMessageDelayed(MSG_WRITE_DATA_TO_FILE, TIME_MILLS_30S);
        return 0;
    }

    @Override
    public void onStop() {
        // Dropping the pending tick ends the loop; samples still in backInfoList are not written
        // on stop.
        MessageSender.removeMessages(getHandler(), MSG_WRITE_DATA_TO_FILE);
        setRunning(false);
        Logger.info(getTag(), "shutdownSubProvider");
    }


    @Override
    public void handleMessage(Message msg) throws Exception {
        switch (msg.what) {
            case MSG_WRITE_DATA_TO_FILE:
                Logger.info(getTag(), "MSG_WRITE_DATA_TO_FILE");
                // Removing pending ticks first keeps at most one tick queued even if extra ticks
                // were sent.
                MessageSender.removeMessages(getHandler(), MSG_WRITE_DATA_TO_FILE);
                // The loop continues only while both running and started; otherwise no new tick is
                // queued and writing stops until onStart arms it again.
                if (isRunning() && isStarted()) {
                    sendEmptyMessageDelayed(MSG_WRITE_DATA_TO_FILE, TIME_MILLS_30S);
                    // The file write runs on the named shared thread rather than here, so disk
                    // work does not hold up signal handling; the thread is released right after
                    // posting.
                    HandlerThread task_t_consume = HandlerThreads.acquire("th_loc_task_t_consume", 3);
                    Handler worker = new Handler(task_t_consume.getLooper());
                    MessageSender.post(worker, new WriteTask());
                    HandlerThreads.release("th_loc_task_t_consume");
                } else {
                    Logger.warn(getTag(), "stop write data, isAllowDataTrans = " + isRunning() + ", isRunning = " + isStarted());
                }
                break;

            case MSG_VISION: {
                VisionSignal visionSignal = (VisionSignal) msg.obj;
                // Kept for addBackInfo, which takes each sample's counts and times from the latest
                // frame.
                this.visionSignal = visionSignal;
                addObstacles(visionSignal);
                addLines(visionSignal);
                break;
            }
            case MSG_HFL:
                addHfl((BusData14) msg.obj);
                break;

            case MSG_SENSOR:
                // 过滤传感器数据
                SensorSignal sensorSignal = (SensorSignal) msg.obj;
                // Only sensor types 1, 4 and 37 are kept, as acceleration, gyro and seed entries;
                // readings of any other type are dropped.
                if (sensorSignal.getSensorType() == 1) {
                    addAcc(sensorSignal);
                } else if (sensorSignal.getSensorType() == 4) {
                    addGyro(sensorSignal);
                } else if (sensorSignal.getSensorType() == 37) {
                    addSeed(sensorSignal);
                }
                break;

            case MSG_LOCATION:
                // 接受并存储组合定位结果
                addLocation((LocationSignal) msg.obj);
                break;

            case MSG_SAMPLE:
                addBackInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Records the tick time and only the first reading, as a float.
     */
    private void addSeed(SensorSignal sensorSignal) {
        if (sensorSignal == null) {
            Logger.warn(getTag(), "seedInfo is null");
            return;
        }
        ProtoDescriptors.Route2.Route2Builder builders = ProtoDescriptors.Route2.newBuilder();
        ProtoDescriptors.Route2 route2 = builders.setTimestamp(sensorSignal.getTickTime())
                .setValue(sensorSignal.getValues()[0].floatValue())
                .build();
        seedList.add(route2);
    }


    /**
     * Readings with a null array or fewer than three values are dropped without a log; only x, y
     * and z are kept.
     */
    private void addGyro(SensorSignal sensorSignal) {
        if (sensorSignal == null) {
            Logger.warn(getTag(), "gyrInfo is null");
            return;
        }
        if (sensorSignal.getValues() != null && sensorSignal.getValues().length >= 3) {
            ProtoDescriptors.Point2.Point2Builder builders = ProtoDescriptors.Point2.newBuilder();
            ProtoDescriptors.Point2 point2 = builders.setTimestamp(sensorSignal.getTickTime())
                    .setX(sensorSignal.getValues()[0].floatValue())
                    .setY(sensorSignal.getValues()[1].floatValue())
                    .setZ(sensorSignal.getValues()[2].floatValue()).build();
            gyroList.add(point2);
        }
    }

    /**
     * Copies timestamp, position, yaw, speed, acc and the four q components into one Location2.
     */
    private void addHfl(BusData14 hflInfo) {
        if (hflInfo == null) {
            Logger.warn(getTag(), "hflInfo is null");
            return;
        }
        ProtoDescriptors.Location2.Location2Builder builders = ProtoDescriptors.Location2.newBuilder();
        ProtoDescriptors.Location2 location2 = builders.setTimestamp(hflInfo.getTimeStamp())
                .setLongitude(hflInfo.getLongitude())
                .setLatitude(hflInfo.getLatitude())
                .setAltitude(hflInfo.getAltitude())
                .setYaw(hflInfo.getYaw())
                .setSpeed(hflInfo.getSpeed())
                .setAcc(hflInfo.getAcc())
                .setQw(hflInfo.getQw())
                .setQx(hflInfo.getQx())
                .setQy(hflInfo.getQy())
                .setQz(hflInfo.getQz())
                .build();
        hflList.add(location2);
    }

    /**
     * Same rule as addGyro: at least three values or the reading is silently dropped.
     */
    private void addAcc(SensorSignal sensorSignal) {
        if (sensorSignal == null) {
            Logger.warn(getTag(), "accInfo is null");
            return;
        }
        if (sensorSignal.getValues() != null && sensorSignal.getValues().length >= 3) {
            ProtoDescriptors.Item2.Item2Builder builders = ProtoDescriptors.Item2.newBuilder();
            ProtoDescriptors.Item2 item2 = builders.setTimestamp(sensorSignal.getTickTime())
                    .setX(sensorSignal.getValues()[0].floatValue())
                    .setY(sensorSignal.getValues()[1].floatValue())
                    .setZ(sensorSignal.getValues()[2].floatValue())
                    .build();
            accList.add(item2);
        }
    }

    public void setDirPath(String dirPath) {
        this.dirPath = dirPath;
    }

    /**
     * Writes only when the value changes; the flag gates the write loop.
     */
    public void setRunning(boolean running) {
        if (this.running != running) {
            this.running = running;
        }
    }

    /**
     * Directory is the uploader's log dir plus the time string, e.g. bucket 999900000 gives
     * <logDir>/999900000/.
     */
    public void setDirByTime(String timeString) {
        setDirPath(VpsDataUploader.getInstance().getLogDir() + "/" + timeString + "/");
    }

    /**
     * Null signals and calls before start are ignored; accepted ones go onto the handler with zero
     * delay, so they are handled in arrival order.
     */
    public void sendSensor(SensorSignal sensorSignal) {
        if (sensorSignal == null) {
            return;
        }
        if (isStarted()) {
            Message msg = Message.obtain(getHandler(), MSG_SENSOR);
            msg.obj = sensorSignal;
            sendMessageDelayed(msg, 0);
        }
    }

    /**
     * Picks a source name from leftLaneNum sentinels: -1 and -2 give two fixed names, any other
     * value gives unknown.
     */
    public String getSourceName(VisionSignal visionSignal) {
        String visionType;
        int lineCount = visionSignal.getLeftLaneNum();
        switch (lineCount) {
            case -1:
                visionType = "horizon";
                break;
            case -2:
                visionType = "mobileye";
                break;
            default:
                visionType = "unknown";
        }
        return visionType;
    }

    /**
     * Same gating as sendSensor; the fix is later stored by addLocation.
     */
    public void sendLocation(LocationSignal locationSignal) {
        if (locationSignal == null) {
            return;
        }
        if (isStarted()) {
            Message msg = Message.obtain(getHandler(), MSG_LOCATION);
            msg.obj = locationSignal;
            sendMessageDelayed(msg, 0);
        }

    }

    /**
     * Same gating as sendSensor; the record is later stored by addHfl.
     */
    public void sendHfl(BusData14 busData14) {
        if (busData14 == null) {
            return;
        }
        if (isStarted()) {
            Message msg = Message.obtain(getHandler(), MSG_HFL);
            msg.obj = busData14;
            sendMessageDelayed(msg, 0);
        }
    }

    public void sendVision(VisionSignal visionSignal) {
        if (visionSignal == null) {
            return;
        }
        if (isStarted()) {
            Message msg = Message.obtain(getHandler(), MSG_VISION);
            msg.obj = visionSignal;
            sendMessageDelayed(msg, 0);
            // The uploader's vision type is set here on the caller's thread, while the frame
            // itself is handled later on the handler.
            String visionType = getSourceName(visionSignal);
            VpsDataUploader.getInstance().setVisionType(visionType);
        }
    }

}
