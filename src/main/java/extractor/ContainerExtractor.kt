package extractor

/** A media container extractor: media3's Extractor, as SwitchHandler's extension loaders name it. */
typealias ContainerExtractor = androidx.media3.extractor.Extractor
