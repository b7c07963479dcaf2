/*
 * Runs one quiz over a table of encoded question rows taken from QuestionRows. It decodes rows
 * into QuizQuestion objects, draws a random set of row indices that pass duplicate, theme,
 * exam-level and premium filters, and then serves them one at a time while tracking which of the
 * A–D boxes are ticked. Every column is decoded on demand by the same per-character routine; only
 * the theme counts and the theme list built in the constructor are kept. drawQuestions must run
 * before nextQuestion, because the queue starts empty. drawQuestions fills chosen, points queue
 * and queueIterator at it, and sets filled. After each nextQuestion, setAnswerFlag and
 * getSelectedAnswers feed isAnswerCorrect, which compares the ticked letters with the current
 * row's decoded column 6.
 */
package app.quiz;

import app.util.StringUtils;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import kotlin.random.Random;
import kotlin.random.RandomKt;
import kotlin.ranges.IntRange;

public final class QuizSession {
    /**
     * Raw rows of encoded strings, one per question. Column 0 is decoded as the theme, column 6 as
     * the answer, column 9 as the premium marker and column 10 as the level, and buildQuestion
     * reads columns 0 through 12, so each row needs at least 13 entries.
     */
    public String[][] questions = QuestionRows.INSTANCE.getRows();
    /**
     * Bounds the loop in getThemeCounts; the constructor reassigns both fields, so they always
     * describe the same array.
     */
    public int questionCount = questions.length;
    /**
     * Row index of the question last returned by nextQuestion. isAnswerCorrect decodes this row
     * again to fetch its answer.
     */
    public int currentIndex;
    /**
     * Row indices accepted by drawQuestions, in the order they were drawn. The list doubles as the
     * exclusion list for later draws and is never cleared here, so indices from an earlier
     * drawQuestions call stay excluded and stay in the queue.
     */
    public List<Integer> chosen = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    public List<Integer> ids = new ArrayList<>();
    /**
     * Only the exact value "e" turns on the exam filter in drawQuestions; the constructor's ""
     * leaves it off.
     */
    public String level;
    /**
     * Holds the result of the constructor's getThemeCounts call. getThemeCounts returns it only
     * while it is non-null and non-empty.
     */
    public Map<String, Integer> themeCounts;
    /**
     * Theme names in first-seen row order. drawQuestions walks this list to copy the per-theme
     * selections into its filter map.
     */
    public List<String> themes;
    /**
     * Per-theme choice for the theme filter. Only an explicit false excludes a theme; a missing
     * key or a true value lets its rows through.
     */
    public Map<String, Boolean> themeSelected;
    /**
     * When false, drawQuestions rejects rows whose column 9 decodes to exactly "p".
     */
    public boolean premium;
    /**
     * Turns the theme filter on in drawQuestions. The method copies it into a local variable, so
     * this field keeps its value even when the filter is dropped after too many draws.
     */
    public boolean themeFilter;
    /**
     * After drawQuestions this is the same list object as chosen, not a copy. Before that it is an
     * immutable empty list.
     */
    public List<Integer> queue;
    /**
     * Cursor that nextQuestion advances. It is replaced at the end of each drawQuestions call and
     * starts at the first element of chosen.
     */
    public Iterator<Integer> queueIterator;
    /**
     * Tick state per answer letter. getSelectedAnswers reads only the keys A, B, C and D.
     */
    public Map<String, Boolean> answerFlags;
    /**
     * Set to 1 once drawQuestions has built the queue; the constructor leaves it at 0.
     */
    public int filled;

