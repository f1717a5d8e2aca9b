// Stand-in for the label printer SDK's PrinterType: the printer model (the printer is a device, not rebuilt).
package com.android_print_sdk;

public enum PrinterType {
    ML31
}
