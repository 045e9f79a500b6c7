/*
 * Holds a snapshot of car lighting settings as ten enum fields and moves it across binder calls as
 * exactly ten bytes, one per field. writeToParcel stores each field's index byte, and
 * readFromParcel maps the bytes back through each enum's getByIndex in the same order. CREATOR
 * builds an empty instance and fills it that way. Every enum pairs named states with fixed byte
 * codes and turns an unknown code into a fallback constant, so a received snapshot never has null
 * fields.
 */
package com.beltenor.proxy.carcontrol;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The fields are public and mutable. The no-argument constructor leaves all ten null, and
 * writeToParcel dereferences each one, so every field must be set before the object is written.
 */
public class CarLightInfo implements Parcelable {
    public HeadLightStatus mHeadLightStatus;
    public AmbLightColor mAmbLightColor;
    public AmbLightLightness mAmbLightLightness;
    public HeadLightDelay mHeadLightDelay;
    public TurnLightNum mTurnLightNum;
    public AutoHighLightStatus mAutoHighLightStatus;
    public AmbAutoMode mAmbAutoMode;
    public Switch mWelcomeLightStatus;
    public DaytimeLightSwitch mDaytimeLightStatus;
    public Switch mAmbAutoSwitch;

    public CarLightInfo() {
    }

    /**
     * Used by Parcel readers to rebuild instances. It creates an empty object and fills it through
     * readFromParcel.
     */
    public static final Creator<CarLightInfo> CREATOR = new Creator<CarLightInfo>() {
        @Override
        public CarLightInfo createFromParcel(Parcel parcel) {
            CarLightInfo info = new CarLightInfo();
            info.readFromParcel(parcel);
            return info;
        }

        @Override
        public CarLightInfo[] newArray(int size) {
            return new CarLightInfo[size];
        }
    };

    /**
     * 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The read order must match writeToParcel byte for byte. Every byte maps to some constant, so
     * a field read in the wrong position quietly decodes another field's byte. For example, a
     * stream starting 1, 4 gives HIGH_ON and then WHITE.
     */
    public void readFromParcel(Parcel parcel) {
        mHeadLightStatus = HeadLightStatus.getByIndex(parcel.readByte());
        mAmbLightColor = AmbLightColor.getByIndex(parcel.readByte());
        mAmbLightLightness = AmbLightLightness.getByIndex(parcel.readByte());
        mHeadLightDelay = HeadLightDelay.getByIndex(parcel.readByte());
        mTurnLightNum = TurnLightNum.getByIndex(parcel.readByte());
        mAutoHighLightStatus = AutoHighLightStatus.getByIndex(parcel.readByte());
        mAmbAutoMode = AmbAutoMode.getByIndex(parcel.readByte());
        mWelcomeLightStatus = Switch.getByIndex(parcel.readByte());
        // The daytime light uses its own enum, in which 1 is OFF and 2 is ON. That is the reverse
        // of Switch, which is used for the welcome light and the ambient auto switch.
        mDaytimeLightStatus = DaytimeLightSwitch.getByIndex(parcel.readByte());
        mAmbAutoSwitch = Switch.getByIndex(parcel.readByte());

    }

    /**
     * Writes only the index byte of each constant; the flags argument is not used. A constant
     * produced by a fallback writes its own index: an unknown head light byte 9 reads as INVALID
     * and is written back as -1.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeByte(mHeadLightStatus.index);
        parcel.writeByte(mAmbLightColor.index);
        parcel.writeByte(mAmbLightLightness.index);
        parcel.writeByte(mHeadLightDelay.index);
        parcel.writeByte(mTurnLightNum.index);
        parcel.writeByte(mAutoHighLightStatus.index);
        parcel.writeByte(mAmbAutoMode.index);
        parcel.writeByte(mWelcomeLightStatus.index);
        parcel.writeByte(mDaytimeLightStatus.index);
        parcel.writeByte(mAmbAutoSwitch.index);
    }

    /**
     * getByIndex scans values() one by one; an unlisted byte such as 9 becomes INVALID.
     */
    public enum HeadLightStatus {
        OFF((byte) 0),
        HIGH_ON((byte) 1),
        DIPPED_ON((byte) 2),
        HIGH_DIPPED_REPLACE((byte) 3),
        INVALID((byte) -1);

        public final byte index;

        HeadLightStatus(byte index) {
            this.index = index;
        }

        public static HeadLightStatus getByIndex(byte index) {
            for (HeadLightStatus headLightStatus : HeadLightStatus.values()) {
                if (headLightStatus.index == index) {
                    return headLightStatus;
                }
            }
            return INVALID;
        }
    }

    /**
     * The codes skip 1: LEVEL1 is 2, up to LEVEL6 at 7. INVALID is 0 and is also the fallback, so
     * an incoming 1 reads as INVALID and is written back as 0, while -1 maps to ERROR.
     */
    public enum AmbLightLightness {
        INVALID((byte) 0),
        LEVEL1((byte) 2),
        LEVEL2((byte) 3),
        LEVEL3((byte) 4),
        LEVEL4((byte) 5),
        LEVEL5((byte) 6),
        LEVEL6((byte) 7),
        ERROR((byte) -1);
        public final byte index;

        AmbLightLightness(byte index) {
            this.index = index;
        }

        public static AmbLightLightness getByIndex(byte index) {
            for (AmbLightLightness lightness : AmbLightLightness.values()) {
                if (lightness.index == index) {
                    return lightness;
                }
            }
            return INVALID;
        }
    }

