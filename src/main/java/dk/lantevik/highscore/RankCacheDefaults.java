/*
 * Supplies a map, keyed by table id, that holds only a fixed comma-separated rank string for table
 * 1.
 */
package dk.lantevik.highscore;

import java.util.HashMap;

public final class RankCacheDefaults extends HashMap<Integer, String> {
	private static final long serialVersionUID = 1L;

	public RankCacheDefaults() {
		// default ranks for table 1
		put(Integer.valueOf(1), "0,0,5,25,10,50,20,60,30,70,40,80,45,90,50,95,60,98,100,99,100000000");
	}
}
