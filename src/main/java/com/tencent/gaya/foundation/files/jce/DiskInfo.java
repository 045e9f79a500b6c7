/*
 * Models the top of a scanned disk as a JCE struct: file and directory counts, total size, and
 * child files and child DirectoryInfo nodes kept in maps keyed by String. Unlike DirectoryInfo it
 * has no FileInfo of its own, so the tags start at 0 for fileCount and end at 4 for subDirs, and
 * writeTo and readFrom must keep that numbering in step. display and displaySimple print the five
 * fields in tag order.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.HashMap;

public final class DiskInfo extends JceStruct implements Cloneable {
    static FileInfo cache_info = new FileInfo();
    /**
     * Sample maps that readFrom passes as templates for the key and value types. cache_subDirs is
     * filled in the static block, because it holds a DirectoryInfo.
     */
    static HashMap<String, FileInfo> cache_subfiles = new HashMap<>();
    static HashMap<String, DirectoryInfo> cache_subDirs;

    /**
     * 文件总数量
     */
    public long fileCount = 0L;
    /**
     * 目录总数量
     */
    public long dirCount = 0L;
    /**
     * 总大小
     */
    public long totalLength = 0L;
    /**
     * 下级 子文件 列表
     */
    public HashMap<String, FileInfo> subfiles = null;
    /**
     * 下级 子目录 列表
     */
    public HashMap<String, DirectoryInfo> subDirs = null;

    public DiskInfo() {
    }

    public DiskInfo(long fileCount, long dirCount, long totalLength, HashMap<String, FileInfo> subfiles, HashMap<String, DirectoryInfo> subDirs) {
        this.fileCount = fileCount;
        this.dirCount = dirCount;
        this.totalLength = totalLength;
        this.subfiles = subfiles;
        this.subDirs = subDirs;
    }

    @Override
    public final String className() {
        return "foundation.DiskInfo";
    }

    public final String fullClassName() {
        return "com.tencent.gaya.foundation.files.jce.DiskInfo";
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // The longs are always written, even when 0. Null maps below are left out, so the reader
        // treats tags 3 and 4 as absent.
        jceOutputStream.write(this.fileCount, 0);
        jceOutputStream.write(this.dirCount, 1);
        jceOutputStream.write(this.totalLength, 2);
        HashMap<String, FileInfo> subfiles = this.subfiles;
        if (subfiles != null) {
            jceOutputStream.write(subfiles, 3);
        }
        HashMap<String, DirectoryInfo> subDirs = this.subDirs;
        if (subDirs != null) {
            jceOutputStream.write(subDirs, 4);
        }
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.fileCount, "fileCount");
        jceDisplayer.display(this.dirCount, "dirCount");
        jceDisplayer.display(this.totalLength, "totalLength");
        jceDisplayer.display(this.subfiles, "subfiles");
        jceDisplayer.display(this.subDirs, "subDirs");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.fileCount, true);
        jceDisplayer.displaySimple(this.dirCount, true);
        jceDisplayer.displaySimple(this.totalLength, true);
        jceDisplayer.displaySimple(this.subfiles, true);
        jceDisplayer.displaySimple(this.subDirs, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        DiskInfo diskInfo = (DiskInfo) obj;
        // Equality needs all five fields to match. Map equality compares entries key by key,
        // reaching into the nested FileInfo and DirectoryInfo equals.
        return JceUtil.equals(this.fileCount, diskInfo.fileCount) && JceUtil.equals(this.dirCount, diskInfo.dirCount) && JceUtil.equals(this.totalLength, diskInfo.totalLength) && JceUtil.equals(this.subfiles, diskInfo.subfiles) && JceUtil.equals(this.subDirs, diskInfo.subDirs);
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
        // Each long read falls back to the current field value when its tag is missing, so a fresh
        // instance keeps 0.
        this.fileCount = jceInputStream.read(this.fileCount, 0, false);
        this.dirCount = jceInputStream.read(this.dirCount, 1, false);
        this.totalLength = jceInputStream.read(this.totalLength, 2, false);
        // The map samples tell the stream which key and value types to decode into, and the
        // results are cast to raw HashMap.
        this.subfiles = (HashMap) jceInputStream.read(cache_subfiles, 3, false);
        this.subDirs = (HashMap) jceInputStream.read(cache_subDirs, 4, false);
    }

    @Override
    public final Object clone() {
        // Makes a shallow copy, so the clone shares both maps with this object.
        try {
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public final long getFileCount() {
        return this.fileCount;
    }

    public final void setFileCount(long fileCount) {
        this.fileCount = fileCount;
    }

    public final long getDirCount() {
        return this.dirCount;
    }

    public final void setDirCount(long dirCount) {
        this.dirCount = dirCount;
    }

    public final long getTotalLength() {
        return this.totalLength;
    }

    public final void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public final HashMap<String, FileInfo> getSubfiles() {
        return this.subfiles;
    }

    public final void setSubfiles(HashMap<String, FileInfo> subfiles) {
        this.subfiles = subfiles;
    }

    public final HashMap<String, DirectoryInfo> getSubDirs() {
        return this.subDirs;
    }

    public final void setSubDirs(HashMap<String, DirectoryInfo> subDirs) {
        this.subDirs = subDirs;
    }

    static {
        // Each map holds a single sample entry so that its key and value types can be seen at read
        // time.
        cache_subfiles.put("", new FileInfo());
        cache_subDirs = new HashMap<>();
        cache_subDirs.put("", new DirectoryInfo());
    }
}
