/*
 * Draws navigation camera points on an AMap map as markers and keeps them in step with the camera
 * list the navigation reports. The constructor decodes one bitmap descriptor per icon kind, and
 * updateCameras adds a marker for each camera it has not seen before and removes markers whose
 * camera has left the list. Markers are stored in cameraMarkers under a key built from position
 * and type, so repeated updates with the same cameras add nothing. The visible flag is shared by
 * new markers and setCamerasVisible, and recycle clears all markers and then releases the icons.
 */
package com.briletia.car.driver.navi.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.briletia.car.driver.maplib.R;
import com.briletia.car.driver.navi.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * GPS电子眼覆盖物
 */
@SuppressLint("NewApi")
public class AMapCameraOverlay {

	/**
	 * 电子眼图标
	 */
	private BitmapDescriptor cameraIcon = null;

	/**
	 * 公交车道左
	 */
	private BitmapDescriptor busLaneLeftIcon = null;
	/**
	 * 公交车道右
	 */
	private BitmapDescriptor busLaneRightIcon = null;
	/**
	 * 摄像头右
	 */
	private BitmapDescriptor cameraRightIcon = null;
	/**
	 * 摄像头左
	 */
	private BitmapDescriptor cameraLeftIcon = null;
	/**
	 * 应急车道右
	 */
	private BitmapDescriptor emergencyRightIcon = null;
	/**
	 * 应急车道左
	 */
	private BitmapDescriptor emergencyLeftIcon = null;

	/**
	 * 信号灯右
	 */
	private BitmapDescriptor lightRightIcon = null;
	/**
	 * 信号灯左
	 */
	private BitmapDescriptor lightLeftIcon = null;

	/**
	 * Maps a key of the form "x-type-y" to the markers drawn for that camera, so each list holds
	 * the one marker added for that camera.
	 */
	private Map<String, List<Marker>> cameraMarkers = new HashMap<String, List<Marker>>();
	/**
	 * Flips each time a new camera marker is added, so new markers alternate between left-hand and
	 * right-hand icons.
	 */
	private boolean leftSide = false;
	/**
	 * Kept to build the speed TextView and decode its background in updateCameras; it is set only
	 * after all icons above have decoded.
	 */
	private Context context;
	/**
	 * Stored so markers created later start with the same visibility that setCamerasVisible last
	 * applied.
	 */
	private boolean visible = true;

	/**
	 * 构造方法
	 *
	 * @param ctx
	 */
	public AMapCameraOverlay(Context ctx) {
		// Any decoding failure is caught and printed, which leaves that icon and every later field
		// null.
		try {
			cameraIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.cameraicon));

			busLaneLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_bus_lane_left));

			busLaneRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_bus_lane_right));

			cameraLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_camera_left));

			cameraRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_camera_right));

			emergencyLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_emergency_left));

			emergencyRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_emergency_right));

			lightLeftIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_light_left));

			lightRightIcon = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(ctx.getResources(), R.drawable.edog_light_right));

			context = ctx;
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 对象销毁接口
	 */
	public void recycle() {
		try {
			if (cameraMarkers != null) {
				// Removes every marker from the map before the icon descriptors they use are
				// recycled below.
				clearMarkers();

				cameraMarkers.clear();
			}

			if (cameraIcon != null) {
				cameraIcon.recycle();
			}

			if (busLaneLeftIcon != null) {
				busLaneLeftIcon.recycle();

				busLaneLeftIcon = null;
			}

			if (busLaneRightIcon != null) {
				busLaneRightIcon.recycle();

				busLaneRightIcon = null;
			}

			if (cameraRightIcon != null) {
				cameraRightIcon.recycle();

				cameraRightIcon = null;
			}

			if (cameraLeftIcon != null) {
				cameraLeftIcon.recycle();

				cameraLeftIcon = null;
			}

			if (emergencyRightIcon != null) {
				emergencyRightIcon.recycle();

				emergencyRightIcon = null;
			}

			if (emergencyLeftIcon != null) {
				emergencyLeftIcon.recycle();

				emergencyLeftIcon = null;
			}

			if (lightRightIcon != null) {
				lightRightIcon.recycle();

				lightRightIcon = null;
			}

			if (lightLeftIcon != null) {
				lightLeftIcon.recycle();

				lightLeftIcon = null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 更新摄像头
	 *
	 * @param cameras
	 */
	public void updateCameras(AMap aMap, AMapNaviCameraInfo[] cameras) {
		try {
			boolean scaled = false;

			// A null array counts as empty, so the removal pass below then deletes every stored
			// marker.
			int size = cameras == null ? 0 : cameras.length;
			for (int i = 0; i < size; i++) {
				AMapNaviCameraInfo cameraInfo = cameras[i];

				// An entry with type 0 and speed 0 is skipped.
				if (cameraInfo.getCameraType() == 0 && cameraInfo.getCameraSpeed() == 0) {
					continue;
				}

				// Checked per entry, so a null map only returns once there is at least one entry
				// that passes the skip test.
				if (aMap == null) {
					return;
				}

				// Two cameras share a key only with the same x, y and type, so a repeated entry in
				// one array adds no second marker.
				String key = cameraInfo.getX() + "-" + cameraInfo.getCameraType() + "-" + cameraInfo.getY();
				if (!cameraMarkers.keySet().contains(key)) {// 当前key值不存在时
					// 新增的电子眼左右交替显示
					if (leftSide) {
						// Example: the first new camera turns leftSide from false to true, so
						// scaled is true and it gets a left icon with anchor x 1.0, which places
						// the icon to the left of the point. The next new camera gets a right icon
						// with anchor x 0.
						leftSide = false;
						scaled = false;
					} else {
						leftSide = true;
						scaled = true;
					}

					List<Marker> cameraLst = new ArrayList<Marker>();
					Marker marker = null;
					switch (cameraInfo.getCameraType()) {
					case 0:
						TextView textView = new TextView(context);

						textView.setTextColor(Color.RED);
						textView.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

						// A speed above 99, for example 120, has three digits, so it gets the
						// smaller 20 text size and 8 dp top padding. A speed such as 60 gets size
						// 24 with 5 dp padding.
						int cameraSpeed = cameraInfo.getCameraSpeed();
						if (cameraSpeed > 99) {
							textView.setTextSize(20);

							textView.setPadding(0, DensityUtil.dp2px(context,8f),0,0);
						} else {
							textView.setTextSize(24);

							textView.setPadding(0, DensityUtil.dp2px(context,5f),0,0);
						}

						textView.setText(String.valueOf(cameraSpeed));

						Bitmap background = null;
						if (scaled) {
							background = BitmapFactory.decodeResource(context.getResources(), R.drawable.edog_unknown_left);
						} else {
							background = BitmapFactory.decodeResource(context.getResources(), R.drawable.edog_unknown_right);
						}
						// setBackground needs API 16 or later, so older devices use the deprecated
						// setBackgroundDrawable with the same drawable.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {// SDK_INT是一个常量，代表当前设备的 SDK 版本号
							textView.setBackground(new BitmapDrawable(context.getResources(), background));
						} else {
							textView.setBackgroundDrawable(new BitmapDrawable(context.getResources(), background));
						}

						// The TextView is rendered into a bitmap, so the marker shows the speed on
						// the chosen background.
						BitmapDescriptor cameraDes = BitmapDescriptorFactory.fromView(textView);

						// LatLng takes latitude first, so getY is used as latitude and getX as
						// longitude.
						marker = aMap.addMarker(new MarkerOptions().position(new LatLng(cameraInfo.getY(), cameraInfo.getX())).anchor(scaled ? 1f : 0f, 0.7f).icon(cameraDes));

						marker.setVisible(visible);

						cameraLst.add(marker);

						break;
					case 1:// 摄像头
					case 3:
						marker = aMap.addMarker(new MarkerOptions().position(new LatLng(cameraInfo.getY(), cameraInfo.getX())).anchor(scaled ? 1f : 0f, 0.7f).icon(scaled ? cameraLeftIcon : cameraRightIcon));

						marker.setVisible(visible);

						cameraLst.add(marker);

						break;
					case 2: // 信号灯
						marker = aMap.addMarker(new MarkerOptions().position(new LatLng(cameraInfo.getY(), cameraInfo.getX())).anchor(scaled ? 1f : 0f, 0.7f).icon(scaled ? lightLeftIcon : lightRightIcon));

						marker.setVisible(visible);

						cameraLst.add(marker);

						break;
					case 4:// 公交车道
						marker = aMap.addMarker(new MarkerOptions().position(new LatLng(cameraInfo.getY(), cameraInfo.getX())).anchor(scaled ? 1f : 0f, 0.7f).icon(scaled ? busLaneLeftIcon : busLaneRightIcon));

						marker.setVisible(visible);

						cameraLst.add(marker);

						break;
					case 5:// 应急车道
						marker = aMap.addMarker(new MarkerOptions().position(new LatLng(cameraInfo.getY(), cameraInfo.getX())).anchor(scaled ? 1f : 0f, 0.7f).icon(scaled ? emergencyLeftIcon : emergencyRightIcon));

						marker.setVisible(visible);

						cameraLst.add(marker);

						break;
					// Types with no case of their own use the generic camera icon centred on the
					// point, so they do not alternate sides, though leftSide has still flipped.
					default:
						marker = aMap.addMarker(new MarkerOptions().position(new LatLng(cameraInfo.getY(), cameraInfo.getX())).anchor(0.5f, 0.5f).icon(cameraIcon));

						marker.setVisible(visible);

						cameraLst.add(marker);

						break;
					}
					cameraMarkers.put(key, cameraLst);
				}
			}

			// Second pass: any stored key that no entry in the current array reproduces has its
			// markers removed from the map.
			if (cameraMarkers != null) {
				// Keys are collected here and removed after the loop, because removing from the
				// HashMap while iterating its keySet would throw ConcurrentModificationException.
				List<String> keysToRemove = new ArrayList<String>();

				for (String key : cameraMarkers.keySet()) {
					boolean matched = false;

					// Unlike the first pass, this loop does not skip type-0, speed-0 entries, so
					// such an entry can keep a matching key alive.
					for (int i = 0; i < (cameras == null ? 0 : cameras.length); i++) {
						AMapNaviCameraInfo cameraInfo = cameras[i];

						String key2 = cameraInfo.getX() + "-" + cameraInfo.getCameraType() + "-" + cameraInfo.getY();
						if (key2.equals(key)) {
							matched = true;
						}
					}

					if (!matched) {
						List<Marker> removeMarkers = cameraMarkers.get(key);

						keysToRemove.add(key);

						for (int i = 0; i < removeMarkers.size(); i++) {
							removeMarkers.get(i).remove();
						}

						removeMarkers.clear();
					}
				}

				for (int i = 0; i < keysToRemove.size(); i++) {
					cameraMarkers.remove(keysToRemove.get(i));
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 清除所有Markers
	 */
	public void clearMarkers() {
		try {
			if (cameraMarkers != null) {
				// Removes each marker from the map, then empties its list and the whole map, so
				// the next updateCameras treats every camera as new.
				for (String key : cameraMarkers.keySet()) {
					List<Marker> cameraLst = cameraMarkers.get(key);

					for (int i = 0; i < cameraLst.size(); i++) {
						cameraLst.get(i).remove();
					}

					cameraLst.clear();
				}

				cameraMarkers.clear();
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 设置摄像头可见或者不可见
	 *
	 * @param visible
	 */
	public void setCamerasVisible(boolean visible) {
		// Stored before the loop so markers added later follow the same setting.
		this.visible = visible;

		if (cameraMarkers != null) {
			try {
				for (Map.Entry<String, List<Marker>> entry : cameraMarkers.entrySet()) {
					List<Marker> markers = entry.getValue();

					for (int i = 0; i < markers.size(); i++) {
						markers.get(i).setVisible(visible);
					}
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}
}
