/*
 * Maps the short status codes used for payments and orders to Chinese display names, and each enum
 * offers getCname to look a label up by its code string.
 */
package com.talvonia.tryshopping.util.constants;

public interface OrderStatusList {
    //支付状态
    enum PayStatus implements OrderStatusList {
        NP("未收银"),
        YP("已收银"),
        NR("待退款"),
        YR("已退款");
        private String cname;

        PayStatus(String cname) {
            this.cname = cname;
        }

        public String getCname() {
            return cname;
        }

        /**
         * Scans the constants for one whose name equals the given code and returns "未知" when none
         * match; a null code throws NullPointerException because equals is called on it.
         */
        public static String getCname(String name) {
            for (PayStatus item : PayStatus.values()) {
                if (name.equals(item.name())) return item.getCname();
            }
            return "未知";
        }
    }
    //订单状态
    enum OrderStatus implements OrderStatusList {
        NA("待受理"), //待受理
        YR("已拒绝"),
        YC("已取消"),
        NP("等待付款"), //等待付款
        NT("待提货"),//待提货
        ND("待配送"),
        YD("配送中"),
        YF("已完成"); //已完成
        private String cname;

        OrderStatus(String cname) {
            this.cname = cname;
        }

        public String getCname() {
            return cname;
        }

        public static String getCname(String name) {
            for (OrderStatus item : OrderStatus.values()) {
                if (name.equals(item.name())) return item.getCname();
            }
            return "未知";
        }
    }

}
