/*
 * Shows one text row per ThemeSpec, made of the theme name and a score. The score uses primary as
 * the right count and secondary as the wrong count. The adapter uses the same scheme as
 * QuestionAdapter: one view type per position, with a minimum of one type.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import com.belnezo.boatingfree.R

class StatGlobalAdapter (val context: Context, var items:ArrayList<ThemeSpec>)
    : BaseAdapter() {
    override fun getCount(): Int {
        return items.size
    }

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getViewTypeCount(): Int {
        // Keeps at least one view type when items is empty.
        return maxOf(count, 1)
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }

    // ViewHolder pattern
    private inner class ViewHolder {
        var textView: TextView? = null
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            val inflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.activity_stat_global_listview_item, null, true)
            holder.textView = convertView.findViewById(R.id.textView) as TextView
            convertView.tag = holder
        }
        else {
            holder = convertView.tag as ViewHolder
        }
        val right = items[position].primary
        val wrong = items[position].secondary
        val total = right + wrong
        val scoreText : String
        // A theme with no answers shows N/A, which also avoids dividing by zero.
        scoreText = if (total == 0) {
            "N/A"
        }
        else {
            // Integer division truncates: 2 right and 1 wrong gives 200/3 = 66. The text then
            // reads "66% (2/1)", showing right and wrong counts rather than right out of total.
            val percent = right * 100 / total
            "$percent% ($right/$wrong)"
            }
        // A tab follows the dash between the theme name and the score.
        holder.textView?.text = items[position].themeName + " - \t" + scoreText
        return convertView
    }
}
