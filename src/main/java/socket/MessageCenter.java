package socket;

import app.di2.SocketServer;

/**
 * 长连接消息中心：刷新即向服务端拉取离线消息。
 */
public final class MessageCenter {

    private static final MessageCenter INSTANCE = new MessageCenter();

    private MessageCenter() {
    }

    public static MessageCenter getInstance() {
        return INSTANCE;
    }

    /**
     * Asks the server, over the socket, for the messages pushed while the app was away.
     */
    public void refresh() {
        SocketServer.getInstance().requestOfflineMessages();
    }
}
