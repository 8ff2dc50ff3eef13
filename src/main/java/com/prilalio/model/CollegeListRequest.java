/*
 * Collects the filter choices for a college list query. Multi-choice filters are LinkedHashSets,
 * so selections keep the order in which they were added. Some setters return this for chaining and
 * others return void, so a chain must end at a void setter. Getters hand out the live collections
 * and the array, so changing a returned set changes this request.
 */
package com.prilalio.model;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class CollegeListRequest {
   Set<String> batch = new LinkedHashSet<>();
   String code;
   Set<String> level = new LinkedHashSet<>();
   Set<String> major = new LinkedHashSet<>();
   String phone;
   Set<String> province = new LinkedHashSet<>();
   /**
    * A plain HashMap, so iteration does not follow insertion order, unlike the sets.
    */
   Map<String, Integer> subMajor = new HashMap<>();
   /**
    * Starts as the two-element array {0, 100}. setScoreRateRange stores the given array reference
    * rather than a copy.
    */
   float[] scoreRateRange = new float[]{0, 100};
   Set<String> type = new LinkedHashSet<>();
   String _course;
   boolean justHold;
   String _province;
   double _rate;
   int _score;

   public Set<String> getBatch() {
      return batch;
   }

   public String getCode() {
      return code;
   }

   public Set<String> getLevel() {
      return level;
   }

   public Set<String> getMajor() {
      return major;
   }

   public String getPhone() {
      return phone;
   }

   public Set<String> getProvince() {
      return province;
   }

   public float[] getScoreRateRange() {
      return scoreRateRange;
   }

   public Map<String, Integer> getSubMajor() {
      return subMajor;
   }

   public Set<String> getType() {
      return type;
   }

   public String get_course() {
      return _course;
   }

   public boolean isJustHold() {
      return justHold;
   }

   public String get_province() {
      return _province;
   }

   public double get_rate() {
      return _rate;
   }

   public int get_score() {
      return _score;
   }

   /**
    * Replaces the set with the reference given. Passing null makes getBatch return null instead of
    * the default empty set.
    */
   public CollegeListRequest setBatch(Set<String> batch) {
      this.batch = batch;
      return this;
   }

   /**
    * Returns void, so a fluent chain cannot continue past setCode.
    */
   public void setCode(String code) {
      this.code = code;
   }

   public CollegeListRequest setJustHold(boolean justHold) {
      this.justHold = justHold;
      return this;
   }

   public CollegeListRequest setLevel(Set<String> level) {
      this.level = level;
      return this;
   }

   public CollegeListRequest setMajor(Set<String> major) {
      this.major = major;
      return this;
   }

   public void setPhone(String phone) {
      this.phone = phone;
   }

   public CollegeListRequest setProvince(Set<String> province) {
      this.province = province;
      return this;
   }

   public CollegeListRequest setScoreRateRange(float[] scoreRateRange) {
      this.scoreRateRange = scoreRateRange;
      return this;
   }

   public void setSubMajor(Map<String, Integer> subMajor) {
      this.subMajor = subMajor;
   }

   public CollegeListRequest setType(Set<String> type) {
      this.type = type;
      return this;
   }

   public void set_course(String _course) {
      this._course = _course;
   }

   public void set_province(String _province) {
      this._province = _province;
   }

   public void set_rate(double _rate) {
      this._rate = _rate;
   }

   public void set_score(int _score) {
      this._score = _score;
   }
}
