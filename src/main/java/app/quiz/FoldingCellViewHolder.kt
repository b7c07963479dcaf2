/*
 * Holds the views of one quiz card in a RecyclerView row and lets a tap on the folding cell switch
 * between the folded title row and the expanded content. Every child view is looked up once at
 * construction and kept in a field. Most fields are JvmField, so Java callers read them directly.
 * The init block hides the content first, then installs a click listener that asks the FoldingCell
 * to toggle. If the FoldingCell throws IllegalStateException, the listener swaps the two layouts
 * by hand instead.
 */
package app.quiz

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belnezo.boatingfree.R
import com.ramotion.foldingcell.FoldingCell

/* view holder de quiz */
class FoldingCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField val text = itemView.findViewById(R.id.text) as TextView
    @JvmField val image = itemView.findViewById(R.id.image) as ImageView
    @JvmField val textTitle = itemView.findViewById(R.id.textTitle) as TextView
    @JvmField val imageTitle = itemView.findViewById(R.id.imageTitle) as ImageView
    @JvmField val imageOk = itemView.findViewById(R.id.imageOk) as ImageView
    @JvmField val imageNotOk = itemView.findViewById(R.id.imageNotOk) as ImageView
    val contentLayout = itemView.findViewById(R.id.ConstraintLayoutContent) as View
    /**
     * The title row, shown in place of contentLayout while the cell is folded.
     */
    val contentLayoutOther = itemView.findViewById(R.id.ConstraintLayoutTitle) as View
    @JvmField val answerA = itemView.findViewById(R.id.textRA) as TextView
    @JvmField val answerB = itemView.findViewById(R.id.textRB) as TextView
    @JvmField val answerC = itemView.findViewById(R.id.textRC) as TextView
    @JvmField val answerD = itemView.findViewById(R.id.textRD) as TextView
    @JvmField val answer = itemView.findViewById(R.id.textAnswer) as TextView
    @JvmField val docButton = itemView.findViewById(R.id.buttonDoc) as Button
    @JvmField val textExample = itemView.findViewById(R.id.textEx) as TextView

    /**
     * Content starts hidden, so a new card opens folded and the fallback branch treats its first
     * tap as an expand.
     */
    init {
        // hide the content and set up a listener
        contentLayout.visibility = View.GONE
        val fc = itemView.findViewById(R.id.folding_cell) as FoldingCell
        fc.setOnClickListener {
            try {
                // Passes false to the library toggle. If the cell cannot toggle and throws
                // IllegalStateException, the catch branch does the switch itself.
                fc.toggle(false)
            } catch (e:IllegalStateException) {
                // The content's current visibility decides the direction: GONE means expand,
                // anything else means fold back to the title row.
                if (contentLayout.visibility == View.GONE) {
                    // The content and the title row take turns: one is shown, the other hidden.
                    contentLayout.visibility = View.VISIBLE
                    contentLayoutOther.visibility = View.GONE
                } else {
                    contentLayoutOther.visibility = View.VISIBLE
                    contentLayout.visibility = View.GONE
                }
            }
        }
    }
}
