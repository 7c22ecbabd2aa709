/*
 * Holds a numeric value with its unit; the value starts at -1 and the unit at null until set.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class NumericFact implements Serializable {
 private double value = -1;
 private String unit = null;

 public NumericFact() {
  super();
 }

 public double getValue() {
  return value;
 }

 public void setValue(double value) {
  this.value = value;
 }

 public String getUnit() {
  return unit;
 }

 public void setUnit(String unit) {
  this.unit = unit;
 }
}
