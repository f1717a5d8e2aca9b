// Stand-in for the Sunmi printer helper's KVP: a name/value line under the customer display's goods list (the display is a device, not rebuilt).
package com.sunmi.printerhelper.bean;

public class KVP {
    public String name;
    public String value;
}