    // Decodes every column of the stored row and builds the question from them.
    public final QuizQuestion buildQuestion(int index) {
        // Column 0 is decoded into theme. Later this value is passed to QuizQuestion in a
        // different argument slot from its column position.
        String encoded = this.questions[index][0];
        // last is the inclusive upper bound for pos in the loop below.
        int last = StringUtils.lengthPlus(encoded, -1);
        String theme = "";
        for (int pos = 0; pos <= last; pos++) {
            // letterAt returns the single-character string that the branches below inspect,
            // through charAt(0) for the range tests.
            String letter = StringUtils.letterAt(encoded, -1, pos);
            // The branches form an else-if chain, so a character is rewritten at most once. For
            // example, "a" becomes "u" and is not then turned into "o" by the later "u" branch.
            // Lowercase vowels rotate a→u, e→a, i→e, o→i, u→o, and other lowercase letters pass
            // through unchanged.
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            // The modulo test on the position decides where the character lands: nonzero appends
            // it, zero prepends it. For example, with the test zero at positions 0 and 2 and
            // nonzero at 1 and 3, characters c0 c1 c2 c3 assemble as c0, then c0c1, then c2c0c1,
            // and finally c2c0c1c3.
            theme = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(theme, letter) : StringUtils.concat(letter, theme)).toString();
        }

