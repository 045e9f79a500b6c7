package com.briletia.adriver.startup

import app.login.phone.PhoneAuthManager
import com.melberen.common.getContext
import com.briletia.driver.face.verify.FaceVerifyParam
import com.briletia.driver.face.verify.FaceVerifySdk
import com.briletia.lib.config.AppConfig
import com.briletia.lib.config.UMengConfig
import com.umeng.commonsdk.UMConfigure
import initializer.FlutterBaseInitializer

/**
 * 友盟SDK初始化（Application中只做了预初始化），人脸认证SDK初始化，一键登录SDK初始化
 */
class SdkInitializer : FlutterBaseInitializer() {
    override fun run() {
        // The same key and channel T3Application pre-initialises with.
        UMConfigure.init(getContext(), UMengConfig.getUmengId(false), "UMENG", UMConfigure.DEVICE_TYPE_PHONE, null)
        UMConfigure.setLogEnabled(AppConfig.isEnvDebug)
        FaceVerifySdk.init(getContext(), FaceVerifyParam())
        // The carrier SDK's app id is a licence key and is not written here.
        PhoneAuthManager.getInstance().setUpSdk(getContext(), "YOUR_ONE_KEY_APP_ID")
    }
}
