/*
 * Copies one HDMatchInfoSignal lane-match result at construction and encodes it as JSON, with the
 * matched position nested under matchedPos.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.HDMatchInfoSignal;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import org.json.JSONObject;

public class HdMatchSignal extends BaseBusData {
    private long timestamp;
    private long laneGroupId;
    private long laneId;
    private HDMatchInfoSignal.CmLevelCoord matchedPos;
    private float matchedCourse;
    private int laneMatchedIndex;
    
    /**
     * Expects a non-null signal with a non-null coordinate, since both are dereferenced without a
     * check.
     */
    public HdMatchSignal(HDMatchInfoSignal signal) {
        timestamp = signal.getTimeStamp();
        laneGroupId = signal.getLaneGroupID();
        laneId = signal.getLaneID();
        // Holds a separate coordinate object whose lat, lon and alt are read from the signal,
        // rather than keeping the signal's own coordinate reference.
        matchedPos = new HDMatchInfoSignal.CmLevelCoord();
        matchedPos.lat = signal.getCmLevelCoord().lat;
        matchedPos.lon = signal.getCmLevelCoord().lon;
        matchedPos.alt = signal.getCmLevelCoord().alt;
        matchedCourse = signal.getMatchedCourse();
        laneMatchedIndex = signal.getLaneMatchedIndex();
    }
    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 16;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("timestamp", timestamp);
            json.put("laneGroupID", laneGroupId);
            json.put("laneID", laneId);
            // Position goes into its own nested object with lat, lon and alt keys, unlike the flat
            // layout of the other fields.
            JSONObject posObj = new JSONObject();
            posObj.put("lat", matchedPos.lat);
            posObj.put("lon", matchedPos.lon);
            posObj.put("alt", matchedPos.alt);
            json.put("matchedPos", posObj);
            json.put("matchedCourse", matchedCourse);
            json.put("laneMatchedIndex", laneMatchedIndex);
            
            return json.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData", getType() + " toByteArray() error.", e);
            return BaseBusData.EMPTY_BYTE_ARRAY;
        }
    }
    

}
