/*
 * Wraps a call to FavoritesDaoDefaultImpls.updateFavorite as a Kotlin one-argument function. A
 * suspend-style caller can then pass in the Continuation later, and the stored repository, filter
 * and sortOrder are forwarded with it.
 */
package app.data.dao;

import com.file.manager.file.organizer.file.explorer.manage.files.data.local.dao.FavoritesDaoDefaultImpls;

import kotlin.coroutines.Continuation;

public final class QueryInvoker implements kotlin.jvm.functions.Function1 {
    public final StorageRepository dao;
    public final String filter;
    public final String sortOrder;

    @Override
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        StorageRepository storageRepository = this.dao;
        // Dereferencing the repository makes a null one fail here with a NullPointerException
        // before the delegate runs.
        storageRepository.getClass();
        return FavoritesDaoDefaultImpls.updateFavorite(storageRepository, this.filter, this.sortOrder, continuation);
    }

    public QueryInvoker(StorageRepository storageRepository, String filter, String sortOrder) {

        this.dao = storageRepository;
        this.filter = filter;
        this.sortOrder = sortOrder;
    }
}
