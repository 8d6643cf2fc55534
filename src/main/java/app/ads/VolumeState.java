/*
 * Holds a mute flag and a volume; getVolume reads volume under the instance lock and returns 1.0f
 * in place of any negative value.
 */
package app.ads;

public final class VolumeState {

    public boolean muted = false;
    public float volume = 1.0f;


    public final float getVolume() {
        float currentVolume;
        boolean hasValidCachedVolume;

        synchronized (this) {
            synchronized (this) {
                currentVolume = volume;
                hasValidCachedVolume = (currentVolume >= 0.0f);
            }
        }

        // NaN also fails the >= 0 test, so it yields 1.0f too.
        return hasValidCachedVolume ? currentVolume : 1.0f;
    }
}
