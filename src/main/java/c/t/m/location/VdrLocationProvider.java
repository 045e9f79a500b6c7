/*
 * Sensor and GPS sources notify update(), which posts each sample as message 1001 to the work
 * handler; handleMessage then passes it to VdrProxy. GPS samples are also merged into gpsData. A
 * poll task on the caller's looper reads vdrProxy.getState(), reports status changes, and builds
 * one reused Location from the core output or from GPS under 3 s old, then notifies every
 * listener. startVdr and stopVdr manage listeners and the handler. startSources and stopSources
 * start and stop the data sources and the proxy, and load or save the stored install and bias
 * parameters.
 */
package c.t.m.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.Locale;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * VDR SDK对外入口，管理VDR数据源（传感器，GPS），定位数据处理模块（VdrProxy）和结果输出
 */
public class VdrLocationProvider extends BaseProvider implements DrConstants.SensorListener, Observer {
	private BaseProvider locationProvider;

	private SensorProvider sensorProvider;
	private GpsProvider gpsProvider;

	/**
	 * 内部Proxy，管理Vdr数据，参数等
	 */
	private VdrProxy vdrProxy;

	/**
	 * 监听者列表
	 */
	private CopyOnWriteArrayList<VdrListener> listeners = new CopyOnWriteArrayList<VdrListener>();

	/**
	 * VDR输出的Location
	 */
	private Location vdrLocation;

	/**
	 * 回调所在线程的Handler
	 */
	private Handler handler;

	/**
	 * VDR状态
	 */
	private volatile int vdrStatus;

	/**
	 * 最后一个GPS数据
	 */
	private SensorData gpsData = null;
	/**
	 * Created only in startSources when logging is enabled, and set to null in stopSources.
	 */
	private DebugLogger debugLogger;

