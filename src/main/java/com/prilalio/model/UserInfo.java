/*
 * Holds the current user's account data: a profile block, a QR code, the real-name status and
 * code, and whether the profile still needs filling in.
 */
package com.prilalio.model;

public class UserInfo {

    /**
     * Starts as an empty InfoBean, so code that builds a UserInfo itself can read the info fields
     * at once instead of meeting a null.
     */
    public InfoBean info=new InfoBean();
    public boolean needFill;
    public String qrCode;
    public String realNameAuth;
    public String realNameAuthCode;
    /**
     * Profile block: school, course, scores, visibility settings, VIP status and expiry, and how
     * often the profile has been changed.
     */
    public static class InfoBean {

        public boolean addBuddyVerify;
        public String avatar;
        public String city;
        public String course;
        public String district;
        public String email;
        public String gender;
        public boolean goalsVisible;
        public String grade;
        public String highSchool;
        public String id;
        public int modifyTimes;
        public String name;
        public String province;
        public int scoreAdd;
        public String scoreAddItems;
        public boolean scoreAddToTotal;
        public double scoreRate;
        public int scoreTotal;
        public boolean scoreVisible;
        public String studentNo;
        public boolean vip;
        public long vipExpireTime;
        public int vipType;
        public int year;
    }
}
