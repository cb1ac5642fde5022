package unnamed;

/**
 * The density scope that SizeProvider measures in.
 */
public interface Density {
}
