package com.belnezo.permiscotier;

import app.quiz.CardAdapter;
import app.quiz.CardItem;
import app.quiz.PreferenceEntry;
import app.quiz.PrefsHelper;
import app.quiz.QuizQuestion;
import app.quiz.QuizSession;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnezo.boatingfree.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows each question of the last session as a card marked right or wrong.
 */
public final class StatLastActivity extends Activity implements AdapterView.OnItemSelectedListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stat_last);

        // Répatrition items dans une liste
        loadResults(); // Récupérer les données depuis l'extérieur

        // Récupérer la référence du RecyclerView
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Configurer le LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        // Guards against a layout that has no recyclerView. In that case the cards are built but
        // not shown.
        if (this.recyclerView != null) {
            this.recyclerView.setLayoutManager(layoutManager);
        }

        // Créer et configurer l'adaptateur
        CardAdapter adapter = new CardAdapter(this.items);

        if (this.recyclerView != null) {
            this.recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Gère la sélection d'un élément
        System.out.println("onItemSelected position=" + position + " id=" + id);

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        // Throws an Error, not an Exception, whenever nothing is selected.
        throw new kotlin.NotImplementedError("An operation is not implemented: not implemented");
    }

    /**
     * Reads two parallel lists: SESSION_INDEX holds question numbers, and in SESSION_CORRECT 1
     * means correct and anything else incorrect. If the lists are empty or their sizes differ,
     * nothing is added. Both entries and items are appended to, so calling this twice duplicates
     * them.
     */
    public final ArrayList loadResults() {
        try {
            PrefsHelper prefs = new PrefsHelper();
            List<Integer> indexes = prefs.loadIntList(this, "SESSION_INDEX");// Récupérer les index de questions depuis les préférences

            List<Integer> results = prefs.loadIntList(this, "SESSION_CORRECT");// Récupérer les résultats (corrects ou non) depuis les préférences


            // Display position starting at 1, separate from the stored index. Example: indexes
            // [12, 7] with results [1, 0] give "Question n°1"+LSB for "12" (enabled) and "Question
            // n°2"+LSW for "7" (disabled).
            int nombre = 1;

            // Vérifier que les listes ne sont pas vides et que leurs tailles correspondent
            if (indexes.size() != 0 && indexes.size() == results.size()) {
                int last = indexes.size() - 1;

                if (0 <= last) {
                    for (int i = 0; i <= last; i++) {
                        PreferenceEntry preference;
                        if (results.get(i) == 1) {
                            // Si la question est correcte
                            String number = String.valueOf(indexes.get(i));
                            String title = "Question n°" + String.valueOf(nombre) + getString(R.string.LSB);
                            preference = new PreferenceEntry(number, title);
                            preference.enabled = true;
                        } else {
                            // Si la question est incorrecte
                            String number = String.valueOf(indexes.get(i));
                            String title = "Question n°" + String.valueOf(nombre) + getString(R.string.LSW);
                            preference = new PreferenceEntry(number, title);
                            preference.enabled = false;
                        }

                        // Ajouter l'entrée préférence à la liste entrees
                        this.entries.add(preference);

                        // Récupérer la question liée à cet index
                        QuizQuestion quiz = this.store.buildQuestion(indexes.get(i));

                        // Définir le résultat de la question (OK/KO)
                        quiz.result = results.get(i) == 1 ? "OK" : "KO";

                        // Vérifier si l'image de la question est vide et la remplacer par un fond transparent
                        if (Intrinsics.areEqual(quiz.imageUrl, "")) {
                            // An empty image name would open the "images/" directory itself, so a
                            // placeholder file is used instead.
                            quiz.imageUrl = "transparent.png";
                        }

                        // Charger l'image de la question depuis les ressources
                        InputStream imageStream = this.getAssets().open("images/" + quiz.imageUrl);
                        Drawable d = Drawable.createFromStream(imageStream, null);
                        imageStream.close();

                        // Créer un objet CardItem avec la question et l'image
                        this.items.add(new CardItem(quiz, d));

                        nombre++;
                    }

                }
            }

            // Retourner la liste des entrées de préférences construites
            return this.entries;
        } catch (Throwable thrown) {
            // Passes the original throwable on unchanged, including checked IOException, without a
            // throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates. The return
        // type lets callers write "throw".
        throw (T) thrown;
    }

    public final ArrayList<PreferenceEntry> entries = new ArrayList();

    public QuizSession store = new QuizSession();

    public RecyclerView recyclerView;

    public ArrayList<CardItem> items = new ArrayList();

}
