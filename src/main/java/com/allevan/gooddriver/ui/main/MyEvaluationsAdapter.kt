/*
 * Binds a fixed list of evaluations into card rows for a RecyclerView. Each row shows the grade, a
 * title chosen from the grade's integer part, a formatted date and the elapsed time as mm:ss. A
 * tap forwards the evaluation to OnItemClickListener.onItemClick; a long press opens a yes/no
 * dialog and forwards it to removeEvalutaion only on yes. The adapter never changes its list.
 */
package com.allevan.gooddriver.ui.main

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.allevan.gooddriver.R
import com.allevan.gooddriver.repository.Model
import com.allevan.gooddriver.util.DateUtils

class MyEvaluationsAdapter(  private val mContext: Context,   private val mDataset:List<Model.Evaluation>,   private val onItemClickListener: OnItemClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val VIEW_TYPE_ITEM = 1


    class ViewHolder constructor(row: View): RecyclerView.ViewHolder(row) {
        /**
         * Public because onBindViewHolder attaches the click and long-click listeners to this
         * card.
         */
        val row_my_tag : CardView  = row.findViewById(R.id.row_my_tag)
        /**
         * Eleven title strings, indexed 0 through 10 by the grade's integer part.
         */
        private val resorucesTitulo = intArrayOf(R.string.evaluation_title_0, R.string.evaluation_title_1, R.string.evaluation_title_2, R.string.evaluation_title_3, R.string.evaluation_title_4, R.string.evaluation_title_5, R.string.evaluation_title_6, R.string.evaluation_title_7, R.string.evaluation_title_8, R.string.evaluation_title_9, R.string.evaluation_title_10)

        private val row_my_tag_calification : TextView = row.findViewById(R.id.row_my_tag_calification)
        private val row_my_tag_text : TextView = row.findViewById(R.id.row_my_tag_text)
        private val row_my_tag_date : TextView = row.findViewById(R.id.row_my_tag_date)
        private val row_my_tag_time : TextView = row.findViewById(R.id.row_my_tag_time)

        fun setData(context: Context, evaluation: Model.Evaluation){

            val calification = evaluation.calification
            // toInt truncates toward zero, so a grade of 7.5 selects index 7; an integer part
            // outside 0..10 throws ArrayIndexOutOfBoundsException.
            val detalle = context.getString(resorucesTitulo[calification.toInt()])
            val fecha = DateUtils.getFecha(evaluation.date)

            // Concatenating a Float yields "7.5" or "10.0", so 10 alone is shortened to "10";
            // other whole grades keep ".0", e.g. "8.0".
            var califInt = "" + calification
            if (calification == 10f) {
                califInt = "10"
            }
            // evaluated_time is treated as milliseconds; e.g. 125500 becomes 125.5 s, plainMinutes
            // 2, minutes 120.0, seconds 5, shown as "02:05 min".
            var ms: Double = evaluation.evaluated_time.toDouble()
            ms /= 1000

            val plainMinutes = (ms / 60).toInt()
            val minutes: Double = (plainMinutes * 60).toDouble()
            val seconds = (ms - minutes).toInt()

            // Values below 10 get a leading zero; minutes of 100 or more print all their digits.
            var dminutes = if ((plainMinutes < 10)) "0$plainMinutes" else "" + plainMinutes
            var dseconds = if ((seconds < 10)) "0$seconds" else "" + seconds

            row_my_tag_calification.text = califInt
            row_my_tag_text.text = detalle
            row_my_tag_date.text = "$fecha h"
            row_my_tag_time.text ="$dminutes:$dseconds min"
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.row_my_tags, parent, false)
        return ViewHolder(v)

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {

        if (holder is ViewHolder) {
            // pos is captured at bind time and reused by both listeners below to pick the
            // evaluation.
            val evaluation = mDataset[pos]
            holder.setData(mContext, evaluation)

            holder.row_my_tag.setOnClickListener {
                onItemClickListener.onItemClick(mDataset[pos])
            }
            // Each bind replaces the previous listeners on the reused card, so only the current
            // row's evaluation is acted on.
            holder.row_my_tag.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(view: View): Boolean {

                    val builder = AlertDialog.Builder(mContext)
                    builder.setTitle(R.string.confirm_remove_evaluation)
                    builder.setPositiveButton(R.string.yes) { dialog, _ ->
                        onItemClickListener.removeEvalutaion(mDataset[pos])
                        dialog.dismiss()
                    }
                    builder.setNegativeButton(R.string.no) { dialog, _ ->
                        dialog.dismiss()
                    }
                    builder.create().show()

                    // True consumes the long press, so lifting the finger does not also
                    // deliver the row's click.
                    return true
                }

            })
        }

    }

    override fun getItemCount(): Int {
        return mDataset.size

    }

    override fun getItemViewType(position: Int): Int {
        return VIEW_TYPE_ITEM
    }

    /**
     * The item id is simply the position, so it does not identify an evaluation across list
     * changes.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Implemented by the host screen, which decides how to open and remove an evaluation.
     */
    interface OnItemClickListener {
        fun onItemClick(evaluation: Model.Evaluation)
        fun removeEvalutaion(evaluation: Model.Evaluation)
    }

}
