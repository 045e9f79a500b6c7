/*
 * Passes a location permission result to SelectFromMapFragment. A grant calls startLocating, which
 * marks the fragment as located and requests a plain fix. A denial or never-ask-again goes to
 * PermissionUtils with this callback as the source.
 */
package com.briletia.car.driver.order.point;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

// location permission
final class SelectFromMapPermissionCallback implements PermissionCallback {
  private final SelectFromMapFragment fragment;

  SelectFromMapPermissionCallback(SelectFromMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess() {
    fragment.startLocating();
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
