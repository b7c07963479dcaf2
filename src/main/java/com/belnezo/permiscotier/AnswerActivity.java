/*
 * Shows the answer to one quiz question from the launching intent's extras. It fills in the
 * question text and up to four options A to D, each tinted by whether it appears in the correct or
 * the user's answer. It also shows the correct answer line, an HTML explanation, an optional asset
 * image and a documentation button. Views are looked up through findCachedView. The buttons route
 * through ClickHandler, which opens the link in WebDocActivity, closes the screen or sends an
 * error report; closing returns RESULT_OK with the same extra whether it comes from a button or
 * the back key.
 */
package com.belnezo.permiscotier;

import app.quiz.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnezo.boatingfree.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.InputStream;
import java.util.HashMap;

public final class AnswerActivity extends Activity {
    /**
     * Lazily created map from view id to view, filled by findCachedView; it is a raw HashMap, so
     * ids are stored as boxed Integers.
     */
    public HashMap viewCache;
    /**
     * Set from the "LINK" extra in onCreate and read by ClickHandler through getLink to pass on to
     * WebDocActivity.
     */
    public String link = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns the same OK result as finishWithResult() instead of the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putExtra("some_key", "String data");
            setResult(RESULT_OK, intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Static entry point that ClickHandler calls for the next-question button.
     */
    public static final void onClick(AnswerActivity answerActivity) {
        answerActivity.finishWithResult();
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        // A null result is stored too, but get then returns null again, so findViewById is
        // repeated on the next lookup.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final String getLink() {
        return this.link;
    }

    /**
     * The caller receives RESULT_OK and a fixed "some_key" extra; onKeyDown repeats these same
     * steps.
     */
    public final void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("some_key", "String data");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        try {
            super.onCreate(bundle);
            // Holds the background colour of the option row being filled; every branch of each row
            // sets it before it is used.
            int i;
            setContentView(R.layout.activity_answer);
            Intent intent = getIntent();
            Bundle extras = intent.getExtras();
            ((TextView) findCachedView(ViewIds.editTextQuestion)).setText(extras.getString("Q"));
            TextView textView = (TextView) findCachedView(ViewIds.textRA);
            // Cleared first so that a row with an empty option shows no leftover text.
            textView.setText("");
            // An option whose extra is exactly "" keeps empty text and a white background.
            if (!Intrinsics.areEqual(extras.getString("RA"), "")) {
                String string2 = extras.getString("R");
                // Green is used when the check against "R" is non-null. Otherwise red is used
                // when the check against "RU" is non-null. Otherwise white is used.
                if (StringsKt.findAnyOf(string2, CollectionsKt.listOf(new String[]{"A", "1"}), 0, true) == null) {
                    String string3 = extras.getString("RU");
                    if (StringsKt.findAnyOf(string3, CollectionsKt.listOf(new String[]{"A", "1"}), 0, true) == null) {
                        i = Color.WHITE;
                    } else {
                        i = Color.RED;
                    }
                } else {
                    i = Color.GREEN;
                }
                TextView textView2 = (TextView) findCachedView(ViewIds.textRA);
                StringBuilder sb = new StringBuilder();
                sb.append("A - ");
                sb.append(extras.getString("RA"));
                // The option text follows its letter, so an RA of "Yes" shows "A - Yes".
                textView2.setText(sb.toString());
            } else {
                i = Color.WHITE;
            }
            ((TextView) findCachedView(ViewIds.textRA)).setBackgroundColor(i);
            TextView textView3 = (TextView) findCachedView(ViewIds.textRB);
            textView3.setText("");
            // Rows B, C and D repeat the same steps with their own letter.
            if (!Intrinsics.areEqual(extras.getString("RB"), "")) {
                String string5 = extras.getString("R");
                if (StringsKt.findAnyOf(string5, CollectionsKt.listOf(new String[]{"B", "1"}), 0, true) == null) {
                    String string6 = extras.getString("RU");
                    if (StringsKt.findAnyOf(string6, CollectionsKt.listOf(new String[]{"B", "1"}), 0, true) == null) {
                        i = Color.WHITE;
                    } else {
                        i = Color.RED;
                    }
                } else {
                    i = Color.GREEN;
                }
                TextView textView4 = (TextView) findCachedView(ViewIds.textRB);
                StringBuilder sb2 = new StringBuilder();
                sb2.append("B - ");
                sb2.append(extras.getString("RB"));
                textView4.setText(sb2.toString());
            } else {
                i = Color.WHITE;
            }
            ((TextView) findCachedView(ViewIds.textRB)).setBackgroundColor(i);
            TextView textView5 = (TextView) findCachedView(ViewIds.textRC);
            textView5.setText("");
            if (!Intrinsics.areEqual(extras.getString("RC"), "")) {
                String string8 = extras.getString("R");
                if (StringsKt.findAnyOf(string8, CollectionsKt.listOf(new String[]{"C", "1"}), 0, true) == null) {
                    String string9 = extras.getString("RU");
                    if (StringsKt.findAnyOf(string9, CollectionsKt.listOf(new String[]{"C", "1"}), 0, true) == null) {
                        i = Color.WHITE;
                    } else {
                        i = Color.RED;
                    }
                } else {
                    i = Color.GREEN;
                }
                TextView textView6 = (TextView) findCachedView(ViewIds.textRC);
                StringBuilder sb3 = new StringBuilder();
                sb3.append("C - ");
                sb3.append(extras.getString("RC"));
                textView6.setText(sb3.toString());
            } else {
                i = Color.WHITE;
            }
            ((TextView) findCachedView(ViewIds.textRC)).setBackgroundColor(i);
            TextView textView7 = (TextView) findCachedView(ViewIds.textRD);
            textView7.setText("");
            if (!Intrinsics.areEqual(extras.getString("RD"), "")) {
                String string11 = extras.getString("R");
                if (StringsKt.findAnyOf(string11, CollectionsKt.listOf(new String[]{"D", "1"}), 0, true) == null) {
                    String string12 = extras.getString("RU");
                    if (StringsKt.findAnyOf(string12, CollectionsKt.listOf(new String[]{"D", "1"}), 0, true) == null) {
                        i = Color.WHITE;
                    } else {
                        i = Color.RED;
                    }
                } else {
                    i = Color.GREEN;
                }
                TextView textView8 = (TextView) findCachedView(ViewIds.textRD);
                StringBuilder sb4 = new StringBuilder();
                sb4.append("D - ");
                sb4.append(extras.getString("RD"));
                textView8.setText(sb4.toString());
            } else {
                i = Color.WHITE;
            }
            ((TextView) findCachedView(ViewIds.textRD)).setBackgroundColor(i);
            TextView textView9 = (TextView) findCachedView(ViewIds.textAnswer);
            StringBuilder sb5 = new StringBuilder();
            // The label from R.string.LWC is followed by the correct answer in bold, which
            // Html.fromHtml renders.
            sb5.append(getString(R.string.LWC));
            sb5.append(": <strong>");
            sb5.append(extras.getString("R"));
            sb5.append("</strong>");
            String sb6 = sb5.toString();
            textView9.setText(Html.fromHtml(sb6));
            TextView textView10 = (TextView) findCachedView(ViewIds.textEx);
            // "EX" is parsed as HTML too, so markup in the explanation is shown formatted.
            textView10.setText(Html.fromHtml(extras.getString("EX")));
            link = extras.getString("LINK");
            // A missing "LINK" leaves link null, which is not equal to "", so the button is
            // shown.
            if (Intrinsics.areEqual(link, "")) {
                Button button = (Button) findCachedView(ViewIds.buttonDoc);
                button.setVisibility(View.GONE);
            } else {
                Button button2 = (Button) findCachedView(ViewIds.buttonDoc);
                button2.setVisibility(View.VISIBLE);
            }
            String string13 = extras.getString("IL");
            // As with LINK, a missing "IL" extra is not equal to "", so the asset path becomes
            // "images/null".
            if (!Intrinsics.areEqual(string13, "")) {
                // The image is read from the app's assets under images/, and the stream is closed
                // once the Drawable is built.
                InputStream imageStream = getAssets().open("images/" + string13);
                Drawable createFromStream = Drawable.createFromStream(imageStream, null);
                imageStream.close();
                ((ImageView) findCachedView(ViewIds.imageViewQuestion)).setImageDrawable(createFromStream);
                ImageView imageView = (ImageView) findCachedView(ViewIds.imageViewQuestion);
                imageView.setVisibility(View.VISIBLE);
            } else {
                ImageView imageView2 = (ImageView) findCachedView(ViewIds.imageViewQuestion);
                imageView2.setVisibility(View.GONE);
            }
            ((Button) findCachedView(ViewIds.buttonDoc)).setOnClickListener(new ClickHandler(0, this));
            ((Button) findCachedView(ViewIds.buttonNextQuestion)).setOnClickListener(new ClickHandler(1, this));
            ((Button) findCachedView(ViewIds.buttonSendError)).setOnClickListener(new ClickHandler(2, this));
        } catch (Throwable thrown) {
            // Any exception, including a checked IOException from opening the asset, leaves
            // onCreate unwrapped.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the asset IOException) unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original throwable is thrown; the
        // RuntimeException return type only lets callers write throw so the compiler sees the path
        // end.
        throw (T) thrown;
    }
}
