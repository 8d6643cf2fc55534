package imagekey

/** Glide's cache key (its CHARSET encodes the key text). */
typealias CacheKey = com.bumptech.glide.load.Key
