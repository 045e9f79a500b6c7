package com.briletia.car.driver.order.preorderpool.preordermap;

import com.briletia.lib.utils.permission.PermissionType;

import permission.PermissionCallback;
import permission.PermissionUtils;

// location permission: with it the map shows the whole route again
final class PreOrderMapPermissionCallback implements PermissionCallback {
  private final PreOrderMapFragment fragment;

  PreOrderMapPermissionCallback(PreOrderMapFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSuccess() {
    fragment.updateRouteBounds();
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
