/*
 * Bound service that exposes an XAIDL.Stub to clients such as Demo_Activity_AIDL_Server. handler1
 * and handler2 prefix a fixed greeting to their argument, while handler3 to handler9 return null.
 * getIBinder hands out the single stub kept in a field. The start, bind and unbind overrides only
 * log and defer to XSDKService.
 */
package hyl.xsdk.demo.aidl;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import hyl.xsdk.aidl.XAIDL;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.service.XSDKService;

public class Demo_Service_AIDL_Server extends XSDKService {

    /**
     * Created once per service instance and returned by getIBinder on every call.
     */
    private IBinder iBinder = new XAIDL.Stub() {
        @Override
        public String handler1(String value) throws RemoteException {
            // E.g. "123456" gives "hello word! 123456"; handler2 turns the activity's "asdfgh"
            // into "hi asdfgh".
            return "hello word! " + value;
        }

        @Override
        public String handler2(String value) throws RemoteException {
            return "hi " + value;
        }

        @Override
        public String handler3(String value) throws RemoteException {
            // Callers of handler3 through handler9 receive null and must handle it.
            return null;
        }

        @Override
        public String handler4(String value) throws RemoteException {
            return null;
        }

        @Override
        public String handler5(String value) throws RemoteException {
            return null;
        }

        @Override
        public String handler6(String value) throws RemoteException {
            return null;
        }

        @Override
        public String handler7(String value) throws RemoteException {
            return null;
        }

        @Override
        public String handler8(String value) throws RemoteException {
            return null;
        }

        @Override
        public String handler9(String value) throws RemoteException {
            return null;
        }
    };


    @Override
    public void init() {
        L.sdk("-----------Demo_Service_AIDL_Server start...");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.sdk("-----------------Demo_Service_AIDL_Server onStartCommand");
        // The start mode is whatever the superclass returns.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        L.sdk("-----------------Demo_Service_AIDL_Server onBind");
        return super.onBind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        // Logs only after the superclass has unbound.
        super.unbindService(conn);
        L.sdk("-----------------Demo_Service_AIDL_Server unbindService");
    }

    @Override
    public IBinder getIBinder() {
        return iBinder;
    }
}
