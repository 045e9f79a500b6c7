/*
 * Holds one HTTP reply: status code, raw body bytes, headers, whether it was not-modified, and how
 * long the exchange took. Every field is final and set once in the constructor. The error
 * listeners and JsonObjectRequest read its data and headers.
 */
package rich;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Map;

import bo.StringUtil;

public class NetworkResponse implements Serializable {

    /**
     * Stored as given, not copied, so later changes to the caller's array show here.
     */
    public final byte[] data;
    public final Map headers;
    public final int statusCode;
    public final long networkTimeMs;
    public final boolean notModified;


    public NetworkResponse(int statusCode, byte[] data, Map headers, boolean notModified, long networkTimeMs) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
        this.notModified = notModified;
        this.networkTimeMs = networkTimeMs;
    }

    @Override
    public String toString() {
        // The body is printed as a list of byte values via Arrays.toString, so a large body makes
        // a long string. A null body prints as null.
        StringBuilder sb = StringUtil.newBuilder("NetworkResponse{statusCode=")
                .append(statusCode)
                .append(", data=")
                .append(Arrays.toString(data))
                .append(", headers=")
                .append(headers)
                .append(", notModified=")
                .append(notModified)
                .append(", networkTimeMs=")
                .append(networkTimeMs)
                .append('}');
        return sb.toString();
    }

}
