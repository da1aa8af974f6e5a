/*
 * Adapts a list of GainedSkillList entries to RecyclerView rows. onCreateViewHolder inflates the
 * row layout and its ViewHolder looks up the five TextViews once. onBindViewHolder then copies the
 * five values of the entry at the given position into them on every bind or rebind. The adapter
 * keeps the caller's list itself, so the caller must call a notify method after changing that list
 * for the rows to follow.
 */
package com.elrotix.student.ui.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.GainedSkillList;

import java.util.List;

/**
 * Shows skill courses already done, from registration step 5: skill details, sector, course, time
 * limit and gained skill per row, display only.
 */
public class GainedSkill_Adapter extends RecyclerView.Adapter<GainedSkill_Adapter.ViewHolder> {
    List<GainedSkillList> list;
    Context context;
    /**
     * The constructor takes only the step-5 screen, which also serves as the kept context.
     */
    public GainedSkill_Adapter(List<GainedSkillList> mycourselist, reg_coursedone_step5 tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regexp_single_row_layout, parent, false);
        GainedSkill_Adapter.ViewHolder vh =new GainedSkill_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final GainedSkill_Adapter.ViewHolder holder, final int position) {
        // The row is shared with step 6, so the view names follow the work-experience fields.
        holder.worktype.setText(list.get(position).getSkill_Details());
        holder.branchname.setText(list.get(position).getSector());
        holder.designation.setText(list.get(position).getCourse());
        // The view names follow the step-6 row: the time limit goes into exp_year and the gained
        // skill into income.
        holder.exp_year.setText(list.get(position).getTimeLimit());
        holder.income.setText(list.get(position).getGainedSkill());



    }
    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list draws no rows.
        return list.size();
    }
    /**
     * Caching the views here means that scrolling rebinds rows without calling findViewById again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView worktype,branchname,designation,exp_year,income;

        public ViewHolder(View v)
        {
            super(v);
            layout = v;
            worktype=(TextView)v.findViewById(R.id.worktype);
            branchname=(TextView)v.findViewById(R.id.branchname);
            designation=(TextView)v.findViewById(R.id.designation);
            exp_year=(TextView)v.findViewById(R.id.exp_year);
            income=(TextView)v.findViewById(R.id.income);

        }
    }
}
