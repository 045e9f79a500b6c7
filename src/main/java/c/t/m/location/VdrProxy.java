/*
 * Filters incoming sensor samples and forwards them to a list of VdrSink targets, which the
 * constructor fills with one VdrEngine. The sample, state and lifecycle methods are synchronized,
 * and sample, state and reset calls are ignored unless running is set. startUp calls
 * VdrConfig.init and starts each target; shutdown stops them and removes the stored stability
 * flag. setConfig parses stored install-angle and bias strings into InstallParams and VdrConfig.
 */
package c.t.m.location;

import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * 过滤传感器数据并分发给VDR核心
 */
public class VdrProxy implements VdrSink {
	/**
	 * Set only by startUp and cleared only by shutdown, so repeated calls to either have no
	 * further effect.
	 */
	private volatile boolean running = false;
	private ArrayList<VdrSink> listeners = new ArrayList<VdrSink>();

	private GpsFilter gpsFilter = new GpsFilter();

	public VdrProxy() {
		listeners.add(new VdrEngine());
	}

	/**
	 * 记录传感器输入数据
	 * 
	 * @param sensorData
	 */
	private void logSensorInput(SensorData sensorData) {
		// The raw string is built when either logging switch is on, but it is recorded only under
		// the flag. VS traces cover only types 1, 2, 4 and 7.
		if (VdrConfig.flags.isLogEnabled() || Logger.isEnabled()) {
			String sensorLog = sensorData.getRawString();
			if(VdrConfig.flags.isLogEnabled()){
				DebugLogger.record("SET_S", sensorLog);
			}
		}

		if (VdrConfig.flags.isVsLogEnabled()) {
			int type = sensorData.getType();
			if (type == 1 || type == 2 || type == 4 || type == 7) {
				Logger.trace("VS", sensorData.getInfo());
			}
		}
	}

	/**
	 * 转换坐标点,并写回到原数组
	 * 
	 * @param sensorData
	 */
	private void convertCoordinates(SensorData sensorData) {
		// Writes the converted latitude and longitude back into the array that getCoords returned.
		double coords[] = sensorData.getCoords();
		if (VdrConfig.convertCoords) {
			CoordTransform.toGcj(CoordTransform.point, coords[0], coords[1]);
		} else {
			CoordTransform.toWgs(CoordTransform.point, coords[0], coords[1]);
		}

		NaviLinePoint nlp = CoordTransform.point;
		coords[0] = nlp.getLatitude();
		coords[1] = nlp.getLongitude();
	}

	/**
	 * 分发给所有监听者
	 * 
	 * @param sensorData
	 */
	private void dispatch(SensorData sensorData) {
		for (int i = 0; i < listeners.size(); i++) {
			listeners.get(i).onSensorData(sensorData);
		}
	}

	@Override
	public synchronized void onSensorData(SensorData sensorData) {
		// Samples with a time of zero are dropped before logging.
		if (!running || sensorData == null || 0 == sensorData.getTime()) {
			return;
		}
		try {
			logSensorInput(sensorData);

			int type = sensorData.getType();
			// Types 8 and 7 only update the GPS filter and are never dispatched. Type 7 uses
			// floats index 5.
			if (type == 8) {
				gpsFilter.update(sensorData.getTime(), sensorData.getGpsFloats());
			} else if (type == 7) {
				gpsFilter.update(sensorData.getTime(), sensorData.getFloats()[5]);
			} else if (type == 4) {
				convertCoordinates(sensorData);

				// 检测GPS稳定性
				boolean useGps = true;
				boolean stabled = false;
				boolean isAndroid = (VdrConfig.platform != VdrConfig.PlatformType.iOS);
				long gpsTime = sensorData.getTime();
				int mode = LocationMode.getMode();

				// 过滤明显不准的点
				if ((BooleanUtil.isEqualWithin(sensorData.getCoords()[0], 0, 1e-8)
					|| BooleanUtil.isEqualWithin(sensorData.getCoords()[1], 0, 1e-8)
					|| sensorData.getFloats()[1] > 100 || (!isAndroid && sensorData.getFloats()[2] < 0))) {
					useGps = false;

					// 调试模式下打印出过滤信息
					if (Logger.isEnabled()) {
						Logger.log("VdrProxy", "gps filter: (0,0)");
					}

				} else {
					gpsFilter.update(sensorData);

					// 获取稳定状态
					stabled = gpsFilter.getScore() > 0.9 && gpsFilter.isStable();

					// 安卓平台还需要额外判断stableFor小于3
					if (isAndroid && (stabled) && !(gpsFilter.stableFor(gpsTime) < 3.0D)) {
						stabled = false;
					}

					// 最终是否要使用GPS（模式1和2下只有GPS稳定时才使用）
					useGps = (mode != 1 && mode != 2) || stabled;

					// 输出调试信息
					if (Logger.isEnabled()) {
						Logger.log("VdrProxy", "gps filter:useGps=" + useGps + "," + mode + "," + BooleanUtil.format(gpsFilter.getScore(), 8) + ","
								+ gpsFilter.isStable() + "," + gpsFilter.lastDelta(gpsTime) + "," + BooleanUtil.format(gpsFilter.stableFor(gpsTime), 8)
								+ "," + gpsTime);
					}
				}

				// The stored flag is written for every type-4 sample, rejected ones included, and
				// is removed again in shutdown().
				KeyValueStore.put("vdr_is_gps_stabled", stabled);
				DebugLog.record(sensorData, "T|", "gpsSign:" + BooleanUtil.boolToInt(!BooleanUtil.isEqual(sensorData.getFloats()[4], 0))
						+ ",GpsUsed:" + BooleanUtil.boolToInt(useGps) + ",GpsStabled:" + BooleanUtil.boolToInt(stabled));

				//useGps为true并且gpsSign不为0，才向VDR送入GPS数据
				if (useGps && !BooleanUtil.isEqual(sensorData.getFloats()[4], 0)) {
					dispatch(sensorData);
				}
			} else {
				// Samples of all other types are forwarded unfiltered.
				dispatch(sensorData);
			}

		} catch (Throwable e) {
			// Errors are logged and swallowed, so one bad sample does not propagate to the
			// caller's message loop.
			if (Logger.isEnabled()) {
				Logger.log("VdrProxy", "setSensorInfo error.", e);
			}
		}
	}

