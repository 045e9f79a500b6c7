/*
 * Defines the Binder contract a client uses to drive a socket service: open with a client id and
 * options, register a listener, connect, send requests, query connection state and close. The
 * nested stub runs in the service, checks the descriptor on every call, reads the arguments and
 * forwards them to T3SocketService.SocketBinder. The nested proxy runs in the caller and writes
 * the same arguments in the same order. A listener passed to registerListener travels as a binder
 * and is rebuilt as a BusinessListener on the receiving side, which gives the service a way to
 * call back into the client.
 */
package app.socket.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.t3.socket.model.T3SocketOptions;
import com.t3.socket.server.T3SocketService;

public interface SocketClient extends IInterface {

  /**
   * options may be null; the proxy then writes a 0 marker and the stub passes null on to open.
   */
  public void open(java.lang.String clientId, com.t3.socket.model.T3SocketOptions options) throws RemoteException;

  public void registerListener(BusinessListener listener) throws RemoteException;

  public void connect() throws RemoteException;

  public void close() throws RemoteException;

  public java.lang.String sendRequest(java.lang.String type, java.lang.String requestBody) throws RemoteException;

  public boolean isConnected() throws RemoteException;

  /**
   * A concrete subclass must also be a T3SocketService.SocketBinder, because every case except the
   * descriptor query casts this to that type.
   */
  public abstract static class SocketClientStub extends Binder implements SocketClient {

    /**
     * Construct the stub and attach it to the interface.
     */
    public SocketClientStub() {
      super();
      // A same-process caller that queries this descriptor gets this object back directly instead
      // of a proxy.
      attachInterface(this, "com.t3.socket.IT3SocketClient");
    }
    @Override
    public final IBinder asBinder() {
      return this;
    }

    /**
     * Zero selects a blocking two-way transact, so the caller waits for the reply that carries the
     * result or the exception.
     */
    public static final int FLAGS_NONE = 0;
    /**
     * Each case checks the interface token, reads the arguments in the proxy's write order, calls
     * the matching SocketBinder method and writes the no-exception header before any result.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code){
        case INTERFACE_TRANSACTION:{
          reply.writeString("com.t3.socket.IT3SocketClient");
          return true;
        }
        case TRANSACTION_open:{
          data.enforceInterface("com.t3.socket.IT3SocketClient");
          java.lang.String clientId;
          clientId = data.readString();
          com.t3.socket.model.T3SocketOptions options;
          // A leading int says whether an options object follows. A nonzero value means CREATOR
          // reads the options from the same Parcel; zero means null. For example, a null options
          // on the proxy writes 0, so no options bytes are read here.
          if ((0 != data.readInt())) {
            options = T3SocketOptions.CREATOR.createFromParcel(data);
          }
          else {
            options = null;
          }
          ((T3SocketService.SocketBinder) this).open(clientId, options);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_close:{
          data.enforceInterface("com.t3.socket.IT3SocketClient");
          ((T3SocketService.SocketBinder) this).close();
          reply.writeNoException();
          return true;
        }

        case TRANSACTION_connect:{
          data.enforceInterface("com.t3.socket.IT3SocketClient");
          ((T3SocketService.SocketBinder) this).connect();
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_sendRequest:{
          data.enforceInterface("com.t3.socket.IT3SocketClient");
          java.lang.String type;
          type = data.readString();
          java.lang.String requestBody;
          requestBody = data.readString();
          String _result = ((T3SocketService.SocketBinder) this).sendRequest(type, requestBody);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_registerListener:{
          data.enforceInterface("com.t3.socket.IT3SocketClient");
          BusinessListener listener = null;
          // The listener arrives as a raw binder and may be null; in that case null is passed to
          // registerListener.
          IBinder binder = data.readStrongBinder();
          if (binder != null) {
            // When the binder belongs to this process, queryLocalInterface returns the original
            // listener object and it is used as it is. Otherwise the binder is wrapped in a
            // BusinessListenerProxy, so every callback to it goes through transact.
            IInterface local = binder.queryLocalInterface("com.t3.socket.IT3SocketBusinessListener");
            listener = local != null && local instanceof BusinessListener
                ? (BusinessListener) local : new BusinessListener.BusinessListenerStub.BusinessListenerProxy(binder);
          }
          ((T3SocketService.SocketBinder) this).registerListener(listener);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_isConnected:{
          data.enforceInterface("com.t3.socket.IT3SocketClient");
          boolean _result = ((T3SocketService.SocketBinder) this).isConnected();
          reply.writeNoException();
          // Booleans travel as the int 1 or 0; the proxy treats any nonzero value as true.
          reply.writeInt(((_result)?(1):(0)));
          return true;
        }
        default:
          return super.onTransact(code, data, reply, flags);

      }
    }

    /**
     * These codes follow a different order from the interface's method declarations. Only these
     * constants decide routing, and the proxy uses the same ones.
     */
    static final int TRANSACTION_open = IBinder.FIRST_CALL_TRANSACTION + 0;
    static final int TRANSACTION_close = IBinder.FIRST_CALL_TRANSACTION + 1;
    static final int TRANSACTION_connect = IBinder.FIRST_CALL_TRANSACTION + 2;
   static final int TRANSACTION_sendRequest = IBinder.FIRST_CALL_TRANSACTION + 3;

