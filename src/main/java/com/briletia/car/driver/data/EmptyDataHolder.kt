/*
 * Declares a class with no members, constructor arguments or behaviour.
 */
package com.briletia.car.driver.data

class EmptyDataHolder
