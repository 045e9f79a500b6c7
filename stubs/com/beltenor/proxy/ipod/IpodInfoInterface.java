// Stand-in for the car head-unit proxy library's listener interface IpodInfoInterface (library not served);
// only the callbacks the in-tree proxies use.
package com.beltenor.proxy.ipod;

import java.util.List;

public interface IpodInfoInterface {
    void onAlbumArtChanged(byte[] albumArt);
    void onListsChanged(IpodManager.ListType type, List<ListsInfos> listsInfos);
    void onMusicInfoChanged(MusicInfo info);
}
