/*
 * Wraps a size object of type e, built from a width and height or passed in ready-made, and offers
 * preset sizes. Equality, hashing and text form all come from the wrapped object.
 */
package app.ads;

import a.c.b.a.a.e;

@Deprecated
public final class AdSize {
   /**
    * The negative width and height are passed unchanged to e, the same as any other pair.
    */
   public static final AdSize SMART_BANNER = new AdSize(-1, -2);
   public static final AdSize BANNER = new AdSize(320, 50);
   public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);
   public static final AdSize FULL_BANNER = new AdSize(468, 60);
   public static final AdSize LEADERBOARD = new AdSize(728, 90);
   public static final AdSize WIDE_SKYSCRAPER = new AdSize(160, 600);
   public final e delegate;

   public AdSize(int width, int height) {
      this(new e(width, height));
   }

   public AdSize(e size) {
      this.delegate = size;
   }

   public final boolean equals(Object object) {
      // A null argument fails the instanceof test, so the result is false.
      if(!(object instanceof AdSize)) {
         return false;
      } else {
         AdSize other = (AdSize)object;
         return this.delegate.equals(other.delegate);
      }
   }

   public final int hashCode() {
      return this.delegate.hashCode();
   }

   public final String toString() {
      // The text form is the wrapped object's field c.
      return this.delegate.c;
   }
}
