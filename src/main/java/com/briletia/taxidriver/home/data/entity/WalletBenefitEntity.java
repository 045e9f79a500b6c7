/*
 * Wallet amounts kept as strings; T3MenuFragment shows totalAmount exactly as received.
 */
package com.briletia.taxidriver.home.data.entity;

import com.briletia.lib.data.entity.BaseEntity;

public class WalletBenefitEntity extends BaseEntity {
    public String totalAmount; // 可提现总金额
    public String canCarryAmount;  //可提现运价分成
}
