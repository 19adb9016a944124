/*
 * Static helpers for 2D game geometry, angles and randomness, kept in a class with no fields, so
 * each call depends only on its arguments, the Elements it is given, or a Random it makes for
 * itself. Angles come from atan2 with the x difference first, so 0 degrees lies along the y axis.
 * getDegreeToPoint and getDegreeToTarget180 give -180..180 values, and the direction and movement
 * helpers split these into per-axis shares and dead zones. The min/max helpers read flat
 * coordinate lists with x at even and y at odd indices, the layout createShapeVertices returns.
 */
package com.pribera.android.games.lib.elements;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.Random;
import java.util.Vector;

public class PhysicsActions {

    /**
     * Turns the target around the item by playerRotation radians and returns [x, y]. For example,
     * item (0,0), target (1,0) and rotation PI/2 give about (0, 1).
     */
    public static Vector<Double> getRotatedVector(double itemXpos, double itemYpos, double TargetXpos, double TargetYpos, double playerRotation) {
        double geometricalValue1 = TargetXpos - itemXpos;
        double geometricalValue2 = TargetYpos - itemYpos;
        Vector<Double> vectorPos = new Vector<Double>();
        vectorPos.add(itemXpos + (Math.cos(playerRotation) * geometricalValue1 - Math.sin(playerRotation) * geometricalValue2));
        vectorPos.add(itemYpos + (Math.sin(playerRotation) * geometricalValue1 + Math.cos(playerRotation) * geometricalValue2));

        return vectorPos;
    }

    /**
     * Same rotation as the radian version, but playerRotation is in degrees and is converted
     * before each sin and cos.
     */
    public static Vector<Double> getRotatedVector(double itemXpos, double itemYpos, double TargetXpos, double TargetYpos, double playerRotation, boolean convertRot) {
        double geometricalValue1 = TargetXpos - itemXpos;
        double geometricalValue2 = TargetYpos - itemYpos;
        Vector<Double> vectorPos = new Vector<Double>();
        vectorPos.add(itemXpos + (Math.cos(Math.toRadians(playerRotation)) * geometricalValue1 - Math.sin(Math.toRadians(playerRotation)) * geometricalValue2));
        vectorPos.add(itemYpos + (Math.sin(Math.toRadians(playerRotation)) * geometricalValue1 + Math.cos(Math.toRadians(playerRotation)) * geometricalValue2));

        return vectorPos;
    }

    /**
     * Same degree rotation, but each coordinate is cast to int, which truncates toward zero, so
     * 2.9 becomes 2 and -2.9 becomes -2.
     */
    public static Point getRotatedPoint(double itemXpos, double itemYpos, double TargetXpos, double TargetYpos, double playerRotation, boolean convertRot) {
        double geometricalValue1 = TargetXpos - itemXpos;
        double geometricalValue2 = TargetYpos - itemYpos;
        Point vectorPos = new Point();
        vectorPos.x = (int) (itemXpos + (Math.cos(Math.toRadians(playerRotation)) * geometricalValue1 - Math.sin(Math.toRadians(playerRotation)) * geometricalValue2));
        vectorPos.y = (int) (itemYpos + (Math.sin(Math.toRadians(playerRotation)) * geometricalValue1 + Math.cos(Math.toRadians(playerRotation)) * geometricalValue2));

        return vectorPos;
    }

    public static double getDistanceToPoint(double item1x, double item1y, double item2x, double item2y) {
        return Math.sqrt(Math.pow(item2x - item1x, 2) + Math.pow(item2y - item1y, 2));
    }

    public static double getAngleToPoint(double item1x, double item1y, double item2x, double item2y) {
        // atan2 takes the x difference first, so the angle is measured from the +y axis toward +x.
        // For example, (0,0) to (1,0) gives 90 and (0,0) to (0,1) gives 0.
        return rotationNormalize(Math.toDegrees(Math.atan2(item2x - item1x, item2y - item1y)));
    }

    /**
     * Degrees in. point1 is overwritten and returned. Truncation drifts over repeated calls.
     */
    public static Point rotatePoint(Point point1, Point point2, double rotationAmount) { //returns the translated point
        // Converts degrees to radians and rotates the offset of point1 from point2, then adds
        // point2 back.
        double radians = rotationAmount / 180 * Math.PI;
        double cos = Math.cos(radians);
        double sin = Math.sin(radians);
        double x = (point1.x - point2.x);
        double y = (point1.y - point2.y);
        point1.x = point2.x + (int) ((x * cos) - (y * sin));
        point1.y = point2.y + (int) ((x * sin) + (y * cos));
        return point1;
    }

