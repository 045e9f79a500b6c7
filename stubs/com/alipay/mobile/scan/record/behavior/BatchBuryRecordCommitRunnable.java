// Stand-in for the mPaaS scan SDK's BatchBuryRecordCommitRunnable (com.alipay.mobile.scan.record.behavior, not served): a batch of behaviour records to commit.
package com.alipay.mobile.scan.record.behavior;

public class BatchBuryRecordCommitRunnable implements Runnable {
    @Override
    public void run() {
    }
}
