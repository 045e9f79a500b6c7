/*
 * Handles the answer to a location permission request made for SelectAddressFromMapActivity. A
 * grant is passed to the activity's static onLocationPermissionGranted handler, while a denial or
 * a never-ask-again answer goes to the shared PermissionUtils notifications with this callback as
 * the source.
 */
package com.briletia.car.driver.order.point;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

final class SelectAddressFromMapPermissionCallback implements PermissionCallback {
  private final SelectAddressFromMapActivity activity;

  SelectAddressFromMapPermissionCallback(SelectAddressFromMapActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    SelectAddressFromMapActivity.onLocationPermissionGranted(activity);
  }

  @Override
  public void onDenied(PermissionType permission) {
    PermissionUtils.notifyPermissionDenied(this, permission);
  }

  @Override
  public void onNeverAskAgain(PermissionType permission) {
    PermissionUtils.notifyPermissionDeniedForever(this, permission);
  }
}
