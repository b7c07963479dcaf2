package app.quiz;

import android.graphics.drawable.Drawable;

import stdlib.jvm.internal.Intrinsics;

/**
 * Pairs a question with the image shown for it; both are required non-null and never change after
 * construction.
 */
public final class CardItem {

    public CardItem(QuizQuestion q, Drawable drawable) {
        if(q == null) {
            Intrinsics.throwParameterIsNullException("q");
            throw null;
        }
        if(drawable == null) {
            Intrinsics.throwParameterIsNullException("drawable");
            throw null;
        }
        this.q = q;
        this.drawable = drawable;
    }

    public final QuizQuestion q;
    public final Drawable drawable;
}
