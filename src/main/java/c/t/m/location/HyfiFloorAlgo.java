/*
 * Detects floor changes from smoothed pressure using two methods that run on the same sample. Five
 * samples refill a buffer whose average becomes the reference, and the next sample is compared
 * with the current reference. Method 1 tallies the signs of these differences. Method 2 sorts them
 * into large steps added to mBasePressure and small drift added to mNoise. Either method turns the
 * height since the reference into whole floors through an adaptive per-floor height, and a nonzero
 * report re-baselines both methods.
 */
package c.t.m.location;

import java.util.Arrays;
import java.util.Locale;

public class HyfiFloorAlgo extends AbstractFloorAlgo {

	private float[] mDeltas;

	private int mDeltaIdx;

	private float mBasePressure;

	private int mSlowDownCnt;

	private int mSlowUpCnt;

	private int mSlowCnt;

	private long measureTime1;
	private long measureTime2;
	private long measureTimestamp1;
	private long measureTimestamp2;

	private int upCount1;
	private int downCount1;
	private float lastDelta1;
	private int deltaCount1;
	/** 参考气压 */
	private float preault;
	/** 小幅气压变化的累计和 */
	private float mNoise;

	/** 单位楼层高度 */
	private float heightScale = 3.2f;

	private long mLastHeightTimestamp;

	private long mLastHeightTime;

	/** 单位楼层高度的最近更新时刻 */
	private long mLastScaleTime;

	public HyfiFloorAlgo() {
		super();
		mDeltas = new float[5];
		mDeltaIdx = 0;
	}

	/** 初始化 */
	@Override
	public void initAlgorithm2() {
		Logger.debug("#FLOOR#FloorAlgoHYFI", "initAlgorithm()");
		Arrays.fill(mDeltas, 0f);
		mDeltaIdx = 0;
		mNoise = Float.NaN;
		mBasePressure = Float.NaN;
		mSlowCnt = 0;
		mSlowDownCnt = 0;
		mSlowUpCnt = 0;
	}
	
	/** 气压算法处理 */
	@Override
	public void processPressure(long ts, long time, float p) {
		// Calls alternate: five fill mDeltas, then the next is used for detection with the index
		// wrapped to 0. Detection therefore runs on every sixth sample, and the detection sample
		// itself is never buffered.
		if (mDeltaIdx < 5) {
			//整理缓冲区气压事件
			mDeltas[mDeltaIdx++] = p;
			return;
		}
		//缓冲区满，气压变化检测
		mDeltaIdx %= 5;
		if (Float.isNaN(mBasePressure) || Float.isNaN(mNoise)) {
			//初始化方法1参数
			initMethod1();
			//初始化方法2参数
			initMethod2();
			//初始化单位楼层高度
			heightScale = 3.2f;
		}
		// Method 2 folds each delta into either mBasePressure or mNoise, so their sum usually ends
		// a call equal to p. delta is therefore usually the change since the previous detection
		// sample.
		float delta = p - (mBasePressure + mNoise);
		if (Logger.isDebugEnabled()) {
			Logger.debug("#FLOOR#FloorAlgoHYFI", String.format(Locale.ENGLISH, "floorTransitionDetect,deltaP=%.4f,deltaH=%.4f", 
					delta, heightDifference(p , mBasePressure + mNoise)));
		}
		//方法1：楼层变化检测
		floorTransitionDetect(delta);
		//方法2：楼层变化检测
		floorTransitionDetect2(delta);
	}
	