    /**
     * Returns target rotation.
     *
     * @return -180 to 180
     */

    public static float getDegreeToPoint(float sourceX, float sourceY, float targetX, float targetY) {
        // The deltas point from the target back to the source, and the return line reflects the
        // atan2 result. With source (0,0), target (0,10) gives 0, (10,0) gives -90, (-10,0) gives
        // 90 and (0,-10) gives 180.
        float deltaX = sourceX - targetX;
        float deltaY = sourceY - targetY;
        float actionAngle = (float) Math.toDegrees(Math.atan2(deltaX, deltaY));
        return (actionAngle < 0 ? -180f : 180f) - actionAngle;
    }

    /**
     * Raw atan2 of source minus target, still within -180..180. Target (0,10) from (0,0) gives
     * 180.
     */
    public static float getDegreeToPoint360(float sourceX, float sourceY, float targetX, float targetY) {
        float deltaX = sourceX - targetX;
        float deltaY = sourceY - targetY;
        return (float) Math.toDegrees(Math.atan2(deltaX, deltaY));
    }

    /**
     * Takes min over x values only. With getLowest false it averages the smallest and second
     * smallest x. For example, [3,0, 1,0, 2,0] gives min 1 at index 2, then (1+2)/2 = 1.5. An
     * empty list throws on get(0).
     */
    public static float getMinValueX(ArrayList<Float> list, boolean getLowest) {
        float smallestValue = list.get(0);
        int position = 0;

        // Starts at 2 because index 0 already seeds the minimum. The strict < keeps the first
        // index of a tied minimum.
        for(int i = 2;i < list.size();i+=2) {
            if(list.get(i) < smallestValue) {
                smallestValue = list.get(i);
                position = i;
            }
        }

        if(getLowest) {
            return smallestValue;
        }

        float smallestValue2 = Float.MAX_VALUE;

        for(int i = 0;i < list.size();i+=2) {
            // Only the stored index is skipped, so a duplicate minimum elsewhere counts as the
            // second value. For [1,0,1,0] the result is 1. With a single pair nothing qualifies,
            // and Float.MAX_VALUE enters the average.
            if(list.get(i) < smallestValue2 && i != position) {
                smallestValue2 = list.get(i);
            }
        }

        return (smallestValue + smallestValue2) / 2;

    }
    /**
     * This mirrors getMinValueX for the largest x values. getHighest true returns the maximum.
     */
    public static float getMaxValueX(ArrayList<Float> list, boolean getHighest) {
        // Seeds from the first x at index 0, scans the other even indices, and skips the winning
        // index in the second pass, with the same tie and single-pair behaviour as getMinValueX.
        float largestValue = list.get(0);
        int position = 0;

        for(int i = 2;i < list.size();i+=2) {
            if(list.get(i) > largestValue) {
                largestValue = list.get(i);
                position = i;
            }
        }

        if(getHighest) {
            return largestValue;
        }

        float largestValue2 = -Float.MAX_VALUE;

        for(int i = 0;i < list.size();i+=2) {
            if(list.get(i) > largestValue2 && i != position) {
                largestValue2 = list.get(i);
            }
        }

        return (largestValue + largestValue2) / 2;
    }

    public static float getMinValueY(ArrayList<Float> list, boolean getLowest) {
        // Uses y values at odd indices, so the seed is index 1 and the scan starts at 3. A list
        // shorter than two elements throws.
        float smallestValue = list.get(1);
        int position = 1;

        for(int i = 3;i < list.size();i+=2) {
            if(list.get(i) < smallestValue) {
                smallestValue = list.get(i);
                position = i;
            }
        }

        if(getLowest) {
            return smallestValue;
        }

        float smallestValue2 = Float.MAX_VALUE;

        for(int i = 1;i < list.size();i+=2) {
            if(list.get(i) < smallestValue2 && i != position) {
                smallestValue2 = list.get(i);
            }
        }

        return (smallestValue + smallestValue2) / 2;
    }

    public static float getMaxValueY(ArrayList<Float> list, boolean getHighest) {
        // Odd-index counterpart of getMaxValueX: seeds from index 1 and averages the largest and
        // second largest y unless getHighest is set.
        float largestValue = list.get(1);
        int position = 1;

        for(int i = 3;i < list.size();i+=2) {
            if(list.get(i) > largestValue) {
                largestValue = list.get(i);
                position = i;
            }
        }

        if(getHighest) {
            return largestValue;
        }

        float largestValue2 = -Float.MAX_VALUE;

        for(int i = 1;i < list.size();i+=2) {
            if(list.get(i) > largestValue2 && i != position) {
                largestValue2 = list.get(i);
            }
        }

        return (largestValue + largestValue2) / 2;
    }

