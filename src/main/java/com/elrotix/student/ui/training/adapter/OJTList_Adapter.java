/*
 * Lists on-the-job training records. Each row shows the OJT start date, OJT end date and exam date
 * of one OJTlist. onCreateViewHolder inflates the row, ViewHolder caches three TextViews, and
 * onBindViewHolder fills them by position.
 */
package com.elrotix.student.ui.training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.training.OJTActivity;
import com.elrotix.student.ui.training.model.OJTlist;

import java.util.List;

public class OJTList_Adapter extends RecyclerView.Adapter<OJTList_Adapter.ViewHolder> {
    List<OJTlist> list;
    Context context;

    public OJTList_Adapter(List<OJTlist> mycourselist, OJTActivity tableActivity) {
        this.list = mycourselist;
        this.context = tableActivity;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.ojtlist_single_row_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int final_position) {

        // String.valueOf resolves to the Object overload here, so a null field shows as the text
        // "null" rather than throwing.
        holder.ojtstartdate.setText(String.valueOf(list.get(final_position).getOjtsdate()));
        holder.ojtenddate.setText(String.valueOf(list.get(final_position).getOjtedate()));
        holder.examdate.setText(String.valueOf(list.get(final_position).getExamdate()));

    }

    @Override
    public int getItemCount() {
        // The count follows the list passed to the constructor, which is not copied.
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView traing_startdate, traing_enddate, ojtstartdate, ojtenddate;
        public View layout;
        private TextView examdate;

        public ViewHolder(View v) {
            super(v);
            layout = v;


            ojtstartdate = (TextView) v.findViewById(R.id.ojtstartdate);
            ojtenddate = (TextView) v.findViewById(R.id.ojtenddate);
            // Only these three views are looked up, and they are the only ones bind writes to.
            examdate = (TextView) v.findViewById(R.id.examdate);
        }
    }
}
