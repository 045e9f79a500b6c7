/*
 * Estimates three mounting angles of a device from a ring buffer of velocity samples (north, east
 * and down components plus measured speed). It fits the rotation that turns each velocity into a
 * forward part equal to the speed, with zero lateral and vertical parts. addSample fills the
 * 200-slot ring and, on a sample-count cadence and only when the summed speed is high enough,
 * starts an InstallAngleTask. The task runs estimateInstallAngle, which seeds from initialGuess
 * through searchInitialYaw, refines with damped Gauss-Newton steps using computeJacobian and
 * computeErrors, and checks the result with computeErrorComponents. Accepted angles go to the
 * static volatile sharedBestParams and sharedBestError, shared by all instances; setInitialGuess
 * must be called first or no estimate is produced.
 */
package c.t.m.location;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class InstallAngleEstimator {

	/**
	 * Number of candidate third-angle values tried by searchInitialYaw, giving a step of 2π/100
	 * radians.
	 */
	private static final int INIT_ITERATION_NUM = 100;
	

	private boolean bufferFull;
	/**
	 * Sum of the speed column over all ring slots, kept incrementally by addSample; slots not yet
	 * written count as zero.
	 */
	private double speedSum;

	/**
	 * Starting angles in radians; estimateInstallAngle returns null while this is null, and
	 * searchInitialYaw copies its first three elements.
	 */
	private double[] initialGuess;
 
	/**
	 * Fixed number of damped steps per estimate; also the divisor seedAngles uses.
	 */
	private int maxIterations = 100;

	private int bufferSize = 200;

	/**
	 * True while a task runs; addSample discards incoming samples during that time.
	 */
	private AtomicBoolean running = new AtomicBoolean(false);
	
	/**
	 * Total samples added, wrapped near ten million; its value modulo bufferSize is the next write
	 * slot.
	 */
	private int sampleCount;
	// [sn,4]:[north_x,east_y,down_z,speed]
	private double[][] sampleBuffer = new double[bufferSize][4];

	/**
	 * Last accepted [alpha, beta, gamma] in radians, static so every instance reads and replaces
	 * the same result; null means none yet.
	 */
	public static volatile double[] sharedBestParams;
	/**
	 * RMS error of sharedBestParams at the time it was accepted; Double.MAX_VALUE after reset.
	 */
	public static volatile double sharedBestError;


	
	public InstallAngleEstimator() {
		reset();
	}

	public static double[] getSharedBestParams() {
		return sharedBestParams;
	}

	public class InstallAngleTask implements Runnable {

		/**
		 * One-element out parameter through which estimateInstallAngle reports the minimum RMS
		 * error.
		 */
		private double[] errorHolder = new double[1];
		/**
		 * sampleCount at creation time, which can exceed bufferSize.
		 */
		private int sampleLimit;

		public InstallAngleTask(int sampleSnapshot) {
			this.sampleLimit = sampleSnapshot;
		}

		@Override
		public void run() {
           
			try {
				running.set(true);
				// Clamps to the ring size: a snapshot of 150 uses 150 samples, one of 450 uses
				// 200.
				int realSampleLimit = sampleLimit >= bufferSize ? bufferSize : sampleLimit;
				double[] tmpBestParams = estimateInstallAngle(errorHolder, realSampleLimit);
				
				if (DebugLog.enabled){
                    DebugLog.log("EvaInsAng","tmpBestParams:"+ArrayUtils.format(tmpBestParams,8,true));
				}

				if (tmpBestParams != null) {
					if (sharedBestParams == null) {
						sharedBestParams = tmpBestParams;
						sharedBestError = errorHolder[0];
						Logger.e("VDR", String.format(Locale.ENGLISH,
								"install angle first:%s,%.2f",
								ArrayUtils.format(sharedBestParams, 6, true),
								sharedBestError));
                        if (DebugLog.enabled){
                            DebugLog.log("EvaInsAng","sBestParams-firstGot:"+ArrayUtils.format(sharedBestParams,8,true));
                        }
					} else {
						// Re-scores the already published angles on the present buffer so a stale
						// result can be detected.
						double[] outputErrs = ArrayPool.getInstance().obtain(realSampleLimit);
						computeErrors(outputErrs, sharedBestParams, sampleBuffer);
						double sharedBestError2 = Math.sqrt(VectorMath.dot(outputErrs, outputErrs)
								/ outputErrs.length);
						ArrayPool.getInstance().recycle(outputErrs);

						// Replaces the published angles if the new fit is better, or if the old
						// angles now fit more than about √2 worse than when accepted; e.g. stored
						// error 0.5 and current 0.8 exceeds 0.707, so the new result wins even
						// with a higher error.
						if (errorHolder[0] < sharedBestError
								|| sharedBestError2 > sharedBestError * 1.414) {
							sharedBestParams = tmpBestParams;
							sharedBestError = errorHolder[0];
							Logger.e("VDR", String.format(Locale.ENGLISH,
									"install angle update:%s,%.2f",
									ArrayUtils.format(sharedBestParams, 6, true),
									sharedBestError));

                            if (DebugLog.enabled){
                                DebugLog.log("EvaInsAng","sBestParams:"+ArrayUtils.format(sharedBestParams,8,true));
                            }
						}
					}

				}
			} catch (Throwable e) {
				// Clearing the result returns addSample to the 25-sample cadence and makes the
				// next success a first publish.
				sharedBestParams = null;
                if (Logger.isDebug()){
                    Logger.d("EvaInsAng","cal ins ang error.",e);
                }
			}finally {
				// Clears the flag whether or not the estimate failed, so addSample resumes
				// buffering.
				running.set(false);
			}
		}
	}
	
	/**
	 * Restart point after an out-of-range step, spread by iteration so each restart differs. With
	 * iter 25 of 100 it gives π/2, 3π/2 and 1.25π; for iter in 0..maxIter the first two stay in
	 * [0, 2π] and the third in [π, 2π].
	 */
	private void seedAngles(double[] vec, int iter,int maxIter) {
		vec[0] = iter * 2 * Math.PI / maxIter;
		vec[1] = (maxIter - iter) * 2 * Math.PI / maxIter;
		vec[2] = ( maxIter + iter) * 2 * Math.PI / maxIter/2;
	}
	
	/**
	 * Clears the buffer, counters and the static shared result and drops initialGuess, so
	 * setInitialGuess must be called again before estimates resume.
	 */
	public void reset() {
        if (Logger.isDebug()){
            Logger.d("EvaInsAng","reset()");
        }
        sampleCount = 0;
		speedSum = 0;
		bufferFull = false;
        ArrayUtils.fill(sampleBuffer,0);
		sharedBestParams = null;
		initialGuess = null;
		sharedBestError = Double.MAX_VALUE;
		running.set(false);
	}

	public void setInitialGuess(double[] initialeGuess) {
		this.initialGuess = initialeGuess;
	}

	public void addSample(double north, double east, double down, double speed) {
		if (running.get()) {
			return;
		}
		// Ring slot to overwrite; the outgoing speed is subtracted before the new one is added so
		// speedSum covers exactly the ring contents.
		int modIdx = sampleCount % bufferSize;
		speedSum = speedSum - sampleBuffer[modIdx][3] + speed;

		sampleBuffer[modIdx][0] = north;
		sampleBuffer[modIdx][1] = east;
		sampleBuffer[modIdx][2] = down;
		sampleBuffer[modIdx][3] = speed;

		if (sampleCount == bufferSize - 1) {
			bufferFull = true;
		}
		++sampleCount;
		// Wraps the counter while keeping its residue modulo bufferSize and keeping it at least
		// 2·bufferSize, so the write slot and the post-fill trigger are unaffected; e.g. 10000000
		// becomes 0 + 400.
		if (sampleCount >= 10000000) {
			sampleCount = sampleCount % bufferSize + 2 * bufferSize;
		}

		// Before any result, estimates run every 25 samples; afterwards every 50.
		int estFreq = sharedBestParams == null ? 25 : 50;
		// Fill phase: at 100, 125, ..., 200 samples while nothing is published. After the ring is
		// full: every estFreq samples. E.g. count 175 with no result triggers, while count 250
		// triggers only when no result exists.
		boolean doEstimate = (sampleCount >= 100 && sampleCount <= bufferSize && (sampleCount % 25 == 0)
				&& sharedBestParams == null)
				|| (sampleCount >= bufferSize &&
				(sampleCount %estFreq == 0));

		// Requires the ring's summed speed to exceed bufferSize, i.e. a mean above 1 over all 200
		// slots, unwritten slots counting as zero.
		if (doEstimate && speedSum > bufferSize * 1.0) {
			Thread th = new Thread(new InstallAngleTask(sampleCount), "th_loc_tmp");
			if (DebugLog.enabled){
				// With debug logging the task runs synchronously on the caller's thread instead of
				// the new one.
				th.run();
			}else {
				th.start();
			}
		}
	}

	/**
	 * Returns the fitted angles and writes their RMS error to outputErrs[0], or returns null when
	 * there is no initial guess, the seed error exceeds 5.0, or any per-axis RMS misses the
	 * threshold.
	 */
	private double[] estimateInstallAngle(double[] outputErrs, int realSampleLimit) {
		
		if (initialGuess == null) {
			return null;
		}
		
		double[] startParams = ArrayPool.getInstance().obtain(3);

		double initialErr = searchInitialYaw(startParams, realSampleLimit, INIT_ITERATION_NUM);

        if (Logger.isDebug()){
            Logger.d("EvaInsAng","calculateInstallAngle - initialError:"+initialErr+",init random angle:"+ArrayUtils.format(startParams,8,true));
        }
		

		// A seed this poor is not refined at all.
		if (initialErr > 5.0) {
			return null;
		}


		// curParams aliases the pooled startParams array and is updated in place; bestParams below
		// is a plain new array, so it stays valid after the pooled arrays are recycled.
		double[] curParams = startParams;

		double[] errs = ArrayPool.getInstance().obtain(realSampleLimit);
		double[] errs2 = ArrayPool.getInstance().obtain(realSampleLimit);

		Matrix2 jacMatrix = MatrixPool.getInstance().obtain(realSampleLimit, 3);
		double[][] jacobian = jacMatrix.getData();
		double[] b = ArrayPool.getInstance().obtain(curParams.length);
		double[] delta = ArrayPool.getInstance().obtain(curParams.length);

        computeErrors(errs, curParams, sampleBuffer);
		double minError = Math.sqrt(VectorMath.dot(errs, errs)/ errs.length);
		double curError = minError;

		// Damping factor starting at 100; the update rules below keep it within [10, 100].
		double lambda = 100d;
		double nextLambda = lambda;
		double[] bestParams = new double[curParams.length];
		double[] pc = ArrayPool.getInstance().obtain(curParams.length);
		System.arraycopy(curParams, 0, bestParams, 0, curParams.length);

		
		LinearSolver solver = LinearSolver.obtain(3);

		// Levenberg-Marquardt iterations over the three install angles
		for (int i = 0; i < maxIterations
				; ++i) {
	
			computeJacobian(jacobian, curParams, sampleBuffer);

			computeErrors(errs, curParams, sampleBuffer);

			// Both scratch matrices are cleared because only their diagonals are written below.
			MatrixMath.fill(dampedMatrix, 0);
			MatrixMath.fill(identityMatrix, 0);
			
			// Builds gramMatrix = JᵀJ, the damping diagonal λ·diag(JᵀJ), the identity, and b = Jᵀr
			// from the current residuals.
			for (int row = 0;row<3;row++) {
				for (int col = 0;col<3;col++) {
					double sum=0;
					for (int subRow = 0;subRow<jacobian.length;subRow++) {
						sum+=jacobian[subRow][row]*jacobian[subRow][col];
					}
					gramMatrix.set(row, col,sum);
				}
				dampedMatrix.set(row, row,lambda*gramMatrix.get(row, row));
				identityMatrix.set(row, row,1.0);
				
				b[row]=0;
				for (int col = 0;col<errs.length;col++) {
					b[row]+=jacobian[col][row]*errs[col];
				}
			}
			
			// dampedMatrix becomes JᵀJ + λ·diag(JᵀJ); its inverse is obtained by solving against
			// the identity.
			MatrixMath.add(dampedMatrix, dampedMatrix, gramMatrix);
			solver.decompose(dampedMatrix);
			solver.solve(inverseMatrix, identityMatrix);
			
			
			Matrix2 inverseJtWJ = inverseMatrix;
			
			for (int ir = 0; ir < inverseJtWJ.rows(); ++ir) {
				// Step δ = −(JᵀJ + λ·diag(JᵀJ))⁻¹ Jᵀr.
				delta[ir] = -VectorMath.dot(inverseJtWJ.getData()[ir], b);
			}
			

			VectorMath.add(pc, curParams, delta);

			computeErrors(errs2, pc, sampleBuffer);
			// RMS error at the trial point pc.
			double nnn2 = Math.sqrt(VectorMath.dot(errs2, errs2)/ errs2.length);

			
			double tempnum = VectorMath.dot(b, delta);
			
			for (int ir = 0; ir < 3; ++ir) {
				b[ir] = VectorMath.dot(gramMatrix.getData()[ir], delta);
			}

			double tempnum2 = VectorMath.dot(b, delta);
			
			// Predicted drop of ½‖r‖² under the linear model, −(bᵀδ + ½ δᵀJᵀJδ); bᵀδ was taken
			// before b was overwritten.
			double c2 = -(tempnum + 0.5 * tempnum2);

			for (int ir = 0; ir < 3; ++ir) {
				// b becomes (JᵀJ + λ·diag(JᵀJ))δ + λδ, whose dot with δ scales the gain ratio
				// below.
				b[ir] = VectorMath.dot(dampedMatrix.getData()[ir], delta);
				b[ir] += delta[ir] * lambda;
			}

			double tempnum3 = VectorMath.dot(b, delta);
			
			// Absolute change in mean squared error divided by 2·tempnum3; the step is kept only
			// if this exceeds 1e-4 and every trial angle lies in [0, 2π].
			double cldnsd =Math.abs(curError * curError -nnn2 * nnn2) 
					/ (2 * tempnum3);
			
			
			boolean outAngRange = (pc[0]<0||pc[0]>2 * Math.PI ||  pc[1]<0|| pc[1]>2 * Math.PI || pc[2]<0|| pc[2]>2 * Math.PI);

			
			if (cldnsd > 1e-4 && !outAngRange) {
				
				// On acceptance damping shrinks fourfold but not below 10: 100 → 25 → 10.
				nextLambda = Math.max(lambda/4 , 10);
				
				
				System.arraycopy(pc, 0, curParams, 0, curParams.length);

				// bestParams keeps the lowest RMS seen, which may differ from the final curParams.
				if (nnn2 < minError) {
					System.arraycopy(curParams, 0, bestParams, 0,
							bestParams.length);
					minError = nnn2;
				}
				curError = nnn2;
			} else {
				// An out-of-range step resets damping to 100 and, if the predicted drop c2 exceeds
				// 1, restarts from seedAngles; otherwise the same point is retried.
				if (outAngRange ) {
					if (c2 > 1d) {
						seedAngles(curParams, i, maxIterations);
					}
					nextLambda = 100d;
				} else {
					// Rejected in-range step: damping grows fivefold, capped at 100, e.g. 10 → 50
					// → 100.
					nextLambda = Math.min(lambda * 5.0, 100);
				}
			}

			lambda = nextLambda;

		}

		LinearSolver.recycle(solver);

		if (DebugLog.enabled ||  Logger.isDebug()) {
			DebugLog.log("EvaInsAng", "mSampleSpeed:" + ArrayUtils.format(sampleBuffer,8));
			DebugLog.log("EvaInsAng", "minError:" + minError);
			DebugLog.log("EvaInsAng", "bestParams:" + ArrayUtils.format(bestParams,8,true));
		}

		ArrayPool.getInstance().recycle(startParams, pc, b, delta,errs, errs2);
		MatrixPool.getInstance().recycle(jacMatrix);

		
		// Checks the best angles per axis rather than by the summed residual.
		double[] errs_n = ArrayPool.getInstance().obtain(realSampleLimit);
		double[] errs_e = ArrayPool.getInstance().obtain(realSampleLimit);
		double[] errs_d = ArrayPool.getInstance().obtain(realSampleLimit);

        computeErrorComponents(errs_n, errs_e, errs_d, bestParams, sampleBuffer);

		double error_n = Math.sqrt(VectorMath.dot(errs_n, errs_n) / errs_n.length);
		double error_e = Math.sqrt(VectorMath.dot(errs_e, errs_e) / errs_e.length);
		double error_d = Math.sqrt(VectorMath.dot(errs_d, errs_d) / errs_d.length);

		ArrayPool.getInstance().recycle(errs_n, errs_e, errs_d);

		// Threshold scales inversely with sample count: 100 samples give 2.0, 200 give 1.0.
		double thresholdErr = bufferSize / (double) realSampleLimit * 1.0;
        if (Logger.isDebug()){
            Logger.d("EvaInsAng", "errorFLV:" + error_n + "," + error_e + "," + error_d + ";thresholdErr:" + thresholdErr);
        }

		if (error_n < thresholdErr && error_e < thresholdErr
				&& error_d < thresholdErr) {
			outputErrs[0] = minError;
			return bestParams;
		}

		return null;
	}


	/**
	 * Keeps the first two angles of initialGuess and scans the third over i·2π/searchRange for i =
	 * 1..searchRange−1, with the guess itself as the first candidate; writes the best angles to
	 * outStartParams and returns their RMS error. With searchRange below 2 it returns 0.0 and
	 * leaves outStartParams untouched.
	 */
	private double searchInitialYaw(double[] outStartParams,
			int realSampleLimit, int searchRange) {

		if (searchRange < 2) {
			return 0.0;
		}

		System.arraycopy(initialGuess, 0, outStartParams, 0, 3);

		double[] outputErrs = ArrayPool.getInstance().obtain(realSampleLimit);
        computeErrors(outputErrs, outStartParams, sampleBuffer);
		double minErrs = Math.sqrt(
				VectorMath.dot(outputErrs, outputErrs) / outputErrs.length);

		double[] searchParams = ArrayPool.getInstance().obtain(3);
		System.arraycopy(initialGuess, 0, searchParams, 0, 3);

		for (int i = 1; i < searchRange; ++i) {
			searchParams[2] = i * Math.PI * 2 / searchRange;

            computeErrors(outputErrs, searchParams, sampleBuffer);
			double errs = Math.sqrt(
					VectorMath.dot(outputErrs, outputErrs) / outputErrs.length);

			if (errs < minErrs) {
				System.arraycopy(searchParams, 0, outStartParams, 0, 3);
				minErrs = errs;
			}

		}

		ArrayPool.getInstance().recycle(outputErrs,	searchParams);
		return minErrs;
	}
	

	/**
	 * For each sample, projects (north, east, down) onto each row of Rz(gamma)·Ry(beta)·Rx(alpha)
	 * and sums the absolute deviations from (speed, 0, 0). Only the first outputErrs.length buffer
	 * rows are scored, starting at slot 0.
	 */
	private void computeErrors(double[] outputErrs, double[] params,
			double[][] samples) {
		double alpha = params[0];
		double beta = params[1];
		double gamma = params[2];
		double sina = Math.sin(alpha);
		double cosa = Math.cos(alpha);
		double sinb = Math.sin(beta);
		double cosb = Math.cos(beta);
		double sing = Math.sin(gamma);
		double cosg = Math.cos(gamma);
		for (int si = 0; si < outputErrs.length; ++si) {
			double north = samples[si][0];
			double east = samples[si][1];
			double down = samples[si][2];
			double speed = samples[si][3];

			double p1 = cosg * sinb;
			double p2 = sing * sinb;
			
			outputErrs[si]=Math.abs( cosg * cosb * north
					+ (-sing * cosa + p1 * sina) * east
					+ (sing * sina + p1 * cosa) * down - speed )
					+Math.abs( sing * cosb * north
					+ (cosg * cosa + p2 * sina) * east
							+ (-cosg * sina + p2 * cosa) * down)
					+ Math.abs(-sinb * north
					+ cosb * sina * east
					+ cosb * cosa * down);
			
		}
	}

	
	/**
	 * Same three terms as computeErrors, kept apart per axis instead of summed.
	 */
	private void computeErrorComponents(double[] outputErrs_n,
			double[] outputErrs_e, double[] outputErrs_d,
			double[] params, double[][] samples) {
		double alpha = params[0];
		double beta = params[1];
		double gamma = params[2];
		double sina = Math.sin(alpha);
		double cosa = Math.cos(alpha);
		double sinb = Math.sin(beta);
		double cosb = Math.cos(beta);
		double sing = Math.sin(gamma);
		double cosg = Math.cos(gamma);
		for (int si = 0; si < outputErrs_n.length; ++si) {
			double north = samples[si][0];
			double east = samples[si][1];
			double down = samples[si][2];
			double speed = samples[si][3];

			double p1 = cosg * sinb;
			double p2 = sing * sinb;
			double errn = Math.abs(cosg * cosb * north
					+ (-sing * cosa + p1 * sina) * east
					+ (sing * sina + p1 * cosa) * down - speed );
			double erre = Math.abs(
					sing * cosb * north
					+ (cosg * cosa + p2 * sina) * east
					+ (-cosg * sina + p2 * cosa) * down
					);
			double errd = Math.abs(-sinb * north
					+ cosb * sina * east
					+ cosb * cosa * down
					);
			
			outputErrs_n[si] = errn;
			outputErrs_e[si] = erre;
			outputErrs_d[si] = errd;

		}
	}
	

	
	
	/**
	 * Per-instance 3×3 scratch matrices reused by every estimateInstallAngle call.
	 */
	private Matrix2 dampedMatrix = new Matrix2(3,3);
	private Matrix2 identityMatrix = new Matrix2(3,3);
	private Matrix2 inverseMatrix = new Matrix2(3,3);
	private Matrix2 gramMatrix = new Matrix2(3,3);


	// partial derivatives of the summed absolute residuals with respect to alpha, beta and gamma
    private void computeJacobian(double[][] outJacobian, double[] params,
			double[][] samples) {
		// Each row holds the derivative of that sample's summed absolute residual: each axis
		// term's derivative is multiplied by the sign of that term, so a term that is exactly zero
		// contributes nothing.
		double alpha = params[0];
		double beta = params[1];
		double gamma = params[2];
		double sina = Math.sin(alpha);
		double cosa = Math.cos(alpha);
		double sinb = Math.sin(beta);
		double cosb = Math.cos(beta);
		double sing = Math.sin(gamma);
		double cosg = Math.cos(gamma);
		
		for (int jr = 0; jr < outJacobian.length; ++jr) {
			double n = samples[jr][0];
			double e = samples[jr][1];
			double d = samples[jr][2];
			double lvfrom = samples[jr][3];

			double sinbSing = sinb * sing;
			double cosgSina = cosg * sina;
			double coefBDown = sinbSing * cosa - cosgSina;
			double cosgCosa = cosg * cosa;
			double nCosb = n * cosb;
			double nCosbSing = nCosb * sing;
			// resB, resA and resC are the lateral, forward-minus-speed and vertical residuals of
			// computeErrors, recomputed here for their signs.
			double resB = (sinbSing * sina + cosgCosa) * e + d * coefBDown + nCosbSing;
			double singSina = sing * sina;
			double sinbCosg = sinb * cosg;
			double coefADown = singSina + sinbCosg * cosa;
			double sinbCosgSina = sinbCosg * sina;
			double singCosa = sing * cosa;
			double nCosbCosg = nCosb * cosg;
			double resA = d * coefADown + (sinbCosgSina - singCosa) * e + nCosbCosg - lvfrom;
			double eCosb = e * cosb;
			double dCosb = d * cosb;
			double nSinb = n * sinb;
			double resC = eCosb * sina + dCosb * cosa - nSinb;
			double dAlpha = ((-sinb * sing * sina - cosgCosa) * d + coefBDown * e) * Math.signum(resB)
					+ (coefADown * e + (singCosa - sinbCosgSina) * d) * Math.signum(resA)
					+ (eCosb * cosa - dCosb * sina) * Math.signum(resC);

			double resB2 = (singSina * sinb + cosgCosa) * e + (singCosa * sinb - cosgSina) * d + n * sing * cosb;
			double resA2 = (cosgSina * sinb - singCosa) * e + (cosgCosa * sinb + singSina) * d + n * cosg * cosb - lvfrom;
			double eSina = e * sina;
			double dCosa = d * cosa;
			// The vertical residual is negated to match the negated beta derivative of that term,
			// so their product equals the true derivative.
			double negResC = nSinb - eSina * cosb - dCosa * cosb;
			double negN = -n;
			double dBeta = (negN * sing * sinb + eSina * sing * cosb + dCosa * sing * cosb) * Math.signum(resB2)
					+ (negN * cosg * sinb + eSina * cosg * cosb + dCosa * cosg * cosb) * Math.signum(resA2)
					+ (eSina * sinb + dCosa * sinb + nCosb) * Math.signum(negResC);

			double cosaSinb = cosa * sinb;
			double sinaSinb = sina * sinb;
			// projA is the forward projection before subtracting speed; it is also the gamma
			// derivative of the lateral term.
			double projA = (singSina + cosaSinb * cosg) * d + (sinaSinb * cosg - singCosa) * e + nCosbCosg;
			double cosaSinbSing = cosaSinb * sing;
			double resB3 = (sinaSinb * sing + cosgCosa) * e + (cosaSinbSing - cosgSina) * d + nCosbSing;
			double gammaTermB = projA * Math.signum(resB3);
			double resA3 = projA - lvfrom;
			double dGamma = gammaTermB + (e * (-sina * sinb * sing - cosgCosa) + d * (cosgSina - cosaSinbSing) - nCosbSing) * Math.signum(resA3);

			outJacobian[jr][0]=dAlpha;
			outJacobian[jr][1]=dBeta;
			outJacobian[jr][2]=dGamma;
		}
		
	}

	
	
}
