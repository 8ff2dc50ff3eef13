/*
 * Shared numeric settings kept as mutable static fields; score_require has no initializer, so it
 * starts at 0.
 */
package com.prilalio.utils;

//逻辑常量信息
public class Common {
    //招募人数
    public static int recruit_number = 2;
    //入组规则
    public static int enter_rule = 1;
    //专业排除级别
    public static int major_diff = 3;
    public static int score_require;


}
