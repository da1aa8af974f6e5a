/*
 * Shows an attendance summary for each Attendancelist. The total and attended day counts arrive as
 * strings and are parsed on every bind. The row shows the total, the minimum days required, the
 * days present and absent, the percentage present to two decimals, and that percentage rounded
 * into a ProgressBar.
 */
package com.elrotix.student.ui.training.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.training.AttendanceActivity;
import com.elrotix.student.ui.training.model.Attendancelist;

import java.util.List;

public class AttendanceList_Adapter extends RecyclerView.Adapter<AttendanceList_Adapter.ViewHolder> {
    List<Attendancelist> list;
    Context context;

    public AttendanceList_Adapter(List<Attendancelist> mycourselist, AttendanceActivity tableActivity) {
        this.list = mycourselist;
        this.context = tableActivity;


    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.attendance_single_row_layout, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int final_position) {

        holder.course_duration.setText("Course Duration : "+list.get(final_position).getTotaldays()+"  Days ");
        // Both fields must hold integer text, or parseInt throws NumberFormatException during
        // binding.
        int totalattendanceint= Integer.parseInt(list.get(final_position).getTotaldays());
        int atteninformint= Integer.parseInt(list.get(final_position).getAtten());


        // Takes 75% of total days, rounded up so the minimum is never under 75%: 30 days gives
        // (2250+99)/100 = 23.
        int minimumreq=(totalattendanceint*75+99)/100;

        holder.totalpercentreqire.setText("Minimum Attendance Required : "+String.valueOf(minimumreq)+"  Days ");

        holder.totalpercenttilldate.setText("Total Present till Date : "+list.get(final_position).getAtten()+"  Days ");
        // Absent is total minus present: 30 total and 24 present shows 6. The result is not
        // clamped, so it goes negative if present exceeds total.
        holder.totalabsenttilldate.setText("Total Absent till Date : "+String.valueOf(totalattendanceint-atteninformint)+"  Days ");


        // The counts are parsed again as double so the division keeps its fraction: 24/30 gives
        // 80.0, where int division would give 0. A zero total gives Infinity or NaN rather than an
        // exception.
        double A1=Double.parseDouble(list.get(final_position).getTotaldays());
        double B1=Double.parseDouble(list.get(final_position).getAtten());
        double res=(B1/A1)*100;
        // Math.round returns a long for a double, so it is cast to int. 77.5 becomes 78.
        int progressbardata = (int) Math.round(res);



        //format the double to display only two digits after decimal point
        String s = String.format("%.2f", res);
        // String.format without a Locale uses the device default, so the decimal separator may be
        // a comma.
        holder.totalpercent.setText(s+" % ");
        // The bar receives the whole-number percent, while the text keeps two decimals.
        holder.progressbar.setProgress(progressbardata);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView course_duration,totalpercenttilldate,totalpercentreqire,totalabsenttilldate,totalpercent;
        public View layout;
        private ProgressBar progressbar;

        public ViewHolder(View v) {
            super(v);
            layout = v;

            course_duration = (TextView) v.findViewById(R.id.course_duration);
            totalpercentreqire = (TextView) v.findViewById(R.id.totalpercentreqire);
            totalpercenttilldate = (TextView) v.findViewById(R.id.totalpercenttilldate);
            totalabsenttilldate = (TextView) v.findViewById(R.id.totalabsenttilldate);
            totalpercent = (TextView) v.findViewById(R.id.totalpercent);
            progressbar = (ProgressBar) v.findViewById(R.id.progressbar);


        }
    }
}
