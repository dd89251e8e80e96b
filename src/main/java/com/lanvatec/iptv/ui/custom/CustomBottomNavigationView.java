/*
 * A bottom navigation bar that paints its own background. The stock background is made
 * transparent, and a filled path in a resource color is drawn instead. The path is rebuilt
 * whenever the size changes: it follows the top edge with a centered dip made of two cubic Bézier
 * curves, then runs down the right edge, along the bottom and up the left edge. onDraw only fills
 * that stored path.
 */
package com.lanvatec.iptv.ui.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.lanvatec.iptv.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class CustomBottomNavigationView extends BottomNavigationView {

    private final Point mFirstCurveStartPoint = new Point();
    private final Point mFirstCurveEndPoint = new Point();

    private final Point mFirstCurveControlPoint1 = new Point();
    private final Point mFirstCurveControlPoint2 = new Point();

    /**
     * Not final because it is replaced by the very object held in mFirstCurveEndPoint, so both
     * curves share the notch's bottom point.
     */
    private Point mSecondCurveStartPoint = new Point();
    private final Point mSecondCurveEndPoint = new Point();

    private final Point mSecondCurveControlPoint1 = new Point();
    private final Point mSecondCurveControlPoint2 = new Point();

    private Paint mPaint;
    private Path mPath;

    public CustomBottomNavigationView(Context context) {
        super(context);
        init();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init();
    }

    private void init() {
        mPath = new Path();
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.bottom_nav_back_color));
        // Only the path drawn in onDraw shows; anything outside the path stays see-through.
        setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        this.mPath.addRoundRect(new RectF(0, 0, w, h), 10F, 10F, Path.Direction.CW);

        int width = getWidth();
        int height = getHeight();
        // These are fixed pixel values that are not scaled by density: the notch spans
        // 2*(2*64+21)=298 px and dips 80 px.
        int radius = 64;
        int depth = 80;

        // Notch in the top edge, centered horizontally
        mFirstCurveStartPoint.set(width / 2 - (radius * 2) - 21, 0);
        mFirstCurveEndPoint.set(width / 2, depth);

        mSecondCurveStartPoint = mFirstCurveEndPoint;
        mSecondCurveEndPoint.set(width / 2 + (radius * 2) + 21, 0);

        // For a 1080 px width, the first curve runs from (391,0) with controls (471,0) and
        // (476,80) to (540,80), and the second runs from (540,80) with controls (604,80) and
        // (609,0) to (689,0). Each control shares its endpoint's y, so the tangents are flat at
        // the rim and at the bottom.
        mFirstCurveControlPoint1.set(mFirstCurveStartPoint.x + radius + (radius / 4),
                mFirstCurveStartPoint.y);
        mFirstCurveControlPoint2.set(mFirstCurveEndPoint.x - (radius * 2) + radius,
                mFirstCurveEndPoint.y);

        mSecondCurveControlPoint1.set(mSecondCurveStartPoint.x + (radius * 2) - radius,
                mSecondCurveStartPoint.y);
        mSecondCurveControlPoint2.set(mSecondCurveEndPoint.x - (radius + (radius / 4)),
                mSecondCurveEndPoint.y);

        // Starts from an empty path so outlines from earlier sizes don't pile up.
        this.mPath.reset();
        this.mPath.moveTo(0, 0);
        this.mPath.lineTo(mFirstCurveStartPoint.x, mFirstCurveStartPoint.y);

        this.mPath.cubicTo(mFirstCurveControlPoint1.x, mFirstCurveControlPoint1.y,
                mFirstCurveControlPoint2.x, mFirstCurveControlPoint2.y,
                mFirstCurveEndPoint.x, mFirstCurveEndPoint.y);

        this.mPath.cubicTo(mSecondCurveControlPoint1.x, mSecondCurveControlPoint1.y,
                mSecondCurveControlPoint2.x, mSecondCurveControlPoint2.y,
                mSecondCurveEndPoint.x, mSecondCurveEndPoint.y);

        // Returns to the top edge at the right corner, then goes down and around the bottom, so
        // the filled area lies below the notched top.
        this.mPath.lineTo(width, 0);

        this.mPath.lineTo(width, height);
        this.mPath.lineTo(0, height);
        this.mPath.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // ViewGroup draws the menu item children after onDraw, so this shape stays behind them.
        canvas.drawPath(this.mPath, mPaint);
    }
}
