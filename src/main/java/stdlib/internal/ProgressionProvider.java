package stdlib.internal;

import stdlib.random.FallbackThreadLocalRandom;
import stdlib.random.Random;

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
