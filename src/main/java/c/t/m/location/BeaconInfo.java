/*
 * Holds one Bluetooth beacon sighting (address, name, major, minor, signal strength and capture
 * time) and converts it from raw scan data and to JSON. parse finds the iBeacon prefix in an
 * advertisement record and fills a new instance stamped with the current wall-clock time. toJson
 * then writes a list of such instances as a JSON array string.
 */
package c.t.m.location;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeaconInfo implements Cloneable {


	private int major;
	private int minor;
    private int rssi;
    private String bluetoothAddress;
    private String name;
    private long time;
    
    public void setName(String name) {
		this.name = name;
	}
    
    public int getMinor() {
        return minor;
    }
    
    public String getBluetoothAddress() {
        return bluetoothAddress;
    }
    
    @Override
    public Object clone() {
        // Object.clone makes a shallow field-by-field copy; if cloning were refused, the swallowed
        // exception leaves null as the result.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }
    
    public int getRssi() {
        return rssi;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        return "Beacon [major=" + major + ", minor=" + minor + ", bluetoothAddress=" + bluetoothAddress + ", rssi=" + rssi + ", time=" + time +"]";
    }
    
    public int getMajor() {
        return major;
    }
    
    public void setMinor(int minor) {
        this.minor = minor;
    }
    
    public void setRssi(int rssi) {
        this.rssi = rssi;
    }
    
    public void setMajor(int major) {
        this.major = major;
    }
    
    public void setBluetoothAddress(String bluetoothAddress) {
        this.bluetoothAddress = bluetoothAddress;
    }
    
    public void setTime(long time) {
        this.time = time;
    }
    
    public static String toJson(List<BeaconInfo> objList) {
        // Null and empty lists both yield the literal empty array.
        if(objList == null || objList.size() == 0) {
            return "[]";
        }
        JSONArray jsonArray = new JSONArray();
        for(BeaconInfo obj : objList) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("mac", obj.getBluetoothAddress());
                jsonObject.put("major", obj.getMajor());
                jsonObject.put("minor", obj.getMinor());
                jsonObject.put("rssi", obj.getRssi());
                // Milliseconds are truncated to whole seconds, so 1500 becomes 1; the name field
                // is never written.
                jsonObject.put("time", obj.getTime()/1000);

                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonArray.toString();
    }
    
    @SuppressLint({ "NewApi", "MissingPermission" })
	public static BeaconInfo parse(BluetoothDevice d, int rssi, byte[] scanRecord) {
    	if (d == null) {
    		return null;
    	}
    	try {
    		// The loop tries start offsets 2 to 5, so the prefix byte pairs checked run from
    		// indexes (4,5) to (7,8).
    		int offset = 2;
    		boolean b = false;
    		// look for the iBeacon prefix (0x02, 0x15) near the start of the record
        	for (int i=2; i<=5; i++) {
        		if ((scanRecord[i+2] & 0xff) == 0x02
        				&& (scanRecord[i+3] & 0xff) == 0x15) {
        			b = true;
        			offset= i;
        			break;
        		}
        	}
        	if (!b) 
        		return null;
            
            
            BeaconInfo beacon = new BeaconInfo();
            
            // Major and minor are big-endian 16-bit values 20 to 23 bytes past the offset; with
            // offset 2, bytes 0x12 and 0x34 at indexes 22 and 23 give 0x12*256+0x34 = 4660.
            beacon.setMajor((scanRecord[offset+20] & 0xff) * 0x100 + (scanRecord[offset+21] & 0xff));//major
        	beacon.setMinor((scanRecord[offset+22] & 0xff) * 0x100 + (scanRecord[offset+23] & 0xff));//minor
            beacon.setRssi(rssi);
            beacon.setBluetoothAddress(d.getAddress().toUpperCase());
            beacon.setName(d.getName());
            beacon.setTime(System.currentTimeMillis());
                
            return beacon;
            
        } catch (Throwable e) {
            Logger.error("TxBeaconInfo", "beaconparse", e);
        }
    	return null;
    }
    

}
