// Stand-in for the car head-unit iPod service's list entry (library not served); the in-tree
// IpodManager only passes it through.
package com.beltenor.proxy.ipod;

public class ListsInfos {
}
