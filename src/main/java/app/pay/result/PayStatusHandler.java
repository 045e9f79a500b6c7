/*
 * Handles a pay-status response by decoding the Base64 string under "result" into a Parcel and
 * reading a QueryVendorPayStatusResult from it. The decoded object replaces the string in the same
 * Bundle. errorCode becomes "10000" on success or "010001" when the Parcel is empty, and the base
 * class then routes the Bundle by that code.
 */
package app.pay.result;

import android.os.Bundle;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.unionpay.tsmservice.mini.result.QueryVendorPayStatusResult;

import remote.ResultCallback;

public class PayStatusHandler extends ResultCallbackHandler {

    public PayStatusHandler(int moduleId, ResultCallback callback) {
        super(moduleId, callback);
    }

    @Override
    public Bundle parseResponse(Bundle response) {
        new QueryVendorPayStatusResult().d(response);
        parseResultParcel(response);
        return response;
    }

    /**
     * Leaves the Bundle unchanged when "result" is missing or empty. The Parcel is recycled on
     * every normal return.
     */
    public final void parseResultParcel(Bundle result) {
        Parcel parcel = Parcel.obtain();
        String parcelArrayStr = result.getString("result");
        if (!TextUtils.isEmpty(parcelArrayStr)) {
            byte[] parcelArray = Base64.decode(parcelArrayStr, Base64.DEFAULT);
            if (parcelArray != null && parcelArray.length != 0) {
                parcel.unmarshall(parcelArray, 0, parcelArray.length);
                parcel.setDataPosition(0);
            }
            if (parcel.dataSize() == 0) {
                result.putString("errorCode", "010001");
            } else {
                QueryVendorPayStatusResult ret = parcel.readParcelable(QueryVendorPayStatusResult.class.getClassLoader());
                result.putString("errorCode", "10000");
                result.putParcelable("result", ret);
            }
        }
        parcel.recycle();

    }
}
