package imagetransform

/** A Glide transformation of bitmaps. */
typealias BitmapTransform = com.bumptech.glide.load.resource.bitmap.BitmapTransformation
