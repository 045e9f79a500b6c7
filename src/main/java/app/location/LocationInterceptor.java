/*
 * Filters a stream of locations by rejecting jumps longer than an estimated reachable distance. It
 * also takes the driver off work after mock locations or location errors last too long.
 * handleNewLocation, also reached through intercept, accepts source type 1 fixes as they are. It
 * checks other fixes against lastLocation using estimateMaxDistance and lineDistance, falling back
 * to judgeNetLocationValid, which builds a history of consistent fixes. handleErrorLocation maps
 * error codes onto reportFakeLocation, which times a fault through lastFakeCheckTime. enabled
 * gates the filtering, and checkEnabled gates error handling and starts false.
 */
package app.location;

import androidx.annotation.Nullable;

import app.tracking.EventTracker;

import app.api.BaseApplication;
import org.greenrobot.eventbus.EventBus;
import app.util.LocationHistory;

import com.melberen.common.utils.LogExtKt;
import com.briletia.car.driver.data.dict.DriverAppStrategy;
import com.briletia.driver.map.bean.T3Location;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.event.WorkEvent;
import com.briletia.lib.network.NetCallback;
import com.briletia.lib.socket.SocketData;

import map.navi2.GeoUtils;

public class LocationInterceptor {

	public static final String TAG = "LocationInterceptor";
	/**
	 * When false, handleNewLocation accepts every fix without touching any state.
	 */
	public boolean enabled = true;
	/**
	 * Lower bound on the speed used by estimateMaxDistance, in the unit the speed has after its
	 * division by 3.6.
	 */
	public int maxSpeed;
	public int historySize;
	public T3Location lastLocation;
	public LocationHistory<T3Location> locationHistory;
	/**
	 * Start of the current fault period in epoch milliseconds; 0 means no period is running.
	 */
	public long lastFakeCheckTime;
	/**
	 * Last bearing from a source type 1 fix that was moving or had a bearing. It is reused when a
	 * fix reports both bearing and speed as 0.
	 */
	public float lastBearing;
	public boolean checkEnabled;

	public LocationInterceptor(int maxSpeed, int historySize) {
		locationHistory = new LocationHistory<>(historySize);
		this.maxSpeed = maxSpeed;
		this.historySize = historySize;
		lastFakeCheckTime = 0;
	}

	public final float estimateMaxDistance(T3Location location, T3Location last) {
		if (location == null || last == null) {
			// A missing point yields the largest float, so any distance passes the comparison.
			return Float.MAX_VALUE;
		}
		// Example: speeds 36 and 18 with maxSpeed 5 give max(36/3.6, 5) = 10. Fixes 7500 ms apart
		// give 7 s after integer division, so the limit is 70. Gaps under 2 s, negative ones
		// included, count as 2 s.
		float speed = Math.max(Math.max(location.getSpeed(), last.getSpeed()) / 3.6f, maxSpeed);
		int time = (int) Math.max(2, (location.getTime() - last.getTime()) / 1000);
		return speed * time;
	}

	public final float lineDistance(T3Location location, T3Location last) {
		if (location == null || last == null) {
			return 0;
		}
		// Identical coordinates return 0 without calling GeoUtils.
		if (location.getLatitude() == last.getLatitude()
				&& location.getLongitude() == last.getLongitude()) {
			return 0;
		}
		return GeoUtils.calculateDistance(location.getLongitude(), location.getLatitude(), last.getLongitude(),
				last.getLatitude());
	}


	/**
	 * 超过配置的时长仍使用模拟定位或定位异常则自动下线
	 */
	public final void reportFakeLocation(T3Location location, int type) {
		// The first fault report only starts the timer; nothing is taken offline yet.
		if (lastFakeCheckTime == 0) {
			lastFakeCheckTime = System.currentTimeMillis();
		} else {
			long detTime = System.currentTimeMillis() - lastFakeCheckTime;
			// The configured timeout is in minutes: for example, 5 becomes 300000 ms. The offline
			// step runs only once that much time has passed since the timer started.
			if (detTime > DriverAppStrategy.INSTANCE.getConfig().getConstLocationPermissionTimeout() *
					60000L) {
				// Restarting the timer means a continuing fault triggers again only after another
				// full timeout.
				lastFakeCheckTime = System.currentTimeMillis();


				UserRepository userRepository = BaseApplication.getBaseApp().getAppComponent().getUserRepository();
				userRepository.workOff(TAG, new NetCallback<String>() {
					@Override
					public void onError(String tag, int code, @Nullable @org.jetbrains.annotations.Nullable String message) {

					}

					@Override
					public void onSuccess(String tag, int code, @Nullable String message, String response) {
						// The notice event is posted only when the work-off request reports code
						// 200; the error callback does nothing.
						if (code == 200){
							SocketData info = new SocketData();
							info.report = "异常下线";
							// Type 1 is mock location and 2 is missing permission; anything else
							// is missing location data. This matches the mapping in
							// handleErrorLocation.
							if (type == 1) {
								info.content = "检测到您位置信息异常，为避免影响您接单，请关闭模拟定位应用。";
								info.extendDetail = "使用模拟定位软件";
							} else if (type == 2) {
								info.content = "检测到您位置信息异常，为避免影响您接单，请打开定位权限。";
								info.extendDetail = "定位权限异常";
							} else {
								info.content = "检测到您位置信息异常，为避免影响您接单，请检查设备是否插入sim卡、开启移动网络或开启了wifi模块。";
								info.extendDetail = "位置信息异常";
							}
							EventBus.getDefault().post(new WorkEvent(2020, info));
						}
					}
				});
				if (type == 1){
					userRepository.printApiLog("长时间使用模拟定位软件，自动下线" + userRepository.getAccount() );
					//上报模拟定位给埋点
					EventTracker.INSTANCE
							.event("B_fake_location", "mapType", 2)
							.put("latitude", location.getLatitude())
							.put("longitude", location.getLongitude())
							.report();

				}else {
					userRepository.printApiLog("长时间关闭定位，自动下线" + userRepository.getAccount() );
				}


			}
		}
	}


