/*
 * One gallery entry (url, integer type and cover) that can be sent between Android components as a
 * Parcelable. writeToParcel writes url, type and cover in that order, and CREATOR rebuilds an
 * entry through the Parcel constructor.
 */
package com.garvebex.life.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class GalleryItemBean implements Parcelable {
    public String url;
    public int type;
    public String cover;

    /**
     * Must read in exactly the order writeToParcel writes. Reading type first, for example, would
     * consume the url slot.
     */
    protected GalleryItemBean(Parcel in) {
        url = in.readString();
        type = in.readInt();
        cover = in.readString();
    }

    public GalleryItemBean(String url, int type, String cover) {
        this.url = url;
        this.type = type;
        this.cover = cover;
    }

    public static final Creator<GalleryItemBean> CREATOR = new Creator<GalleryItemBean>() {
        @Override
        public GalleryItemBean createFromParcel(Parcel in) {
            return new GalleryItemBean(in);
        }

        @Override
        public GalleryItemBean[] newArray(int size) {
            return new GalleryItemBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(url);
        parcel.writeInt(type);
        parcel.writeString(cover);
    }
}
