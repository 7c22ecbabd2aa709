/*
 * Holds a unit's id, type and measure as strings that start null, plus an integer precision that
 * starts at 0. Nothing checks or relates the fields to each other.
 */
package com.valrotra.xbrl.validator.dao;

public class UnitInfo {
	
	
	private String unitId=null;
	
	private String unitType = null;
	
	private String measure = null;
	
	private int precision;

	public void setPrecision(int precision) {
		this.precision=precision;
    }
	public int getPrecision() {
		return precision;
	}

	public void setMeasure(String measure) {
	this.measure=measure;
    }

	public String getMeasure() {
	return measure;
    }

	public void setUnitType(String unitType) {
	this.unitType=unitType;
    }

	public String getUnitType() {
	return unitType;
    }

	public void setUnitId(String unitId) {
		this.unitId=unitId;
    }

	public String getUnitId() {
		return unitId;
    }

}
