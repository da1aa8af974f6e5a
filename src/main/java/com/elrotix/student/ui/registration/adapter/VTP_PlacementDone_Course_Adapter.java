/*
 * Shows a table of courses for one training provider; each row holds a serial number, the course
 * name, the number trained and the number placed. Each entry of the passed list inflates one fixed
 * layout, and binding copies the four values into its text views. The list is kept by reference
 * and never modified here.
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
import com.elrotix.student.ui.registration.model.VTP_Placement_Done_wise_LIST;

import java.util.List;

public class VTP_PlacementDone_Course_Adapter extends RecyclerView.Adapter<VTP_PlacementDone_Course_Adapter.ViewHolder > {

    /**
     * Row data from the owning details screen; its size is the item count.
     */
    List<VTP_Placement_Done_wise_LIST> list;
    Context context ;

    public VTP_PlacementDone_Course_Adapter(List<VTP_Placement_Done_wise_LIST> mycourselist, VTPDetailsActivity tableActivity) {
        this.list = mycourselist;
        this.context =tableActivity;
    }

    @NonNull
    @Override
    public VTP_PlacementDone_Course_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vtp_placement_done_single_row_layout, parent, false);
        VTP_PlacementDone_Course_Adapter.ViewHolder rvholder = new VTP_PlacementDone_Course_Adapter.ViewHolder(view);
        return rvholder;

    }

    /**
     * The serial number is converted to a string before display, while the trained and placement
     * values are passed to setText exactly as the model returns them.
     */
    @Override
    public void onBindViewHolder(@NonNull VTP_PlacementDone_Course_Adapter.ViewHolder holder, final int position) {

        holder.placement_sno.setText(String.valueOf(list.get(position).getSrno()));
        holder.placement_course_name.setText(list.get(position).getCoursename());
        holder.placement_trained.setText((list.get(position).getTrained()));
        holder.placement_Done.setText((list.get(position).getPlacement()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView placement_sno,placement_course_name,placement_trained,placement_Done;
        /**
         * Finds the four column views once per inflated row, so rebinding a recycled row only sets
         * text.
         */
        public ViewHolder(View v) {
            super(v);
            layout = v;
            placement_sno = (TextView) v.findViewById(R.id.placement_sno);
            placement_course_name = (TextView) v.findViewById(R.id.placement_course_name);
            placement_trained = (TextView) v.findViewById(R.id.placement_trained);
            placement_Done = (TextView) v.findViewById(R.id.placement_Done);
        }
    }

}
