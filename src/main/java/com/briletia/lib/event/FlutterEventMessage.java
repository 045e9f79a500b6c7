/*
 * Plain mutable holder pairing a method name with a string data payload.
 */
package com.briletia.lib.event;

public class FlutterEventMessage {
    public String methodName;
    public String data;
}
