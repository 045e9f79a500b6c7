/*
 * Implements every NetResponse callback (start, success, error, complete) as an empty method, so a
 * subclass can override only the events it needs and ignore the rest.
 */
package com.briletia.lib.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.t3.network.common.NetResponse;

public class SimpleNetResponse<T> implements NetResponse<T> {
    @Override
    public void onStart(@NonNull String requestId) {

    }

    @Override
    public void onSuccess(@NonNull String requestId, int code, @Nullable T data, @NonNull String msg) {

    }

    @Override
    public void onError(@NonNull String requestId, int code, @NonNull String msg) {

    }

    @Override
    public void onComplete(@NonNull String requestId) {

    }
}
