package com.briletia.car.driver.home.faceauth;

/**
 * Event numbers of the face spot check.
 */
public enum FaceSpotCheckEventNo {
    /**
     * Declaration order fixes each constant's ordinal, so reordering or inserting constants
     * changes those values.
     */
    Event1, Event2, Event3, Event4, Event5, Event6
}
