/*
 * Sets up a training quiz: a list of themes with question counts, a spinner for the number of
 * questions, and a spinner for the category. Theme entries come from a QuizSession and are kept in
 * one list that the adapter displays and the start button later reads. Both spinners send their
 * selections to this activity, which tells them apart by view id and saves the choices into one
 * private preferences file. Pressing start saves each theme's enabled flag, then starts the
 * questionnaire only when the enabled themes hold at least the chosen number of questions.
 */
package com.belnezo.permiscotier

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.ListView
import android.widget.Spinner

import app.quiz.PreferenceEntry
import app.quiz.QuestionAdapter
import app.quiz.QuizSession

import com.belnezo.boatingfree.R

import java.io.IOException

/**
 * The activity is the selection listener for both spinners, so onItemSelected must check the
 * parent view id before acting.
 */
class ConfigTrainingActivity : Activity(), AdapterView.OnItemSelectedListener {

    private lateinit var themeListView: ListView
    private lateinit var themeAdapter: QuestionAdapter
    private lateinit var themes: ArrayList<PreferenceEntry>
    private lateinit var startButton: Button
    private lateinit var questionCountSpinner: Spinner
    private lateinit var categorySpinner: Spinner

    /**
     * Filled by loadThemes and returned from it, so the adapter and the start button work on the
     * same entry objects.
     */
    private val selectedThemes = ArrayList<PreferenceEntry>()

    private var questionBank = QuizSession()
    /**
     * Starts at 30, and onCreate saves 30 again before any spinner has fired.
     */
    private var questionCount = 30

    /**
     * Writes into the same private preferences file used everywhere in this activity; commit()
     * writes synchronously, so the value is stored before the method returns.
     */
    fun saveInt(name: String, n: Int) {
        val prefs: SharedPreferences = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        Log.d("TAG", name + "=" + n)
        editor.putInt(name, n)
        editor.commit()
    }

