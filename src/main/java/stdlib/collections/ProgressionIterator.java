package stdlib.collections;

import kotlin.jvm.internal.markers.KMappedMarker;
import stdlib.ranges.IntProgressionIterator;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * next() assumes this object is an IntProgressionIterator, and any other subclass fails the cast.
 */
public abstract class ProgressionIterator implements Iterator, KMappedMarker
{
  @Override
  public Object next()
  {
    IntProgressionIterator iterator = (IntProgressionIterator) this;
    int value = iterator.next;
    // The final element is returned once and clears hasNext, and a further call throws. Example:
    // next 1, step 2, final 5 yields 1, 3, 5.
    if (value == iterator.finalElement)
    {
      if (!iterator.hasNext)
      {
        throw new NoSuchElementException();
      }

      iterator.hasNext = false;
    }
    else
    {
      iterator.next = iterator.step + value;
    }

    return value;
  }

  @Override
  public void remove()
  {
    throw new UnsupportedOperationException("Operation is not supported for read-only collection");
  }
}
