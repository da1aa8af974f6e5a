/*
 * Adapts a list of RegEducationList entries to RecyclerView rows for the step-3 screen.
 * onCreateViewHolder inflates the technical-education row layout, and the ViewHolder caches its
 * five TextViews. onBindViewHolder fills four of them from the entry at the given position and
 * hides the fifth. The adapter holds the caller's list itself, so changes to that list show only
 * after the caller notifies the adapter.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.RegEducationList;
import com.elrotix.student.ui.registration.reg_education_step3;

import java.util.List;

/**
 * Shows education entries for registration step 3: qualification, board or university, percentage
 * and passing year per row, display only.
 */
public class RegEducation_Adapter extends RecyclerView.Adapter<RegEducation_Adapter.ViewHolder> {
    List<RegEducationList> list;
    Context context;
    /**
     * The constructor accepts only the step-3 activity, kept as the context.
     */
    public RegEducation_Adapter(List<RegEducationList> mycourselist, reg_education_step3 tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reg_technicaleducation_single_row_layout, parent, false);
        RegEducation_Adapter.ViewHolder vh =new RegEducation_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final RegEducation_Adapter.ViewHolder holder, final int position) {
        // The row is shared with step 4; its branch line has no value here and stays hidden.
        holder.qualification_name.setText(list.get(position).getEdu_name());
        // GONE, unlike INVISIBLE, also frees the line's space, so the lines below move up. It is
        // set on every bind, so a recycled holder never shows the branch line.
        holder.branchname.setVisibility(View.GONE);
        holder.boardunivercity_name.setText(list.get(position).getBoardUniversity());
        // In this shared row the Timelimit view carries the percentage.
        holder.Timelimit.setText(list.get(position).getPercentage());
        holder.passingyear.setText(list.get(position).getPassingYear());



    }
    @Override
    public int getItemCount() {
        // One row per entry, and none for an empty list.
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView qualification_name, branchname, boardunivercity_name, Timelimit, passingyear;

        public ViewHolder(View v)
        {
            super(v);
            layout = v;
            qualification_name=(TextView)v.findViewById(R.id.qualification_name);
            branchname=(TextView)v.findViewById(R.id.branchname);
            boardunivercity_name=(TextView)v.findViewById(R.id.boardunivercity_name);
            Timelimit=(TextView)v.findViewById(R.id.Timelimit);
            passingyear=(TextView)v.findViewById(R.id.passingyear);

        }
    }
}