    public static float getDegreeToTarget180(Elements sourceElement, int sourceFrame, Elements targetElement, int targetFrame) {
        // Offsets each frame position by half the element's width and height before measuring, for
        // both source and target.
        float sourceX = sourceElement.getXpos(sourceFrame) + (sourceElement.getWidth() / 2);
        float sourceY = sourceElement.getYpos(sourceFrame) + (sourceElement.getHeight() / 2);
        float targetX = targetElement.getXpos(targetFrame) + (targetElement.getWidth() / 2);
        float targetY = targetElement.getYpos(targetFrame) + (targetElement.getHeight() / 2);

        return PhysicsActions.getDegreeToPoint(sourceX, sourceY, targetX, targetY);
    }

    public static float getDegreeToTarget360(Elements sourceElement, int sourceFrame, Elements targetElement, int targetFrame) {
        // Same offsets as getDegreeToTarget180, but returns the raw -180..180 atan2 angle.
        float sourceX = sourceElement.getXpos(sourceFrame) + (sourceElement.getWidth() / 2);
        float sourceY = sourceElement.getYpos(sourceFrame) + (sourceElement.getHeight() / 2);
        float targetX = targetElement.getXpos(targetFrame) + (targetElement.getWidth() / 2);
        float targetY = targetElement.getYpos(targetFrame) + (targetElement.getHeight() / 2);

        return PhysicsActions.getDegreeToPoint360(sourceX, sourceY, targetX, targetY);
    }

    /**
     * Expects a -180..180 angle as from getDegreeToPoint. Negative angles inside (limit,
     * 180-limit) give 1, positive ones give 2, and everything else, including 0, gives 0. With
     * limit 20: -90 gives 1, 90 gives 2, 10 and 170 give 0. A target at larger x yields -90 and so
     * 1.
     */
    public static int getDirectionToTargetX(float degreeToTarget, int degreeLimit) {
        int moveToDirectionX = 0;

        if (degreeToTarget < 0) {
            if (Math.abs(degreeToTarget) > degreeLimit && Math.abs(degreeToTarget) < (180 - degreeLimit)) {
                moveToDirectionX = 1;
            }
        } else if (degreeToTarget > 0) {
            if (degreeToTarget > degreeLimit && degreeToTarget < (180 - degreeLimit)) {
                moveToDirectionX = 2;
            }
        }

        return moveToDirectionX;
    }

    /**
     * Uses the distance from 90 degrees. With limit 20, |45| gives 1, |135| gives 2 and |90| gives
     * 0. From getDegreeToPoint, a target at larger y (angle 0) gives 1 and one at smaller y (180)
     * gives 2.
     */
    public static int getDirectionToTargetY(float degreeToTarget, int degreeLimit) {
        if (Math.abs(degreeToTarget) < (90 - degreeLimit))
            return 1;
        else if (Math.abs(degreeToTarget) > (90 + degreeLimit))
            return 2;
        else
            return 0;
    }

    /**
     * Linear share of motion on x: 0 at 0 or 180, and 1 at plus or minus 90. 45 and 135 both give
     * 0.5. For |angle| up to 180 this and getMovementOfDegreeY always sum to 1.
     */
    public static float getMovementOfDegreeX(float degreeToTarget) {
        float value;
        float absAngle = Math.abs(degreeToTarget);

        if (absAngle > 90) {
            value = ((180f - absAngle) / 90f);
        } else {
            value = (absAngle / 90f);
        }
        return value;
    }

    /**
     * Complement of the x share: 0 gives 1, 90 gives 0, 135 gives 0.5 and 180 gives 1.
     */
    public static float getMovementOfDegreeY(float degreeToTarget) {
        float value;
        float absAngle = Math.abs(degreeToTarget);

        if (absAngle > 90) {
            value = ((absAngle - 90f) / 90f);
        } else {
            value = ((90f - absAngle) / 90f);
        }
        return value;
    }

    /**
     * Returns 0 inside the dead zone that getDirectionToTargetX reports, otherwise the plain x
     * share.
     */
    public static float getMovementOfDegreeX(float degreeToTarget, int degreeLimit) {
        if (PhysicsActions.getDirectionToTargetX(degreeToTarget, degreeLimit) == 0) {
            return 0f;
        } else {
            return PhysicsActions.getMovementOfDegreeX(degreeToTarget);
        }
    }

    /**
     * Returns 0 inside the dead zone that getDirectionToTargetY reports, otherwise the plain y
     * share.
     */
    public static float getMovementOfDegreeY(float degreeToTarget, int degreeLimit) {
        if (PhysicsActions.getDirectionToTargetY(degreeToTarget, degreeLimit) == 0) {
            return 0f;
        } else {
            return PhysicsActions.getMovementOfDegreeY(degreeToTarget);
        }
    }

