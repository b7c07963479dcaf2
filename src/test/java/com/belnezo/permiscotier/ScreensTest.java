/*
 * End-to-end tests that start the app's activities under Robolectric and drive them through
 * clicks, dialogs and activity results. They check what lands in the shared preference file, which
 * activity starts next and what is on screen. Static helpers wrap the common steps: start runs the
 * full activity lifecycle, and click performs a click and then drains the main looper so posted
 * work is done before asserting. started and chooserSubject take the next started intent off the
 * activity's queue. Many tests write preferences first, because the screens read their settings
 * and the saved session from that file.
 */
package com.belnezo.permiscotier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.quiz.FoldingCellViewHolder;
import app.quiz.PreferenceEntry;
import app.quiz.QuizQuestion;
import app.quiz.QuizSession;
import app.quiz.RateReminder;
import app.quiz.ViewIds;

import com.belnezo.boatingfree.R;
import com.ramotion.foldingcell.FoldingCell;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job, each driving the real activities, layouts and question table.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * The preference file the app reads and writes. Robolectric gives each test a fresh
     * application, so the file starts empty in every test but keeps its values across the steps of
     * one test.
     */
    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", 0);
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible, so its
     * layout, listeners and first dialogs are in place on return.
     */
    static <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static void click(View view) {
        view.performClick();
        // Drains the main looper so that work posted by the click, such as dialogs, toasts and
        // started activities, is finished before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static void click(Dialog dialog, int button) {
        // Works only for framework AlertDialogs, because an appcompat dialog would fail this cast;
        // the documentation test clicks its dialog button by id instead.
        click(((AlertDialog) dialog).getButton(button));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String started(Activity activity) {
        // getNextStartedActivity removes the intent it returns, so each call sees the next start
        // and never the same one twice. null means nothing was started since the last call.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static String chooserSubject(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // Fails unless the next start is a chooser; the subject is read from the intent wrapped
        // inside it.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT);
    }

    static void tick(ListView list, int position) {
        // populateItems builds the list's child views so the checkbox exists; position counts
        // those child views.
        shadowOf(list).populateItems();
        click(list.getChildAt(position).findViewById(R.id.cb));
    }

    static void noNetwork(Activity activity) {
        // A null active network makes the app see no connection. Later activities in the same test
        // still see it, as the documentation test relies on.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    static String version(Activity activity) throws Exception {
        return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    }

    @Test
    public void startShowsVersionAboutOnFirstLaunchAndCountsLaterLaunches() throws Exception {
        MainActivity main = start(MainActivity.class, null);
        // The toolbar title ends with a space, v and the installed versionName.
        assertTrue(text(main, ViewIds.toolbar_title).endsWith(" v" + version(main)));
        // The action bar's own title is set to a single space.
        assertEquals(" ", main.getSupportActionBar().getTitle().toString());
        assertNotNull(main.mInterstitialAd.adUnitId);
        assertNotNull(main.mInterstitialAd.a_5.a());
        // A first launch shows the about dialog, titled with the LMAP string.
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.LMAP), shadowOf(about).getTitle());
        // -1 stands in for a missing counter, so a counter that was never written would fail the
        // check below.
        int launches = prefs().getInt("rate_launches", -1);

        start(MainActivity.class, null);
        // A second launch raises rate_launches by exactly one.
        assertEquals(launches + 1, prefs().getInt("rate_launches", -1));
        // The latest dialog is still the first one, so the second launch shows no about dialog.
        assertSame(about, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void mainButtonsAndMenuOpenTheirScreens() {
        MainActivity main = start(MainActivity.class, null);
        int[] buttons = {ViewIds.buttonTrain, ViewIds.buttonMock, ViewIds.buttonLastStat, ViewIds.buttonStat,
                ViewIds.buttonDocumentation};
        Class<?>[] screens = {ConfigTrainingActivity.class, ConfigMockActivity.class, StatLastActivity.class,
                StatActivity.class, WebDocActivity.class};
        // Each button must start the screen at the same index. started() consumes the intent, so
        // the next round sees only the next start.
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), started(main));
        }

        // Without a network the documentation button starts nothing and shows an appcompat alert
        // with the LDA message instead.
        noNetwork(main);
        click(main, ViewIds.buttonDocumentation);
        assertNull(started(main));
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert instanceof androidx.appcompat.app.AlertDialog);
        assertEquals(main.getString(R.string.LDA), ((TextView) alert.findViewById(android.R.id.message)).getText().toString());

        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_about));
        // The about menu item opens a new dialog rather than showing the first-launch dialog
        // again.
        assertFalse(first == ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(main.getString(R.string.LMAP), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(shadowOf(main).clickMenuItem(R.id.menu_mail));
        // The mail item opens a chooser whose subject is empty.
        assertEquals("", chooserSubject(main));
    }

    @Test
    public void rateReminderShowsFeedbackAndItsButtonsLeadOn() {
        MainActivity main = start(MainActivity.class, null);
        RateReminder overdue = new RateReminder();
        // A rateDays of -30 is stored through setRateDay so the reminder counts as due, and the
        // launch counter is then set to 3.
        overdue.rateDays = -30;
        overdue.setRateDay(main);
        prefs().edit().putInt("rate_launches", 3).commit();
        click(main, ViewIds.buttonStat);
        // Stat is started for a result, and handing RESULT_OK back to main is what brings up the
        // feedback dialog with the LRH message.
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog feedback = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.LRH), shadowOf(feedback).getMessage().toString());

        click(feedback, DialogInterface.BUTTON_POSITIVE);
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.LREM), shadowOf(rate).getMessage().toString());
        // The negative button of the rate dialog postpones the reminder.
        click(rate, DialogInterface.BUTTON_NEGATIVE);
        // rate_day is kept in minutes since the epoch, so after postponing it must lie 1440
        // minutes (one day) ahead. The one-minute slack covers a clock tick between the two
        // readings.
        long later = prefs().getInt("rate_day", 0) - new Date().getTime() / 60000;
        assertTrue(Math.abs(later - 1440) <= 1);

        // Positive on the feedback dialog and then positive on the rate dialog opens the store
        // page for this package and sets rate_disable to 1.
        click(feedback, DialogInterface.BUTTON_POSITIVE);
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.belnezo.boatingfree", store.getDataString());
        assertEquals(1, prefs().getInt("rate_disable", 0));

        // rate_disable is reset so the next check shows that the negative feedback path sets it by
        // itself.
        prefs().edit().putInt("rate_disable", 0).commit();
        click(feedback, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, prefs().getInt("rate_disable", 0));
        // Negative on feedback also disables the reminder and asks the LRIM question, whose
        // negative button opens a mail chooser with an empty subject.
        AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.LRIM), shadowOf(question).getMessage().toString());
        click(question, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("", chooserSubject(main));
    }

    @Test
    public void trainingListsThemesWithCountsAndStartsOnlyWithEnoughQuestions() {
        ConfigTrainingActivity training = start(ConfigTrainingActivity.class, null);
        ListView themes = training.findViewById(R.id.listViewThemes);
        List<String> labels = new ArrayList<>();
        // Each adapter item is a PreferenceEntry whose label joins the theme name and its row
        // count.
        for (int i = 0; i < themes.getAdapter().getCount(); i++) {
            labels.add(((PreferenceEntry) themes.getAdapter().getItem(i)).label);
        }
        assertEquals(Arrays.asList("Buoyage (13)", "Rules of the road (11)", "Safety (10)", "CRR Radio VHF ASN (7)",
                "Weather (1)"), labels);

        Spinner count = training.findViewById(R.id.spinnerNumberOfQuestions);
        // Idling after each selection lets the spinner's listener run; position 0 stores 5
        // questions.
        count.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5, prefs().getInt("nombre_question_pref", 0));
        // Position 3 sets the count that both start attempts below are judged against.
        count.setSelection(3);
        shadowOf(Looper.getMainLooper()).idle();

        // Themes start ticked, so ticking the first four unticks them and leaves only Weather with
        // its one question. That is too few for the chosen count, hence the LCN dialog and no
        // start.
        for (int i = 0; i < 4; i++) {
            tick(themes, i);
        }
        click(training, R.id.buttonStartTraining);
        assertNull(started(training));
        assertEquals(training.getString(R.string.LCN), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The unticked theme choices are saved even though the start was refused.
        assertFalse(prefs().getBoolean("Buoyage", true));

        // Ticking the four again restores every theme, and the questionnaire starts with the theme
        // filter and answer checking saved on.
        for (int i = 0; i < 4; i++) {
            tick(themes, i);
        }
        click(training, R.id.buttonStartTraining);
        assertEquals(QuestionnaireActivity.class.getName(), started(training));
        assertTrue(prefs().getBoolean("Buoyage", false) && prefs().getBoolean("Weather", false));
        assertTrue(prefs().getBoolean("filtre_on", false) && prefs().getBoolean("checkUserAnswer", false));
    }

    @Test
    public void mockButtonsSaveTheirSettingsAndStartTheQuestionnaire() {
        int[] buttons = {ViewIds.buttonMock, ViewIds.buttonMockPerf, ViewIds.buttonMockPerfVHF};
        for (int i = 0; i < buttons.length; i++) {
            // Clearing the file and setting checkUserAnswer true lets each round show that the
            // mock button turns answer checking off.
            prefs().edit().clear().putBoolean("checkUserAnswer", true).commit();
            ConfigMockActivity mock = start(ConfigMockActivity.class, null);
            click(mock, buttons[i]);
            Intent next = shadowOf(mock).getNextStartedActivity();
            assertEquals(QuestionnaireActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(mock.isFinishing());
            assertFalse(prefs().getBoolean("checkUserAnswer", true));
            // Only the second button turns the theme filter on and selects Safety. The first
            // button stores category 0 and the others 1, and all three ask for 30 questions with
            // the radio theme off.
            assertEquals(i == 1, prefs().getBoolean("filtre_on", false));
            assertEquals(i == 0 ? 0 : 1, prefs().getInt("category", -1));
            assertEquals(30, prefs().getInt("nombre_question_pref", 0));
            assertEquals(i == 1, prefs().getBoolean("Safety", false));
            assertFalse(prefs().getBoolean("CRR Radio VHF ASN", false));
            if (i == 1) {
                // Starting the questionnaire with the mock's own intent draws 30 rows, and none of
                // them may come from the radio theme.
                QuizSession session = start(QuestionnaireActivity.class, next).getSession();
                assertEquals(30, session.chosen.size());
                for (int row : session.chosen) {
                    assertNotEquals("CRR Radio VHF ASN", session.buildQuestion(row).theme);
                }
            }
        }
    }

    @Test
    public void questionnaireAsksTheCountCountsAnswersAndEndsOnTheLastSession() throws Exception {
        prefs().edit().putInt("nombre_question_pref", 5).putBoolean("checkUserAnswer", true).putInt("question_courante", -1).commit();
        QuestionnaireActivity quiz = start(QuestionnaireActivity.class, null);
        ListView answers = quiz.findViewById(R.id.listViewAnswers);
        int asked = 0;
        String next = null;
        // Runs until the questionnaire starts an activity that the loop has not already taken off
        // the queue, which here is the last-session screen.
        while (next == null) {
            QuizQuestion question = quiz.getQuestion();
            // Questions 1 and 4 are left unanswered so they count as wrong; the others are
            // answered correctly.
            boolean right = ++asked != 1 && asked != 4;
            String key = question.theme + (right ? "_OK" : "_NOT_OK");
            int before = prefs().getInt(key, 0);
            if (right) {
                for (char letter : question.answer.toCharArray()) {
                    // Each answer letter maps to its list row, so A goes to 0 and C to 2.
                    tick(answers, letter - 'A');
                }
            }
            click(quiz, R.id.buttonValid);
            // Each validation adds one to the theme's _OK or _NOT_OK counter, depending on the
            // result.
            assertEquals(before + 1, prefs().getInt(key, 0));
            assertEquals(quiz.getString(right ? R.string.LMC : R.string.LMI), ShadowToast.getTextOfLatestToast());
            if (!right) {
                // A wrong answer opens the answer screen. Taking its intent here keeps started()
                // below from seeing it, so the loop goes on.
                Intent request = shadowOf(quiz).getNextStartedActivity();
                assertEquals(question.question, request.getStringExtra("Q"));
                assertEquals(question.answer, request.getStringExtra("R"));
                // RU is empty because no option was ticked.
                assertEquals("", request.getStringExtra("RU"));
                AnswerActivity answer = start(AnswerActivity.class, request);
                click(answer, ViewIds.buttonSendError);
                // The error report's subject carries the version and the current question index
                // between a space, v, the version with a dot, and a trailing space.
                assertTrue(chooserSubject(answer).contains(" v" + version(quiz) + ". " + quiz.getSession().currentIndex + " "));
                click(answer, ViewIds.buttonNextQuestion);
                if (asked == 4) {
                    // Question 4's answer screen is answered with RESULT_CANCELED instead of its
                    // own result, and the questionnaire still moves on to question 5.
                    shadowOf(quiz).receiveResult(request, Activity.RESULT_CANCELED, null);
                } else {
                    shadowOf(quiz).receiveResult(request, shadowOf(answer).getResultCode(), shadowOf(answer).getResultIntent());
                }
            }
            next = started(quiz);
        }
        // All 5 questions are asked before the last-session screen starts.
        assertEquals(5, asked);
        assertEquals(StatLastActivity.class.getName(), next);
        String chosen = quiz.getSession().chosen.toString();
        // SESSION_INDEX is the chosen row numbers joined by commas with no spaces, so a chosen
        // list printed as [12, 3] is stored as 12,3.
        assertEquals(chosen.substring(1, chosen.length() - 1).replace(" ", ""), prefs().getString("SESSION_INDEX", null));
        // One flag per question in the order asked, with 0 for the wrong first and fourth answers.
        assertEquals("0,1,1,0,1", prefs().getString("SESSION_CORRECT", null));
        // A limit of -1 keeps empty entries, so an unanswered question still counts as one of the
        // 5.
        assertEquals(5, prefs().getString("SESSION_ANSWER", "").split(",", -1).length);
    }

    @Test
    public void answerScreenColoursOptionsOpensDocAndGoesOn() {
        Intent intent = new Intent().putExtra("Q", "Q?").putExtra("RA", "a").putExtra("RB", "b").putExtra("RC", "c")
                .putExtra("RD", "d").putExtra("R", "AC").putExtra("RU", "B").putExtra("EX", "ex")
                .putExtra("IL", "port_mark.png").putExtra("LINK", "balisage");
        AnswerActivity answer = start(AnswerActivity.class, intent);
        int[] options = {ViewIds.textRA, ViewIds.textRB, ViewIds.textRC, ViewIds.textRD};
        // R of AC is the right answer and RU of B is the user's pick. The right options show
        // green, the wrong pick red, and D, which is neither, white.
        int[] colours = {Color.GREEN, Color.RED, Color.GREEN, Color.WHITE};
        for (int i = 0; i < 4; i++) {
            assertEquals(colours[i], ((ColorDrawable) answer.findViewById(options[i]).getBackground()).getColor());
        }

        click(answer, ViewIds.buttonDoc);
        Intent doc = shadowOf(answer).getNextStartedActivity();
        assertEquals(WebDocActivity.class.getName(), doc.getComponent().getClassName());
        // The documentation screen receives the same LINK value.
        assertEquals("balisage", doc.getStringExtra("LINK"));

        click(answer, ViewIds.buttonNextQuestion);
        // Next question finishes the screen with RESULT_OK.
        assertTrue(answer.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(answer).getResultCode());
    }

    @Test
    public void lastSessionShowsOneMarkedCardPerQuestion() {
        // Two questions, rows 0 and 1, with the first answered right and the second wrong.
        prefs().edit().putString("SESSION_INDEX", "0,1").putString("SESSION_CORRECT", "1,0").commit();
        StatLastActivity last = start(StatLastActivity.class, null);
        RecyclerView cards = last.findViewById(R.id.recyclerView);
        // This measure and layout pass makes the RecyclerView bind its view holders; before it,
        // findViewHolderForAdapterPosition finds none.
        cards.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 480, 1600);
        assertEquals(2, cards.getAdapter().getItemCount());
        FoldingCellViewHolder right = (FoldingCellViewHolder) cards.findViewHolderForAdapterPosition(0);
        FoldingCellViewHolder wrong = (FoldingCellViewHolder) cards.findViewHolderForAdapterPosition(1);
        assertEquals(View.VISIBLE, right.imageOk.getVisibility());
        assertEquals(View.GONE, right.imageNotOk.getVisibility());
        assertEquals(View.GONE, wrong.imageOk.getVisibility());
        assertEquals(View.VISIBLE, wrong.imageNotOk.getVisibility());
        // Row 0's answer is A, so option A is green and B stays black.
        assertEquals(Color.GREEN, right.answerA.getCurrentTextColor());
        assertEquals(Color.BLACK, right.answerB.getCurrentTextColor());

        click(right.itemView);
        // Clicking a card unfolds it and shows its content layout.
        assertEquals(View.VISIBLE, right.getContentLayout().getVisibility());

        ((FoldingCell) wrong.itemView).initialize(500, Color.GRAY, 1);
        click(wrong.itemView);
        assertEquals(View.VISIBLE, wrong.getContentLayout().getVisibility());
        // On the unfolded wrong card, the other layout stays hidden.
        assertEquals(View.GONE, wrong.getContentLayoutOther().getVisibility());
    }

    @Test
    public void statisticsShowEachThemeScore() {
        prefs().edit().putInt("Buoyage_OK", 2).putInt("Buoyage_NOT_OK", 1).commit();
        StatActivity stat = start(StatActivity.class, null);
        ListView list = stat.findViewById(ViewIds.listViewStat);
        View row = list.getAdapter().getView(0, null, list);
        // 2 right and 1 wrong give 2/3, about 66.7%, which is shown as 66%, so the percentage is
        // cut off rather than rounded. The bracket shows right/wrong, not right/total.
        assertEquals("Buoyage - \t66% (2/1)", ((TextView) row.findViewById(R.id.textView)).getText().toString());
        row = list.getAdapter().getView(1, null, list);
        // A theme with no saved counters shows N/A.
        assertEquals("Rules of the road - \tN/A", ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void documentationLoadsThePageHidesTheWaitAndNeedsTheNetwork() {
        WebDocActivity doc = start(WebDocActivity.class, new Intent().putExtra("LINK", "balisage"));
        WebView web = doc.findViewById(R.id.webView1);
        // The LINK value names the page: balisage becomes balisage.html under the documentation
        // base address.
        assertEquals("http://docs.example/maritimedocen/balisage.html", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, "http://docs.example/maritimedocen/balisage.html");
        // Finishing the page load hides the wait layout.
        assertEquals(View.GONE, doc.findViewById(ViewIds.linearLayoutWait).getVisibility());
        // The client claims each followed link and loads it in the same WebView.
        assertTrue(client.shouldOverrideUrlLoading(web, "http://docs.example/maritimedocen/vhf.html"));
        assertEquals("http://docs.example/maritimedocen/vhf.html", shadowOf(web).getLastLoadedUrl());

        // Without a LINK extra, the index page loads.
        doc = start(WebDocActivity.class, null);
        assertEquals("http://docs.example/maritimedocen/index.html",
                shadowOf((WebView) doc.findViewById(R.id.webView1)).getLastLoadedUrl());

        // The missing network, set through the previous activity, still holds for the next one, so
        // nothing is loaded.
        noNetwork(doc);
        doc = start(WebDocActivity.class, null);
        assertNull(shadowOf((WebView) doc.findViewById(R.id.webView1)).getLastLoadedUrl());
        // The dialog's button1 is clicked through its view by id, which works whatever Dialog
        // class is shown, and the click finishes the screen.
        click(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        assertTrue(doc.isFinishing());
    }
}
