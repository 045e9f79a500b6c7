// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger: named channels carrying byte
// messages, each with an optional reply. A message's bytes are those before its buffer's position.
package io.flutter.plugin.common;

import java.nio.ByteBuffer;

public interface BinaryMessenger {

    interface BinaryReply {
        void reply(ByteBuffer reply);
    }

    interface BinaryMessageHandler {
        void onMessage(ByteBuffer message, BinaryReply reply);
    }

    default void send(String channel, ByteBuffer message) {
        send(channel, message, null);
    }

    /** A message nobody listens to on that channel gets a null reply. */
    void send(String channel, ByteBuffer message, BinaryReply callback);

    /** A null handler stops listening on the channel. */
    void setMessageHandler(String channel, BinaryMessageHandler handler);
}
