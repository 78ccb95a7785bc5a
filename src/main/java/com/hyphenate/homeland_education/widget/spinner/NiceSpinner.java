/*
 * Shows one chosen string as the field's text and, when tapped, opens a ListPopupWindow listing
 * all strings. The items list is the adapter's own backing list, so attachDataSource refills it in
 * place and notifies the adapter. selectedIndex is the one piece of state that showSelected turns
 * into text. A click in the popup sets the index, updates the text, dismisses the popup and then
 * calls the listener.
 */
package com.hyphenate.homeland_education.widget.spinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down chooser shown as a text field with a "▼" mark. attachDataSource shows the first entry;
 * a tap opens the list below the field, and choosing an entry shows it and reports its position
 * to the OnItemSelectedListener (the AdapterView passed is the drop-down list).
 */
public class NiceSpinner extends AppCompatTextView {

    /**
     * Handed to the ArrayAdapter in init, which keeps this same list; replacing the field instead
     * of refilling it would leave the popup showing the old entries.
     */
    private final List<String> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ListPopupWindow popup;
    private AdapterView.OnItemSelectedListener onItemSelectedListener;
    /**
     * -1 means nothing is chosen, and showSelected then clears the text.
     */
    private int selectedIndex = -1;

    public NiceSpinner(Context context) {
        super(context);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NiceSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setGravity(Gravity.CENTER_VERTICAL);
        setSingleLine(true);
        // 8 dp converted to pixels for the current density, e.g. 16 px at density 2.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        setPadding(padding, padding, padding, padding);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        popup = new ListPopupWindow(context);
        popup.setAdapter(adapter);
        popup.setModal(true);
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedIndex = position;
                showSelected();
                popup.dismiss();
                if (onItemSelectedListener != null) {
                    // Only onItemSelected is ever called from here, with the popup's list as
                    // parent; onNothingSelected never is.
                    onItemSelectedListener.onItemSelected(parent, view, position, id);
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no entries a tap does nothing, so an empty popup never opens.
                if (items.isEmpty()) {
                    return;
                }
                popup.setAnchorView(NiceSpinner.this);
                // The popup matches the field's width once it is laid out; before layout the width
                // is 0, so the popup sizes to its rows instead.
                popup.setWidth(getWidth() > 0 ? getWidth() : ListPopupWindow.WRAP_CONTENT);
                popup.show();
            }
        });
    }

    public void attachDataSource(List<String> dataset) {
        items.clear();
        if (dataset != null) {
            items.addAll(dataset);
        }
        adapter.notifyDataSetChanged();
        // New data always selects the first entry (or none when empty), without calling the
        // listener.
        selectedIndex = items.isEmpty() ? -1 : 0;
        showSelected();
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private void showSelected() {
        // The range check covers both -1 and an index past the end.
        if (selectedIndex >= 0 && selectedIndex < items.size()) {
            setText(items.get(selectedIndex) + "  ▼");
        } else {
            setText("");
        }
    }
}
