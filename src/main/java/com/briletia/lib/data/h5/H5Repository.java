/*
 * Holds no state; the @Inject constructor lets the injector create it.
 */
package com.briletia.lib.data.h5;

import javax.inject.Inject;

public class H5Repository {

    @Inject
    public H5Repository() {
    }

}
