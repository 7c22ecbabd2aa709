/*
 * Pairs a name, empty by default, with an integer count that starts at zero; both are plain
 * fields.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class NamedCount implements Serializable {
 private String name = "";
 private int count;

 public NamedCount() {
  super();
 }

 public String getName() {
  return name;
 }

 public void setName(String name) {
  this.name = name;
 }

 public int getCount() {
  return count;
 }

 public void setCount(int count) {
  this.count = count;
 }
}
