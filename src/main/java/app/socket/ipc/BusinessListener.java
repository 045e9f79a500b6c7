/*
 * Defines the Binder contract through which the socket side pushes events and payloads to a
 * business listener and asks it for a client id and a session token. The nested stub receives
 * incoming transactions, checks the interface token, reads the arguments in a fixed order and
 * forwards them. The nested proxy writes the same arguments in the same order and waits on
 * transact. Both sides share the descriptor string and the transaction codes, so any change to
 * argument order, codes or descriptor has to be made on both sides together.
 */
package app.socket.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.t3.socket.T3SocketClient;

public interface BusinessListener extends IInterface {


  /**
   * Sent as TRANSACTION_onEvent with three values in this order: a string, an int event code, then
   * a string.
   */
  public void onEvent(java.lang.String sourceType, int event, java.lang.String info) throws RemoteException;

  public String getClientId() throws RemoteException;
  
  public String getSessionToken() throws RemoteException;

  public void onPayload(java.lang.String sourceType, java.lang.String messageType, java.lang.String payload, java.lang.String info) throws RemoteException;
  

  public void reset() throws RemoteException;


  /**
   * A concrete subclass must also be a T3SocketClient.SocketCallback, because onTransact casts
   * this to that type for onEvent, onPayload, getSessionToken and getClientId, and the cast throws
   * ClassCastException otherwise.
   */
  public abstract static class BusinessListenerStub extends Binder implements BusinessListener {


    public BusinessListenerStub() {
      super();

      // Registering under the descriptor lets queryLocalInterface with the same string return this
      // object, so a caller in the same process gets it back directly instead of a proxy.
      attachInterface(this, "com.t3.socket.IT3SocketBusinessListener");
    }

    public final IBinder asBinder() {
      return this;
    }

    /**
     * Zero requests an ordinary two-way call: transact waits for the reply, which lets every proxy
     * method read an exception and a result from it.
     */
    public static final int FLAGS_NONE = 0;

