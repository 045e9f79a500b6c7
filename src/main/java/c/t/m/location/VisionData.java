/*
 * Snapshots a VisionSignal's header values and its line, semantic-lane, obstacle and lane-change
 * data at construction and serialises them as one JSON object for bus data of type 13. Scalars are
 * read once into final fields, while the arrays and lane-change info are stored as returned, not
 * copied here. toByteArray builds a nested object per array element; build returns null.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.VisionSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONArray;
import org.json.JSONObject;

public class VisionData extends BaseBusData {
    private final long timestamp;
    private final long utc;
    private final int leftLaneNum;
    private final float leftLaneNumQuality;
    private final int leftLineCnt;
    private final int rightLaneNum;
    private final float rightLaneNumQuality;
    private final int rightLineCnt;
    private final int sematicLaneCnt;
    private VisionSignal.LocLine[] leftLines;
    private VisionSignal.LocLine[] rightLines;
    private VisionSignal.SematicLane[] sematicLanes;
    private VisionSignal.ObstacleInfo[] obstacleInfos;
    private VisionSignal.LaneChangeInfo laneChangeInfo;

    /**
     * Needs a non-null signal; the first getter call would throw otherwise.
     */
    public VisionData(VisionSignal visualSignal) {
        this.timestamp = visualSignal.getTimeStamp();
        this.utc = visualSignal.getUtc();
        this.leftLaneNum = visualSignal.getLeftLaneNum();
        this.leftLaneNumQuality = visualSignal.getLeftLaneNumQuality();
        this.leftLineCnt = visualSignal.getLeftLineCnt();
        this.rightLaneNum = visualSignal.getRightLaneNum();
        this.rightLaneNumQuality = visualSignal.getRightLaneNumQuality();
        this.rightLineCnt = visualSignal.getRightLineCnt();
        this.sematicLaneCnt = visualSignal.getSematicLaneCnt();
        this.leftLines = visualSignal.getLeftLines();
        this.rightLines = visualSignal.getRightLines();
        this.sematicLanes = visualSignal.getSematicLanes();
        this.obstacleInfos = visualSignal.getObstacleInfos();
        this.laneChangeInfo = visualSignal.getLaneChangeInfo();
    }

    @Override
    public int getType() {
        return 13;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject destObject = new JSONObject();
        try {
            // Header scalars come first; leftLaneNum keeps the -1 and -2 sentinels that
            // DataTransProvider.getSourceName reads.
            destObject.put("timestamp", timestamp);
            destObject.put("utc", utc);
            destObject.put("leftLaneNum", leftLaneNum);
            destObject.put("leftLaneNumQuality", leftLaneNumQuality);
            destObject.put("leftLineCnt", leftLineCnt);
            destObject.put("rightLaneNum", rightLaneNum);
            destObject.put("rightLaneNumQuality", rightLaneNumQuality);
            destObject.put("rightLineCnt", rightLineCnt);
            destObject.put("sematicLaneCnt", sematicLaneCnt);

            JSONArray jsonArrayLeftLines = new JSONArray();
            // leftLines is written only when the array is non-null and leftLineCnt is positive, so
            // that key can be missing; the other array keys are always written, empty when there
            // is no data. The loop covers the whole array, not just leftLineCnt entries.
            if (leftLines != null && leftLineCnt > 0) {
                for (VisionSignal.LocLine leftLine : leftLines) {
                    JSONObject leftObject = new JSONObject();
                    leftObject.put("geometryQuality", leftLine.geometryQuality);
                    leftObject.put("typeQuality", leftLine.typeQuality);
                    leftObject.put("width", leftLine.width);
                    leftObject.put("type", leftLine.type);
                    leftObject.put("color", leftLine.color);

                    JSONArray coeffJsonArr = new JSONArray();
                    // A line with null c gets an empty coefficient array.
                    if (leftLine.c != null) {
                        for (int i = 0; i < leftLine.c.length; i++) {
                            coeffJsonArr.put(i, leftLine.c[i]);
                        }
                    }

                    leftObject.put("c", coeffJsonArr);
                    jsonArrayLeftLines.put(leftObject);
                }
                destObject.put("leftLines", jsonArrayLeftLines);
            }

            JSONArray jsonArrayRightLines = new JSONArray();
            // Same gating as for left lines, but the rightLines key is written even when empty.
            if (rightLines != null && rightLineCnt > 0) {
                for (VisionSignal.LocLine rightLine : rightLines) {
                    JSONObject rightObject = new JSONObject();
                    rightObject.put("geometryQuality", rightLine.geometryQuality);
                    rightObject.put("typeQuality", rightLine.typeQuality);
                    rightObject.put("width", rightLine.width);
                    rightObject.put("type", rightLine.type);
                    rightObject.put("color", rightLine.color);

                    JSONArray coeffJsonArr = new JSONArray();
                    if (rightLine.c != null) {
                        for (int i = 0; i < rightLine.c.length; i++) {
                            coeffJsonArr.put(i, rightLine.c[i]);
                        }
                    }

                    rightObject.put("c", coeffJsonArr);
                    jsonArrayRightLines.put(rightObject);
                }
            }
            destObject.put("rightLines", jsonArrayRightLines);

            JSONArray jsonArraySematicLanes = new JSONArray();
            // Semantic lanes need both a non-null array and a positive sematicLaneCnt; each
            // contributes probability, type, oritation and range.
            if (sematicLanes != null && sematicLaneCnt > 0) {
                for (VisionSignal.SematicLane sematicLane : sematicLanes) {
                    JSONObject sematicLaneObject = new JSONObject();
                    sematicLaneObject.put("probability", sematicLane.probability);
                    sematicLaneObject.put("type", sematicLane.type);
                    sematicLaneObject.put("oritation", sematicLane.oritation);
                    sematicLaneObject.put("range", sematicLane.range);
                    jsonArraySematicLanes.put(sematicLaneObject);
                }
            }
            destObject.put("sematicLanes", jsonArraySematicLanes);

            JSONArray jsonArrayObstacles = new JSONArray();
            // Obstacles are gated on the array length alone, with no separate count field.
            if (obstacleInfos != null && obstacleInfos.length > 0 ) {
                for (VisionSignal.ObstacleInfo obstacleInfo : obstacleInfos) {
                    JSONObject obstacleObject = new JSONObject();
                    obstacleObject.put("uid", obstacleInfo.uid);
                    obstacleObject.put("type", obstacleInfo.type);
                    obstacleObject.put("status", obstacleInfo.status);
                    obstacleObject.put("yaw", obstacleInfo.yaw);

                    JSONArray dimensionJsonArr = new JSONArray();
                    // Each vector field becomes an empty array when null or empty, so every
                    // obstacle object always has all four keys.
                    if (null != obstacleInfo.dimensions && obstacleInfo.dimensions.length > 0) {
                        for (double d : obstacleInfo.dimensions) {
                            dimensionJsonArr.put(d);
                        }
                    }
                    obstacleObject.put("dimension", dimensionJsonArr);

                    JSONArray offsetVelocityJsonArr = new JSONArray();
                    if (null != obstacleInfo.offsetVelocitys && obstacleInfo.offsetVelocitys.length > 0) {
                        for (double d : obstacleInfo.offsetVelocitys) {
                            offsetVelocityJsonArr.put(d);
                        }
                    }
                    obstacleObject.put("offsetVelocity", offsetVelocityJsonArr);

                    JSONArray offsetPositionJsonArr = new JSONArray();
                    if (null != obstacleInfo.offsetPositions && obstacleInfo.offsetPositions.length > 0) {
                        for (double d : obstacleInfo.offsetPositions) {
                            offsetPositionJsonArr.put(d);
                        }
                    }
                    obstacleObject.put("offsetPosition", offsetPositionJsonArr);

                    JSONArray globalPositionJsonArr = new JSONArray();
                    if (null != obstacleInfo.globalPositions && obstacleInfo.globalPositions.length > 0) {
                        for (double d : obstacleInfo.globalPositions) {
                            globalPositionJsonArr.put(d);
                        }
                    }
                    obstacleObject.put("globalPosition", globalPositionJsonArr);

                    obstacleObject.put("confidence", obstacleInfo.confidence);
                    obstacleObject.put("referencePoint", obstacleInfo.referencePoint);

                    jsonArrayObstacles.put(obstacleObject);
                }
            }
            destObject.put("obstacles", jsonArrayObstacles);

            // Lane-change info becomes an empty object when absent rather than a missing key.
            JSONObject jsonObjectLaneChangeInfo = new JSONObject();
            if (null != laneChangeInfo) {
                jsonObjectLaneChangeInfo.put("probability", laneChangeInfo.probability);
                jsonObjectLaneChangeInfo.put("laneChange", laneChangeInfo.laneChange);
            }
            destObject.put("laneChangeInfo", jsonObjectLaneChangeInfo);
        } catch (Throwable e) {
            Logger.error("VisionSignalImpl", getType() + " toByteArray() error.", e);
        }
        // Encodes with the platform default charset via getBytes(); every path returns the JSON
        // text, never an empty array.
        return destObject.toString().getBytes();
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }
}
