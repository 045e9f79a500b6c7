// Stand-in for the AMap driver/passenger sync (SCTX) SDK class CarInfo (not served): plain data and no-op calls; the SDK engine does not run here.
package com.amap.sctx;

/** The driver's car: city code (a), plate (b), vehicle id (d), whether it is a truck (g) or an electric car (c). */
public class CarInfo {
    private String cityCode;
    private String plate;
    private String vehicleId;
    private int truck;
    private int electric;

    public String a() { return cityCode; }

    public String b() { return plate; }

    public String d() { return vehicleId; }

    public int c() { return electric; }

    public int g() { return truck; }
}
