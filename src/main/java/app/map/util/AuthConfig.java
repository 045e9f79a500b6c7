/*
 * Converts route, traffic, waypoint, user and track objects to and from JSON and delimited text,
 * and adds static helpers for geometry, validation, formatting and payload encryption. Coordinate
 * text in this class is "longitude,latitude", lists join such pairs with ";", and traffic runs are
 * "end-value" pieces joined with ";". parseTrackQuery is the main entry for a response object: it
 * calls parseLatLng/parseLatLngs, then parseUserInfos or parseWayPointSet depending on bizScene,
 * and then parseNaviPaths, which uses parseTrafficStatus. The *ToJson builders write the same key
 * names back, with backslash-escaped quotes. Shared state is limited to the static dateFormat,
 * used by parseTime and the format methods, and the lazily cached sdkInfo; encryptData and
 * decryptData agree on a fixed 78-byte header before the ciphertext.
 */
package app.map.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;
import android.util.TypedValue;

import com.amap.api.col._3nslsc.bd_2;
import com.amap.api.col._3nslsc.he_2;
import com.amap.api.col._3nslsc.ni_2;
import com.amap.api.col._3nslsc.oc_2;
import com.amap.api.col._3nslsc.sc_2;
import com.amap.api.col._3nslsc.yc_2;
import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GL3DModelOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Poi;
import com.amap.api.maps.utils.SpatialRelationUtil;
import com.amap.sctx.NaviPathInfo;
import com.amap.sctx.UserInfo;
import com.amap.sctx.WayPointInfo;
import com.amap.sctx.trace.SCTXTraceLocation;
import com.autonavi.amap.mapcore.IPoint;
import com.autonavi.amap.mapcore.MapProjection;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.core.PositionInfo;
import config.SdkConfig;
import app.log.ForbidErrorInfo;
import app.log.ForbidRequestParams;
import app.log.ForbidResult;
import app.log.SctxLogger;
import app.report.ReportHelper;
import app.request.TrackSearchRequest;

public final class AuthConfig { 
	/**
	 * Shared zero-length array returned by subBytes when a range is empty and by decryptData on
	 * any failure, so a failed decrypt never yields null.
	 */
	public final static byte[] EMPTY_BYTES = new byte[0];  
	/**
	 * One 14-digit timestamp pattern shared by parseTime, formatTimestamp and formatNow; each
	 * recreates it if it has been set to null, and the two format methods lock on it because a
	 * SimpleDateFormat keeps mutable state while formatting.
	 */
	public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
	/**
	 * Package list handed to the descriptor builder in getSdkInfo through c(...).
	 */
	public static final String[] SDK_PACKAGES = {"com.amap.sctx", "com.alibaba.idst.nls", "com.amap.api.col.3nslsc",
			"com.amap.api.col.3nslscp", "com.amap.api.col.3nslscpnb", "com.amap.api.col.3nslscnb",
			"com.amap.api.col.3slscp", "com.amap.api.col.3slscnb", "com.amap.api.col.3slpnb", "com.amap.api.col.3slp",
			"com.amap.api.col.3slnb"};
	/**
	 * Built lazily by getSdkInfo and then reused; it stays null if building throws, so the next
	 * call tries again.
	 */
	public static bd_2 sdkInfo = null;

	/**
	 * Copies each route's seven values into a new NaviPathInfo, getter to setter (g→n, i→p, h→o,
	 * a→j, b→k, c→l, d→m). Null entries are skipped, and a null or empty input gives null rather
	 * than an empty list.
	 */
	public static List<NaviPathInfo> toNaviPathInfos(List<com.amap.sctx.core.routeinfo.b> paths) {
		if (paths == null || paths.size() == 0) {
			return null;
		}
		List<NaviPathInfo> infos = new ArrayList<NaviPathInfo>();
		for (com.amap.sctx.core.routeinfo.b path : paths) {
			if (path == null) {
				continue;
			}
			NaviPathInfo naviPathInfo = new NaviPathInfo();
			naviPathInfo.n(path.g());
			naviPathInfo.p(path.i());
			naviPathInfo.o(path.h());
			naviPathInfo.j(path.a());
			naviPathInfo.k(path.b());
			naviPathInfo.l(path.c());
			naviPathInfo.m(path.d());
			infos.add(naviPathInfo);
		}
		return infos;
	}

	/**
	 * Merges the second list's values into matching routes of the first (see mergeRouteLists) and
	 * then converts; the route objects of paths1 are changed in place.
	 */
	public static List<NaviPathInfo> mergeToNaviPathInfos(List<com.amap.sctx.core.routeinfo.b> paths1,
			List<com.amap.sctx.core.routeinfo.b> paths2) {
		return toNaviPathInfos(mergeRouteLists(paths1, paths2));
	}
	
	/**
	 * Reads routes stored under the keys routeID, costTime, tolls and lights, not the
	 * pathId/estimatedTime keys that parseNaviPaths reads. An empty or "null" string, an empty
	 * array or malformed JSON gives null. A non-numeric coordinate or traffic piece throws
	 * NumberFormatException out of this method, because only JSONException is caught.
	 */
	public static List<com.amap.sctx.core.routeinfo.b> parseRouteInfos(String jsonStr) {
		try {
			if (isEmptyString(jsonStr)) {
				return null;
			}
			JSONArray jsonArray = new JSONArray(jsonStr);
			if (jsonArray.length() > 0) {
				List<com.amap.sctx.core.routeinfo.b> paths = new ArrayList<com.amap.sctx.core.routeinfo.b>();
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						com.amap.sctx.core.routeinfo.b path = new com.amap.sctx.core.routeinfo.b();
						path.n(jsonObject.optString("routeID"));
						path.j(jsonObject.optInt("distance"));
						path.k(jsonObject.optInt("costTime"));
						path.o(jsonObject.optInt("tolls"));
						path.l(jsonObject.optString("label"));
						path.p(jsonObject.optInt("lights"));
						// optString yields "" for a missing key, so parseLatLngs returns an empty
						// list instead of failing.
						path.m(parseLatLngs(jsonObject.optString("points")));
						path.l(jsonObject.optString("label"));
						path.r(parseTrafficStatus(jsonObject
								.optString("traffic")));			
						// Only the first route in the array gets u(true); every later one gets
						// u(false).
						if (i == 0) {
							path.u(true);
						} else {
							path.u(false);
						}
						paths.add(path);						
					}
				}
				return paths;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}	
	
	/**
	 * Uses the same mapping as parseRouteInfos, but with the key names that routeToJson writes
	 * (pathId, estimatedTime, tollCost, trafficLightCount, trafficStatus). Unlike parseRouteInfos,
	 * a valid but empty array returns an empty list, not null.
	 */
	public static List<com.amap.sctx.core.routeinfo.b> parseNaviPaths(String jsonStr) {
		try {
			if (isEmptyString(jsonStr)) {
				return null;
			}
			List<com.amap.sctx.core.routeinfo.b> paths = new ArrayList<com.amap.sctx.core.routeinfo.b>();
			JSONArray jsonArray = new JSONArray(jsonStr);
			if (jsonArray.length() > 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					if (jsonObject != null) {
						com.amap.sctx.core.routeinfo.b path = new com.amap.sctx.core.routeinfo.b();
						path.n(jsonObject.optString("pathId"));
						path.j(jsonObject.optInt("distance"));
						path.k(jsonObject.optInt("estimatedTime"));
						path.o(jsonObject.optInt("tollCost"));
						path.l(jsonObject.optString("label"));
						path.p(jsonObject
								.optInt("trafficLightCount"));
						path.m(parseLatLngs(jsonObject.optString("points")));
						path.r(parseTrafficStatus(jsonObject
								.optString("trafficStatus")));
						if (i == 0) {
							path.u(true);
						} else {
							path.u(false);
						}
						paths.add(path);
						
					}
				}
			}
			return paths;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;		
	}
	
	/**
	 * Parses "end-value;end-value" text in which each segment starts where the previous one ended,
	 * and the first starts at 0. Example: "10-1;25-3" builds segments from (0,10,1) and (10,25,3).
	 * Pieces without exactly one dash are skipped and do not move the start, and a non-integer
	 * piece throws NumberFormatException.
	 */
	public static List<com.amap.sctx.core.routeinfo.d_2> parseTrafficStatus(String trafficStatus) {
		if (TextUtils.isEmpty(trafficStatus)) {
			return null;
		}
		String[] segs = trafficStatus.split(";");
		List<com.amap.sctx.core.routeinfo.d_2> trafficSegments = new ArrayList<com.amap.sctx.core.routeinfo.d_2>();
		int max = 0;
		for (int i = 0; i < segs.length; i++) {
			String seg = segs[i];
			String[] temp = seg.split("-");
			if (temp.length == 2) {
				int start = max;
				max = Integer.valueOf(temp[0]);
				trafficSegments
						.add(new com.amap.sctx.core.routeinfo.d_2(start, Integer.valueOf(temp[0]),
								Integer.valueOf(temp[1])));
			}
		}
		return trafficSegments;
	}	
	
	/**
	 * Expands segments into one value per index. Every index in [d, e) of a segment is set to its
	 * f, later segments overwrite earlier ones, and uncovered indices stay 0. Example: totalSize 4
	 * with one segment d=1, e=3, f=2 gives [0,2,2,0]. Indices at or past totalSize are ignored, so
	 * totalSize 0 gives an empty list.
	 */
	public static List<Integer> expandRangeValues(
			List<com.amap.sctx.core.routeinfo.d_2> segments, int totalSize) {
		List<Integer> result = new ArrayList<Integer>(totalSize);
		for (int i = 0; i < totalSize; i++) {
			result.add(0);
		}
		if (segments == null || segments.size() == 0) {
			return result;
		}
		for (com.amap.sctx.core.routeinfo.d_2 segment : segments) {
			if (segment == null) {
				continue;
			}
			for (int j = segment.d; j < segment.e; j++) {
				if (j < totalSize) {
					result.set(j, segment.f);
				}
			}
		}

		return result;
	}
	
