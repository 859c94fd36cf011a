/*
 * Holds public static int arrays of numeric ids, each under its own name, for other code to read
 * directly; the abstract class has no methods and no instances. Each array is strictly ascending
 * with no repeats, and where an array mixes small and large values, those near 16.8 million all
 * come before those above 2.13 billion.
 */
package resource.ids;

public abstract class StyleableIds {

    /**
     * The final modifier fixes only the array reference: elements can still be written at run
     * time, and such a write is seen by every reader of the array.
     */
    public static final int[] toolbarAttrs = {
            16842964, 16843919, 16844096, 2130969144, 2130969172, 2130969419, 2130969420, 2130969712
    };

    public static final int[] drawerAttrs =
            new int[]{2130969415, 2130969416, 2130969417};

    public static final int[] seekBarAttrs =
            new int[]{
                    2130968695, 2130968705, 2130968706, 2130968708, 2130968709, 2130968710, 2130969274,
                    2130969275, 2130969488, 2130969551, 2130970042, 2130970043
            };

    /**
     * 22 entries. A reader that fetches values by position depends on this order, so inserting one
     * value shifts the index of every entry after it.
     */
    public static final int[] tabLayoutAttrs = new int[]{
            16843039, 16843040, 16843840, 2130968703, 2130968717, 2130968718, 2130968719,
            2130968720, 2130968721, 2130968723, 2130968724, 2130968725, 2130969252, 2130969445, 2130969446, 2130969447,
            2130969563, 2130969565, 2130969566, 2130969569, 2130969654, 2130969657
    };

    public static final int[] rangeSliderAttrs = new int[]{
            16843071, 16843072, 2130968762, 2130968763, 2130968764, 2130968766, 2130968767,
            2130968768, 2130969051, 2130969052, 2130969054, 2130969055, 2130969057
    };

    /**
     * 42 entries, second only to themeAttrs. The pair 2130969654 and 2130969657 also appears in
     * tabLayoutAttrs, cardAttrs, buttonAttrs, sliderAttrs, sideSheetAttrs and themeAttrs; each is
     * its own array, so editing one copy leaves the rest unchanged.
     */
    public static final int[] textInputAttrs = new int[]{
            16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968788,
            2130968789, 2130968793, 2130968794, 2130968796, 2130968797, 2130968798, 2130968800, 2130968801, 2130968802,
            2130968803, 2130968804, 2130968805, 2130968806, 2130968811, 2130968812, 2130968813, 2130968815, 2130968975,
            2130968976, 2130968977, 2130968978, 2130968979, 2130968980, 2130968981, 2130969161, 2130969265, 2130969278,
            2130969282, 2130969632, 2130969654, 2130969657, 2130969664, 2130969952, 2130969967
    };

    public static final int[] chipGroupAttrs =
            new int[]{2130968787, 2130968807, 2130968808, 2130968809, 2130969651, 2130969672, 2130969673};

    public static final int[] switchAttrs = new int[]{2130968971, 2130968974};

    public static final int[] spinnerAttrs = new int[]{2130968972, 2130969476, 2130969652};

    public static final int[] badgeAttrs = new int[]{2130968715, 2130968716};

    /**
     * Its only value is the first value of badgeAttrs, held in a separate array.
     */
    public static final int[] dividerAttrs = new int[]{2130968715};

    public static final int[] menuItemAttrs = new int[]{2130969328, 2130969423};

    public static final int[] progressAttrs = new int[]{16843017, 16843264, 2130969249};

    public static final int[] fabAttrs = new int[]{16843296, 2130969669, 2130969670};

    public static final int[] cardAttrs =
            new int[]{
                    16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968703, 2130968704,
                    2130969067, 2130969144, 2130969277, 2130969279, 2130969280, 2130969281, 2130969283, 2130969284,
                    2130969632, 2130969654, 2130969657, 2130969715, 2130969716
            };

    public static final int[] navigationAttrs = new int[]{2130968786, 2130969651, 2130969673};

    public static final int[] datePickerAttrs = new int[]{
            16843277, 2130969095, 2130969096, 2130969097, 2130969098, 2130969549, 2130969617,
            2130970068, 2130970069, 2130970070
    };

    public static final int[] calendarAttrs = new int[]{16843191, 16843192, 16843193, 16843194,
            2130969309, 2130969321, 2130969322, 2130969329, 2130969330, 2130969334
    };

