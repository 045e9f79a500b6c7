package com.t3.socket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Socket connection settings, handed to the socket process through the binder: host, the scheme
 * and host (its http or https scheme becomes wss when secure is set, else ws); port; pingInterval
 * in heartbeat ticks; timeout in seconds; reconnectInterval in heartbeat ticks; secure (wss)
 * connection; j and k spare values.
 */
public class T3SocketOptions implements Parcelable {
    public String host;
    public int port;
    public int pingInterval;
    public int timeout;
    public int reconnectInterval;
    public boolean secure;
    public int j;
    public int k;
    /** False when the socket runs in its own process. */
    public boolean runInMainProcess = true;

    public T3SocketOptions(String host, int port, int pingInterval, int timeout, int reconnectInterval,
            boolean secure, int j, int k) {
        this.host = host.replaceFirst("^https?", secure ? "wss" : "ws");
        this.port = port;
        this.pingInterval = pingInterval;
        this.timeout = timeout;
        this.reconnectInterval = reconnectInterval;
        this.secure = secure;
        this.j = j;
        this.k = k;
    }

    protected T3SocketOptions(Parcel in) {
        this(in.readString(), in.readInt(), in.readInt(), in.readInt(), in.readInt(), in.readByte() != 0,
                in.readInt(), in.readInt());
        runInMainProcess = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(host);
        dest.writeInt(port);
        dest.writeInt(pingInterval);
        dest.writeInt(timeout);
        dest.writeInt(reconnectInterval);
        dest.writeByte((byte) (secure ? 1 : 0));
        dest.writeInt(j);
        dest.writeInt(k);
        dest.writeByte((byte) (runInMainProcess ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<T3SocketOptions> CREATOR = new Creator<T3SocketOptions>() {
        @Override
        public T3SocketOptions createFromParcel(Parcel in) {
            return new T3SocketOptions(in);
        }

        @Override
        public T3SocketOptions[] newArray(int size) {
            return new T3SocketOptions[size];
        }
    };
}
