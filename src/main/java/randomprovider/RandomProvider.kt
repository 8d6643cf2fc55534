package randomprovider

import random.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomProvider : RandomSource() {
    /**
     * Returns the current thread's instance, so callers on different threads never share one
     * Random.
     */
    override fun getRandom(): Random = ThreadLocalRandom.current()
}
