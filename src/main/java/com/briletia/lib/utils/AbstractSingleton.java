/*
 * Creates the value lazily from the subclass's create and caches it, locking on the holder; a null
 * result makes the next call create again.
 */
package com.briletia.lib.utils;

public abstract class AbstractSingleton<T>
{
    private T instance;

    public abstract T create();
    
    public final T getInstance()
    {
        synchronized (this) {
            if(instance==null)
                instance=create();
            return instance;
        }
    }
}
