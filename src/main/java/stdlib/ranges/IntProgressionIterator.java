package stdlib.ranges;

import stdlib.collections.ProgressionIterator;

/**
 * Iterates an int progression from first to last by step; ProgressionIterator.next() moves it on.
 */
public final class IntProgressionIterator extends ProgressionIterator
{
  public IntProgressionIterator(final int first, final int last, final int step)
  {
    this.step = step;
    this.finalElement = last;
    this.hasNext = step > 0 ? first <= last : first >= last;
    this.next = this.hasNext ? first : last;
  }

  @Override
  public boolean hasNext()
  {
    return this.hasNext;
  }

  public final int step;
  public final int finalElement;
  public boolean hasNext;
  public int next;
}
