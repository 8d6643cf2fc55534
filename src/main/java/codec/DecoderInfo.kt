package codec

/** A decoder the platform offers: media3's MediaCodecInfo (its name, type and capabilities). */
typealias DecoderInfo = androidx.media3.exoplayer.mediacodec.MediaCodecInfo
