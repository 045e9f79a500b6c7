/*
 * Smooths three-axis readings and keeps a ten-entry ring of stable/unstable flags, reporting
 * stability when at least 8 are set.
 */
package c.t.m.location;

/** 静止检测模块：检测手机静止状态 */
public class StabilityChecker {

	/** 历史10个静止/非静止状态 */
	private int[] history = new int[10];
	/** 状态指针 */
	private int index = 0;
	/** 上一个静止度 */
	private double lastStablityA = -999;
	/** 上一个静止度 */
	private double lastStablityB = -999;
	/** 上一个静止度 */
	private double lastStablityC = -999;
	/** 静止度平滑常数 */
	private static double ALPHA = 0.9;
	
	public void update(double a, double b, double c) {
		if (lastStablityA == -999 || lastStablityB == -999 || lastStablityC == -999) {
			// 首个样本只作为平滑初值
			lastStablityA = a;
			lastStablityB = b;
			lastStablityC = c;
			return;
		}
		// Exponential smoothing with ALPHA 0.9: a previous value of 0 and a new value of 10 give
		// 0.9*0 + 0.1*10 = 1.
		double a1 = ALPHA * lastStablityA + (1 - ALPHA) * a;
		double b1 = ALPHA * lastStablityB + (1 - ALPHA) * b;
		double c1 = ALPHA * lastStablityC + (1 - ALPHA) * c;
		lastStablityA = a1;
		lastStablityB = b1;
		lastStablityC = c1;
		//判断是否静止
		boolean stable = Math.abs(a1) < 3 && b1 > -2 && c1 > -2;
		history[index] = stable ? 1 : 0;
		index = (index + 1) % history.length;
	}
	
	public void reset() {
		// Only the smoothing seeds are cleared; the flag ring keeps its entries, and the next
		// sample re-seeds.
		lastStablityA = lastStablityB = lastStablityC = -999;
	}
	
	/** 求静止状态个数，若大于等于8，则判定为静止 */
	public boolean isStable() {
		int validCount = 0;
		for(int bit: history) {
			validCount += bit;
		}
		return validCount >= 8; 
	}
}
