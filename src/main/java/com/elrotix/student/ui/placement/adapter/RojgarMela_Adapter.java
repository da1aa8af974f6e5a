/*
 * RecyclerView calls onCreateViewHolder when it needs a new row, and the ViewHolder constructor
 * wires that row to its five text views once. onBindViewHolder then fills those views from the
 * item at the given position each time a row is shown or recycled. getItemCount reads the size of
 * the held list on each call, so the rows match that list only while it is not changed without a
 * notify call.
 */
package com.elrotix.student.ui.placement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.placement.RojgarMelaActivity;
import com.elrotix.student.ui.placement.model.RojgarMelalist;

import java.util.List;

/**
 * Binds RojgarMelalist rows: district, block, address, date and contact number of each job fair.
 * It holds the caller's list itself, so the activity must notify after changing it.
 */
public class RojgarMela_Adapter extends RecyclerView.Adapter<RojgarMela_Adapter.ViewHolder> {
    List<RojgarMelalist> list;
    Context context;
    public RojgarMela_Adapter(List<RojgarMelalist>  mycourselist, RojgarMelaActivity tableActivity) {
        list=mycourselist;
        context=tableActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The five-line row of the work-experience list is reused; the view names follow that list.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.regexp_single_row_layout,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The view names do not match the data: worktype gets the district, branchname the block,
        // designation the address, exp_year the fair date and income the contact number.
        holder.worktype.setText(list.get(position).getDist());
        holder.branchname.setText(list.get(position).getBlock());
        holder.designation.setText(list.get(position).getAddress());
        holder.exp_year.setText(list.get(position).getRojgarmelaDate());
        holder.income.setText(list.get(position).getContactNo());
    }

    @Override
    public int getItemCount() {
        // There is no placeholder row, so an empty list gives zero rows.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView worktype,branchname,designation,exp_year,income;
        public View layout;
        public ViewHolder(View v) {
            // All five lookups happen here, once per inflated row, so onBindViewHolder does no
            // view searches.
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
