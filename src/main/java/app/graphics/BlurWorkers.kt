/*
 * Keeps a single fixed thread pool sized to the processor count; by lazy creates it on the first
 * read of executor.
 */
package app.graphics

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The threads BlurTransformation's CPU fallback splits a blur over: one per processor core, shared
 * by every transformation.
 */
object BlurWorkers {
    val threadCount: Int = Runtime.getRuntime().availableProcessors()

    val executor: ExecutorService by lazy { Executors.newFixedThreadPool(threadCount) }
}
