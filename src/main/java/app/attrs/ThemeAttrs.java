/*
 * Holds one shared, fixed array of six integer identifiers.
 */
package app.attrs;

public abstract class ThemeAttrs {
	public static final int[] attrs = new int[]{
			2130903098,
			2130903590,
			2130903657,
			2130903837,
			2130904019,
			2130904246
	};
}
