/*
 * Wraps a GsvSignal, keeping only the satellites whose constellation type is 1, and encodes
 * gnssType, the kept count, each kept satellite's azimuth, elevation, prn and L1 snr, and the tick
 * time as JSON. A null signal leaves an empty list, a count of 0 and a zero tick time.
 */
package c.t.m.location;

import com.tencent.map.fusionlocation.GsvSignal;
import com.tencent.map.fusionlocation.GsvSignalSatelliteInfo;
import com.tencent.map.geolocation.databus.base.BaseBusData;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GsvSignalData extends BaseBusData {
    private int usedNum;

    private int gnssType;

    private long tickTime;

    /**
     * Created at declaration, so the list is never null even when the constructor gets a null
     * signal.
     */
    private List<GsvSignalSatelliteInfo> satelliteInfos = new ArrayList<GsvSignalSatelliteInfo>();

    public GsvSignalData(GsvSignal signal) {
        if (signal != null) {
            gnssType = signal.getGnssType();

            List<GsvSignalSatelliteInfo> tmpInfos = signal.getSatelliteInfos();

            // keep only satellites of constellation type 1
            for (GsvSignalSatelliteInfo gsi : tmpInfos) {
                if (gsi.getConstellationType() == 1) {
                    satelliteInfos.add(gsi);
                }
            }

            // Counts the satellites after filtering, not the input; for example, 12 input
            // satellites with 5 of type 1 give usedNum 5.
            this.usedNum = satelliteInfos.size();

            tickTime = signal.getTickTime();
            
            Logger.debug("BaseBusData", "new gsv:" + tickTime + " input:" + signal.getSatelliteInfos().size() + " filtered:" + usedNum
                    + " gnssType:" + gnssType);
        }
    }

    public int getUsedNum() {
        return usedNum;
    }

    /**
     * Returns the internal list itself, so changes made by a caller also change what toByteArray
     * writes.
     */
    public List<GsvSignalSatelliteInfo> getSatelliteInfos() {
        return satelliteInfos;
    }

    @Override
    public BaseBusData build(byte[] data) {
        return null;
    }

    @Override
    public int getType() {
        return 6;
    }

    @Override
    public byte[] toByteArray() {
        JSONObject json = new JSONObject();
        try {
            json.put("gnssType", gnssType);
            json.put("usedNum", usedNum);

            JSONArray jsonArray = new JSONArray();

            for (GsvSignalSatelliteInfo gsi : satelliteInfos) {
                JSONObject itemJson = new JSONObject();

                itemJson.put("azimuth", gsi.getAzimuth());

                itemJson.put("elevation", gsi.getElevation());
                itemJson.put("prn", gsi.getPrn());
                // Only the L1 snr value is written for each satellite.
                itemJson.put("snr", gsi.getSnrL1());

                jsonArray.put(itemJson);
            }

            json.put("satelliteInfos", jsonArray);
            json.put("tickTime", tickTime);

            return json.toString().getBytes("UTF-8");
        } catch (Throwable e) {
            Logger.error("BaseBusData", getType() + " toByteArray() error.", e);
            return new byte[0];
        }
    }

}
