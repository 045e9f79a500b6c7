/*
 * Detects movement from accelerometer samples held in a 64-sample ring. For the latest 16, 25 and
 * 50 samples, it compares the mean vector of the older half with the mean of the whole window. It
 * reports movement if any of the three angles exceeds 0.6.
 */
package c.t.m.location;

import java.util.Arrays;

/** 空间向量运动检测 */
public class MotionHistory {
	/** 每个方向16点阀值检测 */
	private final static double THRESHOLD_16 = 0.6;
	/** 每个方向25点阀值检测 */
	private final static double THRESHOLD_25 = 0.6;
	/** 每个方向50点阀值检测*/
	private final static double THRESHOLD_50 = 0.6;
	/** 计算长度 */
	private static int minSamples = 64;
	/** 最大长度 */
	private static int maxSamples = 128;
	/** 样本矩阵，3x128，xyz*/
	private double[][] samples = new double[3][maxSamples];
	/** 当前指针 */
	private int index = 0;
	/** 是否填充完毕 */
	private boolean filled = false;
	/** 前部均值 */
	private double[] firstHalfMean = new double[] {0, 0, 0};
	/** 全部均值 */
	private double[] fullMean = new double[] {0, 0, 0};
	
	public MotionHistory() {
		super();
	}

    /** 加入一个样本 */
	public void addSample(float[] acc) {
		for (int m = 0; m < 3; m++) {
			// Only columns 0 to 63 of the 128-column matrix are used, because the index wraps at
			// minSamples.
			samples[m][index] = acc[m];
		}
		if (!filled && index + 1 == minSamples) {
			filled = true;
		}
		index = (index + 1) % minSamples;
	}
	
	/** 重置 */
	public void reset() {
		this.index = 0;
		this.filled = false;
		samples = new double[3][maxSamples];
		Arrays.fill(firstHalfMean, 0);
		Arrays.fill(fullMean, 0);
	}
	
	/** 判断移动 */
	public boolean isMoving() {
		double cosAngle16 = computeAngle(samples, 16, index);
		double cosAngle25 = computeAngle(samples, 25, index);
		double cosAngle50 = computeAngle(samples, 50, index);
		return cosAngle16 > THRESHOLD_16 || cosAngle25 > THRESHOLD_25 || cosAngle50 > THRESHOLD_50;
	}
	
	/*计算前半段均值向量与整体均值向量的夹角*/
	private double computeAngle(final double[][] axisMatrix, int length, int start) {
		if (axisMatrix == null || axisMatrix.length == 0) {
			return -1;
		}
		Arrays.fill(firstHalfMean, 0);
		Arrays.fill(fullMean, 0);
		int halfSize = length / 2;
		// Steps back length samples from the next write slot so the walk starts at the oldest
		// sample. For example, length 16 and index 5 give (5-16+64)%64 = 53, walking 53 to 63 then
		// 0 to 4.
		start = (start - length + minSamples) % minSamples;
		for (int m = 0; m < length; m++) {
			for (int n = 0; n < 3; n++) {
				// Whether a sample is in the first half depends on its order in the walk.
				// For length 25, halfSize is 12.
				if (m < halfSize) {
					firstHalfMean[n] += axisMatrix[n][start];
				}
				fullMean[n] += axisMatrix[n][start];
			}
			start++;
			// The walk wraps at the 64-sample ring.
			start %= minSamples;
		}
		for (int z = 0; z < 3; z++) {
			firstHalfMean[z] /= halfSize;
			fullMean[z] /= length;
		}
		double dot = VectorMath.dot(firstHalfMean, fullMean);
		double lhsNorm = VectorMath.norm(firstHalfMean);
		double rhsNorm = VectorMath.norm(fullMean);
		// The result is an angle in radians, not a cosine. A zero mean vector, as after reset,
		// gives NaN, which fails every comparison in isMoving.
		return Math.acos(dot / (lhsNorm * rhsNorm));
	}
}
