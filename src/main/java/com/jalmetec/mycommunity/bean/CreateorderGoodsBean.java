package com.jalmetec.mycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods item of a class, as selectClassifyGoods answers it; one entry per unit picked.
 */
public class CreateorderGoodsBean implements Parcelable {
    private String id;
    private String goodsName;
    private String imageUrl;
    private String marketPrice;

    public String getId() {
        return id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goodsName);
        dest.writeString(imageUrl);
        dest.writeString(marketPrice);
    }

    public static final Creator<CreateorderGoodsBean> CREATOR = new Creator<CreateorderGoodsBean>() {
        @Override
        public CreateorderGoodsBean createFromParcel(Parcel in) {
            CreateorderGoodsBean bean = new CreateorderGoodsBean();
            bean.id = in.readString();
            bean.goodsName = in.readString();
            bean.imageUrl = in.readString();
            bean.marketPrice = in.readString();
            return bean;
        }

        @Override
        public CreateorderGoodsBean[] newArray(int size) {
            return new CreateorderGoodsBean[size];
        }
    };
}
