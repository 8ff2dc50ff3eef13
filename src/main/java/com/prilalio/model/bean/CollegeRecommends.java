/*
 * Holds one recommended college-and-major entry: batch, college id, name and logo, major id and
 * name, group code, a weight, and two five-year rate figures. On construction it copies the user's
 * cee_rate from BaseApplication.getInstance().getUserInfo(). getRateColorType then compares that
 * value with the average and minimum figures to return one of the four color constants. The other
 * members are plain accessors, and toString leaves out group_code and cee_rate.
 */
package com.prilalio.model.bean;

import com.prilalio.BaseApplication;

/**
 * 学校推荐
 */
public class CollegeRecommends {

    /** 红色 */
    public static final int RATE_COLOR_TYPE_RED = 3;
    /** 黄色 */
    public static final int RATE_COLOR_TYPE_YELLOW = 2;
    /** 绿色 */
    public static final int RATE_COLOR_TYPE_GREEN = 1;
    /** 灰色-不可识别的 */
    public static final int RATE_COLOR_TYPE_UNKONW_GRAY = -1;

    private String batch;
    private int college_id;
    private String college_name;
    private String college_logo;
    private int major_id;
    private String major_name;
    private double major_rate_avg5;    //平均位次
    private double major_rate_min5;    //最低位次

    private String group_code;

    private double weight;             // 推荐报名权重

    /**
     * Read once when the object is constructed, so the user info must already be loaded by then.
     * Later changes to the user's rate never reach an existing instance, and no setter exists to
     * refresh it.
     */
    private double cee_rate = BaseApplication.getInstance().getUserInfo().getCee_rate();        //位次


    public String getBatch() {
        return batch;
    }

    public void setBatch(String batch) {
        this.batch = batch;
    }

    public int getCollege_id() {
        return college_id;
    }

    public void setCollege_id(int college_id) {
        this.college_id = college_id;
    }

    public String getCollege_name() {
        return college_name;
    }

    public void setCollege_name(String college_name) {
        this.college_name = college_name;
    }

    public String getCollege_logo() {
        return college_logo;
    }

    public void setCollege_logo(String college_logo) {
        this.college_logo = college_logo;
    }

    public int getMajor_id() {
        return major_id;
    }

    public void setMajor_id(int major_id) {
        this.major_id = major_id;
    }

    public String getMajor_name() {
        return major_name;
    }

    public void setMajor_name(String major_name) {
        this.major_name = major_name;
    }

    public double getMajor_rate_avg5() {
        return major_rate_avg5;
    }

    public void setMajor_rate_avg5(double major_rate_avg5) {
        this.major_rate_avg5 = major_rate_avg5;
    }

    public double getMajor_rate_min5() {
        return major_rate_min5;
    }

    public void setMajor_rate_min5(double major_rate_min5) {
        this.major_rate_min5 = major_rate_min5;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    /**
     * Strict greater-than tests pick the band. With an average of 4000 and a minimum of 3000, a
     * cee_rate of 5000 gives green (1), and 3500 or exactly 4000 gives yellow (2). A rate of
     * exactly 3000 or 2500 gives red (3).
     */
    public int getRateColorType() {
        if(cee_rate > 0 && major_rate_avg5 >= major_rate_min5 && major_rate_min5 > 0) {
            if(cee_rate > major_rate_avg5) {
                return RATE_COLOR_TYPE_GREEN;

            }else if(cee_rate > major_rate_min5) {
                return RATE_COLOR_TYPE_YELLOW;

            }else {
                return RATE_COLOR_TYPE_RED;
            }

        }else {
            // Gray (-1) is returned when cee_rate is not positive, when major_rate_min5 is 0 or
            // negative, or when the average is below the minimum. Examples are an unset minimum of
            // 0, or an average of 2000 against a minimum of 3000.
            return RATE_COLOR_TYPE_UNKONW_GRAY;
        }
    }

    public String getGroup_code() {
        return group_code;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    @Override
    public String toString() {
        return "CollegeRecommends{" +
                "batch='" + batch + '\'' +
                ", college_id=" + college_id +
                ", college_name='" + college_name + '\'' +
                ", college_logo='" + college_logo + '\'' +
                ", major_id=" + major_id +
                ", major_name='" + major_name + '\'' +
                ", major_rate_avg5=" + major_rate_avg5 +
                ", major_rate_min5=" + major_rate_min5 +
                ", weight=" + weight +
                '}';
    }
}
