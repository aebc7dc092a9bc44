// Stand-in for ShapeView's ITextViewAttribute (com.hjq.shape.config); b() is the shrunk getTextGravity().
package com.hjq.shape.config;

public interface ITextViewAttribute {
    int b();

    int getLayoutDirection();

    int getPaddingLeft();

    int getPaddingRight();
}
