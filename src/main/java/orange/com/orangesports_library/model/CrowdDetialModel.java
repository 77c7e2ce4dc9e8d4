/*
 * Holds one crowdfunding shop's details: address, manager, name, progress and four stage texts.
 * The nested DataBean can be passed between Android components as a Parcel. writeToParcel and the
 * Parcel constructor have to handle the same fields in the same order, or the values shift into
 * the wrong fields.
 */
package orange.com.orangesports_library.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CrowdDetialModel {

    /**
     * Implements Parcelable so that it can go into an Intent or Bundle. The outer class itself
     * carries nothing.
     */
    public static class DataBean implements Parcelable {

        private String address;
        private String address_content;
        private String manager_image;
        private String manager_id;
        private String shop_name;
        /**
         * The only int field, written with writeInt and read back with readInt in the same place
         * in the order.
         */
        private int progress;
        private String crowd_funding;
        private String decoration;
        private String opening;
        private String marketing;

        public String getAddress() {
            return address;
        }

        public String getAddress_content() {
            return address_content;
        }

        public String getManager_image() {
            return manager_image;
        }

        public String getManager_id() {
            return manager_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public int getProgress() {
            return progress;
        }

        public String getCrowd_funding() {
            return crowd_funding;
        }

        public String getDecoration() {
            return decoration;
        }

        public String getOpening() {
            return opening;
        }

        public String getMarketing() {
            return marketing;
        }

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes in field order. Any field added here must also be read at the same place in the
         * Parcel constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.address);
            dest.writeString(this.address_content);
            dest.writeString(this.manager_image);
            dest.writeString(this.manager_id);
            dest.writeString(this.shop_name);
            dest.writeInt(this.progress);
            dest.writeString(this.crowd_funding);
            dest.writeString(this.decoration);
            dest.writeString(this.opening);
            dest.writeString(this.marketing);
        }

        /**
         * A public no-arg constructor for code that builds the bean without a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads in the exact order writeToParcel wrote. Swapping two readString calls would
         * silently swap those two values.
         */
        protected DataBean(Parcel in) {
            this.address = in.readString();
            this.address_content = in.readString();
            this.manager_image = in.readString();
            this.manager_id = in.readString();
            this.shop_name = in.readString();
            this.progress = in.readInt();
            this.crowd_funding = in.readString();
            this.decoration = in.readString();
            this.opening = in.readString();
            this.marketing = in.readString();
        }

        /**
         * Android finds this through a static field that must be named CREATOR. Without it,
         * reading the bean back from a Parcel fails at runtime.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                // Only allocates the array, and every slot starts null.
                return new DataBean[size];
            }
        };
    }
}
