/*
 * Models one file as a JCE struct holding its path, length, creation and modification times, and
 * an int lazyAction code from FileOperation. writeTo and readFrom pair the fields with tags 0
 * through 4 in declaration order, and both must keep that numbering so that data written earlier
 * still decodes. DirectoryInfo and DiskInfo nest instances of it, both as a directory's own entry
 * and as child files.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;
import com.tencent.gaya.foundation.internal.FileOperation;

/**
 * 文件对象
 */
public final class FileInfo extends JceStruct implements Cloneable {
    static int cache_lazyAction;
    public String path = "";
    public long length = 0L;
    public long createTime = 0L;
    public long modifyTime = 0L;
    /**
     * Starts as the code of FileOperation.NONE. Any value stored here is an int code, not the enum
     * itself.
     */
    public int lazyAction = FileOperation.NONE.code;

    public FileInfo() {
    }

    public FileInfo(String path, long length, long createTime, long modifyTime, int lazyAction) {
        this.path = path;
        this.length = length;
        this.createTime = createTime;
        this.modifyTime = modifyTime;
        this.lazyAction = lazyAction;
    }

    @Override
    public final String className() {
        return "foundation.FileInfo";
    }

    public final String fullClassName() {
        return "com.tencent.gaya.foundation.files.jce.FileInfo";
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // A null path is not written, so tag 0 is absent on the wire. The numeric fields are
        // always written, even when 0.
        String path = this.path;
        if (path != null) {
            jceOutputStream.write(path, 0);
        }
        jceOutputStream.write(this.length, 1);
        jceOutputStream.write(this.createTime, 2);
        jceOutputStream.write(this.modifyTime, 3);
        jceOutputStream.write(this.lazyAction, 4);
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.path, "path");
        jceDisplayer.display(this.length, "length");
        jceDisplayer.display(this.createTime, "createTime");
        jceDisplayer.display(this.modifyTime, "modifyTime");
        jceDisplayer.display(this.lazyAction, "lazyAction");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.path, true);
        jceDisplayer.displaySimple(this.length, true);
        jceDisplayer.displaySimple(this.createTime, true);
        jceDisplayer.displaySimple(this.modifyTime, true);
        jceDisplayer.displaySimple(this.lazyAction, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        FileInfo fileInfo = (FileInfo) obj;
        // Equality needs all five fields to match, path included.
        return JceUtil.equals(this.path, fileInfo.path) && JceUtil.equals(this.length, fileInfo.length) && JceUtil.equals(this.createTime, fileInfo.createTime) && JceUtil.equals(this.modifyTime, fileInfo.modifyTime) && JceUtil.equals(this.lazyAction, fileInfo.lazyAction);
    }

    @Override
    public final int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash code.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // Unlike the numeric fields, path gets no fallback from its current value; it takes
        // whatever readString returns for tag 0.
        this.path = jceInputStream.readString(0, false);
        // Each numeric read passes the current value as its fallback, so a missing tag keeps it;
        // for example, a fresh object keeps 0, and lazyAction keeps the NONE code.
        this.length = jceInputStream.read(this.length, 1, false);
        this.createTime = jceInputStream.read(this.createTime, 2, false);
        this.modifyTime = jceInputStream.read(this.modifyTime, 3, false);
        this.lazyAction = jceInputStream.read(this.lazyAction, 4, false);
    }

    @Override
    public final Object clone() {
        try {
            // Makes a shallow copy through Object.clone, so the copy refers to the same path
            // String. It returns null only if cloning is refused.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final long getLength() {
        return this.length;
    }

    public final void setLength(long length) {
        this.length = length;
    }

    public final long getCreateTime() {
        return this.createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final long getModifyTime() {
        return this.modifyTime;
    }

    public final void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public final int getLazyAction() {
        return this.lazyAction;
    }

    public final void setLazyAction(int lazyAction) {
        this.lazyAction = lazyAction;
    }
}
