/*
 * Defines a Binder interface of nine methods, each taking one string and returning one string,
 * plus the parts needed to call it across processes. A service extends Stub and implements the
 * handlers. A client passes the IBinder it receives to Stub.asInterface, which returns the Stub
 * itself in the same process and a Proxy otherwise. Proxy writes the descriptor token and the
 * argument into a Parcel and sends it with a transaction code; Stub.onTransact checks the token,
 * reads the argument, calls the matching handler and writes the result back. setDefaultImpl
 * provides a local fallback for calls whose transaction is not handled.
 */
package hyl.xsdk.aidl;

import android.os.RemoteException;

/**
 * Extending IInterface means every implementation supplies asBinder, which is how Stub and Proxy
 * reach the underlying Binder.
 */
public interface XAIDL extends android.os.IInterface
{
  /** Default implementation for XAIDL. */
  public static class Default implements hyl.xsdk.aidl.XAIDL
  {
    /**
     * Every method of Default returns null, so a fallback built on Default answers each call with
     * null instead of failing.
     */
    @Override public java.lang.String handler1(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler2(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler3(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler4(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler5(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler6(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler7(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler8(java.lang.String content) throws RemoteException
    {
      return null;
    }
    @Override public java.lang.String handler9(java.lang.String content) throws RemoteException
    {
      return null;
    }
    /**
     * Null because a Default object is not backed by any Binder.
     */
    @Override
    public android.os.IBinder asBinder() {
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements hyl.xsdk.aidl.XAIDL
  {
    /**
     * Ties the two ends together: Proxy writes it as the interface token, Stub checks it, and
     * asInterface looks up the local object by it.
     */
    private static final java.lang.String DESCRIPTOR = "hyl.xsdk.aidl.XAIDL";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registering this object under the descriptor is what lets queryLocalInterface find it when
      // the caller is in the same process.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an hyl.xsdk.aidl.XAIDL interface,
     * generating a proxy if needed.
     */
    public static hyl.xsdk.aidl.XAIDL asInterface(android.os.IBinder obj)
    {
      // A null binder yields null rather than a Proxy wrapped around nothing.
      if ((obj==null)) {
        return null;
      }
      // Non-null only when the binder is a local Stub; calls then go straight to the object with
      // no Parcel copying.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if (((iin!=null)&&(iin instanceof hyl.xsdk.aidl.XAIDL))) {
        return ((hyl.xsdk.aidl.XAIDL)iin);
      }
      // A remote binder is wrapped so that each call is marshalled through transact.
      return new hyl.xsdk.aidl.XAIDL.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      // A Stub is its own Binder.
      return this;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      // FIRST_CALL_TRANSACTION is 1, so handler1 through handler9 use codes 1 to 9, and only those
      // codes require the interface token; enforceInterface throws if the caller wrote a different
      // descriptor.
      if (code >= TRANSACTION_handler1 && code <= TRANSACTION_handler9) {
        data.enforceInterface(descriptor);
      }
      switch (code)
      {
        // The descriptor query falls outside that range, so it skips the token check and is
        // answered with the descriptor itself.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
      }
      switch (code)
      {
        // Reading must mirror Proxy.handler1's writes: one string after the token.
        // writeNoException comes before the result so the proxy's readException sees a clean
        // status first.
        case TRANSACTION_handler1:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler1(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_handler2:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler2(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_handler3:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler3(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_handler4:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler4(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // A null argument arrives as null, because writeString and readString carry null through,
        // so each handler must accept it.
        case TRANSACTION_handler5:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler5(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_handler6:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler6(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_handler7:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler7(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        case TRANSACTION_handler8:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler8(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        // handler9 is the upper bound of the token check above; adding another method means moving
        // that bound together with a new code constant.
        case TRANSACTION_handler9:
        {
          java.lang.String _arg0;
          _arg0 = data.readString();
          java.lang.String _result = this.handler9(_arg0);
          reply.writeNoException();
          reply.writeString(_result);
          return true;
        }
        default:
        {
          // Codes not listed go to Binder.onTransact, which answers the platform's own codes and
          // returns false for codes it does not know.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    private static class Proxy implements hyl.xsdk.aidl.XAIDL
    {
      /**
       * The binder every call is sent through; asBinder hands back this same object.
       */
      private android.os.IBinder mRemote;
      Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        // The same descriptor that Stub checks and answers with.
        return DESCRIPTOR;
      }
      @Override public java.lang.String handler1(java.lang.String content) throws RemoteException
      {
        // Both parcels come from the platform pool and are returned in the finally block, whether
        // the call returns, delegates or throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          // The token must come first because Stub checks it before reading the argument.
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          // Flag 0 makes the call block until the reply parcel is filled; a false return means the
          // far side did not handle the code.
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler1, _data, _reply, 0);
          // The call runs locally only when the transaction was not handled and a fallback is set;
          // with no fallback it goes on to read the reply.
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler1(content);
          }
          // Rethrows any exception the remote side recorded before the result is read, mirroring
          // Stub's writeNoException followed by writeString.
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          // Recycling in finally returns the pooled parcels even when readException throws.
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler2(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler2, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler2(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler3(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler3, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler3(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Same marshalling as handler1; only the code constant differs, and it alone selects the
       * method on the far side.
       */
      @Override public java.lang.String handler4(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler4, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler4(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler5(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler5, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler5(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler6(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler6, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler6(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler7(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler7, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler7(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler8(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler8, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler8(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public java.lang.String handler9(java.lang.String content) throws RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        java.lang.String _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeString(content);
          boolean _status = mRemote.transact(Stub.TRANSACTION_handler9, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            return getDefaultImpl().handler9(content);
          }
          _reply.readException();
          _result = _reply.readString();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      /**
       * Shared by every Proxy in the process and set only through setDefaultImpl.
       */
      public static hyl.xsdk.aidl.XAIDL sDefaultImpl;
    }
    /**
     * Codes follow declaration order. Client and service must agree on every number, because
     * onTransact chooses the method by code alone.
     */
    static final int TRANSACTION_handler1 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    static final int TRANSACTION_handler2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    static final int TRANSACTION_handler3 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    static final int TRANSACTION_handler4 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
    static final int TRANSACTION_handler5 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
    static final int TRANSACTION_handler6 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
    static final int TRANSACTION_handler7 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
    static final int TRANSACTION_handler8 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
    static final int TRANSACTION_handler9 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
    /**
     * Allows one fallback per process. Once one is set, any further call throws, even with null; a
     * null argument on the first call returns false and leaves the slot empty.
     */
    public static boolean setDefaultImpl(hyl.xsdk.aidl.XAIDL impl) {
      if (hyl.xsdk.aidl.XAIDL.Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        hyl.xsdk.aidl.XAIDL.Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    /**
     * Each Proxy method reads this when transact returns false.
     */
    public static hyl.xsdk.aidl.XAIDL getDefaultImpl() {
      return hyl.xsdk.aidl.XAIDL.Stub.Proxy.sDefaultImpl;
    }
  }
  /**
   * Each handler takes and returns one string; RemoteException reports a failed remote call.
   */
  public java.lang.String handler1(java.lang.String content) throws RemoteException;
  public java.lang.String handler2(java.lang.String content) throws RemoteException;
  public java.lang.String handler3(java.lang.String content) throws RemoteException;
  public java.lang.String handler4(java.lang.String content) throws RemoteException;
  public java.lang.String handler5(java.lang.String content) throws RemoteException;
  public java.lang.String handler6(java.lang.String content) throws RemoteException;
  public java.lang.String handler7(java.lang.String content) throws RemoteException;
  public java.lang.String handler8(java.lang.String content) throws RemoteException;
  public java.lang.String handler9(java.lang.String content) throws RemoteException;
}
