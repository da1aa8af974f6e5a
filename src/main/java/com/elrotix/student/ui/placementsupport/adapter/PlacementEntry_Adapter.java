/*
 * Binds a list of PlacementEntryList records to RecyclerView rows, one row per record. Each row is
 * inflated from placement_single_row_layout. On bind, the numeric employment type code becomes a
 * fixed label, and the employer, salary and joining date are copied as text.
 */
package com.elrotix.student.ui.placementsupport.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.placementsupport.Current_EMP_Status_Activity;

import java.util.List;

public class PlacementEntry_Adapter extends RecyclerView.Adapter<PlacementEntry_Adapter.ViewHolder> {
    List<PlacementEntryList> list;
    Context context;

    public PlacementEntry_Adapter(List<PlacementEntryList> mycourselist, Current_EMP_Status_Activity current_emp_status_activity) {
        list = mycourselist;
        context = current_emp_status_activity;
    }

    @NonNull
    @Override
    public PlacementEntry_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row its layout params from the parent
        // while leaving the attaching to RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.placement_single_row_layout, parent, false);
        return new PlacementEntry_Adapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull PlacementEntry_Adapter.ViewHolder holder, final int position) {
        // Map the employment type code to its display label
        String emp_status=null;
        // getEmptype() must not be null, since equals is called on it; a code outside "1" to "4",
        // such as "5", leaves emp_status null, and setText(null) shows an empty field.
        if(list.get(position).getEmptype().equals("1")){
             emp_status="निजी";
        }
        else if(list.get(position).getEmptype().equals("2")){
            emp_status="शासकीय";
        }
        else if(list.get(position).getEmptype().equals("3")){
            emp_status="अर्द्ध-शासकीय";
        }
        else if(list.get(position).getEmptype().equals("4")){
            emp_status="स्व रोजगार";
        }

        holder.educationname.setText(emp_status);
        holder.passingyear.setText(list.get(position).getEmployerName());
        holder.board_name.setText(list.get(position).getPerMonthSalary());
        holder.percentage_name.setText(list.get(position).getJoiningDate());
    }

    @Override
    public int getItemCount() {
        // The count follows the list's size at each call, so the list passed to the constructor
        // must not be null.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        /**
         * Whatever their ids, educationname shows the type label, passingyear the employer,
         * board_name the salary and percentage_name the joining date.
         */
        private TextView educationname,passingyear,board_name,percentage_name;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            educationname = v.findViewById(R.id.educationname);
            passingyear = v.findViewById(R.id.passingyear);
            board_name = v.findViewById(R.id.board_name);
            percentage_name = v.findViewById(R.id.percentage_name);
        }
    }
}
