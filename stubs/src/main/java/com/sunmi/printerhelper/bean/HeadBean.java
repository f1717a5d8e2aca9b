// Stand-in for the Sunmi printer helper's HeadBean: the column titles of the customer display's goods list (the display is a device, not rebuilt).
package com.sunmi.printerhelper.bean;

public class HeadBean {
    public String param1;
    public String param2;
    public String param3;
    public String param4;
    public String param5;
}
