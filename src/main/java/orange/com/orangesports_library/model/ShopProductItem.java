/*
 * Mutable product record, built with the no-arg constructor and filled through setters, then sent
 * between components as a Parcelable. Its six fields are written and read in one fixed order: five
 * Strings, then the double discount. The Parcel constructor is protected, so outside code rebuilds
 * instances only through CREATOR.
 */
package orange.com.orangesports_library.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The product a member is about to pay for, handed to the pay screen in the extra "product_info".
 * discount is the price to pay.
 */
public class ShopProductItem implements Parcelable {

    private String shopName;
    private String shopId;
    private String product_id;
    private String product_name;
    private String imgUrl;
    /**
     * Defaults to 0.0 until one of the setDiscount overloads runs.
     */
    private double discount;

    public ShopProductItem() {
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    /**
     * Parses text with Double.valueOf and unboxes it, so "12.5" gives 12.5; null throws
     * NullPointerException and non-numeric text throws NumberFormatException, and in both cases
     * the old value stays.
     */
    public void setDiscount(String discount) {
        this.discount = Double.valueOf(discount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor below; a new field has to be added at the
     * same position in both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopName);
        dest.writeString(this.shopId);
        dest.writeString(this.product_id);
        dest.writeString(this.product_name);
        dest.writeString(this.imgUrl);
        dest.writeDouble(this.discount);
    }

    /**
     * Reads back in write order: shopName, shopId, product_id, product_name, imgUrl, then
     * discount; a mismatch would put one String into another's field.
     */
    protected ShopProductItem(Parcel in) {
        this.shopName = in.readString();
        this.shopId = in.readString();
        this.product_id = in.readString();
        this.product_name = in.readString();
        this.imgUrl = in.readString();
        this.discount = in.readDouble();
    }

    /**
     * Parcelable needs this public static CREATOR to rebuild items from a Parcel; newArray only
     * allocates an array of the given size filled with nulls.
     */
    public static final Creator<ShopProductItem> CREATOR = new Creator<ShopProductItem>() {
        @Override
        public ShopProductItem createFromParcel(Parcel source) {
            return new ShopProductItem(source);
        }

        @Override
        public ShopProductItem[] newArray(int size) {
            return new ShopProductItem[size];
        }
    };
}
