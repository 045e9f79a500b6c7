// Stand-in for the car head-unit Bluetooth service's contact entry (library not served); only the
// fields the in-tree BtPhoneManager reads and fills.
package com.beltenor.proxy.bt;

import java.util.ArrayList;

public class Contact {
    public int status;
    public String raw_contact_id;
    public String name;
    public String sortKey;
    public ArrayList<String> tel = new ArrayList<String>();
    public boolean hasPhoto;
    public byte[] photoBytes;
}
