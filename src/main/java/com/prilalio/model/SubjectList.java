/*
 * Holds a batch's cutoff data and the colleges in that batch. Each college supplies its index
 * letter through LetterIndexAble, taking it from word or, when word is empty, from the first
 * pinyin letter of its name.
 */
package com.prilalio.model;

import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 冲稳保投档线及投档率
 */
public class SubjectList {

    public BatchInfoBean batchInfo;
    public List<CollegesBean> colleges;

    public static class BatchInfoBean implements Serializable{

        public String aboveLineCount;
        public String batch;
        public String lineScoreRate;
        public String myScoreRate;
        public int scoreLine;
    }

    public static class CollegesBean implements LetterIndexAble,Serializable {

        public String color;
        public String id;
        public String name;
        public String pic;
        public String rank;
        public double rate;
        public double rateAvg;
        public double rateMin;
        public int submitCount;
        public String submitRule;
        public String word;

        @Override
        public String getLetter() {
            // The derived letter is written back into word, so the pinyin lookup runs once per
            // object, e.g. a name whose pinyin starts with b sets word to B.
            if (StringUtil.isEmpty(word)) {
                word = String.valueOf(PinYin.getPinYin(name).charAt(0)).toUpperCase();
            }
            return word;
        }

        @Override
        public String getLetterIndex() {
            // Delegates so both accessors give the same letter.
            return getLetter();
        }
    }
}
