/*
 * Holds a notice title and content, and is both Parcelable and Serializable; parcelling writes the
 * whole object with Java serialization.
 */
package orange.com.orangesports_library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class NoticeModel implements Parcelable,Serializable {
    private String notice_title;
    private String notice_content;

    public String getNotice_title() {
        return notice_title;
    }

    public void setNotice_title(String notice_title) {
        this.notice_title = notice_title;
    }

    public String getNotice_content() {
        return notice_content;
    }

    public void setNotice_content(String notice_content) {
        this.notice_content = notice_content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes this object as a single Serializable value, so both String fields travel inside
        // it.
        parcel.writeSerializable(this);
    }

    protected NoticeModel(Parcel in) {
        in.readSerializable();
    }

    public static final Creator<NoticeModel> CREATOR = new Creator<NoticeModel>() {
        @Override
        public NoticeModel createFromParcel(Parcel in) {
            // Deserializes the one value written by writeToParcel and casts it back to
            // NoticeModel.
            return (NoticeModel) in.readSerializable();
        }

        @Override
        public NoticeModel[] newArray(int size) {
            // Returns an array of nulls of the requested size.
            return new NoticeModel[size];
        }
    };
}
