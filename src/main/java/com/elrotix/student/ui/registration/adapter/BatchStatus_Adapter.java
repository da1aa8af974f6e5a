/*
 * Shows a list of BatchStatuslist records in a RecyclerView, one inflated row per record with VTP
 * name, course name, training time and batch start and end dates as plain text. The adapter keeps
 * the list it was given by reference, so getItemCount and onBindViewHolder both read the caller's
 * live list, and the adapter must be notified after that list changes for the rows to follow. Rows
 * have no click handling.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.TraineeRegStatusActivity;
import com.elrotix.student.ui.registration.model.BatchStatuslist;

import java.util.List;

public class BatchStatus_Adapter extends RecyclerView.Adapter<BatchStatus_Adapter.ViewHolder> {
    List<BatchStatuslist> list;
    Context context;
    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public BatchStatus_Adapter(List<BatchStatuslist> mycourselist, TraineeRegStatusActivity tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.traineebatchstatus_single_row_layout, parent, false);
        BatchStatus_Adapter.ViewHolder vh =new BatchStatus_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final BatchStatus_Adapter.ViewHolder holder, final int position) {
        // A holder may be recycled from another row, so every text view is rewritten on each bind
        // and none keeps an older record's text.
        holder.vtpname.setText(list.get(position).getVtpname());
        holder.coursename.setText(list.get(position).getCoursename());
        // The batch time cell shows the record's training_time_f value.
        holder.batchtime.setText(list.get(position).getTraining_time_f());
        holder.batchstartdate.setText(list.get(position).getBatchstartdate());
        holder.batchenddate.setText(list.get(position).getBatchenddate());



    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView vtpname,coursename,batchtime,batchstartdate,batchenddate;

        public ViewHolder(View v)
        {
            super(v);
            layout = v;
            vtpname=(TextView)v.findViewById(R.id.vtpname);
            coursename=(TextView)v.findViewById(R.id.coursename);
            batchtime=(TextView)v.findViewById(R.id.batchtime);
            batchstartdate=(TextView)v.findViewById(R.id.batchstartdate);
            batchenddate=(TextView)v.findViewById(R.id.batchenddate);

        }
    }
}
