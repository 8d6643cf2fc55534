package viewer

/**
 * The photo viewer's repository, kept by Koin for the viewer; it holds nothing of its own yet.
 */
interface PhotoViewerRepository

class PhotoViewerRepositoryImpl : PhotoViewerRepository
