// Stand-in for the Tencent navigation SDK's model class of the same name (not served): plain data, filled by the navigator.
package com.tencent.navix.api.model;

public class NavParallelRoadStatus {
    public int currentRoadType;
    public int firstHintType;
    public int secHintType;

    public HintType getFirstHintType() {
        return HintType.of(firstHintType);
    }

    public HintType getSecHintType() {
        return HintType.of(secHintType);
    }

    /** The parallel road a hint points to; asValue() is the number the navigator takes back. */
    public enum HintType {
        None(0),
        MainRoad(1),
        ServingRoad(2),
        Elevated(3),
        Downstairs(4),
        DirectionRoad(5),
        DownstairsMainRoad(6),
        DownstairsServingRoad(7);

        private final int value;

        HintType(int value) {
            this.value = value;
        }

        public int asValue() {
            return value;
        }

        public static HintType of(int value) {
            for (HintType type : values()) {
                if (type.value == value) return type;
            }
            return None;
        }
    }

    public NavParallelRoadStatus(int currentRoadType, int firstHintType, int secHintType) {
        this.currentRoadType = currentRoadType;
        this.firstHintType = firstHintType;
        this.secHintType = secHintType;
    }
}
