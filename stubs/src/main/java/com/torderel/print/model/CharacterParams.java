// Stand-in for the terminal print service's CharacterParams: the text size and alignment of a printed item (the printer is a device, not rebuilt).
package com.torderel.print.model;

public class CharacterParams {
    public final int size;
    public final int alignment;

    public CharacterParams() {
        this(1, 0);
    }

    public CharacterParams(int size, int alignment) {
        this.size = size;
        this.alignment = alignment;
    }
}
