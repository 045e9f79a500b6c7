// Stand-in for the Tencent sync SDK's destination-change result adapter, which no file holds: passes an
// order-change result (code, message) on to an OnDestinationChangeResultListener unchanged.
package com.tencent.map.lssupport.internal;

import com.tencent.map.lssupport.protocol.SyncProtocol;

final class DestinationChangeResultAdapter implements SyncProtocol.OrderResultListener {
    private final SyncDelegateImpl delegate;
    private final SyncProtocol.OnDestinationChangeResultListener listener;

    DestinationChangeResultAdapter(SyncDelegateImpl delegate, SyncProtocol.OnDestinationChangeResultListener listener) {
        this.delegate = delegate;
        this.listener = listener;
    }

    @Override
    public void onResult(int code, String msg) {
        if (listener != null) {
            listener.onDestinationChangeResult(code, msg);
        }
    }
}
