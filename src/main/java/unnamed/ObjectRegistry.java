/*
 * Holds one raw HashMap, created at class initialization and shared through a static field.
 */
package unnamed;

import java.util.HashMap;

public abstract class ObjectRegistry
{
    public static final HashMap registry;
    
    static {
        registry = new HashMap();
    }
}
