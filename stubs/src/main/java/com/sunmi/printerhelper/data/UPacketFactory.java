// Stand-in for the Sunmi printer helper's UPacketFactory: builds the packets and commands sent to the customer display (the display is a device, not rebuilt).
package com.sunmi.printerhelper.data;

import org.json.JSONException;
import org.json.JSONObject;

import sunmi.ds.callback.ISendCallback;
import sunmi.ds.data.DataPacket;

public class UPacketFactory {
    /** A packet that shows the given JSON text on the display. */
    public static DataPacket buildShowText(String recPackageName, String jsonStr, ISendCallback callback) {
        return new DataPacket(recPackageName, createJson(DataModel.TEXT, jsonStr), callback);
    }

    /** {"dataModel": model name, "data": data} as a JSON string. */
    public static String createJson(DataModel dataModel, String data) {
        try {
            JSONObject json = new JSONObject();
            json.put("dataModel", dataModel.name());
            json.put("data", data);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
