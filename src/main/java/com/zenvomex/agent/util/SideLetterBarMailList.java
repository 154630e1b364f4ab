/*
 * Vertical A–Z index strip: onDraw spreads the letters over equal slots of the view's height, and
 * dispatchTouchEvent maps the finger's y to a slot, reports that letter through
 * OnLetterChangedListener, highlights it through choose and shows it on the optional overlay
 * TextView. An optional TwinklingRefreshLayout has refresh disabled at each touch event and
 * enabled again on release or cancel. A listener must be set before touches select anything.
 */
package com.zenvomex.agent.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenvomex.agent.R;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;

/**
 * 显示字母索引及实现高亮显示和字幕悬浮TextView的自定义View
 */
public class SideLetterBarMailList extends View {
    private static final String LETTERS[] = {"A", "B", "C", "D", "E", "F",
            "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
            "V", "W", "X", "Y", "Z"};
    TwinklingRefreshLayout twinklingRefreshLayout;

    private OnLetterChangedListener onLetterChangedListener;
    /**
     * Index of the highlighted letter, or -1 for none; set while a gesture rests on a letter and
     * reset on release.
     */
    private int choose = -1;
    private Paint paint = new Paint();
    private boolean showBg = false;
    private TextView overlay;

    public void setOverlay(TextView overlay) {
        this.overlay = overlay;
    }

    public SideLetterBarMailList(Context context) {
        super(context);
    }

    public SideLetterBarMailList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SideLetterBarMailList(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 重写onDraw实现字母绘制，选中的字母高亮显示
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showBg)
            canvas.drawColor(Color.TRANSPARENT);
        int height = getHeight();
        int width = getWidth();
        // Integer slot height: a 520 px view gives 20 px per letter, and letter i's baseline sits
        // at its slot's bottom, 20*i + 20. Pixels left over by the division stay empty below Z.
        int baseTextHeight = height / LETTERS.length;

        for (int i = 0; i < LETTERS.length; i++) {
            paint.setTextSize(getResources().getDimension(R.dimen.side_letter_bar_letter_size));
            paint.setColor(getResources().getColor(R.color.color_ffa300));
            paint.setAntiAlias(true);
            if (i == choose) {
                paint.setColor(getResources().getColor(R.color.color_ffa300_deep));
            }
            float xPos = width / 2 - paint.measureText(LETTERS[i]) / 2;
            canvas.drawText(LETTERS[i], xPos, baseTextHeight * i + baseTextHeight, paint);
            // Reset after each letter so the highlight color never carries over, which is why
            // size, color and anti-aliasing are set again at the top of the loop.
            paint.reset();
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (twinklingRefreshLayout != null)
            twinklingRefreshLayout.setEnableRefresh(false);
        final int action = ev.getAction();
        final float y = ev.getY();
        final int oldChoose = choose;
        final OnLetterChangedListener listener = onLetterChangedListener;
        // Same slot maths as onDraw but in floats: y = 260 on a 520 px view gives 260 / 520 * 26 =
        // 13, the letter N. Touches below the view give 26 or more and are dropped by the range
        // check.
        final int lastIndex = (int) (y / getHeight() * LETTERS.length);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                showBg = true;
                // Only a move into a different slot notifies the listener, so dragging within one
                // letter fires it once.
                if (oldChoose != lastIndex && listener != null) {
                    if (lastIndex >= 0 && lastIndex < LETTERS.length) {
                        listener.onLetterChanged(LETTERS[lastIndex]);
                        choose = lastIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(LETTERS[lastIndex]);
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                showBg = true;
                if (oldChoose != lastIndex && listener != null) {
                    if (lastIndex >= 0 && lastIndex < LETTERS.length) {
                        listener.onLetterChanged(LETTERS[lastIndex]);
                        choose = lastIndex;
                        invalidate();
                        if (overlay != null) {
                            overlay.setVisibility(View.VISIBLE);
                            overlay.setText(LETTERS[lastIndex]);
                        }
                    }
                }
                break;
            // A cancelled gesture ends like a release.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                showBg = false;
                choose = -1;
                invalidate();
                if (overlay != null) {
                    overlay.setVisibility(View.GONE);
                }
                if (twinklingRefreshLayout != null)
                    twinklingRefreshLayout.setEnableRefresh(true);
            default:
                break;
        }
        // Every action is reported as handled, so the view keeps getting the rest of the gesture.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (twinklingRefreshLayout != null)
            twinklingRefreshLayout.dispatchTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener onLetterChangedListener) {
        this.onLetterChangedListener = onLetterChangedListener;
    }

    public boolean isShowBg() {
        return showBg;
    }

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);
    }

    public void setTwinklingRefreshLayout(TwinklingRefreshLayout twinklingRefreshLayout) {
        this.twinklingRefreshLayout = twinklingRefreshLayout;
    }
}
