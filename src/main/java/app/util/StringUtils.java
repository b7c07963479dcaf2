/*
 * Stateless static helpers. They do small arithmetic on string lengths and characters, build
 * strings with StringBuilder, and forward to calls on j, a binder reader and a RemoteException
 * factory.
 */
package app.util;

import a.c.b.a.b.j.j;
import a.c.b.a.f.a.um1;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;

public class StringUtils {

   public static int shiftChar(String text, int idx, int charCode, int offset) {
      // For example, text "b", idx 0, charCode 97 and offset 3 give (98 - 97) + 3 = 4.
      return (text.charAt(idx) - charCode) + offset;
   }

   public static int lengthPlus(String text, int base) {
      return text.length() + base;
   }

   public static String letterAt(String text, int base, int end) {
      // The index is length + base - end. For example, "hello" with base 0 and end 1 picks index
      // 4, "o". An index outside 0..length-1 throws StringIndexOutOfBoundsException.
      return String.valueOf(text.charAt((text.length() + base) - end));
   }

   public static String buildString(int capacity, String prefix, int value) {
      return new StringBuilder(capacity).append(prefix).append(value).toString();
   }

   public static String buildString3(int capacity, String a, String b, String c) {
      return new StringBuilder(capacity).append(a).append(b).append(c).toString();
   }

   public static String appendLabel(RecyclerView rv, StringBuilder buf) {
      buf.append(" " + rv + ", adapter:" + rv.getAdapter() + ", layout:" + rv.getLayoutManager() + ", context:" + rv.getContext());
      return buf.toString();
   }

   public static String joinFragment(String prefix, Fragment f, String suffix) {
      return prefix + f + suffix;
   }

   public static StringBuilder newBuilder4(int capacity, String a, String b, String c, String d) {
      return new StringBuilder(capacity).append(a).append(b).append(c).append(d);
   }

   public static void putChecked(String mapName, String key, um1 value, String valueName, LinkedHashMap<String, um1> map, String newKey, um1 newValue) {
      // mapName with key, and value with valueName, go to j.a before the put. Only newKey and
      // newValue are stored in the map.
      j.a(mapName, key);
      j.a(value, valueName);
      map.put(newKey, newValue);
   }

   public static a.c.b.a.c.a_2 readBinderInterface(Parcel data) {
      a.c.b.a.c.a_2 wrapper = a.c.b.a.c.a_2.a_3.a(data.readStrongBinder());
      // The parcel is recycled once the binder is read, so callers must not use data afterwards.
      data.recycle();
      return wrapper;
   }

   public static RemoteException remoteException(String msg, Throwable cause) {
      j.c(msg, cause);
      // msg and cause go only to j.c. The returned exception carries neither.
      return new RemoteException();
   }

   public static StringBuilder joinToBuilder(String label, String value) {
      return new StringBuilder().append(label).append(value);
   }

   public static int modulo(String text, int base, int modulus) {
      // For example, "abc" with base 4 and modulus 5 gives 7 % 5 = 2. A modulus of 0 throws
      // ArithmeticException.
      return (text.length() + base) % modulus;
   }

   public static int sumLength(String text, int base) {
      // String.valueOf turns a null text into "null", so null gives 4 + base instead of throwing.
      return String.valueOf(text).length() + base;
   }

   public static StringBuilder newBuilder(String value) {
      return new StringBuilder().append(value);
   }

   public static String appendPosition(XmlPullParser p, StringBuilder buf, String prefix) {
      // The parser's position text comes first, and prefix is appended after it. buf is changed in
      // place as well as returned as a string.
      buf.append(p.getPositionDescription());
      buf.append(prefix);
      return buf.toString();
   }

   public static String concat(String text, String suffix) {
      return text + suffix;
   }

}
