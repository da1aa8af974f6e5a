/*
 * Binds a list of Assessmentlist records to RecyclerView rows, one row per element.
 * onCreateViewHolder inflates the row layout, and ViewHolder looks up its five TextViews once.
 * onBindViewHolder then copies five string fields of the record at that position into those views.
 * The list is read by reference on every bind and count, so edits to it appear only after the
 * RecyclerView is told to refresh.
 */
package com.elrotix.student.ui.training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.training.TrainingAssessmentActivity;
import com.elrotix.student.ui.training.model.Assessmentlist;

import java.util.List;

public class AssessmentList_Adapter extends RecyclerView.Adapter<AssessmentList_Adapter.ViewHolder> {
    /**
     * The caller's list is kept as is, without copying.
     */
    List<Assessmentlist> list;
    Context context;

    public AssessmentList_Adapter(List<Assessmentlist> mycourselist, TrainingAssessmentActivity tableActivity) {
        this.list = mycourselist;
        this.context = tableActivity;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false lets the XML layout params apply while the
        // RecyclerView itself adds the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainingassessment_single_row_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int final_position) {

        // Each getter returns a String that goes straight into setText, and a recycled row is
        // fully overwritten.
        holder.assessment_date.setText(list.get(final_position).getExamdate());
        holder.assessmenttime.setText(list.get(final_position).getAssessmentTime());
        holder.assessmentlocation.setText(list.get(final_position).getVTPlocation());
        holder.traing_startdate.setText(list.get(final_position).getStartdate());
        holder.traing_enddate2.setText(list.get(final_position).getEndate());

    }

    @Override
    public int getItemCount() {
        // An empty list yields zero rows.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView assessment_date, assessmenttime,assessmentlocation, traing_startdate, traing_enddate2;
        public View layout;

        public ViewHolder(View v) {
            super(v);
            layout = v;

            // Lookups run once per holder, so later binds of recycled rows skip findViewById.
            assessment_date = (TextView) v.findViewById(R.id.assessment_date1);
            assessmenttime = (TextView) v.findViewById(R.id.assessmenttime);
            assessmentlocation = (TextView) v.findViewById(R.id.assessmentlocation1);
            traing_startdate = (TextView) v.findViewById(R.id.traing_startdate1);
            traing_enddate2 = (TextView) v.findViewById(R.id.traing_enddate2);


        }
    }
}
