package com.briletia.lib.data.cache;

import com.briletia.lib.base.app.BaseApp;
import com.briletia.lib.data.bean.EffectiveTimeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局内存数据缓存：无忧卡活动的生效时段
 */
public class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    /**
     * 活动 uuid -> 生效时段；每个列表第一项为活动的总起止时间及适用业务线，其后为当天的各时段
     */
    private volatile Map<String, ? extends List<EffectiveTimeBean>> noWorryActivityMap = new HashMap<>();

    public static DataCache getInstance() {
        return INSTANCE;
    }

    /**
     * 司机当前城市编码（取自用户数据仓库）
     */
    public String getCityCode() {
        return BaseApp.getInstance().getAppComponent().getUserRepository().getCityCode();
    }

    public void setNoWorryActivityMap(Map<String, ? extends List<EffectiveTimeBean>> map) {
        noWorryActivityMap = map != null ? map : new HashMap<>();
    }

    public Map<String, ? extends List<EffectiveTimeBean>> getNoWorryActivityMap() {
        return noWorryActivityMap;
    }

    /**
     * 接单时间 pickTime 是否落在某个适用于 expandBizLine 的无忧卡活动内（总起止时间内，且有当天时段时落在其中之一）
     */
    public boolean isNoWorryCardEffective(long pickTime, int expandBizLine) {
        for (List<EffectiveTimeBean> times : noWorryActivityMap.values()) {
            if (times == null || times.isEmpty()) {
                continue;
            }
            EffectiveTimeBean outer = times.get(0);
            if (pickTime < outer.getStartTimeStamp() || pickTime > outer.getEndTimeStamp()
                    || !outer.getBizLineTypeList().contains(expandBizLine)) {
                continue;
            }
            if (times.size() == 1) {
                return true;
            }
            for (int i = 1; i < times.size(); i++) {
                EffectiveTimeBean period = times.get(i);
                if (pickTime >= period.getStartTimeStamp() && pickTime <= period.getEndTimeStamp()) {
                    return true;
                }
            }
        }
        return false;
    }
}
