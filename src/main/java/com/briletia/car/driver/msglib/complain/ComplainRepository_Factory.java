/*
 * Supplies ComplainRepository instances to Dagger through one shared factory object. Both create
 * and get build a new repository with the no-argument constructor.
 */
package com.briletia.car.driver.msglib.complain;

import dagger.internal.Factory;

public final class ComplainRepository_Factory implements Factory<ComplainRepository> {
    private static final ComplainRepository_Factory INSTANCE = new ComplainRepository_Factory();

    public static ComplainRepository_Factory getInstance() {
        return INSTANCE;
    }

    public static ComplainRepository create() {
        return new ComplainRepository();
    }

    @Override
    public ComplainRepository get() {
        // A new object is made on every call, so nothing is cached or shared here.
        return new ComplainRepository();
    }
}