	/**
	 * The context is stored before the sources are built. The poll task is defined here, but it is
	 * only posted after startVdr has created the handler.
	 */
	public VdrLocationProvider(Context context) {
		AppContextHolder.setContext(context);

		if (locationProvider == null) {
			sensorProvider = new SensorProvider(context);
		}

		gpsProvider = new GpsProvider();
		vdrProxy = new VdrProxy();

		vdrLocation = new Location(LocationManager.GPS_PROVIDER);

		//定时从VDR读取位置并通知监听者
		pollTask = new Runnable() {

			@Override
			public void run() {
				VdrFeatureFlags flags = VdrConfig.flags;
				// In non-handler mode the task schedules its own next run every getDelayMs. It
				// first removes any pending copy, so only one copy is queued at a time.
				if (!flags.isHandlerMode()) {
					MessageUtil.removeCallbacks(handler,pollTask);
					MessageUtil.postDelayed(handler, pollTask, flags.getDelayMs());
				}

				//从VDR模块中读取位置等信息
				double[] vdrLocData = vdrProxy.getState();
				
				// 无输出时状态为-1
				int curStatus = vdrLocData == null ? -1 : (int) vdrLocData[7]; 

				// 通知监听者状态变化
				if (vdrStatus != curStatus) {
					if (Logger.isEnabled()) {
						Logger.log("TxVdrImpl", "vdr status changed:" + vdrStatus + "," + curStatus);
					}

					// State index 7 carries the status, with -1 meaning no output. startSources
					// sets vdrStatus to Integer.MIN_VALUE, so the first poll after a start reports
					// the initial status.
					vdrStatus = curStatus;
					for (VdrListener vdrListener : listeners) {
						vdrListener.onStatusChanged(vdrStatus, VdrConfig.statusDesc.get(vdrStatus));
					}

					// Status 1 saves parameters after 10 s. Handling of 1003 then repeats the save
					// every 5 minutes.
					if (curStatus == 1) {
						scheduleEvent(1003, 10000);
					}
				}
					
				// VDR核心是否输出了有效坐标
				boolean isCoreInputGps = (vdrLocData != null && !BooleanUtil.isEqualWithin(vdrLocData[1], 0, 1e-8) ? true : false);

				// 取最后一个GPS数据
				SensorData saveGpsData = gpsData;

				// 最后一个gps位置是否超过3秒
				boolean isLastGpsOutOfTime = saveGpsData == null || System.currentTimeMillis() - saveGpsData.getTime() >= 3000L;

				// 没更新位置，并且gps也长时间没更新,不下发位置
				if (!(isCoreInputGps || !isLastGpsOutOfTime)) {
					// A Location is published only if the core latitude (index 1) is not within
					// 1e-8 of zero, or the last GPS fix is under 3000 ms old. Example: core
					// latitude 0 with a GPS fix 5 s old makes the poll return without notifying
					// anyone.
					return;
				}

				// 位置更新
				vdrLocation.setProvider(LocationManager.GPS_PROVIDER);
				// 只有在Vdr反馈的坐标非0时才设置它，否则使用gps数据设置
				if (isCoreInputGps) {
					// 使用消息时间
					vdrLocation.setTime((long) vdrLocData[0]);
					// The state layout is [0] time, [1] latitude, [2] longitude, [3] altitude, [4]
					// accuracy, [5] speed, [6] bearing, [7] status.
					vdrLocation.setLatitude(vdrLocData[1]);
					vdrLocation.setLongitude(vdrLocData[2]);
					vdrLocation.setAltitude(vdrLocData[3]);
					vdrLocation.setAccuracy((float) vdrLocData[4]);
					vdrLocation.setSpeed((float) vdrLocData[5]);
					vdrLocation.setBearing((float) vdrLocData[6]);
					// Status 2 labels the output with the network provider; every other status
					// keeps the GPS label.
					if (vdrLocData[7] == 2.0) {
						vdrLocation.setProvider(LocationManager.NETWORK_PROVIDER);
					}
				} else {
					// This branch runs only when the GPS fix is fresh, so saveGpsData is non-null
					// here.
					vdrLocation.setTime(saveGpsData.getTime());

					double[] coords = saveGpsData.getCoords();
					float[] floats = saveGpsData.getFloats();

					if (VdrConfig.convertCoords) {
						CoordTransform.toGcj(CoordTransform.point, coords[0], coords[1]);
					} else {
						CoordTransform.toWgs(CoordTransform.point, coords[0], coords[1]);
					}

					// CoordTransform.point is a shared static object that each toGcj or toWgs call
					// overwrites. It must be read before the next conversion.
					NaviLinePoint p = CoordTransform.point;
					vdrLocation.setLatitude(p.getLatitude());
					vdrLocation.setLongitude(p.getLongitude());
					// GPS floats are read as [0] altitude, [1] accuracy, [2] speed, [3] bearing.
					vdrLocation.setAltitude(floats[0]);
					vdrLocation.setAccuracy(floats[1]);
					vdrLocation.setSpeed(floats[2]);
					vdrLocation.setBearing(floats[3]);
				}

				// 把VDR使用的GPS数据暴露
				
				if (vdrLocation.getExtras() == null) {
					vdrLocation.setExtras(new Bundle());
				}

				// The Bundle is reused across polls. A fresh fix adds the raw GPS latitude,
				// longitude and accuracy. Otherwise clear() drops stale GPS keys, and the status
				// keys are rewritten below.
				Bundle extras = vdrLocation.getExtras();
				
				if (saveGpsData != null && System.currentTimeMillis() - saveGpsData.getTime() < 3000) {
					extras.putDouble("gps_lat", saveGpsData.getCoords()[0]);
					extras.putDouble("gps_lng", saveGpsData.getCoords()[1]);
					extras.putDouble("gps_acc", (double) saveGpsData.getFloats()[1]);
				} else {
					extras.clear();
				}

				// 状态
				extras.putInt("vdr_status", curStatus);
				extras.putString("vdr_status_desc", VdrConfig.statusDesc.get(curStatus));

				if (VdrConfig.flags.isLogEnabled()) {
					DebugLogger.record("VDR_L", String.format(Locale.ENGLISH, "%d,%s,%.8f,%.8f,%.2f,%.2f,%.2f,%.2f", vdrLocation.getTime(), vdrLocation.getProvider(),
						vdrLocation.getLatitude(), vdrLocation.getLongitude(), vdrLocation.getAltitude(), vdrLocation.getAccuracy(), vdrLocation.getSpeed(),
						vdrLocation.getBearing()));
				}

				// 向VDR监听者侧发送位置数据
				for (VdrListener vdrListener : listeners) {
					// Every listener receives the same Location object, which the next poll
					// overwrites.
					vdrListener.onLocationChanged(vdrLocation, 0);
				}
			}
		};
	}

