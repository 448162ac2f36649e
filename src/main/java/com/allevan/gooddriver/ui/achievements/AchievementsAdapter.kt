/*
 * Binds a list of Model.Achievement to RecyclerView rows, one row per achievement in list order.
 * onCreateViewHolder inflates row_achievement and wraps it in the nested ViewHolder, which looks
 * up the row's child views once. onBindViewHolder picks the achievement at the bound position. It
 * then passes that achievement to ViewHolder.setData together with the constructor's context and
 * countConseguidos. The adapter keeps the list reference it is given, so it draws whatever that
 * list holds when a row is bound.
 */
package com.allevan.gooddriver.ui.achievements

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.allevan.gooddriver.R
import com.allevan.gooddriver.repository.Model

class AchievementsAdapter(private val mContext: Context, private val mAchievements: List<Model.Achievement>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Public counter passed into every setData call. Nothing in this adapter changes it from 0.
     */
    var countConseguidos = 0


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = LayoutInflater.from(parent.context).inflate(R.layout.row_achievement, parent, false)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ViewHolder)?.apply {
            val medal = mAchievements[position]
            this.setData(mContext, medal, countConseguidos)
        }
    }

    //Tamaño del recyclerview
    override fun getItemCount(): Int {
        return mAchievements.size
    }

    /**
     * The id is just the position, so an id follows the row's place in the list, not a particular
     * achievement.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Looks up the row's five child views once per holder, so rebinding a recycled row does not
     * call findViewById again.
     */
    class ViewHolder(private val row: View) : RecyclerView.ViewHolder(row) {

        private val medal: ImageView = row.findViewById(R.id.row_achievement_medal)
        private val text: TextView = row.findViewById(R.id.row_achievement_text)
        private val number: TextView = row.findViewById(R.id.row_achievement_number)
        private val approved: ImageView = row.findViewById(R.id.row_achievement_approved)
        private val courtine: View = row.findViewById(R.id.row_achievement_courtine)

        /**
         * Both branches set the image, description, title, background and approved/curtain
         * visibility, so a recycled row never shows the previous achievement's values for these.
         * Accomplished rows show the approved mark and hide the curtain. Others do the reverse.
         */
        fun setData(context: Context, achievement: Model.Achievement, countConseguidos: Int) {

            // title is a string resource id. It is resolved here once and shown in the number view
            // in both branches.
            val medalText = context.getString(achievement.title)

            if (achievement.accomplished) {
                medal.setImageResource(achievement.image_resource)
                text.visibility = View.VISIBLE
                text.text = achievement.getDescription(context)
                row.setBackgroundColor(Color.TRANSPARENT)
                number.text = medalText
                approved.visibility = View.VISIBLE
                courtine.visibility = View.GONE
            } else {
                medal.setImageResource(achievement.image_resource)
                text.visibility = View.VISIBLE
                text.text = achievement.getDescription(context)
                // Rows that are not accomplished get a white background; accomplished ones none.
                row.setBackgroundColor(Color.WHITE)
                number.text = medalText
                approved.visibility = View.GONE
                courtine.visibility = View.VISIBLE
            }
        }
    }
}