    public static final int[] buttonAttrs = new int[]{16843237, 2130968765, 2130968788, 2130968790, 2130968791, 2130968792, 2130968793, 2130969632, 2130969654, 2130969657, 2130969708, 2130969715, 2130969716};

    public static final int[] bottomAppBarAttrs = new int[]{2130968760, 2130968780, 2130970040};

    /**
     * Equals bottomAppBarAttrs without its middle value; topAppBarAttrs holds only their shared
     * last value.
     */
    public static final int[] carouselAttrs = new int[]{2130968760, 2130970040};

    public static final int[] sliderAttrs = new int[]{2130969654, 2130969657};

    public static final int[] imageAttrs = new int[]{16843958, 16844159, 2130969422};

    /**
     * Differs from imageAttrs only in its first value; the trailing pair is identical.
     */
    public static final int[] searchBarAttrs = new int[]{16842804, 16844159, 2130969422};

    public static final int[] timePickerAttrs = new int[]{2130969441, 2130969443, 2130969543, 2130969724, 2130969993};

    public static final int[] backAttrs = new int[]{2130969476};

    public static final int[] stateAttrs = new int[]{2130968722};

    /**
     * Ten values in two runs, 2130969062 to 2130969066 and 2130969068 to 2130969072; the skipped
     * 2130969067 sits in cardAttrs instead.
     */
    public static final int[] shapeAttrs = new int[]{2130969062, 2130969063, 2130969064, 2130969065, 2130969066, 2130969068, 2130969069, 2130969070, 2130969071, 2130969072};

    /**
     * Its opening run 2130969051 to 2130969057 holds the five values rangeSliderAttrs ends with,
     * plus 2130969053 and 2130969056.
     */
    public static final int[] sideSheetAttrs =
            new int[]{2130969051, 2130969052, 2130969053, 2130969054, 2130969055, 2130969056, 2130969057, 2130969654, 2130969657, 2130969715, 2130969716};

    public static final int[] materialAttrs = new int[]{16843039, 2130968661, 2130968678, 2130968700, 2130968703, 2130968704, 2130969144, 2130969486};

    public static final int[] topAppBarAttrs = new int[]{2130970040};

    public static final int[] listAttrs = new int[]{16842754, 16842994, 16843087};

    /**
     * 26 values counting up from 2130969873 to 2130969900, skipping only 2130969895 and
     * 2130969897.
     */
    public static final int[] typographyAttrs = new int[]{2130969873, 2130969874, 2130969875, 2130969876, 2130969877, 2130969878, 2130969879, 2130969880, 2130969881, 2130969882, 2130969883, 2130969884, 2130969885, 2130969886, 2130969887, 2130969888, 2130969889, 2130969890, 2130969891, 2130969892, 2130969893, 2130969894, 2130969896, 2130969898, 2130969899, 2130969900};

    public static final int[] tooltipAttrs = new int[]{16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130969235, 2130969245, 2130969907, 2130969962};

    public static final int[] loadingAttrs = new int[]{2130969957};

    /**
     * The longest array, with 67 values; a new value must go between its neighbours to keep the
     * ascending order that every array here follows.
     */
    public static final int[] themeAttrs = new int[]{16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968736, 2130968737, 2130968738, 2130968739, 2130968740, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968746, 2130969073, 2130969074, 2130969075, 2130969076, 2130969077, 2130969078, 2130969153, 2130969154, 2130969155, 2130969156, 2130969157, 2130969158, 2130969163, 2130969164, 2130969165, 2130969166, 2130969167, 2130969168, 2130969169, 2130969173, 2130969260, 2130969261, 2130969262, 2130969263, 2130969268, 2130969269, 2130969270, 2130969271, 2130969573, 2130969574, 2130969575, 2130969576, 2130969577, 2130969587, 2130969588, 2130969589, 2130969602, 2130969603, 2130969604, 2130969654, 2130969657, 2130969700, 2130969701, 2130969702, 2130969703, 2130969704, 2130969728, 2130969729, 2130969730};
    /**
     * Starts with the same value that textInputAttrs and searchBarAttrs also begin with.
     */
    public static final int[] dialogAttrs = new int[] {16842804, 2130969159, 2130969160};

}
