/*
 * Supplies TeamShareRepository instances to Dagger. The repository needs nothing, so get() and
 * newInstance() both just construct a new one, and the single shared INSTANCE factory serves every
 * caller.
 */
package com.briletia.taxiNewDriver.driver.module.web.share.team;

import dagger.internal.Factory;

public final class TeamShareRepository_Factory implements Factory<TeamShareRepository> {
    private static final TeamShareRepository_Factory INSTANCE = new TeamShareRepository_Factory();

    @Override
    public TeamShareRepository get() {
        return new TeamShareRepository();
    }

    public static TeamShareRepository_Factory getInstance() {
        return INSTANCE;
    }

    public static TeamShareRepository newInstance() {
        return new TeamShareRepository();
    }
}
