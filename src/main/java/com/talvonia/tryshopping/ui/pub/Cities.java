/*
 * Holds one row of the city table: its own code, the code of the entry it belongs to, and its
 * name. It is Parcelable so lists of it can travel in Bundles and Intents. writeToParcel and the
 * Parcel constructor must keep the same field order: code, belongCode, then name.
 */
package com.talvonia.tryshopping.ui.pub;

import android.os.Parcel;
import android.os.Parcelable;

public class Cities implements Parcelable {
    //城市编码
    private int code;
    //上级城市编码
    private int belongCode;
    //城市的名称
    private String name;

    /**
     * Android looks up this static field by name to rebuild instances; it delegates to the private
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Cities> CREATOR = new Creator<Cities>() {

        @Override
        public Cities[] newArray(int size) {
            return new Cities[size];
        }

        @Override
        public Cities createFromParcel(Parcel source) {
            return new Cities(source);
        }
    };

    public Cities(int code, int belongCode, String name) {
        this.code = code;
        this.belongCode = belongCode;
        this.name = name;
    }

    private Cities(Parcel in) {
        this.code = in.readInt();
        this.belongCode = in.readInt();
        this.name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.code);
        dest.writeInt(this.belongCode);
        dest.writeString(this.name);
    }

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
