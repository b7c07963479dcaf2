// Stand-in for a mobile-ads SDK value type.
package a.c.b.a.f.a;

public class um1 {
}
