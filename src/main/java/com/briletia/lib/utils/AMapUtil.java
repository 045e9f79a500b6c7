/*
 * Static helpers around the AMap SDK convert between its two point types and other coordinate
 * systems, and format times, durations and transit routes as text. Others build small HTML
 * fragments, apply a custom map style from assets, and launch external map apps with route or
 * navigation URIs. A few reuse each other: toLatLngList calls toLatLng, busPathToString calls
 * removeParentheses, toHtmlText calls getLineBreak and openBaiduMapRoute calls gcjToBd09. The
 * single static field is the factor that gcjToBd09 reads.
 */
package com.briletia.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.EditText;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.RouteRailwayItem;
import com.briletia.lib.base.app.BaseApp;

import java.io.IOException;
import java.io.InputStream;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AMapUtil {

	/**
	 * 判断edittext是否null
	 */
	public static String checkEditText(EditText editText) {
		// Returns the trimmed text, or "" when the view or its text is null or the text is only
		// whitespace.
		if (editText != null && editText.getText() != null && !(editText.getText().toString().trim().equals(""))) {
			return editText.getText().toString().trim();
		} else {
			return "";
		}
	}

	public final static String COLOR_GRAY = "#808080";
	public final static String COLOR_BLACK = "#000000";

	/**
	 * Wraps the text in a font tag for later HTML rendering, e.g. ("5 km", COLOR_GRAY) gives <font
	 * color=#808080>5 km</font>.
	 */
	public static String colorText(String text, String color) {
		StringBuffer temp = new StringBuffer();
		temp.append("<font color=").append(color).append(">").append(text).append("</font>");
		return temp.toString();
	}

	/**
	 * 坐标转换，将指定坐标系的经纬度转换成高德地图坐标系的经纬度
	 * 
	 * @param sourceLatLng 需要转换的经纬度
	 * @param coord_type   源坐标系类型，对应CoordinateConverter.CoordType的名称
	 * @return 转换后的经纬度
	 */
	public static LatLng convertCoord(LatLng sourceLatLng, String coord_type) {
		// CoordType.valueOf throws IllegalArgumentException for a name that is not one of the enum
		// constants, so coord_type must match a constant exactly.
		CoordinateConverter cord = new CoordinateConverter(BaseApp.getInstance().getApplicationContext());
		cord.from(CoordinateConverter.CoordType.valueOf(coord_type));
		cord.coord(sourceLatLng);
		return cord.convert();
	}

	/**
	 * 转换为LatLngL列表
	 */
	public static ArrayList<LatLng> toLatLngList(List<LatLonPoint> list) {
		// Keeps the input order; a null list throws when it is iterated.
		ArrayList<LatLng> ll = new ArrayList<>();
		for (LatLonPoint elem : list) {
			ll.add(toLatLng(elem));
		}

		return ll;
	}

	public static LatLng toLatLng(LatLonPoint elem) {
		return new LatLng(elem.getLatitude(), elem.getLongitude());
	}

	public static LatLonPoint toLatLonPoint(LatLng elem) {
		return new LatLonPoint(elem.latitude, elem.longitude);
	}

	/**
	 * 将时间戳格式化为 yyyy-MM-dd HH:mm:ss
	 */
	public static String formatTime(long time) {
		// A new formatter is built on each call, since SimpleDateFormat is not thread-safe; it
		// uses the default locale and time zone, and time is in milliseconds since the epoch.
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date date = new Date(time);
		return df.format(date);

	}

	static private double baiduPiFactor = 52.35987755982988;

	/**
	 * Takes the radius and angle of (lng, lat), adds a small sine term to the radius and a cosine
	 * term to the angle, then adds fixed offsets; the result is {lng, lat}, in the same order as
	 * the arguments.
	 */
	public static Double[] gcjToBd09(Double lng, Double lat) {
		Double x = lng, y = lat;
		Double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * baiduPiFactor);
		Double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * baiduPiFactor);
		Double bd_lng = z * Math.cos(theta) + 0.0065;
		Double bd_lat = z * Math.sin(theta) + 0.006;
		return new Double[] { bd_lng, bd_lat };
	}

	/**
	 * Joins the steps with " > ": a step's bus lines form one segment joined by " / " with
	 * bracketed text removed, and a railway step becomes trip(departure - arrival). Lines
	 * "K1(A-B)" and "K2", followed by a step with neither, give "K1 / K2".
	 */
	public static String busPathToString(BusPath busPath) {
		if (busPath == null) {
			return "";
		}
		List<BusStep> busSteps = busPath.getSteps();
		if (busSteps == null) {
			return "";
		}
		StringBuffer buffer = new StringBuffer();
		for (BusStep busStep : busSteps) {
			StringBuffer path = new StringBuffer();
			if (busStep.getBusLines().size() > 0) {
				for (RouteBusLineItem busline : busStep.getBusLines()) {
					if (busline == null) {
						continue;
					}
					path.append(removeParentheses(busline.getBusLineName()));
					path.append(" / ");
				}
				// Cuts the three-character " / " left after the last line.
				buffer.append(path.substring(0, path.length() - 3));
				buffer.append(" > ");
			}
			if (busStep.getRailway() != null) {
				RouteRailwayItem railway = busStep.getRailway();
				buffer.append(railway.getTrip() + "(" + railway.getDeparturestop().getName() + " - "
						+ railway.getArrivalstop().getName() + ")");
				buffer.append(" > ");
			}

		}
		// Drops the last " > "; a non-null empty step list, or steps that add nothing, give "".
		if (buffer.length() == 0) {
			return "";
		}
		return buffer.substring(0, buffer.length() - 3);
	}

	/**
	 * 秒转换为时分秒
	 * */
	public static String formatDuration(int duration_s) {
		// Only values above 3600 show hours and leftover minutes, with seconds dropped: 3725 gives
		// "1小时2分钟", while exactly 3600 takes the minutes branch as "60分钟"; values below 60,
		// negatives included, show seconds.
		if (duration_s > 3600) {
			return duration_s / 3600 + "小时" + duration_s % 3600 / 60 + "分钟";
		} else if (duration_s >= 60) {
			return duration_s / 60 + "分钟";
		} else {
			return duration_s + "秒";
		}
	}

	public static String removeParentheses(String busName) {
		if (busName == null) {
			return "";
		}
		// The non-greedy match removes each bracketed run on its own, so "K1(A)(B)x" becomes
		// "K1x"; only ASCII parentheses match.
		return busName.replaceAll("\\(.*?\\)", "");
	}

	public static boolean isBlank(final String cs) {
		return cs == null || cs.trim().length() == 0;
	}

	public static void openBaiduMapRoute(Context mContext, double fromLat, double fromLon, double toLat, double toLon,
			String mode) {

		// Each point is converted before use and written latitude first (index 1), then longitude
		// (index 0); startActivity throws ActivityNotFoundException when no app handles the
		// intent, and nothing here catches it.
		String uri = "baidumap://map/direction?origin=" + gcjToBd09(fromLon, fromLat)[1] + ","
				+ gcjToBd09(fromLon, fromLat)[0] + "&destination=" + gcjToBd09(toLon, toLat)[1] + ","
				+ gcjToBd09(toLon, toLat)[0] + "&mode=" + mode;
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(uri));
		intent.setPackage("com.baidu.BaiduMap");
		mContext.startActivity(intent);
	}

	public static void openBaiduMapTransit(Context mContext, String origin, String destination, String mode,
			String region, String origin_region, String destination_region, String coord_type, String zoom, String src) {
		// Intent.parseUri reads the #Intent;...;end suffix to set the scheme and target package,
		// and the part before it becomes the data URI; optional parameters are added only when
		// non-empty, while src is always appended.
		StringBuffer stringBuffer = new StringBuffer("intent://map/direction?origin=");
		stringBuffer.append(origin);
		stringBuffer.append("&destination=");
		stringBuffer.append(destination);
		stringBuffer.append("&mode=");
		stringBuffer.append(mode);

		if (!TextUtils.isEmpty(region)) {
			stringBuffer.append("&region=");
			stringBuffer.append(region);
		}

		if (!TextUtils.isEmpty(origin_region)) {
			stringBuffer.append("&origin_region=");
			stringBuffer.append(origin_region);
		}
		if (!TextUtils.isEmpty(destination_region)) {
			stringBuffer.append("&destination_region=");
			stringBuffer.append(destination_region);
		}
		if (!TextUtils.isEmpty(coord_type)) {
			stringBuffer.append("&coord_type=");
			stringBuffer.append(coord_type);
		}
		if (!TextUtils.isEmpty(zoom)) {
			stringBuffer.append("&zoom=");
			stringBuffer.append(zoom);
		}

		stringBuffer.append("&src=");
		stringBuffer.append(src);
		stringBuffer.append("#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
		try {
			Intent intent = Intent.parseUri(stringBuffer.toString(), 0);
			mContext.startActivity(intent); // 启动调用
		} catch (URISyntaxException e) {
			// A malformed URI is only logged, and nothing is launched.
			e.printStackTrace();
		}
	}

	public static void openAmapNavi(Context mContext, String sourceApplication, String poiname, String lat, String lon,
			String dev, String style) {
		StringBuffer stringBuffer = new StringBuffer("androidamap://navi?sourceApplication=");
		stringBuffer.append(sourceApplication);
		// poiname is the only optional value; the others are appended as given, so a null one
		// appears as the text "null".
		if (!TextUtils.isEmpty(poiname)) {
			stringBuffer.append("&poiname=");
			stringBuffer.append(poiname);
		}
		stringBuffer.append("&lat=").append(lat);
		stringBuffer.append("&lon=").append(lon);
		stringBuffer.append("&dev=").append(dev);
		stringBuffer.append("&style=").append(style);
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
		intent.setPackage("com.autonavi.minimap");
		mContext.startActivity(intent);
	}

	public static void openAmapRoute(Context mContext, String sourceApplication, String slat, String slon, String sname,
			String dlat, String dlon, String dname, String dev, String m, String t, String showType) {

		// 将功能Scheme以URI的方式传入data
		String uri = "androidamap://route?sourceApplication=" + sourceApplication + "&slat=" + slat + "&slon=" + slon
				+ "&sname=" + sname + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + dname + "&dev=" + dev + "&m=" + m
				+ "&t=" + t + "&showType=" + showType;
		// No package is set, so any app registered for this scheme can answer; launch failures are
		// caught and logged.
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setData(Uri.parse(uri));

		// 启动该页面即可
		try {
			mContext.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void openTencentRoute(Context mContext, String type, String from, double fromLat, double fromLon,
			String to, double toLat, double toLon) {
		StringBuffer stringBuffer = new StringBuffer("qqmap://map/routeplan?type=");
		// The coordinates are appended with Java's default double formatting, latitude before
		// longitude.
		String url = stringBuffer.append(type).append("&from=").append(from).append("&fromcoord=").append(fromLat)
				.append(",").append(fromLon).append("&to=").append(to).append("&tocoord=").append(toLat).append(",")
				.append(toLon).toString();
		System.out.println("tencent-location:"+url);
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
		intent.setPackage("com.tencent.map");
		mContext.startActivity(intent);
	}

	public static boolean isPackageInstalled(String packagename) {
		// Asks the package manager; from Android 11 it sees the map apps through the manifest's
		// <queries>.
		try {
			// Flags 0 asks only for basic package info; any result counts as installed.
			BaseApp.getInstance().getPackageManager().getPackageInfo(packagename, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getLineBreak() {
		return "<br />";
	}

	public static String buildSpaces(int length) {
		StringBuilder sb = new StringBuilder();
		// A zero or negative length returns ""; 3 gives three &nbsp; entities, which HTML
		// rendering keeps as spaces rather than collapsing them.
		for (int i = 0; i < length; i++) {
			sb.append("&nbsp;");
		}

		return sb.toString();
	}

	public static void setMapStyle(AMap aMap, Context context) {
		if (context == null) {
			return;
		}
		try {
			// Both asset files are read whole into arrays sized by available(); setCustomMapStyle
			// runs only after both reads succeed, so an IOException on either one is logged and no
			// style is applied.
			InputStream inputStream = context.getAssets().open("amap/style.data");
			byte[] b = new byte[inputStream.available()];
			inputStream.read(b);
			CustomMapStyleOptions customMapStyleOptions = new CustomMapStyleOptions();
			inputStream.close();
			customMapStyleOptions.setStyleData(b);
			InputStream inputStream2 = context.getAssets().open("amap/style_extra.data");
			byte[] c = new byte[inputStream2.available()];
			inputStream2.read(c);
			inputStream2.close();
			customMapStyleOptions.setStyleExtraData(c);
			aMap.setCustomMapStyle(customMapStyleOptions);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static Spanned toHtmlText(String text) {
		// Newlines become <br /> because HTML parsing treats a newline as plain whitespace; null
		// in gives null out.
		return null == text ? null : Html.fromHtml(text.replace("\n", AMapUtil.getLineBreak()));
	}

}
