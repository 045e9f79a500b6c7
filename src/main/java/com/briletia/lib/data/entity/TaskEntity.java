/*
 * Describes a task with a title, description, action, router string and an int type, and carries
 * it through Android Parcels. The class also defines int constants for local permission checks and
 * account states.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TaskEntity implements Parcelable{

    public String title;
    public String description;
    public String action;
    public String router;

    public int type;

    /**
     * 本地定位权限检查类型
     */
    public static final int TYPE_LOCAL_PERMISSION_REQUEST_LOCATION = -0x01;


    /**
     * 本地录音权限检查类型
     */
    public static final int TYPE_LOCAL_PERMISSION_REQUEST_AUDIO = -0x02;

    /**
     * 账户被冻结
     */
    public static final int ACCOUNT_FREEZE_STATUS = 28;

    /**
     * 账户被拉黑
     */
    public static final int ACCOUNT_BLOCK_STATUS = 29;

    /**
     * 因处罚被冻结
     */
    public static final int ACCOUNT_FREEZE_BY_DISPOSAL_STATUS = 32;

    /**
     * 强制休息
     */
    public static final int FORCE_REST = 2;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Refills an existing instance in the same order that writeToParcel writes. This method and
     * the Parcel constructor repeat the same read sequence, so a field that is added or moved must
     * be changed in all three.
     */
    public void readFromParcel(Parcel in){
        title  = in.readString();
        description = in.readString();
        action = in.readString();
        router = in.readString();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(title);
        out.writeString(description);
        out.writeString(action);
        out.writeString(router);
        out.writeInt(type);
    }

    /**
     * Leaves the strings null and type at 0.
     */
    public TaskEntity(){

    }

    public TaskEntity(Parcel in){
            title  = in.readString();
            description = in.readString();
            action = in.readString();
            router = in.readString();
            type = in.readInt();
    }

    public static final Creator<TaskEntity> CREATOR = new Creator<TaskEntity>() {
        @Override
        public TaskEntity createFromParcel(Parcel in) {
            return new TaskEntity(in);
        }

        @Override
        public TaskEntity[] newArray(int size) {
            return new TaskEntity[size];
        }
    };
}
