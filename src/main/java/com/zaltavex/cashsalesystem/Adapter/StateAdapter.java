/*
 * Lists General items in a RecyclerView, one row per item showing its name in the item_customrow
 * layout.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavex.cashsalesystem.Model.General;
import com.zaltavex.cashsalesystem.R;

import java.util.ArrayList;
import java.util.List;

public class StateAdapter extends RecyclerView.Adapter<StateAdapter.MyViewHolder>{
    /**
     * Replaced by the constructor's list, which is kept by reference rather than copied, so later
     * changes to it need a notify call on the adapter to appear.
     */
    List<General> items = new ArrayList<>();

    public StateAdapter(List<General> items, Context context) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        General item = items.get(position);
        holder.label.setText(item.get_name());
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and attachToRoot false lets the row use the parent's layout
        // params without being added twice.
        View itemview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_customrow,parent,false);
        MyViewHolder viewHolder = new MyViewHolder(itemview);

        return viewHolder;
    }

    /**
     * Holds the label looked up once per row view so binding avoids repeated findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder{
        TextView label;
        public MyViewHolder(View itemView) {
            super(itemView);
            label = (TextView) itemView.findViewById(R.id.customitem);
        }
    }
}
