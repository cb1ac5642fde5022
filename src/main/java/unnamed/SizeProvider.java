package unnamed;

/**
 * Minimum and maximum width measurements, each also offered against given layout constraints.
 */
public interface SizeProvider {

    int measureMinWidth(DensityScope2 scope);

    int measureMinWidthWith(DensityScope2 scope, LayoutConstraints constraints);

    int measureMaxWidth(DensityScope2 scope);

    int measureMaxWidthWith(DensityScope2 scope, LayoutConstraints constraints);
}
