/*
 * Binds each vtpcourselist entry to a row showing its serial number and course name, for
 * VTPDetailsActivity. getItemViewType returns a layout resource id, and onCreateViewHolder
 * inflates whatever id it receives as the view type. That makes the layout choice and the view
 * type one value. Every holder is the same ViewHolder class, which looks up the two TextViews once
 * when it is created.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.VTPDetailsActivity;
import com.elrotix.student.ui.registration.model.vtpcourselist;

import java.util.List;

/**
 * Shows the serial number and name of each course a VTP offers.
 */
public class VTP_Course_Adapter extends RecyclerView.Adapter<VTP_Course_Adapter.ViewHolder > {
    List<vtpcourselist> list;
    Context context ;
    private LayoutInflater layoutInflater;
    public VTP_Course_Adapter(List<vtpcourselist> mycourselist, VTPDetailsActivity tableActivity) {
        this.list = mycourselist;
        this.context =tableActivity;
        layoutInflater= LayoutInflater.from(tableActivity);
    }

    @NonNull
    @Override
    public VTP_Course_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type is the layout resource to inflate
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        // Both branches build the same ViewHolder, so the layout chosen decides only what is
        // inflated, not the holder type.
        if(viewType== R.layout.recycler_error_layout){
            return new ViewHolder(view);
        } else {
            return new ViewHolder(view);
        }

    }

    /**
     * Layout ids double as view types. Rows that exist always get the single-row layout.
     */
    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return R.layout.recycler_error_layout;
        } else {
            // Any position RecyclerView asks about lies within a non-empty list, so this is the
            // branch that yields a row.
            return R.layout.vtprunniung_single_row_layout;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull VTP_Course_Adapter.ViewHolder holder, final int position) {
        // String.valueOf turns the serial number into text, because passing a bare int to setText
        // would be read as a string resource id.
        holder.course_sno.setText(String.valueOf(list.get(position).getSrno()));
        holder.vtp_course_name.setText(list.get(position).getCoursename());



    }

    @Override
    public int getItemCount() {
        // The row count is the list size, so an empty list gives no rows to bind.
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView course_sno,vtp_course_name;
        /**
         * The two lookups run once per holder, and later binds reuse the cached views.
         */
        public ViewHolder(View v) {
            super(v);
            layout = v;
            course_sno = (TextView) v.findViewById(R.id.course_sno);
            vtp_course_name = (TextView) v.findViewById(R.id.vtp_course_name);
        }
    }
}
