/*
 * Cubic ease-in-out between two values over a fixed window of 500 time units. Time 250 gives the
 * midpoint, and times outside the window return the end values.
 */
package app.ads;

public final class Easing {

	public static float easeInOutCubic(float from, float to, float time) {
		if (time > 0 && time < 500){
			float change = to - from;
			float t = time / 250f;
			if (t < 1) return change / 2 * t * t * t + from;
			t -= 2;
			return change / 2 * (t * t * t + 2) + from;	

		}else if( time >= 500 ){

			return to;

		}else{

			return from;
		}

	}

}
