/*
 * Decodes a route-matching result from JSON bytes into this object and exposes it through the
 * MatchLocation getters, under bus type 7. build fills the preallocated originPos,
 * roadMatchResult, extraInfo and laneMatchResult in place, parses each position block through
 * parsePosPoint, and returns this. lastTencentGeoLocation is not part of the JSON and comes only
 * from its setter. toByteArray returns an empty array, so this type is only decoded.
 */
package c.t.m.location;

import android.graphics.Point;
import android.util.Pair;

import com.tencent.map.fusionlocation.model.TencentGeoLocation;
import com.tencent.map.geolocation.databus.base.BaseBusData;
import com.tencent.map.geolocation.routematch.bean.callback.ExtraInfo;
import com.tencent.map.geolocation.routematch.bean.callback.LaneMatchResult;
import com.tencent.map.geolocation.routematch.bean.callback.LocLane;
import com.tencent.map.geolocation.routematch.bean.callback.MatchLocation;
import com.tencent.map.geolocation.routematch.bean.callback.MatchResult;
import com.tencent.map.geolocation.routematch.bean.callback.PosPoint;
import com.tencent.map.geolocation.routematch.bean.callback.RoadMatchResult;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchLocationData extends BaseBusData implements MatchLocation {
    private String mainRouteId;
    private int posType;
    private int posSubType;
    /**
     * These objects are created once and filled in place by build, so callers holding a reference
     * see the results of later builds.
     */
    private PosPoint originPos = new PosPoint();
    private RoadMatchResult roadMatchResult = new RoadMatchResult();
    private List<MatchResult> routeResult = new ArrayList<>();
    /**
     * Set only through setLastTencentGeoLocation; build leaves it untouched.
     */
    private TencentGeoLocation lastTencentGeoLocation;
    /**
     * Stays -1 until a build reaches the matchStatus key.
     */
    private int matchStatus = -1;
    private ExtraInfo extraInfo = new ExtraInfo();
    private LaneMatchResult laneMatchResult = new LaneMatchResult();

    @Override
    public byte[] toByteArray() {
        // Returns a fresh zero-length array rather than serialising any field.
        return new byte[0];
    }

    @Override
    public int getType() {
        return 7;
    }

    public void setLastTencentGeoLocation(TencentGeoLocation lastTencentGeoLocation) {
        this.lastTencentGeoLocation = lastTencentGeoLocation;
    }

    @Override
    public BaseBusData build(byte[] bytes) {
        // Decodes the bytes with the platform default charset.
        String content = new String(bytes);
        Logger.logDebug("BaseBusData", "json: " + content);
        try {
            JSONObject jsonObject = new JSONObject(content);
            // Every key is read with a get method, so a missing or mistyped key throws
            // JSONException. Values set before that point stay, and later ones keep their previous
            // contents.
            mainRouteId = jsonObject.getString("mainRouteId");
            posType = jsonObject.getInt("posType");
            posSubType = jsonObject.getInt("posSubType");
            JSONObject originPosJson = jsonObject.getJSONObject("originPos");
            parsePosPoint(originPos, originPosJson);
            JSONObject rmResult = jsonObject.getJSONObject("rmResult");
            JSONObject matchPosJson = rmResult.getJSONObject("matchPos");
            // The new point is attached before it is filled, so a failure inside parsePosPoint
            // leaves a partly filled matchPos in roadMatchResult.
            PosPoint matchPos = new PosPoint();
            roadMatchResult.setMatchPos(matchPos);
            parsePosPoint(matchPos, matchPosJson);
            // Several JSON keys map to setters with different names: offlineRoadlevel to
            // funcClass, offlineRoadProperty to roadKind, and matchIndex to matchedIndex.
            int offlineRoadlevel = rmResult.getInt("offlineRoadlevel");
            roadMatchResult.setFuncClass(offlineRoadlevel);
            int offlineRoadProperty = rmResult.getInt("offlineRoadProperty");
            roadMatchResult.setRoadKind(offlineRoadProperty);
            int roadKindConf = rmResult.getInt("roadKindConf");
            roadMatchResult.setRoadKindConf(roadKindConf);
            // roadDir is read as a double and narrowed to float.
            float roadDir = (float) rmResult.getDouble("roadDir");
            roadMatchResult.setRoadDir(roadDir);
            long linkId = rmResult.getLong("linkId");
            roadMatchResult.setLinkId(linkId);
            int matchedIndex = rmResult.getInt("matchIndex");
            roadMatchResult.setMatchedIndex(matchedIndex);
            boolean isUsedMatchedHead = rmResult.getBoolean("isUsedMatchedHead");
            roadMatchResult.setIsUsedMatchedHead(isUsedMatchedHead);
            int roadMatchedStatus = rmResult.getInt("roadMatchedStatus");
            roadMatchResult.setRoadMatchStatus(roadMatchedStatus);

            JSONArray routeResults = jsonObject.getJSONArray("routeResults");
            // Entries are appended to routeResult, which build never clears, so a second build on
            // the same object adds to the earlier results.
            for (int i = 0; i < routeResults.length(); i++) {
                MatchResult tempMatchResult = new MatchResult();
                // A non-object element raises ClassCastException, which the JSONException handler
                // below does not catch.
                JSONObject tempJsonObject = (JSONObject) routeResults.get(i);
                int matchIndex = tempJsonObject.getInt("matchIndex");
                tempMatchResult.setMatchIndex(matchIndex);
                String routeId = tempJsonObject.getString("routeId");
                tempMatchResult.setRouteId(routeId);
                String busSubUid = tempJsonObject.getString("busSubUid");
                tempMatchResult.setBusSubUid(busSubUid);
                int subType = tempJsonObject.getInt("subType");
                tempMatchResult.setSubType(subType);
                JSONObject matchPosJson1 = tempJsonObject.getJSONObject("matchPos");
                PosPoint matchPosPoint = new PosPoint();
                parsePosPoint(matchPosPoint, matchPosJson1);
                tempMatchResult.setMatchPos(matchPosPoint);
                int sceneStatus = tempJsonObject.getInt("sceneStatus");
                tempMatchResult.setSceneStatus(sceneStatus);
                int smartType = tempJsonObject.getInt("smartType");
                tempMatchResult.setSmartType(smartType);
                int smartStatus = tempJsonObject.getInt("smartStatus");
                tempMatchResult.setSmartStatus(smartStatus);
                int destinationSubtype = tempJsonObject.getInt("destinationSubtype");
                tempMatchResult.setDestinationSubtype(destinationSubtype);
                String yawInfo = tempJsonObject.getString("yawInfo");
                tempMatchResult.setYawInfo(yawInfo);
                int yawType = tempJsonObject.getInt("yawType");
                tempMatchResult.setYawType(yawType);
                // The yawTime key feeds outwayDuringTime.
                int outwayDuringTime = tempJsonObject.getInt("yawTime");
                tempMatchResult.setOutwayDuringTime(outwayDuringTime);

                routeResult.add(tempMatchResult);
            }
            // matchStatus is read after all route entries, so an error in any entry leaves it at
            // its previous value.
            matchStatus = jsonObject.getInt("matchStatus");

            // extraInfo and laneMatchResult keep their instances; only their fields change.
            JSONObject extraInfoJson = jsonObject.getJSONObject("extraInfo");
            int gpsStatus = extraInfoJson.getInt("gpsStatus");
            extraInfo.setGpsStatus(gpsStatus);
            long gpsWeakLastTime = extraInfoJson.getLong("gpsWeakLastTime");
            extraInfo.setGpsWeakLastTime(gpsWeakLastTime);
            int locationAvailable = extraInfoJson.getInt("locationAvailable");
            extraInfo.setLocationAvailable(locationAvailable);
            int motion = extraInfoJson.getInt("motion");
            extraInfo.setMotion(motion);
            double motionConfidence = extraInfoJson.getDouble("motionConfidence");
            extraInfo.setMotionConfidence(motionConfidence);
            String buildingId = extraInfoJson.getString("buildingId");
            extraInfo.setBuildingId(buildingId);
            String floorName = extraInfoJson.getString("floorName");
            extraInfo.setFloorName(floorName);

            JSONObject laneMatchResultJson = jsonObject.getJSONObject("laneMatchResult");
            // Lane confidences arrive as doubles and are narrowed to float.
            laneMatchResult.setTimestamp(laneMatchResultJson.getLong("timestamp"));
            laneMatchResult.setWorkMode(laneMatchResultJson.getInt("workMode"));
            laneMatchResult.setCurLaneNum(laneMatchResultJson.getInt("curLaneNum"));
            laneMatchResult.setCurLaneNumConf((float) laneMatchResultJson.getDouble("curLaneNumConf"));
            laneMatchResult.setTotalLaneCnt(laneMatchResultJson.getInt("totalLaneCnt"));
            laneMatchResult.setTotalLaneCntConf((float) laneMatchResultJson.getDouble("totalLaneCntConf"));
            ArrayList<LocLane> locLaneResults = new ArrayList<>();
            // locLaneResult is read from the top-level object, not from inside laneMatchResult.
            JSONArray locLaneResultJsonArray = jsonObject.getJSONArray("locLaneResult");
            for (int i = 0; i < locLaneResultJsonArray.length(); i++) {
                JSONObject jsonObject1 = (JSONObject) locLaneResultJsonArray.get(i);
                LocLane locLane = new LocLane();
                // Each lane entry needs both curLaneMatchConf and laneType. If either is missing,
                // parsing stops before setLocLane, so the previous lane list stays.
                locLane.setCurLaneMatchConf((float) jsonObject1.getDouble("curLaneMatchConf"));
                locLane.setLaneType(jsonObject1.getInt("laneType"));
                locLaneResults.add(locLane);
            }
            // Unlike routeResult, the lane list is replaced on each successful build.
            laneMatchResult.setLocLane(locLaneResults);
        } catch (JSONException e) {
            // The raw JSON is appended to the error log, and parsing stops at the failing key.
            Logger.logError("BaseBusData", "build() error." + content, e);
        }
        // Returns this whether or not parsing finished.
        return this;
    }

    /**
     * Fills the given point from one position object, which must hold the scalar keys plus nested
     * gcjPos and centMeterPos objects. A missing key throws before the later setters run.
     */
    private void parsePosPoint(PosPoint posPoint, JSONObject jsonObject) throws JSONException {
        int sourceType = jsonObject.getInt("sourceType");
        posPoint.setSourceType(sourceType);
        // Altitude, course, accuracy, speed and displaySpeed are all narrowed from double to
        // float.
        float alt = (float) jsonObject.getDouble("alt");
        posPoint.setAlt(alt);
        long timestamp = jsonObject.getLong("timestamp");
        posPoint.setTimestamp(timestamp);
        float course = (float) jsonObject.getDouble("course");
        posPoint.setCourse(course);
        float accuracy = (float) jsonObject.getDouble("accuracy");
        posPoint.setPosAcc(accuracy);
        float speed = (float) jsonObject.getDouble("speed");
        posPoint.setSpeed(speed);
        float displaySpeed = (float) jsonObject.getDouble("displaySpeed");
        posPoint.setDisplaySpeed(displaySpeed);
        int speedAvailable = jsonObject.getInt("speedAvailable");
        posPoint.setSpeedAvailable(speedAvailable);

        JSONObject gcj02PosJson = jsonObject.getJSONObject("gcjPos");
        double gcj02PosLat = gcj02PosJson.getDouble("lat");
        double gcj02PosLon = gcj02PosJson.getDouble("lng");
        // The pair holds latitude first, then longitude.
        posPoint.setGcj02Pos(new Pair<>(gcj02PosLat, gcj02PosLon));

        JSONObject centMeterPosJson = jsonObject.getJSONObject("centMeterPos");
        // getInt truncates fractional values, so 12.7 becomes 12.
        int x = centMeterPosJson.getInt("x");
        int y = centMeterPosJson.getInt("y");
        posPoint.setCentMeterPos(new Point(x, y));
    }

    @Override
    public String getMainRouteId() {
        return mainRouteId;
    }

    @Override
    public int getPosType() {
        return posType;
    }

    @Override
    public int getPosSubType() {
        return posSubType;
    }

    @Override
    public PosPoint getOriginPos() {
        return originPos;
    }

    @Override
    public RoadMatchResult getRoadMatchResult() {
        return roadMatchResult;
    }

    @Override
    public List<MatchResult> getRouteResult() {
        // Returns the live list, so changes made by the caller alter this object's state. The
        // other object getters likewise return the instances that build fills.
        return routeResult;
    }

    @Override
    public TencentGeoLocation getLastTencentGeoLocation() {
        return lastTencentGeoLocation;
    }

    @Override
    public int getMatchStatus() {
        return matchStatus;
    }

    @Override
    public ExtraInfo getExtraInfo() {
        return extraInfo;
    }

    @Override
    public LaneMatchResult getLaneMatchResult() {
        return laneMatchResult;
    }

    @Override
    public String toString() {
        // Lists every field; the nested objects rely on their own toString.
        return "MatchLocationInfo{" +
                "mMainRouteId='" + mainRouteId + '\'' +
                " mPosType=" + posType +
                " mPosSubType=" + posSubType +
                ", mOriginPos=" + originPos +
                ", mRoadMatchResult=" + roadMatchResult +
                ", mRouteResult=" + routeResult +
                ", mLastTencentGeoLocation=" + lastTencentGeoLocation +
                ", mMatchStatus=" + matchStatus +
                ", mExtraInfo=" + extraInfo +
                ", mLaneMatchResult=" + laneMatchResult +
                '}';
    }
}
