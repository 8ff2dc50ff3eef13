/*
 * A dictionary entry from a typed code list, sorted and indexed by the first letter of its value's
 * pinyin.
 */
package com.prilalio.model;

import com.netease.nim.uikit.business.contact.core.query.PinYin;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;

public class Dict implements LetterIndexAble, Serializable {
    /**
     * "id": 41,
     * "sortNo": 2,
     * "code": "11",
     * "parentCode": "1",
     * "value": "北京",
     * "appExtend": "zh",
     * "extend": "{\"letter\":\"a\"}",
     * "dictType": "region",
     * "ischeck": true,
     * "value2": "'中国'"
     */

    public int id;
    public int sortNo;
    public String code;
    public String parentCode;
    public String value;
    public String appExtend;
    /**
     * extend and value2 are untyped Objects. In the sample, extend is a JSON string with a letter
     * field, but nothing here reads it to fill letter.
     */
    public Object extend;
    public String dictType;
    public boolean ischeck;
    public Object value2;
    public String letter;


    @Override
    public String getLetterIndex() {
        return getLetter();
    }

    /**
     * Lazily computes and caches the letter. If letter is empty, it takes the first character of
     * PinYin.getPinYin(value) and upper-cases it, so pinyin "beijing" gives "B". Later calls reuse
     * the cached letter. An empty pinyin string would make charAt(0) throw.
     */
    @Override
    public String getLetter() {
        if (StringUtil.isEmpty(letter)) {
            letter = String.valueOf(PinYin.getPinYin(value).charAt(0)).toUpperCase();
        }
        return letter;
    }
}
