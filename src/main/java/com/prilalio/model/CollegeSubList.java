/*
 * Holds a college's header data (door picture, icon, name and slogan) together with its list of
 * majors, each a MajorBean.
 */
package com.prilalio.model;

import java.util.List;

public class CollegeSubList {

    /**
     * collegeName : 清华大学
     * slogan :
     * major : [{"id":1,"level":"一本 | 双一流","category":"理学,工学","majorPic":"脚印","submitCount":22,"fee":532,"batch":"一批","majorName":"心理学","year":2021,"isFavor":true,"rate":0.66,"majorId":"2929","favorCount":23},{"id":4,"level":"一本 | 双一流","category":"理学,工学","majorPic":"脚印","submitCount":23,"fee":550,"batch":"一批","majorName":"生物学","year":2021,"isFavor":true,"rate":0.55,"majorId":"2929","favorCount":2}]
     */

    public String doorPic;
    public String icon;
    public String collegeName;
    public String slogan;
    public List<MajorBean> major;


    /**
     * isHeader, langRequire1 and langRequire2 do not appear in the sample, so they stay false
     * unless the payload or the calling code sets them.
     */
    public static class MajorBean {
        /**
         * id : 1
         * level : 一本 | 双一流
         * category : 理学,工学
         * majorPic : 脚印
         * submitCount : 22
         * fee : 532.0
         * batch : 一批
         * majorName : 心理学
         * year : 2021
         * isFavor : true
         * rate : 0.66
         * majorId : 2929
         * favorCount : 23
         */

        public String id;
        public String level;
        public String category;
        public String majorPic;
        public int submitCount;
        /**
         * fee is a double, so whole-number amounts such as 532 arrive as 532.0.
         */
        public double fee;
        public String batch;
        public String majorName;
        public int favorCount;
        public int year;
        public boolean isFavor;
        public double rate;
        /**
         * majorId is separate from id: in the sample, the entries with id 1 and id 4 share majorId
         * "2929".
         */
        public String majorId;
        public boolean isHeader;
        public boolean langRequire1;
        public boolean langRequire2;
    }
}
