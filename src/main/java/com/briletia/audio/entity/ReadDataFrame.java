/*
 * Holds one frame of audio bytes with a volume value and an integer flag. The constructor stores
 * its own copy of the bytes, while volume and flag can be changed afterwards.
 */
package com.briletia.audio.entity;

import java.util.Arrays;

public class ReadDataFrame {

    private byte[] data;
    private double volume;
    private int flag;

    public ReadDataFrame(byte[] data, double volume, int flag) {
        // A null array leaves data null, so getData then returns null.
        if (data != null) {
            this.data = Arrays.copyOf(data, data.length);
        }
        this.volume = volume;
        this.flag = flag;
    }

    public byte[] getData() {
        return data;
    }

    public int getFlag() {
        return flag;
    }

    public double getVolume() {
        return volume;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }
}
