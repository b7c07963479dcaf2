/*
 * Holds a fixed key and display name plus a mutable value, label and enabled flag. The constructor
 * starts value as the key and label as the name; both can be changed afterwards, and getValue
 * returns the current value.
 */
package app.quiz;

import kotlin.jvm.internal.Intrinsics;

public final class PreferenceEntry {

  public final String key;
  public final String name;
  public String value;
  public String label;
  public boolean enabled;

  public final String getValue() {
    return this.value;
  }

  public PreferenceEntry(String keyString, String name) {
    if(keyString == null) {
      Intrinsics.checkNotNullParameter(keyString, "keyString");
      throw null;
    }
    if(name == null) {
      Intrinsics.checkNotNullParameter(name, "name");
      throw null;
    }
    this.key = keyString;
    this.name = name;
    value = "";
    value = this.key;
    label = this.name;
  }
}
