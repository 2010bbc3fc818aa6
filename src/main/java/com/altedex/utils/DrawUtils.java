/*
 * Screen-geometry helpers in AWT coordinates, where y grows downward but angles are counted
 * counterclockwise as seen on screen. getIntersectionRect2Rect joins two rectangle centres and
 * returns where that line crosses each rectangle's border. getProlongPoint and getAngle convert
 * between a direction in degrees and a point. getIsoscelesTriangle builds its base corners with
 * getProlongPoint.
 */
package com.altedex.utils;

import java.awt.Rectangle;

public class DrawUtils {

	/**
	 * Each result lies on one rectangle's border, on the line toward the other's centre; integer
	 * halving of width and height can shift a centre by half a pixel.
	 */
	public static java.awt.Point[] getIntersectionRect2Rect ( Rectangle rect1, Rectangle rect2 ) {
		java.awt.Point p1 = new java.awt.Point();
		p1.x = rect1.x + rect1.width/2;
		p1.y = rect1.y + rect1.height/2;
		
		java.awt.Point p2 = new java.awt.Point();
		p2.x = rect2.x + rect2.width/2;
		p2.y = rect2.y + rect2.height/2;
		
		java.awt.Point result[] = new java.awt.Point[2];
		result[0] = getIntersectionPoint2Rect( rect1, p2 );
		result[1] = getIntersectionPoint2Rect( rect2, p1 );
		return result;
	}
	
	// Get the nearest point in rect, base on the angle of this point and the rect center point. 
	public static java.awt.Point getIntersectionPoint2Rect( Rectangle rect, java.awt.Point point ){
		java.awt.Point result = new java.awt.Point();
		double halfWidth  = rect.getWidth()/2.0;
		double halfHeight = rect.getHeight()/2.0;
		// halfDiagonalAngle is the angle from the centre to the top-right corner and splits the
		// four sides. The y difference is flipped so pAngle grows counterclockwise on screen, then
		// normalised to 0 to 2π. Rect (0,0,100,50) with point (200,25) gives pAngle 0, the right
		// side, so the result is (100,25).
		double halfDiagonalAngle = Math.atan2( rect.getHeight()/2.0, rect.getWidth()/2.0 );
		double pAngle = Math.atan2( rect.getY() + halfHeight - point.getY(), point.getX() - rect.getX() - halfWidth );
		if ( pAngle < 0 ) pAngle += 2 * Math.PI;
		
		// Intersection Point in Right 
		if( pAngle <= halfDiagonalAngle || pAngle >= 2* Math.PI - halfDiagonalAngle ) { 
			double boundaryY = halfWidth * Math.tan( pAngle );
			result.setLocation ( rect.getX() + rect.getWidth() , rect.getY() + halfHeight - boundaryY );
		}else if( pAngle > halfDiagonalAngle && pAngle <= Math.PI - halfDiagonalAngle ) { // Intersection Point in Up
			double boundaryX = halfHeight / Math.tan( pAngle ) ;
			result.setLocation ( rect.getX() + halfWidth + boundaryX, rect.getY() );        		
		}else if( pAngle > Math.PI - halfDiagonalAngle && pAngle < Math.PI + halfDiagonalAngle ) { // Intersection Point in Left
			double boundaryY = halfWidth * Math.tan( pAngle );
			result.setLocation ( rect.getX() , rect.getY() + halfHeight + boundaryY );        		
		} else { // Intersection Point in Down
			double boundaryX = halfHeight / Math.tan( pAngle ) ;
			result.setLocation ( rect.getX() + halfWidth - boundaryX, rect.getY() + rect.getHeight() );        		
		}
		return result;
	}
	
	public static void main(String []argv) {
		java.awt.Point p = new java.awt.Point(150, 150);
		java.awt.Point prolongPoint;
		System.out.println(p);
		double angle = -140;
		prolongPoint = getProlongPoint ( p, 40, angle );
		System.out.println(prolongPoint);
		angle =  getAngle( p, prolongPoint );
		System.out.println(angle);
	}
	
	/**
	 * head is the apex; both base corners sit sqrt((bottom/2)² + high²) away at anchorAngle ±
	 * atan(bottom/2 / high) degrees, so anchorAngle points from the apex to the base midpoint.
	 * With high 10 and bottom 10, that is about 11.18 at ±26.57°.
	 */
	public static java.awt.Point[] getIsoscelesTriangle(java.awt.Point head, double high, double bottom, double anchorAngle) {
		java.awt.Point[] points = new java.awt.Point[3];
		double deltAngle = radian2angle( Math.atan2 ( bottom/2.0, high ) );

		points[0] = head;
		points[1] = getProlongPoint ( head, Math.sqrt( (bottom/2.0) * (bottom/2.0) + high * high ), anchorAngle + deltAngle );
		points[2] = getProlongPoint ( head, Math.sqrt( (bottom/2.0) * (bottom/2.0) + high * high ), anchorAngle - deltAngle );
		return points;
	}
	
	public static double radian2angle( double radian ) {
		return radian * 180.0/Math.PI;
	}
	public static double angle2radian( double angle ) {
		return angle * Math.PI/180.0;
	}
	
	/**
	 * Finds the point prolongLen from p at angle degrees, with 0 to the right and 90 up. The angle
	 * is normalised to 0-360, and j is its offset within the quadrant. The rounded legs l0 =
	 * len·sin j and l1 = len·cos j get quadrant signs. In main, -140 becomes 220, with j 40, l0 26
	 * and l1 31, so (150,150) maps to (119,176).
	 */
	public static java.awt.Point getProlongPoint (java.awt.Point p, 
												double prolongLen, 
												double angle ) {
		java.awt.Point result = null;
		
		if ( angle < 0 ){
			angle = 360 + angle % 360;
		}
		angle = angle % 360;
		double j = angle % 90.0; // convert the angle int 0-90
		double prolongLen2 = Math.sin( angle2radian ( j ) ) * prolongLen / Math.sin ( angle2radian ( 90 ) ) ;
		int l0 = Integer.parseInt( String.valueOf( Math.round( prolongLen2 ) ) );
		double prolongLen3 = Math.sin( angle2radian ( 90 - j ) ) * prolongLen / Math.sin ( angle2radian ( 90 ) ) ;
		int l1 = Integer.parseInt( String.valueOf( Math.round( prolongLen3 ) ) );
		
		if( angle >= 0 && angle < 90 ) {
			result = new java.awt.Point(Math.round( p.x + l1 ), Math.round ( p.y - l0 ) );
		}else if( angle >= 90 && angle < 180 ) {
			result = new java.awt.Point(Math.round(p.x - l0), Math.round(p.y - l1) );
		}else if ( angle >= 180 && angle < 270 ) {
			result = new java.awt.Point( Math.round(p.x - l1), Math.round ( p.y + l0) );
		}else {
			result = new java.awt.Point ( Math.round(p.x + l0), Math.round( p.y + l1 ) );
		}
		return result;
	}
	
	/**
	 * Negating atan2 of the screen deltas gives degrees counterclockwise from -180 to 180, undoing
	 * getProlongPoint up to rounding: (150,150) to (119,176) gives about -140.
	 */
	public static double getAngle(java.awt.Point p1, java.awt.Point p2) {
		double angle = 0.0;
		angle = -1 * Math.atan2(p2.y - p1.y, p2.x - p1.x ) * 180.0/ Math.PI;
		return angle;
	}
}
