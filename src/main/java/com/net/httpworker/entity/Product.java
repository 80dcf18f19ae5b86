/*
 * Holds one store product as the product lists send it, plus two screen-only flags, and passes it
 * between Android components as a Parcelable. writeToParcel writes the twelve server fields in
 * declaration order and then the two flags as one byte each; the Parcel constructor reads them
 * back in the same order, and CREATOR calls it. Getters and setters store and return values as
 * they are, and toString prints only id, name, type and goo_price.
 */
package com.net.httpworker.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store product (coins, VIP or cards) as the product lists send it. Prices are display texts.
 * checked and willingProduct are screen state only: they are not read from the JSON.
 */
public class Product implements Parcelable {
    private int id;
    private String name;
    /** 商品类型: 1 and 4 are coin products */
    private int type;
    /** 谷歌商品id (Play Billing product id) */
    private String google;
    /** 实际价格, a decimal number as text, e.g. "4.99" */
    private String goo_price;
    /** 展示的货币单位 */
    private String display_unit;
    /** 展示价格 */
    private String display_price;
    /** 原价 */
    private String original_price;
    /** 折扣描述, e.g. "50% OFF" */
    private String discount;
    /** 赠送描述 */
    private String bonus_describe;
    /** 礼包档位: "1" new user pack, "2" first VIP pack */
    private String sign;
    /** 整图弹窗的图片地址 */
    private String link_url;

    /** 是否选中 */
    private transient boolean checked;
    /** 是否为充值意愿强化商品 */
    private transient boolean willingProduct;

    /**
     * Leaves the ints at 0, every string null and both flags false.
     */
    public Product() {
    }

    /**
     * Reads in the order writeToParcel writes. Both must change together.
     */
    protected Product(Parcel in) {
        // The reads interleave as written: id is an int, name a string, type an int, then nine
        // strings; reading a string where an int was written would shift every later field.
        id = in.readInt();
        name = in.readString();
        type = in.readInt();
        google = in.readString();
        goo_price = in.readString();
        display_unit = in.readString();
        display_price = in.readString();
        original_price = in.readString();
        discount = in.readString();
        bonus_describe = in.readString();
        sign = in.readString();
        link_url = in.readString();
        // Each flag travels as one byte, 1 for true and 0 for false; reading treats any non-zero
        // byte as true.
        checked = in.readByte() != 0;
        willingProduct = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(google);
        dest.writeString(goo_price);
        dest.writeString(display_unit);
        dest.writeString(display_price);
        dest.writeString(original_price);
        dest.writeString(discount);
        dest.writeString(bonus_describe);
        dest.writeString(sign);
        dest.writeString(link_url);
        // transient keeps checked and willingProduct out of Gson's JSON mapping, but the parcel
        // still carries them, so a selected product keeps its state when it is passed between
        // screens.
        dest.writeByte((byte) (checked ? 1 : 0));
        dest.writeByte((byte) (willingProduct ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds products from a parcel through this field, which it looks up by name.
     */
    public static final Creator<Product> CREATOR = new Creator<Product>() {
        @Override
        public Product createFromParcel(Parcel in) {
            return new Product(in);
        }

        @Override
        public Product[] newArray(int size) {
            return new Product[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getGoogle() {
        return google;
    }

    public void setGoogle(String google) {
        this.google = google;
    }

    /**
     * Returned as text, not a number; a caller needing arithmetic must parse it first, e.g. "4.99"
     * to 4.99, and may get null.
     */
    public String getGoo_price() {
        return goo_price;
    }

    public void setGoo_price(String goo_price) {
        this.goo_price = goo_price;
    }

    public String getDisplay_unit() {
        return display_unit;
    }

    public void setDisplay_unit(String display_unit) {
        this.display_unit = display_unit;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public void setDisplay_price(String display_price) {
        this.display_price = display_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getBonus_describe() {
        return bonus_describe;
    }

    public void setBonus_describe(String bonus_describe) {
        this.bonus_describe = bonus_describe;
    }

    /**
     * Kept as text, so a check for the new user pack compares with the string "1", not the int 1.
     */
    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isWillingProduct() {
        return willingProduct;
    }

    public void setWillingProduct(boolean willingProduct) {
        this.willingProduct = willingProduct;
    }

    @Override
    public String toString() {
        // Leaves out the display texts and both flags, so two products that differ only in those
        // fields print the same.
        return "Product{id=" + id + ", name='" + name + "', type=" + type + ", goo_price='" + goo_price + "'}";
    }
}