    /**
     * Dispatches by transaction code. Each case first checks that the caller wrote the same
     * interface token, reads the arguments in exactly the order the proxy wrote them, and writes
     * the no-exception header before any return value. Codes not handled here go on to Binder's
     * own handling.
     */
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
      switch (code) {
        // Answers descriptor queries, and skips the token check that every other case performs.
        case INTERFACE_TRANSACTION: {
          reply.writeString("com.t3.socket.IT3SocketBusinessListener");
          return true;
        }
        case TRANSACTION_onEvent: {
          data.enforceInterface("com.t3.socket.IT3SocketBusinessListener");
          // The reads follow the proxy's write order of sourceType, event, info; reading them in
          // any other order would shift every value after the mismatch.
          java.lang.String sourceType;
          sourceType = data.readString();
          int event;
          event = data.readInt();
          java.lang.String info;
          info = data.readString();
          ((T3SocketClient.SocketCallback) this).onEvent(sourceType, event, info);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_onPayload: {
          data.enforceInterface("com.t3.socket.IT3SocketBusinessListener");
          java.lang.String sourceType;
          sourceType = data.readString();
          java.lang.String messageType;
          messageType = data.readString();
          java.lang.String payload;
          payload = data.readString();
          java.lang.String info;
          info = data.readString();
          ((T3SocketClient.SocketCallback) this).onPayload(sourceType, messageType, payload, info);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_reset: {
          data.enforceInterface("com.t3.socket.IT3SocketBusinessListener");
          // This code does not reach this object's reset method; it calls the static
          // T3SocketClient.setDisconnected(true) instead.
          T3SocketClient.setDisconnected(true);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getSessionToken: {
          data.enforceInterface("com.t3.socket.IT3SocketBusinessListener");
          String _result = ((T3SocketClient.SocketCallback) this).getSessionToken();
          // The no-exception header must come before the result, because the proxy calls
          // readException before readString.
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_getClientId: {
          data.enforceInterface("com.t3.socket.IT3SocketBusinessListener");
          String _result = ((T3SocketClient.SocketCallback) this).getClientId();
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default: {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    /**
     * Each code is an offset from FIRST_CALL_TRANSACTION. The proxy sends these same constants, so
     * renumbering on one side alone would route calls to the wrong case.
     */
    static final int TRANSACTION_onEvent = (IBinder.FIRST_CALL_TRANSACTION + 0);

    static final int TRANSACTION_onPayload = (IBinder.FIRST_CALL_TRANSACTION + 1);

    static final int TRANSACTION_reset = (IBinder.FIRST_CALL_TRANSACTION + 2);

    static final int TRANSACTION_getSessionToken = (IBinder.FIRST_CALL_TRANSACTION + 3);

    static final int TRANSACTION_getClientId = (IBinder.FIRST_CALL_TRANSACTION + 4);

    /**
     * Caller-side implementation for a listener in another process. Each method fills pooled
     * Parcels, performs a blocking transact and rethrows any exception the stub reported.
     */
    public static final class BusinessListenerProxy implements BusinessListener {

      /**
       * The listener's binder; asBinder returns it, so the proxy can be written into another
       * Parcel as that same binder.
       */
      public final IBinder remote;

      public BusinessListenerProxy(IBinder remote) {
        this.remote = remote;
      }

      public final IBinder asBinder() {
        return remote;
      }

      public final void onEvent(java.lang.String sourceType, int event, java.lang.String info) throws RemoteException {
        // Both Parcels come from a pool and are recycled in the finally block, even when transact
        // or readException throws.
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketBusinessListener");
          parcel_data.writeString(sourceType);
          parcel_data.writeInt(event);
          parcel_data.writeString(info);
          boolean _status = remote.transact(TRANSACTION_onEvent, parcel_data, parcel_reply, FLAGS_NONE);
          // Rethrows an exception the stub recorded in the reply, or returns normally when the
          // stub wrote the no-exception header.
          parcel_reply.readException();
        } finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      public final void onPayload(java.lang.String sourceType, java.lang.String messageType, java.lang.String payload, java.lang.String info) throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketBusinessListener");
          parcel_data.writeString(sourceType);
          parcel_data.writeString(messageType);
          parcel_data.writeString(payload);
          parcel_data.writeString(info);
          boolean _status = remote.transact(TRANSACTION_onPayload, parcel_data, parcel_reply, FLAGS_NONE);
          parcel_reply.readException();
        } finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      /**
       * Carries only the interface token; on the stub side this code goes to the static
       * disconnected flag and not to an overriding reset.
       */
      public final void reset() throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketBusinessListener");
          boolean _status = remote.transact(TRANSACTION_reset, parcel_data, parcel_reply, FLAGS_NONE);
          parcel_reply.readException();
        } finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
      }

      @Override
      public final java.lang.String getClientId() throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        String _result;
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketBusinessListener");
          boolean _status = remote.transact(TRANSACTION_getClientId, parcel_data, parcel_reply, FLAGS_NONE);
          parcel_reply.readException();
          // Reads the string the stub wrote after the exception header; a null client id on the
          // stub side comes back as null.
          _result = parcel_reply.readString();
        } finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
        return _result;
      }

      public final java.lang.String getSessionToken() throws RemoteException {
        Parcel parcel_data = Parcel.obtain();
        Parcel parcel_reply = Parcel.obtain();
        String _result;
        try {
          parcel_data.writeInterfaceToken("com.t3.socket.IT3SocketBusinessListener");
          boolean _status = remote.transact(TRANSACTION_getSessionToken, parcel_data, parcel_reply, FLAGS_NONE);
          parcel_reply.readException();
          _result = parcel_reply.readString();
        } finally {
          parcel_reply.recycle();
          parcel_data.recycle();
        }
        return _result;
      }
    }
  }
}
