/*
 * Backs UserSource with local state. The driver entity is persisted through SP under the key
 * "driver_info", and both getDriverEntity and getUserInfo read it back from there; setUserInfo
 * instead fills the in-memory mUserInfo, which only getCarLevelType reads. Province is held in
 * memory, city is taken from the stored entity, and the token comes from RetrofitRequestTool.
 */
package com.briletia.lib.data.user.local;

import com.briletia.lib.data.entity.DriverEntity;
import com.briletia.lib.data.user.UserSource;
import com.briletia.lib.network.RetrofitRequestTool;
import com.briletia.lib.utils.SP;

import javax.inject.Inject;

public class UserLocalSource implements UserSource {

    private static final String ONGOING = "ongoing";
    private static final String DRIVER_TYPE = "dirver_type";

    private boolean mIsDisconnect;
    private DriverEntity mUserInfo;
    private String mCity;
    private String mProvince;
    private String token;
    private SP mSP;

    @Inject
    public UserLocalSource(SP sp) {
        mSP = sp;
    }


    @Override
    public void setDriverEntity(DriverEntity driverEntity) {
        mSP.putObject("driver_info", driverEntity);
    }

    public DriverEntity getDriverEntity() {
        return mSP.getObject("driver_info", DriverEntity.class);
    }

    @Override
    public void refreshUserInfo() {
        // Clears only the in-memory entity; the copy stored under driver_info is untouched.
        mUserInfo = null;
    }

    @Override
    public void saveCity(String city) {
        mCity = city;
    }

    @Override
    public void saveProvince(String province) {
        mProvince = province;
    }

    @Deprecated
    @Override
    public String getCity() {
        // Returns null when nothing is stored under driver_info; the value passed to saveCity is
        // not consulted.
        DriverEntity mTempDriverEntity = getDriverEntity();
        if (mTempDriverEntity != null) {
            return mTempDriverEntity.city;
        }
        return null;
    }

    @Override
    public String getProvince() {
        return mProvince;
    }

    @Override
    public String getToken() {
        return RetrofitRequestTool.getToken();
    }

    private DriverEntity mTempDriverEntity;

    @Override
    public void setUserInfo(DriverEntity datasBean) {
        mUserInfo = datasBean;
    }

    @Override
    public DriverEntity getUserInfo() {
        return mSP.getObject("driver_info", DriverEntity.class);
    }

    @Override
    public void setNetworkStatus(boolean disconnect) {
        mIsDisconnect = disconnect;
    }

    @Override
    public int getCarLevelType() {
        // 0 is returned when no entity is held in memory, for example right after refreshUserInfo
        // and before the next setUserInfo.
        if (mUserInfo != null) {
            return mUserInfo.carLevelType;
        }
        return 0;
    }
}
