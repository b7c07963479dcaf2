package stdlib.internal;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

public class ProgressionProvider
{
  /**
   * Each call returns a new FallbackThreadLocalRandom instance.
   */
  public Random create()
  {
    return new FallbackThreadLocalRandom();
  }
}
