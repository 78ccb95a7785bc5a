/*
 * Replacement for the unserved Android-PickerView 2.x library (com.bigkoo.pickerview): a small
 * replacement written from the app's calls. A dialog with one column listing the items
 * (toString()); 确定 calls the listener with the chosen index (the second and third are 0, as the
 * app only uses one column).
 */
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;

public class OptionsPickerView<T> extends BasePickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    private final NumberPicker picker;
    private ArrayList<T> items = new ArrayList<>();
    private boolean cyclic = true;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        super(context);
        picker = addColumn(null);
        setPicker(items);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        String[] labels;
        if (items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                labels[i] = String.valueOf(items.get(i));
            }
        }
        // The displayed values must never be shorter than the range, so clear them first.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        picker.setWrapSelectorWheel(cyclic);
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener optionsSelectListener) {
        listener = optionsSelectListener;
    }

    @Override
    void onSubmit() {
        if (listener != null && !items.isEmpty()) {
            listener.onOptionsSelect(picker.getValue(), 0, 0);
        }
    }
}
