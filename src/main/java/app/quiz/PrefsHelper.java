/*
 * Stores and reads values by key: an int, a boolean and an int list kept as comma-separated text.
 * It also opens a mail chooser for feedback and inspects Build fields for signs of an emulator.
 * When a key is absent, the loaders return 0, false or an empty list.
 */
package app.quiz;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Every method here uses the same preferences file in private mode, and a null context or key
 * ends the call before that file is opened.
 */
public class PrefsHelper {

   public final Integer loadInt(Context context, String str)
   {
      Object message;
      if (context== null) {
         // checkNotNullParameter throws here and names the parameter, so the throw null after it
         // is not reached.
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      }
      if (str== null) {
         Intrinsics.checkNotNullParameter(str, "name");
         throw null;
      }
      try {
         SharedPreferences preferences = context.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Context.MODE_PRIVATE);
         // A missing key gives 0. A value stored under another type makes getInt throw
         // ClassCastException, which the catch turns into a null result.
         int i = preferences.getInt(str, 0);
         Log.d("TAG", "message " + i);
         message = i;
      } catch (ClassCastException e) {
         return null;
      }

      return (Integer)message;
   }

   public final Boolean loadBoolean(Context context, String str)
   {
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      }
      if (str== null) {
         Intrinsics.checkNotNullParameter(str, "name");
         throw null;
      }
      SharedPreferences preferences = context.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Context.MODE_PRIVATE);
      // A missing key gives false. Unlike loadInt, this method does not catch a ClassCastException
      // from a value of another type.
      boolean b = preferences.getBoolean(str, false);
      // The result is written to standard output as well as to the log.
      String line = "loadBoolean " + str + "=" + b;
      System.out.println(line);
      Log.d("TAG", "message " + b);
      return b;
   }

   public final List<Integer> loadIntList(Context context, String str) {
      if (context == null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      }
      if (str == null) {
         Intrinsics.checkNotNullParameter(str, "name");
         throw null;
      }

      ArrayList<Integer> intList = new ArrayList<Integer>();
      SharedPreferences preferences = context.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Context.MODE_PRIVATE);
      String message = preferences.getString(str, null);
      Log.d("TAG", "message " + message);

      // A missing key (null) and an empty string both leave the returned list empty.
      if (message != null) {
         if (message.length() != 0) {
            // Stored as a comma-separated list of integers
            Iterable<String> parts = StringsKt.split(message, new String[]{","}, false, 0);
            // The capacity is the number of parts, or 10 if parts is not a Collection.
            Collection<Integer> values = new ArrayList<Integer>(CollectionsKt.collectionSizeOrDefault(parts, 10));
            for (String part : parts) {
               values.add(Integer.parseInt(part));
            }
            // The parsed values are copied into a new ArrayList, which is returned.
            intList = new ArrayList<Integer>(values);
         }
      }
      return intList;
   }

   public final void sendFeedbackEmail(Context context, String str) {

      if (context== null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      }
      if (str== null) {
         Intrinsics.checkNotNullParameter(str, "subject");
         throw null;
      }

      // The message/rfc822 type asks for mail apps. The recipient is fixed, the subject comes from
      // the argument and the body is empty.
      Intent emailIntent = new Intent(Intent.ACTION_SEND);
      emailIntent.setType("message/rfc822");
      emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@app.example"});
      emailIntent.putExtra(Intent.EXTRA_SUBJECT, str);
      emailIntent.putExtra(Intent.EXTRA_TEXT, "");
      try {
         // createChooser shows a picker every time. If no activity can take the intent,
         // startActivity throws ActivityNotFoundException, and a short toast is shown instead.
         context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
      } catch (ActivityNotFoundException e) {
         Toast.makeText(context, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
      }
   }

   public final void saveInt(Context context, String str, int value ) {
      if (context== null) {
         Intrinsics.checkNotNullParameter(context, "context");
         throw null;
      }
      if (str== null) {
         Intrinsics.checkNotNullParameter(str, "name");
         throw null;
      }

      SharedPreferences preferences = context.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      Log.d("TAG", str + "=" + value);
      editor.putInt(str, value);
      // commit writes synchronously and returns a success flag, which is ignored here. The log
      // line above records the key and value before the write.
      editor.commit();
   }

   public final boolean isEmulator() {

      String fingerprint = Build.FINGERPRINT;


      // Returns true if any one test matches. The BRAND and DEVICE tests must both match, because
      // && binds tighter than ||. Every test is case-sensitive (ignoreCase false). For example, a
      // FINGERPRINT starting with "generic" returns true at the first test.
      return (StringsKt.startsWith(fingerprint, "generic", false) || StringsKt.startsWith(Build.FINGERPRINT, "unknown", false) || StringsKt.contains(Build.MODEL, "google_sdk", false) || StringsKt.contains(Build.MODEL, "Emulator", false) || StringsKt.contains(Build.MODEL, "Android SDK built for x86", false) || StringsKt.contains(Build.MANUFACTURER, "Genymotion", false) || StringsKt.startsWith(Build.BRAND, "generic", false) && StringsKt.startsWith(Build.DEVICE, "generic", false) || Intrinsics.areEqual("google_sdk", (Object) Build.PRODUCT));
   }


}
