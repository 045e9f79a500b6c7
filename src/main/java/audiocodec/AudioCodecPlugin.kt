/*
 * Exposes audio transcoding to Flutter over the "audio_codec" method channel. onAttachedToEngine
 * creates the channel and registers this object as its handler, so onMethodCall only runs after
 * attachment. An "audioTransCode" call reads two paths and optional encoding settings, fills in
 * defaults, builds an AudioCodecConfig and passes it with the Flutter Result to AacEncoder.start.
 * The plugin sends no reply itself on that path, so the reply has to come through that Result. Any
 * other method gets notImplemented, and onDetachedFromEngine unregisters the handler.
 */
package audiocodec

import com.melvono.audio_codec.AudioCodecEnum
import com.melvono.audio_codec.AudioSamplePrecision
import com.melvono.audio_codec.encode.AacEncoder

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class AudioCodecPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Set only in onAttachedToEngine; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var channel: MethodChannel

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, "audio_codec")
        channel.setMethodCallHandler(this)
    }

    override fun onMethodCall(call: MethodCall, result: Result) {
        if (call.method == "audioTransCode") {
            val inputPath = call.argument<String>("inputPath")
            val outputPath = call.argument<String>("outputPath")
            // A missing or null argument falls back to a default. For example, a call carrying
            // only the two paths encodes AAC-LC at 16-bit precision, 128000 bps, 44100 Hz and 2
            // channels.
            val audioCodec = call.argument<String?>("audioCodec") ?: AudioCodecEnum.ENCODE_AAC_LC.value
            // Precision travels as a byte count, which is the form AudioSamplePrecision.fromBytes
            // takes.
            val precision = call.argument<Int?>("precision") ?: AudioSamplePrecision.PER_SAMPLE_16BITS.bytes
            val bitRate = call.argument<Int?>("bitRate") ?: 128000 // default 128k
            val sampleRate = call.argument<Int?>("sampleRate") ?: 44100
            val channelCount = call.argument<Int?>("channelCount") ?: 2
            val audioCodecConfig =
                AudioCodecConfig(
                    AudioCodecEnum.fromValue(audioCodec),
                    AudioSamplePrecision.fromBytes(precision),
                    bitRate,
                    sampleRate,
                    channelCount
                )
            // The paths have no default: if either one is missing, !! throws NullPointerException
            // before the encoder is created.
            AacEncoder(audioCodecConfig, inputPath!!, outputPath!!).start(result)
        } else {
            result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // After this, calls on the channel no longer reach this instance, but the channel field
        // stays assigned.
        channel.setMethodCallHandler(null)
    }
}
