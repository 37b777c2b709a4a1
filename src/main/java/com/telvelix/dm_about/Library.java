/*
 * Immutable value of three strings that crosses component boundaries through a Parcel, written and
 * read in the order name, author, url.
 */
package com.telvelix.dm_about;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Library row of the about screen: name, author and the page it links to.
 */
public class Library implements Parcelable {

    public static final Creator<Library> CREATOR = new Creator<Library>() {
        @Override
        public Library createFromParcel(Parcel in) {
            // Reads in the same order that writeToParcel writes, relying on Java's left-to-right
            // evaluation of arguments.
            return new Library(in.readString(), in.readString(), in.readString());
        }

        @Override
        public Library[] newArray(int size) {
            return new Library[size];
        }
    };

    private final String name;
    private final String author;
    private final String url;

    public Library(String name, String author, String url) {
        this.name = name;
        this.author = author;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getAuthor() {
        return author;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing this order requires the same change in createFromParcel.
        dest.writeString(name);
        dest.writeString(author);
        dest.writeString(url);
    }
}
