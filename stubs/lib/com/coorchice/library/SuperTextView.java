// Stand-in for SuperTextView (not served): a TextView that, once any of the setters below is
// called, draws its background as a GradientDrawable with the solid colour, corner radius and
// stroke given; setDrawable shows a drawable at the text's start.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {
    private GradientDrawable shape;
    private int solid;
    private float corner;
    private int strokeColor;
    private float strokeWidth;
    private boolean shaderEnable;

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SuperTextView setSolid(int color) {
        solid = color;
        return updateShape();
    }

    public SuperTextView setCorner(float radius) {
        corner = radius;
        return updateShape();
    }

    public SuperTextView setStrokeColor(int color) {
        strokeColor = color;
        return updateShape();
    }

    public SuperTextView setStrokeWidth(float width) {
        strokeWidth = width;
        return updateShape();
    }

    /** Whether the shader (the highlighted fill) is on; the stand-in keeps the flag and redraws. */
    public void setShaderEnable(boolean enable) {
        shaderEnable = enable;
        invalidate();
    }

    public boolean isShaderEnable() {
        return shaderEnable;
    }

    public SuperTextView setDrawable(int drawableRes) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0);
        return this;
    }

    private SuperTextView updateShape() {
        if (shape == null) shape = new GradientDrawable();
        shape.setColor(solid);
        shape.setCornerRadius(corner);
        shape.setStroke((int) strokeWidth, strokeColor);
        setBackground(shape);
        return this;
    }
}
