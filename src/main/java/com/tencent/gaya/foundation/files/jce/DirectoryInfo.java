/*
 * Models one directory as a JCE struct: its own FileInfo, the file and directory counts, the total
 * size, and lists of child files and child DirectoryInfo nodes, so a whole tree nests through
 * subDirs. writeTo and readFrom use the same tag numbers, 0 for info through 5 for subDirs, and
 * must stay in step. The static cache_ samples give readFrom the types to build for the struct and
 * list fields. display and displaySimple print the same six fields in tag order for debug text.
 */
package com.tencent.gaya.foundation.files.jce;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;

public final class DirectoryInfo extends JceStruct implements Cloneable {
    /**
     * Shared sample values that readFrom passes as type templates. cache_subDirs is filled in the
     * static block at the end, because its element is itself a DirectoryInfo.
     */
    static FileInfo cache_info = new FileInfo();
    static ArrayList<FileInfo> cache_subfiles = new ArrayList<>();
    static ArrayList<DirectoryInfo> cache_subDirs;

    public FileInfo info = null;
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
    public ArrayList<FileInfo> subfiles = null;
    /**
     * 下级 子目录 列表
     */
    public ArrayList<DirectoryInfo> subDirs = null;

    public DirectoryInfo() {
    }

    public DirectoryInfo(FileInfo info, long fileCount, long dirCount, long totalLength, ArrayList<FileInfo> subfiles, ArrayList<DirectoryInfo> subDirs) {
        this.info = info;
        this.fileCount = fileCount;
        this.dirCount = dirCount;
        this.totalLength = totalLength;
        this.subfiles = subfiles;
        this.subDirs = subDirs;
    }

    @Override
    public final String className() {
        return "foundation.DirectoryInfo";
    }

    public final String fullClassName() {
        return "com.tencent.gaya.foundation.files.jce.DirectoryInfo";
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        // Null references are skipped rather than written, so a reader sees tag 0, 4 or 5 as
        // absent. The three long tags are always written, even when 0.
        FileInfo fileInfo = this.info;
        if (fileInfo != null) {
            jceOutputStream.write(fileInfo, 0);
        }
        jceOutputStream.write(this.fileCount, 1);
        jceOutputStream.write(this.dirCount, 2);
        jceOutputStream.write(this.totalLength, 3);
        ArrayList<FileInfo> subfiles = this.subfiles;
        if (subfiles != null) {
            jceOutputStream.write(subfiles, 4);
        }
        ArrayList<DirectoryInfo> subDirs = this.subDirs;
        if (subDirs != null) {
            jceOutputStream.write(subDirs, 5);
        }
    }

    @Override
    public final void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.info, "info");
        jceDisplayer.display(this.fileCount, "fileCount");
        jceDisplayer.display(this.dirCount, "dirCount");
        jceDisplayer.display(this.totalLength, "totalLength");
        jceDisplayer.display(this.subfiles, "subfiles");
        jceDisplayer.display(this.subDirs, "subDirs");
    }

    @Override
    public final void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.info, true);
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
        DirectoryInfo directoryInfo = (DirectoryInfo) obj;
        // Two directories are equal only when all six fields match. List equality compares element
        // by element, recursing into nested DirectoryInfo entries.
        return JceUtil.equals(this.info, directoryInfo.info) && JceUtil.equals(this.fileCount, directoryInfo.fileCount) && JceUtil.equals(this.dirCount, directoryInfo.dirCount) && JceUtil.equals(this.totalLength, directoryInfo.totalLength) && JceUtil.equals(this.subfiles, directoryInfo.subfiles) && JceUtil.equals(this.subDirs, directoryInfo.subDirs);
    }

    @Override
    public final int hashCode() {
        // Every call prints a stack trace and returns 0, so all instances share one hash code,
        // which stays consistent with equals.
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // All six tags are optional. Each long read passes the current field value as its
        // fallback, so a missing tag leaves that count unchanged; for example, a fresh object
        // keeps 0.
        this.info = (FileInfo) jceInputStream.read(cache_info, 0, false);
        this.fileCount = jceInputStream.read(this.fileCount, 1, false);
        this.dirCount = jceInputStream.read(this.dirCount, 2, false);
        this.totalLength = jceInputStream.read(this.totalLength, 3, false);
        // The list samples tell the stream which element type to decode, and the results are cast
        // to raw ArrayList.
        this.subfiles = (ArrayList) jceInputStream.read(cache_subfiles, 4, false);
        this.subDirs = (ArrayList) jceInputStream.read(cache_subDirs, 5, false);
    }

    @Override
    public final Object clone() {
        try {
            // Object.clone makes a shallow copy, so the clone shares info and both lists with this
            // object. It returns null only if cloning is refused.
            return super.clone();
        } catch (CloneNotSupportedException unused) {
            return null;
        }
    }

    public final FileInfo getInfo() {
        return this.info;
    }

    public final void setInfo(FileInfo fileInfo) {
        this.info = fileInfo;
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

    public final ArrayList<FileInfo> getSubfiles() {
        return this.subfiles;
    }

    public final void setSubfiles(ArrayList<FileInfo> subfiles) {
        this.subfiles = subfiles;
    }

    public final ArrayList<DirectoryInfo> getSubDirs() {
        return this.subDirs;
    }

    public final void setSubDirs(ArrayList<DirectoryInfo> subDirs) {
        this.subDirs = subDirs;
    }

    static {
        // Each list sample holds one empty element so that its element type can be seen at read
        // time. Creating a DirectoryInfo here works because class initialization is already under
        // way on this thread.
        cache_subfiles.add(new FileInfo());
        cache_subDirs = new ArrayList<>();
        cache_subDirs.add(new DirectoryInfo());
    }
}
