/*
 * Holds a list of course entries along with a status and a member_id, and makes each entry
 * Parcelable so it can travel in an Intent or Bundle. Every entry field is a String except three
 * ints and the long course_time, so any number in a string field must be parsed by whoever reads
 * it. writeToParcel and the Parcel constructor walk the same fixed field order, and CREATOR
 * rebuilds an entry from that stream. The outer wrapper is not Parcelable, so its status and
 * member_id are not carried when only entries are passed on.
 */
package orange.com.orangesports_library.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * status and member_id default to 0 and data to null until set, so data must be null-checked
 * before iterating.
 */
public class ManagerClassList {

    private int status;
    private int member_id;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMember_id() {
        return member_id;
    }

    public void setMember_id(int member_id) {
        this.member_id = member_id;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One course entry; its Parcel layout is 27 values: 14 strings, two ints, a string, an int,
     * seven strings, a long and a string.
     */
    public static class DataBean implements Parcelable {

        private String course_id;
        private String course_type;
        private String cat_id;
        private String shop_id;
        private String shop_name;
        private String course_name;
        private String coach_id;
        private String coach_name;
        /**
         * Costs are kept as strings, so arithmetic needs parsing, and a null or non-numeric value
         * fails at that step.
         */
        private String coach_cost;
        private String course_cost;
        /**
         * Both quantities are strings; compare them only after parsing, since string order puts 10
         * before 9.
         */
        private String total_quantity;
        private String apply_quantity;
        private String start_time;
        private String end_time;
        /**
         * These three int fields default to 0 when never set.
         */
        private int course_status;
        private int edit_status;
        private int update_status;
        private String coach_type;
        private String pay_status;
        private String coach_status;
        private String manager_status;
        private String statement_status;
        private String rest_status;
        private String member_name;
        /**
         * day_time and date_time are separate strings, and course_time below is a long; none of
         * them is converted into another.
         */
        private String day_time;
        private String date_time;

        /**
         * The course_time accessors come before its field; declaration order has no effect in
         * Java.
         */
        public long getCourse_time() {
            return course_time;
        }

        public void setCourse_time(long course_time) {
            this.course_time = course_time;
        }

        private long course_time;


        /**
         * Accessors only store and return values; none of them validates, trims or parses.
         */
        public String getCoach_cost() {
            return coach_cost;
        }

        public void setCoach_cost(String coach_cost) {
            this.coach_cost = coach_cost;
        }

        public String getDay_time() {
            return day_time;
        }

        public void setDay_time(String day_time) {
            this.day_time = day_time;
        }

        public int getUpdate_status() {
            return update_status;
        }

        public void setUpdate_status(int update_status) {
            this.update_status = update_status;
        }

        public String getDate_time() {
            return date_time;
        }

        public void setDate_time(String date_time) {
            this.date_time = date_time;
        }

        public int getEdit_status() {
            return edit_status;
        }

        public void setEdit_status(int edit_status) {
            this.edit_status = edit_status;
        }

        public String getCourse_id() {
            return course_id;
        }

        public void setCourse_id(String course_id) {
            this.course_id = course_id;
        }

        public String getCourse_type() {
            return course_type;
        }

        public void setCourse_type(String course_type) {
            this.course_type = course_type;
        }

        public String getCat_id() {
            return cat_id;
        }

        public void setCat_id(String cat_id) {
            this.cat_id = cat_id;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getCourse_name() {
            return course_name;
        }

        public void setCourse_name(String course_name) {
            this.course_name = course_name;
        }

        public String getCoach_id() {
            return coach_id;
        }

        public void setCoach_id(String coach_id) {
            this.coach_id = coach_id;
        }

        public String getCoach_name() {
            return coach_name;
        }

        public void setCoach_name(String coach_name) {
            this.coach_name = coach_name;
        }

        public String getCourse_cost() {
            return course_cost;
        }

        public void setCourse_cost(String course_cost) {
            this.course_cost = course_cost;
        }

        public String getTotal_quantity() {
            return total_quantity;
        }

        public void setTotal_quantity(String total_quantity) {
            this.total_quantity = total_quantity;
        }

        public String getApply_quantity() {
            return apply_quantity;
        }

        public void setApply_quantity(String apply_quantity) {
            this.apply_quantity = apply_quantity;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getCourse_status() {
            return course_status;
        }

        public void setCourse_status(int course_status) {
            this.course_status = course_status;
        }

        public String getCoach_type() {
            return coach_type;
        }

        public void setCoach_type(String coach_type) {
            this.coach_type = coach_type;
        }

        public String getPay_status() {
            return pay_status;
        }

        public void setPay_status(String pay_status) {
            this.pay_status = pay_status;
        }

        public String getCoach_status() {
            return coach_status;
        }

        public void setCoach_status(String coach_status) {
            this.coach_status = coach_status;
        }

        public String getManager_status() {
            return manager_status;
        }

        public void setManager_status(String manager_status) {
            this.manager_status = manager_status;
        }

        public String getStatement_status() {
            return statement_status;
        }

        public void setStatement_status(String statement_status) {
            this.statement_status = statement_status;
        }

        public String getRest_status() {
            return rest_status;
        }

        public void setRest_status(String rest_status) {
            this.rest_status = rest_status;
        }

        public String getMember_name() {
            return member_name;
        }

        public void setMember_name(String member_name) {
            this.member_name = member_name;
        }

        /**
         * Returns 0 because no entry holds file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes every field in a fixed order that the Parcel constructor must mirror exactly; a
         * Parcel carries no names, so swapping two entries shifts every later read.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.course_id);
            dest.writeString(this.course_type);
            dest.writeString(this.cat_id);
            dest.writeString(this.shop_id);
            dest.writeString(this.shop_name);
            dest.writeString(this.course_name);
            dest.writeString(this.coach_id);
            dest.writeString(this.coach_name);
            dest.writeString(this.coach_cost);
            dest.writeString(this.course_cost);
            dest.writeString(this.total_quantity);
            dest.writeString(this.apply_quantity);
            dest.writeString(this.start_time);
            dest.writeString(this.end_time);
            // Ints sit between strings here, so moving these writes without moving the matching
            // reads misaligns every later value.
            dest.writeInt(this.course_status);
            dest.writeInt(this.edit_status);
            // day_time is written after edit_status here, not in declaration order; the reader
            // uses the same position.
            dest.writeString(this.day_time);
            dest.writeInt(this.update_status);
            dest.writeString(this.coach_type);
            dest.writeString(this.pay_status);
            dest.writeString(this.coach_status);
            dest.writeString(this.manager_status);
            dest.writeString(this.date_time);
            dest.writeString(this.statement_status);
            dest.writeString(this.rest_status);
            // course_time is the only long; reading it with any other type would misalign
            // member_name, which follows it.
            dest.writeLong(this.course_time);
            // Last value in the layout; a new field must be written and read at the same position
            // on both sides.
            dest.writeString(this.member_name);
        }

        /**
         * The public no-arg constructor is declared explicitly because defining the Parcel
         * constructor removes Java's default one.
         */
        public DataBean() {
        }

        /**
         * Reads values back in exactly the order writeToParcel wrote them; readString returns null
         * where null was written, so unset fields stay null.
         */
        protected DataBean(Parcel in) {
            this.course_id = in.readString();
            this.course_type = in.readString();
            this.cat_id = in.readString();
            this.shop_id = in.readString();
            this.shop_name = in.readString();
            this.course_name = in.readString();
            this.coach_id = in.readString();
            this.coach_name = in.readString();
            this.coach_cost = in.readString();
            this.course_cost = in.readString();
            this.total_quantity = in.readString();
            this.apply_quantity = in.readString();
            this.start_time = in.readString();
            this.end_time = in.readString();
            // Values 15 and 16 are ints, matching the two writeInt calls after end_time.
            this.course_status = in.readInt();
            this.edit_status = in.readInt();
            // Value 17, day_time, is read here between edit_status and update_status, not where it
            // is declared.
            this.day_time = in.readString();
            this.update_status = in.readInt();
            this.coach_type = in.readString();
            this.pay_status = in.readString();
            this.coach_status = in.readString();
            this.manager_status = in.readString();
            this.date_time = in.readString();
            this.statement_status = in.readString();
            this.rest_status = in.readString();
            // Value 26 is the only long; value 27, member_name, follows it.
            this.course_time = in.readLong();
            this.member_name = in.readString();
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild entries, for example
         * from getParcelableArrayList.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            // Returns an array of nulls of the requested size for Parcel to fill.
            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
