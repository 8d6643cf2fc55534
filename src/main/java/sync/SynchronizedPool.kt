/*
 * Wraps ObjectPool's acquire and release in one shared lock, so concurrent callers cannot
 * interleave inside either operation.
 */
package sync

import pool.ObjectPool

class SynchronizedPool<T : Any>(maxPoolSize: Int) : ObjectPool<T>(maxPoolSize, 1) {
    private val lock = Any()

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }
}
