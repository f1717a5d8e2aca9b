// Stand-in for the terminal print service's PrintItemJobInfo: one piece of text of a print job with its character settings (the printer is a device, not rebuilt).
package com.torderel.print.model;

public class PrintItemJobInfo {
    public final String text;
    public final CharacterParams params;

    public PrintItemJobInfo(String text, CharacterParams params) {
        this.text = text;
        this.params = params;
    }
}
