package com.briletia.trackreport.network;

import com.google.gson.reflect.TypeToken;
import com.melberen.network.NetProvider;
import com.melberen.network.common.ModelNetList;
import com.melberen.network.common.NetData;
import com.briletia.trackreport.database.TrackReportDriverInfoEntity;

import java.util.List;

import io.reactivex.Single;

/**
 * 司机缓存轨迹补传
 */
public class TrackReportRepository {

    /**
     * Posts the cached points to url, at most number points per request, in list order, and stops
     * at the first failed request. Emits how many points the server accepted, or 0 when any request
     * failed (the caller then keeps every point).
     */
    public static Single<Integer> uploadLocalTrackList(String url, List<TrackReportDriverInfoEntity> list, int number) {
        return Single.fromCallable(() -> {
            int uploaded = 0;
            if (list == null || list.isEmpty() || url == null || url.isEmpty()) {
                return uploaded;
            }
            int batch = number > 0 ? number : list.size();
            for (int start = 0; start < list.size(); start += batch) {
                List<TrackReportDriverInfoEntity> part = list.subList(start, Math.min(start + batch, list.size()));
                ModelNetList model = new ModelNetList(url);
                // Each point's own fields, so a long such as transId goes out whole, not as a double.
                model.addListObject(part);
                NetData<Object> result = NetProvider.Companion.getInstance().requestList(model, new TypeToken<Object>() {
                });
                if (result == null || result.getCode() != 200) {
                    return 0;
                }
                uploaded += part.size();
            }
            return uploaded;
        });
    }
}
