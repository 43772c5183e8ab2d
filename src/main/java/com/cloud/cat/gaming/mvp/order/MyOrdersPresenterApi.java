/*
 * Marker interface for the orders presenter, with no methods declared.
 */
package com.cloud.cat.gaming.mvp.order;

public interface MyOrdersPresenterApi {
}
