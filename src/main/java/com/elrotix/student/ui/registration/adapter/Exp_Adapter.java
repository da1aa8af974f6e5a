/*
 * Shows work experience entries from reg_workexp_step6 as rows of five text fields: nature of
 * business, branch, designation, time limit and monthly income. The adapter reads from the
 * caller's own list, so each rebind shows that list's current contents.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.Experiance_DetailsList;
import com.elrotix.student.ui.registration.reg_workexp_step6;

import java.util.List;

public class Exp_Adapter extends RecyclerView.Adapter<Exp_Adapter.ViewHolder> {
    List<Experiance_DetailsList> list;
    Context context;
    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public Exp_Adapter(List<Experiance_DetailsList> mycourselist, reg_workexp_step6 tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regexp_single_row_layout, parent, false);
        Exp_Adapter.ViewHolder vh =new Exp_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final Exp_Adapter.ViewHolder holder, final int position) {
        // The view ids and the record fields are named differently: worktype shows
        // getNatureofBussiness and exp_year shows getTimeLimit.
        holder.worktype.setText(list.get(position).getNatureofBussiness());
        holder.branchname.setText(list.get(position).getBranch());
        holder.designation.setText(list.get(position).getDesignation());
        holder.exp_year.setText(list.get(position).getTimeLimit());
        // Income is shown as the record's text, with no currency formatting added here.
        holder.income.setText(list.get(position).getMonthlyIncome());



    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView worktype,branchname,designation,exp_year,income;

        /**
         * Views are found once per holder; each later bind only sets text.
         */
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
