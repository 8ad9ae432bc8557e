/*
 * Searches a view tree for a button by its caption, so tests can press buttons by their label.
 */
package com.zaltavex.cashsalesystem;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/** Finds views on a screen the way a person would: by what they show. */
public final class TestScreens {

    private TestScreens() {
    }

    /**
     * Checks the view itself, then each child depth-first in order. The first Button whose text
     * matches, ignoring case, is returned; the result is null when none matches.
     */
    public static Button buttonWithText(View view, String text) {
        if (view instanceof Button && ((Button) view).getText().toString().equalsIgnoreCase(text)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = buttonWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
