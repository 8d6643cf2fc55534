// Stand-in for com.mg.zeearchiver.utils.Constants of the ZeeArchiver library (not served): the
// update modes a compression session can ask for. Only the members the app uses.
package com.mg.zeearchiver.utils;

public final class Constants {
    private Constants() {
    }

    /** How an archive that already exists is treated: add to it, update, freshen or synchronize. */
    public enum EEnum {
        kAdd,
        kUpdate,
        kFresh,
        kSynchronize
    }
}
