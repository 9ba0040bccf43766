/*
 * Provides the numeric core of velocity tracking: routing pointer input into a VelocityTracker,
 * fitting a least-squares polynomial, and an energy-based velocity estimate. updateTracker picks
 * one of two update paths by a static flag. One path accumulates a running position from
 * point-to-point steps; the other adds sample positions directly and resets after a pause.
 * storeDataPoint fills an array slot, reusing the object already there.
 */
package ui.velocity;

import J5.m_2;

import V.g_2;

import f0.e_2;
import f0.p_2;
import f0.x_2;

import java.util.List;

public abstract class VelocityTrackerKt {
    // Selects the per-event update path used by updateTracker.
    private static boolean useImpulseStrategy = true;
    // Selects the impulse strategy for the per-axis trackers.
    private static boolean debugEnabled = false;

    public static final float computeVelocity(float[] dataPoints, float[] weights, int numPoints, boolean isDataMonotonicallyIncreasing) {
        return computeWeightedVelocity(dataPoints, weights, numPoints, isDataMonotonicallyIncreasing);
    }

    public static final void addDataPoint(DataPoint[] dataPoints, int index, long time, float value) {
        storeDataPoint(dataPoints, index, time, value);
    }

    public static final void updateTracker(VelocityTracker velocityTracker, x_2 velocityInput) {
        if (useImpulseStrategy) {
            updateTrackerImpulse(velocityTracker, velocityInput);
        } else {
            updateTrackerLsq2(velocityTracker, velocityInput);
        }
    }

    private static final void updateTrackerLsq2(VelocityTracker velocityTracker, x_2 velocityInput) {
        if (p_2.b(velocityInput)) {
            velocityTracker.setCurrentPosition(velocityInput.h());
            velocityTracker.reset();
        }
        // Each point is compared through g_2.q with the one before it and the result is folded
        // into currentPosition, with a last step against velocityInput.h(), so the position
        // carries across calls instead of restarting.
        long previousPosition = velocityInput.k();
        List points = velocityInput.e();
        int size = points.size();

        for (int i = 0; i < size; i++) {
            e_2 point = (e_2) points.get(i);
            long delta = g_2.q(point.b(), previousPosition);
            previousPosition = point.b();

            velocityTracker.setCurrentPosition(g_2.r(velocityTracker.getCurrentPosition(), delta));
            velocityTracker.addPosition(point.c(), velocityTracker.getCurrentPosition());
        }
        long delta = g_2.q(velocityInput.h(), previousPosition);

        velocityTracker.setCurrentPosition(g_2.r(velocityTracker.getCurrentPosition(), delta));
        velocityTracker.addPosition(velocityInput.o(), velocityTracker.getCurrentPosition());
    }

    private static final void updateTrackerImpulse(VelocityTracker velocityTracker, x_2 velocityInput) {
        if (p_2.b(velocityInput)) {
            velocityTracker.reset();
        }
        // Samples are added only when p_2.d does not hold. The historical points go first, in
        // order, then the pair from o() and g(), so timestamps reach the tracker in sequence.
        if (!p_2.d(velocityInput)) {

            List points = velocityInput.e();
            int size = points.size();
            for (int i = 0; i < size; i++) {
                e_2 point = (e_2) points.get(i);
                velocityTracker.addPosition(point.c(), point.a());
            }
            velocityTracker.addPosition(velocityInput.o(), velocityInput.g());
        }
        // The gap is measured before lastEventTime is overwritten below. With a last event at 100,
        // an input at 150 (gap 50 > 40) resets the tracker, while one at 130 (gap 30) keeps its
        // samples.
        if (p_2.d(velocityInput)
                && velocityInput.o() - velocityTracker.getLastEventTime() > 40L) {
            velocityTracker.reset();
        }
        velocityTracker.setLastEventTime(velocityInput.o());
    }

    // Accumulates an energy term over successive samples and turns it back into a velocity.
    private static final float computeWeightedVelocity(float[] dataPoints, float[] weights, int numPoints, boolean isDataMonotonicallyIncreasing) {
        // At least one point is required: numPoints of 0 indexes -1 and throws, and a single point
        // skips the loop and returns 0.
        int i = numPoints - 1;
        float f = weights[i];
        int i2 = i;
        float energy = 0.0f;
        while (i2 > 0) {
            int i3 = i2 - 1;
            float f2 = weights[i3];
            // Adjacent samples with equal weights are skipped, which also avoids dividing by a
            // zero interval.
            if (f != f2) {
                // In the monotonic case only the earlier sample, negated, is used as the change.
                float delta = isDataMonotonicallyIncreasing ? -dataPoints[i3] : dataPoints[i2] - dataPoints[i2 - 1];
                float interval = f - f2;
                float slope = delta / interval;
                energy += (slope - (((float) Math.signum(energy)) * ((float) Math.sqrt(2 * Math.abs(energy))))) * Math.abs(slope);
                if (i2 == i) {
                    // Only the first pair processed, the newest, is halved. Example, not
                    // monotonic: dataPoints {0, 10} and weights {0, 2} give slope 10 / 2 = 5, then
                    // energy 5 * 5 = 25, halved to 12.5, and a result of sqrt(2 * 12.5) = 5.
                    energy *= 0.5f;
                }
            }
            i2--;
            f = f2;
        }
        return ((float) Math.sqrt(2 * Math.abs(energy))) * ((float) Math.signum(energy));
    }

