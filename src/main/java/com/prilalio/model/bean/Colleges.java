/*
 * Carries every attribute of one college as shown to the user: location, ids, logo, rate and rank
 * figures, enrolment plan data, descriptive labels, and selection, favorite and recruiting flags.
 * It also holds two lists of Majors. Apart from plain accessors, the class adds a shallow clone
 * and a toString for logging. Both Serializable and Cloneable are implemented, so instances can be
 * written out whole or duplicated field by field.
 */
package com.prilalio.model.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Colleges implements Serializable,Cloneable {
	/**
	 * Changing this value makes previously serialized Colleges instances fail to deserialize with
	 * an InvalidClassException.
	 */
	private static final long serialVersionUID = 6834871433263505572L;
	private String province;
	private String city;
	private String college_name;
	private String college_id;           //学校id
	private String code;
	private String logo;
	/**
	 * The rate and rank figures are kept as strings, so any comparison or arithmetic needs the
	 * caller to parse them first. A null or non-numeric string must be handled at that point.
	 */
	private String rate_min5;             //5年最低位次
	private String rate_avg5;             //5年平均位次
	private String rank_min5;             //近5年最低排名
	private String rank_avg5;             //近5年平均排名
	private String sort;
	private String labels;
	private String group_code;
	private String plan_rules;             //选考科目要求
	/**
	 * Stays 0 until set, since it is a primitive int.
	 */
	private int plan_enrols;            //招生人数
	/**
	 * Separate from the boolean isSelected below, although both use the setter name setSelected.
	 * Java picks the overload by argument type, so setSelected("1") writes this string while
	 * setSelected(true) writes isSelected.
	 */
	private String selected;          //已选
	private String batch;             //批次
	// 本校是否可调剂
	private boolean adjustable;
	/**
	 * Stored by reference, so the list passed to setMajors is the one this object and any clone of
	 * it will read.
	 */
	private ArrayList<Majors> majors;		//专业

	/**
	 * Read through isSelected() and written only by the boolean overload of setSelected.
	 */
	private boolean isSelected;			//是否已被选择
	
	/**
	 * Defaults to 0 when never set.
	 */
	private int college_index;
	private String slogan;			    //宣传语
	private String collegetype;           //院校类别（理工/综合/师范）
	private String administration;        //主管部门
	private String belongs;               //隶属（教育部/省属/市属）
	private String twooneone;             //211（是/否）
	private String nineeightfive;         //985（是/否）
	private String first_class;           //双一流（是/否）
	private String reputation;            //学校声誉
	private String salary;                //薪酬待遇
	private String city_potential;        //城市潜力
	private String label;                 //标签
	private String enrol_rules;           //招生规则
	private String major_diff;            //专业差异
	private String enrol_requirements;    //报考要求
	private String del_tag;               //是否删除
	private String nature;                //学校性质
	private String college_name_id;       //学校的id
	/**
	 * Like majors, this list is held by reference and is shared with clones.
	 */
	private ArrayList<Majors> powers;		//强势
	private String video;
	/**
	 * Exposed as isFavorite() and setFavorite(boolean) in the usual bean style for boolean fields;
	 * isRecruit follows the same pattern.
	 */
	private boolean isFavorite;                //是否被用户收藏
	private boolean isRecruit;                //是否在报名中
	private String college_notes;               //报名填报
	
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
	public String getCollege_id() {
		return college_id;
	}
	public void setCollege_id(String college_id) {
		this.college_id = college_id;
	}
	public String getCollege_name() {
		return college_name;
	}
	public void setCollege_name(String college_name) {
		this.college_name = college_name;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getLogo() {
		return logo;
	}
	public void setLogo(String logo) {
		this.logo = logo;
	}
	public String getRate_min5() {
		return rate_min5;
	}
	public void setRate_min5(String rate_min5) {
		this.rate_min5 = rate_min5;
	}
	public String getRate_avg5() {
		return rate_avg5;
	}
	public void setRate_avg5(String rate_avg5) {
		this.rate_avg5 = rate_avg5;
	}
	public String getRank_min5() {
		return rank_min5;
	}
	public void setRank_min5(String rank_min5) {
		this.rank_min5 = rank_min5;
	}
	public String getRank_avg5() {
		return rank_avg5;
	}
	public void setRank_avg5(String rank_avg5) {
		this.rank_avg5 = rank_avg5;
	}
	public String getSort() {
		return sort;
	}
	public void setSort(String sort) {
		this.sort = sort;
	}
	public String getLabels() {
		return labels;
	}
	public void setLabels(String labels) {
		this.labels = labels;
	}
	public String getGroup_code() {
		return group_code;
	}
	public void setGroup_code(String group_code) {
		this.group_code = group_code;
	}
	public String getPlan_rules() {
		return plan_rules;
	}
	public void setPlan_rules(String plan_rules) {
		this.plan_rules = plan_rules;
	}
	public int getPlan_enrols() {
		return plan_enrols;
	}
	public void setPlan_enrols(int plan_enrols) {
		this.plan_enrols = plan_enrols;
	}
	public String getSelected() {
		return selected;
	}
	/**
	 * Takes a String argument, so it writes the selected text field, not the isSelected flag.
	 */
	public void setSelected(String selected) {
		this.selected = selected;
	}
	public String getBatch() {
		return batch;
	}
	public void setBatch(String batch) {
		this.batch = batch;
	}
	public boolean isAdjustable() {
		return adjustable;
	}
	public void setAdjustable(boolean adjustable) {
		this.adjustable = adjustable;
	}
	/**
	 * Returns the stored list itself, so adding or removing Majors through the result changes this
	 * object and every clone that shares it.
	 */
	public ArrayList<Majors> getMajors() {
		return majors;
	}
	public void setMajors(ArrayList<Majors> majors) {
		this.majors = majors;
	}
	public boolean isSelected() {
		return isSelected;
	}
	/**
	 * Overload of setSelected(String); a boolean argument ends up here, in isSelected, and leaves
	 * the selected string untouched.
	 */
	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}
	public int getCollege_index() {
		return college_index;
	}
	public void setCollege_index(int college_index) {
		this.college_index = college_index;
	}
	public String getSlogan() {
		return slogan;
	}
	public void setSlogan(String slogan) {
		this.slogan = slogan;
	}
	public String getCollegetype() {
		return collegetype;
	}
	public void setCollegetype(String collegetype) {
		this.collegetype = collegetype;
	}
	public String getAdministration() {
		return administration;
	}
	public void setAdministration(String administration) {
		this.administration = administration;
	}
	public String getBelongs() {
		return belongs;
	}
	public void setBelongs(String belongs) {
		this.belongs = belongs;
	}
	public String getTwooneone() {
		return twooneone;
	}

	public void setTwooneone(String twooneone) {
		this.twooneone = twooneone;
	}

	public String getNineeightfive() {
		return nineeightfive;
	}

	public void setNineeightfive(String nineeightfive) {
		this.nineeightfive = nineeightfive;
	}

	public String getFirst_class() {
		return first_class;
	}

	public void setFirst_class(String first_class) {
		this.first_class = first_class;
	}

	public String getReputation() {
		return reputation;
	}

	public void setReputation(String reputation) {
		this.reputation = reputation;
	}

	public String getSalary() {
		return salary;
	}

	public void setSalary(String salary) {
		this.salary = salary;
	}

	public String getCity_potential() {
		return city_potential;
	}

	public void setCity_potential(String city_potential) {
		this.city_potential = city_potential;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getEnrol_rules() {
		return enrol_rules;
	}

	public void setEnrol_rules(String enrol_rules) {
		this.enrol_rules = enrol_rules;
	}

	public String getMajor_diff() {
		return major_diff;
	}

	public void setMajor_diff(String major_diff) {
		this.major_diff = major_diff;
	}

	public String getEnrol_requirements() {
		return enrol_requirements;
	}

	public void setEnrol_requirements(String enrol_requirements) {
		this.enrol_requirements = enrol_requirements;
	}

	public String getDel_tag() {
		return del_tag;
	}

	public void setDel_tag(String del_tag) {
		this.del_tag = del_tag;
	}

	public String getNature() {
		return nature;
	}

	public void setNature(String nature) {
		this.nature = nature;
	}

	public String getCollege_name_id() {
		return college_name_id;
	}

	public void setCollege_name_id(String college_name_id) {
		this.college_name_id = college_name_id;
	}

	public ArrayList<Majors> getPowers() {
		return powers;
	}

	public void setPowers(ArrayList<Majors> powers) {
		this.powers = powers;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public boolean isFavorite() {
		return isFavorite;
	}

	public void setFavorite(boolean isFavorite) {
		this.isFavorite = isFavorite;
	}

	public boolean isRecruit() {
		return isRecruit;
	}

	public void setRecruit(boolean isRecruit) {
		this.isRecruit = isRecruit;
	}

	public String getCollege_notes() {
		return college_notes;
	}

	public void setCollege_notes(String college_notes) {
		this.college_notes = college_notes;
	}

	/**
	 * Object.clone gives a shallow copy: primitives are duplicated and String fields point at the
	 * same immutable strings. The majors and powers lists end up as the same ArrayList objects in
	 * both copies, so adding a Majors to one shows in the other. The return type is Object, so
	 * callers cast the result to Colleges.
	 */
	@Override
	public Object clone() {
		Colleges o = null;
		try {
			o = (Colleges)super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}


	/**
	 * Prints the fields from college_id through nature. college_name_id, powers, video,
	 * isFavorite, isRecruit and college_notes are not included.
	 */
	@Override
	public String toString() {
	 	return "Colleges{" +
				"college_id='" + college_id + '\'' +
				", college_name='" + college_name + '\'' +
				", code='" + code + '\'' +
				", logo='" + logo + '\'' +
				", rate_min5='" + rate_min5 + '\'' +
				", rate_avg5='" + rate_avg5 + '\'' +
				", rank_min5='" + rank_min5 + '\'' +
				", rank_avg5='" + rank_avg5 + '\'' +
				", sort='" + sort + '\'' +
				", labels='" + labels + '\'' +
				", group_code='" + group_code + '\'' +
				", plan_rules='" + plan_rules + '\'' +
				", plan_enrols=" + plan_enrols +
				", selected='" + selected + '\'' +
				", batch='" + batch + '\'' +
				", adjustable=" + adjustable +
				", majors=" + majors +
				", isSelected=" + isSelected +
				", province='" + province + '\'' +
				", city='" + city + '\'' +
				", college_index=" + college_index +
				", slogan='" + slogan + '\'' +
				", collegetype='" + collegetype + '\'' +
				", administration='" + administration + '\'' +
				", belongs='" + belongs + '\'' +
				", twooneone='" + twooneone + '\'' +
				", nineeightfive='" + nineeightfive + '\'' +
				", first_class='" + first_class + '\'' +
				", reputation='" + reputation + '\'' +
				", salary='" + salary + '\'' +
				", city_potential='" + city_potential + '\'' +
				", label='" + label + '\'' +
				", enrol_rules='" + enrol_rules + '\'' +
				", major_diff='" + major_diff + '\'' +
				", enrol_requirements='" + enrol_requirements + '\'' +
				", del_tag='" + del_tag + '\'' +
				", nature='" + nature + '\'' +
				'}';
	}

	/**
	 * A static accessor for the serialization constant; calling it has no effect on how instances
	 * are serialized.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
}
