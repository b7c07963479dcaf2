package stdlib.collections;

import kotlin.collections.EmptyList;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils
{

  public static final <T> List<T> asList(final T... elements)
  {
    // No arguments returns the shared EmptyList. Otherwise the result is a fixed-size view backed
    // by the array.
    return elements.length > 0 ? Arrays.asList(elements) : (List<T>) EmptyList.INSTANCE;
  }
}
