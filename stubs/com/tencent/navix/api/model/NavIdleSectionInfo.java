// Stand-in for the Tencent navigation SDK's NavIdleSectionInfo (not served): a stretch without guidance ahead, filled by the navigator.
package com.tencent.navix.api.model;

public class NavIdleSectionInfo {
    public final int distance;
    public final Type type;

    public NavIdleSectionInfo(int distance, Type type) {
        this.distance = distance;
        this.type = type;
    }

    /** The kind of stretch; asValue() is its number from the engine. */
    public enum Type implements NavEnum {
        LOW(0), HIGH(1), UNDEFINED(-1);

        private final int value;

        Type(int value) {
            this.value = value;
        }

        @Override
        public int asValue() {
            return value;
        }
    }
}
