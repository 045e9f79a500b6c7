/*
 * A generic response envelope holding a status code, a message, detail text and a Parcelable
 * payload.
 */
package push.net;

import android.os.Parcelable;

public abstract class BaseResponse<T extends Parcelable> {
    public String detail;
    public String message;
    public int code;
    public T data;
}