    /**
     * Adds a quarter of the y share to the x share. With speed 10, angle 90 gives 10, 45 gives
     * 6.25 and 0 still gives 2.5. The result is unsigned.
     */
    public static float calculateSpeedByDegreeX(float angle, float speed) {
        return speed * (
                PhysicsActions.getMovementOfDegreeX(angle)
                + (PhysicsActions.getMovementOfDegreeY(angle) * 0.25f));
    }

    /**
     * Mirror of calculateSpeedByDegreeX: the full y share plus a quarter of the x share, times
     * speed.
     */
    public static float calculateSpeedByDegreeY(float angle, float speed) {
        return speed * (
                PhysicsActions.getMovementOfDegreeY(angle)
                + (PhysicsActions.getMovementOfDegreeX(angle) * 0.25f));
    }

    /**
     * Two-bone solve by the law of cosines: ikcos is the cosine of the joint angle between the
     * bones for a target at distance sqrt(distSquared) from the base.
     */
    public static Point calc2DBone2Point(boolean clockwise, double bone1len, double bone2len, double targetX, double targetY) {
        double distSquared = targetX*targetX + targetY*targetY;
        double ikcos = 1;
        double angleOfIK;
        double angleOfFK;
        double bone2OriginX;
        double bone2OriginY;

        if ( 2*bone1len*bone2len > 0.0001 ) {
            ikcos = (distSquared - bone1len*bone1len - bone2len*bone2len)/(2*bone1len*bone2len);
            if ( ikcos < -1.0 || ikcos > 1.0 ) {
            }
            // Clamping makes out-of-reach targets use a straight (1) or folded (-1) arm, so acos
            // never sees a value outside its domain.
            ikcos = Math.max(-1.0,Math.min(1.0,ikcos));
            angleOfIK = Math.acos(ikcos);
            if ( !clockwise ) angleOfIK = -angleOfIK;
            // From here angleOfIK holds the signed sine of the joint angle, and clockwise picks
            // the sign.
            angleOfIK = Math.sin(angleOfIK);
        } else {
            // a bone of (nearly) zero length: the second bone stays straight
            double reachSquared = (bone1len + bone2len) * (bone1len + bone2len);
            if ( distSquared < reachSquared - 0.0001 || distSquared > reachSquared + 0.0001 ) {
            }
            // With ikcos still 1 and a zero sine, the effector below sits at (bone1len + bone2len,
            // 0).
            angleOfIK = 0;
        }

        // Effector position in a frame where the first bone lies along +x.
        bone2OriginX = bone1len + (bone2len*ikcos);
        bone2OriginY = bone2len*angleOfIK;
        // Cross and dot products of target and effector. Their direction is the angle that turns
        // the first bone onto the target, and their length is |target| times |effector|. With both
        // bones of length 1 and target (2,0), ikcos is 1 and the result is Point(4,0).
        double rotatedY = targetY * bone2OriginX - targetX * bone2OriginY;
        double rotatedX = targetX * bone2OriginX + bone2OriginY * targetY;
        angleOfFK = Math.atan2(rotatedY, rotatedX);

        // The int cast truncates, so short bones and near targets can collapse to (0,0). For
        // example, unit bones and target (0,1) give (0.866, 0.5).
        return new Point((int) rotatedX, (int) rotatedY);
    }

    /**
     * Random number generator with float min, max
     * @param min : float min number
     * @param max : float max number
     * 
     * @return float random number
     */

    public static float uniform(float min, float max) {
        // A fresh unseeded Random on each call, with nextFloat in [0,1), so the result lies in
        // [min, max).
        Random rand = new Random();

        float u = rand.nextFloat();
        return min + (max - min) * u;
    }

    /**
     * Random number generator with float min, max and seed
     * @param min : float min number
     * @param max : float max number
     * @param seed : seed
     *
     * @return float random number
     */

    public static float uniform(float min, float max, long seed) {
        // Because a new Random is built from the seed each time, the same seed always returns the
        // same value.
        Random rand = new Random(seed);

        float u = rand.nextFloat();
        return min + (max - min) * u;
    }

