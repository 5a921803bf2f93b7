/*
 * Arranges children left to right and wraps them onto a new row when the next child would pass the
 * right padding or the previous child asked for a break. onMeasure does all the positioning,
 * storing each child's left and top in its FlowLayoutParams. onLayout only reads those stored
 * values back, so layout depends on a measure pass having run first. Spacing comes from the
 * layout's own attributes, with an optional per-child override.
 */
package br.com.cylafen.ui.component;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import app.res.StyleableAttrs;

public class FlowLayout extends ViewGroup {

    public int horizontalSpacing;
    public int verticalSpacing;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableAttrs.FlowLayout);
        try {
            horizontalSpacing = a.getDimensionPixelSize(0, 0);
            // Attribute indexes 0 and 3 of StyleableAttrs.FlowLayout; both default to 0 px when
            // absent.
            verticalSpacing = a.getDimensionPixelSize(3, 0);
        } finally {
            a.recycle();
        }
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        // Every child must carry FlowLayoutParams because onMeasure and onLayout cast to it; other
        // params are replaced through generateLayoutParams(LayoutParams).
        return p instanceof FlowLayoutParams;
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View c = getChildAt(i);
            FlowLayoutParams params = (FlowLayoutParams) c.getLayoutParams();
            // Stored coordinates are already relative to this view, so the l and t arguments are
            // not used.
            c.layout(FlowLayoutParams.getX(params), FlowLayoutParams.getY(params),
                     FlowLayoutParams.getX(params) + c.getMeasuredWidth(),
                     FlowLayoutParams.getY(params) + c.getMeasuredHeight());
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The available width is the spec size alone, whatever the spec mode.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec);

        int y = getPaddingTop();
        int x = getPaddingLeft();
        int childCount = getChildCount();
        int width = 0;
        int rowHeight = 0;

        boolean breakLine = false;
        for (int i = 0; i < childCount; i++) {
            View c = getChildAt(i);
            FlowLayoutParams params = (FlowLayoutParams) c.getLayoutParams();

            measureChild(c, widthMeasureSpec, heightMeasureSpec);

            // The first child seeds the row height and adds one vertical spacing above the first
            // row. With top padding 10, spacing 6 and rows 40 and 50 tall, y goes 10, 16, then 62
            // after the wrap, 112 after the last row and 122 with bottom padding 10.
            if (i == 0) {
                rowHeight += c.getMeasuredHeight();
                y += verticalSpacing;
            }

            int hs = horizontalSpacing;
            // A child's own positive spacing replaces the layout-wide horizontal spacing for the
            // gap before it; 0 means no override.
            if (FlowLayoutParams.getSpacing(params) > 0) {
                hs = FlowLayoutParams.getSpacing(params);
            }

            // The sum is the right edge the child would have on this row. breakLine is the
            // previous child's flag, so a break request moves the child after it, not the
            // requesting child, onto a new row.
            if (breakLine || (c.getMeasuredWidth() + x + hs) > maxWidth - getPaddingRight()) {
                y += rowHeight + verticalSpacing;
                // x is the right edge of the row's last child, so the widest row is kept here.
                width = Math.max(width, x);
                x = getPaddingLeft();
                rowHeight = 0;
            }

            // The gap goes before each child, including the first of a row. With left padding 10,
            // spacing 8 and 100 px children in 300 px, the lefts are 18 and 126. Then 226 + 8 +
            // 100 > 300, so the third child wraps.
            FlowLayoutParams.setX(params, x + hs);
            FlowLayoutParams.setY(params, y);
            x += c.getMeasuredWidth() + hs;
            rowHeight = Math.max(rowHeight, c.getMeasuredHeight());
            // Kept for the next iteration only; the last child's flag has no effect.
            breakLine = FlowLayoutParams.isBreakLine(params);
        }

        if (childCount > 0) {
            // The last row adds the height of the tallest child in that row.
            y += rowHeight;
        }

        // Width is the widest row, including the last one, plus one horizontal spacing and the
        // right padding.
        width = Math.max(width, x);
        width += horizontalSpacing + getPaddingRight();
        y += getPaddingBottom();

        // resolveSize caps the wanted size at an AT_MOST limit, or takes the parent's size when
        // the mode is EXACTLY.
        setMeasuredDimension(
                resolveSize(width, widthMeasureSpec), resolveSize(y, heightMeasureSpec));
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        // Only width and height are copied; margins or other fields of the incoming params are
        // dropped.
        return new FlowLayoutParams(p.width, p.height);
    }

    public static class FlowLayoutParams extends LayoutParams {

        /**
         * Child's left edge, written by onMeasure and read by onLayout.
         */
        public int x;

        /**
         * Child's top edge, written and read the same way as x.
         */
        public int y;

        /**
         * Gap before this child in px; only values above 0 override the layout's horizontal
         * spacing.
         */
        public int spacing;

        /**
         * When true, the child that follows starts a new row.
         */
        public boolean breakLine;

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        public static int getSpacing(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.spacing;
        }

        public static int getX(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.x;
        }

        public static int setX(FlowLayoutParams flowLayoutParams, int x) {
            flowLayoutParams.x = x;

            return flowLayoutParams.x;
        }

        public static int getY(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.y;
        }

        public static int setY(FlowLayoutParams flowLayoutParams, int y) {
            flowLayoutParams.y = y;

            return flowLayoutParams.y;
        }

        public static boolean isBreakLine(FlowLayoutParams flowLayoutParams) {
            return flowLayoutParams.breakLine;
        }

        public FlowLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray a = c.obtainStyledAttributes(attrs, StyleableAttrs.FlowLayout_Layout);
            try {
                // Indexes 1 and 0 of StyleableAttrs.FlowLayout_Layout; the defaults mean no
                // spacing override and no break.
                spacing = a.getDimensionPixelSize(1, 0);
                breakLine = a.getBoolean(0, false);
            } finally {
                a.recycle();
            }
        }
    }
}
