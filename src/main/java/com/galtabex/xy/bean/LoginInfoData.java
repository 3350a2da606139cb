/*
 * Read-only login reply: four integer flags, one for a new user and one for each membership, plus
 * nested User and UserAccount objects.
 */
package com.galtabex.xy.bean;

/**
 * 登录信息：用户、会员标记和会员到期时间
 */
public class LoginInfoData {

    /** 1 新注册的用户 */
    private int isNewUser;
    /** 1 是通话会员 */
    private int callVip;
    /** 1 是悄悄话（短信）会员 */
    private int smsVip;
    /** 1 是传声筒会员 */
    private int airfoneVip;
    /**
     * Object fields stay null when the parsed reply has no user or userAccount, so check them
     * before reading nested values.
     */
    private User user;
    private UserAccount userAccount;

    public int getIsNewUser() {
        return isNewUser;
    }

    public int getCallVip() {
        return callVip;
    }

    public int getSmsVip() {
        return smsVip;
    }

    public int getAirfoneVip() {
        return airfoneVip;
    }

    public User getUser() {
        return user;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    /**
     * 用户
     */
    public static class User {
        private int userId;
        private String phoneNo;
        private String nickName;

        public int getUserId() {
            return userId;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getNickName() {
            return nickName;
        }
    }

    /**
     * 会员到期时间（毫秒）
     */
    public static class UserAccount {
        /**
         * End times line up with the flags above: callVip with callVipEnd, smsVip with smsVipEnd
         * and airfoneVip with airfoneVipEnd.
         */
        private long callVipEnd;
        private long smsVipEnd;
        private long airfoneVipEnd;

        public long getCallVipEnd() {
            return callVipEnd;
        }

        public long getSmsVipEnd() {
            return smsVipEnd;
        }

        public long getAirfoneVipEnd() {
            return airfoneVipEnd;
        }
    }
}
