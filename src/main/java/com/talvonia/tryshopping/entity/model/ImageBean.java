/*
 * A mutable image reference with its url, width and height. It can be filled one field at a time
 * through the setters or all at once through the three-argument constructor.
 */
package com.talvonia.tryshopping.entity.model;

public class ImageBean {
    private String imageUrl;
    private int imageWidth;
    private int imageHeight;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    /**
     * Leaves the url null and both sizes at 0.
     */
    public ImageBean() {
    }

    public ImageBean(String imageUrl, int imageWidth, int imageHeight) {
        this.imageUrl = imageUrl;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }
}
