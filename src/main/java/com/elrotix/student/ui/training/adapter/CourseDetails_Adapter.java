/*
 * Binds a list of CourseList rows into a RecyclerView, inflating one
 * course_full_details_row_layout per item. onCreateViewHolder inflates the row and the ViewHolder
 * caches its views. onBindViewHolder fills the code, the name and the three hour fields, then
 * attaches click listeners that launch intents through the Context passed in, which is the
 * CourseDetailsActivity. The list is kept by reference, so the item count and every bind read it
 * as it stands at that moment.
 */
package com.elrotix.student.ui.training.adapter;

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
import com.elrotix.student.ui.training.CourseDetailsActivity;
import com.elrotix.student.ui.training.model.CourseList;

import java.util.List;

/**
 * The trainee's course rows with four action icons: question-paper file, model curriculum, a
 * YouTube search and a web search, each tied to the bound course.
 */
public class CourseDetails_Adapter extends RecyclerView.Adapter<CourseDetails_Adapter.ViewHolder> {
    /**
     * This is the caller's own list, not a copy; getItemCount, every bind and every click listener
     * read from it.
     */
    List<CourseList> list;
    /**
     * Every intent the row icons fire is started from this, which is the activity given to the
     * constructor.
     */
    Context context;
    public CourseDetails_Adapter(List<CourseList> mycourselist, CourseDetailsActivity tableActivity) {
        this.list=mycourselist;
        this.context=tableActivity;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself; the parent
        // only supplies layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_full_details_row_layout, parent, false);
        CourseDetails_Adapter.ViewHolder vh =new CourseDetails_Adapter.ViewHolder(view);
        return vh;
    }
    @Override
    public void onBindViewHolder(final CourseDetails_Adapter.ViewHolder holder, final int position) {
        // Each bind reads list.get(position) afresh, so position must lie in 0 to
        // getItemCount()-1.
        holder.course_code.setText(list.get(position).getCourse_code());
        holder.course_name.setText(list.get(position).getCourse_name());
        // This course list carries no sector, so the sector line stays hidden.
        holder.sector_name_edit.setVisibility(View.GONE);

        holder.theory_durationhrs.setText(list.get(position).getTheroydurationhours());
        holder.lab_durationhrs.setText(list.get(position).getLabdurationhours());
        holder.total_durationhrs.setText(list.get(position).getTotaldurationhours());

        // Listeners are replaced on every bind, so a recycled row never keeps the previous
        // course's action; each listener captures the position it was bound with.
        holder.course_qpfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the question-paper address in whatever app handles ACTION_VIEW for that
                // URI; if no app handles it, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(list.get(position).getQPfile()));
                context.startActivity(intent);
            }
        });

        holder.course_model_curriculum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same launch as the question paper, but with the model curriculum
                // address.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(list.get(position).getModelCurriculum()));
                context.startActivity(intent);
            }
        });

        holder.youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setPackage pins ACTION_SEARCH to the YouTube app, so the course-name query runs
                // inside that app only.
                Intent intent = new Intent(Intent.ACTION_SEARCH);
                intent.setPackage("com.google.android.youtube");
                intent.putExtra(SearchManager.QUERY, list.get(position).getCourse_name());
                // FLAG_ACTIVITY_NEW_TASK starts the search in its own task; the other three
                // launches set no flags.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        holder.googlesearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_WEB_SEARCH leaves the choice of app to the system; the query is again the
                // course name.
                Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                intent.putExtra(SearchManager.QUERY, list.get(position).getCourse_name());
                context.startActivity(intent);

            }
        });

    }
    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so after a change the RecyclerView
        // re-reads it only when notified.
        return list.size();
    }
    /**
     * This is a non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        /**
         * sector_name_edit is looked up only so that bind can hide it.
         */
        private TextView sector_name_edit,course_code, course_name,
                theory_durationhrs,lab_durationhrs,total_durationhrs;
        private ImageView course_qpfile,course_model_curriculum,youtube,googlesearch;
        /**
         * Row views are found once when the holder is created, so binding does no lookups.
         */
        public ViewHolder(View v) {
            super(v);
            layout = v;
            course_code=(TextView)v.findViewById(R.id.course_code);
            course_name=(TextView)v.findViewById(R.id.course_name);
            course_qpfile=(ImageView) v.findViewById(R.id.course_qpfile);
            course_model_curriculum=(ImageView) v.findViewById(R.id.course_model_curriculum);
            sector_name_edit=(TextView)v.findViewById(R.id.sector_name_edit);
            theory_durationhrs=(TextView)v.findViewById(R.id.theory_durationhrs);
            lab_durationhrs=(TextView)v.findViewById(R.id.lab_durationhrs);
            total_durationhrs=(TextView)v.findViewById(R.id.total_durationhrs);
            // The two search icons come from the ids youtube_search and google_search, which
            // differ from their field names.
            youtube=(ImageView) v.findViewById(R.id.youtube_search);
            googlesearch=(ImageView) v.findViewById(R.id.google_search);
        }
    }
}
