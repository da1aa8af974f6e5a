/*
 * Binds course entries to rows, showing each entry's sector name and course name. Tapping a row's
 * curriculum image opens CourseMoreDetailsActivity with that entry's course code as the
 * course_code extra. The list passed in is kept by reference, so the owning screen changes it and
 * then calls notifyDataSetChanged to update the rows.
 */
package com.elrotix.student.ui.counseling.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.counseling.activity.CourseDetailActivity;
import com.elrotix.student.ui.registration.CourseMoreDetailsActivity;
import com.elrotix.student.ui.registration.model.CourseDetailsFinallist;

import java.util.List;

public class CourseSearchAdapter extends RecyclerView.Adapter<CourseSearchAdapter.ViewHolder> {
    List<CourseDetailsFinallist> list;
    List<CourseDetailsFinallist> filterList;
    Context context;

    /**
     * Stores the caller's list itself, not a copy; the activity is kept as the Context used to
     * start the details screen.
     */
    public CourseSearchAdapter(List<CourseDetailsFinallist> mycourselist, CourseDetailActivity tableActivity) {
        list = mycourselist;
        this.context = tableActivity;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView sector_code;
        private TextView course_name;
        private ImageView course_model_curriculum;

        public ViewHolder(View v) {
            super(v);
            layout = v;
            sector_code = (TextView) v.findViewById(R.id.sector_code);
            course_name = (TextView) v.findViewById(R.id.course_name);
            course_model_curriculum = (ImageView) v.findViewById(R.id.course_model_curriculum);

        }
    }

    @Override
    public int getItemViewType(int position) {
        if (list.size() == 0) {
            return R.layout.recycler_error_layout;
        } else {
            return R.layout.table_list_item;
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is a layout resource id, so it is inflated directly.
        View item_list_view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false);
        if (viewType == R.layout.recycler_error_layout) {
            return new ViewHolder(item_list_view);
        }
        return new ViewHolder(item_list_view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The sector_code view is given the sector name, not the code.
        holder.sector_code.setText(list.get(position).getSector_name());
        holder.course_name.setText(list.get(position).getCourse_name());

        // A new listener is set on each bind; it looks up the entry at click time, using the
        // position captured here.
        holder.course_model_curriculum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CourseMoreDetailsActivity.class);
                intent.putExtra("course_code",list.get(position).getCourse_code());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
