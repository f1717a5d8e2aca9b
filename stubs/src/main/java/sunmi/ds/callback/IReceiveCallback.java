// Stand-in for Sunmi DS's IReceiveCallback: data and files coming back from the customer display (the display is a device, not rebuilt).
package sunmi.ds.callback;

import sunmi.ds.data.DSData;
import sunmi.ds.data.DSFile;
import sunmi.ds.data.DSFiles;

public interface IReceiveCallback {
    void onReceiveData(DSData data);

    void onReceiveFile(DSFile file);

    void onReceiveFiles(DSFiles files);

    void onReceiveCMD(DSData cmd);
}
