/*
 * Shows a batch's registration status as one icon per row. Each entry of the passed list inflates
 * the same icon layout, and binding makes exactly one of three icons visible according to the
 * entry's status code; the other two are set invisible but still take up space. The list and
 * context are kept as given and are never changed here, so the owning screen must notify the
 * adapter after it alters the list.
 */
package com.elrotix.student.ui.registration.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.TraineeBatchStatus;
import com.elrotix.student.ui.registration.model.TraineeBatchStatusList;

import java.util.List;

public class TraineeBatchStatus_Adapter extends RecyclerView.Adapter<TraineeBatchStatus_Adapter.ViewHolder> {

    /**
     * Rows to display, held by reference; both the item count and binding read it directly.
     */
    List<TraineeBatchStatusList> list;

    Context context ;
    public TraineeBatchStatus_Adapter(List<TraineeBatchStatusList> mycourselist, TraineeBatchStatus tableActivity) {
        this.list = mycourselist;
        this.context =tableActivity;
    }

    @NonNull
    @Override
    public TraineeBatchStatus_Adapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.trainee_batch_status_image_layout, parent, false);
        TraineeBatchStatus_Adapter.ViewHolder rvholder = new TraineeBatchStatus_Adapter.ViewHolder(view);
        return rvholder;

    }

    /**
     * Status "1" shows the request-in-process icon, "2" the in-progress icon and "3" the approved
     * icon. For example, a row with status "2" shows batch_process_in_progress and hides
     * requestonprocess and batch_approve. Any other status value changes none of the three icons.
     * INVISIBLE rather than GONE keeps each icon's slot at a fixed size.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull TraineeBatchStatus_Adapter.ViewHolder holder, final int position) {


        if(list.get(position).getStatus().equals("1")){
            holder.requestonprocess.setVisibility(View.VISIBLE);
            holder.batch_process_in_progress.setVisibility(View.INVISIBLE);
            holder.batch_approve.setVisibility(View.INVISIBLE);

        } else  if(list.get(position).getStatus().equals("2")){
            holder.requestonprocess.setVisibility(View.INVISIBLE);
            holder.batch_process_in_progress.setVisibility(View.VISIBLE);
            holder.batch_approve.setVisibility(View.INVISIBLE);
        } else if(list.get(position).getStatus().equals("3")){
            holder.requestonprocess.setVisibility(View.INVISIBLE);
            holder.batch_process_in_progress.setVisibility(View.INVISIBLE);
            holder.batch_approve.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private ImageView requestonprocess,batch_process_in_progress,batch_approve;

        /**
         * Looks up the three status icons once per inflated row, so binding only toggles their
         * visibility.
         */
        public ViewHolder(View v) {
            super(v);
            layout = v;

            requestonprocess = (ImageView) v.findViewById(R.id.requestonprocess);
            batch_process_in_progress = (ImageView) v.findViewById(R.id.batch_process_in_progress);
            batch_approve = (ImageView) v.findViewById(R.id.batch_approve);

        }
    }


}
