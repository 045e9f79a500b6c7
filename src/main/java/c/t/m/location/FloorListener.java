package c.t.m.location;

/**
 * 楼层变化监听器接口
 * <br/>返回信息包含楼层变化量， 高度变化量
 * */
public interface FloorListener {
    /**
     * 楼层变化回调
     * @param e 楼层变化事件
     * */
	public void onFloorChange(FloorChangeEvent e);
}
