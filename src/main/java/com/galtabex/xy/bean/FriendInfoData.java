/*
 * Holds one companion friend and passes between screens as a Parcelable. writeToParcel and the
 * Parcel constructor handle the same five fields in one fixed order. Setters let callers fill a
 * friend before sending it.
 */
package com.galtabex.xy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 陪伴好友；修改、删除时按 id 找到好友
 */
public class FriendInfoData implements Parcelable {

    private int id;
    private int userId;
    private String friendNick;
    private String friendPhone;
    /** "1" 删除 */
    private String isDelete;

    /**
     * The empty constructor lets parsing and callers build a friend, then fill it through setters.
     */
    public FriendInfoData() {
    }

    /**
     * Reads must follow writeToParcel's order exactly: int id, int userId, then three strings.
     * Swapping two reads shifts every later value.
     */
    protected FriendInfoData(Parcel in) {
        id = in.readInt();
        userId = in.readInt();
        friendNick = in.readString();
        friendPhone = in.readString();
        isDelete = in.readString();
    }

    public static final Creator<FriendInfoData> CREATOR = new Creator<FriendInfoData>() {
        @Override
        public FriendInfoData createFromParcel(Parcel in) {
            return new FriendInfoData(in);
        }

        @Override
        public FriendInfoData[] newArray(int size) {
            return new FriendInfoData[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(userId);
        dest.writeString(friendNick);
        dest.writeString(friendPhone);
        dest.writeString(isDelete);
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getFriendNick() {
        return friendNick;
    }

    public void setFriendNick(String friendNick) {
        this.friendNick = friendNick;
    }

    public String getFriendPhone() {
        return friendPhone;
    }

    public void setFriendPhone(String friendPhone) {
        this.friendPhone = friendPhone;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }
}
