/*
 * Bundles per-section data, colour lists, patterns and scalar settings for a line body into one
 * JCE struct with tags 0 to 11. writeTo emits those tags in ascending order and skips each of the
 * four lists when it is null, while readFrom reads the same tags and treats all of them as
 * optional. Four static sample lists, created once at class load and shared across instances, give
 * readFrom the element type of each list field: RouteSection for sections and Integer for the
 * other three.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LineBodyStyle extends JceStruct {

    public static ArrayList<RouteSection> cache_sections;
    public static ArrayList<Integer> cache_rgbaColors;
    public static ArrayList<Integer> cache_rgbaBorderColors;
    public static ArrayList<Integer> cache_patterns;

    public ArrayList<RouteSection> sections;
    /**
     * Sent as its own tag 1; nothing in this class derives it from sections or checks it against
     * sections.size(), so any agreement between the two is left to callers.
     */
    public int sectionCount;
    public float spacing;
    public boolean isVisible;
    public float alpha;
    public ArrayList<Integer> rgbaColors;
    public ArrayList<Integer> rgbaBorderColors;
    public ArrayList<Integer> patterns;
    public boolean drawCap;

    /**
     * border width
     */
    public float borderWidth;

    public int priority;

    public int displayLevel;

    /**
     * Only isVisible and drawCap start true; every other primitive starts at zero, and these
     * values stay in place for any tag readFrom does not find, e.g. a stream without tag 3 leaves
     * isVisible true.
     */
    public LineBodyStyle() {
        this.sections = null;
        this.sectionCount = 0;
        this.spacing = 0.0f;
        this.isVisible = true;
        this.alpha = 0.0f;
        this.rgbaColors = null;
        this.rgbaBorderColors = null;
        this.patterns = null;
        this.drawCap = true;
        this.borderWidth = 0.0f;
        this.priority = 0;
        this.displayLevel = 0;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        // The unchecked casts rely on the sample lists: reading with a RouteSection sample yields
        // a list of RouteSection, and the Integer samples yield Integer lists.
        this.sections = (ArrayList<RouteSection>) jceInputStream.read(cache_sections, 0, false);
        this.sectionCount = jceInputStream.read(this.sectionCount, 1, false);
        this.spacing = jceInputStream.read(this.spacing, 2, false);
        this.isVisible = jceInputStream.read(this.isVisible, 3, false);
        this.alpha = jceInputStream.read(this.alpha, 4, false);
        this.rgbaColors = (ArrayList<Integer>) jceInputStream.read(cache_rgbaColors, 5, false);
        this.rgbaBorderColors = (ArrayList<Integer>) jceInputStream.read(cache_rgbaBorderColors, 6, false);
        this.patterns = (ArrayList<Integer>) jceInputStream.read(cache_patterns, 7, false);
        this.drawCap = jceInputStream.read(this.drawCap, 8, false);
        this.borderWidth = jceInputStream.read(this.borderWidth, 9, false);
        this.priority = jceInputStream.read(this.priority, 10, false);
        this.displayLevel = jceInputStream.read(this.displayLevel, 11, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {

        // A null list drops its tag from the output, so a reader sees tags 0, 5, 6 or 7 only when
        // the matching list was set.
        if (this.sections != null) {
            jceOutputStream.write(this.sections, 0);
        }

        jceOutputStream.write(this.sectionCount, 1);
        jceOutputStream.write(this.spacing, 2);
        jceOutputStream.write(this.isVisible, 3);
        jceOutputStream.write(this.alpha, 4);
        if (this.rgbaColors != null) {
            jceOutputStream.write(this.rgbaColors, 5);
        }
        if (this.rgbaBorderColors != null) {
            jceOutputStream.write(this.rgbaBorderColors, 6);
        }
        if (this.patterns != null) {
            jceOutputStream.write(this.patterns, 7);
        }
        jceOutputStream.write(this.drawCap, 8);
        jceOutputStream.write(this.borderWidth, 9);
        jceOutputStream.write(this.priority, 10);
        jceOutputStream.write(this.displayLevel, 11);
    }

    public LineBodyStyle(ArrayList<RouteSection> sections, int sectionCount, float spacing, boolean isVisible, float alpha, ArrayList<Integer> rgbaColors, ArrayList<Integer> rgbaBorderColors, ArrayList<Integer> patterns, boolean drawCap, float borderWidth, int priority, int displayLevel) {
        this.sections = sections;
        this.sectionCount = sectionCount;
        this.spacing = spacing;
        this.isVisible = isVisible;
        this.alpha = alpha;
        this.rgbaColors = rgbaColors;
        this.rgbaBorderColors = rgbaBorderColors;
        this.patterns = patterns;
        this.drawCap = drawCap;
        this.borderWidth = borderWidth;
        this.priority = priority;
        this.displayLevel = displayLevel;
    }

    // Sample elements let JceInputStream know which element type to read.
    static {
        cache_sections = new ArrayList<RouteSection>();
        RouteSection routeSection = new RouteSection();
        cache_sections.add(routeSection);
        cache_rgbaColors = new ArrayList<Integer>();
        Integer integer = 0;
        cache_rgbaColors.add(integer);
        cache_rgbaBorderColors = new ArrayList<Integer>();
        cache_rgbaBorderColors.add(integer);
        cache_patterns = new ArrayList<Integer>();
        cache_patterns.add(integer);
    }
}
