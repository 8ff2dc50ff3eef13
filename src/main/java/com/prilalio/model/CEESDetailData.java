/*
 * Holds score data for one standard year as a list of ScoreRate entries, each pairing a subject
 * with a score and a rate.
 */
package com.prilalio.model;

import java.util.List;

public class CEESDetailData {
    /**
     * standardYear : 2019
     * scoreRate : [{"subject":"语文","score":150,"rate":0.45},{"subject":"数学","score":130,"rate":0.37},{"subject":"英语","score":120,"rate":0.33},{"subject":"物理","score":115,"rate":0.5},{"subject":"化学","score":114,"rate":0.5},{"subject":"生物","score":110,"rate":0.46},{"subject":"政治","score":117,"rate":0.65},{"subject":"历史","score":108,"rate":0.62},{"subject":"地理","score":107,"rate":0.59}]
     */

    public String standardYear;
    public List<ScoreRate> scoreRate;


    /**
     * In the sample, score is a whole number such as 150, while rate is a fraction between 0 and
     * 1, such as 0.45.
     */
    public static class ScoreRate {
        /**
         * subject : 语文
         * score : 150
         * rate : 0.45
         */

        public String subject;
        public int score;
        public double rate;
    }
}
