/*
 * Carries one preview image between components as a Parcelable. The public constructor sets only
 * the URL, so dataLoaded starts false and changes only through setDataLoaded. dataUrl has no
 * setter and is fixed after construction.
 */
package orange.com.orangesports_library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the full-screen preview: its URL or path, and whether it has finished loading.
 */
public class PreviewModel implements Parcelable {

    private String dataUrl;
    private boolean dataLoaded;

    public PreviewModel(String dataUrl) {
        this.dataUrl = dataUrl;
    }

    public String getDataUrl() {
        return dataUrl;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean dataLoaded) {
        this.dataLoaded = dataLoaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.dataUrl);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // nonzero byte as true.
        dest.writeByte(this.dataLoaded ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads the fields in the exact order writeToParcel wrote them, String then byte; changing the
     * order on one side only would scramble the values.
     */
    protected PreviewModel(Parcel in) {
        this.dataUrl = in.readString();
        this.dataLoaded = in.readByte() != 0;
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild instances; newArray only allocates an
     * array of null slots.
     */
    public static final Creator<PreviewModel> CREATOR = new Creator<PreviewModel>() {
        @Override
        public PreviewModel createFromParcel(Parcel source) {
            return new PreviewModel(source);
        }

        @Override
        public PreviewModel[] newArray(int size) {
            return new PreviewModel[size];
        }
    };
}
