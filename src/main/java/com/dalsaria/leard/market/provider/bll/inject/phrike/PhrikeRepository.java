/*
 * Contract for a store of download entities of type T, a DownloadEntityParent subtype. It covers
 * adding, removing, updating and cancelling entities, starting and stopping all of them, and
 * lookups by id or in bulk. Every operation declares DownloadException, so callers must handle
 * failure on each call.
 */
package com.dalsaria.leard.market.provider.bll.inject.phrike;

import com.dalsaria.leard.market.provider.bll.inject.phrike.exception.DownloadException;
import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;

import java.util.List;

public interface PhrikeRepository<T extends DownloadEntityParent> {

    void add(T entity) throws DownloadException;

    void addAll(List<T> entities) throws DownloadException;

    void remove(T entity) throws DownloadException;

    void removeById(String id) throws DownloadException;

    void removeAll() throws DownloadException;

    void startAll() throws DownloadException;

    void stopAll() throws DownloadException;

    void update(T entity) throws DownloadException;

    void cancel(T entity) throws DownloadException;

    List<T> getAll() throws DownloadException;

    T getById(String id) throws DownloadException;
}
