/*
 * Holds a building's list of labeled scores read from its FLG file and can flatten that list into
 * a label-to-score map.
 */
package c.t.m.location;

import java.util.ArrayList;
import java.util.HashMap;

public class FloorGrid {
    private String buildingId;
    private ArrayList<LabeledScore> entries;

    public FloorGrid(){
        this.entries = null;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public ArrayList<LabeledScore> getEntries() {
        return entries;
    }

    /**
     * Returns an empty map when entries is null. If two entries share a label, the later one in
     * the list wins because put overwrites the earlier value.
     */
    public HashMap<String, Double> toDoubleMap(){
        ArrayList<LabeledScore> entries = this.entries;
        HashMap<String, Double> floorMap = new HashMap<>();
        if (entries!=null){
            for (LabeledScore ls : entries){
                floorMap.put(ls.getLabel(), ls.getScore());
            }
        }
        return floorMap;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setEntries(ArrayList<LabeledScore> entries) {
        this.entries = entries;
    }
}
