/*
 * Carries the sixteen string fields of a cms search across a Parcel, writing them and reading them
 * back in one fixed order.
 */
package com.renrofen.plugin.cms.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** The fields of a cms search; each one left null or empty is not searched on. */
public class SearchCondition implements Parcelable {
    public String contentType;
    public String firstCategoryId;
    public String categoryId;
    public String videoType;
    public String videoClass;
    public String area;
    public String year;
    public String keyword;
    /**
     * The paging values are strings like the other fields, so no number is parsed or checked here.
     */
    public String page;
    public String rows;
    public String orderby;
    public String classTypes;
    public String vipFlag;
    public String sortType;
    public String sortName;
    public String isLight;

    public SearchCondition() {
    }

    /**
     * Reads field by field in exactly writeToParcel's order; a field added, removed or moved in
     * one method but not the other makes every later field take its neighbour's value.
     */
    protected SearchCondition(Parcel in) {
        contentType = in.readString();
        firstCategoryId = in.readString();
        categoryId = in.readString();
        videoType = in.readString();
        videoClass = in.readString();
        area = in.readString();
        year = in.readString();
        keyword = in.readString();
        page = in.readString();
        rows = in.readString();
        orderby = in.readString();
        classTypes = in.readString();
        vipFlag = in.readString();
        sortType = in.readString();
        sortName = in.readString();
        isLight = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // readString gives null back for a written null, so unset fields stay null after the trip.
        dest.writeString(contentType);
        dest.writeString(firstCategoryId);
        dest.writeString(categoryId);
        dest.writeString(videoType);
        dest.writeString(videoClass);
        dest.writeString(area);
        dest.writeString(year);
        dest.writeString(keyword);
        dest.writeString(page);
        dest.writeString(rows);
        dest.writeString(orderby);
        dest.writeString(classTypes);
        dest.writeString(vipFlag);
        dest.writeString(sortType);
        dest.writeString(sortName);
        dest.writeString(isLight);
    }

    /**
     * No file descriptors are written, hence 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this public static CREATOR field to rebuild SearchCondition objects and
     * arrays; newArray only sizes the array.
     */
    public static final Creator<SearchCondition> CREATOR = new Creator<SearchCondition>() {
        @Override
        public SearchCondition createFromParcel(Parcel in) {
            return new SearchCondition(in);
        }

        @Override
        public SearchCondition[] newArray(int size) {
            return new SearchCondition[size];
        }
    };
}
