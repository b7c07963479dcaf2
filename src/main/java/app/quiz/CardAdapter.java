/*
 * Shows quiz questions as RecyclerView rows: onCreateViewHolder inflates cell_cards into a
 * FoldingCellViewHolder, and onBindViewHolder fills it from the CardItem at that position in
 * items. Binding writes the question and drawable, picks the ok or not-ok icon from the question's
 * result, and prints four "X - option" lines, each green when the answer text names that letter.
 * It then writes the answer as bold HTML under a string resource and the explanation as HTML, and
 * shows the doc button only for a non-empty link. getItemCount and binding both read the same
 * public items list.
 */
package app.quiz;

import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;

import com.belnezo.boatingfree.R;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CardAdapter extends RecyclerView.Adapter {

    /**
     * The given list is stored as is, so later changes to it show up in getItemCount and the next
     * bind.
     */
    public CardAdapter(List<CardItem> list) {
        if(list == null) {
            Intrinsics.checkNotNullParameter(list, "list");
            throw null;
        }
        this.items = list;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only holders made by onCreateViewHolder arrive here; any other holder type fails this
        // cast with a ClassCastException.
        final FoldingCellViewHolder myViewHolder = (FoldingCellViewHolder)holder;
        if(myViewHolder == null) {
            Intrinsics.checkNotNullParameter(myViewHolder, "myViewHolder");
            throw null;
        } else {
            final CardItem cardItem;
            // A null element at this position fails the null check, which reports it as
            // "myObject".
            if((cardItem = this.items.get(position)) == null) {
                Intrinsics.checkNotNullParameter(cardItem, "myObject");
                throw null;
            } else {
                // The folded title views and the unfolded content views both get the same question
                // text and drawable.
                myViewHolder.textTitle.setText(cardItem.q.question);
                myViewHolder.imageTitle.setImageDrawable(cardItem.drawable);
                // Only a result of exactly "OK" shows the ok icon; both icons are set every
                // time because holders are recycled.
                if (Intrinsics.areEqual(cardItem.q.result, "OK")) {
                    myViewHolder.imageOk.setVisibility(View.VISIBLE);
                    myViewHolder.imageNotOk.setVisibility(View.GONE);
                } else {
                    myViewHolder.imageOk.setVisibility(View.GONE);
                    myViewHolder.imageNotOk.setVisibility(View.VISIBLE);
                }

                myViewHolder.text.setText(cardItem.q.question);
                myViewHolder.image.setImageDrawable(cardItem.drawable);
                // findAnyOf from index 0 with ignoreCase true is non-null when the answer contains
                // "A" or "1" in any case. For example, an answer of "bd" turns B and D green and
                // leaves A and C black, while any "1" in the answer turns all four lines green.
                boolean matches = StringsKt.findAnyOf(cardItem.q.answer, CollectionsKt.listOf(new String[]{"A", "1"}), 0, true) != null;
                int color;
                final int colorB;
                if (matches) {
                    color = Color.GREEN;
                } else {
                    color = Color.BLACK;
                }

                // Each option line is its letter prefix plus the option text, e.g. "A - " followed
                // by optionA.
                StringBuilder builderA = StringUtils.newBuilder("A - ");
                builderA.append(cardItem.q.optionA);
                myViewHolder.answerA.setText(builderA.toString());
                (myViewHolder.answerA).setTextColor(color);
                matches = StringsKt.findAnyOf(cardItem.q.answer, CollectionsKt.listOf(new String[]{"B", "1"}), 0, true) != null;
                if (matches) {
                    colorB = Color.GREEN;
                } else {
                    colorB = Color.BLACK;
                }

                StringBuilder builderB = StringUtils.newBuilder("B - ");
                builderB.append(cardItem.q.optionB);
                myViewHolder.answerB.setText(builderB.toString());
                (myViewHolder.answerB).setTextColor(colorB);
                matches = StringsKt.findAnyOf(cardItem.q.answer, CollectionsKt.listOf(new String[]{"C", "1"}), 0, true) != null;
                if (matches) {
                    color = Color.GREEN;
                } else {
                    color = Color.BLACK;
                }

                StringBuilder builderC = StringUtils.newBuilder("C - ");
                builderC.append(cardItem.q.optionC);
                myViewHolder.answerC.setText(builderC.toString());
                (myViewHolder.answerC).setTextColor(color);
                matches = StringsKt.findAnyOf(cardItem.q.answer, CollectionsKt.listOf(new String[]{"D", "1"}), 0, true) != null;
                if (matches) {
                    color = Color.GREEN;
                } else {
                    color = Color.BLACK;
                }

                StringBuilder builderD = StringUtils.newBuilder("D - ");
                builderD.append(cardItem.q.optionD);
                myViewHolder.answerD.setText(builderD.toString());
                (myViewHolder.answerD).setTextColor(color);
                // The answer is placed inside a <strong> tag after the resource text and a colon,
                // and Html.fromHtml renders it bold; any markup in the answer or explanation is
                // rendered too.
                String cred = (myViewHolder.itemView).getResources().getString(R.string.LWC);
                StringBuilder answerBuilder = StringUtils.joinToBuilder(cred, ": <strong>");
                answerBuilder.append(cardItem.q.answer);
                answerBuilder.append("</strong>");
                myViewHolder.answer.setText(Html.fromHtml(answerBuilder.toString()));
                myViewHolder.textExample.setText(Html.fromHtml(cardItem.q.explanation));

                // The link sits in an ObjectRef so the click listener reads the element when it is
                // clicked, not a copy taken now.
                final Ref.ObjectRef linkRef;
                (linkRef = new Ref.ObjectRef()).element = "";
                linkRef.element = cardItem.q.link;
                // The button is hidden or shown on every bind because holders are recycled; a
                // non-empty link also gets a fresh listener each time.
                if (Intrinsics.areEqual(linkRef.element, "")) {
                    myViewHolder.docButton.setVisibility(View.GONE);
                } else {
                    myViewHolder.docButton.setVisibility(View.VISIBLE);
                    myViewHolder.docButton.setOnClickListener(new WebLinkClickListener(myViewHolder, linkRef));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int viewType) {
        if(group == null) {
            Intrinsics.checkNotNullParameter(group, "viewGroup");
            throw null;
        } else {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View itemView = LayoutInflater.from(group.getContext()).inflate(R.layout.cell_cards, group, false);
            Intrinsics.checkExpressionValueIsNotNull(itemView, "view");
            return new FoldingCellViewHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Read by position in onBindViewHolder; positions must stay within its size.
     */
    public List<CardItem> items;
}
