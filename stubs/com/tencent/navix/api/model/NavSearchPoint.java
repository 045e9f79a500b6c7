// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavSearchPoint extends NavPoi {
    private String poiId;
    private String poiName;
    private String searchId;
    private int locationType;

    public NavSearchPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }

    public String getPoiId() { return poiId; }
    public String getPoiName() { return poiName; }
    public String getSearchId() { return searchId; }
    public int getLocationType() { return locationType; }

    public NavSearchPoint setPoiId(String poiId) { this.poiId = poiId; return this; }
    public NavSearchPoint setPoiName(String poiName) { this.poiName = poiName; return this; }
    public NavSearchPoint setLocationType(int locationType) { this.locationType = locationType; return this; }

    public NavSearchPoint setSearchId(String searchId) { this.searchId = searchId; return this; }
}
