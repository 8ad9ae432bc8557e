/*
 * Lists townships in a RecyclerView, one item_customrow row per township, showing its name. The
 * constructor keeps the caller's list by reference, so changes to that list need an adapter notify
 * call to show.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.Township;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class TownshipAdapter extends RecyclerView.Adapter<TownshipAdapter.MyViewHolder> {

    List<Township> townships = new ArrayList<>();

    public TownshipAdapter(List<Township> townships, Context context){
        this.townships = townships;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the row take the parent's layout
        // params without being attached twice.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customrow,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(itemView);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Township township = townships.get(position);
        holder.label.setText(township.getTOWNSHIP_NAME());
    }

    @Override
    public int getItemCount() {
        return townships.size();
    }

    /**
     * Caches the label view once per row so each bind only sets text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView label;
        public MyViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.customitem);

        }
    }
}
