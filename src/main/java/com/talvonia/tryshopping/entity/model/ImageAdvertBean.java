/*
 * Image advert record with two URL strings plus a width and a height, usable both through Java
 * serialization and as an Android Parcelable. The parcel form writes imageUrlFull before imageUrl,
 * the reverse of declaration order, and the Parcel constructor reads them back the same way.
 */
package com.talvonia.tryshopping.entity.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ImageAdvertBean implements Serializable,Parcelable {

    public String imageUrl;
    public String imageUrlFull;
    public int imageWidth;
    public int imageHeight;

    public ImageAdvertBean(String imageUrl, String imageUrlFull, int imageWidth, int imageHeight){
        this.imageUrl = imageUrl;
        this.imageUrlFull = imageUrlFull;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
    }



    /**
     * Leaves both URLs null and both sizes 0 until the setters or the public fields fill them.
     */
    public ImageAdvertBean() {
    }


    public String getImageUrlFull() {
        return imageUrlFull;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageUrlFull(String imageUrlFull) {
        this.imageUrlFull = imageUrlFull;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrlFull);
        dest.writeString(imageUrl);
        dest.writeInt(imageWidth);
        dest.writeInt(imageHeight);
    }

    public static final Creator<ImageAdvertBean> CREATOR = new Creator<ImageAdvertBean>() {
        @Override
        public ImageAdvertBean createFromParcel(Parcel in) {
            return new ImageAdvertBean(in);
        }

        @Override
        public ImageAdvertBean[] newArray(int size) {
            return new ImageAdvertBean[size];
        }
    };

    /**
     * Public, so any caller can build one from a parcel, but only when the parcel is positioned at
     * the four values writeToParcel wrote; any other layout would misassign the strings and ints.
     */
    public ImageAdvertBean(Parcel in) {
        imageUrlFull = in.readString();
        imageUrl = in.readString();
        // same order as writeToParcel
        imageWidth = in.readInt();
        imageHeight = in.readInt();
    }
}
