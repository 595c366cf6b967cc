/*
 * Custom view that draws one anti-aliased filled circle, in a colour taken from resources when the
 * view is constructed.
 */
package com.welsavex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.welsavex.app.R;

/**
 * A filled circle as large as the view allows, centred in it.
 */
public class FloatBall extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatBall(Context context) {
        this(context, null);
    }

    public FloatBall(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.float_ball));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Half the shorter side: a 100×60 view gets radius 30 at centre (50, 30), so the circle
        // touches the top and bottom edges.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
