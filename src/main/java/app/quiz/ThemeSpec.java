/*
 * Holds a theme name and two int values, primary and secondary, set once by the constructor and
 * never changed.
 */
package app.quiz;

public final class ThemeSpec {
    public final String themeName;
    public final int primary;
    public final int secondary;

    public ThemeSpec(String themeName, int primary, int secondary) {
        this.themeName = themeName;
        this.primary = primary;
        this.secondary = secondary;
    }
}
