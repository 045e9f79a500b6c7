package com.briletia.car.driver.pushlib.im.thirdpush

import app.common.Logger2
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMOfflinePushConfig

/**
 * Hands the token of a vendor push channel to the IM platform, so that IM messages reach the
 * driver through that channel while the app is in the background.
 */
class ThirdTimRegisterHelper {

    companion object {
        private const val TAG = "ThirdTimRegisterHelper"

        /**
         * Certificate id of the OPPO channel in the IM console; set it like the other keys in
         * AppConfig.
         */
        @JvmField
        var oppoBusinessId: Long = 0L

        fun registerPushToken(token: String?) {
            if (token.isNullOrEmpty()) {
                Logger2.errorTagged(TAG, "push token is empty")
                return
            }
            V2TIMManager.getOfflinePushManager().setOfflinePushConfig(
                V2TIMOfflinePushConfig(oppoBusinessId, token),
                object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {
                        Logger2.errorTagged(TAG, "setOfflinePushConfig failed, code:$code, desc:$desc")
                    }

                    override fun onSuccess() {
                        Logger2.infoTagged(TAG, "setOfflinePushConfig success")
                    }
                })
        }
    }
}
