package ru.telnelio.wine.service.repository;

import io.realm.annotations.RealmModule;

/**
 * Модуль для создания БД с моделями БД
 */
@RealmModule(library = true, allClasses = true)
public class RealmLibraryModule {
}
