/*
 * Sends the study request for the driver's city and relays the network client's start, success,
 * error and complete callbacks unchanged to the caller's NetCallback. The city code comes from
 * UserRepository and goes into the request map under adCode. The method returns whatever value the
 * shared client's requestMap returns.
 */
package com.briletia.taxidriver.home.driverstudy.oldstudy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.network.NetProvider;
import com.t3.network.common.ModelNetMap;
import com.t3.network.common.NetResponse;
import com.briletia.lib.data.entity.StudyEntity;
import com.briletia.lib.data.user.UserRepository;
import com.briletia.lib.network.NetCallback;

import javax.inject.Inject;

public class StudyRepository  {

    public UserRepository userRepository;

    @Inject
    public StudyRepository(UserRepository userRepository) {
        this.userRepository = userRepository;
    }

    public String requestStudy(String netGroup, final NetCallback<StudyEntity> callback) {
        // The city code is read on each request, so a changed city is used on the next call.
        final String adCode = userRepository.getCityCode();
        // The request is tagged with the caller's netGroup, and the presenter passes its own
        // getNetGroup value.
        final ModelNetMap modelNetMap = new ModelNetMap("/taxi-driver-app-api/api/driver/v1/work/on/study", netGroup);
        modelNetMap.put("adCode", adCode);
        // The adapter only forwards callbacks. Checks such as the code-200 test are left to the
        // callback's owner.
        return NetProvider.Companion.getClient().requestMap(modelNetMap, new NetResponse<StudyEntity>() {
            @Override
            public void onSuccess(@NonNull String apiName, int code, @Nullable StudyEntity data, @NonNull String msg) {
                callback.onSuccess(apiName, code, data, msg);
            }

            @Override
            public void onComplete(@NonNull String apiName) {
                callback.onComplete(apiName);
            }

            @Override
            public void onError(@NonNull String apiName, int code, @Nullable String message) {
                callback.onError(apiName, code, message);
            }

            @Override
            public void onStart(@NonNull String apiName) {
                callback.onStart(apiName);
            }
        });
    }
}
