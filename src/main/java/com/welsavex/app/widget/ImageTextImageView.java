/*
 * Row laid out entirely in code, without inflating XML. The children are added in a fixed order: a
 * square dot, a title stretched by weight, then a wrap-content text at the right end. The title is
 * read once from styled attributes during construction; the content text changes only through its
 * setter.
 */
package com.welsavex.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.welsavex.app.R;

/**
 * One row of a settings-style list: a small icon, a title (XML attribute {@code itemTitle}) and a
 * content text on the right, set with {@link #setItemContent(String)}.
 */
public class ImageTextImageView extends LinearLayout {
    private final TextView titleView;
    private final TextView contentView;

    public ImageTextImageView(Context context) {
        this(context, null);
    }

    public ImageTextImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Makes the whole row accept clicks, not just its children.
        setClickable(true);
        // 12dp is converted to pixels once and used on all four sides.
        int padding = dp(12);
        setPadding(padding, padding, padding, padding);

        View icon = new View(context);
        icon.setBackgroundResource(R.drawable.ic_item_dot);
        addView(icon, new LayoutParams(dp(12), dp(12)));

        titleView = new TextView(context);
        // Zero width with weight 1 lets the title take all the space left by the icon and content,
        // pushing the content to the right edge.
        LayoutParams titleParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        titleParams.leftMargin = dp(12);
        addView(titleView, titleParams);

        contentView = new TextView(context);
        addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // When built from code, attrs is null; the attribute is then absent and the title shows
        // empty.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageTextImageView);
        titleView.setText(a.getString(R.styleable.ImageTextImageView_itemTitle));
        // Recycled only after the title has been read; the array must not be used afterwards.
        a.recycle();
    }

    public void setItemContent(String content) {
        contentView.setText(content);
    }

    /**
     * Rounds the density-scaled size; at density 2.0, dp(12) is 24 pixels.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }
}
