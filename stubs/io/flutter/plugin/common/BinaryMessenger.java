// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger; no Dart side runs here.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    /** Without a Dart side nothing receives the message. */
    default void send(String channel, ByteBuffer message) {
    }

    default void send(String channel, ByteBuffer message, BinaryReply callback) {
        if (callback != null) {
            callback.reply(null);
        }
    }

    default void setMessageHandler(String channel, BinaryMessageHandler handler) {
    }
}
