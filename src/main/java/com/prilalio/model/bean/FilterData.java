/*
 * Serializable holder for one filter state: a list of Filter objects, a boolean array, and a float
 * range given by rangeStart and rangeEnd. Each part is set and read independently, and nothing
 * here relates the array to the list or orders the two range ends.
 */
package com.prilalio.model.bean;

import com.prilalio.beans.Filter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

public class FilterData implements Serializable{
	private static final long serialVersionUID = 8499598939432561042L;
	private ArrayList<Filter> mFilterList;
	
	private boolean[] subjectLimitList;
	private float rangeStart;
	private float rangeEnd;

	public ArrayList<Filter> getmFilterList() {
		return mFilterList;
	}

	public void setmFilterList(ArrayList<Filter> mFilterList) {
		this.mFilterList = mFilterList;
	}

	/**
	 * Returns the stored array itself, so writes through the result change this object's state.
	 */
	public boolean[] getSubjectLimitList() {
		return subjectLimitList;
	}

	public void setSubjectLimitList(boolean[] subjectLimitList) {
		this.subjectLimitList = subjectLimitList;
	}

	public float getRangeStart() {
		return rangeStart;
	}

	public void setRangeStart(float rangeStart) {
		this.rangeStart = rangeStart;
	}

	public float getRangeEnd() {
		return rangeEnd;
	}

	public void setRangeEnd(float rangeEnd) {
		this.rangeEnd = rangeEnd;
	}

	/**
	 * rangeStart and rangeEnd are not printed; Arrays.toString prints the boolean array element by
	 * element, or null if it is unset.
	 */
	@Override
	public String toString() {
		return "FilterData{" +
				"mFilterList=" + mFilterList +
				", subjectLimitList=" + Arrays.toString(subjectLimitList) +
				'}';
	}

}
