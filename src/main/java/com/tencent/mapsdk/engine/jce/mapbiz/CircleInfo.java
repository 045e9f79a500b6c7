/*
 * Moves fifteen values, among them a centre, a radius, colours, flags and two Integer lists,
 * through a tagged JCE binary stream. writeTo emits each field under a fixed tag from 0 to 14, and
 * readFrom reads the same tags back, so these two methods and whatever peer produces or consumes
 * the bytes must agree on every tag number. The two static sample lists are built once at class
 * load and shared by every instance as element-type templates for the list fields.
 */
package com.tencent.mapsdk.engine.jce.mapbiz;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CircleInfo extends JceStruct {

    public static ArrayList<Integer> cache_patterns;
    public static ArrayList<Integer> cache_collisions;

    public int level;
    public int centerX;
    public int centerY;
    public float radius;
    public int fillColor;
    public int borderColor;
    public float borderWidth;
    public boolean drawFill;
    public boolean drawBorder;
    public boolean isVisible;
    public int zIndex;
    public int borderType;
    public ArrayList<Integer> patterns;
    public int gradient;
    public ArrayList<Integer> collisions;

    /**
     * These defaults double as fall-back values for readFrom on a fresh instance: each primitive
     * read passes the current field value, so a stream without tag 0 leaves level at 2, and one
     * without tag 7 leaves drawFill true.
     */
    public CircleInfo() {
        this.level = 2;
        this.centerX = 0;
        this.centerY = 0;
        this.radius = 0.0f;
        this.fillColor = 0;
        this.borderColor = 0;
        this.borderWidth = 0.0f;
        this.drawFill = true;
        this.drawBorder = true;
        this.isVisible = true;
        this.zIndex = 0;
        this.borderType = 0;
        this.patterns = null;
        this.gradient = 0;
        this.collisions = null;
    }

    @Override
    public final void readFrom(JceInputStream jceInputStream) {
        this.level = jceInputStream.read(this.level, 0, false);
        this.centerX = jceInputStream.read(this.centerX, 1, false);
        this.centerY = jceInputStream.read(this.centerY, 2, false);
        this.radius = jceInputStream.read(this.radius, 3, false);
        this.fillColor = jceInputStream.read(this.fillColor, 4, false);
        this.borderColor = jceInputStream.read(this.borderColor, 5, false);
        this.borderWidth = jceInputStream.read(this.borderWidth, 6, false);
        this.drawFill = jceInputStream.read(this.drawFill, 7, false);
        this.drawBorder = jceInputStream.read(this.drawBorder, 8, false);
        this.isVisible = jceInputStream.read(this.isVisible, 9, false);
        this.zIndex = jceInputStream.read(this.zIndex, 10, false);
        this.borderType = jceInputStream.read(this.borderType, 11, false);
        // The list reads take the shared sample list rather than the field, so the old value of
        // patterns or collisions plays no part and is replaced by whatever the stream returns.
        this.patterns = (ArrayList) jceInputStream.read(cache_patterns, 12, false);
        this.gradient = jceInputStream.read(this.gradient, 13, false);
        this.collisions = (ArrayList) jceInputStream.read(cache_collisions, 14, false);
    }

    @Override
    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.level, 0);
        jceOutputStream.write(this.centerX, 1);
        jceOutputStream.write(this.centerY, 2);
        jceOutputStream.write(this.radius, 3);
        jceOutputStream.write(this.fillColor, 4);
        jceOutputStream.write(this.borderColor, 5);
        jceOutputStream.write(this.borderWidth, 6);
        jceOutputStream.write(this.drawFill, 7);
        jceOutputStream.write(this.drawBorder, 8);
        jceOutputStream.write(this.isVisible, 9);
        jceOutputStream.write(this.zIndex, 10);
        jceOutputStream.write(this.borderType, 11);
        // A null list is skipped, so tag 12 (and tag 14 below) is simply absent from the output,
        // which readFrom accepts because it marks both tags as not required.
        if (this.patterns != null) {
            jceOutputStream.write(this.patterns, 12);
        }
        jceOutputStream.write(this.gradient, 13);
        if (this.collisions != null) {
            jceOutputStream.write(this.collisions, 14);
        }
    }

    /**
     * Stores the list arguments by reference, so later changes the caller makes to patterns or
     * collisions show up in this struct and in what writeTo emits.
     */
    public CircleInfo(int level, int centerX, int centerY, float radius, int fillColor, int borderColor, float borderWidth, boolean drawFill, boolean drawBorder, boolean isVisible, int zIndex, int borderType, ArrayList<Integer> patterns, int gradient, ArrayList<Integer> collisions) {
        this.level = level;
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.fillColor = fillColor;
        this.borderColor = borderColor;
        this.borderWidth = borderWidth;
        this.drawFill = drawFill;
        this.drawBorder = drawBorder;
        this.isVisible = isVisible;
        this.zIndex = zIndex;
        this.borderType = borderType;
        this.patterns = patterns;
        this.gradient = gradient;
        this.collisions = collisions;
    }

    // Sample elements let JceInputStream know which element type to read.
    static {
        Integer integer;
        cache_patterns = new ArrayList<Integer>();
        integer = 0;
        cache_patterns.add(integer);
        cache_collisions = new ArrayList<Integer>();
        cache_collisions.add(integer);
    }
}
