/*
 * Lists training providers with a serial number, name and type per row, opens a details screen
 * when a row's details icon is tapped, and supports searching by name. Two references share the
 * data: list is what the RecyclerView shows, and filterList keeps the full set passed in. The
 * filter reads only filterList, replaces list with its result, then redraws. The click handler
 * forwards the tapped row's fields as Intent extras to VTPDetailsActivity.
 */
package com.elrotix.student.ui.registration.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrotix.student.R;
import com.elrotix.student.ui.registration.MapsActivity;
import com.elrotix.student.ui.registration.VTPDetailsActivity;
import com.elrotix.student.ui.registration.model.VTPGeoLocation;

import java.util.ArrayList;
import java.util.List;

public class VTPLocationAdapter extends RecyclerView.Adapter<VTPLocationAdapter.ViewHolder> implements Filterable {
    /**
     * Rows currently shown; starts as the constructor's list and is replaced by each filter
     * result.
     */
    List<VTPGeoLocation> list;
    /**
     * Full, unfiltered rows. Both fields point to the same list after construction and only list
     * is reassigned later, so an empty search falls back to this set.
     */
    List<VTPGeoLocation> filterList;

    Context context ;

    /**
     * Created lazily by getFilter and then reused for every search.
     */
    CustomFilter filter;

    public VTPLocationAdapter(List<VTPGeoLocation> mycourselist, MapsActivity tableActivity) {
        this.list = mycourselist;
        this.context =tableActivity;
        this.filterList =mycourselist;
    }
    @NonNull
    @Override
    public VTPLocationAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vtplocation_single_row_layout, parent, false);
        VTPLocationAdapter.ViewHolder rvholder = new VTPLocationAdapter.ViewHolder(view);
        return rvholder;

    }

    @Override
    public void onBindViewHolder(@NonNull VTPLocationAdapter.ViewHolder holder, final int position) {
        holder.vtp_sno.setText(String.valueOf(list.get(position).getVtp_sno()));
        holder.vtp_name.setText(list.get(position).getVtp_name());
        // Type codes map to labels: "G" becomes Government and "P" becomes Private; any other code
        // leaves the label empty.
        String vtp_type = "";
        if(list.get(position).getVtp_Type().equals("G")){
            vtp_type="Government";
        } else  if(list.get(position).getVtp_Type().equals("P")){
            vtp_type="Private";
        }

        holder.vtp_Type.setText(vtp_type);
        holder.more_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each extra key carries one field of the tapped row, and the details screen reads
                // them by these names. The mobile number goes under vtp_contactno, and the raw
                // type code, not its label, goes under vtp_type.
                Intent intent = new Intent(context, VTPDetailsActivity.class);
                intent.putExtra("vtp_address",list.get(position
                ).getVtp_address());
                intent.putExtra("vtp_code",list.get(position
                ).getVtp_code());
                intent.putExtra("vtp_name",list.get(position
                ).getVtp_name());
                intent.putExtra("vtp_contactno",list.get(position
                ).getVtp_mobile());
                intent.putExtra("vtp_type",list.get(position
                ).getVtp_Type());
                intent.putExtra("vtp_image",list.get(position
                ).getVtp_Filepath());
                context.startActivity(intent);
            }
        });


    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomFilter();
        }
        return filter;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View layout;
        private TextView vtp_sno,vtp_name,vtp_Type;
        private ImageView more_details;

        public ViewHolder(View v) {
            super(v);
            layout = v;

            vtp_sno = (TextView) v.findViewById(R.id.vtp_sno);
            vtp_name = (TextView) v.findViewById(R.id.vtp_name);
            vtp_Type = (TextView) v.findViewById(R.id.vtp_Type);
            more_details = (ImageView) v.findViewById(R.id.more_details);

        }
    }

    class CustomFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Case-insensitive match on the VTP name; an empty query restores the full list.

            FilterResults results = new FilterResults();
            // The query is uppercased and so is each name. For example, "ab" becomes "AB", and a
            // provider named "Lab Centre" matches because "LAB CENTRE" contains it. Matches are
            // copied into new VTPGeoLocation objects carrying all nine fields.
            if (constraint != null && constraint.length() > 0) {
                constraint = constraint.toString().toUpperCase();
                ArrayList<VTPGeoLocation> filters = new ArrayList<VTPGeoLocation>();

                for (int i = 0; i < filterList.size(); i++) {
                    if (filterList.get(i).getVtp_name().toUpperCase().contains(constraint)) {
                        VTPGeoLocation p = new VTPGeoLocation(filterList.get(i).getVtp_sno(),filterList.get(i).getVtp_code(),filterList.get(i).getVtp_name(),filterList.get(i).getVtp_address(),filterList.get(i).getVtp_latitude(),filterList.get(i).getVtp_longitude(),filterList.get(i).getVtp_mobile(),filterList.get(i).getVtp_Type(),filterList.get(i).getVtp_Filepath());
                        filters.add(p);
                    }
                }
                results.count = filters.size();
                results.values = filters;
            } else {
                results.count = filterList.size();
                results.values = filterList;
            }
            return results;
        }

        /**
         * Android runs performFiltering off the main thread and this method on it, so the shown
         * list is swapped and the RecyclerView refreshed where view changes are allowed.
         */
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            list = (ArrayList<VTPGeoLocation>) results.values;


            notifyDataSetChanged();
        }

    }

}
