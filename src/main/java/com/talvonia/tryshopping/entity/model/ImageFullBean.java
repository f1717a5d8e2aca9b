/*
 * Image record that adds imageUri and imageUrlFull to the imageUrl, width and height held by
 * ImageBean, and carries all five through a Parcel. The inherited values are written through
 * ImageBean's getters and restored through its three-argument constructor, so they must be read
 * back first.
 */
package com.talvonia.tryshopping.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageFullBean extends ImageBean implements Serializable,Parcelable {

    private String imageUri;
    private String imageUrlFull;

    public ImageFullBean(String imageUrl, int imageWidth, int imageHeight,String imageUri, String imageUrlFull) {
        super(imageUrl, imageWidth, imageHeight);
        this.imageUri = imageUri;
        this.imageUrlFull = imageUrlFull;
    }


    /**
     * Implicitly calls ImageBean's no-arg constructor, so the inherited URL and sizes keep
     * whatever that constructor sets.
     */
    public ImageFullBean(String imageUri, String imageUrlFull) {
        this.imageUri = imageUri;
        this.imageUrlFull = imageUrlFull;
    }

    public ImageFullBean() {
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes ImageBean's imageUrl, imageWidth and imageHeight, then imageUri and imageUrlFull. The
     * private Parcel constructor reads them back in that order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getImageUrl());
        dest.writeInt(getImageWidth());
        dest.writeInt(getImageHeight());
        dest.writeString(imageUri);
        dest.writeString(imageUrlFull);
    }

    /**
     * Delegates to the private Parcel constructor, which only code inside this class can reach.
     */
    public static final Creator<ImageFullBean> CREATOR = new Creator<ImageFullBean>() {
        @Override
        public ImageFullBean createFromParcel(Parcel in) {
            return new ImageFullBean(in);
        }

        @Override
        public ImageFullBean[] newArray(int size) {
            return new ImageFullBean[size];
        }
    };

    /**
     * Java evaluates the super arguments left to right, so the reads match the write order:
     * imageUrl, then width, then height; the two added strings follow. Reordering these arguments
     * would swap width and height.
     */
    private ImageFullBean(Parcel in) {
        super(in.readString(), in.readInt(), in.readInt());
        imageUri = in.readString();
        imageUrlFull = in.readString();
    }
}
