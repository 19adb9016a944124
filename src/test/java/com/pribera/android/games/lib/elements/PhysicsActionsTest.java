/*
 * Pins the geometry helpers of PhysicsActions, and the matching helpers of
 * TextureAtlasParserSpine, to hand-worked values. The cases cover distances, angles and degrees
 * between points and between placement centres, the means used for extremes of point lists,
 * randomness within one frame, and vector and point rotation with angle normalising. Angle
 * conventions differ per method and are fixed only by these numbers.
 */
package com.pribera.android.games.lib.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.graphics.Point;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class PhysicsActionsTest {

    @Test
    public void distancesAndAnglesBetweenPoints() {
        // This is the 3-4-5 triangle. getDegreeToPoint gives 0 toward +y and -90 toward +x, while
        // its 360 variant gives 180 toward +y.
        assertEquals(5, PhysicsActions.getDistanceToPoint(0, 0, 3, 4), 1e-9);
        assertEquals(90, PhysicsActions.getAngleToPoint(0, 0, 1, 0), 1e-9);
        assertEquals(0, PhysicsActions.getDegreeToPoint(0, 0, 0, 10), 1e-4);
        assertEquals(-90, PhysicsActions.getDegreeToPoint(0, 0, 10, 0), 1e-4);
        assertEquals(180, PhysicsActions.getDegreeToPoint360(0, 0, 0, 10), 1e-4);
        assertEquals(2, PhysicsActions.getDirectionToTargetX(45, 10));
        // A heading of 135 degrees moves 0.5 along x.
        assertEquals(0.5f, PhysicsActions.getMovementOfDegreeX(135), 1e-6);
    }

    @Test
    public void anglesBetweenPlacementsTakeTheirCentres() {
        // All placements share the 10 x 20 region, so their centres are offset alike and the
        // angles match those between their origins: straight down gives 0 and straight right gives
        // -90.
        SpriteStatic sprite = ElementsTest.sprite(3);
        sprite.spawnPlacement(0, 0, 0);
        sprite.spawnPlacement(0, 100, 0);
        sprite.spawnPlacement(100, 0, 0);
        assertEquals(0, PhysicsActions.getDegreeToTarget180(sprite, 0, sprite, 1), 1e-4);
        assertEquals(-90, PhysicsActions.getDegreeToTarget180(sprite, 0, sprite, 2), 1e-4);
    }

    @Test
    public void meansOfTheTwoExtremesCountTheFirstPoint() {
        // The first point's x and y are the middle ones: second smallest here, second largest below.
        ArrayList<Float> low = new ArrayList<>(Arrays.asList(3f, 3f, 1f, 1f, 5f, 5f));
        assertEquals(2, PhysicsActions.getMinValueX(low, false), 0);
        assertEquals(2, PhysicsActions.getMinValueY(low, false), 0);
        // The Spine parser's helpers take no flag and must give the same means as PhysicsActions.
        assertEquals(2, TextureAtlasParserSpine.getMinValueX(low), 0);
        assertEquals(2, TextureAtlasParserSpine.getMinValueY(low), 0);
        ArrayList<Float> high = new ArrayList<>(Arrays.asList(3f, 3f, 5f, 5f, 1f, 1f));
        // The x values are 3, 5 and 1, so (3 + 5) / 2 = 4.
        assertEquals(4, PhysicsActions.getMaxValueX(high, false), 0);
        assertEquals(4, PhysicsActions.getMaxValueY(high, false), 0);
        assertEquals(4, TextureAtlasParserSpine.getMaxValueX(high), 0);
        assertEquals(4, TextureAtlasParserSpine.getMaxValueY(high), 0);
    }

    @Test
    public void uniformDiffersBetweenCallsInOneFrame() {
        // A delta of 0 makes this a strict check that two draws in a row differ.
        assertNotEquals(PhysicsActions.uniform(0, 1), PhysicsActions.uniform(0, 1), 0);
    }

    @Test
    public void rotationsAndNormalisation() {
        // getRotatedVector takes radians: (1, 0) turned by pi / 2 about the origin becomes (0, 1).
        Vector<Double> v = PhysicsActions.getRotatedVector(0, 0, 1, 0, Math.PI / 2);
        assertEquals(0, v.get(0), 1e-9);
        assertEquals(1, v.get(1), 1e-9);
        // getRotatedPoint takes degrees here: the point 10 px right of 1, 1 turned by 90 ends 10
        // px below it, at 1, 11.
        Point p = PhysicsActions.getRotatedPoint(1, 1, 11, 1, 90, true);
        assertEquals(1, p.x);
        assertEquals(11, p.y);
        assertEquals(180, PhysicsActions.rotationNormalize180(540), 1e-9);
        // 800 comes back as 440, one full turn less, not as 80.
        assertEquals(440, PhysicsActions.rotationNormalize(800), 1e-9);
        assertEquals(270, PhysicsActions.convertTo360(-90), 1e-9);
        // -90 maps to 270 by adding 360, and 30 maps to 150 as 180 - 30.
        assertEquals(150, PhysicsActions.convertTo180(30), 1e-9);
    }
}
