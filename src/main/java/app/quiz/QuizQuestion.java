/*
 * Holds one multiple-choice question as fifteen strings: question text, four options, answer,
 * explanation, then image, theme, index, flag, level, background, link and result. The full
 * constructor rejects a null for any argument, and the no-argument one sets all fifteen to empty
 * strings. equals, hashCode and toString each cover all fifteen fields in the same order.
 * CardAdapter reads question, the options, answer, explanation, link and result to fill a card.
 */
package app.quiz;

import app.util.StringUtils;

import kotlin.jvm.internal.Intrinsics;

public final class QuizQuestion {

  /**
   * Each field takes the matching constructor argument: question from Q, optionA to optionD from
   * RA to RD, answer from R, explanation from EX, and so on through link from LINK and result from
   * RU.
   */
  public final String question;
  public final String optionA;
  public final String optionB;
  public final String optionC;
  public final String optionD;
  public final String answer;
  public final String explanation;
  /**
   * imageUrl, index and result can change after construction, which changes hashCode, so an
   * instance must not be modified while it is a key in a hash-based collection.
   */
  public String imageUrl;
  public final String theme;
  public String index;
  public final String premiumFlag;
  public final String examLevel;
  public final String backgroundUrl;
  public final String link;
  public String result;

  public final String getExplanation() {
    return explanation;
  }

  public final String getLink() {
    return link;
  }

  /**
   * Returns true at once for the same instance; otherwise other must be a QuizQuestion (null fails
   * instanceof) with all fifteen fields equal under Intrinsics.areEqual, which counts two nulls as
   * equal and otherwise calls equals.
   */
  @Override
  public boolean equals(Object other) {
    if(this != other) {
      if(other instanceof QuizQuestion) {
        QuizQuestion that = (QuizQuestion)other;
        if(Intrinsics.areEqual(question, that.question) && Intrinsics.areEqual(optionA, that.optionA) && Intrinsics.areEqual(optionB, that.optionB) && Intrinsics.areEqual(optionC, that.optionC) && Intrinsics.areEqual(optionD, that.optionD) && Intrinsics.areEqual(answer, that.answer) && Intrinsics.areEqual(explanation, that.explanation) && Intrinsics.areEqual(imageUrl, that.imageUrl) && Intrinsics.areEqual(theme, that.theme) && Intrinsics.areEqual(index, that.index) && Intrinsics.areEqual(premiumFlag, that.premiumFlag) && Intrinsics.areEqual(examLevel, that.examLevel) && Intrinsics.areEqual(backgroundUrl, that.backgroundUrl) && Intrinsics.areEqual(link, that.link) && Intrinsics.areEqual(result, that.result)) {
          return true;
        }
      }

      return false;
    } else {
      return true;
    }
  }

  /**
   * Folds the fifteen field hashes as h1*31^14 + h2*31^13 + ... + h15, with null as 0 and int
   * overflow wrapping. It uses the same fields as equals, so equal instances get equal hashes.
   */
  @Override
  public int hashCode() {
    String field = question;
    int fieldHash;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    // The first field's hash is multiplied directly, with no starting constant added before it.
    int result = fieldHash * 31;
    field = optionA;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = optionB;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = optionC;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = optionD;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = answer;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = explanation;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = imageUrl;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = theme;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = index;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = premiumFlag;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = examLevel;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = backgroundUrl;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = link;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    result = (result + fieldHash) * 31;
    field = this.result;
    if(field != null) {
      fieldHash = field.hashCode();
    } else {
      fieldHash = 0;
    }

    // The last field is added without a final multiply, which closes the chain of fifteen terms.
    return result + fieldHash;
  }

  /**
   * The output has the form QCM(Q=..., RA=..., ..., RU=...), with tags matching the constructor's
   * parameter names and fields in constructor order.
   */
  @Override
  public String toString() {
    StringBuilder builder = StringUtils.newBuilder("QCM(Q=");
    builder.append(question);
    builder.append(", RA=");
    builder.append(optionA);
    builder.append(", RB=");
    builder.append(optionB);
    builder.append(", RC=");
    builder.append(optionC);
    builder.append(", RD=");
    builder.append(optionD);
    builder.append(", R=");
    builder.append(answer);
    builder.append(", EX=");
    builder.append(explanation);
    builder.append(", IL=");
    builder.append(imageUrl);
    builder.append(", TH=");
    builder.append(theme);
    builder.append(", IDX=");
    builder.append(index);
    builder.append(", P=");
    builder.append(premiumFlag);
    builder.append(", E=");
    builder.append(examLevel);
    builder.append(", BG=");
    builder.append(backgroundUrl);
    builder.append(", LINK=");
    builder.append(link);
    builder.append(", RU=");
    builder.append(result);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Arguments are checked in order before anything is stored, so the first null found is the one
   * named in the failure; RU is checked last, just before result is set.
   */
  public QuizQuestion(String Q, String RA, String RB, String RC, String RD, String R, String EX, String IL, String TH, String IDX, String P, String E, String BG, String LINK, String RU) {
    if(Q == null) {
      Intrinsics.checkNotNullParameter(Q, "Q");
      throw null;
    }
    if(RA == null) {
      Intrinsics.checkNotNullParameter(RA, "RA");
      throw null;
    }
    if(RB == null) {
      Intrinsics.checkNotNullParameter(RB, "RB");
      throw null;
    }
    if(RC == null) {
      Intrinsics.checkNotNullParameter(RC, "RC");
      throw null;
    }
    if(RD == null) {
      Intrinsics.checkNotNullParameter(RD, "RD");
      throw null;
    }
    if(R == null) {
      Intrinsics.checkNotNullParameter(R, "R");
      throw null;
    }
    if(EX == null) {
      Intrinsics.checkNotNullParameter(EX, "EX");
      throw null;
    }
    if(IL == null) {
      Intrinsics.checkNotNullParameter(IL, "IL");
      throw null;
    }
    if(TH == null) {
      Intrinsics.checkNotNullParameter(TH, "TH");
      throw null;
    }
    if(IDX == null) {
      Intrinsics.checkNotNullParameter(IDX, "IDX");
      throw null;
    }
    if(P == null) {
      Intrinsics.checkNotNullParameter(P, "P");
      throw null;
    }
    if(E == null) {
      Intrinsics.checkNotNullParameter(E, "E");
      throw null;
    }
    if(BG == null) {
      Intrinsics.checkNotNullParameter(BG, "BG");
      throw null;
    }
    if(LINK == null) {
      Intrinsics.checkNotNullParameter(LINK, "LINK");
      throw null;
    }
    question = Q;
    optionA = RA;
    optionB = RB;
    optionC = RC;
    optionD = RD;
    answer = R;
    explanation = EX;
    imageUrl = IL;
    theme = TH;
    index = IDX;
    premiumFlag = P;
    examLevel = E;
    backgroundUrl = BG;
    link = LINK;
    if(RU == null) {
      Intrinsics.checkNotNullParameter(RU, "RU");
      throw null;
    } else {
      result = RU;
    }
  }


  /**
   * With every field empty, CardAdapter shows the not-ok icon for this question, because result is
   * not "OK", and hides the doc button, because link is empty.
   */
  public QuizQuestion() {
      this("", "", "", "", "", "", "", "", "", "", "", "", "", "", "");
    }
}
