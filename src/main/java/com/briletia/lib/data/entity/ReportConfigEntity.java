/*
 * Holds one int setting, durationApollo, read and written through a plain getter and setter.
 */
package com.briletia.lib.data.entity;

public class ReportConfigEntity {

    private int durationApollo;

    public int getDurationApollo() {
        return durationApollo;
    }

    public void setDurationApollo(int durationApollo) {
        this.durationApollo = durationApollo;
    }
}
