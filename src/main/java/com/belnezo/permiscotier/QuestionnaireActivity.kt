/*
 * Runs a multiple-choice quiz screen with four answer slots. onCreate finds the progress bar,
 * calls initSession to load theme filters and draw the questions, builds the answer list and shows
 * the first question with fillQuestion. Each press of the validate button copies the four
 * selection flags into the session and records the chosen answers and a 1 or 0 correctness mark.
 * It also bumps a per-theme counter, then advances through nextQuestion, or opens an answer screen
 * whose return advances through onActivityResult. When the queue is exhausted, nextQuestion writes
 * the session lists to shared preferences and hands over to the statistics screen.
 */
package com.belnezo.permiscotier

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import app.quiz.PreferenceEntry
import app.quiz.PrefsHelper
import app.quiz.QuestionAdapter
import app.quiz.QuizQuestion
import app.quiz.QuizSession
import app.quiz.ViewIds

import com.belnezo.boatingfree.R

import java.io.IOException

class QuestionnaireActivity : Activity() {

    var questionTextView: TextView? = null
    var deselectButton: Button? = null
    var validButton: Button? = null
    var answerListView: ListView? = null
    var answers: ArrayList<PreferenceEntry>? = null
    private var answerAdapter: QuestionAdapter? = null
    var question: QuizQuestion? = null
    var checkUserAnswer: Boolean = false
    var progressBar: ProgressBar? = null

    val session = QuizSession()

    /**
     * Indexes 0 to 3 rely on the four entries that onCreate puts in answers. The adapter is
     * refreshed so that the cleared selections show on screen.
     */
    fun deselectAll() {
        for (i in 0..3) {
            answers?.get(i)?.enabled = false
        }
        answerAdapter?.notifyDataSetChanged()
    }

    /**
     * Needs question to be non-null, so initSession must have run first. The progress bar shows
     * session.filled, which nextQuestion increments before each new question.
     */
    fun fillQuestion() {
        progressBar?.setProgress(session.filled)

        val scrollviewQuestion = findViewById<View>(ViewIds.scrollView) as ScrollView
        scrollviewQuestion.fullScroll(ScrollView.FOCUS_UP)
        println("fillGUIFromQCM()")

        val q = question!!
        var questionStr = q.question
        val helper = PrefsHelper()
        if (helper.isEmulator) {
            // show the expected answer next to the question text
            questionStr = questionStr + "(" + q.answer + ")"
        }

        questionTextView?.text = questionStr
        answers?.get(0)?.label = "A - " + q.optionA
        answers?.get(1)?.label = "B - " + q.optionB

        // The same four entries are reused for every question, so an empty option C or D has its
        // label blanked explicitly. Otherwise it would keep the text from the previous question.
        if (q.optionC != "") {
            answers?.get(2)?.label = "C - " + q.optionC
        } else {
            answers?.get(2)?.label = ""
        }

        if (q.optionD != "") {
            answers?.get(3)?.label = "D - " + q.optionD
        } else {
            answers?.get(3)?.label = ""
        }

        answerAdapter?.notifyDataSetChanged()

        var u = q.imageUrl
        // A non-empty name is opened from the app assets under images/, and use closes the stream
        // after decoding. An empty name sets the view to GONE, so it takes no layout space.
        if (u != "") {
            val ims = assets.open("images/" + u)
            val d = ims.use { Drawable.createFromStream(it, null) }
            (findViewById<View>(ViewIds.imageViewQuestion) as ImageView).setImageDrawable(d)
            (findViewById<View>(ViewIds.imageViewQuestion) as ImageView).visibility = View.VISIBLE
        } else {
            (findViewById<View>(ViewIds.imageViewQuestion) as ImageView).visibility = View.GONE
        }
    }

    /**
     * This preferences file name is shared with nextQuestion and saveSessionList, so the question
     * count, current index and session results all live in one file.
     */
    fun initSession() {
        session.level = "e"
        session.premium = true

        val db = session.getThemeCounts()

        println("db.getThemesCounter")
        println(db)

        // Theme selection and checkUserAnswer must be set before questions are drawn.
        this.loadThemes()

        var questionCountPref: Int?
        val prefs = this.getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE)

