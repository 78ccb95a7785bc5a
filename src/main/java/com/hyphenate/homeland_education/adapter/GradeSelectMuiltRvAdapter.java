/*
 * Shows a list of MuLuShu tags in a RecyclerView where any number of tags can be toggled on,
 * keeping the selection in each item's own selected flag rather than in the adapter. Callers load
 * data through setData, which clears every flag, or through setDataAndSelectedInfo, which turns on
 * the items whose ids appear in a comma-separated string. Each tap flips the tapped item's flag,
 * notifies the OnChooseListener if one is set, and redraws every row. The selection is read back
 * by isChooseOneTag, getChooseTagIds and getChooseTagText, which all walk the same list.
 */
package com.hyphenate.homeland_education.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.hyphenate.homeland_education.R;
import com.hyphenate.homeland_education.bean.MuLuShu;

import java.util.List;

public class GradeSelectMuiltRvAdapter extends RecyclerView.Adapter<GradeSelectMuiltRvAdapter.ViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Backing list held by reference, so the selected flags set here change the caller's own
     * MuLuShu objects.
     */
    List<MuLuShu> ziYuanTagsList;

    /**
     * Fired after each tap once the flag has changed but before the redraw, so getChooseTagIds
     * already reflects the new state.
     */
    public interface OnChooseListener {
        void onChoose();
    }

    OnChooseListener listener;

    public GradeSelectMuiltRvAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Returns true at the first selected item; a null or empty list gives false.
     */
    public boolean isChooseOneTag() {
        if (ziYuanTagsList != null) {
            for (MuLuShu item : ziYuanTagsList) {
                if (item.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each selected id is appended with a comma after it, so ids 3 and 7 give "3,7," and no
     * selection gives an empty string; this is the format setDataAndSelectedInfo splits.
     */
    public String getChooseTagIds() {
        String ids = "";

        for (MuLuShu item : ziYuanTagsList) {
            if (item.isSelected()) {
                ids += item.getId() + ",";
            }
        }
        return ids;
    }

    /**
     * Same walk as getChooseTagIds, joining the item texts with a trailing comma, e.g. "A,B,".
     */
    public String getChooseTagText() {
        String text = "";

        for (MuLuShu item : ziYuanTagsList) {
            if (item.isSelected()) {
                text += item.getText() + ",";
            }
        }
        return text;
    }

    public List<MuLuShu> getZiYuanTagsList() {
        return ziYuanTagsList;
    }

    public void setData(List<MuLuShu> ziYuanTagsList) {
        this.ziYuanTagsList = ziYuanTagsList;
        // Clearing every flag drops any selection the items carried from an earlier use.
        for (MuLuShu item : this.ziYuanTagsList) {
            item.setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Only sets flags to true, so items whose id is absent keep whatever flag they already had;
     * for "3,7" and items with ids 3, 5 and 7, items 3 and 7 become selected and item 5 is left as
     * it was.
     */
    public void setDataAndSelectedInfo(List<MuLuShu> ziYuanTagsList, String selectids) {
        this.ziYuanTagsList = ziYuanTagsList;
        String[] ids = selectids.split(",");
        for (MuLuShu item : this.ziYuanTagsList) {
            for (String idtem : ids
                    ) {
                // Empty tokens, such as the one before the comma in ",3", are skipped before
                // parsing.
                if (!TextUtils.isEmpty(idtem))
                    if (Integer.parseInt(idtem) == item.getId()) {
                        item.setSelected(true);
                    }
            }

        }
        notifyDataSetChanged();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.grade_select_adapter_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Captured as final so the click handler toggles the object bound to this row at bind
        // time.
        final MuLuShu muLuShu = ziYuanTagsList.get(position);
        if (muLuShu.isSelected()) {
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_checked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.white));
        } else {
            holder.tv_name.setBackgroundResource(R.drawable.green_tv_bg_unchecked);
            holder.tv_name.setTextColor(ContextCompat.getColor(context, R.color.app_main_gray_text));
        }
        holder.tv_name.setText(ziYuanTagsList.get(position).getText());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muLuShu.isSelected()) {
                    muLuShu.setSelected(false);
                } else {
                    muLuShu.setSelected(true);
                }
                if (listener != null) {
                    listener.onChoose();
                }
                // A full refresh redraws the tapped row with its new background and text colour.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ziYuanTagsList == null ? 0 : ziYuanTagsList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_name;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) ButterKnife.findById(itemView, R.id.tv_name);
        }
    }

    public void setOnChooseListener(OnChooseListener listener) {
        this.listener = listener;
    }
}
