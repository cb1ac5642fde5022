package unnamed;

/** A stroke around the cube's pictures: a solid colour (type 0), a gradient, or a special type. */
public class StrokeStyle {
    public static final int TYPE_GRADIENT = 1;

    public final int type;
    public final float[] positions;
    public final int[] colors;

    public StrokeStyle(int type, int[] colors) {
        this.type = type;
        this.positions = null;
        this.colors = colors;
    }

    public StrokeStyle(float[] positions, int[] colors) {
        this.type = TYPE_GRADIENT;
        this.positions = positions;
        this.colors = colors;
    }
}
