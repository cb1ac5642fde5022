/*
 * Reports minimum and maximum widths in a density scope, optionally under layout constraints.
 */
package unnamed;

public interface SizeProvider {

    int measureMinWidth(Density scope);

    int measureMinWidthWith(Density scope, LayoutConstraints constraints);

    int measureMaxWidth(Density scope);

    int measureMaxWidthWith(Density scope, LayoutConstraints constraints);
}
