package com.zaltavex.cashsalesystem.Ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The product and document grids of the sale screens. It is a plain GridView: the grid scrolls
 * itself (callers turn on fast scroll), and columns and sizes come from the layout.
 */
public class AutoGridView extends GridView {

    public AutoGridView(Context context) {
        super(context);
    }

    public AutoGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
