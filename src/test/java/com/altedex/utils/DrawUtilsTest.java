/*
 * Checks DrawUtils geometry in screen coordinates, where y grows downward. It covers where a
 * connector between two rectangles meets their edges, extending a point by a length at an angle,
 * angle and radian conversion, what main prints, and the corners of an arrow head.
 */
package com.altedex.utils;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class DrawUtilsTest {

    @Test
    void connectorEndsOnFacingSides() {
        // Two side-by-side squares connect at the centres of their facing sides; a point straight
        // above, to the left of or below a square meets the centre of that side.
        Point[] ends = DrawUtils.getIntersectionRect2Rect(new Rectangle(0, 0, 100, 100), new Rectangle(200, 0, 100, 100));
        assertEquals(new Point(100, 50), ends[0]);
        assertEquals(new Point(200, 50), ends[1]);
        Rectangle rect = new Rectangle(0, 0, 100, 100);
        assertEquals(new Point(50, 0), DrawUtils.getIntersectionPoint2Rect(rect, new Point(50, -100)));
        assertEquals(new Point(0, 50), DrawUtils.getIntersectionPoint2Rect(rect, new Point(-100, 50)));
        assertEquals(new Point(50, 100), DrawUtils.getIntersectionPoint2Rect(rect, new Point(50, 300)));
    }

    @Test
    void prolongsInEachQuarter() {
        Point p = new Point(10, 10);
        // An angle of 90 moves up because y decreases, and -90 lands on the same point as 270.
        assertEquals(new Point(30, 10), DrawUtils.getProlongPoint(p, 20, 0));
        assertEquals(new Point(10, -10), DrawUtils.getProlongPoint(p, 20, 90));
        assertEquals(new Point(-10, 10), DrawUtils.getProlongPoint(p, 20, 180));
        assertEquals(new Point(10, 30), DrawUtils.getProlongPoint(p, 20, 270));
        assertEquals(new Point(10, 30), DrawUtils.getProlongPoint(p, 20, -90));
    }

    @Test
    void anglesAndRadians() {
        // A point 10 to the right of and 10 above the origin gives 45 degrees.
        assertEquals(45.0, DrawUtils.getAngle(new Point(0, 0), new Point(10, -10)), 1e-9);
        assertEquals(180.0, DrawUtils.radian2angle(Math.PI), 1e-9);
        assertEquals(Math.PI / 2, DrawUtils.angle2radian(90), 1e-9);
    }

    @Test
    void mainPrintsPointAndAngle() throws Throwable {
        // main prints two points and an angle on three lines; the angle only has to match within
        // half a degree.
        String[] lines = StdOut.capture(() -> DrawUtils.main(new String[0])).trim().split("\\R");
        assertEquals("java.awt.Point[x=150,y=150]", lines[0]);
        assertEquals("java.awt.Point[x=119,y=176]", lines[1]);
        assertEquals(-140.0, Double.parseDouble(lines[2]), 0.5);
    }

    @Test
    void arrowHeadHasAskedHeightAndBase() {
        // With the tip at (100,100), height 10, base 10 and angle 0, the base lies 10 to the
        // right, with its ends 5 either side of the axis.
        Point[] head = DrawUtils.getIsoscelesTriangle(new Point(100, 100), 10, 10, 0);
        assertEquals(new Point(100, 100), head[0]);
        assertEquals(new Point(110, 95), head[1]);
        assertEquals(new Point(110, 105), head[2]);
    }
}
