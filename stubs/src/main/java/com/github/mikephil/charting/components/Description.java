// Stand-in for MPAndroidChart's Description: the chart's caption text (the chart library is a renderer, not rebuilt).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    private String text = "";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
