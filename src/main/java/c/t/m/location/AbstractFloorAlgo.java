/*
 * Base class for barometric floor detection: raw pressure samples arrive through onPressureEvent
 * and are smoothed by a five-sample moving average. Once warmed up, each smoothed value goes to
 * the subclass's processPressure, which reports changes back through notifyFloorChange to the
 * single FloorListener. Events are ignored until start is called. start and long time gaps both
 * run init, which clears the shared timing, count and filter state and then calls initAlgorithm2
 * so the subclass can reset its own state.
 */
package c.t.m.location;

import java.util.Locale;

abstract public class AbstractFloorAlgo {
    /** 气压滤波器 */
    private PressureFilter mPressureFilter;
    /** 是否运行中 */
    private boolean mRunning;
    /** 气压监听器 */
    private FloorListener mListener;
    /** 气压事件计数 */
    private int mEventCount;
    /** 当前气压事件时刻 */
    public long mPressureTime;
    /** 当前气压事件时间戳 */
    public long mPressureTimestamp;
    
    public AbstractFloorAlgo() {
    	this.mPressureFilter = new MovingAveragePressureFilter(5);
    	this.mRunning = false;
    	this.mListener = null;
    	this.mEventCount = 0;
    }
    
    /** 初始化算法成员变量 */
    private void init() {
    	Logger.debug("#FLOOR#AbsFloorAlgo", "init()");
    	this.mPressureTime = 0;
    	this.mPressureTimestamp = 0;
    	this.mEventCount = 0;
    	this.mPressureFilter.reset();
    	initAlgorithm2();
    }
    
    /** 初始化继承算法 */
    public abstract void initAlgorithm2();
  
    /** 监听器的设置 */
    public void setListener(FloorListener listener) {
    	this.mListener = listener;
    }

	/** 开启算法 */
	public void start() {
		//检查是否重复开启
		if (mRunning) {
			return;
		}
		mRunning = true;
		Logger.debug("#FLOOR#AbsFloorAlgo", "start()");
		//初始化
		init();
	}

	/** 关闭算法 */
	public void stop() {
		Logger.debug("#FLOOR#AbsFloorAlgo", "stop()");
		mRunning = false;
		mEventCount = 0;
	}
	
	/** 清空监听器 */
	public void clearListener() {
		mListener = null;
	}
	
	/** 原始气压事件处理 */
	public void onPressureEvent(long ts, long time, float p) {
		try {
			if (!mRunning) {
				return;
			}
			// A zero in either clock means the state is fresh after init, so the first event seeds
			// both clocks and the gap test below sees zero.
			if (mPressureTime == 0 || mPressureTimestamp == 0) {
				mPressureTime = time;
				mPressureTimestamp = ts;
			}
			// The gap is cut down to whole seconds, so a gap of 20.9 s gives 20 and does not
			// reset, while 21 s does. init then zeroes the count, so another 25 events are needed
			// before detection resumes.
			if ((time - mPressureTime) / 1000000000L > 20) {
				//每超过20秒重新初始化
				init();
			}
			mPressureTime = time;
			mPressureTimestamp = ts;
			mEventCount++;
			mPressureFilter.add(p);
			float pressure = (float) mPressureFilter.getValue();
			if (Logger.isDebugEnabled()) {
				Logger.debug("#FLOOR#AbsFloorAlgo", String.format(Locale.ENGLISH, "RAW_PRESSURE,%d,%d,%d,%.5f,%.5f", mEventCount, ts, time, p, pressure));
			}
			// The first 24 events only fill the filter; processPressure first sees event 25.
			if (mEventCount < 25) {
				return;
			}
			if (mEventCount == Integer.MAX_VALUE) {
				//避免计数值过大异常
				mEventCount = 25;
			}
			//检测
			processPressure(ts, time, pressure);
		} catch (Throwable e) {
			// Any failure, including one thrown by the subclass, is logged and reported rather
			// than passed back to the sensor caller.
			Logger.error("#FLOOR#AbsFloorAlgo", "onPressureEvent error.", e);
			Logger.report("FLG", "pressure," + ThrowableFormatter.format(e));
		}
	}
	
	/** 气压事件处理 */
	public abstract void processPressure(long ts, long time, float p);
	
	/** 通知楼层变化 */
	public void notifyFloorChange(FloorChangeEvent e) {
		if (null != mListener) {
			mListener.onFloorChange(e);
		}
	}
	
	public float average(float[] v) {
    	float sum = 0;
    	for (int i = 0; i < v.length; ++i) {
    		sum += v[i];
    	}
    	return sum / v.length;
    }
	
	public float heightDifference(float p1, float p2) {
		return AltitudeUtil.altitudeFromPressure(p1) - AltitudeUtil.altitudeFromPressure(p2);
	}
}
