/*
 * Bean for one IM message record, with paging, status, timestamp and id fields. Its getters and
 * setters store values unchanged. Five fields are typed Object, so callers must check their
 * runtime type. Primitive fields read 0 and reference fields read null until they are set.
 */
package com.briletia.lib.data.entity;

public class ConversationMsgModelEntity {

    private long createTime;
    /**
     * creator, modifier, modifyDate, modifyTime and versions are untyped, so whatever is assigned
     * is kept as is, with no conversion here.
     */
    private Object creator;
    /**
     * currPage and pageSize are plain ints; nothing stops zero or negative values.
     */
    private int currPage;
    private String imContent;
    private int isDelete;
    private Object modifier;
    private Object modifyDate;
    private Object modifyTime;
    private int pageSize;
    private int sendName;
    private int status;
    /**
     * createTime and updateTime are longs with no unit conversion here; they come back exactly as
     * they were set.
     */
    private long updateTime;
    private String userUuid;
    private String uuid;
    private Object versions;

    /**
     * Sets only imContent; every other field keeps its default, such as 0 for createTime and null
     * for uuid.
     */
    public ConversationMsgModelEntity(String imContent){
        this.imContent = imContent;
    }

    public long getCreateTime() {
        return createTime;
    }

    public Object getCreator() {
        return creator;
    }

    public int getCurrPage() {
        return currPage;
    }

    public String getImContent() {
        return imContent;
    }

    public int getIsDelete() {
        return isDelete;
    }

    public Object getModifier() {
        return modifier;
    }

    public Object getModifyDate() {
        return modifyDate;
    }

    public Object getModifyTime() {
        return modifyTime;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getSendName() {
        return sendName;
    }

    public int getStatus() {
        return status;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getUserUuid() {
        return userUuid;
    }

    public String getUuid() {
        return uuid;
    }

    public Object getVersions() {
        return versions;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCreator(Object creator) {
        this.creator = creator;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public void setImContent(String imContent) {
        this.imContent = imContent;
    }

    public void setIsDelete(int isDelete) {
        this.isDelete = isDelete;
    }

    public void setModifier(Object modifier) {
        this.modifier = modifier;
    }

    public void setModifyDate(Object modifyDate) {
        this.modifyDate = modifyDate;
    }

    public void setModifyTime(Object modifyTime) {
        this.modifyTime = modifyTime;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setSendName(int sendName) {
        this.sendName = sendName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserUuid(String userUuid) {
        this.userUuid = userUuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVersions(Object versions) {
        this.versions = versions;
    }

    /**
     * Leaves all fields at their defaults, including a null imContent, for callers that fill the
     * fields afterwards through setters.
     */
    public ConversationMsgModelEntity(){

    }
}
