/*
 * Holds int arrays of view attributes as public static final fields with no methods: four literal
 * arrays, and three arrays read from R.styleable under the same names.
 */
package app.res;

import br.com.saudeservice.R;

public final class StyleableAttrs {

    public static final int[] styleableSetA = {2130969415};
    public static final int[] styleableSetB = {2130969031,2130969076,2130969162,2130969577};
    public static final int[] styleableSetC = {2130968717,2130969157};
    public static final int[] styleableSetD = {2130969537,2130969572,2130969573};

    // Names the views use, as aliases of the styleables in the resources.
    public static final int[] DateField = R.styleable.DateField;
    public static final int[] FlowLayout = R.styleable.FlowLayout;
    public static final int[] FlowLayout_Layout = R.styleable.FlowLayout_Layout;
}
