/*
 * Shows answer counts per theme. For each theme of a new QuizSession it reads the correct and
 * wrong counters from preferences, wraps them in ThemeSpec items and hands the list to a
 * StatGlobalAdapter on the stats ListView.
 */
package com.belnezo.permiscotier;

import app.quiz.PrefsHelper;
import app.quiz.QuizSession;
import app.quiz.StatGlobalAdapter;
import app.quiz.ThemeSpec;
import app.quiz.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.belnezo.boatingfree.R;

import java.util.ArrayList;
import java.util.HashMap;

public final class StatActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_stat);

        // Récupère la liste des stats
        stats = this.loadStats();

        // With no themes, the ListView is left without an adapter.
        if (stats != null && !stats.isEmpty()) {
            // Ajoute les donnes à l'adapter
            adapter = new StatGlobalAdapter(this,stats);
            // Récupérer le listview
            ListView listView = (ListView) this.findCachedView(ViewIds.listViewStat);

            // Attacher l'adapter à la vue de liste
            listView.setAdapter(adapter);
        }
    }

    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    public final ArrayList loadStats() {
        // Récupère la liste des stats
        for (String theme : store.getThemes()) {
            PrefsHelper prefs = new PrefsHelper();
            // Keys are the theme name plus a suffix, so theme T reads T_NOT_OK here and T_OK
            // below. A null result counts as 0.
            Integer questionNOTOK = prefs.loadInt(this, theme + "_NOT_OK");
            if (questionNOTOK ==null) {
                questionNOTOK=0;
            }

            Integer questionOK= prefs.loadInt(this, theme + "_OK");
            if (questionOK == null) {
                questionOK=0;
            }
            // For example, T_OK holding 5 with T_NOT_OK unset gives ThemeSpec(T, 5, 0).
            statItems.add(new ThemeSpec(theme, questionOK, questionNOTOK));
        }

        return this.statItems;
    }

    /**
     * loadStats appends to this list instead of replacing it, so each call adds another item per
     * theme.
     */
    public final ArrayList<ThemeSpec> statItems = new ArrayList();

    public ArrayList<ThemeSpec> stats;

    public StatGlobalAdapter adapter;

    public HashMap viewCache;

    public QuizSession store = new QuizSession();

}