    fun saveBoolean(name: String, b: Boolean) {
        println("saveBoolean " + name + "=" + b)
        val prefs: SharedPreferences = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE)
        val editor: SharedPreferences.Editor = prefs.edit()
        Log.d("TAG", name + "=" + b)
        editor.putBoolean(name, b)
        editor.commit()
    }

    fun getQuestionCount(): Int = questionCount

    /**
     * Keeps the field and the saved "nombre_question_pref" value in step, so every change of count
     * is also persisted.
     */
    fun setQuestionCount(questionCount: Int) {
        this.questionCount = questionCount
        this.saveInt("nombre_question_pref", questionCount)
    }

    fun startQuestionnaire() {
        val intent = Intent(this, QuestionnaireActivity::class.java)
        startActivity(intent)
    }

    /**
     * Builds one enabled entry per theme, labelled with its count, such as a theme "Signals" with
     * 12 questions shown as "Signals (12)".
     */
    fun loadThemes(): ArrayList<PreferenceEntry> {
        val counts = questionBank.getThemeCounts()

        counts.forEach { (themeName, count) ->
            val entry = PreferenceEntry(themeName, "$themeName ($count)").apply {
                enabled = true
            }
            selectedThemes.add(entry)
        }

        return selectedThemes
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the views exist, so a stored count is present even if no spinner selection
        // ever arrives.
        setQuestionCount(30)
        setContentView(R.layout.activity_config_training)

        themeListView = findViewById(R.id.listViewThemes)
        themes = loadThemes()
        themeAdapter = QuestionAdapter(this, themes, false)
        themeListView.adapter = themeAdapter

        startButton = findViewById(R.id.buttonStartTraining)
        // Reads the current theme counts again, so the sum uses the bank's counts at the moment of
        // the click.
        startButton.setOnClickListener {
            val myThemes = questionBank.getThemes()
            val themeCounts = questionBank.getThemeCounts()

            var nbQuestion = 0
            // Every theme's flag is saved under its own key, whether enabled or not, and only
            // enabled themes add to the total.
            selectedThemes.forEach { item ->
                saveBoolean(item.value, item.enabled)
                if (item.enabled) {
                    nbQuestion += themeCounts[item.value]!!
                }
            }
            saveBoolean("filtre_on", true)
            saveBoolean("checkUserAnswer", true)

            // For example, with 30 chosen and enabled themes of 12 and 8 questions, 20 is below
            // 30, so the warning dialog opens instead of the questionnaire.
            if (nbQuestion >= this.getQuestionCount()) {
                startQuestionnaire()
                // Closing this screen makes the questionnaire return straight to the screen that
                // opened training.
                finish()
            } else {
                val builder = AlertDialog.Builder(this@ConfigTrainingActivity)
                builder
                        .setMessage(R.string.LCW)
                        .setTitle(R.string.LCN)
                builder.setPositiveButton(R.string.LNOK, StartWarningOkListener)

                builder.create()?.show()
            }
        }

        questionCountSpinner = findViewById(R.id.spinnerNumberOfQuestions)
        questionCountSpinner.onItemSelectedListener = this
        // Index 3 goes through onItemSelected and falls to the else branch when the row id is 3,
        // giving 30 questions, the same as the default.
        questionCountSpinner.setSelection(3)

        categorySpinner = findViewById(R.id.spinnerCategory)
        categorySpinner.onItemSelectedListener = this
    }

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        println("onItemSelected position=" + position + " id=" + id)
        println("parent id = " + parent?.id)
        println("R.id.spinnerNumberOfQuestions=" + R.id.spinnerNumberOfQuestions)
        if (parent != null) {
            if (parent?.id == R.id.spinnerNumberOfQuestions) {
                // The choice is keyed on the row id, not the position: ids 0, 1 and 2 give 5, 10
                // and 20, and any other id gives 30.
                val numberOfQuestion: Int = when (id) {
                    0L -> 5
                    1L -> 10
                    2L -> 20
                    else -> 30
                }
                setQuestionCount(numberOfQuestion)
            }
        }
        println("R.id.listViewThemes=" + R.id.listViewThemes)
        if (parent != null) {
            if (parent?.id == R.id.spinnerCategory) {
                val builder = AlertDialog.Builder(this)
                var lastCategory: Int? = null
                try {
                    // The last saved category defaults to 0 when none is stored yet.
                    val prefs: SharedPreferences = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE)
                    val message = prefs.getInt("category", 0)
                    Log.d("TAG", "message " + message)
                    lastCategory = message
                } catch (e: IOException) {
                    // ignore
                } catch (e: ClassCastException) {
                    // ignore
                }
                // The explanation dialog only opens when the chosen id differs from the saved
                // category, so re-selecting the same one stays silent.
                if (lastCategory == null || lastCategory.toLong() != id) {
                    var categoryId: Int
                    when (id) {
                        0L -> {
                            categoryId = 0
                            saveInt("category", categoryId)
                            builder
                                    .setMessage(R.string.LCTM)
                                    .setTitle(R.string.LCTI)
                        }
                        1L -> {
                            categoryId = 1
                            saveInt("category", categoryId)
                            builder
                                    .setMessage(R.string.LCTMM)
                                    .setTitle(R.string.LCTII)
                        }
                    }
                    builder.setPositiveButton(R.string.LNOK, CategoryOkListener.Companion.zero)
                    val dialog = builder.create()
                    builder.setPositiveButton(R.string.LNOK, CategoryOkListener.Companion.one)
                    dialog?.show()
                }
            }
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        TODO("not implemented")
    }

    /**
     * Empty handler; pressing OK only closes the dialog.
     */
    object StartWarningOkListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
        }
    }

    /**
     * The two shared instances in the companion object carry index 0 and 1, and both branches are
     * empty, so pressing OK only closes the dialog.
     */
    class CategoryOkListener(private val index: Int) : DialogInterface.OnClickListener {

        companion object {
            val zero: CategoryOkListener = CategoryOkListener(0)
            val one: CategoryOkListener = CategoryOkListener(1)
        }

        override fun onClick(dialog: DialogInterface?, which: Int) {
            when (index) {
                0 -> {
                }
                1 -> {
                }
                else -> throw NullPointerException()
            }
        }
    }

}