        try {
            // getInt returns 0 when the key is absent. A value stored under another type raises
            // ClassCastException, which falls back to drawing a single question. For example, a
            // stored 20 draws 20 questions and sets the progress maximum to 20.
            questionCountPref = prefs.getInt("nombre_question_pref", 0)
            Log.d("TAG", "message $questionCountPref")
        } catch (e: IOException) {
            questionCountPref = null
        } catch (e: ClassCastException) {
            questionCountPref = null
        }

        if (questionCountPref != null) {
            session.drawQuestions(questionCountPref.toInt())

            // onCreate looks up progressBar before calling initSession, so this maximum lands on
            // the real view.
            progressBar?.max = questionCountPref
        } else {
            session.drawQuestions(1)
        }
        // The first question is taken here, and its index is saved before any answer is given.
        question = session.nextQuestion()
        prefs.edit().putInt("question_courante", session.currentIndex).commit()
    }

    /**
     * Reads a stored boolean for each theme name. Only when "filtre_on" is true are those flags
     * copied into themeSelected; otherwise themeSelected stays empty. The non-null assertions
     * require loadBoolean to return a value for "filtre_on" and "checkUserAnswer".
     */
    fun loadThemes() {
        println("db.getThemesList")

        val db = session.getThemes()
        println(db)
        val themesList = session.getThemes()

        val prefsHelper = PrefsHelper()
        val themesBoolList = LinkedHashMap<String, Boolean?>()
        for (item in themesList) {
            themesBoolList[item] = prefsHelper.loadBoolean(this, item)
        }

        session.themeFilter = prefsHelper.loadBoolean(this, "filtre_on")!!
        session.themeSelected.clear()
        val themeIterator: Iterator<String>
        if (session.themeFilter) {
            themeIterator = session.themes.iterator()
            while (themeIterator.hasNext()) {
                val element = themeIterator.next()
                // The loop walks session.themes rather than themesList. Any theme without a stored
                // flag is marked false.
                session.themeSelected[element] = themesBoolList[element] ?: false
            }
        } else {
            session.themeSelected.clear()
        }

        println("setThemesFilter :")
        println(session.themeSelected)

        checkUserAnswer = prefsHelper.loadBoolean(this, "checkUserAnswer")!!
    }

    /**
     * filled is incremented before the queue is checked, so the last question counts too. At the
     * end, three comma-joined strings are stored: the chosen indices, the answer labels and the
     * correctness marks. finish removes this screen so that Back does not return to a completed
     * quiz.
     */
    fun nextQuestion() {
        deselectAll()
        session.filled++
        if (session.queueIterator.hasNext()) {
            question = session.nextQuestion()
            fillQuestion()
            val questionCourante = session.currentIndex
            val editor = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE).edit()
            Log.d("TAG", "question_courante=$questionCourante")
            editor.putInt("question_courante", questionCourante)
            editor.commit()
        } else {
            this.saveSessionList("SESSION_INDEX", session.chosen)
            val stats = session.labels
            val editor = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE).edit()
            Log.d("TAG", "SESSION_ANSWER=$stats")
            // Entries are joined with commas in answer order, one per validated question.
            editor.putString("SESSION_ANSWER", stats!!.joinToString(","))
            editor.commit()

            this.saveSessionList("SESSION_CORRECT", session.ids)
            val intent = Intent(this, StatLastActivity::class.java)
            this.startActivity(intent)
            this.finish()
        }
    }

    /**
     * Any request or result code advances the quiz. The only screen this class launches for a
     * result is the answer screen, with code 123.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val msg = "onActivityResult requestCode=$requestCode resultCode$resultCode"
        println(msg)
        this.nextQuestion()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_questionnaire)
        progressBar = findViewById<View>(R.id.progressBarQuestionNumber) as ProgressBar
        this.initSession()
        questionTextView = findViewById<View>(R.id.editTextQuestion) as TextView
        answerListView = findViewById<View>(R.id.listViewAnswers) as ListView
        // The same list object becomes answers and backs the adapter. Label and flag changes made
        // through answers therefore appear after notifyDataSetChanged.
        val entryList: ArrayList<PreferenceEntry> = ArrayList()
        (0..3).forEach {
            val pe = PreferenceEntry("", "")
            pe.enabled = false
            entryList.add(pe)
        }

        answers = entryList
        answerAdapter = QuestionAdapter(this, entryList, false)
        answerListView!!.setAdapter(answerAdapter)
        deselectButton = this.findViewById<View>(R.id.buttonDeselect) as Button
        deselectButton?.setOnClickListener(ButtonListener(0, this))
        validButton = this.findViewById<View>(R.id.buttonValid) as Button
        validButton?.setOnClickListener(ButtonListener(1, this))

        // This call comes last because it reads answers, the adapter and question, which are set
        // above.
        this.fillQuestion()
    }

    /**
     * For example, values [1, 0, 1] are stored as "1,0,1". commit writes synchronously before
     * returning.
     */
    fun saveSessionList(name: String, values: List<Int>) {
        val editor = getSharedPreferences("com.belnezo.com.belnezo.permiscotier.prefs", Activity.MODE_PRIVATE).edit()
        Log.d("TAG", "$name=$values")
        editor.putString(name, values.joinToString(","))
        editor.commit()
    }

    // mode 0 clears the selected answers, mode 1 validates the current question
    class ButtonListener : View.OnClickListener {

        /**
         * Typed as Any and cast to QuestionnaireActivity in onClick, so the listener works only
         * with that activity.
         */
        val target: Any

        val mode: Int

        constructor(mode: Int, target: Any) {
            this.mode = mode
            this.target = target
        }

        override fun onClick(v: View?) {
            when (mode) {
                0 -> {
                    (this.target as QuestionnaireActivity).deselectAll()
                }
                1 -> {
                    println("buttonValid!!.setOnClickListener")
                    val target = this.target as QuestionnaireActivity
                    val entries = target.answers !!
                    val s = target.session

                    // The flags are set in A to D order from the matching entry positions.
                    // selectedAnswers and isAnswerCorrect are read only after all four are set.
                    s.setAnswerFlag("A", entries[0].enabled)
                    s.setAnswerFlag("B", entries[1].enabled)
                    s.setAnswerFlag("C", entries[2].enabled)
                    s.setAnswerFlag("D", entries[3].enabled)

                    // labels and ids each grow by one per validation, so their positions stay
                    // aligned per question.
                    s.labels.add(s.selectedAnswers)
                    s.ids.add(
                        if (s.isAnswerCorrect) {
                            1
                        } else {
                            0
                        }
                    )

                    // per-theme counters of right and wrong answers
                    if (target.session.isAnswerCorrect) {
                        PrefsHelper()
                            .let {
                            // The key is the theme plus a suffix, and a missing counter counts as
                            // 0. For a theme "X", a first correct answer stores 1 under "X_OK".
                            val key = target.question!!.theme + "_OK"
                            var varOK_Theme = it.loadInt(target, key)
                            if (varOK_Theme == null) {
                                varOK_Theme = 0
                            }
                                val newInt = varOK_Theme + 1
                                it.saveInt(target, key, newInt)
                            }
                    } else {
                        PrefsHelper()
                            .let {
                                val key = target.question!!.theme + "_NOT_OK"
                                var varOK_Theme = it.loadInt(target, key)
                                if (varOK_Theme == null) {
                                    varOK_Theme = 0
                                }
                                val newInt = varOK_Theme + 1
                                it.saveInt(target, key, newInt)
                            }
                    }

                    // With checking off, the quiz advances at once. With it on, a correct answer
                    // shows a toast and advances. A wrong one shows a toast, passes the question,
                    // options, expected answer, explanation, image name, link and the user's
                    // answers to AnswerActivity, and returns without advancing; onActivityResult
                    // advances later.
                    if (target.checkUserAnswer) {
                        if (target.session.isAnswerCorrect) {
                            Toast.makeText(target, R.string.LMC, Toast.LENGTH_SHORT).show()
                        } else {
                            Toast.makeText(target, R.string.LMI, Toast.LENGTH_SHORT).show()
                            val q = target.question!!
                            val intent1 = Intent(target, AnswerActivity::class.java)
                            intent1.putExtra("Q", q.question)
                            intent1.putExtra("RA", q.optionA)
                            intent1.putExtra("RB", q.optionB)
                            intent1.putExtra("RC", q.optionC)
                            intent1.putExtra("RD", q.optionD)
                            intent1.putExtra("R", q.answer)
                            intent1.putExtra("EX", q.explanation)
                            intent1.putExtra("IL", q.imageUrl)
                            intent1.putExtra("LINK", q.link)
                            intent1.putExtra("RU", target.session.selectedAnswers)
                            target.startActivityForResult(intent1, 123)
                            return
                        }
                    }
                    target.nextQuestion()
                }
                else -> {
                    throw NullPointerException()
                }
            }
        }
    }
}
