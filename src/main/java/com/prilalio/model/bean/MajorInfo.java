/*
 * Serializable holder for the descriptive text of one major: name, id, introduction, job
 * prospects, courses, subject category, sub-category and video. Every field is a String behind a
 * plain getter and setter, with no parsing or validation, and toString prints all eight fields for
 * logging.
 */
package com.prilalio.model.bean;

import java.io.Serializable;

public class MajorInfo implements Serializable {
	/**
	 * Changing this value makes previously serialized MajorInfo instances unreadable, because
	 * deserialization would fail with an InvalidClassException.
	 */
	private static final long serialVersionUID = -4397608963783101117L;
	
	private String major_name;                 //专业名称
	/**
	 * The id is held as text, so any numeric use needs the caller to parse it.
	 */
	private String major_name_id;              //id
	private String intro;                      //专业介绍
    private String jobs;                       //未来出路
    private String courses;                    //培养课程
    private String subject;                    //门类
    private String sub_subject;                //专业类
    private String video;                      //宣传视频
    
	public String getMajor_name() {
		return major_name;
	}
	public void setMajor_name(String major_name) {
		this.major_name = major_name;
	}
	
	public String getMajor_name_id() {
		return major_name_id;
	}
	public void setMajor_name_id(String major_name_id) {
		this.major_name_id = major_name_id;
	}
	
	public String getIntro() {
		return intro;
	}
	public void setIntro(String intro) {
		this.intro = intro;
	}

	public String getJobs() {
		return jobs;
	}
	public void setJobs(String jobs) {
		this.jobs = jobs;
	}
	
	public String getCourses() {
		return courses;
	}
	public void setCourses(String courses) {
		this.courses = courses;
	}
	
	public String getSubject() {
		return subject;
	}
	public void setSubject(String subject) {
		this.subject = subject;
	}
	
	public String getSub_subject() {
		return sub_subject;
	}
	public void setSub_subject(String sub_subject) {
		this.sub_subject = sub_subject;
	}

	public String getVideo() {
		return video;
	}
	public void setVideo(String video) {
		this.video = video;
	}

	/**
	 * Each value is wrapped in single quotes, so an unset field prints as 'null'.
	 */
	@Override
	public String toString() {
		return "MajorInfo{" +
				"major_name='" + major_name + '\'' +
				", major_name_id='" + major_name_id + '\'' +
				", intro='" + intro + '\'' +
				", jobs='" + jobs + '\'' +
				", courses='" + courses + '\'' +
				", subject='" + subject + '\'' +
				", sub_subject='" + sub_subject + '\'' +
				", video='" + video + '\'' +
				'}';
	}
}
