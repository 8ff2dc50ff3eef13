/*
 * Represents one contact as a fluent bean: every setter returns this, so setters can be chained.
 * Both letter-index methods derive from the word field through GeneralUtil.letterIndex, not from
 * name. This lets contact lists group buddies by the letter of word.
 */
package com.prilalio.model;

import com.prilalio.utils.GeneralUtil;

public class BuddyInfo implements LetterIndexAble {

    /**
     * gender : 1
     * id : 12
     * name : etest
     * oriName : test
     * region :
     * relation : 亲戚
     * word : E
     * isVip
     */

    String avatar;
    String gender;
    String id;
    String imAccid;
    String name;
    String oriName;
    String region;
    String relation;
    String word;
    /**
     * vipType is public yet also has a getter and a chaining setter; the isVip boolean is separate
     * and has its own accessors.
     */
    public int vipType;
    boolean isVip;

    public String getAvatar() {
        return avatar;
    }


    public String getGender() {
        return gender;
    }


    public String getId() {
        return id;
    }


    public String getImAccid() {
        return imAccid;
    }


    public String getName() {
        return name;
    }

    /**
     * Returning this allows chains such as new
     * BuddyInfo().setName("a").setVip(true).setVipType(1).
     */
    public BuddyInfo setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public BuddyInfo setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public BuddyInfo setId(String id) {
        this.id = id;
        return this;
    }

    public BuddyInfo setImAccid(String imAccid) {
        this.imAccid = imAccid;
        return this;
    }

    public BuddyInfo setName(String name) {
        this.name = name;
        return this;
    }

    public BuddyInfo setOriName(String oriName) {
        this.oriName = oriName;
        return this;
    }

    public BuddyInfo setRegion(String region) {
        this.region = region;
        return this;
    }

    public BuddyInfo setRelation(String relation) {
        this.relation = relation;
        return this;
    }

    public BuddyInfo setWord(String word) {
        this.word = word;
        return this;
    }

    public BuddyInfo setVip(boolean vip) {
        isVip = vip;
        return this;
    }

    public boolean isVip() {
        return isVip;
    }

    public BuddyInfo setVipType(int vipType) {
        this.vipType = vipType;
        return this;
    }

    public int getVipType() {
        return vipType;
    }

    public String getWord() {
        return word;
    }

    public String getOriName() {
        return oriName;
    }


    public String getRegion() {
        return region;
    }

    public String getRelation() {
        return relation;
    }

    /**
     * The index comes from word alone, so a buddy whose word is null or empty gets whatever
     * GeneralUtil.letterIndex returns for it.
     */
    @Override
    public String getLetterIndex() {
        return GeneralUtil.letterIndex(word);
    }

    /**
     * Delegates to getLetterIndex, so the two methods always return the same value.
     */
    @Override
    public String getLetter() {
        return getLetterIndex();
    }
}
