/*
 * Screen that drives Demo_Service_AIDL_Server. Four buttons bind, unbind, start or stop it through
 * the inherited api helper, and two buttons call remote methods on it. The ServiceConnection
 * stores the XAIDL proxy once binding completes and clears it on disconnect, so the call buttons
 * can only reach the service after a bind has connected.
 */
package hyl.xsdk.demo.aidl;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;

import hyl.xsdk.R;
import hyl.xsdk.aidl.XAIDL;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

public class Demo_Activity_AIDL_Server extends XActivity {

    /**
     * Remote proxy written only by conn; it is null until onServiceConnected runs and becomes null
     * again after onServiceDisconnected.
     */
    private XAIDL xaidl;

    @Override
    public int getContentView() {
        return R.layout.demo_activity_aidl_server;
    }

    @Override
    public void initView() {
        setXTitleBar_CenterText("aidl server");
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        return new int[]{R.id.bt_bind, R.id.bt_unbind, R.id.bt_start, R.id.bt_stop, R.id.bt_get1, R.id.bt_get2};
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.bt_bind) {
            api.bindService(Demo_Service_AIDL_Server.class, conn);
        } else if (id == R.id.bt_unbind) {
            api.unbindService(conn);
        } else if (id == R.id.bt_start) {
            api.startService(Demo_Service_AIDL_Server.class);
        } else if (id == R.id.bt_stop) {
            api.stopService(Demo_Service_AIDL_Server.class);
        } else if (id == R.id.bt_get1) {
            // Before a connection exists xaidl is null, so this call throws and the catch only
            // logs it. Once bound, the service answers "hello word! 123456" here.
            try {
                String s = xaidl.handler1("123456");
                setTextView(R.id.tv_message, s);
            } catch (Exception e) {
                L.sdk(e);
            }
        } else if (id == R.id.bt_get2) {
            try {
                String s = xaidl.handler2("asdfgh");
                setTextView(R.id.tv_message, s);
            } catch (Exception e) {
                L.sdk(e);
            }
        }
    }

    private ServiceConnection conn = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // asInterface wraps the binder in the XAIDL proxy that both get buttons call through.
            xaidl = XAIDL.Stub.asInterface(iBinder);
            L.sdk("!!!!!!!!!!!!aidl server ServiceConnection");
        }
        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            xaidl = null;
            L.sdk("!!!!!!!!!!!!aidl server onServiceDisconnected");
        }
    };
}
