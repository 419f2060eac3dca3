/*
 * Stand-in for MediaPicker's Media (com.dmcbig:mediapicker, not served by any registry): one
 * picked file as PickerActivity returns it.
 */
package com.dmcbig.mediapicker.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class Media implements Parcelable {
    public String path;
    public String name;
    /** MediaStore's media type: 1 image, 3 video. */
    public int mediaType;

    public Media(String path, String name, int mediaType) {
        this.path = path;
        this.name = name;
        this.mediaType = mediaType;
    }

    protected Media(Parcel in) {
        path = in.readString();
        name = in.readString();
        mediaType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(mediaType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Media> CREATOR = new Creator<Media>() {
        @Override
        public Media createFromParcel(Parcel in) {
            return new Media(in);
        }

        @Override
        public Media[] newArray(int size) {
            return new Media[size];
        }
    };
}