        // Column 1 goes through the same character mapping and front-or-back assembly; it becomes
        // the first constructor argument.
        encoded = this.questions[index][1];
        last = StringUtils.lengthPlus(encoded, -1);
        String column1 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column1 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column1, letter) : StringUtils.concat(letter, column1)).toString();
        }

        // Column 2 is decoded the same way and passed as the second constructor argument.
        encoded = this.questions[index][2];
        last = StringUtils.lengthPlus(encoded, -1);
        String column2 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column2 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column2, letter) : StringUtils.concat(letter, column2)).toString();
        }

        // Column 3 is decoded the same way and passed as the third constructor argument.
        encoded = this.questions[index][3];
        last = StringUtils.lengthPlus(encoded, -1);
        String column3 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column3 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column3, letter) : StringUtils.concat(letter, column3)).toString();
        }

        // Column 4 is decoded the same way and passed as the fourth constructor argument.
        encoded = this.questions[index][4];
        last = StringUtils.lengthPlus(encoded, -1);
        String column4 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column4 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column4, letter) : StringUtils.concat(letter, column4)).toString();
        }

        // Column 5 is decoded the same way and passed as the fifth constructor argument.
        encoded = this.questions[index][5];
        last = StringUtils.lengthPlus(encoded, -1);
        String column5 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column5 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column5, letter) : StringUtils.concat(letter, column5)).toString();
        }

        // Column 6 becomes answer, the string that isAnswerCorrect compares with the ticked
        // letters.
        encoded = this.questions[index][6];
        last = StringUtils.lengthPlus(encoded, -1);
        String answer = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            answer = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(answer, letter) : StringUtils.concat(letter, answer)).toString();
        }

        // Column 7 is decoded the same way and passed as the seventh constructor argument.
        encoded = this.questions[index][7];
        last = StringUtils.lengthPlus(encoded, -1);
        String column7 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column7 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column7, letter) : StringUtils.concat(letter, column7)).toString();
        }

        // Column 8 is decoded the same way and passed as the eighth constructor argument.
        encoded = this.questions[index][8];
        last = StringUtils.lengthPlus(encoded, -1);
        String column8 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column8 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column8, letter) : StringUtils.concat(letter, column8)).toString();
        }

        // Column 9 is the value that drawQuestions compares with "p" when premium is false.
        encoded = this.questions[index][9];
        last = StringUtils.lengthPlus(encoded, -1);
        String premiumFlag = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            premiumFlag = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(premiumFlag, letter) : StringUtils.concat(letter, premiumFlag)).toString();
        }

        // Column 10 is the value that drawQuestions compares with "e" when the exam filter is on.
        encoded = this.questions[index][10];
        last = StringUtils.lengthPlus(encoded, -1);
        String examLevel = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            examLevel = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(examLevel, letter) : StringUtils.concat(letter, examLevel)).toString();
        }

        // Column 11 is decoded the same way and passed as the thirteenth constructor argument.
        encoded = this.questions[index][11];
        last = StringUtils.lengthPlus(encoded, -1);
        String column11 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column11 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column11, letter) : StringUtils.concat(letter, column11)).toString();
        }

        // Column 12 is decoded the same way and passed as the fourteenth constructor argument.
        encoded = this.questions[index][12];
        last = StringUtils.lengthPlus(encoded, -1);
        String column12 = "";
        for (int pos = 0; pos <= last; pos++) {
            String letter = StringUtils.letterAt(encoded, -1, pos);
            if (letter.compareTo("a") == 0) {
                letter = "u";
            } else if (Objects.equals(letter, "e")) {
                letter = "a";
            } else if (Objects.equals(letter, "i")) {
                letter = "e";
            } else if (Objects.equals(letter, "o")) {
                letter = "i";
            } else if (Objects.equals(letter, "u")) {
                letter = "o";
            } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
            } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
            }

            column12 = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(column12, letter) : StringUtils.concat(letter, column12)).toString();
        }

        // Columns 1–8 fill the first eight slots in order, with answer in slot six. The theme from
        // column 0 goes ninth, columns 9–12 go eleventh to fourteenth, and slots ten and fifteen
        // get empty strings.
        QuizQuestion question = new QuizQuestion(column1, column2, column3, column4, column5, answer, column7, column8, theme, "", premiumFlag, examLevel, column11, column12, "");
        // Tags the question with its row position, so row 12 is tagged "Q12".
        question.index = "Q" + index;
        return question;
    }

    /**
     * Throws NoSuchElementException from the iterator when called before drawQuestions, because
     * the queue is then empty, or once every drawn index has been served.
     */
    public final QuizQuestion nextQuestion() {
        this.currentIndex = this.queueIterator.next();
        // Clearing all four boxes before building the question means ticks left from the previous
        // question cannot leak into this one's isAnswerCorrect check.
        Boolean unchecked = false;
        this.answerFlags.put("A", unchecked);
        this.answerFlags.put("B", unchecked);
        this.answerFlags.put("C", unchecked);
        this.answerFlags.put("D", unchecked);
        return this.buildQuestion(this.currentIndex);
    }

    /**
     * Returns the stored map only when it is non-empty. Otherwise it decodes every row through
     * buildQuestion, which decodes all 13 columns even though only the theme is needed. The
     * rebuilt map is returned without being stored; only the constructor stores it.
     */
    public final Map<String, Integer> getThemeCounts() {
        Map<String, Integer> cached = this.themeCounts;
        if (cached != null && cached.size() != 0) {
            return this.themeCounts;
        } else {
            // LinkedHashMap keeps themes in the order they first appear. Rows whose themes decode
            // as X, Y, X yield {X=2, Y=1}.
            Map<String, Integer> counts = new LinkedHashMap<>();

            for (int row = 0; row < this.questionCount; row++) {
                String theme = this.buildQuestion(row).theme;
                Integer count = counts.get(theme);
                // A theme seen for the first time starts at 1; each repeat adds 1 to the stored
                // count.
                counts.put(theme, count != null ? Integer.valueOf(count.intValue() + 1) : Integer.valueOf(1));
            }

            return counts;
        }
    }

    /**
     * Needs an exact string match, so the letter order matters: ticking A and C gives "AC", and
     * that matches only an answer that decodes to exactly "AC". With nothing ticked, the empty
     * string is compared.
     */
    public final boolean isAnswerCorrect() {
        return Objects.equals(this.getSelectedAnswers(), this.buildQuestion(this.currentIndex).answer);
    }

    // Picks random rows until questionsToFind of them pass the existing, theme, exam and premium filters.
    public final void drawQuestions(int questionsToFind) {
        // The fields are copied into locals. This lets the loop below switch off filterByTheme for
        // the rest of this call without touching this.themeFilter.
        boolean filterByTheme = this.themeFilter;
        String currentLevel = this.level;
        boolean isPremium = this.premium;
        // Only the level string "e" enables exam-only drawing.
        boolean examOnly = Objects.equals(currentLevel, "e");
        // These lines print a trace of the filter settings to standard output, plus one trace line
        // per draw and per rejection below.
        System.out.println("nombre_question_a_trouver " + questionsToFind);
        System.out.println("do_theme_filtre " + filterByTheme);
        System.out.println("do_exam " + examOnly);
        System.out.println("do_premium " + isPremium);
        // Holds the theme selections for this call. themeSelected.get yields null for themes never
        // set, and null does not reject a row because the test below only matches an explicit
        // false.
        Map<String, Boolean> selectedThemes = new LinkedHashMap<>();
        if (filterByTheme) {
            for (String themeName : this.themes) {
                selectedThemes.put(themeName, this.themeSelected.get(themeName));
            }

            System.out.println("htheme");
            System.out.println(selectedThemes);
        }

        int rowCount = this.questions.length;
        // For example, questionsToFind = 3 gives lastQuestion = 2, so questionNumber runs 0, 1, 2
        // and then breaks. Zero or a negative count skips drawing entirely, but the queue is still
        // rebuilt from chosen.
        int lastQuestion = questionsToFind - 1;
        if (lastQuestion >= 0) {
            int questionNumber = 0;

            while (true) {
                System.out.println("Question n " + questionNumber);
                boolean searching = true;
                // attempts restarts for each question, so the 10000-draw limit counts per
                // question. Once the limit is passed, filterByTheme stays false for every later
                // question in this call, because nothing sets it back.
                int attempts = 0;

                // This loop ends only when a row is accepted. The table must therefore hold enough
                // unchosen rows that pass the exam and premium filters for every requested
                // question.
                while (searching) {
                    ++attempts;
                    // after too many draws the theme filter is given up
                    if (attempts > 10000) {
                        filterByTheme = false;
                    }

                    // IntRange includes both ends, so every row index from 0 to rowCount - 1 can
                    // be drawn.
                    IntRange range = new IntRange(0, rowCount - 1);
                    Random random = Random.Default;
                    int picked;
                    try {
                        // If the table is empty, the range 0..-1 is empty and nextInt throws
                        // IllegalArgumentException. That exception is rethrown as
                        // NoSuchElementException with the same message.
                        picked = RandomKt.nextInt(random, range);
                    } catch (IllegalArgumentException e) {
                        throw new NoSuchElementException(e.getMessage());
                    }

                    StringBuilder builder = new StringBuilder().append("hasard i ").append(picked).append(" theme :");
                    // The theme is decoded here only for the trace line. The theme filter below
                    // decodes column 0 again on its own.
                    String encoded = this.questions[picked][0];
                    int last = StringUtils.lengthPlus(encoded, -1);
                    String pickedTheme = "";
                    for (int pos = 0; pos <= last; pos++) {
                        String letter = StringUtils.letterAt(encoded, -1, pos);
                        if (letter.compareTo("a") == 0) {
                            letter = "u";
                        } else if (Objects.equals(letter, "e")) {
                            letter = "a";
                        } else if (Objects.equals(letter, "i")) {
                            letter = "e";
                        } else if (Objects.equals(letter, "o")) {
                            letter = "i";
                        } else if (Objects.equals(letter, "u")) {
                            letter = "o";
                        } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                            letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
                        } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                            letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
                        }

                        pickedTheme = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(pickedTheme, letter) : StringUtils.concat(letter, pickedTheme)).toString();
                    }

                    System.out.println(builder.append(pickedTheme).toString());
                    boolean alreadyChosen = false;
                    // This is a linear scan over every index accepted so far, including indices
                    // from earlier calls. Comparing the Integer element with the int value unboxes
                    // it, so the comparison is by value.
                    for (int position = 0; position < this.chosen.size() && !alreadyChosen; position++) {
                        if (this.chosen.get(position) == picked) {
                            alreadyChosen = true;
                        }
                    }

                    // A duplicate draw ends this pass without adding anything. The next pass draws
                    // again with attempts already increased.
                    if (alreadyChosen) {
                        System.out.println("rejeté par le filtre existant");
                    } else {
                        if (filterByTheme) {
                            encoded = this.questions[picked][0];
                            last = StringUtils.lengthPlus(encoded, -1);
                            String rowTheme = "";
                            for (int pos = 0; pos <= last; pos++) {
                                String letter = StringUtils.letterAt(encoded, -1, pos);
                                if (letter.compareTo("a") == 0) {
                                    letter = "u";
                                } else if (Objects.equals(letter, "e")) {
                                    letter = "a";
                                } else if (Objects.equals(letter, "i")) {
                                    letter = "e";
                                } else if (Objects.equals(letter, "o")) {
                                    letter = "i";
                                } else if (Objects.equals(letter, "u")) {
                                    letter = "o";
                                } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                                    letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
                                } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                                    letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
                                }

                                rowTheme = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(rowTheme, letter) : StringUtils.concat(letter, rowTheme)).toString();
                            }

                            // continue restarts the inner loop with a new random row while
                            // searching is still true.
                            if (Objects.equals(selectedThemes.get(rowTheme), Boolean.valueOf(false))) {
                                System.out.println("rejeté par le filtre theme");
                                continue;
                            }
                        }

                        // Exam mode accepts only rows whose column 10 decodes to exactly "e".
                        if (examOnly) {
                            encoded = this.questions[picked][10];
                            last = StringUtils.lengthPlus(encoded, -1);
                            String rowLevel = "";
                            for (int pos = 0; pos <= last; pos++) {
                                String letter = StringUtils.letterAt(encoded, -1, pos);
                                if (letter.compareTo("a") == 0) {
                                    letter = "u";
                                } else if (Objects.equals(letter, "e")) {
                                    letter = "a";
                                } else if (Objects.equals(letter, "i")) {
                                    letter = "e";
                                } else if (Objects.equals(letter, "o")) {
                                    letter = "i";
                                } else if (Objects.equals(letter, "u")) {
                                    letter = "o";
                                } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                                    letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
                                } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                                    letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
                                }

                                rowLevel = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(rowLevel, letter) : StringUtils.concat(letter, rowLevel)).toString();
                            }

                            if (!Objects.equals(rowLevel, "e")) {
                                // Column 10 is decoded a second time only to print the rejected
                                // level in the trace.
                                encoded = this.questions[picked][10];
                                last = StringUtils.lengthPlus(encoded, -1);
                                String rejectedLevel = "";
                                for (int pos = 0; pos <= last; pos++) {
                                    String letter = StringUtils.letterAt(encoded, -1, pos);
                                    if (letter.compareTo("a") == 0) {
                                        letter = "u";
                                    } else if (Objects.equals(letter, "e")) {
                                        letter = "a";
                                    } else if (Objects.equals(letter, "i")) {
                                        letter = "e";
                                    } else if (Objects.equals(letter, "o")) {
                                        letter = "i";
                                    } else if (Objects.equals(letter, "u")) {
                                        letter = "o";
                                    } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                                        letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
                                    } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                                        letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
                                    }

                                    rejectedLevel = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(rejectedLevel, letter) : StringUtils.concat(letter, rejectedLevel)).toString();
                                }

                                System.out.println("rejeté par le filtre exam " + rejectedLevel);
                                continue;
                            }
                        }

                        // Non-premium sessions skip rows whose column 9 decodes to exactly "p".
                        // Premium sessions accept rows with any column 9 value.
                        if (!isPremium) {
                            encoded = this.questions[picked][9];
                            last = StringUtils.lengthPlus(encoded, -1);
                            String rowPremium = "";
                            for (int pos = 0; pos <= last; pos++) {
                                String letter = StringUtils.letterAt(encoded, -1, pos);
                                if (letter.compareTo("a") == 0) {
                                    letter = "u";
                                } else if (Objects.equals(letter, "e")) {
                                    letter = "a";
                                } else if (Objects.equals(letter, "i")) {
                                    letter = "e";
                                } else if (Objects.equals(letter, "o")) {
                                    letter = "i";
                                } else if (Objects.equals(letter, "u")) {
                                    letter = "o";
                                } else if (Character.compare(letter.charAt(0), "A".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "J".charAt(0)) <= 0) {
                                    letter = Character.toString((char) StringUtils.shiftChar("A", 0, letter.charAt(0), "9".charAt(0)));
                                } else if (Character.compare(letter.charAt(0), "0".charAt(0)) >= 0 && Character.compare(letter.charAt(0), "9".charAt(0)) <= 0) {
                                    letter = String.valueOf((char) StringUtils.shiftChar("0", 0, letter.charAt(0), "J".charAt(0)));
                                }

                                rowPremium = (StringUtils.modulo(encoded, pos, 2) != 0 ? StringUtils.concat(rowPremium, letter) : StringUtils.concat(letter, rowPremium)).toString();
                            }

                            if (Objects.equals(rowPremium, "p")) {
                                System.out.println("rejeté par le filtre premium");
                                continue;
                            }
                        }

                        System.out.println("i " + picked + " ajouté");
                        // A row reaches this point only after passing every active filter. Adding
                        // it here also excludes it from every later draw.
                        this.chosen.add(Integer.valueOf(picked));
                        searching = false;
                    }
                }

                if (questionNumber == lastQuestion) {
                    break;
                }

                ++questionNumber;
            }
        }

        // queue now refers to the same list object as chosen. Adding to chosen later, for example
        // through another drawQuestions call, would invalidate an iterator that is still in use.
        this.queue = this.chosen;
        // A fresh iterator starts at the first element of chosen, so rows from earlier calls are
        // served again before the new ones.
        this.queueIterator = this.queue.iterator();
        this.filled = 1;
    }

    /**
     * Any key is stored, but only A, B, C and D affect getSelectedAnswers and isAnswerCorrect.
     */
    public final void setAnswerFlag(String question, boolean checked) {
        this.answerFlags.put(question, checked);
    }

    /**
     * Letters are always added in the fixed order A, B, C, D, whatever order they were ticked in.
     * A key that is missing or false adds nothing, so A and C ticked give "AC" and no ticks give
     * "".
     */
    public final String getSelectedAnswers() {
        String selected = "";
        if (Objects.equals(this.answerFlags.get("A"), true)) {
            selected = selected + "A";
        }

        if (Objects.equals(this.answerFlags.get("B"), true)) {
            selected = selected + "B";
        }

        if (Objects.equals(this.answerFlags.get("C"), true)) {
            selected = selected + "C";
        }

        if (Objects.equals(this.answerFlags.get("D"), true)) {
            selected = selected + "D";
        }

        return selected;
    }

    /**
     * Any non-null stored list is returned, even an empty one. Otherwise the keys of
     * getThemeCounts are collected in the map's first-seen order, and the list is not stored.
     */
    public final List<String> getThemes() {
        List<String> cached = this.themes;
        if (cached != null) {
            return cached;
        } else {
            List<String> result = new ArrayList<>();

            for (Map.Entry<String, Integer> entry : this.getThemeCounts().entrySet()) {
                result.add(entry.getKey());
            }

            return result;
        }
    }

    /**
     * The order of these assignments matters. questionCount must be set before getThemeCounts
     * loops over it, and themeCounts is stored before getThemes so that getThemes can reuse a
     * non-empty map instead of decoding every row again.
     */
    public QuizSession() {
        this.questions = QuestionRows.INSTANCE.getRows();
        this.questionCount = this.questions.length;
        // An empty level leaves the exam filter off until a caller sets it to "e".
        this.level = "";
        this.themeCounts = this.getThemeCounts();
        this.themes = this.getThemes();
        this.themeSelected = new LinkedHashMap<>();
        // Until drawQuestions runs, the queue is an immutable empty list, so nextQuestion has
        // nothing to return.
        this.queue = Collections.emptyList();
        this.queueIterator = this.queue.iterator();
        // The flag map starts empty; every box reads as unticked until nextQuestion or
        // setAnswerFlag puts a value in.
        this.answerFlags = new LinkedHashMap<>();
    }
}
