/*
 * Parcelable holder of a long day_time, an int day_status and an isChecked flag, written to a
 * Parcel as a long, an int and a byte, in that order.
 */
package orange.com.orangesports_library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ScheduleBean implements Parcelable {

    private long day_time;
    private int day_status;

    /**
     * isChecked defaults to false and travels through parcels with the other two fields.
     */
    private boolean isChecked;

    public long getDay_time() {
        return day_time;
    }

    /**
     * Takes an int that is widened to long, so values above 2147483647 cannot be set here,
     * although the parcel path restores any long.
     */
    public void setDay_time(int day_time) {
        this.day_time = day_time;
    }

    public int getDay_status() {
        return day_status;
    }

    public void setDay_status(int day_status) {
        this.day_status = day_status;
    }

    public boolean getIsChecked() {
        return isChecked;
    }

    public void setIsChecked(boolean isChecked) {
        this.isChecked = isChecked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.day_time);
        dest.writeInt(this.day_status);
        // isChecked becomes byte 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    public ScheduleBean() {
    }

    protected ScheduleBean(Parcel in) {
        this.day_time = in.readLong();
        this.day_status = in.readInt();
        this.isChecked = in.readByte() != 0;
    }

    public static final Creator<ScheduleBean> CREATOR = new Creator<ScheduleBean>() {
        @Override
        public ScheduleBean createFromParcel(Parcel source) {
            return new ScheduleBean(source);
        }

        @Override
        public ScheduleBean[] newArray(int size) {
            return new ScheduleBean[size];
        }
    };
}
