/*
 * Binds CourseDetailslist records to rows that show course code, name, sector and theory, lab and
 * total hours, and wires four icons per row to outside apps. Two icons open the record's QP file
 * and model curriculum as URIs through ACTION_VIEW. The other two search the course name, one in
 * the YouTube app and one through a system web search. Each click reads the record at the position
 * captured when the row was bound and starts the activity through the stored context, the
 * CourseMoreDetailsActivity passed in.
 */
package com.elrotix.student.ui.registration.adapter;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.CourseMoreDetailsActivity;
import com.elrotix.student.ui.registration.model.CourseDetailslist;

import java.util.List;

public class CourseFullDetails_Adapter extends RecyclerView.Adapter<CourseFullDetails_Adapter.ViewHolder> {
    List<CourseDetailslist> list;
    Context context;
    /**
     * The context must be able to start activities, because all four click handlers launch their
     * intents through it.
     */
    public CourseFullDetails_Adapter(List<CourseDetailslist> mycourselist, CourseMoreDetailsActivity tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_full_details_row_layout, parent, false);
        CourseFullDetails_Adapter.ViewHolder vh =new CourseFullDetails_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final CourseFullDetails_Adapter.ViewHolder holder, final int position) {
        holder.course_code.setText(list.get(position).getCourse_code());
        holder.course_name.setText(list.get(position).getCourse_name());
        holder.sector_name_edit.setText(list.get(position).getSector_name());

        // The hour values are shown exactly as the record gives them, with no formatting or units
        // added here.
        holder.theory_durationhrs.setText(list.get(position).getTheroydurationhours());
        holder.lab_durationhrs.setText(list.get(position).getLabdurationhours());
        holder.total_durationhrs.setText(list.get(position).getTotaldurationhours());

        // Listeners are set again on every bind, replacing those left by the record the recycled
        // holder showed before.
        holder.course_qpfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // startActivity throws ActivityNotFoundException when no installed app can handle
                // the parsed URI.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(list.get(position).getQPfile()));
                context.startActivity(intent);
            }
        });

        holder.course_model_curriculum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(list.get(position).getModelCurriculum()));
                context.startActivity(intent);
            }
        });

        holder.youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage limits ACTION_SEARCH to the YouTube app and the course name travels
                // in the "query" extra, so no activity matches when that app is absent.
                Intent intent = new Intent(Intent.ACTION_SEARCH);
                intent.setPackage("com.google.android.youtube");
                intent.putExtra("query", list.get(position).getCourse_name());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        holder.googlesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_WEB_SEARCH takes its text in SearchManager.QUERY and leaves the choice of
                // search app to the system.
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, list.get(position).getCourse_name());
                context.startActivity(intent);

            }
        });

    }
    @Override
    public int getItemCount() {
        return list.size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView sector_name_edit,course_code, course_name, totalduration,
                theory_durationhrs,lab_durationhrs,total_durationhrs,sno;
        private ImageView course_qpfile,course_model_curriculum,youtube,googlesearch;
        public ViewHolder(View v) {
            super(v);
            layout = v;
            course_code=(TextView)v.findViewById(R.id.course_code);
            course_name=(TextView)v.findViewById(R.id.course_name);
            totalduration=(TextView)v.findViewById(R.id.totalduration);
            course_qpfile=(ImageView) v.findViewById(R.id.course_qpfile);
            course_model_curriculum=(ImageView) v.findViewById(R.id.course_model_curriculum);
            sector_name_edit=(TextView)v.findViewById(R.id.sector_name_edit);
            theory_durationhrs=(TextView)v.findViewById(R.id.theory_durationhrs);
            lab_durationhrs=(TextView)v.findViewById(R.id.lab_durationhrs);
            total_durationhrs=(TextView)v.findViewById(R.id.total_durationhrs);
            // The two search icons use the ids youtube_search and google_search, which differ from
            // their field names.
            youtube=(ImageView) v.findViewById(R.id.youtube_search);
            googlesearch=(ImageView) v.findViewById(R.id.google_search);
        }
    }
}
