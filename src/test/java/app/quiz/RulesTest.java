/*
 * Robolectric unit tests for the quiz engine and the helpers the screens rest on. They cover
 * QuizSession decoding, drawing and answer checking over the real question table, and PrefsHelper
 * reading preferences and Build fields. They also cover click listeners given an index they do not
 * handle, list adapters fed an empty list, nested Parcel sections written and read back, and
 * AdSize equality together with AdapterForwarder. Each test builds its own objects. The only
 * outside state touched is the application's preference file, which the prefs test writes directly
 * under the name the app uses.
 */
package app.quiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.widget.ListView;

import a.c.b.a.a.i;
import a.c.b.a.f.a.bf;

import app.ads.AdSize;
import app.ads.adapter.AdapterForwarder;
import app.parcel.ParcelSectionBase;
import app.parcel.ParcelSectionWriter;

import com.belnezo.permiscotier.ClickHandler;
import com.belnezo.permiscotier.ConfigMockClickListener;
import com.belnezo.permiscotier.ConfigTrainingActivity;
import com.belnezo.permiscotier.QuestionnaireActivity;
import com.google.ads.mediation.AbstractAdViewAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

/**
 * The library pieces and the rules that the screens rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The Robolectric application, used wherever a Context is needed; its preferences and the
     * shadowed Build values are what PrefsHelper reads.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Draws count rows into session.chosen, then turns each chosen row number into a QuizQuestion
     * in chosen order. It reads all of chosen, including rows left over from an earlier draw on
     * the same session.
     */
    private static List<QuizQuestion> drawn(QuizSession session, int count) {
        session.drawQuestions(count);
        List<QuizQuestion> questions = new ArrayList<>();
        for (int row : session.chosen) {
            questions.add(session.buildQuestion(row));
        }
        return questions;
    }

    @Test
    public void questionTableDecodesIntoThemesAndCounts() {
        QuizSession session = new QuizSession();
        // Themes come back in the order they first appear in the table.
        assertEquals(Arrays.asList("Buoyage", "Rules of the road", "Safety", "CRR Radio VHF ASN", "Weather"),
                session.getThemes());
        // The counts map must give its values in that same theme order for this list comparison to
        // pass; they add up to 42, the table's row count.
        assertEquals(Arrays.asList(13, 11, 10, 7, 1), new ArrayList<>(session.getThemeCounts().values()));
        QuizQuestion first = session.buildQuestion(0);
        // Row 0 after decoding: question, first option, answer letter, picture file, exam level
        // and documentation page.
        assertEquals("In region A, what colour is a port-hand lateral mark?", first.question);
        assertEquals("Red", first.optionA);
        assertEquals("A", first.answer);
        assertEquals("port_mark.png", first.imageUrl);
        assertEquals("e", first.examLevel);
        assertEquals("balisage", first.link);
        // The index is Q followed by the row number.
        assertEquals("Q0", first.index);
    }

    @Test
    public void drawFiltersChosenExamPremiumAndThemeRows() {
        QuizSession all = new QuizSession();
        all.premium = true;
        // With premium on, asking for 42 takes the whole table, and the HashSet size of 42 shows
        // 42 distinct questions came back.
        assertEquals(42, new HashSet<>(drawn(all, 42)).size());

        QuizSession exam = new QuizSession();
        // An exam level of e limits the draw to rows whose decoded exam flag is e.
        exam.level = "e";
        exam.premium = true;
        for (QuizQuestion question : drawn(exam, 30)) {
            assertEquals("e", question.examLevel);
        }

        QuizSession free = new QuizSession();
        // premium stays at its default here, so no row flagged p may be drawn, even when asking
        // for 34.
        for (QuizQuestion question : drawn(free, 34)) {
            assertFalse(question.premiumFlag.equals("p"));
        }

        QuizSession theme = new QuizSession();
        theme.premium = true;
        // With themeFilter on, only themes mapped to true in themeSelected are drawn; Safety has
        // 10 rows, so 8 fit without relaxing the filter.
        theme.themeFilter = true;
        for (String name : theme.getThemes()) {
            theme.themeSelected.put(name, name.equals("Safety"));
        }
        for (QuizQuestion question : drawn(theme, 8)) {
            assertEquals("Safety", question.theme);
        }

        // Weather holds one row: the theme filter is given up after 10000 tries and the draw ends
        theme.chosen.clear();
        theme.themeSelected.put("Weather", true);
        theme.themeSelected.put("Safety", false);
        // chosen was cleared just above. Without that, drawn() would also return the 8 Safety rows
        // still in it, and the first question would not be Weather.
        List<QuizQuestion> relaxed = drawn(theme, 3);
        assertEquals(3, relaxed.size());
        // The single Weather row is drawn first; the two remaining picks come after the filter is
        // dropped.
        assertEquals("Weather", relaxed.get(0).theme);
    }

    @Test
    public void answerIsCorrectOnlyWithExactlyTheRightLetters() {
        QuizSession session = new QuizSession();
        session.premium = true;
        // Drawing 36 premium rows gives many chances of an answer with two or more letters. The
        // loop below needs at least one such question, or it would run past the end of the
        // session.
        session.drawQuestions(36);
        QuizQuestion question = session.nextQuestion();
        while (question.answer.length() < 2) {
            question = session.nextQuestion();
        }
        // Letters are flagged from last to first, so AC is set as C and then A. getSelectedAnswers
        // still reports AC, which means the selection comes back in letter order, not click order.
        for (int k = question.answer.length() - 1; k >= 0; k--) {
            session.setAnswerFlag(question.answer.substring(k, k + 1), true);
        }
        assertEquals(question.answer, session.getSelectedAnswers());
        assertTrue(session.isAnswerCorrect());
        // Clearing one of the right letters leaves a subset, and a subset counts as wrong.
        session.setAnswerFlag(question.answer.substring(0, 1), false);
        assertFalse(session.isAnswerCorrect());
    }

    @Test
    public void prefsReadIntsListsAndTheEmulator() {
        PrefsHelper prefs = new PrefsHelper();
        // Same file name the app uses; commit writes synchronously, so the loads below see these
        // values.
        context.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", 0).edit()
                .putString("text", "x").putString("list", "3,7,12").commit();
        // A missing key reads as 0, while a key holding the non-number x reads as null.
        assertEquals(Integer.valueOf(0), prefs.loadInt(context, "absent"));
        assertNull(prefs.loadInt(context, "text"));
        // A comma-separated string splits into its ints, and a missing key gives an empty list.
        assertEquals(Arrays.asList(3, 7, 12), prefs.loadIntList(context, "list"));
        assertEquals(Collections.emptyList(), prefs.loadIntList(context, "absent"));

        // Fingerprint and product get a value that matches no emulator check, which sets the false
        // baseline.
        ShadowBuild.setFingerprint("robolectric");
        ShadowBuild.setProduct("robolectric");
        assertFalse(prefs.isEmulator());
        // A fingerprint starting with generic is enough on its own.
        ShadowBuild.setFingerprint("generic/sdk");
        assertTrue(prefs.isEmulator());
        ShadowBuild.setFingerprint("robolectric");
        // A generic brand alone is not enough; it takes a generic device as well, as the next step
        // shows.
        ShadowBuild.setBrand("generic");
        assertFalse(prefs.isEmulator());
        ShadowBuild.setDevice("generic_x86");
        assertTrue(prefs.isEmulator());
    }

    @Test
    public void listenersRejectAnUnknownIndex() {
        RateReminder reminder = new RateReminder();
        // Each listener is built with an index outside the cases it handles, and its click is
        // expected to end in a NullPointerException.
        assertThrows(NullPointerException.class, () -> new RateClickListener(2, reminder, context).onClick(null, 0));
        assertThrows(NullPointerException.class, () -> new ReminderClickListener(3, reminder, context).onClick(null, 0));
        assertThrows(NullPointerException.class, () -> new ConfigMockClickListener(3, null).onClick(null));
        assertThrows(NullPointerException.class, () -> new ClickHandler(3, null).onClick(null));
        assertThrows(NullPointerException.class, () -> new QuestionnaireActivity.ButtonListener(2, null).onClick(null));
        assertThrows(NullPointerException.class,
                () -> new ConfigTrainingActivity.CategoryOkListener(2).onClick(null, 0));
    }

    @Test
    public void listAdaptersTakeAnEmptyList() {
        ListView list = new ListView(context);
        // There is no assertion: the test passes if attaching each adapter over an empty list
        // throws nothing.
        list.setAdapter(new StatGlobalAdapter(context, new ArrayList<>()));
        list.setAdapter(new QuestionAdapter(context, new ArrayList<>(), false));
    }

    @Test
    public void parcelSectionsAreWalkedBackNested() {
        Parcel parcel = Parcel.obtain();
        ParcelSectionWriter writer = new ParcelSectionWriter(parcel);
        // Fields are written as numbered sections. Field 2 holds a nested writer whose section is
        // closed before the outer writer opens field 3, so sections close innermost first.
        writer.setOutputField(1);
        parcel.writeString("one");
        writer.setOutputField(2);
        ParcelSectionBase inner = writer.createSubParcel();
        inner.setOutputField(5);
        parcel.writeString("inner");
        inner.closeField();
        writer.setOutputField(3);
        parcel.writeString("three");
        writer.closeField();

        // Rewinding to position 0 lets a fresh writer over the same parcel read the sections back
        // in write order.
        parcel.setDataPosition(0);
        ParcelSectionWriter reader = new ParcelSectionWriter(parcel);
        assertTrue(reader.readField(1));
        assertEquals("one", reader.readString());
        assertTrue(reader.readField(2));
        ParcelSectionBase nested = reader.createSubParcel();
        // The nested reader finds field 5 inside field 2. The outer reader then reaches field 3
        // past the nested block.
        assertTrue(nested.readField(5));
        assertEquals("inner", nested.readString());
        assertTrue(reader.readField(3));
        assertEquals("three", reader.readString());
        // No field 4 was written, so the search runs to the end of the data and returns false.
        assertFalse(reader.readField(4));
        // Returns the parcel to the platform pool; it must not be used after this.
        parcel.recycle();
    }

    @Test
    public void adSizesCompareByValueAndTheForwarderHandsTheBundleOn() {
        // Two sizes built from the same width and height are equal and hash alike, while the two
        // named constants differ.
        assertEquals(new AdSize(320, 50), new AdSize(320, 50));
        assertEquals(new AdSize(320, 50).hashCode(), new AdSize(320, 50).hashCode());
        assertFalse(AdSize.BANNER.equals(AdSize.FULL_BANNER));

        AbstractAdViewAdapter adapter = new AbstractAdViewAdapter() { };
        List<Bundle> received = new ArrayList<>();
        // The listener lambda appends every Bundle handed to it to received, so the list records
        // each delivery.
        adapter.listener = (bf) received::add;
        new AdapterForwarder(adapter).a();
        // With no interstitial set on the adapter, nothing reaches the listener.
        assertTrue(received.isEmpty());

        adapter.interstitial = new i(context);
        Bundle request = new Bundle();
        adapter.interstitial.a_5.a(request);
        new AdapterForwarder(adapter).a();
        // Once the interstitial carries a request Bundle, that same Bundle reaches the listener
        // exactly once.
        assertEquals(Collections.singletonList(request), received);

        adapter.listener = null;
        new AdapterForwarder(adapter).a();
        // With the listener cleared, the call still completes and the list keeps its single entry.
        assertEquals(1, received.size());
    }
}
