/*
 * A single int array of resource ids; the array itself stays writable, so any change to an entry
 * is seen by every reader.
 */
package attrs;

final public class ResourceIds {
    // Styleable attribute ids
    public static final int[] ATTRIBUTE_IDS = new int[]{
            16842970, 16843074, 16843075, 16843631, 2130969008, 2130969469, 2130969611,
            2130969612, 2130969613, 2130969614, 2130969615, 2130969616, 2130969666, 2130969667, 2130969668, 2130969785,
            2130969913, 2130969920, 2130969928, 2130969929, 2130969974
    };
}
