/*
 * Binds each Elrotix_Skilledlist record to a row inflated from regcssdaskill_single_row_layout and
 * fills five text views, for the step-8 screen that passes itself in as context. The list is held
 * by reference and its size sets the row count.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.Elrotix_Skilledlist;
import com.elrotix.student.ui.registration.reg_oldtraining_step8;

import java.util.List;

/**
 * Lists earlier ELROTIX skill training entries for registration step 8: sector, course, district,
 * VTP and result per row, display only.
 */
public class ElrotixSkill_Adapter extends RecyclerView.Adapter<ElrotixSkill_Adapter.ViewHolder> {
    List<Elrotix_Skilledlist> list;
    Context context;
    /**
     * The list must not be null, since getItemCount calls size on it; later changes to it show
     * only after the adapter is notified.
     */
    public ElrotixSkill_Adapter(List<Elrotix_Skilledlist> mycourselist, reg_oldtraining_step8 tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.regcssdaskill_single_row_layout, parent, false);
        ElrotixSkill_Adapter.ViewHolder vh =new ElrotixSkill_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final ElrotixSkill_Adapter.ViewHolder holder, final int position) {
        // Each bind overwrites all five fields, so a recycled holder shows nothing of its previous
        // record.
        holder.sectorname.setText(list.get(position).getSector());
        holder.coursename.setText(list.get(position).getCourseName());
        holder.distname.setText(list.get(position).getDist_nm());
        holder.vtpname.setText(list.get(position).getVTPName());
        // The result text is shown exactly as stored on the record.
        holder.result.setText(list.get(position).getResult());



    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * The holder looks up its five text views once, when it is created, so a bind makes no
     * findViewById calls.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView sectorname,coursename,distname,vtpname,result;

        public ViewHolder(View v)
        {
            super(v);
            layout = v;
            sectorname=(TextView)v.findViewById(R.id.sectorname);
            coursename=(TextView)v.findViewById(R.id.coursename);
            distname=(TextView)v.findViewById(R.id.distname);
            vtpname=(TextView)v.findViewById(R.id.vtpname);
            result=(TextView)v.findViewById(R.id.result);

        }
    }
}
