/*
 * Describes one recorded audio file: its category, path, time span and order details. The full
 * constructor sets every field. The three-argument constructor marks the file as a voice message
 * and leaves orderUuid and decibelFlags null, with appRole and expandBizLine zero.
 */
package com.briletia.audio.entity;

public class RecordFileEntity {
    /**
     * 实时路线音频
     */
    public static final int TYPE_REAL_ROUTE_AUDIO = 1;
    /**
     * 备份路线音频
     */
    public static final int TYPE_BAK_ROUTE_AUDIO = 2;
    /**
     * 语音消息
     */
    public static final int TYPE_VOICE_MESSAGE = 3;


    public int fileType;
    public String filePath;
    public long startTime;
    public long endTime;
    public String orderUuid;
    public int appRole;
    public String decibelFlags;
    public int expandBizLine;

    /**
     * Argument order differs from field order: expandBizLine comes before appRole, so swapping
     * these two ints at a call site compiles silently.
     */
    public RecordFileEntity(int fileType, String filePath, long startTime, long endTime, String orderUuid, int expandBizLine, int appRole, String decibelFlags) {
        this.fileType = fileType;
        this.filePath = filePath;
        this.startTime = startTime;
        this.endTime = endTime;
        this.orderUuid = orderUuid;
        this.appRole = appRole;
        this.decibelFlags = decibelFlags;
        this.expandBizLine = expandBizLine;
    }

    public RecordFileEntity(String filePath, long startTime, long endTime) {
        this.fileType = TYPE_VOICE_MESSAGE;
        this.filePath = filePath;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
