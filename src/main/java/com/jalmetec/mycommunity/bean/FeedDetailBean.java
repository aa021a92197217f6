/*
 * Holds one feedback-handling record: user name, handling content and status, handling time, level
 * and image list. It declares Parcelable with a CREATOR. Getters convert unset or non-String
 * values into fallbacks: "" for text, -1 for level and an empty list for images. getDealTime logs
 * its value through LogUtil.e before returning it.
 */
package com.jalmetec.mycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalmetec.mycommunity.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeedDetailBean implements Parcelable {

    /**
     * Object-typed; getUserName returns it only when it is a String and returns "" otherwise, for
     * example for a number.
     */
    private Object userName;
    private Object dealContent;
    private Object dealStatus;
    /**
     * Nullable. getDealTime returns it as is, while getDealTime_Format turns null into "".
     */
    private Long dealTime;
    private Integer level;
    private List<Object> images;

    protected FeedDetailBean(Parcel in) {
    }

    public static final Creator<FeedDetailBean> CREATOR = new Creator<FeedDetailBean>() {
        @Override
        public FeedDetailBean createFromParcel(Parcel in) {
            return new FeedDetailBean(in);
        }

        @Override
        public FeedDetailBean[] newArray(int size) {
            return new FeedDetailBean[size];
        }
    };

    public String getUserName() {
        if (this.userName != null && this.userName instanceof String) {
            return (String) this.userName;
        }
        return "";
    }

    public void setUserName(Object userName) {
        this.userName = userName;
    }

    public String getDealContent() {
        if (this.dealContent != null && this.dealContent instanceof String) {
            return (String) this.dealContent;
        }
        return "";
    }

    public void setDealContent(Object dealContent) {
        this.dealContent = dealContent;
    }

    public String getDealStatus() {
        if (this.dealStatus != null && this.dealStatus instanceof String) {
            return (String) this.dealStatus;
        }
        return "";
    }

    public void setDealStatus(Object dealStatus) {
        this.dealStatus = dealStatus;
    }

    /**
     * Logs on every call, then returns the raw Long. It may return null, so a caller that unboxes
     * it into a long gets a NullPointerException.
     */
    public Long getDealTime() {
        LogUtil.e("timer======" + this.dealTime);
        return this.dealTime;
    }

    /**
     * Null, zero and negative times all give "". A positive value is treated as epoch milliseconds
     * and formatted as "yyyy-MM-dd HH:mm" in the device's default time zone.
     */
    public String getDealTime_Format() {
        if (this.dealTime != null && this.dealTime > 0) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(this.dealTime));
        }
        return "";
    }

    public void setDealTime(Long dealTime) {
        this.dealTime = dealTime;
    }

    /**
     * A null level comes back as -1 boxed into an Integer, so callers never receive null from this
     * getter.
     */
    public Integer getLevel() {
        if (this.level == null) {
            return -1;
        } else {
            return level;
        }
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    /**
     * Builds a new list on every call that keeps only the String elements, in their original
     * order. For example, ["a", null, 5, "b"] yields ["a", "b"]. Because the list is new, changing
     * it does not affect this bean.
     */
    public ArrayList<String> getImages() {
        ArrayList<String> list = new ArrayList<>();
        if (this.images != null) {
            for (int i = 0; i < images.size(); i++) {
                Object o = images.get(i);
                if (o != null && o instanceof String) {
                    list.add((String) o);
                }
            }
        }
        return list;
    }

    public void setImages(List<Object> images) {
        this.images = images;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