    /**
     * Returns bounds that cover every point; an empty list gives null, and so does any throwable
     * raised while building.
     */
    public static LatLngBounds buildBounds(List<LatLng> path) {
    	if(path==null||path.size()==0){
    		return null;
    	}
    	try{
    		LatLngBounds.Builder pathBuilder = new LatLngBounds.Builder();
    		for (LatLng latLng : path) {
    			pathBuilder.include(latLng); 
    		}              
    		return pathBuilder.build();
    	} catch(Throwable e){
    		e.printStackTrace();
    	}
		return null;
    }	

	/**
	 * A non-zero index keeps points 0..index, that is index+1 points capped at the list size; for
	 * example, index 5 on a 4-point path returns all 4. With index 0, the car position is snapped
	 * to the path through SpatialRelationUtil.calShortestDistancePoint, and the path is cut at the
	 * returned node. The result is a subList view backed by allPath, so later changes to allPath
	 * show through. It is null when index is 0 and there is no car position or no nearest point.
	 */
	public static List<LatLng> subPathToIndex(List<LatLng> allPath, int index,
			LatLng carLatlng) {
		List<LatLng> surplusPath = null;

		if (index != 0) {
			int newSize = Math.min((index + 1), allPath.size());
			surplusPath = allPath.subList(0, newSize);
		} else if (carLatlng != null) {
			Pair<Integer, LatLng> pair = SpatialRelationUtil
					.calShortestDistancePoint(allPath, carLatlng);
			if (pair != null) {
				int surplusSize = (Integer) pair.first + 1;
				surplusSize = Math.min(surplusSize, allPath.size());
				surplusPath = allPath.subList(0, surplusSize);
			}
		}
		return surplusPath;
	}	

	/**
	 * Type 1 cuts with info.g() and info.d(), type 3 with info.b() and info.a(). Any other type,
	 * an empty path or a null info gives null.
	 */
	public static List<LatLng> subPathByType(List<LatLng> paths, UserInfo info,
			int type) {
		if (paths == null || paths.size() == 0 || info == null) {
			return null;
		}
		List<LatLng> subPath = null;
		if (type == 1) {
			subPath = subPathToIndex(paths, info.g(), info.d());
		} else if (type == 3) {
			subPath = subPathToIndex(paths, info.b(), info.a());
		}
		return subPath;
	}

	public static void releaseBitmap(Bitmap bitmap) {
	}
	
	/**
	 * The factory call receives the padding as left, right, top, bottom, which differs from this
	 * method's own parameter order; keep the reordering when changing either side. The camera does
	 * not move when the path yields no bounds.
	 */
	public static void moveCameraToBounds(AMap map, List<LatLng> path,
            int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        LatLngBounds bounds = buildBounds(path);
        if (bounds != null) {
            CameraUpdate update =CameraUpdateFactory.newLatLngBoundsRect(bounds, paddingLeft,
                    paddingRight, paddingTop, paddingBottom);
            map.animateCamera(update);
        }
    }
	
	/**
	 * A location counts only when its error code is 0 and isValidCoordinate accepts its
	 * coordinates.
	 */
	public static boolean isValidLocation(AMapLocation location) {
		if (location == null) {
			return false;
		}
		if (location.getErrorCode() != 0) {
			return false;
		}
		return isValidCoordinate(location);
	}	
	
	
    
	/**
	 * A descriptor is usable only while it still holds a bitmap that has not been recycled.
	 */
	public static boolean isValidBitmap(BitmapDescriptor bitmap) {
		if (bitmap == null) {
			return false;
		}
		Bitmap bm = bitmap.getBitmap();
		if (bm == null || bm.isRecycled()) {
			return false;
		}
		return true;
	}
	
	/**
	 * A POI is accepted with either a coordinate or a non-empty id; it does not need both.
	 */
	public static boolean isValidPoi(Poi poi) {
		return poi != null && (poi.getCoordinate() != null || !TextUtils.isEmpty(poi.getPoiId()));
	}
	
