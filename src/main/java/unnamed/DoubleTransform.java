/*
 * A single-method interface, so a lambda can implement it.
 */
package unnamed;

/**
 * A function from double to double (ClampingFunction).
 */
public interface DoubleTransform {
    double apply(double value);
}
