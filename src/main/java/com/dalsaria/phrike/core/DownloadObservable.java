/*
 * Process-wide singleton that maps each entity class to a single download callback and passes
 * persistence calls through to EntityDatabase. Managers register and remove callbacks; the service
 * looks them up when it creates tasks and sends every status notification through notifyEntity.
 */
package com.dalsaria.phrike.core;

import com.dalsaria.phrike.aidl.entity.DownloadEntityParent;
import com.dalsaria.phrike.aidl.listener.DownloadCallback;
import com.dalsaria.phrike.db.EntityDatabase;

import java.util.HashMap;
import java.util.Observable;

public class DownloadObservable extends Observable{

    private static DownloadObservable instance;
    /**
     * One callback per class; registerListener keeps the first one, and only unregisterListener
     * frees the slot.
     */
    private final HashMap<Class, DownloadCallback> listeners=new HashMap<>();

    private DownloadObservable(){

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances with separate
     * listener maps.
     */
    public static synchronized DownloadObservable getInstance(){
        if(null==instance){
            instance=new DownloadObservable();
        }
        return instance;
    }

    /**
     * A null entity or a class with no callback is ignored without error; otherwise the entity
     * goes to that class's callback.
     */
    public void notifyEntity(Class downloadClazz,DownloadEntityParent entity){
        if(null==entity){
            return;
        }
        DownloadCallback listener = listeners.get(downloadClazz);
        if(null==listener){
            return;
        }
        listener.notifyCancelled(entity);
    }

    public void saveEntity(Class<? extends DownloadEntityParent> downloadClazz,DownloadEntityParent entity) {
        EntityDatabase.getInstance().save(entity);
    }

    public void deleteEntity(Class<? extends DownloadEntityParent> downloadClazz,String id){
        // Deletes the stored row for this class and id.
        EntityDatabase.getInstance().deleteById(downloadClazz, id);
    }

    public DownloadCallback getListener(Class downloadClazz){
        return listeners.get(downloadClazz);
    }

    public void registerListener(Class downloadClazz,DownloadCallback listener){
        if(listeners.containsKey(downloadClazz)){
            return;
        }
        listeners.put(downloadClazz, listener);
    }

    public void unregisterListener(Class downloadClazz){
        if(!listeners.containsKey(downloadClazz)){
            return;
        }
        listeners.remove(downloadClazz);
    }

}