	@Nullable
	@Override
	public synchronized double[] getState() {
		// A null result while stopped is read by the provider as status -1.
		if (!running) {
			return null;
		}
		double[] ret = null;
		// Each target overwrites ret, so the state of the last target is returned.
		for (int i = 0; i < listeners.size(); i++) {
			ret = listeners.get(i).getState();
			if (Logger.isEnabled()) {
				long ts = ret == null ? 0 : (long)ret[0];
				String part1 = "filterOutState:" + (ret == null ? "00:00:00" : TimeFormats.format("HH:mm:ss", ts)) + ",";
				Logger.log("VdrProxy", part1 + ArrayUtils.join(ret, 6, true) );
			}
		}
		return ret;
	}

	@Override
	public synchronized void shutdown() {
		if (!running) {
			return;
		}
		running = false;

		if (Logger.isEnabled()) {
			Logger.log("VdrProxy", "shutdown()");
		}

		//清楚存储的gps是否稳定值
		KeyValueStore.remove("vdr_is_gps_stabled");
		for (VdrSink listener : listeners) {
			listener.shutdown();
		}
	}

	/**
	 * 解析配置信息
	 * 
	 * @param type
	 * @param config
	 */
	private void parseConfig(int type, String config) {
		// Type 1 expects "timestamp;a0,a1,a2;biasTime". For example, "1000;0.1,0.2,0.3;5.0" sets
		// the angle to [0.1, 0.2, 0.3] and biasTime to 5.0. Malformed input throws to setConfig's
		// catch.
		if (type == 1) {
			String data[] = config.split(";");
			@SuppressWarnings("unused") long timestamp = Long.parseLong(data[0]);
			double biasTime = Double.parseDouble(data[2]);
			String angleArray[] = data[1].split(",");
			double angle[] = new double[3];
			for (int i = 0; i < 3; i++) {
				angle[i] = Double.parseDouble(angleArray[i]);
			}

			InstallParams.setAngle(angle);
			InstallParams.biasTime = biasTime;
		} else if (type == 2) {
			// Type 2 expects six comma-separated numbers; values 3 to 5 are passed to setBias.
			String dataArray[] = config.split(",");
			double accBias[] = new double[3];
			double gyrBias[] = new double[3];
			for (int i = 0; i < 3; i++) {
				accBias[i] = Double.parseDouble(dataArray[i]);
				gyrBias[i] = Double.parseDouble(dataArray[i + 3]);
			}

			VdrConfig.installParams.setBias(gyrBias);
		}
	}

	@Override
	public synchronized void reset() {
		if (!running) {
			return;
		}

		if (Logger.isEnabled()) {
			Logger.log("VdrProxy", "reset()");
		}
		// Clears the filter's GPS history before resetting each target.
		gpsFilter.reset();
		for (VdrSink listener : listeners) {
			listener.reset();
		}
	}

	/**
	 * 更新VDR模块的配置参数
	 * 
	 * @param configType
	 * @param content
	 */
	public void setConfig(int configType, String content) {
		// Not synchronized. Empty content is skipped, and parse errors are only logged.
		try {
			if (ListUtils.isEmpty(content)) {
				return;
			}

			String message = configType + "$" + content;
			if (VdrConfig.flags.isLogEnabled()){
				DebugLogger.record("SET_CONFIG", message);
			}

			if (Logger.isEnabled()) {
				Logger.log("VdrProxy", "setConfigToCore:" + message);
			}
			parseConfig(configType, content);
		} catch (Throwable e) {
			if (Logger.isEnabled()) {
				Logger.log("VdrProxy", "setConfigToCore error [" + configType + ":" + content + "]", e);
			}
		}
	}

	@Override
	public synchronized void startUp() {
		if (running) {
			return;
		}
		running = true;

		if (Logger.isEnabled()) {
			Logger.log("VdrProxy", "startUp()");
		}

		//初始化VDR
		VdrConfig.init();

		for (VdrSink listener : listeners) {
			listener.startUp();
		}
	}
}
