/*
 * Describes one label element with a flat set of fields that spans text, code, image and line
 * properties at once. Nothing here checks which fields match the type string. All access is
 * through getters, and unset strings read null while unset ints read 0, so a missing key and an
 * explicit 0 cannot be told apart.
 */
package com.quarevo.kmlabel.json2bean;
/**
 * 标签中的一个元素(文本、条码、二维码、图片、线框等),字段为json中的键
 */
public class Job {
    /**
     * type is a free string, and no enum or check restricts it here.
     */
    private String type;
    private int x;
    private int y;
    private String data;
    private String mode;
    private String ctype;
    private int height;
    private int readable;
    private int rotation;
    private int narrow;
    private int width;
    private int alignment;
    private String ecclev;
    private int cwidth;
    private String model;
    private String mask;
    private String font;
    /**
     * x_end and y_end keep the underscore key names, and their getters follow them as getX_end and
     * getY_end.
     */
    private int x_end;
    private int y_end;
    private int thickness;
    private int radius;
    private int diameter;

    public String getType() {
        return type;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public String getData() {
        return data;
    }

    public String getMode() {
        return mode;
    }

    public String getCtype() {
        return ctype;
    }

    public int getHeight() {
        return height;
    }

    public int getReadable() {
        return readable;
    }

    public int getRotation() {
        return rotation;
    }

    public int getNarrow() {
        return narrow;
    }

    public int getWidth() {
        return width;
    }

    public int getAlignment() {
        return alignment;
    }

    public String getEcclev() {
        return ecclev;
    }

    public int getCwidth() {
        return cwidth;
    }

    public String getModel() {
        return model;
    }

    public String getMask() {
        return mask;
    }

    public String getFont() {
        return font;
    }

    public int getX_end() {
        return x_end;
    }

    public int getY_end() {
        return y_end;
    }

    public int getThickness() {
        return thickness;
    }

    public int getRadius() {
        return radius;
    }

    public int getDiameter() {
        return diameter;
    }
}
