// Stand-in for the Sunmi printer helper's ItemBean: one row of the customer display's goods list (the display is a device, not rebuilt).
package com.sunmi.printerhelper.bean;

public class ItemBean {
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
}
