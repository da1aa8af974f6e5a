/*
 * Turns a list of PlacementOpplist items into RecyclerView rows inflated from placement_item, each
 * showing employer name, address, course and manpower demand. The adapter keeps the caller's list
 * itself, so the caller changes that list and then calls a notify method to refresh the rows.
 */
package com.elrotix.student.ui.placement.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.placement.PlacementOpportunityActivity;
import com.elrotix.student.ui.placement.model.PlacementOpplist;

import java.util.List;

public class Placement_Adapter extends RecyclerView.Adapter<Placement_Adapter.ViewHolder> {
    List<PlacementOpplist> list;
    Context context;
    /**
     * Stores the given list reference without copying it, so it must not be null and later changes
     * to it show after a notify call.
     */
    public Placement_Adapter(List<PlacementOpplist>  mycourselist, PlacementOpportunityActivity tableActivity) {
        list=mycourselist;
        context=tableActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view to the parent itself.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_employer_name.setText(list.get(position).getEmployerName());

        holder.employer_address.setText(list.get(position).getEmployerAddress());
        holder.course_name.setText(list.get(position).getCourse());
        holder.manpower_demanded.setText(list.get(position).getEmployerManpowerDemand());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the four TextViews once per inflated row, so each later bind only sets text.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_employer_name,employer_address,course_name,manpower_demanded;
        public View layout;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            tv_employer_name=(TextView)v.findViewById(R.id.tv_employer_name);
            employer_address=(TextView)v.findViewById(R.id.employer_address);
            course_name=(TextView)v.findViewById(R.id.course_name);
            manpower_demanded=(TextView)v.findViewById(R.id.manpower_demanded);
        }
    }

}
