/*
 * Shows RunningCourselist records, one row each, with a serial number, district name and VTP name.
 * The adapter keeps the caller's list by reference, so its size decides the row count and every
 * bind reads the list's current contents.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.CourseMoreDetailsActivity;
import com.elrotix.student.ui.registration.model.RunningCourselist;

import java.util.List;

public class RunnningCourseFullDetails_Adapter extends RecyclerView.Adapter<RunnningCourseFullDetails_Adapter.ViewHolder> {
    List<RunningCourselist> list;
    Context context;
    /**
     * The list must not be null, since getItemCount calls size on it.
     */
    public RunnningCourseFullDetails_Adapter(List<RunningCourselist> mycourselist, CourseMoreDetailsActivity tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.runningcourselist_single_row_layout, parent, false);
        RunnningCourseFullDetails_Adapter.ViewHolder vh =new RunnningCourseFullDetails_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final RunnningCourseFullDetails_Adapter.ViewHolder holder, final int position) {
        // String.valueOf turns whatever getSno returns into text, so a number such as 3 shows as
        // "3" rather than being passed to setText(int) as a resource id.
        holder.sno.setText(String.valueOf(list.get(position).getSno()));
        holder.districtname.setText(list.get(position).getDist_name());
        holder.vtpname.setText(list.get(position).getVtp_name());
    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    /**
     * The constructor looks up only sno, districtname and vtpname, the three views that
     * onBindViewHolder fills.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView sector_name_edit,districtname, vtpname,
                theory_durationhrs,lab_durationhrs,total_durationhrs,sno;
        private ImageView course_qpfile,course_model_curriculum,youtube,googlesearch;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            sno=(TextView)v.findViewById(R.id.sno);
            districtname=(TextView)v.findViewById(R.id.districtname);
            vtpname=(TextView)v.findViewById(R.id.vtpname);
        }
    }
}
