// Stand-in for the mobile-ads SDK's mediation listener type.
package a.c.b.a.a.s;

public interface b_2 {
}
