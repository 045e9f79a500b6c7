package fusion

import app.config4.FusionMethodChannelPlugin
import io.flutter.embedding.engine.FlutterEngine

/**
 * Hosts the fusion container on one Flutter engine: attach registers the "fusion" method channel
 * plugin with the engine, detach removes it. A null engine makes both do nothing.
 */
class FusionEngineHost(private val engine: FlutterEngine?) {

    fun attach() {
        val plugins = engine?.plugins ?: return
        if (!plugins.has(FusionMethodChannelPlugin::class.java)) {
            plugins.add(FusionMethodChannelPlugin())
        }
    }

    fun detach() {
        engine?.plugins?.remove(FusionMethodChannelPlugin::class.java)
    }
}
