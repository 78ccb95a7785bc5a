/* Replacement for the unserved IndexableRecyclerView library: a small replacement written from the
 * app's calls. A RecyclerView of items grouped into sections by the first letter of their index
 * text (upper-cased A-Z, '#' for anything else; no pinyin), each section led by a title row, with a
 * letter bar on the right that jumps to a section and shows the touched letter in an overlay. */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class IndexableLayout extends FrameLayout {

    /** Sections in letter order, items inside a section in the given order. */
    public static final int MODE_FAST = 0;
    /** Sections in letter order, items inside a section sorted by their whole index text. */
    public static final int MODE_ALL_LETTERS = 1;
    /** Sections in order of first appearance, items in the given order. */
    public static final int MODE_NONE = 2;

    private static final int TYPE_TITLE = Integer.MAX_VALUE - 1;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE;

    /**
     * The rows scroll plainly and no section title stays pinned at the top in this stub, unlike
     * the library, which keeps the current section's title stuck above the list.
     */
    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final TextView overlay;
    private RecyclerView.LayoutManager layoutManager;
    private int compareMode = MODE_FAST;
    private IndexableAdapter<?> adapter;
    private final RowAdapter rowAdapter = new RowAdapter();

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recyclerView = new RecyclerView(context);
        recyclerView.setVerticalScrollBarEnabled(false);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indexBar = new IndexBar(context);
        LayoutParams barParams = new LayoutParams(dp(24), LayoutParams.WRAP_CONTENT);
        barParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        addView(indexBar, barParams);

        overlay = new TextView(context);
        overlay.setGravity(Gravity.CENTER);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
        overlay.setVisibility(GONE);
        setOverlayColor(0xFF888888);
        LayoutParams overlayParams = new LayoutParams(dp(72), dp(72));
        overlayParams.gravity = Gravity.CENTER;
        addView(overlay, overlayParams);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (layoutManager == null) {
            setLayoutManager(new LinearLayoutManager(getContext()));
        }
        this.adapter = adapter;
        recyclerView.setAdapter(rowAdapter);
        adapter.attach(this);
    }

    /** Shows the touched letter in a round bubble of the given colour. */
    public void setOverlayStyle_MaterialDesign(int color) {
        setOverlayColor(color);
    }

    /** MODE_FAST, MODE_ALL_LETTERS or MODE_NONE. */
    public void setCompareMode(int mode) {
        this.compareMode = mode;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void setOverlayColor(int color) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setShape(GradientDrawable.OVAL);
        bubble.setColor(color);
        overlay.setBackground(bubble);
    }

    /**
     * Only the first character of the trimmed index text picks the section, so any character
     * outside A-Z, Chinese ones included, lands in "#" in this stub, unlike the library, which
     * first converts Chinese text to pinyin and files it under the pinyin's first letter.
     */
    static String indexOf(String field) {
        if (field != null) {
            String trimmed = field.trim();
            if (!trimmed.isEmpty()) {
                char c = Character.toUpperCase(trimmed.charAt(0));
                if (c >= 'A' && c <= 'Z') {
                    return String.valueOf(c);
                }
            }
        }
        return "#";
    }

    /** Groups the adapter's data into sections and shows the rows. */
    <T extends IndexableEntity> void rebuild(IndexableAdapter<T> source, IndexableAdapter.IndexCallback<T> callback) {
        if (source != adapter) {
            return;
        }
        List<T> datas = source.getmDatas();
        Map<String, List<EntityWrapper<T>>> sections = new LinkedHashMap<>();
        if (datas != null) {
            for (int i = 0; i < datas.size(); i++) {
                T item = datas.get(i);
                String index = indexOf(item == null ? null : item.getFieldIndexBy());
                List<EntityWrapper<T>> section = sections.get(index);
                if (section == null) {
                    section = new ArrayList<>();
                    sections.put(index, section);
                }
                section.add(new EntityWrapper<>(index, item, i));
            }
        }
        List<String> keys = new ArrayList<>(sections.keySet());
        if (compareMode != MODE_NONE) {
            Collections.sort(keys, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    if (a.equals(b)) {
                        return 0;
                    }
                    if ("#".equals(a)) {
                        return 1;
                    }
                    if ("#".equals(b)) {
                        return -1;
                    }
                    return a.compareTo(b);
                }
            });
        }
        final Collator collator = Collator.getInstance(Locale.CHINA);
        List<EntityWrapper<T>> rows = new ArrayList<>();
        for (String key : keys) {
            List<EntityWrapper<T>> section = sections.get(key);
            if (compareMode == MODE_ALL_LETTERS) {
                Collections.sort(section, new Comparator<EntityWrapper<T>>() {
                    @Override
                    public int compare(EntityWrapper<T> a, EntityWrapper<T> b) {
                        String fa = a.getData() == null ? null : a.getData().getFieldIndexBy();
                        String fb = b.getData() == null ? null : b.getData().getFieldIndexBy();
                        return collator.compare(fa == null ? "" : fa, fb == null ? "" : fb);
                    }
                });
            }
            rows.add(new EntityWrapper<T>(key, null, -1));
            rows.addAll(section);
        }
        List<EntityWrapper<?>> shown = new ArrayList<EntityWrapper<?>>(rows);
        rowAdapter.rows = shown;
        rowAdapter.notifyDataSetChanged();
        indexBar.setLetters(keys);
        if (callback != null) {
            callback.onFinished(rows);
        }
    }

    private void scrollToSection(String letter) {
        List<EntityWrapper<?>> rows = rowAdapter.rows;
        for (int i = 0; i < rows.size(); i++) {
            EntityWrapper<?> row = rows.get(i);
            if (row.isTitle() && row.getIndex().equals(letter)) {
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return;
            }
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** The RecyclerView adapter over the title and item rows. */
    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<EntityWrapper<?>> rows = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).isTitle() ? TYPE_TITLE : TYPE_CONTENT;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) {
                return adapter.onCreateTitleViewHolder(parent);
            }
            final RecyclerView.ViewHolder holder = adapter.onCreateContentViewHolder(parent);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && position < rows.size()) {
                        click(v, position, rows.get(position));
                    }
                }
            });
            return holder;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private void click(View v, int position, EntityWrapper row) {
            IndexableAdapter.OnItemContentClickListener listener = adapter.getContentClickListener();
            if (listener != null && !row.isTitle()) {
                listener.onItemClick(v, row.getOriginalPosition(), position, row.getData());
            }
        }

        @Override
        @SuppressWarnings({"unchecked", "rawtypes"})
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper row = rows.get(position);
            if (row.isTitle()) {
                adapter.onBindTitleViewHolder(holder, row.getIndex());
            } else {
                ((IndexableAdapter) adapter).onBindContentViewHolder(holder, (IndexableEntity) row.getData());
            }
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }

    /** The column of section letters; touching a letter jumps to its section. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> letters = new ArrayList<>();
        private final float rowHeight;

        IndexBar(Context context) {
            super(context);
            paint.setColor(0xFF666666);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                    getResources().getDisplayMetrics()));
            rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18,
                    getResources().getDisplayMetrics());
        }

        void setLetters(List<String> list) {
            letters.clear();
            letters.addAll(list);
            requestLayout();
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = (int) (rowHeight * letters.size()) + getPaddingTop() + getPaddingBottom();
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float x = getWidth() / 2f;
            float row = letters.isEmpty() ? 0 : (float) getHeight() / letters.size();
            Paint.FontMetrics fm = paint.getFontMetrics();
            for (int i = 0; i < letters.size(); i++) {
                float center = row * i + row / 2f;
                canvas.drawText(letters.get(i), x, center - (fm.ascent + fm.descent) / 2f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (letters.isEmpty()) {
                return false;
            }
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                overlay.setVisibility(GONE);
                return true;
            }
            int i = (int) (event.getY() / getHeight() * letters.size());
            i = Math.max(0, Math.min(letters.size() - 1, i));
            String letter = letters.get(i);
            overlay.setText(letter);
            overlay.setVisibility(VISIBLE);
            scrollToSection(letter);
            return true;
        }
    }
}
