package stdlib;

/**
 * Because this extends Error, catch (Exception) blocks do not stop it.
 */
public final class NotImplementedError extends Error
{
  public NotImplementedError(final String message)
  {
    super(message);
  }

}
