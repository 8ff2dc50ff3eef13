/*
 * A college entry that can be passed between Android components as a Parcelable and listed
 * alphabetically through LetterIndexAble. The Parcel constructor and writeToParcel must keep the
 * same field order: seven strings, two booleans as bytes, then letter. Changing one order without
 * the other shifts every later field.
 */
package com.prilalio.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.prilalio.utils.StrUtils;

public class College implements Parcelable, LetterIndexAble {
    /**
     * "id":"牛津大学",
     * "name":"牛津大学",
     * "color":"#FFBA0C3F"
     */
    public String name;
    public String id;
    public String pic;
    public String word;
    public String majorName;
    public String color;
    public String batch;
    public boolean wish;
    public boolean favorite;
    public String letter;


    protected College(Parcel in) {
        name = in.readString();
        id = in.readString();
        pic = in.readString();
        word = in.readString();
        majorName = in.readString();
        color = in.readString();
        batch = in.readString();
        // Booleans travel as bytes: true is written as 1, and any non-zero byte reads back as
        // true.
        wish = in.readByte() != 0;
        favorite = in.readByte() != 0;
        letter = in.readString();
    }

    public static final Creator<College> CREATOR = new Creator<College>() {
        @Override
        public College createFromParcel(Parcel in) {
            return new College(in);
        }

        @Override
        public College[] newArray(int size) {
            return new College[size];
        }
    };

    /**
     * Creates an empty instance without a Parcel; every field starts null or false.
     */
    public College() {

    }

    /**
     * The index uses word directly, while getLetter prefers letter when it is not blank. With word
     * "Q" and letter "", both return "Q"; with letter "N", getLetter returns "N" and
     * getLetterIndex still returns "Q".
     */
    @Override
    public String getLetterIndex() {
        return word;
    }

    @Override
    public String getLetter() {
        if (StrUtils.isBlank(letter))
            return word;
        else
            return letter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(id);
        dest.writeString(pic);
        dest.writeString(word);
        dest.writeString(majorName);
        dest.writeString(color);
        dest.writeString(batch);
        dest.writeByte((byte) (wish ? 1 : 0));
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(letter);
    }
}