    private static final float dotProduct(float[] first, float[] second) {
        // Length comes from the first array, so the second must be at least as long.
        int length = first.length;
        float sum = 0.0f;
        for (int i = 0; i < length; i++) {
            sum += first[i] * second[i];
        }
        return sum;
    }

    public static final boolean isDebugEnabled() {
        return debugEnabled;
    }

    // Least-squares polynomial fit using a Gram-Schmidt QR decomposition.
    public static final float[] polynomialFit(float[] dataPoints, float[] weights, int numPoints, int degree, float[] coefficients) {
        // dataPoints and weights need at least numPoints entries, and coefficients at least degree
        // + 1 after clamping.
        if (degree < 1) {
            i0.a_2.a("The degree must be at positive integer");
        }
        if (numPoints == 0) {
            i0.a_2.a("At least one point must be provided");
        }
        // Caps the degree so the fit is never underdetermined: 3 points with degree 5 give degree
        // 2.
        if (degree >= numPoints) {
            degree = numPoints - 1;
        }


        int length = degree + 1;
        float[][] powers = new float[length][];
        for (int i = 0; i < length; i++) {
            powers[i] = new float[numPoints];
        }
        // powers[k][n] is dataPoints[n] raised to k, built by repeated multiplication, and row 0
        // is all ones.
        for (int i2 = 0; i2 < numPoints; i2++) {
            powers[0][i2] = 1.0f;
            for (int i3 = 1; i3 < length; i3++) {
                powers[i3][i2] = powers[i3 - 1][i2] * dataPoints[i2];
            }
        }
        float[][] orthonormal = new float[length][];
        for (int i4 = 0; i4 < length; i4++) {
            orthonormal[i4] = new float[numPoints];
        }
        float[][] triangular = new float[length][];
        for (int i5 = 0; i5 < length; i5++) {
            triangular[i5] = new float[length];
        }
        for (int i6 = 0; i6 < length; i6++) {
            float[] row = orthonormal[i6];
            m_2.e(powers[i6], row, 0, 0, numPoints);
            for (int i7 = 0; i7 < i6; i7++) {
                float[] previous = orthonormal[i7];
                float dot = dotProduct(row, previous);
                for (int i8 = 0; i8 < numPoints; i8++) {
                    row[i8] = row[i8] - (previous[i8] * dot);
                }
            }
            float norm = (float) Math.sqrt(dotProduct(row, row));
            // A dependent column is zeroed, so it adds nothing and its coefficient comes out as zero.
            float inverseNorm = 1.0f / norm;
            if (norm < 1.0E-6f) {
                inverseNorm = 0.0f;
            }
            for (int i9 = 0; i9 < numPoints; i9++) {
                row[i9] = row[i9] * inverseNorm;
            }
            float[] triangularRow = triangular[i6];
            for (int i10 = 0; i10 < length; i10++) {
                triangularRow[i10] = i10 < i6 ? 0.0f : dotProduct(row, powers[i10]);
            }
        }
        // Back-substitution runs from the highest degree down, so each coefficient uses those
        // already solved; for degree 2, index 2 comes first, then 1 using 2, then 0 using 1 and 2.
        for (int i11 = degree; -1 < i11; i11--) {
            float sum = dotProduct(orthonormal[i11], weights);
            float[] triangularRow = triangular[i11];
            int i12 = i11 + 1;
            if (i12 <= degree) {
                int i13 = degree;
                while (true) {
                    sum -= triangularRow[i13] * coefficients[i13];
                    if (i13 == i12) {
                        break;
                    }
                    i13--;
                }
            }
            // The result is written into the caller's array, which is also returned.
            coefficients[i11] = triangularRow[i11] == 0.0f ? 0.0f : sum / triangularRow[i11];
        }
        return coefficients;
    }

    private static final void storeDataPoint(DataPoint[] dataPoints, int index, long time, float value) {
        DataPoint dataPoint = dataPoints[index];
        // An empty slot gets a new DataPoint; an occupied one is updated in place.
        if (dataPoint == null) {
            dataPoints[index] = new DataPoint(time, value);
        } else {
            dataPoint.setTime(time);
            dataPoint.setValue(value);
        }
    }
}
