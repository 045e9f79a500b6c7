/*
 * Turns the initialization JSON into an InitBean and reports the outcome. A null response fails at
 * once with code 55557. Otherwise status, msg and each info entry are copied, and a missing info
 * array gives an empty list. Status "0" counts as success and reaches callback first, then
 * listener; any other status reaches only listener, as a failure.
 */
package rich;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import callback.InitResultCallback;
import util.ErrorBuilder;

public class InitResponseHandler implements Response2.SuccessListener {
	public final InitCallback callback;
	public final InitResultCallback listener;

	public InitResponseHandler(InitCallback callback, InitResultCallback listener) {
		this.callback = callback;
		this.listener = listener;
	}


	@Override
	public void onResponse(Object response) {
		JSONObject obj = (JSONObject) response;
		if (obj == null) {
			listener.initResultFailure(ErrorBuilder.build(55557, "初始化接口obj为null"));
			return;
		}

		InitBean initBean = new InitBean();
		initBean.status = obj.optString("status");
		initBean.msg = obj.optString("msg");
		JSONArray array = obj.optJSONArray("info");
		List<InitBean.AppInfo> appInfos = new ArrayList<>();
		initBean.info = appInfos;
		if (array != null){
			for (int i = 0; i < array.length(); i++) {
				InitBean.AppInfo appInfo = new InitBean.AppInfo();
				JSONObject o = array.optJSONObject(i);
				appInfo.appId = o.optString("appId");
				appInfo.appSecret = o.optString("appSecret");
				appInfo.serviceType = o.optInt("serviceType");
				appInfo.rsaKey = o.optString("rsaKey");
				appInfos.add(appInfo);
			}
		}



		// Success needs the exact string "0"; a missing status reads as "" through optString and
		// falls to the failure branch.
		if ("0".equals(initBean.status)) {
			callback.onInitSuccess(initBean);
			listener.initResultSuccess(initBean);
			Log.e("RichAuth", "callback.initResultSuccess(initBean)");
		} else {
			String status = obj.optString("status");

			// A non-empty status becomes the error code, so it has to be numeric text: "-1" gives
			// code -1, while a non-number makes parseInt throw NumberFormatException. An empty
			// status reports 50016.
			if (!TextUtils.isEmpty(status)) {
				listener.initResultFailure(ErrorBuilder.build(Integer.parseInt(status), obj.optString("msg")));
				Log.e("RichAuth", "!TextUtils.isEmpty(status)");
			} else {
				listener.initResultFailure(ErrorBuilder.build(50016, obj.optString("msg")));
				Log.e("RichAuth", "JsonBuildUtil.getJsonString(50016");
			}
		}
	}
}
