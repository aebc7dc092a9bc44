// Stand-in for ShapeView's ITextViewAttribute (com.hjq.shape.config).
package com.hjq.shape.config;

public interface ITextViewAttribute {
    int getTextGravity();

    int getLayoutDirection();

    int getPaddingLeft();

    int getPaddingRight();
}
