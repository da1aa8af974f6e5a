/*
 * Maps each current-placement entry to one placement_item row. The ViewHolder resolves four text
 * views once. onBindViewHolder fills three of them from the item at the given position and hides
 * the fourth. The adapter reads the list it was given directly, so the count and the bound rows
 * follow that list's current contents.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.VTPDetailsActivity;
import com.elrotix.student.ui.registration.model.Getcurrentplacement;

import java.util.List;

/**
 * Binds a VTP's current placement openings to placement_item views: employer, course and
 * manpower demanded.
 */
public class VTP_PlacementOpportunity_Course_Adapter extends RecyclerView.Adapter<VTP_PlacementOpportunity_Course_Adapter.ViewHolder> {
    List<Getcurrentplacement> list;
    Context context;
    public VTP_PlacementOpportunity_Course_Adapter(List<Getcurrentplacement>  mycourselist, VTPDetailsActivity tableActivity) {
        list=mycourselist;
        context=tableActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every position uses this one layout, since no view type is chosen per row.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_item,parent,false);
        ViewHolder viewHolder=new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.tv_employer_name.setText(list.get(position).getEmployerName());

        // These openings carry no employer address, so that line stays hidden.
        holder.employer_address.setVisibility(View.GONE);
        // The address view is set to GONE on every bind, so a recycled row never shows it again.
        holder.course_name.setText(list.get(position).getCourse());
        holder.manpower_demanded.setText(list.get(position).getEmployerManpowerDemand());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows and no placeholder.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_employer_name,employer_address,course_name,manpower_demanded;
        public View layout;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            // The four lookups run once per inflated row, so binding only sets text and
            // visibility.
            tv_employer_name=(TextView)v.findViewById(R.id.tv_employer_name);
            employer_address=(TextView)v.findViewById(R.id.employer_address);
            course_name=(TextView)v.findViewById(R.id.course_name);
            manpower_demanded=(TextView)v.findViewById(R.id.manpower_demanded);
        }
    }

}
