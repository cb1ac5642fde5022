/*
 * Adapts MaterialDynamicColors to a java.util.function.Function over DynamicScheme, so one class
 * can stand for several color lookups. The index fixed at construction picks which static
 * MaterialDynamicColors helper apply() calls, passing the stored colors instance and the given
 * scheme.
 */
package unnamed;

import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.MaterialDynamicColors;

import java.util.function.Function;

public final class ColorSchemeFunction implements Function<DynamicScheme, Object> {
    public final MaterialDynamicColors colors;
    public final int index;

    public ColorSchemeFunction(MaterialDynamicColors colors, int index) {
        this.index = index;
        this.colors = colors;
    }

    @Override
    public final Object apply(DynamicScheme dynamicScheme) {
        switch (index) {
            case 0:
                return MaterialDynamicColors.q1(colors, dynamicScheme);
            case 1:
                return MaterialDynamicColors.v1(colors, dynamicScheme);
            case 2:
                return MaterialDynamicColors.h(colors, dynamicScheme);
            case 3:
                return MaterialDynamicColors.J1(colors, dynamicScheme);
            case 4:
                return MaterialDynamicColors.A0(colors, dynamicScheme);
            case 5:
                return MaterialDynamicColors.f1(colors, dynamicScheme);
            case 6:
                return MaterialDynamicColors.s0(colors, dynamicScheme);
            case 7:
                return MaterialDynamicColors.a(colors, dynamicScheme);
            case 8:
                return MaterialDynamicColors.f(colors, dynamicScheme);
            case 9:
                return MaterialDynamicColors.y0(colors, dynamicScheme);
            // Any index outside 0 to 9, negative ones included, falls back to the instance method
            // highestSurface instead of a static helper.
            default:
                return colors.highestSurface(dynamicScheme);
        }
    }
}
