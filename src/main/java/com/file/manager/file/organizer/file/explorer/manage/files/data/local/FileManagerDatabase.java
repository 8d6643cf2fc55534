/*
 * Room database whose abstract accessors hand out the ConfigDataSource, StorageRepository and
 * TrashDao DAOs; Room generates their implementations.
 */
package com.file.manager.file.organizer.file.explorer.manage.files.data.local;

import androidx.room.RoomDatabase;

import app.data.dao.ConfigDataSource;
import app.data.dao.StorageRepository;
import app.data.dao.TrashDao;

public abstract class FileManagerDatabase extends RoomDatabase {
    public abstract ConfigDataSource configDataSource();

    public abstract StorageRepository storageRepository();

    public abstract TrashDao trashDao();
}
