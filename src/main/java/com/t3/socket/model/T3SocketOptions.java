package com.t3.socket.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Socket connection settings, handed to the socket process through the binder: d scheme and host
 * (its http or https scheme becomes wss when i is set, else ws), e port, f ping interval in
 * heartbeat ticks, g timeout in seconds, h most reconnect attempts, i secure (wss) connection, j
 * and k spare values.
 */
public class T3SocketOptions implements Parcelable {
    public String d;
    public int e;
    public int f;
    public int g;
    public int h;
    public boolean i;
    public int j;
    public int k;
    /** False when the socket runs in its own process. */
    public boolean runInMainProcess = true;

    public T3SocketOptions(String d, int e, int f, int g, int h, boolean i, int j, int k) {
        this.d = d.replaceFirst("^https?", i ? "wss" : "ws");
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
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
        dest.writeString(d);
        dest.writeInt(e);
        dest.writeInt(f);
        dest.writeInt(g);
        dest.writeInt(h);
        dest.writeByte((byte) (i ? 1 : 0));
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
