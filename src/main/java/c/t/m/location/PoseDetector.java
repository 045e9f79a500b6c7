/*
 * Classifies device pose from paired accelerometer and gravity readings. Sensor callbacks pair the
 * two streams and post them to a worker Handler, which feeds MotionHistory, CosineWindow and
 * StabilityChecker. A self-rescheduling detect message then reads all three, picks a port ID and
 * notifies every PoseListener when the port changes. Analysis updates and detection run on the
 * worker thread. start must run before data is accepted, and stop undoes it.
 */
package c.t.m.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 位姿检测，识别运动、手持等状态
 * */
public class PoseDetector {
	
	/** 位姿状态监听器，用于报告当前位姿状态 */
	public interface PoseListener {
		/**
		 * 位姿状态变更回调
		 * @param port 位姿状态端口ID
		 * */
		void onPortChanged(int port);
	}
	
	/** 监听器列表，所有注册后的监听器都会得到通知 */
	private List<PoseListener> listeners;
	/** 最近一次检测事件的时间戳 */
	private long lastUpdateTime = 0;
	/** 工作线程消息处理器 */
	private DetectHandler handler;
	/** 工作线程句柄引用 */
	private HandlerThread handlerThread;
	private SensorEvent accelEvent;	 /** 加速度 **/
	private SensorEvent gravityEvent;/** 重力加速度 **/
	private Context context;
	private MotionHistory motionHistory;
	private CosineWindow cosineWindow;
	private StabilityChecker stabilityChecker;
	
	/**
	 * 构造方法
	 * @param context 上下文
	 */
	public PoseDetector(Context context) {
		listeners = new CopyOnWriteArrayList<PoseListener>();
		this.context = context;
		this.motionHistory = new MotionHistory();
		// The cosine window holds 25 samples, so a parallel ratio exists only after 25 valid
		// pairs.
		this.cosineWindow = new CosineWindow(25);
		this.stabilityChecker = new StabilityChecker();
	}

	/**
	 * 获取位姿检测流的端口ID
	 * <br/>返回-1表示检测未打开
	 * @return 获取注册端口ID
	 */
	public int getPort() {
		// Returns -1 before start and after stop. Otherwise it returns the last port chosen by the
		// detect loop, which is 8082 until the loop's first run.
		return null == handler ? -1 : handler.port;
	}
	
	
	/**
	 * 重置检测状态
	 */
	public void resetState() {
		this.motionHistory.reset();
		this.cosineWindow.reset();
		this.stabilityChecker.reset();
		if (null != handler) {
			// Clears all pending messages, including the periodic detect loop, which is then restarted.
			handler.removeCallbacksAndMessages(null);
			MessageSender.send(handler, DetectHandler.DETECT_MESSAGE);
		}
	}
	
	/**
	 * 终止正在运行的位姿识别
	 */
	public void stop() {
		// resetState runs while handler is still set, so the detect message it restarts is then
		// removed along with everything else.
		resetState();
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		SensorManagerWrapper.unregister(Sensor.TYPE_ACCELEROMETER, accelListener);		
		SensorManagerWrapper.unregister(Sensor.TYPE_GRAVITY, gravityListener);		
		if (null != handlerThread) {
			HandlerThreads.release("pdr_detect_thread");
			handlerThread = null;
		}
		Logger.debug("TxPoseDetector", "TxPoseDetector shutdown");
	}
	/**
	 * 启动位姿识别
	 */
	public void start() {
		handlerThread = HandlerThreads.acquire("pdr_detect_thread");
		handler = new DetectHandler(handlerThread.getLooper());
		MessageSender.send(handler, DetectHandler.DETECT_MESSAGE);
		try {
			// Registration failures are only logged; start does not fail.
			boolean isAccOpened = SensorManagerWrapper.register(Sensor.TYPE_ACCELEROMETER, 25000, accelListener);
			boolean isGravityOpened = SensorManagerWrapper.register(Sensor.TYPE_GRAVITY, 25000, gravityListener);
			if (Logger.isDebugEnabled()) {
				Logger.debug("TxPoseDetector", "TxPoseDetector startup " + isAccOpened + ", " + isGravityOpened);
			}
		} catch (Exception e) {
			Logger.error("TxPoseDetector", "", e);
		}
	}
	public void appendData(float[] gryData, float[] gravityData) {
		try {
			// Data arriving before start or after stop is dropped.
			if (handler == null) {
				return;
			}
			Message msg = handler.obtainMessage();
			msg.what = DetectHandler.APPEND_DATA_MESSAGE;
			msg.getData().putFloatArray("accData", gryData);
			msg.getData().putFloatArray("gravityData", gravityData);
			handler.sendMessage(msg);
		}catch (Exception e) {
			Logger.warn("TxPoseDetector", "TxPoseDetector appendData "+e.getMessage());
		}
	}

