/*
 * Parcelable city entry with an int code, an int belongCode and a name, set once by the public
 * constructor or read from a parcel and afterwards exposed only through getters.
 */
package com.talvonia.tryshopping.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Cities implements Parcelable {

    /**
     * Reads in the order writeToParcel writes: code, belongCode, then name; swapping the two int
     * reads would silently swap the two codes.
     */
    private Cities(Parcel in) {
        code = in.readInt();
        belongCode = in.readInt();
        name = in.readString();
    }

    private int code;
    private int belongCode;
    private String name;

    public Cities(int code, int belongCode, String name) {
        this.code = code;
        this.belongCode = belongCode;
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(code);
        parcel.writeInt(belongCode);
        parcel.writeString(name);
    }
    public static final Creator<Cities> CREATOR = new Creator<Cities>() {
        @Override
        public Cities[] newArray(int size) {
            return new Cities[size];
        }

        @Override
        public Cities createFromParcel(Parcel in) {
            return new Cities(in);
        }
    };
    public int getCode() {
        return code;
    }

    public int getBelongCode() {
        return belongCode;
    }

    public String getName() {
        return name;
    }
}
