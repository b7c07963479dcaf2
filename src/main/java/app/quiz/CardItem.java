/*
 * Pairs one QuizQuestion with the Drawable drawn beside it in a card row; both are required
 * non-null and neither can be replaced after construction.
 */
package app.quiz;

import android.graphics.drawable.Drawable;

import kotlin.jvm.internal.Intrinsics;

public final class CardItem {

    public CardItem(QuizQuestion q, Drawable drawable) {
        if(q == null) {
            Intrinsics.checkNotNullParameter(q, "q");
            throw null;
        }
        if(drawable == null) {
            Intrinsics.checkNotNullParameter(drawable, "drawable");
            throw null;
        }
        this.q = q;
        this.drawable = drawable;
    }

    public final QuizQuestion q;
    public final Drawable drawable;
}
