/*
 * An immutable record of an app's package, cover and icon links, description and title, where only
 * priority can be changed after construction.
 */
package com.tallator.pdfeditor.model;

public class Apps {
 private String pkm;
 private String linkCover;
 private String linkIcon;
 private String des;
 private String title;
 private int priority;


 public Apps(String pkm, String linkCover, String linkIcon, String des, String title, int priority) {
  this.pkm = pkm;
  this.linkCover = linkCover;
  this.linkIcon = linkIcon;
  this.des = des;
  this.title = title;
  this.priority = priority;
 }

 public String getPkm() {
  return pkm;
 }

 public String getLinkCover() {
  return linkCover;
 }

 public String getLinkIcon() {
  return linkIcon;
 }

 public String getDes() {
  return des;
 }

 public String getTitle() {
  return title;
 }

 public int getPriority() {
  return priority;
 }

 /**
  * The only setter, so ordering by priority can be changed without building a new object.
  */
 public void setPriority(int priority) {
  this.priority = priority;
 }

 @Override
 public String toString() {
  return "Apps{" +
          "pkm='" + pkm + '\'' +
          ", linkCover='" + linkCover + '\'' +
          ", linkIcon='" + linkIcon + '\'' +
          ", des='" + des + '\'' +
          ", title='" + title + '\'' +
          ", priority=" + priority +
          '}';
 }
}
