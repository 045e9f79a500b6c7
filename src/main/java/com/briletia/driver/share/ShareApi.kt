/*
 * Gathers the share content for each target into one map and hands it, with optional callbacks, to
 * SharePlugin.showSharePanel. Callers fill a ShareOptions with its put methods, then pass it to
 * Launcher.launch.
 */
package com.briletia.driver.share

class ShareApi {

    class ShareOptions {
        /**
         * The map is keyed by target name, so a second put for the same target replaces the
         * earlier entry.
         */
        private val payload = mutableMapOf<String, Any?>()

        fun putWechatCycle(dataModel: ShareDataModel) {
            payload["wechatCycle"] = dataModel.toMap()
        }

        fun putWechatFriend(dataModel: ShareDataModel) {
            payload["wechatFriend"] = dataModel.toMap()
        }

        fun putPoster(posterModel: PosterModel) {
            payload["poster"] = posterModel.toMap()
        }

        /**
         * Returns the field itself rather than a copy, so later puts still change what was handed
         * out.
         */
        fun getPayload(): MutableMap<String, Any?> {
            return payload
        }
    }

    companion object Launcher {
        fun launch(
            options: ShareOptions,
            onSelectShareMedium: ((ShareMedium) -> Unit)? = null,
            onShareCompletion: ((shareMedium: ShareMedium, errCode: Int, message: String) -> Unit)? = null,
            onShareCancel: (() -> Unit)? = null
        ) {
            SharePlugin.showSharePanel(options.getPayload(), onSelectShareMedium, onShareCompletion, onShareCancel)
        }
    }
}
