/*
 * Stores the bound service into MusicServiceHelper's shared service field when the binder connects
 * and clears it on disconnect, forwarding both events to an optional delegate.
 */
package app.playback.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import app.music.util.MusicBinder

class BoundServiceConnection(val delegate: ServiceConnection?) : ServiceConnection {

    override fun onServiceConnected(className: ComponentName, service: IBinder) {
        // Throws ClassCastException for any other binder type.
        val binder = service as MusicBinder
        MusicServiceHelper.service = binder.service
        delegate?.onServiceConnected(className, service)
    }

    override fun onServiceDisconnected(className: ComponentName) {
        delegate?.onServiceDisconnected(className)
        MusicServiceHelper.service = null
    }
}
