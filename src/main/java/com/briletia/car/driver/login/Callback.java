package com.briletia.car.driver.login;

/**
 * Receives the result of a login-service call, such as logout.
 */
public interface Callback<T> {
    void callback(T result);
}
