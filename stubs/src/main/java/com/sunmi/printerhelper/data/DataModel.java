// Stand-in for the Sunmi printer helper's DataModel: what the customer display is asked to show (the display is a device, not rebuilt).
package com.sunmi.printerhelper.data;

public enum DataModel {
    TEXT, QRCODE, IMAGES, SHOW_IMG_LIST, SHOW_IMGS_LIST
}
