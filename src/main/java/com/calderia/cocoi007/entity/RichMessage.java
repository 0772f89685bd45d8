/*
 * One segment of a rich danmaku message (type, text, link, image and size), carried across Parcels
 * inside DanmakuEntity.richMessages.
 */
package com.calderia.cocoi007.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 弹幕内容
 */
public class RichMessage implements Parcelable {

    public String type;//类型
    public String text;//文字
    public String link;//链接
    public int size;//尺寸
    public String imageUrl;//图片链接

    public RichMessage() {
    }

    /**
     * Reads imageUrl before size, unlike the field declaration order; this must match the write
     * order in writeToParcel.
     */
    public RichMessage(Parcel in) {
        type = in.readString();
        text = in.readString();
        link = in.readString();
        imageUrl = in.readString();
        size = in.readInt();
    }

    public static final Creator<RichMessage> CREATOR = new Creator<RichMessage>() {
        @Override
        public RichMessage createFromParcel(Parcel in) {
            return new RichMessage(in);
        }

        @Override
        public RichMessage[] newArray(int size) {
            return new RichMessage[size];
        }
    };

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getSize() {
        return size;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(text);
        dest.writeString(link);
        dest.writeString(imageUrl);
        dest.writeInt(size);
    }
}