    // set `irregularity` to a value between 0 and 1
    public static ArrayList<Float> createShapeVertices(float centerX, float centerY, int aveVertexCount, float irregularity, float spikeyness, float radius) {

        // generate list of angle steps that are roughly equal in size, but randomly varied
        ArrayList<Float> angles = randomizeShapeAngles(
                aveVertexCount, (float) (irregularity * (2.0 * Math.PI / aveVertexCount)));

        // determine the amount by which points can deviate from the average radius
        float meanAveDist = spikeyness * radius;
        // The deviation is the square root of spikeyness times radius. For example, radius 10 and
        // spikeyness 0.4 give meanAveDist 4 and stdDev 2.
        float stdDev = (float) Math.sqrt(meanAveDist);

        ArrayList<Float> vertexCoords = new ArrayList<>();

        // construct the shape from random points
        Random random = new Random();
        // A random start angle in [0, 2PI). The normalized steps then carry the vertices around
        // once in increasing angle, as flat x,y pairs. With a vertex count of 0 both loops are
        // skipped and the list is empty.
        double angleSum = random.nextFloat() * Math.PI * 2.0;
        for (int i=0; i<aveVertexCount; i++) {
            float aveDist = (float) random.nextGaussian() * stdDev + radius;
            // Keeps each vertex distance within [0, 2*radius] whatever the Gaussian draw.
            aveDist = clipShape(aveDist, 0, 2*radius);
            float x = (float) (aveDist * Math.cos(angleSum));
            float y = (float) (aveDist * Math.sin(angleSum));
            vertexCoords.add(x);
            vertexCoords.add(y);
            angleSum += angles.get(i);
        }
        return vertexCoords;
    }


    private static float clipShape(float x, float min, float max) {
        // Clamps x into [min, max]. If min exceeds max, max wins.
        return Math.min(max, Math.max(x, min));
    }

    // returns num fractions that sum to unity, all deviating from num^-1. The
    // amount by which they deviate is determined by irregularity.
    private static ArrayList<Float> randomizeShapeAngles(int numAngles, float irregularity) {
        ArrayList<Float> array = new ArrayList<>();
        Double lowerBound = (2*Math.PI/numAngles - irregularity);
        Double upperBound = (2*Math.PI/numAngles + irregularity);
        float sum = 0;

        // generate a random array
        Random random = new Random();
        // Seeded from the clock, so calls made in the same millisecond draw the same steps.
        random.setSeed(System.currentTimeMillis());
        for (int i=0; i<numAngles; i++) {
            // Each step is uniform in the mean step plus or minus irregularity. An irregularity up
            // to the mean step keeps every step non-negative.
            double r = lowerBound + random.nextFloat()*(upperBound-lowerBound);
            array.add((float)r);
            sum += r;
        }

        // normalize them
        sum = (float) (sum/(2*Math.PI));
        for (int i=0; i<numAngles; i++) {
            array.set(i, array.get(i)/sum);
        }
        return array;
    }

    public static double convertTo180(double degreeToTarget) {
        // Reflects the angle within its half: 30 becomes 150, 0 becomes 180 and -90 stays -90.
        // This is the same mapping getDegreeToPoint applies.
        return (degreeToTarget < 0 ? -180f : 180f) - degreeToTarget;
    }

    public static double convertTo180360(double degreeToTarget) {
        double actionAngle = degreeToTarget;

        // A negative input moves up a full turn, so -90 becomes 270.
        if (actionAngle < 0f) {
            actionAngle += 360f;
        } else if (actionAngle > 180f) {
            actionAngle += 180f;
        }

        return actionAngle;
    }

    public static double convertTo360(double degreeToTarget) {
        double actionAngle = degreeToTarget;

        // Adds one full turn only, so -90 becomes 270 but -450 stays negative.
        if(actionAngle < 0f) {
            actionAngle += 360f;
        }

        return actionAngle;
    }

    public static double rotationNormalize(double angle) {
        double newAngle = angle;
        // Only one correction is applied and the bounds are strict: 370 becomes 10, 800 becomes
        // 440, and 360 or -360 are unchanged.
        if(newAngle > 360f) {
            newAngle -= 360f;
        } else if(newAngle < -360f) {
            newAngle += 360f;
        }
        return newAngle;
    }

    public static double rotationNormalize(double angle, int offset) {
        // The offset is added before the single fold, so 350 with offset 20 becomes 10.
        double newAngle = angle + offset;
        if(newAngle > 360f) {
            newAngle -= 360f;
        } else if(newAngle < -360f) {
            newAngle += 360f;
        }

        return newAngle;
    }

    public static double rotationNormalize180(double angle) {
        double newAngle = angle;
        // Loops until the angle is in (-180, 180]: -180 becomes 180, 540 becomes 180 and 190
        // becomes -170.
        while(newAngle <= -180f) {
            newAngle += 360f;
        }

        while(newAngle > 180f) {
            newAngle -= 360f;
        }

        return newAngle;
    }

}
