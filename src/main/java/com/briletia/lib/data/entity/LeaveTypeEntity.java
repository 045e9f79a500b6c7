/*
 * Pairs a numeric leave type code with its display name.
 */
package com.briletia.lib.data.entity;

public class LeaveTypeEntity {
	public int leaveType;
	public String leaveTypeName;
}
