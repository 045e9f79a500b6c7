package c.t.m.location;

/**
 * Stand-in for the Tencent location SDK internal class (used here as c.t.m.location.CellKey), which no
 * published artifact serves. Written from the callers in c/t/m/location; a cell tower key.
 */
public class CellKey {

}