	/**
	 * Null and empty lists count as equal to each other. Otherwise the sizes must match and each
	 * pair, position by position, must agree within isSameLatLngWithinTolerance.
	 */
	public static boolean isSameLatLngList(List<LatLng> paramList1,
			List<LatLng> paramList2) {
		boolean isPram1Null = isEmptyList(paramList1);
		boolean isPram2Null = isEmptyList(paramList2);
		if (isPram1Null && isPram2Null) {
			return true;
		} else if (isPram1Null || isPram2Null) {
			return false;
		}
		if (paramList1.size() != paramList2.size()) {
			return false;
		}
		for (int i = 0, size = paramList1.size(); i < size; i++) {
			boolean isSame = isSameLatLngWithinTolerance(paramList1.get(i),
					paramList2.get(i));
			if (!isSame) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 数据加密
	 */
	public static byte[] encryptData(byte[] rawBytes) {
		// Output layout, which is then XOR-masked byte by byte with the bytes of the one-character
		// lock string: a 4-byte version tag, the hash string of the ciphertext (32 bytes
		// reserved), a 10-digit seconds timestamp, the 16-byte key, the 16-byte IV, and then the
		// ciphertext. On any throwable the input array is returned unchanged.
		try {
	        // The first random string becomes the IV (saltByte) and the second becomes the AES
	        // key. Each is 16 ASCII hex characters, which gives 16 bytes, the size AES-128 in CBC
	        // mode needs.
	        String salt = randomHexString();
	        byte[] saltByte = salt.getBytes();
	        salt= randomHexString();//生成key
	        byte[] key = salt.getBytes(); 
	        IvParameterSpec zeroIv = new IvParameterSpec(saltByte);
	        SecretKeySpec keySpec = new SecretKeySpec(key,"AES");
	        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
	        cipher.init(Cipher.ENCRYPT_MODE, keySpec, zeroIv);
	        byte[] encryptedData = cipher.doFinal(rawBytes);
	        // The hash is taken over the ciphertext decoded as a String in the platform charset,
	        // not over the raw bytes.
	        String aes = new String(encryptedData);
	        String shastr = yc_2.e(aes);
	    	//版本号	hash	时间	key	salt	服务端解密的用
			int allLength = (4 + 32 + 10 + 16 + 16 + encryptedData.length);
			ByteBuffer buffer = ByteBuffer.allocate(allLength);
			buffer.put("1.00".getBytes());
			buffer.put(shastr.getBytes());
			buffer.put(String.valueOf(System.currentTimeMillis() / 1000).getBytes());
			buffer.put(key);
			buffer.put(saltByte);
			buffer.put(encryptedData);
			// array() returns the whole backing buffer, so the buffer is masked in place and
			// returned without a copy.
			byte[] boy = buffer.array();
			
			//简单异或加密
			byte[] lock = "l".getBytes();
			for (int i = 0, size = boy.length; i < size; i++) {
				boy[i] = (byte) (boy[i] ^ lock[i % lock.length]);
			}
			return boy;
		} catch (Throwable ignored) {
			he_2.r(ignored, "SCTXUtil", "encryptData");
			ignored.printStackTrace();
		}
		return rawBytes;
	}
	
	/**
	 * 解密接口返回
	 */
	public static byte[] decryptData(byte[] rawBytes) {
		// Undoes encryptData's mask and layout: bytes 0-4 are the tag, 4-36 the hash, 36-46 the
		// time, 46-62 the key, 62-78 the IV, and the rest is ciphertext. Only the key, IV and
		// ciphertext are used. The mask is applied to rawBytes itself, so the caller's array is
		// modified. Any failure, including a null array, returns EMPTY_BYTES.
		try {
			//解密
			byte[] lock = "l".getBytes("utf-8");
			for (int i = 0, size = rawBytes.length; i < size; i++) {
				rawBytes[i] = (byte) (rawBytes[i] ^ lock[i % lock.length]);
			}
			String dataflag = new String(subBytes(rawBytes, 0, 4));
			String serverPath = new String(subBytes(rawBytes, 4, 36));
			String serverTime = new String(subBytes(rawBytes, 36, 46));
			byte[] keyBytes = subBytes(rawBytes, 46, 62);
			byte[] saltBytes = subBytes(rawBytes, 62, 78);
			byte[] encryptBytes = subBytes(rawBytes, 78, rawBytes.length);
			
			IvParameterSpec zeroIv = new IvParameterSpec(saltBytes);
			SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");
			// With NoPadding, the ciphertext length must be a multiple of the 16-byte block, or
			// doFinal throws and EMPTY_BYTES is returned.
			Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, zeroIv);
			byte[] clearBytes = cipher.doFinal(encryptBytes);
			return clearBytes;
		} catch (Exception ignored) {
			ignored.printStackTrace();
		}
		return EMPTY_BYTES;
	}

	/**
	 * Copies data[start, end) after raising start to at least 0 and lowering end to at most
	 * data.length. An empty or inverted range gives EMPTY_BYTES, and null data gives null.
	 * Example: 10 bytes with (8, 20) returns the last 2.
	 */
	public static byte[] subBytes(byte[] data, int start, int end) {
		if (data == null) {
			return null;
		}
		int fromIndex = start;
		if (fromIndex < 0) {
			fromIndex = 0;
		}
		int toIndex = end;
		if (toIndex > data.length) {
			toIndex = data.length;
		}
		int size = toIndex - fromIndex;
		if (size <= 0) {
			return EMPTY_BYTES;
		}
		byte[] buffer = new byte[size];
		System.arraycopy(data, fromIndex, buffer, 0, size);
		return buffer;
	}	
	
	/**
	 * Projects both points with MapProjection.lonlat2Geo and measures the angle in that plane; a
	 * null endpoint gives 0.
	 */
	public static float calcBearing(LatLng from, LatLng to) {
		if (from == null || to == null) {
			return 0;
		}
		IPoint fromPoint = new IPoint();
		MapProjection.lonlat2Geo(from.longitude, from.latitude, fromPoint);
		IPoint toPoint = new IPoint();
		MapProjection.lonlat2Geo(to.longitude, to.latitude, toPoint);
		return bearingBetween(fromPoint, toPoint);
	}
	
	/**
	 * Cuts to two decimals toward zero through a long cast: 3.149 → 314 → 3.14, and -1.239 →
	 * -1.23.
	 */
	public static float truncateToCent(float value) {
		double cent = 100.0;
		double result = (long) ((double) value * cent);
		return (float) (result / cent);
	}

	/**
	 * Computes atan2(dx, dy) with dy = start.y - end.y and converts it to degrees in (-180, 180].
	 * Example: an end point 1 unit to the right at the same y gives atan2(1, 0) = 90; an end point
	 * with the same x and a larger y gives atan2(0, -d) = 180.
	 */
	public static float bearingBetween(IPoint startPoint, IPoint endPoint) {
		double delX = endPoint.x - startPoint.x;
		double delY = startPoint.y - endPoint.y;
		double radian = Math.atan2(delX, delY);
		double bearing = radian / Math.PI * 180;
		return (float) bearing;
	}
	
	/**
	 * Truncates to three decimals toward zero: 2.71828 → 2718 → 2.718.
	 */
	public static double truncateToMilli(double d) {
		double thousand = 1000.0;
		double b = (long) (d * thousand);
		return (double) (b / thousand);
	}
	
	/**
	 * Null and empty lists match only each other. Otherwise each position must match by a() and by
	 * type u(), and a null element on either side makes the lists differ. Types are compared only
	 * when one of them is 0: 1 against 2 counts as the same, 0 against 2 does not.
	 */
	public static boolean isSameWayPointList(
			List<com.amap.sctx.core.waypoint.c_2> paramList1, List<com.amap.sctx.core.waypoint.c_2> paramList2) {
		boolean isPram1Null = isEmptyList(paramList1);
		boolean isPram2Null = isEmptyList(paramList2);
		if (isPram1Null && isPram2Null) {
			return true;
		} else if (isPram1Null || isPram2Null) {
			return false;
		}
		if (paramList1.size() != paramList2.size()) {
			return false;
		}
		for (int i = 0, size = paramList1.size(); i < size; i++) {
			com.amap.sctx.core.waypoint.c_2 pathInfo1 = paramList1.get(i);
			com.amap.sctx.core.waypoint.c_2 pathInfo2 = paramList2.get(i);
			if (pathInfo1 == null || pathInfo2 == null) {
				return false;
			}
			if (!pathInfo1.a().equals(pathInfo2.a())) {
				return false;
			}
			int type1 = pathInfo1.u();
			int type2 = pathInfo2.u();
			boolean isSameType = true;
			if (type1 == 0 || type2 == 0) {
				if (type2 != type1) {
					isSameType = false;
				}
			} 
			if (!isSameType) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * Truncates to six decimals toward zero through a long: 39.9087654 → 39.908765. The long cast
	 * avoids the int cap that truncateCoordinate has.
	 */
	public static double truncateToMicro(double d) {
		double microUnit = 1000000.0;
		double microNumber = (long) (d * microUnit);
		return (double) (microNumber / microUnit);
	}

	/**
	 * Reads the optional "carSharing" array into a_2 entries (location through parseLatLng,
	 * accuracy as a double, time and subOrderId as text). The list is stored in user.h only if at
	 * least one element was an object. Any exception, such as a non-numeric accuracy, is swallowed
	 * before that assignment, so user.h then keeps its old value.
	 */
	public static void parseCarSharing(JSONObject jsonObject,
			com.amap.sctx.request.userinfo.query.e_2 user) {
		try {
			JSONArray carSharingArray = jsonObject.optJSONArray("carSharing");
			if (carSharingArray != null && carSharingArray.length() > 0) {
				int length = carSharingArray.length();
				List<com.amap.sctx.request.userinfo.query.a_2> locationInfos = new ArrayList<com.amap.sctx.request.userinfo.query.a_2>();
				for (int i = 0; i < length; i++) {
					JSONObject carSharingObject = carSharingArray
							.optJSONObject(i);
					if (carSharingObject != null) {
						com.amap.sctx.request.userinfo.query.a_2 linkInfo = new com.amap.sctx.request.userinfo.query.a_2();
						String location = carSharingObject
								.optString("location");
						if (!TextUtils.isEmpty(location)) {
							linkInfo.c(AuthConfig
									.parseLatLng(location));
						}
						String accuracy = carSharingObject
								.optString("accuracy");
						if (!TextUtils.isEmpty(accuracy)) {
							linkInfo.g(Double.parseDouble(accuracy));
						}
						linkInfo.h(carSharingObject.optString("time"));
						linkInfo.d(carSharingObject
								.optString("subOrderId"));
						locationInfos.add(linkInfo);
					}
				}
				if (locationInfos.size() > 0) {
					user.h = locationInfos;
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Parses with the shared yyyyMMddHHmmss pattern in the default time zone. Returns -1 when
	 * parsing fails, including for null input.
	 */
	public static long parseTime(String dataStr) {
		long time = -1;
		try {
			if (dateFormat == null) {
				dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			}
			time = dateFormat.parse(dataStr).getTime();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return time;
	}
	
	/**
	 * A missing "paths" key defaults to "[]", which parseRouteInfos turns into null, so d is null
	 * rather than an empty list.
	 */
	public static com.amap.sctx.request.selectroute.query.h_2 parseSelectRouteQuery(JSONObject jsonObject)
			throws JSONException {
		String paths = jsonObject.optString("paths", "[]");
		com.amap.sctx.request.selectroute.query.h_2 selectRouteQuery = new com.amap.sctx.request.selectroute.query.h_2();
		List<com.amap.sctx.core.routeinfo.b> routeTrafficPaths = parseRouteInfos(paths);
		selectRouteQuery.d = routeTrafficPaths;
		return selectRouteQuery;
	}
	
	/**
	 * Writes each non-null point as "lng,lat" with six truncated decimals (truncateCoordinate),
	 * followed by split, and then deletes the last character. Example: one point at lat 39.9, lng
	 * 116.4 with ";" gives "116.4,39.9". Only a one-character split is fully removed from the end.
	 */
	public static String toCoordinateString(List<LatLng> latLngs, String split) {
		if (latLngs == null || latLngs.size() == 0) {
			return "";
		}
		StringBuffer pointBuffer = new StringBuffer();
		for (int i = 0; i < latLngs.size(); i++) {
			LatLng eachLatLng = latLngs.get(i);
			if (eachLatLng == null) {
				continue;
			}
			pointBuffer.append(truncateCoordinate(eachLatLng.longitude));
			pointBuffer.append(",");
			pointBuffer.append(truncateCoordinate(eachLatLng.latitude));
			pointBuffer.append(split);
		}
		pointBuffer.deleteCharAt(pointBuffer.length() - 1);
		return pointBuffer.toString();
	}
	
	/**
	 * Draws 16 values in 0..15 from SecureRandom, one per hex digit, and upper-cases them, so the
	 * result is always 16 characters from 0-9 and A-F; it is null only if an exception is caught.
	 */
	public static String randomHexString(){  //生成一个16进制的随机数
		try {
	        StringBuffer buffer = new StringBuffer();
	        for(int i = 0 ; i < 16 ; i++){
	            buffer.append(Integer.toHexString(new SecureRandom().nextInt(16)));
	        }
	        return buffer.toString().toUpperCase();
		} catch (Exception e) {
			he_2.r(e, "VehicleInfoUploadHandler", "randomHexString");
			e.printStackTrace();
		}
		return null;
    }	
	
	/**
	 * Writes the set as the b0 object that parseWayPointSet reads, but with every quote written as
	 * backslash-quote, so the text is valid JSON only after one level of unescaping. Returns null
	 * when wayPointSet.i() is false or anything throws.
	 */
	public static String wayPointInfoToJson(com.amap.sctx.core.waypoint.d_2 wayPointSet) {
		try {
			if (!wayPointSet.i()) {
				return null;
			}
			StringBuilder builder = new StringBuilder();
			builder.append("{\\\"b0\\\":{");
			List<com.amap.sctx.core.waypoint.c_2> styledWayPointInfos = wayPointSet.a();
			boolean hasWayPoint = false;
			if (styledWayPointInfos != null && styledWayPointInfos.size() > 0) {
				hasWayPoint = true;
				builder.append("\\\"wayPoints\\\":");
				builder.append("[");
				// Each waypoint becomes {pos, arrived, optional poiId, dt, tm} followed by a
				// comma; the last comma is replaced with "]" after the loop.
				for (com.amap.sctx.core.waypoint.c_2 styledWayPointInfo : styledWayPointInfos) {
					builder.append("{\\\"pos\\\":\\\"");
					builder.append(latLngToString(styledWayPointInfo.a()));
					builder.append("\\\",");
					builder.append("\\\"arrived\\\":");
					builder.append(styledWayPointInfo.L());
					builder.append(",");
					if (!isEmptyString(styledWayPointInfo.k())) {
						builder.append("\\\"poiId\\\":");
						builder.append(styledWayPointInfo.k());
						builder.append(",");
					}
					builder.append("\\\"dt\\\":");
					builder.append(styledWayPointInfo.u());
					builder.append(",");
					builder.append("\\\"tm\\\":");
					builder.append(styledWayPointInfo.q());
					builder.append("},");
				}
				builder.deleteCharAt(builder.length() - 1).append("]");
			}
			Poi start = wayPointSet.h();
			Poi end = wayPointSet.d();
			// Commas go only between parts that exist: one before start/end when waypoints were
			// written, and one between start and end when both are present.
			if (start != null || end != null) {
				if (hasWayPoint) {
					builder.append(",");
				}
				if (start != null) {
					builder.append("\\\"start\\\":{\\\"pos\\\":\\\"");
					builder.append(latLngToString(start.getCoordinate()));
					builder.append("\\\"");
					if (!TextUtils.isEmpty(start.getPoiId())) {
						builder.append(",\\\"poiId\\\":\\\"");
						builder.append(start.getPoiId());
						builder.append("\\\"}");
					} else {
						builder.append("}");
					}
				}
				if (end != null) {
					if (start != null) {
						builder.append(",");
					}
					builder.append("\\\"end\\\":{\\\"pos\\\":\\\"");
					builder.append(latLngToString(end.getCoordinate()));
					builder.append("\\\"");
					if (!isEmptyString(end.getPoiId())) {
						builder.append(",\\\"poiId\\\":\\\"");
						builder.append(end.getPoiId());
						builder.append("\\\"}");
					} else {
						builder.append("}");
					}
				}
			}
			// Closes the inner object and the b0 wrapper.
			builder.append("}}");
			return builder.toString();
		} catch (Throwable ignore) {
			ignore.printStackTrace();
		}
		return null;
	}

	public static boolean isEmptyList(List list) {
		return list == null || list.size() == 0;
	}

	/**
	 * Both axes must differ by strictly less than 0.000001 degrees. Two nulls are equal; a single
	 * null is not.
	 */
	public static boolean isSameLatLngWithinTolerance(LatLng paramLatLng1,
			LatLng paramLatLng2) {
		if (paramLatLng1 == null && paramLatLng2 == null) {
			return true;
		}
		if (paramLatLng1 == null || paramLatLng2 == null) {
			return false;
		}
		return Math.abs(paramLatLng1.latitude - paramLatLng2.latitude) < 0.000001
				&& Math.abs(paramLatLng1.longitude - paramLatLng2.longitude) < 0.000001;
	}
	
	/**
	 * Does nothing when methodName is "reportError". Otherwise it prints the trace when
	 * SdkConfig.debugEnabled is set, drops ni_2 instances, and forwards everything else to he_2.r.
	 * Failures while reporting are only printed.
	 */
	public static void reportError(Throwable ignore, String util, String methodName) {
		try {
			if (!"reportError".equals(methodName)) {
				if (SdkConfig.debugEnabled) {
					ignore.printStackTrace();
				}
				if (ignore instanceof ni_2) {
					return;
				}
				he_2.r(ignore, util, methodName);
			}
		} catch (Throwable e) {
			if (SdkConfig.debugEnabled) {
				e.printStackTrace();
			}
			return;
		}
	} 
	
	/**
	 * Exact double equality with no tolerance; isSameLatLngWithinTolerance is the tolerant form.
	 */
	public static boolean isSameLatLng(LatLng paramLatLng1,
			LatLng paramLatLng2) {
		if (paramLatLng1 == null && paramLatLng2 == null) {
			return true;
		}
		if (paramLatLng1 == null || paramLatLng2 == null) {
			return false;
		}
		return paramLatLng1.latitude == paramLatLng2.latitude
				&& paramLatLng1.longitude == paramLatLng2.longitude;
	}	
	
	/**
	 * Rejects exactly (0, 0) and anything outside ±180 longitude or ±90 latitude; boundary values
	 * are accepted. location must not be null; isValidLocation checks that first.
	 */
	public static boolean isValidCoordinate(AMapLocation location) {
		double lng = location.getLongitude();
		double lat = location.getLatitude();
		if (lng == 0 && lat == 0) {
			return false;
		}
		return !(lng > 180) && !(lat > 90) && !(lng < -180) && !(lat < -90);
	}

	/**
	 * Range check only: unlike isValidCoordinate, (0, 0) passes. point must not be null.
	 */
	public static boolean isValidLatLng(LatLng point) {
		if (point.latitude > 90 || point.latitude < -90) {
			return false;
		}

		if (point.longitude > 180 || point.longitude < -180) {
			return false;
		}
		return true;
	}

	/**
	 * Replaces the contents of wayPointInfos with at most the first 16 points. Each entry is
	 * created with 2, the id "index_<i>" and the index i, so 20 points yield index_0 through
	 * index_15. Null or empty input only clears the list.
	 */
	public static void fillWayPoints(List<LatLng> waypoints,
			List<com.amap.sctx.core.waypoint.c_2> wayPointInfos) {
		if (waypoints != null && waypoints.size() > 0) {
			wayPointInfos.clear();
			int size = Math.min(waypoints.size(), 16);
			for (int i = 0; i < size; i++) {
				com.amap.sctx.core.waypoint.c_2 styledWayPointInfo = new com.amap.sctx.core.waypoint.c_2(
						2, "index_" + i,
						waypoints.get(i), i);
				wayPointInfos.add(styledWayPointInfo);
			}
		} else {
			wayPointInfos.clear();
		}
	}	
	
	/**
	 * True only for a connected or connecting network; a null NetworkInfo or any error gives
	 * false.
	 */
	public static boolean isNetworkAvailable(Context context) {
		try {
			NetworkInfo info = getNetworkInfo(context);
			if (info == null) {
				return false;
			}
			return info.isConnectedOrConnecting();
		} catch (Throwable e) {
		}
		return false;
	}

	/**
	 * Delegates to sc_2.N. Errors go to reportError, and the method then returns null.
	 */
	public static NetworkInfo getNetworkInfo(Context context) {
		NetworkInfo info = null;
		try {
			info = sc_2.N(context);
		} catch (Throwable e) {
			reportError(e, "Utils", "getNetWorkInfo");
		}
		return info;
	}
	
	/**
	 * Converts with the display density and truncates: 10 dp at density 2.75 gives 27.5, returned
	 * as 27. An input of 0 stays 0, a null context returns dip unchanged, and a failure falls back
	 * to dip.
	 */
	public static int dipToPxInt(Context context, int dip) {
		if (dip == 0) {
			return 0;
		}
		if (context == null) {
			return dip;
		}
		int result = 0;
		try {
			result = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, dip, context.getResources()
							.getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
			result = dip;
		}
		return result;
	}
	
	/**
	 * Parses "longitude,latitude" and swaps it into LatLng(latitude, longitude): "116.4,39.9"
	 * gives lat 39.9, lng 116.4. Empty text, "null", or anything that does not split into exactly
	 * two parts gives null. A non-number throws NumberFormatException.
	 */
	public static LatLng parseLatLng(String latLngStr) {
		if (isEmptyString(latLngStr)) {
			return null;
		}
		LatLng point = null;
		String[] latLngStrs = latLngStr.split(",");
		if (latLngStrs.length == 2) {
			point = new LatLng(Double.valueOf(latLngStrs[1]),
					Double.valueOf(latLngStrs[0]));
		}
		return point;
	}
	
	public static boolean isExternalStorageMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}
	
	/**
	 * The path ends with a separator, so file names can be appended directly.
	 */
	public static String getSdkDirectory() {
		return Environment.getExternalStorageDirectory().getAbsolutePath()
				+ File.separator + "amap_sctx" + File.separator;
	}
	
	/**
	 * Truncates to six decimals through an int: 116.4073963 → 116407396 → 116.407396. The int cast
	 * caps the scaled value at Integer.MAX_VALUE, which matters only for magnitudes above about
	 * 2147, far outside coordinate ranges.
	 */
	public static double truncateCoordinate(double value) {
		try {
			double temp = Double.valueOf(value * 1e6).intValue();
			return temp / 1e6;
		} catch (Throwable e) {

		}
		return value;
	}	

	/**
	 * Null, "", and the literal text "null" in any letter case all count as empty, so a JSON null
	 * read as text is treated like a missing value.
	 */
	public static boolean isEmptyString(String value) {
		return "null".equalsIgnoreCase(value) || TextUtils.isEmpty(value);
	}	
	
	/**
	 * Parses ";"-separated "lng,lat" pairs with the same swap as parseLatLng. Pairs without
	 * exactly two parts are skipped, and an empty string gives an empty list. Example:
	 * "116.4,39.9;116.5,40.0" gives two points. latLngsStr must not be null, and a non-number
	 * throws NumberFormatException.
	 */
	public static List<LatLng> parseLatLngs(String latLngsStr) {
		List<LatLng> latLngs = new ArrayList<LatLng>();
		String[] pointStrs = latLngsStr.split(";");
		for (String eachPointStr : pointStrs) {
			String[] latLngStr = eachPointStr.split(",");
			if (latLngStr.length == 2) {
				LatLng point = new LatLng(Double.valueOf(latLngStr[1]),
						Double.valueOf(latLngStr[0]));
				latLngs.add(point);
			}
		}
		return latLngs;
	}	

	/**
	 * Float variant of dipToPxInt with the same fallbacks for 0, a null context and failure. The
	 * result is truncated, so 1.5 dp at density 1 gives 1.
	 */
	public static int dipToPx(Context context, float dip) {
		if (dip == 0) {
			return 0;
		}
		if (context == null) {
			return (int) dip;
		}
		float result = dip;
		try {
			result = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
					dip, context.getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
			return (int) dip;
		}
		return (int) result;
	}	
	

	/**
	 * Formats while holding a lock on the shared dateFormat, because SimpleDateFormat instances
	 * are not safe for concurrent use; returns null on failure.
	 */
	public static String formatTimestamp(long time) {
		try {
			if (dateFormat == null) {
				dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			}
			synchronized (dateFormat) {
				return dateFormat.format(new Date(time));
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Same as formatTimestamp, but for the current time.
	 */
	public static String formatNow() {
		try {
			if (dateFormat == null) {
				dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
			}
			synchronized (dateFormat) {
				return dateFormat.format(new Date());
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Milliseconds since boot, including time spent asleep; wall-clock changes do not affect it,
	 * so it suits interval measurement.
	 */
	public static long elapsedRealtime() {
		return SystemClock.elapsedRealtime();
	}	

	/**
	 * Builds the SDK descriptor once from the fixed name and version strings plus SDK_PACKAGES,
	 * and keeps it in sdkInfo for later calls.
	 */
	public static bd_2 getSdkInfo() {
		if (sdkInfo == null) {
			try {
				sdkInfo = new bd_2.a_2("sctx", "4.9.0", "AMAP_SDK_Android_SCTX_4.9.0").a("4.9.0").b(true)
						.c(SDK_PACKAGES).d();
			} catch (Throwable e) {
				if (SctxLogger.debugEnabled) {
					e.printStackTrace();
				}
			}
		}
		return sdkInfo;
	}
	
	/**
	 * The texture comes from the car_model.jpg asset. The car_model.obj stream and both lists are
	 * passed to ObjParser.loadObj, and the lists are then used as vertex and UV data. If the obj
	 * asset cannot be opened, the lists stay empty and the model is still returned. The model's
	 * fixed length is set to 80.
	 */
	public static GL3DModelOptions buildCarModel(Context context) {
		GL3DModelOptions modelOption = new GL3DModelOptions();
		modelOption.textureDrawable(BitmapDescriptorFactory
				.fromAsset("car_model.jpg"));//填入模型贴图名字，模型obj文件和模型贴图放在assets目录下
		ArrayList<Float> vertexs = new ArrayList<>();
		ArrayList<Float> uvs = new ArrayList<>();
		try {
			InputStream i = context.getAssets().open("car_model.obj");
			ObjParser.loadObj(i, vertexs, uvs);
		} catch (IOException e) {
			e.printStackTrace();
		}
		modelOption.vertexData(vertexs, uvs).setModelFixedLength(80);
		return modelOption;
	}
	
	/**
	 * Reads the b0 object. A wayPoints entry is kept only if its "pos" is accepted by parseLatLng,
	 * and it keeps its array position i as index and "index_<i>" as id even when earlier entries
	 * were skipped, so indexes can have gaps. start and end become POIs from pos and poiId; a pos
	 * without exactly one comma still creates a Poi, with a null coordinate. Returns null when
	 * nothing usable is found or on any error.
	 */
	public static com.amap.sctx.core.waypoint.d_2 parseWayPointSet(String rawWayPointSet) {
		try {
			JSONObject rootJsonObject = new JSONObject(rawWayPointSet);
			if (rootJsonObject .has("b0")) {
				JSONObject jsonObject = rootJsonObject.getJSONObject("b0");
				if (jsonObject != null) {
					List<com.amap.sctx.core.waypoint.c_2> wayPoints = null;
					if (jsonObject.has("wayPoints")) {
						JSONArray wayPointArray = jsonObject.getJSONArray("wayPoints");
						if (wayPointArray != null && wayPointArray.length() > 0) {
							wayPoints = new ArrayList<com.amap.sctx.core.waypoint.c_2>();
							for (int i = 0; i < wayPointArray.length(); i++) {
								JSONObject wayPointObject = wayPointArray.getJSONObject(i);
								String location = null;
								int dataType = 0;
								int timestamp = 0;
								boolean arrived = false;
								if (wayPointObject.has("pos")) {
									location = wayPointObject.getString("pos");
									dataType = wayPointObject.optInt("dt", 0);
									timestamp = wayPointObject.optInt("tm", 0);
									arrived = wayPointObject.optBoolean("arrived", false);
									String poiId = wayPointObject.optString("poiId");
									LatLng latLng = AuthConfig.parseLatLng(location);
									if (latLng != null) {
										com.amap.sctx.core.waypoint.c_2 styledWayPointInfo = new com.amap.sctx.core.waypoint.c_2(
												2, "index_" + i,
												latLng, i);
										styledWayPointInfo.n(arrived);
										styledWayPointInfo.m(poiId);
										styledWayPointInfo.r(dataType);
										styledWayPointInfo.p(timestamp);
										wayPoints.add(styledWayPointInfo);
									}
								}
							}
						}
					}
					Poi startPoi = null;
					JSONObject startJsonObject = jsonObject.optJSONObject("start");
					if (startJsonObject != null) {
						String startLatLngStr = startJsonObject.optString("pos");
						if (!TextUtils.isEmpty(startLatLngStr)) {
							LatLng startLatLng = AuthConfig.parseLatLng(startLatLngStr);
							String poiId = startJsonObject.optString("poiId");
							startPoi = new Poi(null, startLatLng, poiId);
						}
					}
					Poi endPoi = null;
					JSONObject endJsonObject = jsonObject.optJSONObject("end");
					if (endJsonObject != null) {
						String endLatLngStr = endJsonObject.optString("pos");
						if (!TextUtils.isEmpty(endLatLngStr)) {
							LatLng endLatLng = AuthConfig.parseLatLng(endLatLngStr);
							String poiId = endJsonObject.optString("poiId");
							endPoi = new Poi(null, endLatLng, poiId);
						}
					}
					if ((wayPoints != null && wayPoints.size() > 0)
							|| endPoi != null || startPoi != null) {
						com.amap.sctx.core.waypoint.d_2 wayPointSet = new com.amap.sctx.core.waypoint.d_2();
						wayPointSet.c(wayPoints);
						wayPointSet.g(startPoi);
						wayPointSet.b(endPoi);
						return wayPointSet;
					}
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Joins the segments as "e-f" pieces separated by ";", the shape parseTrafficStatus reads.
	 * Null or empty input gives "".
	 */
	public static String trafficToString(List<com.amap.sctx.core.routeinfo.d_2> trafficSegment) {
		if (trafficSegment == null || trafficSegment.size() == 0) {
			return "";
		}
		StringBuilder segmentBuilder = new StringBuilder();
		for (com.amap.sctx.core.routeinfo.d_2 segment : trafficSegment) {
			segmentBuilder.append(segment.e + "-" + segment.f);
			segmentBuilder.append(";");
		}
		String temp = segmentBuilder.toString();
		return temp.substring(0, temp.length() - 1);
	}	
	
	/**
	 * Writes the keys parseNaviPaths reads (pathId, label, distance, estimatedTime, tollCost,
	 * trafficLightCount, points, trafficStatus) with backslash-escaped quotes, so the text is
	 * plain JSON only after one level of unescaping. points comes from latLngsToString and
	 * trafficStatus from trafficToString. A null bean gives "".
	 */
	public static String routeToJson(com.amap.sctx.core.routeinfo.b bean) {
		if (bean == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\\\"pathId\\\"");
		builder.append(":");
		builder.append("\\\"" + bean.g() + "\\\"");
		builder.append(",");
		builder.append("\\\"label\\\"");
		builder.append(":");
		builder.append("\\\"" + bean.c() + "\\\"");
		builder.append(",");
		builder.append("\\\"distance\\\"");
		builder.append(":");
		builder.append(bean.a());
		builder.append(",");
		builder.append("\\\"estimatedTime\\\"");
		builder.append(":");
		builder.append(bean.b());
		builder.append(",");
		builder.append("\\\"tollCost\\\"");
		builder.append(":");
		builder.append(bean.h());
		builder.append(",");
		builder.append("\\\"trafficLightCount\\\"");
		builder.append(":");
		builder.append(bean.i());
		builder.append(",");
		builder.append("\\\"points\\\"");
		builder.append(":");
		builder.append("\\\"" + latLngsToString(bean.d()) + "\\\"");
		builder.append(",");
		builder.append("\\\"trafficStatus\\\"");
		builder.append(":");
		builder.append(" \\\"" + trafficToString(bean.q()) + "\\\"");
		builder.append("}");
		return builder.toString();
	}
	
	/**
	 * A ";"-separated list of six-decimal "lng,lat" pairs, the format parseLatLngs reads.
	 */
	public static String latLngsToString(List<LatLng> latLngs) {
		return toCoordinateString(latLngs, ";");
	}	
	
	/**
	 * Writes "lng,lat" at full double precision, unlike toCoordinateString; null gives "".
	 */
	public static String latLngToString(LatLng latLng) {
		if (latLng == null) {
			return "";
		}
		return latLng.longitude + "," + latLng.latitude;
	}
	
	/**
	 * Uses "yyyy-MM-dd HH:mm:ss" when format is empty and the current time when milliseconds is 0
	 * or less. An invalid pattern leaves formatter null, and the method then returns the text
	 * NULL.
	 */
	public static String formatDate(long milliseconds, String format) {
		String patternStr = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat formatter = null;
		if (!TextUtils.isEmpty(format)) {
			patternStr = format;
		}
		try {
			formatter = new SimpleDateFormat(patternStr, Locale.CHINA);
			formatter.applyPattern(patternStr);
		} catch (Throwable e) {
			e.printStackTrace();
		}
		if (milliseconds <= 0) {
			milliseconds = System.currentTimeMillis();
		}
		if (formatter == null) {
			return "NULL";
		}
		return formatter.format(milliseconds);
	}	
	
	/**
	 * Wraps routeToJson output for each route in "[...]" with commas between them; null or empty
	 * input gives "[]".
	 */
	public static String routesToNaviJson(List<com.amap.sctx.core.routeinfo.b> naviPaths) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		if (naviPaths != null && naviPaths.size() > 0) {
			for (com.amap.sctx.core.routeinfo.b bean : naviPaths) {
				builder.append(routeToJson(bean));
				builder.append(",");
			}
			builder.deleteCharAt(builder.length() - 1);
		}
		builder.append("]");
		return builder.toString();
	}	
	
	/**
	 * Shorter escaped form of routeToJson, with only pathId, distance, estimatedTime,
	 * trafficLightCount and trafficStatus.
	 */
	public static String routeToNaviJson(com.amap.sctx.core.routeinfo.b bean) {
		if (bean == null) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\\\"pathId\\\"");
		builder.append(":");
		builder.append("\\\"" + bean.g() + "\\\"");
		builder.append(",");
		builder.append("\\\"distance\\\"");
		builder.append(":");
		builder.append(bean.a());
		builder.append(",");
		builder.append("\\\"estimatedTime\\\"");
		builder.append(":");
		builder.append(bean.b());
		builder.append(",");
		builder.append("\\\"trafficLightCount\\\"");
		builder.append(":");
		builder.append(bean.i());
		builder.append(",");
		builder.append("\\\"trafficStatus\\\"");
		builder.append(":");
		builder.append(" \\\"" + trafficToString(bean.q()) + "\\\"");
		builder.append("}");
		return builder.toString();
	}

	/**
	 * Scalar fields are copied with optString/optInt, so missing orderStatus, strategy and type
	 * default to 0, while ferry, routeUserType, disableEndDispatch and bizScene default to -1. The
	 * startPoint and endPoint locations go through parseLatLng. viaInfo holds a JSON array encoded
	 * as a string: it is parsed again, each object becomes a waypoint b entry, and a non-object
	 * element throws JSONException out of the method.
	 */
	public static com.amap.sctx.request.selectroute.query.d_2 parseNaviInfo(JSONObject json)
			throws JSONException {
		com.amap.sctx.request.selectroute.query.d_2 naviInfoUpload = new com.amap.sctx.request.selectroute.query.d_2();
		naviInfoUpload.d = json.optString("routeID");
		naviInfoUpload.e = json.optInt("orderStatus");
		naviInfoUpload.f = json.optInt("strategy");
		naviInfoUpload.g = json.optInt("type");
		naviInfoUpload.h = json.optString("bin");
		JSONObject startPointJson = json.optJSONObject("startPoint");
		if (startPointJson != null) {
			String locationStr = startPointJson.optString("location");
			if (!isEmptyString(locationStr)) {
				naviInfoUpload.i = parseLatLng(locationStr);
			}
		}
		JSONObject destPointJson = json.optJSONObject("endPoint");
		if (destPointJson != null) {
			String locationStr = destPointJson.optString("location");
			if (!isEmptyString(locationStr)) {
				naviInfoUpload.j = parseLatLng(locationStr);
			}
		}
		String yawPointStr = json.optString("viaInfo");
		if (!isEmptyString(yawPointStr)) {
			JSONArray jsonArray = new JSONArray(yawPointStr);
			naviInfoUpload.n = new ArrayList<>(
					jsonArray.length());
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.getJSONObject(i);
				com.amap.sctx.core.waypoint.b yawPoint = new com.amap.sctx.core.waypoint.b();
				yawPoint.c(jsonObject.optString("type"));
				yawPoint.g(jsonObject.optString("name"));
				yawPoint.i(jsonObject.optString("poiId"));
				yawPoint.k(jsonObject.optString("typeCode"));
				String locationStr = jsonObject.optString("point");
				if (!isEmptyString(locationStr)) {
					yawPoint.b(parseLatLng(locationStr));
				}
				naviInfoUpload.n.add(yawPoint);
			}
		}
		naviInfoUpload.p = json.optInt("ferry", -1);
		naviInfoUpload.q = json.optInt("routeUserType", -1);
		naviInfoUpload.r = json.optInt("disableEndDispatch", -1);
		naviInfoUpload.s = json.optInt("bizScene", -1);
		return naviInfoUpload;
	}	
	
	/**
	 * Same wrapper as routesToNaviJson, but using the shorter routeToNaviJson form for each route.
	 */
	public static String routesToTrafficJson(List<com.amap.sctx.core.routeinfo.b> trafficPaths) {
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		if (trafficPaths != null && trafficPaths.size() > 0) {
			for (com.amap.sctx.core.routeinfo.b bean : trafficPaths) {
				builder.append(routeToNaviJson(bean));
				builder.append(",");
			}
			builder.deleteCharAt(builder.length() - 1);
		}
		builder.append("]");
		return builder.toString();
	}	
	
	/**
	 * Builds a track result from one response object. Remaining distance and duration are stored
	 * in j and n first. When bizScene is 1, parseUserInfos then overwrites both with the values of
	 * the user entry whose id equals orderId, or with 0 if none matches; any other bizScene reads
	 * userinfos as a waypoint set instead. Missing optional keys leave their fields unset, and
	 * getString/getInt failures propagate as JSONException.
	 */
	public static com.amap.sctx.request.track.query.d_2 parseTrackQuery(JSONObject jsonObject,
			int bizScene, String orderId) throws JSONException {
		com.amap.sctx.request.track.query.d_2 trSearchResult = null;
		String position = jsonObject.optString("position");
		float bearding = (float) jsonObject.optDouble("direction");
		String points = jsonObject.optString("points");
		String links = jsonObject.optString("links");
		String userInfos = jsonObject.optString("userinfos");
		String mapVersion = jsonObject.optString("dataversion");
		String pathsVersion = jsonObject.optString("navipaths");
		String instPathsVersion = jsonObject.optString("navipathsInst");
		int remainDistance = jsonObject.optInt("distance");
		int estimateTime = jsonObject.optInt("duration");
		int tollCost = jsonObject.optInt("tollCost");
		int trafficLightCount = jsonObject.optInt("trafficLightCount");
		// 0 covers both a missing key and a real zero; in either case the "light" key is tried.
		if (trafficLightCount == 0) {
			trafficLightCount = jsonObject.optInt("light");
		}
		String mainOrderEnd = jsonObject.optString("mainOrderEnd");

		trSearchResult = new com.amap.sctx.request.track.query.d_2();
		trSearchResult.d = AuthConfig.parseLatLng(position);

		trSearchResult.e = bearding;
		List<LatLng> paths = AuthConfig.parseLatLngs(points);
		trSearchResult.f = paths;
		// pathId is kept only when the points string produced at least one point.
		if (paths != null && paths.size() > 0) {
			trSearchResult.C = jsonObject.optString("pathId");
		}
		trSearchResult.A = tollCost;
		trSearchResult.B = trafficLightCount;
		trSearchResult.v = mapVersion;
		trSearchResult.j = remainDistance;
		trSearchResult.n = estimateTime;
		if (!AuthConfig.isEmptyString(userInfos)) {
			if (bizScene == 1) {
				List<UserInfo> users = AuthConfig.parseUserInfos(trSearchResult,
						userInfos, orderId);
				if (users != null && users.size() > 0) {
					trSearchResult.h = users;
				}
			} else {
				com.amap.sctx.core.waypoint.d_2 wayPoints = AuthConfig.parseWayPointSet(userInfos);
				trSearchResult.i = wayPoints;
			}
		}
		if (jsonObject.has("yawtime")) {
			trSearchResult.o = jsonObject.getString("yawtime");
		}
		if (jsonObject.has("trafficstatus")) {
			trSearchResult.q = jsonObject
					.getString("trafficstatus");
		}
		if (jsonObject.has("tstime")) {
			trSearchResult.r = jsonObject.getString("tstime");
		}

		// uploadtime takes priority; timestamp is used only when uploadtime is missing.
		if (jsonObject.has("uploadtime")) {
			trSearchResult.s = jsonObject.getString("uploadtime");
		} else {
			if (jsonObject.has("timestamp")) {
				trSearchResult.s = jsonObject.getString("timestamp");
			}
		}

		if (jsonObject.has("orderstatus")) {
			trSearchResult.p = jsonObject.getInt("orderstatus");
		}
		if (jsonObject.has("orderChangeTime")) {
			trSearchResult.t = jsonObject.getString("orderChangeTime");
		}
		List<com.amap.sctx.core.routeinfo.b> trafficPaths = parseNaviPaths(pathsVersion);
		trSearchResult.x = trafficPaths;
		// naviPathUpdateTime is read only when navipaths parsed to a list; an empty string or
		// malformed JSON gives null and skips it.
		if (trafficPaths != null) {
			trSearchResult.z = jsonObject
					.optString("naviPathUpdateTime");
		}
		trSearchResult.y = parseNaviPaths(instPathsVersion);
		trSearchResult.D = AuthConfig.parseLatLng(mainOrderEnd);
		return trSearchResult;
	}	

	/**
	 * Reads the stored string under the two names amap_sctx_config_log and log_4.9.0 and decodes
	 * it with parcelFromBase64 and the log d_2 CREATOR. Returns null when nothing is stored or
	 * decoding fails, and logs the decoded value when SctxLogger.printErrors is set.
	 */
	public static com.amap.sctx.log.d_2 getLogConfig(Context context, boolean isDebug) {
		String data = PrefsUtil.getStringFromAppContext(context,
				"amap_sctx_config_log", "log_4.9.0");
		com.amap.sctx.log.d_2 logConfig = null;
		if (!TextUtils.isEmpty(data)) {
			logConfig = AuthConfig.parcelFromBase64(data, com.amap.sctx.log.d_2.CREATOR);
			if (SctxLogger.printErrors && logConfig != null) {
				SctxLogger.logDebug(isDebug,
						"读取缓存中日志参数!" + logConfig.toString(),
						ForbidResult.create(null, new ForbidErrorInfo(false, "SCTXUtil",
								"getLogConfigFromSp")));
			}
		}
		return logConfig;
	}

	
	/**
	 * Parcelable对象反序列化.
	 *
	 * @param content
	 *            将要反序列化的内容(Base64编码)
	 * @param parcelableCreator
	 *            Parcelable对象的Creator对象
	 */
	public static <T extends Parcelable> T parcelFromBase64(String content,
			Parcelable.Creator<T> parcelableCreator) {
		// Decodes the Base64, loads the bytes into a fresh Parcel, and rewinds to position 0
		// before the creator reads, because unmarshall leaves the position at the end of the data.
		// Any failure, including null content, returns null.
		try {
			byte[] bytes = Base64.decode(content.getBytes("utf-8"),
					android.util.Base64.DEFAULT);
			Parcel parcel = Parcel.obtain();
			parcel.unmarshall(bytes, 0, bytes.length);
			parcel.setDataPosition(0);
			return parcelableCreator.createFromParcel(parcel);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}	
	
	
	/**
	 * Parcelable序列化为字符串. 使用Base64编码, Charset为utf-8
	 *
	 * @param parcelable
	 *            将要序列化的内容,进行序列化
	 */
	public static String parcelToBase64(Parcelable parcelable) {
		try {
			// Marshalls the parcelable, recycles the Parcel, and Base64-encodes with the DEFAULT
			// flags, the same flags parcelFromBase64 decodes with. Returns null on failure.
			Parcel parcel = Parcel.obtain();
			parcelable.writeToParcel(parcel, 0);
			byte[] bytes = parcel.marshall();
			parcel.recycle();
			return new String(Base64.encode(bytes,
					android.util.Base64.DEFAULT), "utf-8");
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return null;

	}	
	
	/**
	 * Concatenates in the fixed order text, tm, ak before hashing with yc_2.e; for example ("abc",
	 * 12, "k") hashes "abc12k". Any change to this order changes every signature.
	 */
	public static String signString(String encryStr,
			int tm, String ak) {
		String plain = encryStr + tm + ak;
		return yc_2.e(plain);
	}	
	
	
	/**
	 * Lower-cases the text, then packs each pair of hex digits into one byte, high digit first:
	 * "0aFf" gives {0x0a, (byte) 0xff}. The array holds length/2 bytes, and the loop stops once
	 * index passes the last character. Empty or null input gives null.
	 */
	public static byte[] hexToBytes(String hexString) {
		if (TextUtils.isEmpty(hexString)) {
			return null;
		}
		hexString = hexString.toLowerCase();
		final byte[] byteArray = new byte[hexString.length() >> 1];
		int index = 0;
		for (int i = 0; i < hexString.length(); i++) {
			if (index > hexString.length() - 1) {
				return byteArray;
			}
			byte highDit = (byte) (Character.digit(hexString.charAt(index),
					16) & 0xFF);
			byte lowDit = (byte) (Character.digit(hexString.charAt(index + 1),
					16) & 0xFF);
			byteArray[i] = (byte) (highDit << 4 | lowDit);
			index += 2;
		}
		return byteArray;
	}	
	
    /**
     * 32 lowercase hex characters (a random UUID without its dashes), or "" if generation throws.
     */
    public static String randomUuid() {
        String uuid = "";
        try {
            uuid = UUID.randomUUID().toString().replaceAll("-", "").toLowerCase();
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }
        return uuid;
    }    

	/**
	 * Like fillWayPoints, but from POIs. The 16-item cap counts null POIs too, and skipped entries
	 * leave gaps in the indexes: POIs [p0, null, p2] give index_0 and index_2. Each entry also
	 * carries the POI id through m().
	 */
	public static void fillWayPointsFromPoi(List<Poi> waypoints,
			List<com.amap.sctx.core.waypoint.c_2> wayPointInfos) {
		if (waypoints != null && waypoints.size() > 0) {
			wayPointInfos.clear();
			int size = Math.min(waypoints.size(), 16);
			for (int i = 0; i < size; i++) {
				Poi poi = waypoints.get(i);
				if (poi == null) {
					continue;
				}
				com.amap.sctx.core.waypoint.c_2 styledWayPointInfo = new com.amap.sctx.core.waypoint.c_2(
						2, "index_" + i,
						poi.getCoordinate(), i);
				styledWayPointInfo.m(poi.getPoiId());
				wayPointInfos.add(styledWayPointInfo);
			}
		} else {
			wayPointInfos.clear();
		}
	}

	/**
	 * Executes a TrackSearchRequest and casts its result to the trsearch c_2 type; a c_2 request
	 * exception propagates to the caller.
	 */
	public static com.amap.sctx.request.trsearch.c_2 requestTrackSearch(Context context,
			com.amap.sctx.request.trsearch.a_2 request, boolean isDebug) throws com.amap.sctx.core.c_2 {
		return (com.amap.sctx.request.trsearch.c_2) new TrackSearchRequest(context, request, isDebug).executeRequest();
	}

	/**
	 * Needs non-empty orderId and userId; otherwise it returns null without sending a request. If
	 * the request throws c_2 before any result exists, a new result is built from the exception's
	 * b() and a() values. Any other error gives null.
	 */
	public static com.amap.sctx.request.trsearch.c_2 doQueryTrackPoints(Context context, String orderId,
			int orderType, String userId, long startTime, long endTime, boolean isDebug) {
		com.amap.sctx.request.trsearch.c_2 searchResult = null;
		if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(userId)) {
			String message = "执行查询历史轨迹，startTime: " + startTime + ", endTime: " + endTime;
			ForbidRequestParams requestParams = new ForbidRequestParams(orderId, orderType);
			SctxLogger.logInfo(isDebug, message, ForbidResult.create(requestParams,
					new ForbidErrorInfo(false, "SCTXUtil", "doQueryTrackPoints")));
			com.amap.sctx.request.trsearch.a_2 request = new com.amap.sctx.request.trsearch.a_2();
			request.i = startTime;
			// An endTime of 0 is replaced with the current time.
			request.j = endTime == 0L ? System.currentTimeMillis() : endTime;
			request.p = 1;
			request.g = orderId;
			request.d = oc_2.k(context);
			request.e = userId;
			try {
				ReportHelper.reportTrackQuery(context, orderId, orderType, userId, request.i, request.j,
						isDebug ? 1 : 0);
				searchResult = requestTrackSearch(context, request, isDebug);
				if (searchResult != null && searchResult.d == 10000) {
					return searchResult;
				}
			} catch (com.amap.sctx.core.c_2 requestException) {
				if (searchResult == null) {
					searchResult = new com.amap.sctx.request.trsearch.c_2();
					searchResult.d = requestException.b();
					searchResult.e = requestException.a();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
		return searchResult;
	}
	
	
	/**
	 * Maps the four status labels, in the order they are checked, to 1, 2, 3 and 4; any other
	 * text, including null, gives 0.
	 */
	public static int trafficStatusCode(String status) {
		if ("畅通".equals(status)) {
			return 1;
		}
		if ("缓行".equals(status)) {
			return 2;
		}
		if ("拥堵".equals(status)) {
			return 3;
		}
		if ("严重拥堵".equals(status)) {
			return 4;
		}
		return 0;
	}	
	
	/**
	 * Returns paths1 itself when either list is null or empty. Otherwise, each paths1 route whose
	 * g() equals some paths2 route's g() takes that route's a(), b() and i() values, and its q()
	 * segments only if they are non-empty. Routes are updated in place and stay in paths1 order,
	 * and paths2 routes without a match are dropped. Example: ids [A, B] and [B, C] give [A, B]
	 * with B updated.
	 */
	public static List<com.amap.sctx.core.routeinfo.b> mergeRouteLists(
			List<com.amap.sctx.core.routeinfo.b> paths1, List<com.amap.sctx.core.routeinfo.b> paths2) {
		if (paths1 == null || paths1.size() <= 0 || paths2 == null
				|| paths2.size() <= 0) {
			return paths1;
		}
		List<com.amap.sctx.core.routeinfo.b> paths = new ArrayList<com.amap.sctx.core.routeinfo.b>();
		for (com.amap.sctx.core.routeinfo.b path1 : paths1) {
			boolean isFind = false;
			for (com.amap.sctx.core.routeinfo.b path2 : paths2) {
				if (path1.g().equals(path2.g())) {
					path1.j(path2.a());
					path1.k(path2.b());
					path1.p(path2.i());
					List<com.amap.sctx.core.routeinfo.d_2> trafficSegments = path2.q();
					if (trafficSegments != null && trafficSegments.size() > 0) {
						path1.r(path2
								.q());
					}
					paths.add(path1);
					isFind = true;
					break;
				}
			}
			if (!isFind) {
				paths.add(path1);
			}
		}
		return paths;
	}

	/**
	 * One LatLng per location, taken from g() in order; null or empty input gives null.
	 */
	public static List<LatLng> toLatLngs(List<SCTXTraceLocation> locations) {
		if (locations == null || locations.size() == 0) {
			return null;
		}
		List<LatLng> latLngs = new ArrayList<LatLng>();
		for (int i = 0, size = locations.size(); i < size; i++) {
			SCTXTraceLocation datas = locations.get(i);
			LatLng latLng = datas.g();
			latLngs.add(latLng);
		}
		return latLngs;
	}	

	
	/**
	 * Finds where orderInfo.u() lies on allPath and returns a node index, a point and a flag that
	 * is false when the raw position is kept instead of a point on the path. An empty path returns
	 * index 0 with the raw position. The four-argument calShortestDistancePoint with orderInfo.K()
	 * and 20 is tried first, and its match is used directly with the flag true.
	 */
	public static PositionInfo locateOnRoute(List<LatLng> allPath,
			com.amap.sctx.core.routeinfo.c_2 orderInfo, boolean isHasVectors, boolean previousState,
			LatLng latLng) {
		try {
			if (allPath == null || allPath.size() == 0) {
				return new PositionInfo(0, orderInfo.u(), false);
			}
			boolean isGPSInfluence = true;
			Pair<Integer, LatLng> pair = SpatialRelationUtil
					.calShortestDistancePoint(allPath, orderInfo.u(),
							orderInfo.K(), 20);
			LatLng lastPoint2 = null;
			int nodeIndex = 0;
			if (pair != null) {
				lastPoint2 = pair.second;
				nodeIndex = pair.first;
			} else {
				// No match and previousState is set: attach to the last node. If the position is
				// more than 50 m from the path's end, it is kept as it is and flagged false;
				// otherwise it snaps to the end point.
				if (previousState) {
					LatLng lastPoint = orderInfo.u();
					nodeIndex = allPath.size() - 1;
					LatLng endPoint = allPath.get(nodeIndex);
					float distance = AMapUtils.calculateLineDistance(
							lastPoint, endPoint);
					boolean isReallyEnd = distance > 50.0;
					if (isReallyEnd) {
						lastPoint2 = lastPoint;
						isGPSInfluence = false;
					} else {
						lastPoint2 = endPoint;
						isGPSInfluence = true;
					}
				} else {
					
					PositionInfo nearestPoint = null;
					try {
						// A reference latLng within 220 m of the order position is snapped to the
						// path instead, and that result is returned at once.
						if (latLng != null) {
							float distance = AMapUtils.calculateLineDistance(
									orderInfo.u(), latLng);
							boolean lessMaximum = distance <= 220.0F;
							if (lessMaximum) {
								nearestPoint = nearestPointResult(allPath,
										latLng);
							}
						}
						if (nearestPoint != null) {
							return nearestPoint;
						}
					} catch (Throwable throwable) {
					}
					// Falls back to the two-argument calShortestDistancePoint. When the nearest
					// node is the second-to-last and the position is more than 50 m from the end,
					// the index jumps to the last node and the raw position is kept with the flag
					// false. With no nearest point at all, the first path point is used at index
					// 0.
					if (isHasVectors) {
						pair = SpatialRelationUtil.calShortestDistancePoint(allPath,
								orderInfo.u());
						if (pair != null) {
							LatLng lastPoint = orderInfo.u();
							nodeIndex = pair.first;
							LatLng endPoint = allPath.get(allPath.size() - 1);
							if (nodeIndex == allPath.size() - 2) {
								float distance = AMapUtils.calculateLineDistance(lastPoint,
										endPoint);
								boolean isFarFromEnd = distance > 50.0;
								if (isFarFromEnd) {
									isGPSInfluence = false;
									nodeIndex = allPath.size() - 1;
									lastPoint2 = lastPoint;
								} else {
									lastPoint2 = pair.second;
								}
							} else {
								lastPoint2 = pair.second;
							}
						} else {
							lastPoint2 = allPath.get(0);
							
						}
					} else {
						// Without isHasVectors there is no further fallback and the caller gets
						// null; any exception in this method also yields null.
						return null;
					}
				}
			}
			PositionInfo result = new PositionInfo(nodeIndex, lastPoint2,
					isGPSInfluence);
			return result;
		} catch (Throwable e) {
		}
		return null;
	}

	/**
	 * Snaps location to the nearest path point with the flag true. A null or empty path returns
	 * index 0 with location itself and the flag false, and no match or an error returns null.
	 */
	public static PositionInfo nearestPointResult(List<LatLng> path, LatLng location) {
		try {
			if (path != null && path.size() != 0) {
				Pair<Integer, LatLng> pair = SpatialRelationUtil
						.calShortestDistancePoint(path, location);
				if (pair != null) {
					LatLng lastPoint = pair.second;
					int nodeIndex = pair.first;
					return new PositionInfo(nodeIndex, lastPoint,
							true);
				}
			} else {
				return new PositionInfo(0, location, false);
			}
		} catch (Throwable ignored) {
		}
		return null;
	}

	/**
	 * viaPoints and startEnd are ";"-separated "lng,lat" strings parsed with parseLatLngs; the two
	 * time fields are copied as raw text. Missing keys leave their fields unset.
	 */
	public static com.amap.sctx.request.waypoints.query.a_2 parseWayPointQuery(JSONObject jsonObject)
			throws JSONException {
		com.amap.sctx.request.waypoints.query.a_2 wayPointQuery = new com.amap.sctx.request.waypoints.query.a_2();
		if (jsonObject.has("viaPoints")) {
			wayPointQuery.d = AuthConfig.parseLatLngs(jsonObject
					.getString("viaPoints"));
		}
		if (jsonObject.has("startEnd")) {
			wayPointQuery.e = AuthConfig.parseLatLngs(jsonObject
					.getString("startEnd"));
		}
		if (jsonObject.has("viaPointsTime")) {
			wayPointQuery.f = jsonObject.getString("viaPointsTime");
		}
		if (jsonObject.has("startEndTime")) {
			wayPointQuery.g = jsonObject.getString("startEndTime");
		}
		return wayPointQuery;
	}

	/**
	 * Unlike the escaped builders, this writes plain JSON objects with subOrderId, pointType and
	 * coord, where coord is "lng,lat" from latLngToString. Null or empty input gives "".
	 */
	public static String waypointsToJson(List<WayPointInfo> wayPoints) {
		if (isEmptyList(wayPoints)) {
			return "";
		}
		StringBuilder builder = new StringBuilder();
		builder.append("[");
		for (WayPointInfo pointInfo : wayPoints) {
			builder.append("{\"subOrderId\":\"");
			builder.append(pointInfo.d());
			builder.append("\",");
			builder.append("\"pointType\":\"");
			builder.append(pointInfo.c());
			builder.append("\",");
			builder.append("\"coord\":\"");
			builder.append(latLngToString(pointInfo.a()));
			builder.append("\"},");
		}
		builder.deleteCharAt(builder.length() - 1);
		builder.append("]");
		return builder.toString();
	}

	/**
	 * Below 1000 the value is shown in 米. Otherwise it is rounded to the nearest 100 and shown in
	 * tenths of 公里, dropping a trailing ".0". Examples: 999 → "999米"; 1549 → round(15.49) = 15 →
	 * "1.5公里"; 1950 → 20 → "2公里".
	 */
	public static String formatDistance(int distance) {
		if (distance <= 0) {
			return "0米";
		}
		// 0 - 1000,直接显示米
		if (distance < 1000) {
			return distance + "米";
		}
		long roundDis = Math.round(distance / 100.0);
		if (roundDis % 10 == 0) {
			return roundDis / 10 + "公里";
		}
		return roundDis / 10.0 + "公里";
	}

	/**
	 * Builds an e_2 from location, time and accuracy. With isLocationDMode only subOrderId is
	 * added; otherwise the carSharing list is parsed into h. A non-numeric accuracy throws
	 * NumberFormatException here, whereas inside parseCarSharing it is swallowed.
	 */
	public static com.amap.sctx.request.userinfo.query.e_2 parseUserInfo(JSONObject jsonObject,
			boolean isLocationDMode) {
		com.amap.sctx.request.userinfo.query.e_2 content = new com.amap.sctx.request.userinfo.query.e_2();
		String location = jsonObject.optString("location");
		if (!TextUtils.isEmpty(location)) {
			content.d = AuthConfig.parseLatLng(location);
		}
		content.e = jsonObject.optString("time");
		String accuracy = jsonObject.optString("accuracy");
		if (!TextUtils.isEmpty(accuracy)) {
			content.f = Double.parseDouble(accuracy);
		}
		if (isLocationDMode) {
			content.g = jsonObject.optString("subOrderId");
		} else {
			AuthConfig.parseCarSharing(jsonObject, content);
		}
		return content;
	}

	/**
	 * Parses ";"-separated entries of 5 or 6 "-"-separated fields: the id, two ints for k and m,
	 * an optional int for j, and then two more ints. An entry is dropped if its id is empty or
	 * "null", its field count differs, or a number fails before the add. For the entry whose id
	 * equals orderId, the last two ints go to result.j and result.n. Example: "o1-1-2-300-60" with
	 * orderId "o1" sets j=300 and n=60.
	 */
	public static List<UserInfo> parseUserInfos(com.amap.sctx.request.track.query.d_2 result,
			String rawUserInfos, String orderId) {
		List<UserInfo> userInfos = null;
		if (TextUtils.isEmpty(rawUserInfos) || TextUtils.isEmpty(orderId)) {
			return userInfos;
		}
		String[] rawUserInfo = rawUserInfos.split(";");
		int size = rawUserInfo.length;
		if (size > 0) {
			userInfos = new ArrayList<UserInfo>();
			boolean isFind = false;
			for (int i = 0; i < size; i++) {
				String rawInfo = rawUserInfo[i];
				if (TextUtils.isEmpty(rawInfo)) {
					continue;
				}
				String[] parts = rawInfo.split("-");
				int length = parts.length;
				if (length == 5 || length == 6) {
					UserInfo userInfo = new UserInfo();
					String id = parts[0];
					if (!TextUtils.isEmpty(id) && !"null".equals(id)) {
						try {
							userInfo.n(parts[0]);
							userInfo.k(Integer.parseInt(parts[1]));
							userInfo.m(Integer.parseInt(parts[2]));
							if (length == 6) {
								userInfo.j(Integer.parseInt(parts[3]));
							}
							userInfos.add(userInfo);
							if (id.equals(orderId)) {
								result.j = Integer.parseInt(parts[length - 2]);
								result.n = Integer.parseInt(parts[length - 1]);
								isFind = true;
							}
						} catch (Throwable e) {
							e.printStackTrace();
						}
					}
				}
			}
			// Runs whenever the split produced any entries, so j and n are also zeroed when every
			// entry was rejected.
			if (!isFind) {
				result.j = 0;
				result.n = 0;
			}
		}
		return userInfos;
	}

	/**
	 * Writes one "id-dataType-startIndex-endIndex-startDataType-endDataType;" group per entry and
	 * keeps the trailing ";". Null or empty input gives null.
	 */
	public static String waypointsToString(List<com.amap.sctx.core.waypoint.a_2> wayPointUserInfos) {
		if(wayPointUserInfos==null||wayPointUserInfos.size()==0){
			return null;
		}
		StringBuilder builder = new StringBuilder();
		int size=wayPointUserInfos.size();
		for (int i = 0; i <size; i++) {
			com.amap.sctx.core.waypoint.a_2 wayPointUserInfo=wayPointUserInfos.get(i);
			//格式为：subOrderID-用户类型-起点指数-终点指数-起点类型-终点类型;
			builder.append(wayPointUserInfo.h());//subOrderId
			builder.append("-");
			//用户类型
			int dataType=1;
			int startDataType = 0;
			int endDataType=0;
			// When u() is 0, dataType is 1 and both types come from o() if it is present.
			// Otherwise dataType is 3 and both types come from q(), which must be non-null on that
			// branch.
			if(wayPointUserInfo.u()==0){
				if (wayPointUserInfo.o() != null) {
					startDataType = wayPointUserInfo.o().u();
					endDataType = wayPointUserInfo.o().q();
				}
				dataType = 1;
			}else{
				startDataType = wayPointUserInfo.q().u();
				endDataType = wayPointUserInfo.q().q();
				dataType = 3;
			}
			builder.append(dataType);
			builder.append("-");
			com.amap.sctx.core.waypoint.c_2 start=wayPointUserInfo.o();
			if(start==null){
				builder.append(0);
				builder.append("-");
			}else{
				// The start index is w() - o(); for example, w 5 and o 2 writes 3. A missing start
				// writes 0.
				int startIndex=start.w()-start.o();
				builder.append(startIndex);
				builder.append("-");
			}
			com.amap.sctx.core.waypoint.c_2 end=wayPointUserInfo.q();
			if (end != null) {
				// When end.x() is true, w() is written without adjustment; otherwise the end uses
				// the same w() - o() offset as the start.
				if (end.x()) {
					builder.append(end.w());
					builder.append("-");
				} else {
					int endIndex = end.w() - end.o();
					builder.append(endIndex);
					builder.append("-");
				}
			} else {
				builder.append(0);
				builder.append("-");
			}
			builder.append(startDataType);
			builder.append("-");
			builder.append(endDataType);
			builder.append(";");
		}
		return builder.toString();
	}

}