	/** 楼层变化方法1 */
	private void floorTransitionDetect(float delta) {
		countDirection(delta);
		lastDelta1 = delta;
		
		int dv = upCount1 - downCount1;
		float baseAltitude = heightDifference(mBasePressure + mNoise, preault);
		
		// Method 1 restarts when ups and downs balance exactly. It also restarts when both counts
		// reach 10 and are either within 5 of each other or within 0.5 height of the reference.
		if((dv == 0 || (upCount1 >= 10 && downCount1 >= 10 && (Math.abs(dv) < 5 || Math.abs(baseAltitude) <= 0.5f)))){
			//initMethod1
			initMethod1();
		}
		
		//reset
		initAlgorithm();
		
		// A report needs a net count of 15 in one direction with at least 3 opposite moves, plus a
		// height of at least 2. For example, 18 up and 3 down gives dv 15.
		if ((dv >= 15 && downCount1 >= 3) || (dv <= -15 && upCount1 >= 3)) {
			if (Math.abs(baseAltitude) >= 2f) {
				//输出楼层变化
				emitFloorChange(1, baseAltitude);
			}
		}
	}
	/** 楼层变化方法1初始化 */
	private void initMethod1() {
		Logger.debug("#FLOOR#FloorAlgoHYFI", "initMethod1()");
		deltaCount1 = 0;
		upCount1 = 0;
		downCount1 = 0;
		measureTime1 = mPressureTime;
		measureTimestamp1 = mPressureTimestamp;
	}
	
	/** 楼层变化方法2 */
	private void floorTransitionDetect2(float delta) {
		// The 0.015 threshold splits fast steps from slow drift. A fast step after at least two
		// quiet ones restarts the method 2 timing window.
		if (Math.abs(delta) >= 0.015f) {
			if (mSlowCnt >= 2) {
				measureTime2 = mPressureTime;
				measureTimestamp2 = mPressureTimestamp;
			}
			mBasePressure += delta;
			mSlowCnt = 0;
			if (delta > 0) {
				mSlowUpCnt++;
			} else {
				mSlowDownCnt++;
			}
		} else {
			mNoise += delta;
			mSlowCnt++;
		}
		if (Logger.isDebugEnabled()) {
			Logger.debug("#FLOOR#FloorAlgoHYFI", String.format(Locale.ENGLISH, "Alog02,1,deltaP=%.2f,CntSlow=%d,preEnv=%.2f,preFloor=%.2f,fastConUpCnt=%d,fastConDnCnt=%d",
					delta, mSlowCnt, mNoise, mBasePressure,mSlowDownCnt, mSlowUpCnt));
		}
		if (mSlowCnt >= 2) {
			int deltaNum = Math.abs(mSlowUpCnt - mSlowDownCnt);
			float baseAltitude = heightDifference(mBasePressure, preault);
			if (Logger.isDebugEnabled()) {
				Logger.debug("#FLOOR#FloorAlgoHYFI", String.format(Locale.ENGLISH, "Alog02,2,deltaH=%.2f,deltaCnt=%d", baseAltitude, deltaNum));
			}

			if (Math.abs(baseAltitude) >= 2f || deltaNum >= 5) {
				// 输出楼层变化
				emitFloorChange(2, baseAltitude);
				// 初始化连续变化计数
				mSlowUpCnt = 0;
				mSlowDownCnt = 0;
			}
			if (mSlowCnt == 10) {
				initMethod2();
			}
			// Opposite fast steps cancel, e.g. 4 up and 1 down become 3 and 0.
			int delta1 = Math.min(mSlowUpCnt, mSlowDownCnt);
			mSlowUpCnt -= delta1;
			mSlowDownCnt -= delta1;
		}
	}
	/** 记录方向 */
	private void countDirection(float delta) {
		// deltaCount1 counts consecutive same-sign deltas after the first, so it reaches 5 on the
		// sixth in a row. A zero delta leaves all counts unchanged.
		if (delta > 0) {
			upCount1++;
			if (lastDelta1 > 0) {
				deltaCount1++;
			} else {
				deltaCount1 = 0;
			}
		} else if (delta < 0) {
			downCount1++;
			if (lastDelta1 < 0) {
				deltaCount1++;
			} else {
				deltaCount1 = 0;
			}
		}
	}