	/**
	 * Reads the install-angle and bias strings stored by saveParams and hands them to the proxy as
	 * config types 1 and 2.
	 */
	private void loadParams() {
		if (!VdrConfig.flags.isParamsEnabled()) {
			if (Logger.isEnabled()) {
				Logger.log("TxVdrImpl", "read vdr params ignored.");
			}
			return;
		}

		SharedPreferences prefs = ConfigReader.getPrefs("LocationSDK");
		String installVal = (String) (ConfigReader.getValue(prefs, "SET_VDR_INSTALL_ANGLE_VALUE", (Object)""));
		String accGyrBias = (String) (ConfigReader.getValue(prefs, "SET_VDR_ACC_GYR_BIAS", (Object)""));

		// 读取到Vdr中
		VdrProxy vdrProxy = this.vdrProxy;
		vdrProxy.setConfig(1, installVal);
		vdrProxy.setConfig(2, accGyrBias);

		if (Logger.isEnabled()) {
			Logger.log("TxVdrImpl", "read vdr params: install angle [" + installVal + "],accGyrBias [" + accGyrBias + "]");
		}
	}

	private void saveParams() {
		if (!VdrConfig.flags.isParamsEnabled()) {
			return;
		}

		SharedPreferences prefs = ConfigReader.getPrefs("LocationSDK");
		String installVal = "";
		if (InstallParams.angle != null) {
			long vdrTime = System.currentTimeMillis();
			// The layout is "time;angles;biasTime", matching the three ';'-separated fields that
			// parseConfig type 1 reads. With no angle the stored value is an empty string.
			installVal = vdrTime + ";" + ArrayUtils.join(InstallParams.angle, 6,false) + ";" + BooleanUtil.format(InstallParams.biasTime, 6);
		}

		// Accelerometer biases, then gyroscope biases, joined with ','. parseConfig type 2 reads
		// them back as six comma-separated values.
		String accGyrBias = ArrayUtils.join(VdrConfig.installParams.accBias, 8, false) + "," + ArrayUtils.join(VdrConfig.installParams.gyrBias, 8,false);

		ConfigReader.putValue(prefs, "SET_VDR_INSTALL_ANGLE_VALUE", (Object)installVal);
		ConfigReader.putValue(prefs, "SET_VDR_ACC_GYR_BIAS", (Object)accGyrBias);

		if (Logger.isEnabled()) {
			Logger.log("TxVdrImpl", "save vdr params: install angle [" + installVal + "],accGyrBias [" + accGyrBias + "]");
		}
	}

	@Override
	public String getName() {
		return "TxVdrImpl";
	}


	@Override
	public void update(Observable observable, Object data) {

		// Every observed sample is posted as message 1001 before any type-specific handling. The
		// cast assumes each source sends SensorData.
		MessageUtil.sendMessage(getWorkHandler(), 1001, 0, 0, data);

		// 更新gps
		SensorData sensorData = (SensorData) data;
		if (sensorData.getType() == 4) {
			// GPS数据使用逻辑
			boolean canUseGps = KeyValueStore.getBoolean("set_is_vdr_use_gps",true);
			if (canUseGps) {
				// The first GPS sample seeds gpsData through copy(); later ones are merged into
				// it. The key "set_is_vdr_use_gps" defaults to true.
				SensorData curGpsData = gpsData;

				// 新gps数据，使用新gps;否则合并gps数据
				if (curGpsData == null) {
					curGpsData = sensorData.copy();
				} else {
					curGpsData.merge(sensorData);
				}
				gpsData = curGpsData;
			} 
			
			
			VdrFeatureFlags flags = VdrConfig.flags;
			// A GPS sample pulls the next poll forward to 120 ms from now, so output follows new
			// fixes closely.
			if(!flags.isHandlerMode()){
				MessageUtil.removeCallbacks(handler,pollTask);
				MessageUtil.postDelayed(handler, pollTask, 120);
			}
			
		} else if (sensorData.getType() == 1) {
			// 如果是加速计数据，记录一下他是否突变了
			long acc_log_diff = Math.abs(sensorData.getTime() - lastTimestamp);
			// A jump of more than 1000 ms between consecutive type-1 timestamps sends 1002, which
			// restarts all sources. Example: 5000 then 6500 gives a gap of 1500 and a restart. A
			// lastTimestamp of zero, set in startSources, skips the first sample.
			if (lastTimestamp != 0L && acc_log_diff > 1000) {

				if(Logger.isEnabled()){
					Logger.log("TxVdrImpl","msg reboot vdr. acc deltaT="+acc_log_diff);
				}

				MessageUtil.sendMessage(getWorkHandler(), 1002);
			}
			lastTimestamp = sensorData.getTime();
		} 
	}
	
