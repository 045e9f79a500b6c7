/*
 * Holds the state of six vehicle windows and carries it across Binder as a Parcelable. A
 * CarWindowInfo owns one WindowInfo per WindowType, and each WindowInfo holds an opening value, a
 * direction and a WindowStatus. The outer writeToParcel nests the six WindowInfo objects in a
 * fixed order, and readFromParcel reads them back in that same order, so the two methods must
 * always change together. Enum values travel by name rather than by ordinal, while
 * WindowStatus.get maps a raw ordinal to a status and falls back to STOPPED.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Parcel;
import android.os.Parcelable;

public class CarWindowInfo implements Parcelable {
/**
 * Builds an empty instance and then fills it from the parcel, so the field initializers run first
 * and the parcelled values then replace them.
 */
public static final Parcelable.Creator<CarWindowInfo> CREATOR = new Parcelable.Creator<CarWindowInfo>() {
        @Override
        public CarWindowInfo createFromParcel(Parcel source) {
            CarWindowInfo mCarWindowInfo = new CarWindowInfo();
            mCarWindowInfo.readFromParcel(source);
            return mCarWindowInfo;
        }

        @Override
        public CarWindowInfo[] newArray(int size) {
            return new CarWindowInfo[size];
        }
    };
    /**
     * Each field starts as a WindowInfo tagged with its own WindowType, so a freshly built object
     * has all six windows; readFromParcel replaces these references.
     */
    public WindowInfo mFLWindowInfo = new WindowInfo(WindowType.FLWindow);
    public WindowInfo mFRWindowInfo = new WindowInfo(WindowType.FRWindow);
    public WindowInfo mRLWindowInfo = new WindowInfo(WindowType.RLWindow);
    public WindowInfo mRRWindowInfo = new WindowInfo(WindowType.RRWindow);
    public WindowInfo mSkyWindowInfo = new WindowInfo(WindowType.SKYWindow);
    public WindowInfo mSunWindowInfo = new WindowInfo(WindowType.SUNWindow);

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Reads must follow the writeToParcel order of FL, FR, RL, RR, sky, sun. writeParcelable
     * records the class name ahead of the data, and a null written there comes back here as null.
     */
    public void readFromParcel(Parcel in) {
        mFLWindowInfo = in.readParcelable(CarWindowInfo.WindowInfo.class.getClassLoader());
        mFRWindowInfo = in.readParcelable(CarWindowInfo.WindowInfo.class.getClassLoader());
        mRLWindowInfo = in.readParcelable(CarWindowInfo.WindowInfo.class.getClassLoader());
        mRRWindowInfo = in.readParcelable(CarWindowInfo.WindowInfo.class.getClassLoader());
        mSkyWindowInfo = in.readParcelable(CarWindowInfo.WindowInfo.class.getClassLoader());
        mSunWindowInfo = in.readParcelable(CarWindowInfo.WindowInfo.class.getClassLoader());
    }

    @Override
    public String toString()
    {
        return "CarWindowInfo [mFLWindowInfo=" + this.mFLWindowInfo + ", mFRWindowInfo=" + this.mFRWindowInfo + ", mRLWindowInfo=" + this.mRLWindowInfo + ", mRRWindowInfo=" + this.mRRWindowInfo + ", mSkyWindowInfo=" + this.mSkyWindowInfo + ", mSunWindowInfo=" + this.mSunWindowInfo + "]";
    }

    /**
     * The incoming flags are not passed on; each nested WindowInfo is written with flags 0.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeParcelable(this.mFLWindowInfo, 0);
        out.writeParcelable(this.mFRWindowInfo, 0);
        out.writeParcelable(this.mRLWindowInfo, 0);
        out.writeParcelable(this.mRRWindowInfo, 0);
        out.writeParcelable(this.mSkyWindowInfo, 0);
        out.writeParcelable(this.mSunWindowInfo, 0);
    }

    public static class WindowInfo
            implements Parcelable
    {
        private CarWindowInfo.WindowType type;
        /**
         * The opening amount is carried as a plain int with no range check, and it starts at 0.
         */
        private int windowOpen = 0;
        private CarWindowInfo.WindowDirection windowDirection = CarWindowInfo.WindowDirection.HORIZONTAL;
        private CarWindowInfo.WindowStatus windowStatus = CarWindowInfo.WindowStatus.STOPPED;
        public static final Parcelable.Creator<WindowInfo> CREATOR = new Parcelable.Creator<WindowInfo>()
        {
            @Override

            public CarWindowInfo.WindowInfo createFromParcel(Parcel src)
            {
                CarWindowInfo.WindowInfo mCarWindowInfo = new WindowInfo();
                mCarWindowInfo.readFromParcel(src);
                return mCarWindowInfo;
            }

            @Override
            public CarWindowInfo.WindowInfo[] newArray(int size)
            {
                return new CarWindowInfo.WindowInfo[size];
            }
        };

        /**
         * CREATOR uses this constructor; the FLWindow default is overwritten as soon as
         * readFromParcel runs.
         */
        public WindowInfo()
        {
            this.type = CarWindowInfo.WindowType.FLWindow;
        }

        public WindowInfo(CarWindowInfo.WindowType type)
        {
            this.type = type;
        }

        public CarWindowInfo.WindowType getType()
        {
            return this.type;
        }

        public CarWindowInfo.WindowDirection getWindowDirection()
        {
            return this.windowDirection;
        }

        public int getWindowOpen()
        {
            return this.windowOpen;
        }

        public CarWindowInfo.WindowStatus getWindowStatus()
        {
            return this.windowStatus;
        }

        /**
         * The field order here is type, direction, open value, status, and it must match
         * writeToParcel. valueOf throws IllegalArgumentException if a name read has no matching
         * constant.
         */
        public void readFromParcel(Parcel in)
        {
            this.type = CarWindowInfo.WindowType.valueOf(in.readString());
            this.windowDirection = CarWindowInfo.WindowDirection.valueOf(in.readString());
            this.windowOpen = in.readInt();
            this.windowStatus = CarWindowInfo.WindowStatus.valueOf(in.readString());
        }

        public void setType(CarWindowInfo.WindowType type)
        {
            this.type = type;
        }

        public void setWindowDirection(CarWindowInfo.WindowDirection windowDirection)
        {
            this.windowDirection = windowDirection;
        }

        public void setWindowOpen(int windowOpen)
        {
            this.windowOpen = windowOpen;
        }

        public void setWindowStatus(CarWindowInfo.WindowStatus windowStatus)
        {
            this.windowStatus = windowStatus;
        }

        /**
         * name() is called on type, windowDirection and windowStatus, so each must be non-null at
         * the time of writing.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeString(this.type.name());
            dest.writeString(this.windowDirection.name());
            dest.writeInt(this.windowOpen);
            dest.writeString(this.windowStatus.name());
        }

        @Override
        public int describeContents()
        {
            return 0;
        }
    }

    public enum WindowDirection
    {
        HORIZONTAL,
        VERTICAL;
    }

    public enum WindowStatus
    {
        STOPPED,
        OPENING_TILT,
        CLOSING_TILT,
        OPENING_SLIDE,
        CLOSING_SLIDE,
        REVERSING,
        MOVING_UNINITIALIZED,
        RESERVED;

        /**
         * Checks each constant in declared order, so ordinals 0 to 7 map to their status. Any
         * other value, for example 9 or -1, returns STOPPED instead of throwing the way
         * values()[ordinal] would.
         */
        public static WindowStatus get(int ordinal)
        {
            if (ordinal == STOPPED.ordinal())
                return STOPPED;
            if (ordinal == OPENING_TILT.ordinal())
                return OPENING_TILT;
            if (ordinal == CLOSING_TILT.ordinal())
                return CLOSING_TILT;
            if (ordinal == OPENING_SLIDE.ordinal())
                return OPENING_SLIDE;
            if (ordinal == CLOSING_SLIDE.ordinal())
                return CLOSING_SLIDE;
            if (ordinal == REVERSING.ordinal())
                return REVERSING;
            if (ordinal == MOVING_UNINITIALIZED.ordinal())
                return MOVING_UNINITIALIZED;
            if (ordinal == RESERVED.ordinal())
                return RESERVED;
            return STOPPED;
        }
    }

    public enum WindowType
    {
        FLWindow,
        FRWindow,
        RLWindow,
        RRWindow,
        SKYWindow,
        SUNWindow;
    }
}