	/** 楼层计算 */
	private int computeFloorNum(float baseAltitude) {
		if (mPressureTime - mLastScaleTime >= 600 * 1000 * 1000 * 1000L) {
			// 时间超过10分钟楼层高度恢复到原来的比值
			heightScale = 3.2f;
			mLastScaleTime = mPressureTime;
		}
		float heightReal = heightScale;
		int deltaFloorNum;
		int floorSign = 1;

		// 计算楼层变化方向
		if (baseAltitude > 0)
			floorSign = 1;
		else
			floorSign = -1;

		float baseAltitudeTemp = Math.abs(baseAltitude);
		float altRatio;
		// Example with heightScale 3.2 and baseAltitude -6.0: the ratio 1.875 floors to 1, and the
		// fraction 0.875 reaches 0.8, so altnum becomes 2. The implied 3.0 per floor is below 3.2,
		// so the scale stays 3.2 and -2 is returned.
		altRatio = baseAltitudeTemp / heightScale;
		int altnum = (int) Math.floor(baseAltitudeTemp / heightScale);
		if (altRatio - altnum >= 0.8f && baseAltitudeTemp >= 2f)
			altnum = altnum + 1;
		float new_heightReal;
		new_heightReal = baseAltitudeTemp / altnum;
		if (new_heightReal < 3.2f) {
			heightScale = 3.2f;
		} else if (new_heightReal > 3.2f && new_heightReal <= 4f) {
			heightScale = new_heightReal;
		} else {
			heightScale = 4;
		}
		mLastScaleTime = mPressureTime;
		// 计算得到楼层变化数
		deltaFloorNum = altnum * floorSign;
		if (Logger.isDebugEnabled()) {
			Logger.debug("#FLOOR#FloorAlgoHYFI", String.format(Locale.ENGLISH, "judgeFloorNum,%.2f,%.2f,%.2f,%d",
				baseAltitudeTemp, heightReal, heightScale, deltaFloorNum
			));
		}
		return deltaFloorNum;
	}

	/** 楼层算法重置 */
	private void initAlgorithm() {
		// After a run of same-sign deltas, once either count reaches 10 their common part is
		// removed, e.g. 12 up and 4 down become 8 and 0.
		if (deltaCount1 >= 5) {
			if (upCount1 >= 10 || downCount1 >= 10) {
				int deltaNum = Math.min(upCount1, downCount1);
				upCount1 -= deltaNum;
				downCount1 -= deltaNum;
			}
		}
	}

	private void initMethod2() {
		// preault is the reference both methods measure height against; it is assigned only here.
		preault = mBasePressure = average(mDeltas);
		mNoise = 0;
		mSlowUpCnt = 0;
		mSlowDownCnt = 0;
		mSlowCnt = 0;
		measureTime2 = mPressureTime;
		measureTimestamp2 = mPressureTimestamp;
		if (Logger.isDebugEnabled()) {
			Logger.debug("#FLOOR#FloorAlgoHYFI", String.format(Locale.ENGLISH, "resetFloorPressure,%.2f", mBasePressure));
		}
	}

	/** 检测到楼层变化 */
	private void emitFloorChange(int method, float baseAltitude) {
		int floorNum = computeFloorNum(baseAltitude);
		if (floorNum == 0) {
			return;
		}
		mLastHeightTimestamp = mPressureTimestamp;
		mLastHeightTime = mPressureTime;
		FloorChangeEvent e = null;
		// An event is built only if its method's start lies within 600000 of the current ts. The
		// re-baselining below happens either way.
		if (method == 1 && mPressureTimestamp - measureTimestamp1 <= 10 * 60 * 1000) {
			e = new FloorChangeEvent(floorNum, baseAltitude, measureTimestamp1, mPressureTimestamp, measureTime1, mPressureTime);
		}
		if (method == 2 && mPressureTimestamp - measureTimestamp2 <= 10 * 60 * 1000) {
			e = new FloorChangeEvent(floorNum, baseAltitude, measureTimestamp2, mPressureTimestamp, measureTime2, mPressureTime);
		}
		initMethod2();
		initMethod1();
		if (e != null) {
			if (Logger.isDebugEnabled()) {
				Logger.debug("#FLOOR#FloorAlgoHYFI", "floorChangeDetected:method=" + method + "," + e.toString());
			}
			notifyFloorChange(e);
		}
	}
}
