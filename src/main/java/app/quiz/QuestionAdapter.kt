/*
 * Feeds a ListView with one checkbox row per PreferenceEntry. Each row's label and checked state
 * come from the entry's label and enabled flag. A tap flips that entry's enabled field inside the
 * questions list the adapter holds, then hands the whole list to updateList. When toggleOnClick is
 * true, the listener also toggles the checkbox widget itself.
 */
package app.quiz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.CheckBox
import com.belnezo.boatingfree.R

// adapter for Question listview
// checkbox are used to disable/enable questions
internal class QuestionAdapter(val context: Context, var questions:ArrayList<PreferenceEntry>, val toggleOnClick:Boolean = false): BaseAdapter() {
    override fun getCount(): Int {
        return questions.size
    }

    override fun getItem(position: Int): Any {
        return questions[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports id 0, so rows cannot be told apart by id.
        return 0
    }

    /**
     * One view type per row means a recycled view only comes back to its own position. maxOf keeps
     * the count at 1 for an empty list, since a ListView needs at least one type.
     */
    override fun getViewTypeCount(): Int {
        return maxOf(count, 1)
    }

    /**
     * The type is the position itself, for example type 3 for the fourth row, matching the count
     * above.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    // ViewHolder pattern
    private inner class ViewHolder {
        lateinit var checkBox: CheckBox
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        var convertView = convertView
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            val inflater = context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            convertView = inflater.inflate(R.layout.activity_questionnaire_listview_item, null, true)
            holder.checkBox = convertView.findViewById(R.id.cb) as CheckBox
            convertView.tag = holder
        }
        else {
            holder = convertView.tag as ViewHolder
        }
        val btnCheckBox = holder.checkBox
        btnCheckBox.text = questions[position].label
        // An empty label hides the whole checkbox, leaving a blank row.
        btnCheckBox.visibility = if (btnCheckBox.text.equals("")) View.GONE else View.VISIBLE
        btnCheckBox.isChecked = questions[position].enabled
        // Stores the row view under a resource key, separately from the plain tag set next.
        btnCheckBox.setTag(R.integer.btnplusview, convertView)
        // The plain tag holds this row's position; the click listener reads it back, so the flip
        // targets the row's current entry.
        btnCheckBox.tag = position
        btnCheckBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (toggleOnClick) {
                    btnCheckBox.toggle()
                }
                val pos = btnCheckBox.tag as Int
                // update question enabled value
                questions[pos].enabled = !(questions[pos].enabled)
                // update data source
                updateList(questions)
            }
        })
        return convertView
    }

    companion object {
        // currently does nothing with the updated list
        @JvmStatic fun updateList(enabledData: ArrayList<PreferenceEntry>) {
        }
    }

}
