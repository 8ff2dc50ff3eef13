/*
 * Holds a user's profile values: int counters, one double rate and several strings. Each is set
 * through its setter and read back unchanged, with no checks.
 */
package com.prilalio.model.response;

public class ModelUserInfoResp {
    /**
     * Int fields default to 0 and string fields to null, so a field left unset reads as 0 or null.
     */
    private int user_id;
    private int cee_score;
    /**
     * The only double field; an unset value prints as 0.0, and 0.5 prints as 0.5.
     */
    private double cee_rate;
    private int cee_rank;
    private String phone;
    private String province;
    private String city;
    /**
     * A single String, so several subjects must already be packed into one piece of text by
     * whoever fills it.
     */
    private String subjects;
    private String avatar;
    private String im_token;
    private String im_id;
    /**
     * An int with no meaning assigned to its values in this code.
     */
    private int vip_type;
    private String nickname;
    /**
     * Unset, this reads as 0 like the other int fields.
     */
    private int cee_year;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCee_score() {
        return cee_score;
    }

    public void setCee_score(int cee_score) {
        this.cee_score = cee_score;
    }

    public double getCee_rate() {
        return cee_rate;
    }

    public void setCee_rate(double cee_rate) {
        this.cee_rate = cee_rate;
    }

    public int getCee_rank() {
        return cee_rank;
    }

    public void setCee_rank(int cee_rank) {
        this.cee_rank = cee_rank;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSubjects() {
        return subjects;
    }

    public void setSubjects(String subjects) {
        this.subjects = subjects;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getIm_token() {
        return im_token;
    }

    public void setIm_token(String im_token) {
        this.im_token = im_token;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public int getVip_type() {
        return vip_type;
    }

    public void setVip_type(int vip_type) {
        this.vip_type = vip_type;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getCee_year() {
        return cee_year;
    }

    public void setCee_year(int cee_year) {
        this.cee_year = cee_year;
    }

    @Override
    public String toString() {
        // Strings print quoted and numbers bare. Phone and im_token appear in full in the result,
        // so anything that logs this object records them.
        return "ModelUserInfoResp{" +
                "user_id=" + user_id +
                ", cee_score=" + cee_score +
                ", cee_rate=" + cee_rate +
                ", cee_rank=" + cee_rank +
                ", phone='" + phone + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", subjects='" + subjects + '\'' +
                ", name='" + nickname + '\'' +
                ", avatar='" + avatar + '\'' +
                ", im_token='" + im_token + '\'' +
                ", im_id='" + im_id + '\'' +
                ", vip_type=" + vip_type +
                '}';
    }
}
