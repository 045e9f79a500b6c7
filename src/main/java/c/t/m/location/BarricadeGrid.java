/*
 * Holds one floor's occupancy grid for a building: the boolean cell array, its size, the origin
 * and the cell resolution, all filled in by setters after construction. Setting the origin also
 * passes it to OffsetTracker.setPointB, so a grid's origin is published as soon as the loader
 * reads it.
 */
package c.t.m.location;

public class BarricadeGrid {
    private boolean[][] cells;
    private String buildingId;
    private String floorId;
    private double originX, originY, resolution;
    private int[] gridSize;

    /**
     * Cells stay null until setCells is called, so a caller reading getCells before loading has
     * finished gets null.
     */
    public BarricadeGrid(){
        this.cells = null;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getFloorId() {
        return floorId;
    }

    public double getResolution() {
        return resolution;
    }

    public int[] getGridSize() {
        return gridSize;
    }

    public boolean[][] getCells() {
        return cells;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setFloorId(String floorId) {
        this.floorId = floorId;
    }

    public void setResolution(double resolution) {
        this.resolution = resolution;
    }

    public void setGridSize(int[] gridSize) {
        this.gridSize = gridSize;
    }

    public void setCells(boolean[][] cells) {
        this.cells = cells;
    }

    public void setOrigin(double originX, double originY){
        this.originX = originX;
        this.originY = originY;
        OffsetTracker.setPointB(new double[]{originX, originY});
    }
}
