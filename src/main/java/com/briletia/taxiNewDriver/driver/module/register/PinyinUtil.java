package com.briletia.taxiNewDriver.driver.module.register;

import java.util.HashMap;
import java.util.Map;

/**
 * Preset pinyin for city names whose characters are read differently there than on their own
 * (polyphones); the index helpers use an entry here instead of converting character by character.
 */
public class PinyinUtil {
    public static final Map<String, String> pinyinMap = new HashMap<>();

    static {
        pinyinMap.put("重庆", "CHONGQING");
        pinyinMap.put("重庆市", "CHONGQINGSHI");
        pinyinMap.put("长沙", "CHANGSHA");
        pinyinMap.put("长沙市", "CHANGSHASHI");
        pinyinMap.put("长春", "CHANGCHUN");
        pinyinMap.put("长春市", "CHANGCHUNSHI");
        pinyinMap.put("长治", "CHANGZHI");
        pinyinMap.put("长治市", "CHANGZHISHI");
        pinyinMap.put("厦门", "XIAMEN");
        pinyinMap.put("厦门市", "XIAMENSHI");
        pinyinMap.put("蚌埠", "BENGBU");
        pinyinMap.put("蚌埠市", "BENGBUSHI");
        pinyinMap.put("六安", "LUAN");
        pinyinMap.put("六安市", "LUANSHI");
        pinyinMap.put("乐山", "LESHAN");
        pinyinMap.put("乐山市", "LESHANSHI");
        pinyinMap.put("朝阳", "CHAOYANG");
        pinyinMap.put("朝阳市", "CHAOYANGSHI");
        pinyinMap.put("台州", "TAIZHOU");
        pinyinMap.put("台州市", "TAIZHOUSHI");
        pinyinMap.put("番禺", "PANYU");
    }
}
