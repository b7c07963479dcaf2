// Stand-in for the mobile-ads SDK's mediation callback base.
package a.c.b.a.a.s;

public abstract class a_2 {
    public abstract void a();
}
