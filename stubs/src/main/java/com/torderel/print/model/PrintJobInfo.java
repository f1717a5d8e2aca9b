// Stand-in for the terminal print service's PrintJobInfo: the items of one print job, in order (the printer is a device, not rebuilt).
package com.torderel.print.model;

import java.util.ArrayList;
import java.util.List;

public class PrintJobInfo {
    private final List<PrintItemJobInfo> items = new ArrayList<>();

    public void addPrintItemJobTask(PrintItemJobInfo item) {
        items.add(item);
    }
}
