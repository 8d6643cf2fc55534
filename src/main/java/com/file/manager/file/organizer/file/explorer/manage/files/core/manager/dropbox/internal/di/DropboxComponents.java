/*
 * Holds the Dropbox app config, created together with the container, and the credential and OAuth
 * utilities, each built by its initializer only when its value is first read.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.di;

import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxCredentialUtil;
import com.file.manager.file.organizer.file.explorer.manage.files.core.manager.dropbox.internal.api.DropboxOAuthUtil;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Container for lazily created Dropbox components: credential and OAuth utilities.
 */
public final class DropboxComponents {
    public final DropboxAppConfig authClient = new DropboxAppConfig();
    public final Lazy<DropboxCredentialUtil> credentialUtil =
            LazyKt.lazy(DropboxCredentialUtilInitializerKt.getDropboxCredentialUtilInitializer());
    /**
     * The OAuth initializer is handed this container, while the credential initializer is fetched
     * without any argument.
     */
    public final Lazy<DropboxOAuthUtil> oauthUtil = LazyKt.lazy(new DropboxOAuthUtilInitializer(this));
}
