/*
 * Holds web page URLs for order features, built by appending fixed paths to the host configured in
 * AppConfig; FEE_RULE_URL extends the shared common prefix.
 */
package com.briletia.car.driver.data.repository;

import com.briletia.lib.config.AppConfig;

/*
 * 功能：订单相关h5页面URL常量<p>
 */
public class OrderH5UrlConstants {


    public static final String H5_COMMON_URL = AppConfig.H5_HOST + "/taxidriver-webapp-common/#";

    //********************************  订单费用规则  ********************************

    /**
     * 费用规则
     */
    public static final String FEE_RULE_URL = H5_COMMON_URL + "/feeDetails/rule";


    private OrderH5UrlConstants() {

    }
}
