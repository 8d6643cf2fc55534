package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di;

import com.google.android.gms.internal.auth.k_2;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Container for lazily created Dropbox components: credential and OAuth utilities.
 */
public final class DropboxComponents {
    public final k_2 authClient = new k_2();
    /**
     * Built on first access, not when the container is created.
     */
    public final Lazy credentialUtil = LazyKt.lazy(AppGraphImpl$dropboxCredentialUtil$2.INSTANCE);
    /**
     * Receives this container, so it can reach the other components.
     */
    public final Lazy oauthUtil = LazyKt.lazy(new AppGraphImpl$dropboxOAuthUtil$2(this));
}
