/*
 * Describes one heat-map cell and lets it pass through Android Parcels. writeToParcel and the
 * Parcel constructor must stay in lockstep: both handle longitude, latitude, geoNo, routeCount,
 * carCount and index in that order. CREATOR calls that constructor when Android rebuilds the
 * object. The nested CellSupplyEntity follows the same pattern for its two ints.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Map;

public class CellHeatMapEntity implements Parcelable {

    /**
     * x坐标，y坐标
     */
    public double callLng;
    public double callLat;

    /**
     * 所在的cell号
     */
    public long geoNo;
    public int routeCount;

    /**
     * gap数
     */
    public int carCount;

    /**
     * cell编号
     */
    public String index;

    /**
     * This map is neither written to nor read from the Parcel, so a cell recreated from a Parcel
     * has it null.
     */
    public Map<Integer, CellSupplyEntity> tourPreDataMap;

    /**
     * A static nested class, so it needs no outer cell instance; its only constructor takes a
     * Parcel.
     */
    public static class CellSupplyEntity implements Parcelable {
        //预测接单数量
        public int preOrderNum;
        //预测gap数
        public int preGap;

        public CellSupplyEntity(Parcel in) {
            // Reads preOrderNum and then preGap, the same order writeToParcel writes them;
            // swapping either side would exchange the two values.
            preOrderNum = in.readInt();
            preGap = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(preOrderNum);
            dest.writeInt(preGap);
        }

        public static final Creator<CellSupplyEntity> CREATOR = new Creator<CellSupplyEntity>() {
            @Override
            public CellSupplyEntity createFromParcel(Parcel in) {
                return new CellSupplyEntity(in);
            }

            @Override
            public CellSupplyEntity[] newArray(int size) {
                return new CellSupplyEntity[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.callLng);
        dest.writeDouble(this.callLat);
        // geoNo is a long, so it needs writeLong here and readLong in the constructor; mixing
        // widths would shift every field read after it.
        dest.writeLong(geoNo);
        dest.writeInt(this.routeCount);
        dest.writeInt(this.carCount);
        dest.writeString(this.index);
    }


    public CellHeatMapEntity() {
    }

    public CellHeatMapEntity(Parcel in) {
        this.callLng = in.readDouble();
        this.callLat = in.readDouble();
        this.geoNo = in.readLong();
        this.routeCount = in.readInt();
        this.carCount = in.readInt();
        this.index = in.readString();
    }

    public static final Creator<CellHeatMapEntity> CREATOR = new Creator<CellHeatMapEntity>() {
        @Override
        public CellHeatMapEntity createFromParcel(Parcel in) {
            return new CellHeatMapEntity(in);
        }

        @Override
        public CellHeatMapEntity[] newArray(int size) {
            return new CellHeatMapEntity[size];
        }
    };
}
