/*
 * Turns a list of assessment entries into RecyclerView rows. onCreateViewHolder inflates a row,
 * and the ViewHolder looks up its text views once. onBindViewHolder then copies three getters of
 * the item at the given position into those views. The adapter keeps the list reference it was
 * given, and getItemCount reads that list's size on each call.
 */
package com.elrotix.student.ui.assessment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.assessment.AssessmentActivity;
import com.elrotix.student.ui.assessment.model.AssessmentOnlylist;

import java.util.List;

/**
 * Shows one row per AssessmentOnlylist with its exam date, time and VTP location, as the stored
 * text.
 */
public class AssessmentOnlyList_Adapter extends RecyclerView.Adapter<AssessmentOnlyList_Adapter.ViewHolder> {
    /**
     * Read by position on every bind. It must not be null, since getItemCount calls size on it.
     */
    List<AssessmentOnlylist> list;
    Context context;

    public AssessmentOnlyList_Adapter(List<AssessmentOnlylist> mycourselist, AssessmentActivity tableActivity) {
        this.list = mycourselist;
        this.context = tableActivity;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // is passed so the row gets layout params built for it.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainingassessment_single_row_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int final_position) {

        // Date, time and location go in as plain text with no parsing, so the row shows whatever
        // format the list holds.
        holder.assessment_date.setText(list.get(final_position).getExamdate());
        holder.assessmenttime.setText(list.get(final_position).getAssessmentTime());
        holder.assessmentlocation.setText(list.get(final_position).getVTPlocation());

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Found once in the constructor and reused each time the row is rebound to another
         * position.
         */
        private TextView assessment_date, assessmenttime,assessmentlocation;
        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;

            assessment_date = (TextView) v.findViewById(R.id.assessment_date1);
            assessmenttime = (TextView) v.findViewById(R.id.assessmenttime);
            assessmentlocation = (TextView) v.findViewById(R.id.assessmentlocation1);
            // The row is shared with the training assessment list; this list has no training
            // dates, so those two lines are hidden.
            v.findViewById(R.id.traing_startdate1).setVisibility(View.GONE);
            v.findViewById(R.id.traing_enddate2).setVisibility(View.GONE);


        }
    }
}
