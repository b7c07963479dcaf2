// Stand-in for the mobile-ads SDK's ad size: equal when width and height are.
package a.c.b.a.a;

public final class e {
    public final String c;

    public e(int width, int height) {
        this.c = width + "x" + height;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof e && c.equals(((e) other).c);
    }

    @Override
    public int hashCode() {
        return c.hashCode();
    }
}
