/*
 * Declares separate hooks for setting parameters and for updating them.
 */
package com.briletia.camera.take;

public interface IUpdateParamsProvider {
    void setParams();
    void updateParams();
}
