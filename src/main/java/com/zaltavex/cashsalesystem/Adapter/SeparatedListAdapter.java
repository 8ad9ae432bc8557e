/*
 * Joins several child adapters into one list, with a header row before each section. Every section
 * takes its item count plus one positions, so each method walks the sections in insertion order,
 * subtracting each section's size until the position falls inside one. Headers are view type 0 and
 * disabled, while each child's view types are shifted past the header type and the types of
 * earlier sections.
 */
package com.zaltavex.cashsalesystem.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

import com.zaltavex.cashsalesystem.R;

import java.util.LinkedHashMap;
import java.util.Map;

public class SeparatedListAdapter extends BaseAdapter {

    /**
     * LinkedHashMap keeps sections in the order added, which must match the order of titles in
     * headers so getView's index picks the right title.
     */
    public final Map<String, Adapter> sections =
            new LinkedHashMap<String, Adapter>();
    public final ArrayAdapter<String> headers;
    public final static int TYPE_SECTION_HEADER = 0;

    public Context context;
    public SeparatedListAdapter(Context context) {
        headers = new ArrayAdapter<String>(context, R.layout.item_listitem_header);
        this.context = context;
    }

    /**
     * Section names are map keys, so each must be distinct for header titles and sections to stay
     * aligned.
     */
    public void addSection(String section, Adapter adapter) {
        headers.add(section);
        sections.put(section, adapter);
    }

    @Override
    public Object getItem(int position) {
        // With sections of 2 and 3 items, position 4 skips the first section (size 3) to become 1
        // in the second, which returns that child's item 0.
        for(Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if(position == 0)
                return section;
            if(position < size)
                return adapter.getItem(position - 1);

            // otherwise jump into next section
            position -= size;
        }
        // Positions past the last section fall through to null.
        return null;
    }

    public boolean areAllItemsSelectable() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        // Header rows cannot be clicked or selected.
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    @Override
    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        for(Adapter adapter : this.sections.values())
            total += adapter.getCount() + 1;
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        for(Adapter adapter : this.sections.values())
            total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // Child types start at 1, after the header type.
        int type = 1;
        for(Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            if(position == 0)
                return TYPE_SECTION_HEADER;
            if(position < size)
                return type + adapter.getItemViewType(position - 1);

            // otherwise jump into next section
            position -= size;
            // Shift past this section's types so types from different children never overlap.
            type += adapter.getViewTypeCount();
        }
        // -1 marks a position beyond every section.
        return -1;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they change whenever rows before them are added or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int sectionCount = 0;
        for(Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // When a header row has no recycled view, a header layout is inflated once and handed
            // to the headers adapter.
            if (convertView == null && position == 0) {
                LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = vi.inflate(R.layout.item_listitem_header, null);
            }

            if(position == 0) {
                // Header title is taken by section index, which counts the sections skipped so
                // far.
                View sectionview = headers.getView(sectionCount, convertView, parent);
                return sectionview;
            }
            if(position < size)
                return adapter.getView(position - 1, convertView, parent);

            // otherwise jump into next section
            position -= size;
            // Counts sections passed so the next header picks its own title.
            sectionCount += 1;
        }
        return null;
    }

}
