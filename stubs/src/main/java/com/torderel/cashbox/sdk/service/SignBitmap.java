// Stand-in for the cash box SDK's SignBitmap: a customer's signature image sent back with a payment result (the terminal is not rebuilt).
package com.torderel.cashbox.sdk.service;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public class SignBitmap implements Parcelable {
    public Bitmap bitmap;

    public SignBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    protected SignBitmap(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<SignBitmap> CREATOR = new Creator<SignBitmap>() {
        @Override
        public SignBitmap createFromParcel(Parcel in) {
            return new SignBitmap(in);
        }

        @Override
        public SignBitmap[] newArray(int size) {
            return new SignBitmap[size];
        }
    };
}
