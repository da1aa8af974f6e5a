/*
 * Lists the technical qualifications entered on registration step 4, one row per
 * TechnicalEducationList, showing qualification, branch, board or university, time limit and
 * passing year. The adapter holds the caller's list by reference, so rows reflect that list
 * whenever the RecyclerView rebinds, after the adapter is notified of changes.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.model.TechnicalEducationList;
import com.elrotix.student.ui.registration.reg_techquali_step4;

import java.util.List;

public class TechnicalEducation_Adapter extends RecyclerView.Adapter<TechnicalEducation_Adapter.ViewHolder> {
    List<TechnicalEducationList> list;
    Context context;
    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public TechnicalEducation_Adapter(List<TechnicalEducationList> mycourselist, reg_techquali_step4 tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.reg_technicaleducation_single_row_layout, parent, false);
        TechnicalEducation_Adapter.ViewHolder vh =new TechnicalEducation_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final TechnicalEducation_Adapter.ViewHolder holder, final int position) {
        // Every field is rewritten on each bind, so a recycled holder shows nothing left over from
        // its previous record.
        holder.qualification_name.setText(list.get(position).getQualification());
        holder.branchname.setText(list.get(position).getTred_Branch());
        holder.boardunivercity_name.setText(list.get(position).getBoardUniversity());
        // Time limit and passing year are shown as the record's text, with no date parsing or
        // formatting here.
        holder.Timelimit.setText(list.get(position).getTimeLimit());
        holder.passingyear.setText(list.get(position).getPassingYear());



    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView qualification_name, branchname, boardunivercity_name, Timelimit, passingyear;

        /**
         * The five text views are looked up once per holder, so binding does no findViewById
         * calls.
         */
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
