package com.briletia.taxiNewDriver.driver.module.register;

/**
 * A transit point of a planned route, as IMapArouterService.routeSearch takes them. No caller
 * reads its members yet, so it declares none.
 */
public class LocationVO {
}
