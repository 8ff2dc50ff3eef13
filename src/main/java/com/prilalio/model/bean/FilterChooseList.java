/*
 * Serializable wrapper around one List of Filter objects, with plain accessors that store and
 * return the caller's list as is.
 */
package com.prilalio.model.bean;

import com.prilalio.beans.Filter;

import java.io.Serializable;
import java.util.List;

public class FilterChooseList implements Serializable{

	private static final long serialVersionUID = -647737823716140663L;
	private List<Filter> mFilterList;

	public List<Filter> getmFilterList() {
		return mFilterList;
	}

	public void setmFilterList(List<Filter> mFilterList) {
		this.mFilterList = mFilterList;
	}

	@Override
	public String toString() {
		return "FilterChooseList{" +
				"mFilterList=" + mFilterList +
				'}';
	}

}
