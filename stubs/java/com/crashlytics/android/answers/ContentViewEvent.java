// Stand-in for Crashlytics (not served): an event.
package com.crashlytics.android.answers;
public class ContentViewEvent {
  private String name, type, id;
  public ContentViewEvent putContentName(String v) { name = v; return this; }
  public ContentViewEvent putContentType(String v) { type = v; return this; }
  public ContentViewEvent putContentId(String v) { id = v; return this; }
  public String toString() { return "name=" + name + " type=" + type + " id=" + id; }
}
