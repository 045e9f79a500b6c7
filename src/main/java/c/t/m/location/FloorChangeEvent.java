/*
 * Immutable record of one detected floor change: the signed floor count, the height change, and
 * the start and end readings of two clocks, rendered as one comma-separated line.
 */
package c.t.m.location;

import java.io.Serializable;
import java.util.Locale;

/** 楼层变化事件 */
public class FloorChangeEvent implements Serializable {
    /** 楼层变化 */
    private int floors;
    /** 高度变化 */
    private float height;
    /** 检测开始时刻的气压原始事件时间戳 */
    private long startTime;
    /** 检测结束时刻的气压原始事件时间戳 */
    private long endTime;
    /** 检测开始时刻的气压原始事件时间 */
    private long startPressure;
    /** 检测结束时刻的气压原始事件时间 */
    private long endPressure;

    /**
     * 构造函数
     * @param floors 楼层变化
     * @param height 高度变化
     * @param startTime 检测开始时刻的气压原始事件时间戳
     * @param endTime 检测结束时刻的气压原始事件时间戳
     * @param startPressure 检测开始时刻的气压原始事件时间
     * @param endPressure 检测结束时刻的气压原始事件时间
     * */
	public FloorChangeEvent(int floors, float height,
						long startTime, long endTime, long startPressure, long endPressure) {
    	// HyfiFloorAlgo passes ts-clock values as startTime and endTime, and time-clock values as
    	// startPressure and endPressure.
    	this.floors = floors;
        this.height = height;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startPressure = startPressure;
        this.endPressure = endPressure;
    }
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		// Output order is startTime, endTime, startPressure, endPressure, direction, floors and
		// height, e.g. 100,200,5,9,UpStair,1,Height:3.20. Any floors value not above zero,
		// including zero, is labelled DownStair.
		sb.append(startTime).append(",").append(endTime).append(",")
				.append(startPressure).append(",").append(endPressure).append(",")
				.append(floors > 0 ? "UpStair" : "DownStair").append(",")
				.append(floors).append(",")
				.append("Height:").append(String.format(Locale.ENGLISH, "%.2f", height));
		return sb.toString();
	}
}
