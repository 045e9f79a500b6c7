/*
 * Holds an order's name, type, user, car, id and confirmation flag for the controller's submit
 * methods. Both constructors reduce the type to 0 or 1; setCarInfo and setOrderId return the same
 * object for chaining, setConfirmed does not.
 */
package app.route3;

import com.amap.sctx.CarInfo;
import com.amap.sctx.UserInfo;

/**
 * Fields are public, so a direct write to orderType skips the constructors' 0-or-1 rule.
 */
public class OrderInfo {
    // 订单名称
    public String orderName;
    // 订单类型
    public int orderType = 0;
    // 用户信息
    public UserInfo userInfo;
    // 车辆信息
    public CarInfo carInfo;
    /**
     * Starts false and changes only through setConfirmed or a direct field write.
     */
    public boolean confirmed = false;
    // 订单Id
    public String orderId;

    /**
     * @param orderType 1 保持为 1，其余值均记为 0
     */
    public OrderInfo(int orderType, String orderName, UserInfo userInfo) {
        if (orderType == 1) {
            this.orderType = 1;
        } else {
            this.orderType = 0;
        }
        this.orderName = orderName;
        this.userInfo = userInfo;
    }

    /**
     * @param orderType 1 保持为 1，其余值均记为 0
     */
    public OrderInfo(int orderType, String orderName) {
        // This form leaves userInfo, carInfo and orderId null until set.
        if (orderType == 1) {
            this.orderType = 1;
        } else {
            this.orderType = 0;
        }
        this.orderName = orderName;
    }

    public CarInfo getCarInfo() {
        return this.carInfo;
    }

    /**
     * Chaining example: new OrderInfo(1, name).setCarInfo(car).setOrderId(id) yields one object
     * with all three set.
     */
    public OrderInfo setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
        return this;
    }

    public String getOrderName() {
        return this.orderName;
    }

    public int getOrderType() {
        return this.orderType;
    }

    public String getOrderId() {
        return this.orderId;
    }

    public UserInfo getUserInfo() {
        return this.userInfo;
    }

    public boolean isConfirmed() {
        return this.confirmed;
    }

    public OrderInfo setOrderId(String orderId) {
        this.orderId = orderId;
        return this;
    }

    public void setConfirmed(boolean confirmed) {
        this.confirmed = confirmed;
    }
}
