/*
 * Provides a finger-drawing board. initData places a BoardView that fills fl_board and wires the
 * clear button to it. BoardView keeps every stroke in one Path, extends it from touch events and
 * redraws the whole path in red on white.
 */
package com.hyphenate.homeland_education.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.hyphenate.homeland_education.R;

/**
 * 手写板：桌面共享时在白板上书写。智慧笔不可用时用手指书写，"清空"擦掉全部笔迹。
 */
public class WhiteBoardWithMethodActivity extends BaseEHetuActivity {

    FrameLayout fl_board;
    Button bt_clear;
    BoardView boardView;

    @Override
    protected String setTitleText() {
        return "手写板";
    }

    @Override
    protected int getContentView(Bundle savedInstanceState) {
        return R.layout.white_board_with_method_activity;
    }

    @Override
    protected void initData() {
        fl_board = (FrameLayout) findViewById(R.id.fl_board);
        bt_clear = (Button) findViewById(R.id.bt_clear);
        boardView = new BoardView(this);
        fl_board.addView(boardView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bt_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boardView.clear();
            }
        });
    }

    /**
     * 白板：每次按下开始一笔，移动时连线。
     */
    static class BoardView extends View {
        /**
         * Holds all strokes since the last clear. Each touch-down starts a new sub-path inside it,
         * so separate strokes are not joined.
         */
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        BoardView(Context context) {
            super(context);
            setBackgroundColor(Color.WHITE);
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
        }

        /**
         * Empties the path and forces a redraw, so only the white background remains.
         */
        void clear() {
            path.reset();
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // getAction is not masked, so only plain down and move events add to the path. Other
            // actions, including up, change nothing but still trigger a redraw.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    path.moveTo(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_MOVE:
                    path.lineTo(event.getX(), event.getY());
                    break;
                default:
                    break;
            }
            invalidate();
            // Consuming every event, ACTION_DOWN in particular, is what makes Android deliver the
            // following move events to this view.
            return true;
        }
    }
}
