/*
 * Holds the attributes of one link:arcroleRef entry: type, href, role, arcrole URI, id, title,
 * schema location and source line. Each attribute is set and read on its own, and the class is
 * Serializable with no explicit serialVersionUID.
 */
package com.valrotra.xbrl.validator.dao;

import java.io.Serializable;

public class ArcroleRef implements Serializable {
 private String title;
 private String arcroleURI;
 private String href;
 private String role;
 private String type;
 /**
  * Stays 0 until setLine is called.
  */
 private int line;
 private String id;
 private String schemaLocation;
 public int getLine() {
  return line;
 }
 public void setLine(int line) {
  this.line = line;
 }
 public String getTitle() {
  return title;
 }
 public void setTitle(String title) {
  this.title = title;
 }
 public String getArcroleURI() {
  return arcroleURI;
 }
 public void setArcroleURI(String arcroleURI) {
  this.arcroleURI = arcroleURI;
 }
 public String getHref() {
  return href;
 }
 public void setHref(String href) {
  this.href = href;
 }
 public String getRole() {
  return role;
 }
 public void setRole(String role) {
  this.role = role;
 }
 public String getType() {
  return type;
 }
 public void setType(String type) {
  this.type = type;
 }
 /**
  * Builds a one-line summary covering only type, href, role, arcrole URI and line. Title, id and
  * schema location are left out, and unset strings print as the text null.
  */
 public String toString() {
  StringBuilder strItem = new StringBuilder("link:arcroleRef");
  strItem.append(" - type: ").append(getType());
  strItem.append(" - href: ").append(getHref());
  strItem.append(" - role: ").append(getRole());
  strItem.append(" - arcRoleURI: ").append(getArcroleURI());
  strItem.append(" - Line: ").append(getLine());
  return strItem.toString();
 }

 public String getId() {
  return id;
 }
 public void setId(String id) {
  this.id = id;
 }
 public void setSchemaLocation(String schemaLocation) {
  this.schemaLocation = schemaLocation;
 }
}
