// Stand-in for the Tencent map foundation SDK (gaya framework, not served): thrown when components are declared or depend on each other wrongly.
package com.tencent.gaya.framework.exception;

public class IllegalDependentException extends RuntimeException {
    public IllegalDependentException(String message) {
        super(message);
    }
}
