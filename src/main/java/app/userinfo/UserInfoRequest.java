/*
 * Builds a signed, unencrypted request to the route userinfo path that carries an order id, and
 * turns the JSON reply into an a_2 bean. parseResponse hands the reply to the static
 * parseUserInfo, which can also be called on its own.
 */
package app.userinfo;

import android.content.Context;

import com.amap.api.col._3nslsc.oc_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import push.net.ApiRequest;
import app.map.util.AuthConfig;

public final class UserInfoRequest extends ApiRequest {

	public String orderId;

	public UserInfoRequest(Context context, String orderId) {
		super(context);
		this.signEnabled = true;
		this.encryptEnabled = false;
		this.orderId = orderId;
	}

	@Override
	public final String getPath() {
		return "v1/aos/route/userinfo";
	}

	public static com.amap.sctx.request.aosUserInfo.a_2 parseUserInfo(String json) throws Throwable {
		com.amap.sctx.request.aosUserInfo.a_2 bean = new com.amap.sctx.request.aosUserInfo.a_2();
		JSONObject object = new JSONObject(json);
		// Without an errcode key the code stays -1 and both messages stay empty, so the data block
		// is never read.
		int defaultCode = -1;
		String errorDetail = "";
		String errorMessage = errorDetail;
		int errorCode = defaultCode;
		if (object.has("errcode")) {
			errorCode = object.optInt("errcode");
			errorMessage = object.optString("errmsg");
			if (object.has("errdetail")) {
				errorDetail = object.optString("errdetail");
			}
		}
		bean.d = errorCode;
		bean.e = errorMessage;
		bean.f = errorDetail;
		// Only errcode 10000 with a non-empty data value goes on, e.g.
		// {"errcode":10000,"data":{"adiu":"x"}} sets g to "x".
		if (errorCode == 10000 && !AuthConfig.isEmptyString(object.optString("data"))) {
			JSONObject data = object.optJSONObject("data");
			// A data value that is not a JSON object gives null here, leaving g unset.
			if (data != null) {
				bean.g = data.optString("adiu");
			}
		}
		return bean;
	}

	@Override
	public final Object parseResponse(String json) throws Throwable {
		return parseUserInfo(json);
	}

	@Override
	public final Map<String, String> getParams() {
		Map<String, String> map = new HashMap<>(8);
		map.put("key", oc_2.k(context));
		map.put("orderID", orderId);
		return map;
	}
}