	private volatile long lastTimestamp = 0L;
	private Runnable pollTask;
	
	/**
	 * Return codes: 0 means started, 2 means a sensor is missing or the check threw, 3 means the
	 * sensor rate is too low, 4 means already started, 6 means a source failed to start and 10
	 * means a start timeout. Any code except 0 and 4 calls stopVdr(null), which also removes
	 * listeners that were added earlier.
	 */
	public int startVdr(VdrListener listener, Looper looper) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
		int errorCode = 0;

		if (null != this.sensorProvider){
			errorCode = checkSensors(AppContextHolder.getContext());
		}
		if (errorCode != 0) {
			// 传感器检测失败，直接返回错误码
		} else if (isStarted()) {
			errorCode = 4;
		} else {

			if (Logger.isEnabled()) {
				Logger.log("TxVdrImpl", "start :" + StackTraces.getCaller());
			}

			// Callbacks and the poll task run on the caller's looper; the sources start on the
			// "th_tx_vdr" thread.
			this.handler = new Handler(looper);
			int sourceCode = startProvider(ThreadManager.getThread("th_tx_vdr").getLooper());

			VdrFeatureFlags flags = VdrConfig.flags;
			if (!flags.isHandlerMode()) {
				MessageUtil.postDelayed(handler, pollTask, flags.getDelayMs());
			}

			if (sourceCode == 1) { //数据源启动失败
				errorCode = 6;
			} else if (sourceCode == -1) { //位置数据源启动超时
				errorCode = 10;
			}

		}

		Logger.warn("VDR", "start error:" + errorCode);
		if (Logger.isEnabled()) {
			Logger.log("TxVdrImpl", "requestVdrUpdates:" + errorCode);
		}

		if (errorCode != 0 && errorCode != 4) {
			stopVdr(null);
		}

