package pl.zennero.mobilewaiterv2.screens.summary.orderDetails.events;

/**
 * Eventbus event asking the order detail list to refresh; it is posted after
 * order options change the products or comments of the order.
 */
public class RefreshOrderDetailListEvent {}
