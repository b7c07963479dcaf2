package stdlib;

/**
 * Unchecked, so it can be thrown without a throws clause.
 */
public final class StateException extends RuntimeException
{
  public StateException(final String message)
  {
    super(message);
  }

}
