/*
 * Lets an object open a Flutter channel on a messenger and release it later.
 */
package app.flutter

import io.flutter.plugin.common.BinaryMessenger

interface FlutterChannel {

    fun configureFlutterChannel(binaryMessenger: BinaryMessenger)

    fun releaseFlutterChannel()
}
