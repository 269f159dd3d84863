/*
 * Holds a cms corner mark as three strings and carries it across a Parcel.
 */
package com.renrofen.plugin.cms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** A corner mark (superscript) of the cms: its id, image and position ("1" to "4"). */
public class CornerItem implements Parcelable {
    public String cornerId;
    public String cornerImg;
    public String cornerPosition;

    public CornerItem() {
    }

    /**
     * Reads id, image, position in the order writeToParcel writes them; changing one order without
     * the other shifts every field.
     */
    protected CornerItem(Parcel in) {
        cornerId = in.readString();
        cornerImg = in.readString();
        cornerPosition = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cornerId);
        dest.writeString(cornerImg);
        dest.writeString(cornerPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel finds this field by name to rebuild CornerItem objects and arrays, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<CornerItem> CREATOR = new Creator<CornerItem>() {
        @Override
        public CornerItem createFromParcel(Parcel in) {
            return new CornerItem(in);
        }

        @Override
        public CornerItem[] newArray(int size) {
            return new CornerItem[size];
        }
    };
}
