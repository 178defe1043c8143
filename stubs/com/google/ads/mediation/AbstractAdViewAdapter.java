// Stand-in for the Google mobile ads mediation adapter type.
package com.google.ads.mediation;

public abstract class AbstractAdViewAdapter {
}