	private SensorManagerWrapper.SensorEventCallback accelListener = new SensorManagerWrapper.SensorEventCallback() {

		@Override
		public void onSensorEvent(SensorEvent event) {
			accelEvent = event;
			// A pair is appended only when the other sensor's latest event is under 50 ms old
			// against SystemClock.elapsedRealtimeNanos, and more than 30 ms have passed since the
			// last append. This caps appends at about 33 per second.
			if (gravityEvent != null
					&& (SystemClock.elapsedRealtimeNanos() - gravityEvent.timestamp) / 1000000L < 50
					&& System.currentTimeMillis() - lastUpdateTime > 30) {
				appendData(accelEvent.values, gravityEvent.values);
				lastUpdateTime = System.currentTimeMillis();
			}
		}
	};

	private SensorManagerWrapper.SensorEventCallback gravityListener = new SensorManagerWrapper.SensorEventCallback() {

		@Override
		public void onSensorEvent(SensorEvent event) {
			gravityEvent = event;
			// Same pairing rule as the accelerometer callback, triggered from the other side, so
			// whichever event arrives second completes the pair.
			if (accelEvent != null
					&& (SystemClock.elapsedRealtimeNanos() - accelEvent.timestamp) / 1000000L < 50
					&& System.currentTimeMillis() - lastUpdateTime > 30) {
				appendData(accelEvent.values, gravityEvent.values);
				lastUpdateTime = System.currentTimeMillis();
			}
		}
	};

	public class DetectHandler extends Handler {
		public final static int DETECT_MESSAGE = 6001;
		public final static int APPEND_DATA_MESSAGE = 6002;
		/** 位姿状态端口标记 */
		private int port = 8082;
		
		public DetectHandler(Looper looper) {
			super(looper);
		}
		
		@Override
		public void handleMessage(Message msg) {
			try {
				processMessage(msg);
			} catch (Throwable e) {
				Logger.error("DetectHandler", "", e);
			}
		}
		
		private void processMessage(Message msg) {
			switch(msg.what) {
			case DETECT_MESSAGE:
				removeCallbacksAndMessages(DETECT_MESSAGE);
				int newPort;
				// Moving takes precedence. Otherwise, gravity and acceleration nearly parallel for
				// at least 60% of the window plus a stable history gives 8081. Anything else gives
				// 8083, including an unfilled cosine window whose ratio is -1.
				boolean runningEvent = motionHistory.isMoving();		
				double parallelRatio = cosineWindow.getParallelRatio();
				boolean isStable = stabilityChecker.isStable();
				if (runningEvent) {
					newPort = 8080;
				} else if (parallelRatio >= 0.60 && isStable) {
					newPort = 8081;
				}else {
					newPort = 8083;
				}
				// Listeners hear only changes, on the worker thread. The first run always reports,
				// since no result equals the initial 8082.
				if(port != newPort) {
					for(PoseListener p : listeners) {
						p.onPortChanged(newPort);
					}
				}
				port = newPort;
				// The loop reschedules itself with a delay of 100 after each check and stops only
				// when the handler's messages are cleared.
				MessageSender.sendDelayed(this, DETECT_MESSAGE, 100);
				break;
			case APPEND_DATA_MESSAGE:
				float[] gryData = msg.getData().getFloatArray("accData");
				float[] gravityData = msg.getData().getFloatArray("gravityData");
				// Messages missing either array are ignored.
				if(null != gryData && gravityData != null) {
					motionHistory.addSample(gryData);
					cosineWindow.addSample(gravityData, gryData);
					stabilityChecker.update(gryData[0], gryData[1], gryData[2]);
				}
				break;
			}
		}
	}
	
	/**
	 * 添加位姿状态侦听器，当位姿状态变更时，会回调所有已注册的监听器
	 * @param listener 位姿状态变更监听器
	 */
	public void addListener(PoseListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * 移除位姿状态侦听器
	 * @param listener 位姿状态监听器
     * */
	public void removeListener(PoseListener listener) {
		listeners.remove(listener);
	}
}
