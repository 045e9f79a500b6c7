/*
 * Keeps a ring of cosines between gravity and acceleration vectors and reports what fraction of a
 * full ring is nearly parallel.
 */
package c.t.m.location;

/** 余弦值统计窗口：统计一段时间内加速度和重力方向的夹角情况 */
public class CosineWindow {
	/** 统计的余弦值缓存,默认统计64个值 */
	private double[] values = new double[64];
	/** 余弦值缓存指针 */
	private int writeIndex = 0;
	/** 缓存填满标记，满了才能计算统计值 */
	private boolean filled = false;
	/** 余弦值缓存大小 */
	private int size = 64;
	
	/**
	 * 构造函数
	 * @param count 余弦值缓存大小
	 */
	public CosineWindow(int count) {
		size = count;
		values = new double[size];
	} 
	
	/**
	 * 默认构造函数
	 */
	public CosineWindow() {} 
	
	/**
	 * cos(g,acc)越大表示夹角越小。
	 * @return 余弦值不小于0.965的比例，缓存未填满时返回-1
	 */
	public double getParallelRatio(){
		if(!filled) {
			return -1;
		}
		int count = 0;
		for(double v: values) {
			if(v < 0.965) {
				count++;
			}
		}
		// For example, with 25 values of which 5 are below 0.965, the ratio is 1 - 5/25 = 0.8.
		return 1 - count * 1.0 / values.length;
	}

	/**
	 * 重置余弦统计
	 */
	public void reset() {
		values = new double[size];
		writeIndex = 0;
		filled = false;
	}
	
	/**
	 * 加入一个统计值，统计夹角余弦。
	 * @param gravity 重力加速度数据
	 * @param acc 加速度仪数据
	 */
	public void addSample(float[] gravity, float[] acc) {
		//统计夹角
		double angle = gravity[0] * acc[0] + gravity[1] * acc[1] + gravity[2] * acc[2];
		double g = GeoStats.norm(gravity);
		double a = GeoStats.norm(acc);
		double ag = g * a;
		// A zero-length vector gives no angle, so the sample is dropped without advancing the
		// ring.
		if (ag == 0) {
			return;
		}
		angle /= ag;
		values[writeIndex] = angle;
		// filled stays true after the first wrap until reset.
		if (!filled && writeIndex + 1 == size) {
			filled = true;
		}
		writeIndex = (writeIndex + 1) % size;
	}
}
