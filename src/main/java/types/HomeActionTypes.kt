package types

import state.PlaybackHelper

/** Files were compressed from a Home section. */
object CompressType : PlaybackHelper

/** Documents were moved to the safe folder from Home. */
object SafeFolderType : PlaybackHelper

/** An action came from Home's documents section. */
object DocumentStorageType : PlaybackHelper
