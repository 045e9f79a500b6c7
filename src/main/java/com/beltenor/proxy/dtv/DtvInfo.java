/*
 * An immutable snapshot of digital TV state that can cross a Binder boundary as a Parcelable.
 * writeToParcel flattens the seven fields into ints in one fixed order, and CREATOR reads them
 * back in that same order to rebuild an equal instance. Booleans travel as 1 or 0.
 */
package com.beltenor.proxy.dtv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * All fields are public and final, so a snapshot never changes after construction; a newer state
 * always arrives as a new object.
 */
public class DtvInfo implements Parcelable {

    public final boolean emergencyBroadcastState;
    public final int workMode;
    public final int signalState;
    public final int currentProgramType;
    public final boolean dtvModuleExistState;
    public final int currentStationIndex;
    public final int totalValidStationNumber;

    public DtvInfo(boolean emergencyBroadcastState,
                   int workMode,
                   int signalState ,
                   int currentProgramType,
                   boolean dtvModuleExistState,
                   int currentStationIndex,
                   int totalValidStationNumber) {
        this.emergencyBroadcastState = emergencyBroadcastState;
        this.workMode = workMode;
        this.signalState = signalState;
        this.currentProgramType = currentProgramType;
        this.dtvModuleExistState = dtvModuleExistState;
        this.currentStationIndex = currentStationIndex;
        this.totalValidStationNumber = totalValidStationNumber;
    }

    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is the wire format, and createFromParcel must read in exactly the same
     * sequence. Inserting or reordering a write shifts every later field, so for example workMode
     * would be read as signalState.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(emergencyBroadcastState ? 1:0);
        dest.writeInt(workMode);
        dest.writeInt(signalState);
        dest.writeInt(currentProgramType);
        dest.writeInt(dtvModuleExistState ? 1:0);
        dest.writeInt(currentStationIndex);
        dest.writeInt(totalValidStationNumber);
    }

    public static final Creator<DtvInfo> CREATOR = new Creator<DtvInfo>() {
        public DtvInfo createFromParcel(Parcel source) {
            // Only an exact 1 becomes true, and any other int, such as 2, reads as false. This
            // mirrors the 1:0 encoding in writeToParcel.
            boolean tempEmergency = source.readInt() == 1;
            int tempMode = source.readInt();
            int tempSignal = source.readInt();
            int tempProgram = source.readInt();
            boolean tempDTVModule = source.readInt() == 1;
            int tempStationIndex = source.readInt();
            int tempTStationNumber = source.readInt();
            return new DtvInfo(tempEmergency, tempMode, tempSignal, tempProgram, tempDTVModule, tempStationIndex, tempTStationNumber);
        }

        // Parcel uses this to size arrays of DtvInfo; the returned array is filled with nulls.
        public DtvInfo[] newArray(int size) {
            return new DtvInfo[size];
        }
    };

}