	public final boolean handleNewLocation(T3Location location) {

		if (!enabled) {
			return true;
		}

		boolean result = true;
		// Source type 1 fixes are never rejected; at most their bearing is filled in.
		if (location.getSourceType() == 1) {
			if (location.getBearing() == 0f && location.getSpeed() == 0f) {
				location.setBearing(lastBearing);
			} else {
				lastBearing = location.getBearing();
			}
		} else {
			if (lastLocation == null) {
				result = judgeNetLocationValid(location);
			} else {
				float lineDistance = lineDistance(location, lastLocation);
				float distance = estimateMaxDistance(location, lastLocation);

				LogExtKt.log(TAG, "handleNewLocation lineDis:"+lineDistance+" , estimateDis:"+distance);

				// A fix is accepted when the straight-line jump fits within the estimate. For
				// example, a jump of 120 against a limit of 70 fails.
				result = lineDistance <= distance;
				// A failing fix gets a second chance through the history only when the previous
				// accepted fix was not source type 1.
				if (!result && lastLocation.getSourceType() != 1) {
					result = judgeNetLocationValid(location);
				}
			}
		}

		if (result){
			// An accepted fix becomes the new reference. The history is emptied and given room for
			// twice historySize.
			lastLocation = location;
			locationHistory.clear();
			locationHistory.setMaxSize(historySize * 2);
		}

		return result;
	}

	public void handleErrorLocation(T3Location location, int errorCode) {
		if (!checkEnabled) {
			return;
		}

		if (errorCode == 0) {
			//没有发生错误，判断是否使用模拟定位
			if (location.isMock() && DriverAppStrategy.INSTANCE.getConfig().getEnableAntiVa2()) {
				LogExtKt.log(TAG, "handleErrorLocation : 使用模拟定位");
				//检测到模拟定位
				reportFakeLocation(location, 1);
			} else {
				lastFakeCheckTime = 0;
			}
		} else if (errorCode == 9) {
			//模拟定位报错
			if (DriverAppStrategy.INSTANCE.getConfig().getEnableAntiVa2()) {
				LogExtKt.log(TAG, "handleErrorLocation : 使用模拟定位");
				reportFakeLocation(location, 1);
			}
		} else if (errorCode == 2) {
			//没有定位权限
			reportFakeLocation(location, 2);
		} else if (errorCode == 1) {
			//没有定位信息
			reportFakeLocation(location, 3);
		}
	}

	public boolean intercept(T3Location location) {
		return handleNewLocation(location);
	}

	public final boolean judgeNetLocationValid(T3Location location) {

		boolean result = false;
		// Only a full history can accept a fix, and only if the fix is within reach of the newest
		// stored one. A partly filled history restarts from empty when the new fix is out of
		// reach. Every fix is offered afterwards, so a run of consistent rejected fixes eventually
		// fills the history and lets the next one through.
		if (locationHistory.isFull()) {
			float lineDistance = lineDistance(location, locationHistory.getLast());
			float distance = estimateMaxDistance(location, locationHistory.getLast());
			LogExtKt.log(TAG, "judgeNetLocationValid1 lineDis:"+lineDistance+" , estimateDis:"+distance);
			result = lineDistance <= distance;
		} else if (!locationHistory.isEmpty()) {
			float lineDistance = lineDistance(location, locationHistory.getLast());
			float distance = estimateMaxDistance(location, locationHistory.getLast());
			LogExtKt.log(TAG, "judgeNetLocationValid2 lineDis:"+lineDistance+" , estimateDis:"+distance);
			if (lineDistance > distance) {
				locationHistory.clear();
			}
		}
		locationHistory.offer(location);

		return result;
	}

	public void resetLocation(T3Location location) {
		// Sets a reference fix without any check, with the same history reset as an accepted fix.
		lastLocation = location;
		locationHistory.clear();
		locationHistory.setMaxSize(historySize * 2);
	}

	public void setEnabled(boolean enabled) {
		if (this.enabled == enabled) {
			return;
		}
		this.enabled = enabled;
		// A change drops the reference, so the next fix that is not source type 1 is judged
		// through the history alone.
		lastLocation = null;
		locationHistory.clear();
	}

	public void setCheckEnabled(boolean enabled) {
		if (checkEnabled == enabled) {
			return;
		}
		checkEnabled = enabled;
		// Toggling either way zeroes the timer, so a fault period never spans a change.
		lastFakeCheckTime = 0;
	}

}
