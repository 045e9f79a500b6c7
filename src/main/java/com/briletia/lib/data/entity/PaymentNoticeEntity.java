/*
 * Parcelable record of one payment notice, with helpers that turn its codes into display text.
 * getAccountTypeDesc maps accountType to a label, getStatusDesc maps incomeStatus to a string
 * resource id, and getMonth derives the calendar month of createTime. writeToParcel and the Parcel
 * constructor move all twenty fields in the same fixed order.
 */
package com.briletia.lib.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.StringRes;

import com.t3.car.driver.base.lib.R;

import java.util.Calendar;
import java.util.Date;

/**
 * 收款通知实体
 */
public class PaymentNoticeEntity extends BaseEntity implements Parcelable {

    public static final int TYPE_INCOME_STATUS_ABANODON = 0;
    public static final int TYPE_INCOME_STATUS_TODO = 1;
    public static final int TYPE_INCOME_STATUS_DONE = 2;

    public String id;
    public String uuid;
    public String accountId;
    public String payerUuid;
    public String payerName;
    public String agentUuid;
    public String carTeamUuid;
    public int accountType;//：1=管理费;2=日常运营费;3=订单收现抵扣
    /**
     * 当前账户
     */
    public String incomeBalance;
    /**
     * 应缴费用
     */
    public double paymentBalance;
    public long lastPayment;
    public long actPayment;
    public int incomeStatus;//关联外部：收款状态：0=待废弃默认值;1=待处理;2=已处理
    public int billingStatus;//账单类型：1=线上账单;2=线下账单
    public String plateNum;
    public String remark;
    public String creator;
    public long createTime;
    public String uplongr;
    public long uplongdTime;


    /**
     * Types 1 and 3 get their own labels. Type 2 and every other value, 0 included, end up with
     * the default label.
     */
    public String getAccountTypeDesc() {
        // 未知类型按日常运营费显示
        String typeDesc = "日常运营费";
        switch (accountType) {
            case 1:
                typeDesc = "管理费";
                break;
            case 2:
                typeDesc = "日常运营费";
                break;
            case 3:
                typeDesc = "订单收现上缴";
                break;
        }
        return typeDesc;
    }

    /**
     * Reads createTime as epoch milliseconds in the device's default time zone. Calendar.MONTH
     * counts from 0, so adding 1 gives 1 to 12; for example, a mid-March timestamp gives 3. A
     * createTime of 0 gives 1 or 12, depending on the zone.
     */
    public int getMonth() {
        Date date = new Date(createTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.MONTH) + 1;
    }

    @StringRes
    public int getStatusDesc() {

        // This default stays for any incomeStatus outside 0 to 2; each of the three constants
        // replaces it with its own resource.
        int resId = R.string.payment_update;
        //1待处理未缴费，实际缴费为0且出现时间小于当前时间，显示缴费成功，通知暂未更新 2已缴费 0已废弃 前端隐藏不展示
        switch (incomeStatus) {
            case TYPE_INCOME_STATUS_ABANODON:
                resId = R.string.payment_abandon;
                break;
            case TYPE_INCOME_STATUS_TODO:
                resId = R.string.payment_todo;
                break;
            case TYPE_INCOME_STATUS_DONE:
                resId = R.string.payment_done;
                break;
        }
        return resId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor field for field. Inserting, removing or
     * reordering a write on only one side shifts every later read to the wrong field or type.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.uuid);
        dest.writeString(this.accountId);
        dest.writeString(this.payerUuid);
        dest.writeString(this.payerName);
        dest.writeString(this.agentUuid);
        dest.writeString(this.carTeamUuid);
        dest.writeInt(this.accountType);
        dest.writeString(this.incomeBalance);
        dest.writeDouble(this.paymentBalance);
        dest.writeLong(this.lastPayment);
        dest.writeLong(this.actPayment);
        dest.writeInt(this.incomeStatus);
        dest.writeInt(this.billingStatus);
        dest.writeString(this.plateNum);
        dest.writeString(this.remark);
        dest.writeString(this.creator);
        dest.writeLong(this.createTime);
        dest.writeString(this.uplongr);
        dest.writeLong(this.uplongdTime);
    }

    /**
     * Needed alongside the Parcel constructor, because declaring that constructor removes the
     * implicit no-argument one.
     */
    public PaymentNoticeEntity() {
    }

    public PaymentNoticeEntity(Parcel in) {
        this.id = in.readString();
        this.uuid = in.readString();
        this.accountId = in.readString();
        this.payerUuid = in.readString();
        this.payerName = in.readString();
        this.agentUuid = in.readString();
        this.carTeamUuid = in.readString();
        this.accountType = in.readInt();
        this.incomeBalance = in.readString();
        this.paymentBalance = in.readDouble();
        this.lastPayment = in.readLong();
        this.actPayment = in.readLong();
        this.incomeStatus = in.readInt();
        this.billingStatus = in.readInt();
        this.plateNum = in.readString();
        this.remark = in.readString();
        this.creator = in.readString();
        this.createTime = in.readLong();
        this.uplongr = in.readString();
        this.uplongdTime = in.readLong();
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<PaymentNoticeEntity> CREATOR = new Parcelable.Creator<PaymentNoticeEntity>() {
        @Override
        public PaymentNoticeEntity createFromParcel(Parcel source) {
            return new PaymentNoticeEntity(source);
        }

        @Override
        public PaymentNoticeEntity[] newArray(int size) {
            return new PaymentNoticeEntity[size];
        }
    };
}