    static final int TRANSACTION_registerListener = IBinder.FIRST_CALL_TRANSACTION + 4;
    static final int TRANSACTION_isConnected = (IBinder.FIRST_CALL_TRANSACTION + 5);

    /**
     * Caller-side implementation for a service in another process. Each method obtains two pooled
     * Parcels, writes the token and the arguments, transacts, and recycles both Parcels in the
     * finally block even when the call fails.
     */
    public static final class SocketClientProxy implements SocketClient {

      public final IBinder remote;

      public SocketClientProxy(IBinder remote) {
        this.remote = remote;
      }

      @Override
      public final IBinder asBinder() {
        return remote;
      }

      @Override
      public final boolean isConnected() throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        boolean _result;
        try {
          _data.writeInterfaceToken("com.t3.socket.IT3SocketClient");
          // Uses the stub's FLAGS_NONE, so the call waits for the service's reply.
          boolean _status = remote.transact(TRANSACTION_isConnected, _data, _reply, SocketClientStub.FLAGS_NONE);
          _reply.readException();
          // Any nonzero int counts as connected, which matches the 1 or 0 the stub writes.
          _result = (0 != _reply.readInt());
        } finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }

      public final void open(java.lang.String clientId, com.t3.socket.model.T3SocketOptions options) throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketClient");
          parcel_data.writeString(clientId);
          // The 1 or 0 marker must come before the options bytes, because the stub reads the
          // marker first to decide whether to parse them.
          if ((options!=null)) {
            parcel_data.writeInt(1);
            options.writeToParcel(parcel_data, 0);
          }
          else {
            parcel_data.writeInt(0);
          }
          boolean _status = remote.transact(TRANSACTION_open, parcel_data, parcel_reply, SocketClientStub.FLAGS_NONE);
          parcel_reply.readException();
        }
        finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      public final void registerListener(BusinessListener listener) throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketClient");
          // Sends the listener's binder rather than the object. A local stub sends itself, a proxy
          // forwards the remote binder it wraps, and a null listener is sent as a null binder.
          parcel_data.writeStrongBinder(((listener!=null))?(listener.asBinder()):(null));
          boolean _status = remote.transact(TRANSACTION_registerListener, parcel_data, parcel_reply, SocketClientStub.FLAGS_NONE);
          parcel_reply.readException();
        }
        finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      public final void connect() throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketClient");
          boolean _status = remote.transact(TRANSACTION_connect, parcel_data, parcel_reply, SocketClientStub.FLAGS_NONE);
          parcel_reply.readException();
        } finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      public final void close() throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketClient");
          boolean _status = remote.transact(TRANSACTION_close, parcel_data, parcel_reply, SocketClientStub.FLAGS_NONE);
          parcel_reply.readException();
        }
        finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      /**
       * Returns the string produced by the service's sendRequest, read after the exception header;
       * a null result comes back as null.
       */
      public final String sendRequest(java.lang.String type, java.lang.String requestBody) throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        String _result;
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketClient");
          parcel_data.writeString(type);
          parcel_data.writeString(requestBody);
          boolean _status = remote.transact(TRANSACTION_sendRequest, parcel_data, parcel_reply, SocketClientStub.FLAGS_NONE);
          parcel_reply.readException();
          _result = parcel_reply.readString();
        }
        finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
        return _result;
      }
    }
  }
}
