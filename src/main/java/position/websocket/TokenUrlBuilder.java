/*
 * Builds the signed keep-alive URL for a push request. The query holds the request's fields, a key
 * from the context or from a configured token, and at most one cpProduct chosen by user type. The
 * base is either fixed or taken from SdkConfig, and the query is appended to it as built. A
 * timestamp and an scode are appended last, with the scode signed over a sorted, decoded copy of
 * the query. Any exception makes the result null.
 */
package position.websocket;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col._3nslsc.oc_2;
import com.amap.api.col._3nslsc.rc_2;
import com.amap.sctx.request.push.e_2;

import config.SdkConfig;

import app.log.ForbidErrorInfo;
import app.log.ForbidResult;
import app.log.SctxLogger;

import app.map.util.AuthConfig;

import push.net.ApiRequest;

import java.net.URLDecoder;
import java.util.Arrays;

public final class TokenUrlBuilder
{

    public static String buildSignedUrl(final e_2 pushRequest, final Context context)
    {
        try
        {
            final StringBuilder builder = new StringBuilder();

            builder.append("appName=").append(pushRequest.a());
            builder.append("&orderId=").append(pushRequest.d());
            builder.append("&sdkType=").append(pushRequest.h());
            builder.append("&userType=").append(pushRequest.j());
            builder.append("&userId=").append(pushRequest.k());

            // An empty apushToken falls back to the key read from the context; a configured token
            // replaces that key and the swap is logged.
            if (TextUtils.isEmpty(SdkConfig.apushToken))
            {
                builder.append("&key=").append(oc_2.k(context));
            } else
            {
                builder.append("&key=").append(SdkConfig.apushToken);
                final ForbidErrorInfo info = new ForbidErrorInfo(false, "SCTXApushTokenCreator", "generateTokenUrl");
                final String log = "apush token 使用测试环境key";
                final ForbidResult params = ForbidResult.create(null, info);
                SctxLogger.logDebug(true, log, params);
            }

            // User type 1 takes productId and user type 0 takes driverProductId; since j() has a
            // single value, at most one cpProduct is added.
            if (pushRequest.j() == 1 && !AuthConfig.isEmptyString(ApiRequest.productId))
            {
                builder.append("&cpProduct=").append(ApiRequest.productId);
                final ForbidErrorInfo info = new ForbidErrorInfo(false, "SCTXApushTokenCreator", "generateTokenUrl");
                final String log = "apush token 使用传入的productId: " + ApiRequest.productId;
                final ForbidResult params = ForbidResult.create(null, info);
                SctxLogger.logDebug(true, log, params);
            }
            if (pushRequest.j() == 0 && !AuthConfig.isEmptyString(ApiRequest.driverProductId))
            {
                builder.append("&cpProduct=").append(ApiRequest.driverProductId);
                final ForbidErrorInfo info = new ForbidErrorInfo(false, "SCTXApushTokenCreator", "generateTokenUrl");
                final String log = "apush token 使用传入的司机方productId: " + ApiRequest.driverProductId;
                final ForbidResult params = ForbidResult.create(null, info);
                SctxLogger.logDebug(true, log, params);
            }

            // the signature is computed over the sorted, decoded parameters
            final String scodeParas = normalizeQuery(builder.toString());
            final StringBuffer urlBuilder = new StringBuffer();

            if (!SdkConfig.customServer)
            {
                urlBuilder.append("http://tsapi.amap.com/v1/push/kpalive");
            } else
            {
                urlBuilder.append(SdkConfig.kpaliveUrl);
            }

            // An empty kpaliveUrl makes charAt(-1) throw, and the catch turns that into a null
            // result.
            if (urlBuilder.charAt(urlBuilder.length() - 1) != '?')
            {
                urlBuilder.append("?");
            }

            urlBuilder.append(builder.toString());

            // The same ts value is appended and signed, so both must come from this single call.
            final String ts = rc_2.a();
            urlBuilder.append("&ts=").append(ts);
            urlBuilder.append("&scode=" + rc_2.c(context, ts, scodeParas));

            return urlBuilder.toString();
        } catch (Throwable e)
        {
            e.printStackTrace();
        }

        return null;
    }

    // sorts the "&"-separated parameters and URL-decodes each of them
    public static String normalizeQuery(final String request)
    {
        // Sorting whole name=value strings orders them by name, with uppercase before lowercase;
        // for example, orderId=7&appName=x becomes appName=x&orderId=7.
        final String[] split = request.split("&");
        Arrays.sort(split);

        final StringBuffer sb = new StringBuffer();

        for (String item : split)
        {
            sb.append(urlDecode(item));
            sb.append("&");
        }

        final String s = sb.toString();
        // The loop always leaves a trailing '&', so an empty request gives just "&" and the
        // original empty string is returned; otherwise the last '&' is cut off.
        if (s.length() > 1)
        {
            return s.subSequence(0, s.length() - 1).toString();
        }

        return request;
    }

    public static String urlDecode(final String request)
    {
        if (request == null)
        {
            return request;
        }

        try
        {
            // A malformed escape such as a stray '%' makes decode throw, and the item becomes an
            // empty string; '+' decodes to a space.
            return URLDecoder.decode(request, "utf-8");
        } catch (Exception e)
        {
            return "";
        }
    }
}
