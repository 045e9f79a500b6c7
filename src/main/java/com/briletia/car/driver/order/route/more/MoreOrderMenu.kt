package com.briletia.car.driver.order.route.more

/**
 * The entries of the more-actions sheet. MoreOrderMenuAdapter gives each its icon and label, and
 * MoreActionsDialogFragment handles the click.
 */
enum class MoreOrderMenu {
    ORDER_SETTING_MENU,
    CUSTOMER_SERVICE_MENU,
    DATA_BOARD_MENU,
    PREORDER_MENU,
    REPORT_MENU,
    CONTACT_USER_MENU
}
