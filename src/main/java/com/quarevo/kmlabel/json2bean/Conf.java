/*
 * Holds the print-settings part of a label description and exposes it through getters only. With
 * no setters or constructors here, values arrive only from whatever fills the fields directly, and
 * unset ints read 0.
 */
package com.quarevo.kmlabel.json2bean;
/**
 * 标签打印配置:指令类型(CPCL/TSPL)、画布尺寸(例如"40mm,30mm")、浓度、速度、份数
 */
public class Conf {
    private String model;
    private String canvas;
    private int density;
    private int speed;
    private int copy;

    public String getModel() {
        return model;
    }

    public String getCanvas() {
        return canvas;
    }

    public int getDensity() {
        return density;
    }

    public int getSpeed() {
        return speed;
    }

    public int getCopy() {
        return copy;
    }
}