    /**
     * OTHER and INVALID use negative codes. Byte 8, or any other unlisted value, becomes INVALID
     * and is written back as -1.
     */
    public enum AmbLightColor {
        OFF((byte) 0),
        RED((byte) 1),
        ORANGE((byte) 2),
        PINK((byte) 3),
        WHITE((byte) 4),
        GREEN((byte) 5),
        LIGHT_BLUE((byte) 6),
        MAZARINE((byte) 7),
        OTHER((byte) -2),
        INVALID((byte) -1);

        public final byte index;

        AmbLightColor(byte index) {
            this.index = index;
        }

        public static AmbLightColor getByIndex(byte index) {
            for (AmbLightColor ambLightColor : AmbLightColor.values()) {
                if (ambLightColor.index == index) {
                    return ambLightColor;
                }
            }
            return INVALID;
        }
    }

    /**
     * The constant names do not match their codes: NUM_3 is byte 2, NUM_5 is byte 3 and NUM_7 is
     * byte 4. OFF is 1, and 0 is INVALID, which is also the fallback.
     */
    public enum TurnLightNum {
        INVALID((byte) 0),
        OFF((byte) 1),
        NUM_3((byte) 2),
        NUM_5((byte) 3),
        NUM_7((byte) 4),
        ERROR((byte) -1);
        public final byte index;

        TurnLightNum(byte index) {
            this.index = index;
        }

        public static TurnLightNum getByIndex(byte index) {
            for (TurnLightNum turnLightNum : TurnLightNum.values()) {
                if (turnLightNum.index == index) {
                    return turnLightNum;
                }
            }
            return INVALID;
        }
    }

    /**
     * Byte 2 reads as DELAY_10S and byte 5 as DELAY_120S. Unknown codes fall back to INVALID (0),
     * which is distinct from ERROR (-1).
     */
    public enum HeadLightDelay {
        INVALID((byte) 0),
        OFF((byte) 1),
        DELAY_10S((byte) 2),
        DELAY_30S((byte) 3),
        DELAY_60S((byte) 4),
        DELAY_120S((byte) 5),
        ERROR((byte) -1);
        public final byte index;

        HeadLightDelay(byte index) {
            this.index = index;
        }

        public static HeadLightDelay getByIndex(byte index) {
            for (HeadLightDelay headLightDelay : HeadLightDelay.values()) {
                if (headLightDelay.index == index) {
                    return headLightDelay;
                }
            }
            return INVALID;
        }
    }

    /**
     * Only three codes and no INVALID constant. Byte 5, for instance, reads as ON and is written
     * back as 1, so the received code is not kept.
     */
    public enum AutoHighLightStatus {
        OFF((byte) 0),
        ON((byte) 1),
        ERROR((byte) -1);
        public final byte index;

        AutoHighLightStatus(byte index) {
            this.index = index;
        }

        // Unknown values fall back to ON
        public static AutoHighLightStatus getByIndex(byte index) {
            for (AutoHighLightStatus status : AutoHighLightStatus.values()) {
                if (status.index == index) {
                    return status;
                }
            }
            return ON;
        }
    }

    /**
     * Unknown codes fall back to INVALID (0); -1 maps to ERROR.
     */
    public enum AmbAutoMode {
        INVALID((byte) 0),
        DARCK((byte) 1),
        CLOSE((byte) 2),
        ERROR((byte) -1);
        public final byte index;

        AmbAutoMode(byte index) {
            this.index = index;
        }

        public static AmbAutoMode getByIndex(byte index) {
            for (AmbAutoMode mode : AmbAutoMode.values()) {
                if (mode.index == index) {
                    return mode;
                }
            }
            return INVALID;
        }
    }

    public enum DaytimeLightSwitch {
        INVALID((byte) 0),
        OFF((byte) 1),
        ON((byte) 2),
        ERROR((byte) -1);
        public final byte index;

        DaytimeLightSwitch(byte index) {
            this.index = index;
        }

        public static DaytimeLightSwitch getByIndex(byte index) {
            for (DaytimeLightSwitch daytimeLightSwitch : DaytimeLightSwitch.values()) {
                if (daytimeLightSwitch.index == index) {
                    return daytimeLightSwitch;
                }
            }
            return INVALID;
        }
    }

    /**
     * Shared by the welcome light and ambient auto switch fields. ON is 1, OFF is 2, and unknown
     * bytes read as INVALID (0).
     */
    public enum Switch {
        INVALID((byte) 0),
        ON((byte) 1),
        OFF((byte) 2),
        ERROR((byte) -1);
        public final byte index;

        Switch(byte index) {
            this.index = index;
        }

        public static Switch getByIndex(byte index) {
            for (Switch s : Switch.values()) {
                if (s.index == index) {
                    return s;
                }
            }
            return INVALID;
        }
    }

    /**
     * Stores the arguments as given, without null checks. Pass a constant for each argument, since
     * writeToParcel reads every field's index.
     */
    public CarLightInfo(HeadLightStatus headLightStatus, AmbLightColor ambLightColor, AmbLightLightness ambLightLightness,
                        HeadLightDelay headLightDelay, TurnLightNum turnLightNum, AutoHighLightStatus autoHighLightStatus,
                        AmbAutoMode ambAutoMode, Switch welcomeLightStatus, DaytimeLightSwitch daytimeLightStatus, Switch ambAutoSwitch) {
        mHeadLightStatus = headLightStatus;
        mAmbLightColor = ambLightColor;
        mAmbLightLightness = ambLightLightness;
        mHeadLightDelay = headLightDelay;
        mTurnLightNum = turnLightNum;
        mAutoHighLightStatus = autoHighLightStatus;
        mAmbAutoMode = ambAutoMode;
        mWelcomeLightStatus = welcomeLightStatus;
        mDaytimeLightStatus = daytimeLightStatus;
        mAmbAutoSwitch = ambAutoSwitch;
    }
}
