package com.briletia.lib.data.entity;

/**
 * Description : 司机信息（UserRepository.getDriverInfo 的返回）。The home screen only checks that
 * the request succeeded, so no field is read.
 */
public class DriverInfoEntity {
}
