package imagepool

/** Glide's pool of bitmaps to reuse. */
typealias ReusableBitmapPool = com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
