/*
 * Immutable record for the app row of the about screen: names, version, HTML info text, package
 * name, a font path and an icon resource. It can travel inside a Parcel between components.
 * writeToParcel and CREATOR must agree on field order, which is six strings and then one int.
 */
package com.telvelix.dm_about;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * App row of the about screen.
 */
public class AboutInfo implements Parcelable {

    /**
     * Android calls this public static CREATOR field to rebuild an instance from a Parcel written
     * by writeToParcel.
     */
    public static final Creator<AboutInfo> CREATOR = new Creator<AboutInfo>() {
        @Override
        public AboutInfo createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in constructor parameter
            // order, which matches the write order.
            return new AboutInfo(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readString(), in.readString(), in.readInt());
        }

        @Override
        public AboutInfo[] newArray(int size) {
            return new AboutInfo[size];
        }
    };

    private final String appName;
    private final String subtitle;
    private final String version;
    private final String infoHtml;
    private final String packageName;
    private final String fontPath;
    /**
     * Android resource id of the icon, parcelled as an int.
     */
    private final int iconRes;

    public AboutInfo(String appName, String subtitle, String version, String infoHtml, String packageName,
                     String fontPath, int iconRes) {
        this.appName = appName;
        this.subtitle = subtitle;
        this.version = version;
        this.infoHtml = infoHtml;
        this.packageName = packageName;
        this.fontPath = fontPath;
        this.iconRes = iconRes;
    }

    public String getAppName() {
        return appName;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getVersion() {
        return version;
    }

    public String getInfoHtml() {
        return infoHtml;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFontPath() {
        return fontPath;
    }

    public int getIconRes() {
        return iconRes;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any reordering here must be mirrored in createFromParcel, otherwise strings land in the
        // wrong fields.
        dest.writeString(appName);
        dest.writeString(subtitle);
        dest.writeString(version);
        dest.writeString(infoHtml);
        dest.writeString(packageName);
        dest.writeString(fontPath);
        dest.writeInt(iconRes);
    }
}