		return errorCode;
	}

	/**
	 * A null listener removes every listener. When none remain, the provider stops, the thread is
	 * released and the handler is cleared, so no poll can be posted afterwards.
	 */
	public void stopVdr(VdrListener listener) {
		if (listener == null) {
			listeners.clear();
		} else {
			listeners.remove(listener);
		}

		// 监听者无人，停止VDR
		if (listeners.size() == 0) {
			delayStop(100L);
			ThreadManager.releaseThread("th_tx_vdr");

			MessageUtil.removeAll(handler);
			handler = null;
		}
	}

	/**
	 * Runs on the work handler. Message 1001 feeds the proxy, 1002 stops and restarts the sources
	 * on the same looper, and 1003 removes queued duplicates, saves parameters and repeats after
	 * 300000 ms.
	 */
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			vdrProxy.onSensorData((SensorData) (msg.obj));
			break;
		case 1002:
			stopSources();
			startSources(getWorkHandler().getLooper());
			break;
		case 1003:
			MessageUtil.removeMessages(getWorkHandler(), 1003);
			saveParams();
			scheduleEvent(1003, 5 * 60 * 1000);
			break;
		}
	}

	@Override
	public int startSources(Looper looper) {
		// Resetting these fields keeps the restart from being triggered again and forces the next
		// poll to report the status.
		lastTimestamp = 0;
		vdrStatus = Integer.MIN_VALUE;

		HandlerThread extraTh = ThreadManager.getThread("th_loc_extra");

		VdrFeatureFlags flags = VdrConfig.flags;
		if(flags.isLogEnabled()){
			debugLogger = new DebugLogger();
			debugLogger.start(extraTh.getLooper());
		}

		if (!flags.isHandlerMode()) {

			HandlerThread sensorTh = ThreadManager.getThread("th_loc_sensor");
			// In non-handler mode GPS runs on "th_loc_extra", while location and sensor run on
			// "th_loc_sensor". startSource returns -2 for a null source. Only a GPS result of 1
			// aborts the start, and it does so before the proxy starts.
			int gpsErrCode = startSource(gpsProvider, extraTh.getLooper());
			int locErrCode = startSource(locationProvider, sensorTh.getLooper());
			int sensorErrCode = startSource(sensorProvider, sensorTh.getLooper());

			if (Logger.isEnabled()) {
				Logger.log("TxVdrImpl", "start errCode:gp[" + locErrCode + "],gps[" + gpsErrCode + "],sensor[" + sensorErrCode + "]");
			}
			if (gpsErrCode == 1) {
				return 1;
			}
		}
		vdrProxy.startUp();
		// Stored parameters are applied after startUp(), and therefore after VdrConfig.init().
		loadParams();
		// Registering with DrConstants is the last step, so events arrive only once the proxy and
		// parameters are ready.
		DrConstants.register(this);
		return 0;
	}

	@Override
	public void stopSources() {
		// Parameters are saved while the proxy is still running. reset() must come before
		// shutdown(), because the proxy ignores reset once it is stopped.
		DrConstants.unregister(this);
		saveParams();
		vdrProxy.reset();
		vdrProxy.shutdown();

		stopSource(gpsProvider);
		stopSource(sensorProvider);
		stopSource(locationProvider);
		stopSource(debugLogger);
		MessageUtil.removeAll(getWorkHandler());

		// The sensor thread is released only in non-handler mode, matching the mode in which
		// startSources acquired it.
		if (!VdrConfig.flags.isHandlerMode()){
		    ThreadManager.releaseThread("th_loc_sensor");
        }
		ThreadManager.releaseThread("th_loc_extra");
		debugLogger = null;
		// Clearing gpsData stops an old fix from being used after the next start.
		gpsData = null;
	}

	@Override
	public void onEvent(int eventType, Object sender) {
		// Event 10 carries a String[] with at least two elements and is recorded only when logging
		// is enabled.
		if(eventType == 10 && VdrConfig.flags.isLogEnabled()){
			String[] naviData  = (String[])sender;
			DebugLogger.record("NaviData", naviData[0]+"@"+naviData[1]);
		}
	}

	/**
	 * Returns the source's start code, or -2 when the source is null. The observer is attached
	 * after start.
	 */
	private int startSource(DataSource source, Looper looper) {
		int ret = -2;
		if (source != null) {
			ret = source.start(looper);
			source.addObserver(this);
		}
		return ret;
	}

	private void stopSource(DataSource source) {
		if (source != null) {
			// The observer is removed before stop(), so no samples arrive during shutdown.
			source.deleteObserver(this);
			source.stop();
		}
	}

	/**
	 * Returns 2 when the sensor manager is missing, when the accelerometer or gyroscope is absent,
	 * or when the check throws. It returns 3 when either sensor's minimum delay exceeds 43478 µs.
	 * Example: a minimum delay of 50000 µs, which is 20 Hz, gives 3.
	 */
	private static int checkSensors(Context context) {
		int errorCode = 0;
		try {
			SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			if (null == sensorManager) {
				errorCode = 2;
			}else{
				// 加速度传感器和陀螺仪传感器都必须存在
				Sensor acc = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
				Sensor gyro = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
				if (!ListUtils.allNonNull(acc, gyro)) {
					errorCode = 2;
				} else if (acc.getMinDelay() > 1000000 / 23 || gyro.getMinDelay() > 1000000 / 23) {
					// 如最小延迟大于43478us（1/23s），则说明传感器不满足采样率要求
					errorCode = 3;
				}
			}
		}catch (Throwable e){
			errorCode = 2;
		}
		return errorCode;
	}
}
