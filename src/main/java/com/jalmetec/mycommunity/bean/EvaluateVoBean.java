/*
 * Holds one evaluation record with an id, a rating level, text content and a creation time, and
 * implements Parcelable so it can be written to and rebuilt from a Parcel. Getters replace unset
 * values with fallbacks: -1 for level and time, and an empty string for content.
 * getCreateTime_Format turns the time into "yyyy-MM-dd HH:mm" text. The Parcel constructor must
 * read the fields in the same order writeToParcel writes them: id, level, content, createTime.
 */
package com.jalmetec.mycommunity.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.SimpleDateFormat;
import java.util.Date;

public class EvaluateVoBean implements Parcelable {

    private int id;
    /**
     * A boxed Integer, so null can mark a level that was never set; getLevel reports that case as
     * -1.
     */
    private Integer level;
    /**
     * Typed Object, but getContent only passes it on when it is a String.
     */
    private Object content;
    private Long createTime;

    /**
     * Reads in exactly the order writeToParcel writes. Because readValue is used with boxed types,
     * a null level or createTime stays null after the round trip.
     */
    protected EvaluateVoBean(Parcel in) {
        id = in.readInt();
        level = (Integer) in.readValue(Integer.class.getClassLoader());
        content = in.readString();
        createTime = (Long) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Required by Parcelable; rebuilds each instance through the Parcel constructor above.
     */
    public static final Creator<EvaluateVoBean> CREATOR = new Creator<EvaluateVoBean>() {
        @Override
        public EvaluateVoBean createFromParcel(Parcel in) {
            return new EvaluateVoBean(in);
        }

        @Override
        public EvaluateVoBean[] newArray(int size) {
            return new EvaluateVoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        if (this.level != null) {
            return this.level;
        }
        return -1;
    }

    /**
     * Takes a primitive int, so once called the level can no longer be null, and getLevel stops
     * returning -1 unless -1 itself was set.
     */
    public void setLevel(int level) {
        this.level = level;
    }

    public String getContent() {
        if (this.content != null && this.content instanceof String) {
            return (String) this.content;
        }
        return "";
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreateTime() {
        if (this.createTime != null) {
            return this.createTime;
        }
        return -1;
    }

    /**
     * Goes through getCreateTime, so an unset time (-1) and a stored 0 both fail the
     * greater-than-zero check and give "". A positive value is read as epoch milliseconds and
     * formatted with the device's default time zone.
     */
    public String getCreateTime_Format() {
        long createTime = getCreateTime();
        if (createTime > 0) {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(createTime));
        }
        return "";
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeValue(level);
        // Writes getContent() rather than the field, so null or non-String content is sent as ""
        // and comes back as a String after unparcelling.
        dest.writeString(getContent());
        dest.writeValue(createTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
