/*
 * Offers three mock-exam modes, each a button whose ConfigMockClickListener writes that mode's
 * settings into a private preferences file and then opens QuestionnaireActivity. onCreate stores a
 * question count of 30 first, then wires the buttons with indices 0, 1 and 2, which pick the
 * listener's branch. The listener reads themes from the QuizSession returned by getStore, and
 * calls back into saveInt, saveBoolean, openQuestionnaire and finish.
 */
package com.belnezo.permiscotier;

import app.quiz.QuizSession;
import app.quiz.ViewIds;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.belnezo.boatingfree.R;

import java.util.HashMap;

public final class ConfigMockActivity extends Activity
{
  public HashMap viewCache;

  @Override
  public void onCreate(final Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.setContentView(R.layout.activity_config_mock_exam);
    // This runs before any button is wired, so each mode starts from a count of 30.
    this.saveInt("nombre_question_pref", 30);
    ((Button)this.findCachedView(ViewIds.buttonMock))
        .setOnClickListener(new ConfigMockClickListener(0, this));
    ((Button)this.findCachedView(ViewIds.buttonMockPerf))
        .setOnClickListener(new ConfigMockClickListener(1, this));
    ((Button)this.findCachedView(ViewIds.buttonMockPerfVHF))
        .setOnClickListener(new ConfigMockClickListener(2, this));
  }

  /**
   * Each id is looked up once and the result is kept under the boxed id, with the map created on
   * first use. A null result is stored too, so an id that is not found is looked up again on every
   * call.
   */
  public View findCachedView(final int id)
  {
    if (this.viewCache == null) {
      this.viewCache = new HashMap();
    }
    View view = (View) this.viewCache.get(id);
    if (view == null) {
      view = this.findViewById(id);
      this.viewCache.put(id, view);
    }
    return view;
  }

  public final void openQuestionnaire()
  {
    Intent intent = new Intent(ConfigMockActivity.this, QuestionnaireActivity.class);
    startActivity(intent);
  }

  public final void saveInt(final String name, final int value)
  {
    // Every setting uses this one private file, and readers must use the same name.
    // commit() writes synchronously, so the next screen sees the value.
    SharedPreferences.Editor ed = this.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE).edit();
    Log.d("TAG", name + "=" + value);
    ed.putInt(name, value);
    ed.commit();
  }

  public final void saveBoolean(final String name, final boolean value)
  {
    System.out.println("saveBoolean " + name + "=" + value);
    SharedPreferences.Editor ed = this.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", MODE_PRIVATE).edit();
    Log.d("TAG", name + "=" + value);
    ed.putBoolean(name, value);
    ed.commit();
  }

  public static final void saveBooleanFor(final ConfigMockActivity activity, final String name, final boolean value)
  {
    activity.saveBoolean(name, value);
  }

  public final QuizSession getStore()
  {
    return this.store;
  }

  /**
   * Created with the activity instance, before onCreate runs, so it already exists when a listener
   * calls getStore.
   */
  public QuizSession store = new QuizSession();

}
