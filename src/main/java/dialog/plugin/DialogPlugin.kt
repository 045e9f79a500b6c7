/*
 * Bridges native code and a Flutter dialog page over one method channel. The channel is created
 * when the plugin attaches to the engine and is kept in the companion object, so the static
 * showDialog and the queued-dialog flush both send on it. Flutter calls back with three method
 * names: a click callback passed to CallbackRegistry, a page-loaded signal that marks the page
 * created and sends every queued dialog, and a pop signal that clears both flags.
 */
package dialog.plugin

import android.util.Log
import app.dialog.CallbackRegistry
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

 class DialogPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    private val channelName = "public_widget_dialog"
    private val callbackMethodName = "callback_to_dialog"
    private val loadSuccessMethodName = "dialog_load_success"
    private val popMethodName = "dialog_pop_name"

    companion object {
         val showMultDialogName = "show_mult_dialog_name"

        /**
         * Dialogs held until the Flutter page reports it has loaded; the load-success branch sends
         * them in order and then empties the list.
         */
        private val pendingDialogs = ArrayList<Map<String, Any>>()
        @Volatile
        private var pageCreated = false
        fun getPendingDialogs(): ArrayList<Map<String, Any>> {
            return pendingDialogs
        }
        fun isPageCreated(): Boolean {
            return pageCreated
        }
        @Volatile
        private var dialogVisible = false
        fun isDialogVisible(): Boolean {
            return dialogVisible
        }
        fun reset() {
            setPageCreated(false)
            setDialogVisible(false)
        }

        fun setPageCreated(created: Boolean) {
            pageCreated = created
        }
        
        fun setDialogVisible(visible: Boolean) {
            dialogVisible = visible
        }
        /**
         * 显示弹框
         */
        fun showDialog(dialogParam: Map<String, Any>) {
            // onAttachedToEngine must run first, because reading the lateinit channel before it is
            // assigned throws UninitializedPropertyAccessException.
            channel.invokeMethod(showMultDialogName, dialogParam)
        }

        private lateinit var channel: MethodChannel
    }
    
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, channelName)
        channel.setMethodCallHandler(this)
    }
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel.setMethodCallHandler(null)
    }
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == callbackMethodName) {
            Log.d("flutter","======收到弹框点击回调，call.arguments："+call.arguments+" ")
            call.arguments?.let { arguments->
                try{
                    // A payload that is not a Map makes this cast throw; the catch prints the
                    // stack trace and the click is not dispatched.
                    val callbackMap = arguments as Map<String, Any>
                    CallbackRegistry.dispatch(callbackMap)
                }catch (e:Exception){
                    e.printStackTrace()
                }
            }
        } else if (call.method == loadSuccessMethodName) {
            pageCreated = true
            val dialogs = getPendingDialogs()

            Log.d("flutter","======收到弹框页面创建成功回调 ，待加载弹框size："+dialogs.size)
            dialogs.forEach {
                Log.d("flutter","======调用methodchannel加载弹框，方法："+showMultDialogName+"， methodChannel："+channel)
                channel.invokeMethod(showMultDialogName, it)
            }
            // Clearing after the loop, not inside it, avoids a ConcurrentModificationException
            // from changing the list while forEach walks it.
            dialogs.clear()
        } else if (call.method == popMethodName) {
            Log.d("flutter","======收到弹框pop回调，重置标志位")
            reset()
        }  else {
            result.notImplemented()
        }
    }
}
