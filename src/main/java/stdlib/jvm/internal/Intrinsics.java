package stdlib.jvm.internal;

/**
 * The null checks and null-safe equality that the Java files call, as in Kotlin's Intrinsics.
 */
public class Intrinsics
{
  public static boolean areEqual(final Object first, final Object second)
  {
    return first == null ? second == null : first.equals(second);
  }

  public static void throwParameterIsNullException(final String paramName)
  {
    throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
  }

  public static void checkExpressionValueIsNotNull(final Object value, final String expression)
  {
    if (value == null)
    {
      throw new IllegalStateException(expression + " must not be null");
    }
  }
}
