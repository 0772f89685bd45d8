/*
 * Holds one danmaku message (plain or rich text, sender details, style and extra data) and carries
 * it across Parcels. The Parcel constructor and writeToParcel must handle the fields in the same
 * order.
 */
package com.calderia.cocoi007.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class DanmakuEntity implements Parcelable {

    /**
     * Values stored in type; TYPE_RICH goes with the richMessages list.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_RICH = 1;

    public int type;//弹幕类型
    public String text;//弹幕消息，文本
    public int textColor;//字体颜色
    public String sender;//发送人昵称
    public String avatarUrl;//头像url
    public int fontSize;//字体大小
    public String  tag;//用户标签
    /**
     * Has a getter but no setter; it is set directly or read from a Parcel.
     */
    public int level;//用户等级

    public ArrayList<RichMessage> richMessages;//富文本消息

    public String extra;//拓展信息

    public DanmakuEntity() {
    }

    /**
     * The read order must match writeToParcel exactly: text, sender, avatarUrl, textColor,
     * fontSize, type, tag, richMessages, extra, level. A new field must be added at the same
     * position on both sides.
     */
    public DanmakuEntity(Parcel in) {
        text = in.readString();
        sender = in.readString();
        avatarUrl = in.readString();
        textColor = in.readInt();
        fontSize = in.readInt();
        type = in.readInt();
        tag = in.readString();
        // Builds the list with RichMessage.CREATOR; a null list written by writeTypedList comes
        // back as null.
        richMessages = in.createTypedArrayList(RichMessage.CREATOR);
        extra = in.readString();
        level = in.readInt();
    }


    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setSender(String user) {
        this.sender = user;
    }

    public void setRichMessages(ArrayList<RichMessage> richMessages) {
        this.richMessages = richMessages;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public int getType() {
        return type;
    }

    public String getExtra() {
        return extra;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getSender() {
        return sender;
    }

    public ArrayList<RichMessage> getRichMessages() {
        return richMessages;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getTag() {
        return tag;
    }

    public int getLevel() {
        return level;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeString(sender);
        dest.writeString(avatarUrl);
        dest.writeInt(textColor);
        dest.writeInt(fontSize);
        dest.writeInt(type);
        dest.writeString(tag);
        // Each element is written through RichMessage.writeToParcel.
        dest.writeTypedList(richMessages);
        dest.writeString(extra);
        dest.writeInt(level);
    }

    public static final Creator<DanmakuEntity> CREATOR = new Creator<DanmakuEntity>() {
        @Override
        public DanmakuEntity createFromParcel(Parcel in) {
            return new DanmakuEntity(in);
        }

        @Override
        public DanmakuEntity[] newArray(int size) {
            return new DanmakuEntity[size];
        }
    };
}
