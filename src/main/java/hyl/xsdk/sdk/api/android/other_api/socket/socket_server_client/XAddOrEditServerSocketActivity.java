/*
 * Shows a form to add or edit one server socket entry, which has a name and a listening port but
 * no editable IP, and passes it to XServerAndClientSocketControlUtils on the work handler thread.
 * initView picks edit mode when the Intent holds an XSocketDeviceInfo under key "0" and adds a
 * remove action to the title bar; otherwise it creates a new entry. It also shows this device's IP
 * from XWifiUtils for reference. onClick deletes the entry, or validates and saves it, then after
 * a short pause returns to the UI thread to hide the loader and call
 * api.startActivityWithResultSerializable.
 */
package hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import hyl.xsdk.R;
import hyl.xsdk.sdk.api.android.other_api.socket.socket_server_client.base.XSocketDeviceInfo;
import hyl.xsdk.sdk.api.android.utils.L;
import hyl.xsdk.sdk.api.android.utils.XStringUtils;
import hyl.xsdk.sdk.api.android.utils.wifi.XWifiUtils;
import hyl.xsdk.sdk.framework.view.activity.XActivity;

public class XAddOrEditServerSocketActivity extends XActivity {
    //=========================Data
    XSocketDeviceInfo baseDeviceInfo;

    //======================================basic
    @Override
    public int getContentView() {
        return R.layout.x_activity_server_socket_add_or_edit;
    }

    @Override
    public int[] getOnClickListenerViewIds() {
        // Only the OK button is listed; onClick matches the remove action by the title bar's right
        // text id.
        return new int[]{R.id.x_tv_ok_2};
    }

    @Override
    public void initView() {
        // Null here means no entry was passed, which selects add mode.
        baseDeviceInfo = (XSocketDeviceInfo) getIntent().getSerializableExtra("0");
        if (baseDeviceInfo != null) {
            setXTitleBar_CenterText("编辑服务端Socket");
            {
                // The remove action is added only in edit mode.
                setXTitleBar_RightText("移除");
                //----------------------为Button多设置一个样式
                xTitleBar.setRightTextBackground(R.drawable.x_bg_white);
                xTitleBar.actionbar_right_tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                // Pins the right title text to the bar's right edge, vertically centred, with a
                // 20px right margin and 30/15px padding given in raw pixels.
                RelativeLayout.LayoutParams RIGHT = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                RIGHT.setMargins(0, 0, 20, 0);
                getTextView(R.id.x_titlebar_right_tv).setPaddingRelative(30, 15, 30, 15);
                RIGHT.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                RIGHT.addRule(RelativeLayout.CENTER_VERTICAL);
                getTextView(R.id.x_titlebar_right_tv).setLayoutParams(RIGHT);
            }

            setEditText(R.id.et_socket_name, baseDeviceInfo.deviceName);
            // devicePort is an int and is turned into text by concatenation; no IP field is
            // filled, because the form shows the local address instead.
            setEditText(R.id.et_server_port, "" + baseDeviceInfo.devicePort);
        } else {
            setXTitleBar_CenterText("新增服务端Socket");
            baseDeviceInfo = new XSocketDeviceInfo(0);
        }
        //显示本机IP
        setTextView(R.id.tv_server_ip, XWifiUtils.getIpAddressStr());

        //--------------------------------为横屏布局特别修改参数
        if (api.isScreenLANDSCAPE(activity)) {
            //最大化
            api.setFullScreenX(activity);
            //隐藏标题栏左侧
            setXTitleBar_HideLeft();
            //将Left_Large_Left_Fix固定到极左这边
            setXLeftFixSpace(api.dp2px(395f), null, null);
        }
        //保持活动屏幕
        api.setScreenKeepOn(activity);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // Deletion runs on the work handler thread; only the UI-thread step hides the loader, and
        // an exception skips that step after it is logged.
        if (view.getId() == R.id.x_titlebar_right_tv) {
            showLoad();
            xWorkHandler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        XServerAndClientSocketControlUtils.delServerSocketInfo(baseDeviceInfo);
                        // Waits 500 ms after the delete before leaving the screen.
                        Thread.sleep(500);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoad();
                                api.startActivityWithResultSerializable(activity);
                            }
                        });
                    } catch (Exception e) {
                        L.sdk(e);
                    }
                }
            });
        } else if (view.getId() == R.id.x_tv_ok_2) {
            // temp aliases baseDeviceInfo, so the name is stored in it before the port checks run.
            XSocketDeviceInfo temp = baseDeviceInfo;
            temp.deviceName = getStringByEditText(R.id.et_socket_name);
            String tempStr = getStringByEditText(R.id.et_server_port);
            // Both the name and the port text must be non-empty; unlike the client form, there is
            // no IP to check.
            if (XStringUtils.isEmpty(temp.deviceName) || XStringUtils.isEmpty(tempStr)) {
                toast("请输入完整信息");
                return;
            } else {
                int p;
                try {
                    // Text such as 9a0 throws here and is reported as an invalid port.
                    p = Integer.parseInt(tempStr);
                } catch (NumberFormatException e) {
                    toast("端口无效");
                    return;
                }
                // Ports 1025 to 65535 pass; for example 80 fails here, 70000 fails the next check,
                // and 9000 is stored.
                if (p <= 1024) {
                    toast("端口要大于1024");
                    return;
                } else if (p > 65535) {
                    toast("端口不能大于65535");
                    return;
                } else {
                    temp.devicePort = p;
                }
            }
            // Marks the entry as a server socket before it is saved.
            temp.isServerSocket = true;
            //===================================================================保存服务端Socket数据
            {
                showLoad();
                xWorkHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Saves the entry on the work thread, followed by the same 500 ms
                            // pause and return to the UI thread as the remove path.
                            XServerAndClientSocketControlUtils.addOrUpdateServerSocketInfo(baseDeviceInfo);
                            Thread.sleep(500);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoad();
                                    api.startActivityWithResultSerializable(activity);
                                }
                            });
                        } catch (Exception e) {
                            L.sdk(e);
                        }
                    }
                });
            }
        }
    }
}
