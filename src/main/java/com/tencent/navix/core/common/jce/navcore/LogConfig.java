/*
 * Holds a log level, a log directory, an integer-to-integer filter map and an integer trace list,
 * and moves them through the Jce wire format as tags 0 to 3. Static one-entry templates give
 * readFrom the key, value and element types of the map and list. writeTo always sends the level
 * and sends the other three only when they are not null, and readFrom treats all four tags as
 * optional.
 */
package com.tencent.navix.core.common.jce.navcore;

import com.qq.taf.jce.JceDisplayer;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.qq.taf.jce.JceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class LogConfig extends JceStruct implements Cloneable {
    /**
     * Built once in the static block with a single 0 to 0 entry; every instance shares it, and it
     * only tells the reader the map's Integer key and value types.
     */
    public static Map<Integer, Integer> cache_filters = new HashMap<>();
    public static int cache_level = 0;
    /**
     * Starts null and is replaced in the static block by a list holding one 0, the element
     * template that readFrom passes for tag 3.
     */
    public static ArrayList<Integer> cache_trace_list = null;
    public Map<Integer, Integer> filters = null;
    public int level = 0;
    /**
     * Defaults to an empty string, so writeTo sends tag 1 unless the field is set to null.
     */
    public String log_dir = "";
    public ArrayList<Integer> trace_list = null;

    static {
        Integer zero = Integer.valueOf(0);
        cache_filters.put(zero, zero);
        ArrayList<Integer> traceList = new ArrayList<>();
        cache_trace_list = traceList;
        traceList.add(zero);
    }

    public LogConfig() {
    }

    public LogConfig(int level, String log_dir, Map<Integer, Integer> filters, ArrayList<Integer> trace_list) {
        this.level = level;
        this.log_dir = log_dir;
        this.filters = filters;
        this.trace_list = trace_list;
    }

    public String fullClassName() {
        return "com.tencent.navix.core.common.jce.navcore.LogConfig";
    }

    @Override
    public String className() {
        return "navcore.LogConfig";
    }

    @Override
    public void readFrom(JceInputStream ois) {
        // The level read passes its current value as the fallback for an absent tag 0; the map and
        // list reads use the static templates only to learn element types, and their results
        // replace filters and trace_list.
        this.level = ois.read(this.level, 0, false);
        this.log_dir = ois.readString(1, false);
        this.filters = (Map) ois.read(cache_filters, 2, false);
        this.trace_list = (ArrayList) ois.read(cache_trace_list, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream oos) {
        // level is a primitive with no null case, so tag 0 is always written, and tags 1 to 3
        // follow in ascending order.
        oos.write(this.level, 0);
        String logDir = this.log_dir;
        if (logDir != null) {
            oos.write(logDir, 1);
        }
        Map<Integer, Integer> filterMap = this.filters;
        if (filterMap != null) {
            oos.write(filterMap, 2);
        }
        ArrayList<Integer> traceList = this.trace_list;
        if (traceList != null) {
            oos.write(traceList, 3);
        }
    }

    @Override
    public void display(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.display(this.level, "level");
        jceDisplayer.display(this.log_dir, "log_dir");
        jceDisplayer.display(this.filters, "filters");
        jceDisplayer.display(this.trace_list, "trace_list");
    }

    @Override
    public void displaySimple(StringBuilder sb, int i) {
        JceDisplayer jceDisplayer = new JceDisplayer(sb, i);
        jceDisplayer.displaySimple(this.level, true);
        jceDisplayer.displaySimple(this.log_dir, true);
        jceDisplayer.displaySimple(this.filters, true);
        jceDisplayer.displaySimple(this.trace_list, false);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        LogConfig logConfig = (LogConfig) obj;
        if (JceUtil.equals(this.level, logConfig.level) && JceUtil.equals(this.log_dir, logConfig.log_dir) && JceUtil.equals(this.filters, logConfig.filters) && JceUtil.equals(this.trace_list, logConfig.trace_list)) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        try {
            throw new Exception("Need define key first!");
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public Object clone() {
        Object obj = null;
        try {
            obj = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return obj;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getLog_dir() {
        return this.log_dir;
    }

    public void setLog_dir(String log_dir) {
        this.log_dir = log_dir;
    }

    public Map<Integer, Integer> getFilters() {
        return this.filters;
    }

    public void setFilters(Map<Integer, Integer> filters) {
        this.filters = filters;
    }

    public ArrayList<Integer> getTrace_list() {
        return this.trace_list;
    }

    public void setTrace_list(ArrayList<Integer> trace_list) {
        this.trace_list = trace_list;
    }
}
