package stdlib;

import stdlib.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * An immutable holder of two values. Either value may be null, and equality compares both values.
 */
public final class Pair<A, B> implements Serializable
{

  public Pair(final A first, final B second)
  {
    this.first = first;
    this.second = second;
  }

  @Override
  public boolean equals(final Object other)
  {
    if (this != other)
    {
      if (other instanceof Pair)
      {
        final Pair other1 = (Pair) other;
        return (Intrinsics.areEqual(this.first, other1.first) && Intrinsics.areEqual(this.second, other1.second));
      }
      return false;
    }
    return true;
  }

  @Override
  public int hashCode()
  {
    Object value = this.first;
    // Hash is 31 × hash(first) + hash(second), where null counts as 0. Example: first with hash 2
    // and second null give 62.
    int result = ((value != null) ? value.hashCode() : 0) * 31;
    value = this.second;
    return result + ((value != null) ? value.hashCode() : 0);
  }

  @Override
  public String toString()
  {
    return "(" + this.first + ", " + this.second + ")";
  }

  public final A first;
  public final B second;

}
