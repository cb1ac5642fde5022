/*
 * Passes all four limits straight to ShapeStyle and adds nothing else.
 */
package com.teltenia.kkwidget.freestyle.util;

/** A shape that only reads when all its slots are used: a new widget of it starts at the max count. */
public abstract class FullCountShapeStyle extends ShapeView.ShapeStyle {

    protected FullCountShapeStyle(int switchPattern, int minCount, int maxCount, int countSteps) {
        super(switchPattern, minCount, maxCount, countSteps);
    }
}
