/*
 * Describes one selectable filter option: a display name, a chosen flag, and an optional icon id,
 * key string and risk type. The overloaded constructors fill different subsets of these. Anything
 * not passed keeps its Java default of null, false or 0 and can be set later through the setters.
 */
package com.prilalio.model.bean;

public class FilterKey {
	private String keyName;
	//是否选中
	private boolean isChoose;
	private int iconId;
	private String key;
	private int riskType;
	
	
	public FilterKey(){}
	
	public FilterKey(String keyName,boolean isChoose){
		this.keyName = keyName;
		this.isChoose = isChoose;
	}

	public FilterKey(String keyName,boolean isChoose,String key){
		this.keyName = keyName;
		this.isChoose = isChoose;
		this.key = key;
	}
	
	/**
	 * Differs from the (String, boolean, String) overload only in the type of the third argument:
	 * an int sets iconId, while a String sets key.
	 */
	public FilterKey(String keyName,boolean isChoose,int iconId){
		this.keyName = keyName;
		this.isChoose = isChoose;
		this.iconId = iconId;
	}
	
	/**
	 * The only constructor that sets riskType; in every other one it stays 0 unless setRiskType is
	 * called.
	 */
	public FilterKey(String keyName,boolean isChoose,int iconId,int riskType){
		this.keyName = keyName;
		this.isChoose = isChoose;
		this.iconId = iconId;
		this.riskType = riskType;
	}
	
	public FilterKey(String keyName,boolean isChoose,int iconId,String key){
		this.keyName = keyName;
		this.isChoose = isChoose;
		this.iconId = iconId;
		this.key = key;
	}

	public int getIconId() {
		return iconId;
	}

	public void setIconId(int iconId) {
		this.iconId = iconId;
	}

	public String getKeyName() {
		return keyName;
	}

	public void setKeyName(String keyName) {
		this.keyName = keyName;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public int getRiskType() {
		return riskType;
	}

	public void setRiskType(int riskType) {
		this.riskType = riskType;
	}

	/**
	 * Only keyName and isChoose appear; iconId, key and riskType are left out.
	 */
	@Override
	public String toString() {
		return "FilterKey{" +
				"keyName='" + keyName + '\'' +
				", isChoose=" + isChoose +
				'}';
	}

}
