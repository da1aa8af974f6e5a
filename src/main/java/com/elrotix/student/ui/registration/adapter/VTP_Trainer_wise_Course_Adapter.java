/*
 * Lists the trainers of one training provider, each row showing a serial number, the trainer's
 * name and the course they are certified for. Rows are inflated from one layout and filled from
 * the passed list, which is held by reference and never changed by the adapter.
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
import com.elrotix.student.ui.registration.model.VTP_Trainer_wise_LIST;

import java.util.List;

public class VTP_Trainer_wise_Course_Adapter extends RecyclerView.Adapter<VTP_Trainer_wise_Course_Adapter.ViewHolder > {

    List<VTP_Trainer_wise_LIST> list;
    Context context ;

    public VTP_Trainer_wise_Course_Adapter(List<VTP_Trainer_wise_LIST> mycourselist, VTPDetailsActivity tableActivity) {
        this.list = mycourselist;
        this.context =tableActivity;
    }
    @NonNull
    @Override
    public VTP_Trainer_wise_Course_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vtp_trainer_course_single_row_layout, parent, false);
        VTP_Trainer_wise_Course_Adapter.ViewHolder rvholder = new VTP_Trainer_wise_Course_Adapter.ViewHolder(view);
        return rvholder;

    }

    /**
     * The certification column is filled from the row's course name, and the serial number is
     * converted to a string first.
     */
    @Override
    public void onBindViewHolder(@NonNull VTP_Trainer_wise_Course_Adapter.ViewHolder holder, final int position) {

        holder.trainer_sno.setText(String.valueOf(list.get(position).getSrno()));
        holder.vtp_trainer_name.setText(list.get(position).getTrainerName());
        holder.vtp_trainer_certification.setText((list.get(position).getCoursename()));
    }

    /**
     * The row count equals the list size, so an empty list shows nothing.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView trainer_sno,vtp_trainer_name,vtp_trainer_certification,vtp_trainer_contactno,vtp_trainer_qualification;
        /**
         * Only the serial, name and certification views are looked up, so these three are the only
         * ones binding fills; the contact number and qualification fields stay null.
         */
        public ViewHolder(View v) {
            super(v);
            layout = v;
            trainer_sno = (TextView) v.findViewById(R.id.trainer_sno);
            vtp_trainer_name = (TextView) v.findViewById(R.id.vtp_trainer_name);
            vtp_trainer_certification = (TextView) v.findViewById(R.id.vtp_trainer_certification);
        }
    }


}
