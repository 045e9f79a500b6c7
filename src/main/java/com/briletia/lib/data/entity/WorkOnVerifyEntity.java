/*
 * Carries the result of a work-on check and can travel between Android components as a Parcel.
 * convertFreezeStatusEntity turns the first task into a WorkStatusEntity, and getTitleStr joins
 * every task title. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them.
 */
package com.briletia.lib.data.entity;

import app.common.EmptyUtils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * describe : 上班验证接口返回数据信息
 */
public class WorkOnVerifyEntity implements Parcelable {
    //是否跳转刷脸标识
    public boolean isJumpFaceVerify;
    //是否刷脸降级
    public boolean faceCheckDownGrade;
    //异常信息列表
    public List<TaskEntity> taskList;
    //是否跳转背驾标识
    public boolean backDriver;
    //背驾类型
    public int backType;
    //提醒列表
    public List<WorkOnRemindEntity> remindList;
    public String reminderStr;

    public WorkOnVerifyEntity() {
    }

    /**
     * Returns null when EmptyUtils reports taskList empty or when its first element is null; tasks
     * after the first are ignored.
     */
    public WorkStatusEntity convertFreezeStatusEntity(){
        if (EmptyUtils.isNotEmptyCollection(taskList) && taskList.get(0) != null) {
            WorkStatusEntity workStatusEntity = new WorkStatusEntity();
            // State is fixed at 1; the first task's action, router, title and description fill the
            // other four fields, with router becoming the H5 address.
            workStatusEntity.setState(1);
            workStatusEntity.setAction(taskList.get(0).action);
            workStatusEntity.setH5AdressUrl(taskList.get(0).router);
            workStatusEntity.setTitle(taskList.get(0).title);
            workStatusEntity.setReason(taskList.get(0).description);
            return workStatusEntity;
        }
        return null;
    }

    public String getTitleStr() {
        if (EmptyUtils.isNotEmptyCollection(taskList)) {
            StringBuilder builder = new StringBuilder();
            for (TaskEntity item : taskList) {
                builder.append(item.title).append(",");
            }
            // Every title gets a trailing comma, so removing the last comma turns titles A and B
            // into "A,B"; a null title is appended as the text "null".
            builder.deleteCharAt(builder.lastIndexOf(","));
            return builder.toString();
        }
        // Empty string, never null, when there are no tasks.
        return "";
    }

    public WorkOnVerifyEntity(Parcel in) {
        // Each boolean is one byte and any nonzero byte reads back as true; reads must follow
        // writeToParcel's order exactly, or every later field is misread.
        isJumpFaceVerify = in.readByte() != 0;
        faceCheckDownGrade = in.readByte() != 0;
        taskList = in.createTypedArrayList(TaskEntity.CREATOR);
        backDriver = in.readByte() != 0;
        backType = in.readInt();
        remindList = in.createTypedArrayList(WorkOnRemindEntity.CREATOR);
        reminderStr = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (isJumpFaceVerify ? 1 : 0));
        dest.writeByte((byte) (faceCheckDownGrade ? 1 : 0));
        dest.writeTypedList(taskList);
        dest.writeByte((byte) (backDriver ? 1 : 0));
        dest.writeInt(backType);
        dest.writeTypedList(remindList);
        dest.writeString(reminderStr);
    }

    public static final Creator<WorkOnVerifyEntity> CREATOR = new Creator<WorkOnVerifyEntity>() {
        @Override
        public WorkOnVerifyEntity createFromParcel(Parcel in) {
            return new WorkOnVerifyEntity(in);
        }

        @Override
        public WorkOnVerifyEntity[] newArray(int size) {
            return new WorkOnVerifyEntity[size];
        }
    };
}
