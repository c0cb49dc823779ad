/*
 * Shows a list of Names records in a RecyclerView, one inflated row per record, with the record's
 * name in the row's text view. Each bound row carries its Names object as its view tag and shares
 * the single click listener given at construction, so that listener can read the clicked record
 * from the view. addItems swaps in a new list and triggers a full rebind.
 */
package com.braverex.name;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class RecyclerViewAdapterSpec extends RecyclerView.Adapter<RecyclerViewAdapterSpec.RecyclerViewHolder> {
    private List<Names> namesList;
    private View.OnClickListener onClickListener;

    public RecyclerViewAdapterSpec(List<Names> namesList, View.OnClickListener onClickListener) {
        this.namesList = namesList;
        this.onClickListener = onClickListener;
    }

    @Override
    public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent only
        // supplies layout params.
        return new RecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_name_spec, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerViewHolder holder, int position) {
        Names names = namesList.get(position);
        holder.nameTextView.setText(names.getName());
        // The tag lets the shared listener find the clicked record through getTag().
        holder.itemView.setTag(names);
        holder.itemView.setOnClickListener(onClickListener);
    }

    @Override
    public int getItemCount() {
        return namesList.size();
    }

    public void addItems(List<Names> namesList) {
        this.namesList = namesList;
        notifyDataSetChanged();
    }

    static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        private TextView nameTextView;
        private ImageView imageView;

        RecyclerViewHolder(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.imageView1);
            nameTextView = (TextView) view.findViewById(R.id.tvTextList);
        }
    }
}
