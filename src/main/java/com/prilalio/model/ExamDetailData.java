/*
 * Holds one exam's results: the student's rank in class, grade and province, each with its rank
 * change and cohort size, plus per-subject scores and rates.
 */
package com.prilalio.model;

import java.util.List;

public class ExamDetailData {

    public Rank clazzRank;
    public String examName;
    public Rank gradeRank;
    public Rank provRank;
    public List<ScoreRate> scoreRate;

    public static class Rank {
        public int rank;
        public int rankChange;
        public int studentCount;
    }

    public static class ScoreRate {
        public double rate;
        public int score;
        public String subject;
    }

}
